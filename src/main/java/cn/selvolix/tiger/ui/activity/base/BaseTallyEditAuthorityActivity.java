/*
 * Base screen for editing a tally journal entry: date, counterpart, staff, branch, project, remark
 * and amount, plus one attached photo. Each field click checks the audit flags and the edit
 * authority for the journal's writer, then opens a picker for a request code; onActivityResult
 * matches that code, stores the returned object and updates the label. Photos come from the camera
 * or a local folder and are scaled on a background thread into fileUri. add() uploads fileUri,
 * keeps the server's pic value in picParam, then calls commit(). Picks, photo paths and the amount
 * survive activity recreation through the state bundle, and touches outside the calculator or
 * remark close them.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.JournalDetail;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.business.UpLoadManager;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FileUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.exin.LocalPicFolderActivity;
import cn.selvolix.tiger.ui.activity.global.ImageViewActivity;
import cn.selvolix.tiger.ui.activity.global.PickBranchActivity;
import cn.selvolix.tiger.ui.activity.global.PickPayeeActivity;
import cn.selvolix.tiger.ui.activity.global.PickProjectActivity;
import cn.selvolix.tiger.ui.activity.global.PickStaffActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

public class BaseTallyEditAuthorityActivity extends BaseCalculatorActivity {

    @Bind(R.id.take_pic)
    public ImageView takePic;    // 拍照
    @Bind(R.id.tv_date)
    public TextView tvDate;    // 日期
    @Bind(R.id.tv_payee)
    public TextView tvPayee;    // 往来单位
    @Bind(R.id.tv_staff)
    public TextView tvStaff;    // 职员
    @Bind(R.id.tv_branch)
    public TextView tvBranch;    // 部门
    @Bind(R.id.tv_project)
    public TextView tvProject;    // 项目
    @Bind(R.id.edit_text_remark)
    public TextView etRemark;    // 备注

    /**
     * The journal being edited. Every guard reads its writer id and the photo flow reads and sets
     * its picture count, so it must be set before any of these handlers run.
     */
    public JournalDetail mJournalDetail;
    /**
     * When true, the editable fields show a read-only toast instead of opening their editor.
     */
    public boolean isHasAudit;
    /**
     * When true, the editable fields ignore clicks silently; it is checked before isHasAudit, so
     * it wins when both are set.
     */
    public boolean mJustAudit;

    public PayeeList.Payee payee;
    public StaffList.Staff staff;
    public BranchList.Branch branch;
    public ProjectList.Project project;
    public int journalId;
    public File mCurrentPicFile;        // 存放拍照的图片对象
    /**
     * Path of the scaled image; it is what add() uploads and what the image viewer opens, and it
     * is cleared when the viewer returns RESULT_OK.
     */
    public String fileUri;            //拍照的图片路径
    /**
     * Set only from the "pic" value of a successful upload response, just before commit() runs.
     */
    public String picParam;

    public boolean saveAgain;

    /**
     * Defaults the date label to today and reads the journal id from the launching intent, 0 when
     * the extra is absent; the id is later handed to the local picture picker.
     */
    protected void setContent(int layoutId) {
        super.setContent(layoutId);
        tvDate.setText(DateUtil.fmtDate(new Date()));
        journalId = getIntent().getIntExtra("journalId", 0);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Picks and the photo file are stored as Serializable so a picker result or a pending
        // camera capture is not lost when the activity is recreated.
        savedInstanceState.putSerializable("payee", payee);
        savedInstanceState.putSerializable("staff", staff);
        savedInstanceState.putSerializable("branch", branch);
        savedInstanceState.putSerializable("project", project);
        savedInstanceState.putSerializable("mCurrentPicFile", mCurrentPicFile);
        savedInstanceState.putString("fileUri", fileUri);
        savedInstanceState.putString("picParam", picParam);
        savedInstanceState.putBoolean("saveAgain", saveAgain);
        // Commas are stripped so the restored text is a plain number, e.g. "1,234.50" is saved as
        // "1234.50".
        savedInstanceState.putString("amount", tvMoney.getText().toString().replace(",", ""));
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Super runs first so the base state is restored before the fields here are assigned.
        super.onRestoreInstanceState(savedInstanceState);
        payee = (PayeeList.Payee) savedInstanceState.getSerializable("payee");
        staff = (StaffList.Staff) savedInstanceState.getSerializable("staff");
        branch = (BranchList.Branch) savedInstanceState.getSerializable("branch");
        project = (ProjectList.Project) savedInstanceState.getSerializable("project");
        mCurrentPicFile = (File) savedInstanceState.getSerializable("mCurrentPicFile");
        fileUri = savedInstanceState.getString("fileUri");
        picParam = savedInstanceState.getString("picParam");
        saveAgain = savedInstanceState.getBoolean("saveAgain");
        // Falls back to "0" when no amount was saved.
        tvMoney.setText(savedInstanceState.getString("amount", "0"));
    }

    public void takePicFromCamera() {
        if (FileUtil.hasSDCard()) {
            // The capture path is also written to stored data because mCurrentPicFile can be null
            // when the camera returns; onActivityResult reads it back from there in that case.
            mCurrentPicFile = UpLoadManager.getInstance().createPicPath();
            CacheManager.getInstance().saveDataToSp("mCurrentPicFile", mCurrentPicFile.getPath());
            Intent cIntent = new Intent("android.media.action.IMAGE_CAPTURE", null);
            // The "output" extra asks the camera app to write the image into that file, so the
            // result is read from the path, not the returned intent; request code 2001 routes the
            // return to dealCameraPic.
            cIntent.putExtra("output", Uri.fromFile(mCurrentPicFile));
            startActivityForResult(cIntent, 2001);
        } else {
            ToastUtil.toast("SD卡不存在!");
        }

    }

    public void takePicFromLocal() {
        if (FileUtil.hasSDCard()) {
            Intent intent = new Intent(this, LocalPicFolderActivity.class);
            intent.putExtra("journalId", journalId);
            // Its RESULT_OK return under 2002 only switches the icon and sets the picture count.
            startActivityForResult(intent, 2002);
        } else {
            ToastUtil.toast("SD卡不存在!");
        }
    }

    /**
     * Scales the captured file off the main thread and stores the resulting path in fileUri, then,
     * back on the main thread, switches the icon, sets the picture count to 1 and hides the
     * progress dialog.
     */
    public void dealCameraPic(String path) {//图片生成线程
        ProgressDialogUtil.show(this, "图片处理中");
        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                fileUri = ImageUtil.scalePhoto(params[0]);
                return null;
            }

            protected void onPostExecute(String result) {
                takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                mJournalDetail.getJournal().setPicNum(1);
                ProgressDialogUtil.hide();
                super.onPostExecute(result);
            }
        }.execute(path);
    }

    /**
     * Same pattern for a content Uri, except a null result shows a retry toast and keeps the
     * current icon; the picture count is left unchanged here.
     */
    public void dealLocalPic(Uri path) {//图片生成线程
        ProgressDialogUtil.show(this, "图片处理中");
        new AsyncTask<Uri, Integer, String>() {
            @Override
            protected String doInBackground(Uri... params) {
                fileUri = ImageUtil.scalePhoto(BaseTallyEditAuthorityActivity.this, params[0]);
                return fileUri;
            }

            protected void onPostExecute(String fileUri) {
                if (fileUri == null) {
                    ToastUtil.toast("图片处理出现了点问题,请重试...");
                } else {
                    takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                }
                ProgressDialogUtil.hide();
                super.onPostExecute(fileUri);
            }
        }.execute(path);
    }

    // 上传图片到服务器
    public void add() {
        // The upload runs asynchronously, so this method returns with the progress dialog still
        // showing; the handler hides it when the response message arrives.
        ProgressDialogUtil.show(BaseTallyEditAuthorityActivity.this, "图片上传中...");
        Handler imageHandle = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JsonObject response = (JsonObject) msg.obj;
                ProgressDialogUtil.hide();

                // commit() runs only when arg1 is 200 and arg2 is 9999; any other pair shows the
                // failure toast and leaves picParam unchanged.
                if (msg.arg1 == 200 && msg.arg2 == 9999) {
                    picParam = response.get("pic").getAsString();
                    commit();
                } else {
                    ToastUtil.toast("图片上传失败！");
                }
            }
        };
        UpLoadManager.getInstance().uploadPic(1, "https://upload.example/mobile/global/pic!upload.do", fileUri, imageHandle);
    }

    public void commit() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // The confirm item from menu_yes triggers save(); every other item goes to the parent.
        if (item.getItemId() == R.id.action_yes) {
            save();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void save() {
    }

    @OnClick(R.id.take_pic)
    public void takePic() {
        // Attaching or viewing a photo needs only edit authority; unlike the field editors, it
        // does not check the audit flags.
        if (!AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT,
                mJournalDetail.getJournal().getWriterId(), BaseTallyEditAuthorityActivity.this))
            return;
        // With no picture yet, a chooser offers the camera as item 0 or the local folder as item
        // 1; otherwise the current image opens in the viewer, whose RESULT_OK under 5200 removes
        // the picture.
        if (mJournalDetail.getJournal().getPicNum() == 0) {
            String[] s = {"照相", "从相册取出"};
            new AlertDialog.Builder(this)
                    .setTitle("选择方式")
                    .setItems(s, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    takePicFromCamera();
                                    break;
                                case 1:
                                    takePicFromLocal();
                                    break;
                            }
                        }
                    }).show();
        } else {
            Intent intent = new Intent(this, ImageViewActivity.class);
            intent.putExtra("picPath", fileUri);
            intent.putExtra("local", true);
            startActivityForResult(intent, 5200);
        }
    }

    @OnClick(R.id.edit_text_remark)
    void inputRemark() {
        // Guard order shared by every field editor below: mJustAudit returns silently, isHasAudit
        // shows the read-only toast, and missing edit authority for the journal's writer returns;
        // only then does the editor act.
        if (mJustAudit)
            return;
        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            return;
        }
        if (!AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT,
                mJournalDetail.getJournal().getWriterId(), BaseTallyEditAuthorityActivity.this))
            return;
        // Clicking the remark only closes the calculator, when one exists; the text is typed into
        // the field itself.
        if (calculator != null) {
            calculator.hide();
        }
    }

    @OnClick(R.id.tv_date)
    void pickDate() {
        if (mJustAudit)
            return;
        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            return;
        }
        if (!AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT,
                mJournalDetail.getJournal().getWriterId(), BaseTallyEditAuthorityActivity.this))
            return;
        // The picker writes the chosen date straight into tvDate.
        DatePickerUtil.showDatePicker(this, tvDate);
    }

    @OnClick(R.id.tv_payee)
    void intoPickPayee() {
        if (mJustAudit)
            return;
        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            return;
        }
        if (!AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT,
                mJournalDetail.getJournal().getWriterId(), BaseTallyEditAuthorityActivity.this))
            return;
        Intent intent = new Intent(this, PickPayeeActivity.class);
        // The current selection is passed to the picker, and its result returns under 1230.
        intent.putExtra("payee", (Serializable) payee);
        startActivityForResult(intent, 1230);
    }

    @OnClick(R.id.tv_staff)
    void intoPickStaff() {
        if (mJustAudit)
            return;
        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            return;
        }
        if (!AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT,
                mJournalDetail.getJournal().getWriterId(), BaseTallyEditAuthorityActivity.this))
            return;
        Intent intent = new Intent(this, PickStaffActivity.class);
        intent.putExtra("staff", staff);
        startActivityForResult(intent, 1260);
    }

    @OnClick(R.id.tv_branch)
    void intoPickBranch() {
        if (mJustAudit)
            return;
        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            return;
        }
        if (!AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT,
                mJournalDetail.getJournal().getWriterId(), BaseTallyEditAuthorityActivity.this))
            return;
        Intent intent = new Intent(this, PickBranchActivity.class);
        intent.putExtra("branch", branch);
        startActivityForResult(intent, 1240);
    }

    @OnClick(R.id.tv_project)
    void intoPickProject() {
        if (mJustAudit)
            return;
        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            return;
        }
        if (!AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT,
                mJournalDetail.getJournal().getWriterId(), BaseTallyEditAuthorityActivity.this))
            return;
        Intent intent = new Intent(this, PickProjectActivity.class);
        intent.putExtra("project", project);
        startActivityForResult(intent, 1250);
    }

    @OnClick(R.id.layout_money)
    public void inputAmount() {
        if (mJustAudit)
            return;
        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            return;
        }
        if (!AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT,
                mJournalDetail.getJournal().getWriterId(), BaseTallyEditAuthorityActivity.this))
            return;
        // The soft keyboard is hidden first so it and the calculator are not open together; each
        // click then toggles the calculator between shown and hidden.
        KeyBoardUtil.hideInputKey(this);
        if (calculator != null && calculator.isHidden()) {
            calculator.show();
        } else if (calculator != null) {
            calculator.hide();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results for the codes below are handled here; cancelled results and other
        // codes go to the parent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    String filePath;
                    // If the field was lost before the camera returned, the path saved in
                    // takePicFromCamera is used instead.
                    if (mCurrentPicFile == null) {
                        filePath = CacheManager.getInstance().getDataFromSp("mCurrentPicFile");
                    } else {
                        filePath = mCurrentPicFile.getPath();
                    }
                    dealCameraPic(filePath);
                    break;
                case 2002:
                    takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                    mJournalDetail.getJournal().setPicNum(1);
                    break;
                case 5200:
                    // An OK from the viewer removes the picture: the path is dropped, the empty
                    // camera icon comes back and the count returns to 0.
                    fileUri = null;
                    takePic.setImageResource(R.drawable.ic_tally_camera);
                    mJournalDetail.getJournal().setPicNum(0);
                    break;
                case 1230:
                    // A null result clears the label instead of keeping the previous name.
                    payee = (PayeeList.Payee) data.getSerializableExtra("payee");
                    if (payee != null)
                        tvPayee.setText(payee.getPartyName());
                    else
                        tvPayee.setText("");
                    break;
                case 1260:
                    // Same pattern for staff, shown by party name.
                    staff = (StaffList.Staff) data.getSerializableExtra("staff");
                    if (staff != null)
                        tvStaff.setText(staff.getPartyName());
                    else
                        tvStaff.setText("");
                    break;
                case 1240:
                    // Branches are shown by branch name; a null branch blanks the label.
                    branch = (BranchList.Branch) data.getSerializableExtra("branch");
                    if (branch != null)
                        tvBranch.setText(branch.getBranchName());
                    else
                        tvBranch.setText("");
                    break;
                case 1250:
                    // Projects are shown by project name; a null project blanks the label.
                    project = (ProjectList.Project) data.getSerializableExtra("project");
                    if (project != null)
                        tvProject.setText(project.getProjectName());
                    else
                        tvProject.setText("");
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs before any child view gets the touch. On ACTION_DOWN it hides the calculator and clears
     * remark focus when the touch lands outside them, and the event is always passed to super so
     * the touched view still receives it.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int touchX = (int) ev.getX();
        int touchY = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Skipping touches on layoutMoney lets its click toggle the calculator; otherwise
                // a tap while it is shown would hide it here and then reopen it in inputAmount.
                if (calculator != null && !isViewTouched(layoutMoney, touchX, touchY) && !isViewTouched(calculator.getView(), touchX, touchY)) {
                    calculator.hide();
                }
                if (!isViewTouched(this.etRemark, touchX, touchY))
                    etRemark.clearFocus();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hit test against the view's on-screen rectangle, edges included: a view at (100, 200) that
     * is 50 wide and 30 high accepts x from 100 to 150 and y from 200 to 230, so (150, 230) is
     * inside and (151, 230) is not.
     */
    public boolean isViewTouched(View v, int touchX, int touchY) {
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        int width = v.getWidth();
        int height = v.getHeight();
        return (touchX >= location[0] && touchX <= (location[0] + width)
                && touchY >= location[1] && touchY <= (location[1] + height));
    }
}
