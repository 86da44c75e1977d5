/*
 * Base screen for entering a tally record: it holds the chosen payee, staff, branch and project,
 * plus a date, a remark, an amount and attached pictures, and leaves commit() and save() as empty
 * hooks. Click handlers open picker screens with request codes 1230, 1260, 1240 and 1250, and
 * onActivityResult copies each returned Serializable into its field and TextView. Pictures gather
 * in the static ImageListContent. dealPic uploads a batch into mPicBuilder and then calls
 * commit(), while add() uploads the single fileUri into picParam. The date, picker, amount and
 * remark handlers do nothing while mJustAudit is set.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.business.UpLoadManager;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FileUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.exin.LocalPicFolderActivity;
import cn.selvolix.tiger.ui.activity.exin.PicTakeDetailActivity;
import cn.selvolix.tiger.ui.activity.global.PickBranchActivity;
import cn.selvolix.tiger.ui.activity.global.PickPayeeActivity;
import cn.selvolix.tiger.ui.activity.global.PickProjectActivity;
import cn.selvolix.tiger.ui.activity.global.PickStaffActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BaseTallyActivity extends BaseCalculatorActivity {
    /**
     * These views are filled by the ViewBinder's bind() and set back to null by its unbind().
     */
    @Bind(R.id.take_pic)
    public ImageView takePic;
    @Bind(R.id.tv_date)
    public TextView tvDate;
    @Bind(R.id.tv_payee)
    public TextView tvPayee;
    @Bind(R.id.tv_staff)
    public TextView tvStaff;
    @Bind(R.id.tv_branch)
    public TextView tvBranch;
    @Bind(R.id.tv_project)
    public TextView tvProject;
    @Bind(R.id.edit_text_remark)
    public TextView etRemark;

    /**
     * Current selections. onActivityResult replaces each one, possibly with null, and each is sent
     * to its picker as the starting value.
     */
    public PayeeList.Payee payee;
    public BranchList.Branch branch;
    public StaffList.Staff staff;
    public ProjectList.Project project;

    public String fileUri;   // 选择或照相获取图片的path

    /**
     * Holds the URL that add()'s single upload returned; it is set just before commit() runs.
     */
    public String picParam;

    /**
     * Output file for the camera. Its path is also stored in shared preferences under
     * "mCurrentPicFile", so case 2001 can still find it when this field is null.
     */
    public File mCurrentPicFile;

    public boolean saveAgain;  // 再记一笔
    /**
     * When true, pickDate, the four picker handlers, inputAmount and inputRemark return without
     * acting.
     */
    public boolean mJustAudit;

    /**
     * Counts successful uploads of the current dealPic() batch; each batch starts it at 0.
     */
    public int uploadTimes;


    /**
     * mJustAudit and uploadTimes are not saved. The amount is stored with commas removed, so
     * "1,234.50" is saved as "1234.50".
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("payee", payee);
        outState.putSerializable("staff", staff);
        outState.putSerializable("branch", branch);
        outState.putSerializable("project", project);
        outState.putSerializable("mCurrentPicFile", mCurrentPicFile);
        outState.putString("fileUri", fileUri);
        outState.putString("picParam", picParam);
        outState.putBoolean("saveAgain", saveAgain);
        outState.putString("amount", tvMoney.getText().toString().replace(",", ""));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after super, so the saved amount is the last text written to tvMoney; a missing key
        // restores "0".
        super.onRestoreInstanceState(savedInstanceState);
        payee = (PayeeList.Payee) savedInstanceState.getSerializable("payee");
        staff = (StaffList.Staff) savedInstanceState.getSerializable("staff");
        branch = (BranchList.Branch) savedInstanceState.getSerializable("branch");
        project = (ProjectList.Project) savedInstanceState.getSerializable("project");
        mCurrentPicFile = (File) savedInstanceState.getSerializable("mCurrentPicFile");
        fileUri = savedInstanceState.getString("fileUri");
        picParam = savedInstanceState.getString("picParam");
        saveAgain = savedInstanceState.getBoolean("saveAgain");
        tvMoney.setText(savedInstanceState.getString("amount", "0"));
    }

    /**
     * tvDate must already be bound when super.setContent returns, because it is given today's date
     * right away.
     */
    @Override
    protected void setContent(int layoutId) {
        super.setContent(layoutId);
        tvDate.setText(DateUtil.fmtDate(new Date()));
    }

    /**
     * Each path is scaled and uploaded one at a time on an io thread, and each result Message is
     * handled on the main thread. A success needs arg1 200 and arg2 9999, and it appends the
     * returned "pic" URL plus a comma to mPicBuilder. For three images, results arrive at
     * uploadTimes 0, 1 and 2, mPicBuilder ends as "u1,u2,u3," and commit() runs on the third. The
     * end is judged against SELECTED_IMAGES.size(), not list.size().
     */
    public void dealPic(final ArrayList<String> list) {
        ProgressDialogUtil.show(BaseTallyActivity.this, "图片保存中..." + "1" + "/" + list.size());
        ImageListContent.clearPicBuilder();
        // The counter starts at zero so that the size-1 check below matches this batch's last
        // upload.
        uploadTimes = 0;
        Observable.from(list)
                    .map(new Func1<String, Message>() {
                        @Override
                        public Message call(String s) {
                            // scalePhoto returns the file name that is actually uploaded, and this
                            // uploadPic overload returns its Message directly instead of posting
                            // to a Handler.
                            String fileName = ImageUtil.scalePhoto(s);
                            return UpLoadManager.getInstance().uploadPic(1, "https://app.example/mobile/global/pic!upload.do", fileName);
                        }
                    })
                    .subscribeOn(Schedulers.io())// 在io线程中执行call
                    .observeOn(AndroidSchedulers.mainThread())// 在main线程（即UI线程）调用订阅者来触发事件
                    .subscribe(new Action1<Message>() {
                        @Override
                        public void call(Message msg) {
                            if (msg.arg1 == 200 && msg.arg2 == 9999) {
                                if (uploadTimes < ImageListContent.SELECTED_IMAGES.size()) {
                                    String urlPath = ((JsonObject) msg.obj).get("pic").getAsString();
                                    // If the URL is already in the builder, the builder is emptied
                                    // before the URL is appended again.
                                    if (ImageListContent.mPicBuilder.toString().contains(urlPath)) {
                                        ImageListContent.clearPicBuilder();
                                    }
                                    // The progress text shows the next index: after the first
                                    // result, with uploadTimes 0, a batch of 3 reads "2/3".
                                    ProgressDialogUtil.show(BaseTallyActivity.this, "图片保存中..." + (uploadTimes + 2) + "/" + list.size());
                                    ImageListContent.mPicBuilder.append(urlPath).append(",");
                                    if (uploadTimes == ImageListContent.SELECTED_IMAGES.size() - 1) {
                                        takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                                        ProgressDialogUtil.hide();
                                        commit();
                                    }
                                } else {
                                    ProgressDialogUtil.hide();
                                }
                                uploadTimes++;
                            } else if (msg.arg1 == 1001) {
                                ToastUtil.toast("图片上传失败！FileNotFoundException");
                                takePic.setImageResource(R.drawable.ic_tally_camera);
                                ImageListContent.clear(false);
                                ProgressDialogUtil.hide();
                                uploadTimes = 0;
                            } else {
                                ToastUtil.toast("图片上传失败！IOException");
                                ProgressDialogUtil.hide();
                                takePic.setImageResource(R.drawable.ic_tally_camera);
                                ImageListContent.clear(false);
                                uploadTimes = 0;
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ImageListContent.clear(false);
                            ProgressDialogUtil.hide();
                            takePic.setImageResource(R.drawable.ic_tally_camera);
                            ToastUtil.toast("上传图片失败：error " + throwable.getMessage());
                        }
                    });
    }

    /**
     * Clears the shared selection after a commit. With isSaveAgain it also resets the icon and
     * counter, so another entry starts with no picture.
     */
    public void picCommitCallBack(boolean isSaveAgain) {
        ImageListContent.clear(false);
        if (isSaveAgain) {
            takePic.setImageResource(R.drawable.ic_tally_camera);
            uploadTimes = 0;
        }
    }

    public void picCommitCallBack() {
        ImageListContent.clear(false);
    }

    /**
     * With EXTRA_OUTPUT the camera writes the full image into mCurrentPicFile, so case 2001 reads
     * that path and ignores the result Intent.
     */
    public void takePicFromCamera() {
        if (FileUtil.hasSDCard()) {
            mCurrentPicFile = UpLoadManager.getInstance().createPicPath();
            CacheManager.getInstance().saveDataToSp("mCurrentPicFile", mCurrentPicFile.getPath());
            Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            cIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPicFile));
            startActivityForResult(cIntent, 2001);
        } else {
            ToastUtil.toast("SD卡不存在!");
        }
    }

    /**
     * Case 2006 only switches the icon and reads nothing from the result Intent.
     */
    public void takePicFromLocal() {
        if (FileUtil.hasSDCard()) {
            Intent intent = new Intent(BaseTallyActivity.this, LocalPicFolderActivity.class);
            startActivityForResult(intent, 2006);
        } else {
            ToastUtil.toast("SD卡不存在!");
        }
    }

    /**
     * 上传图片，成功后提交
     */
    public void add() {
        ProgressDialogUtil.show(BaseTallyActivity.this, "图片上传中...");
        // new Handler() binds to the calling thread's Looper, so add() must be called from a
        // thread that has one, such as the main thread.
        Handler imageHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JsonObject response = (JsonObject) msg.obj;
                // The dialog is hidden before the result code is checked, so it closes on success
                // and on failure alike.
                ProgressDialogUtil.hide();
                if (msg.arg1 == 200 && msg.arg2 == 9999) {
                    picParam = response.get("pic").getAsString();
                    commit();
                } else {
                    ToastUtil.toast("图片上传失败！");
                }
            }
        };
        UpLoadManager.getInstance().uploadPic(1, "https://app.example/mobile/global/pic!upload.do", fileUri, imageHandle);

    }

    /**
     * Does nothing in this class; dealPic() and add() call it once their upload succeeds.
     */
    public void commit() {

    }

    @OnClick(R.id.take_pic)
    public void takePic() {
        // With nothing selected, a chooser offers the camera (index 0) or the album (index 1).
        // Otherwise the detail screen opens, and case 5200 then resets the icon from the remaining
        // selection count.
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            // 点击事件集合
            final String[] s = {"照相", "从相册取出"};
            new AlertDialog.Builder(this)
                    .setTitle("选择方式")
                    .setItems(s, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    takePicFromCamera();
                                    break;
                                case 1:
                                    takePicFromLocal();
                                    break;
                                default:
                                    break;
                            }

                        }
                    })
                    .show();
        } else {
            Intent intent = new Intent(this, PicTakeDetailActivity.class);
            intent.putExtra("picPath", fileUri);
            intent.putExtra("local", true);
            startActivityForResult(intent, 5200);
        }
    }

    @OnClick(R.id.edit_text_remark)
    void inputRemark() {
        // Tapping the remark field hides the calculator, if there is one.
        if (!mJustAudit && calculator != null) {
            calculator.hide();
        }
    }

    @OnClick(R.id.tv_date)
    void pickDate() {
        if (!mJustAudit) {
            DatePickerUtil.showDatePicker(this, tvDate);
        }
    }

    @OnClick(R.id.tv_payee)
    void intoPickPayee() {
        if (!mJustAudit) {
            Intent intent = new Intent(this, PickPayeeActivity.class);
            intent.putExtra("payee", (Serializable) payee);
            startActivityForResult(intent, 1230);
        }
    }

    @OnClick(R.id.tv_staff)
    void intoPickStaff() {
        if (!mJustAudit) {
            Intent intent = new Intent(this, PickStaffActivity.class);
            intent.putExtra("staff", staff);
            startActivityForResult(intent, 1260);
        }
    }

    @OnClick(R.id.tv_branch)
    void intoPickBranch() {
        if (!mJustAudit) {
            Intent intent = new Intent(this, PickBranchActivity.class);
            intent.putExtra("branch", branch);
            startActivityForResult(intent, 1240);
        }
    }

    @OnClick(R.id.tv_project)
    void intoPickProject() {
        if (!mJustAudit) {
            Intent intent = new Intent(this, PickProjectActivity.class);
            intent.putExtra("project", project);
            startActivityForResult(intent, 1250);
        }
    }

    @OnClick(R.id.layout_money)
    public void inputAmount() {
        if (!mJustAudit) {
            KeyBoardUtil.hideInputKey(BaseTallyActivity.this);
            // The soft keyboard is hidden first, then the calculator is toggled: shown if hidden,
            // hidden if shown.
            if (calculator != null && calculator.isHidden()) {
                calculator.show();
            } else if (calculator != null) {
                calculator.hide();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled here. Cancelled results and unknown codes go to
        // super, and the picker cases expect a non-null data Intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1230:
                    payee = (PayeeList.Payee) data.getSerializableExtra("payee");
                    // A null extra clears the displayed name instead of leaving the old one.
                    if (payee != null) {
                        tvPayee.setText(payee.getPartyName());
                    } else {
                        tvPayee.setText("");
                    }
                    break;

                case 1260:
                    staff = (StaffList.Staff) data.getSerializableExtra("staff");
                    if (staff != null) {
                        tvStaff.setText(staff.getPartyName());
                    } else {
                        tvStaff.setText("");
                    }
                    break;

                case 1240:
                    branch = (BranchList.Branch) data.getSerializableExtra("branch");
                    if (branch != null) {
                        tvBranch.setText(branch.getBranchName());
                    } else {
                        tvBranch.setText("");
                    }
                    break;

                case 1250:
                    project = (ProjectList.Project) data.getSerializableExtra("project");
                    if (project != null) {
                        tvProject.setText(project.getProjectName());
                    } else {
                        tvProject.setText("");
                    }
                    break;

                case 2001:
                    String filePath;
                    // The field is preferred, and the copy in shared preferences is used only when
                    // the field is null.
                    if (mCurrentPicFile == null) {
                        filePath = CacheManager.getInstance().getDataFromSp("mCurrentPicFile");
                    } else {
                        filePath = mCurrentPicFile.getAbsolutePath();
                    }
                    if (filePath != null) {
                        ImageListContent.SELECTED_IMAGES.add(filePath);
                        takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                    }
                    break;

                case 2006:
                    takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                    break;

                case 5200:
                    if (ImageListContent.SELECTED_IMAGES.size() == 0) {
                        takePic.setImageResource(R.drawable.ic_tally_camera);
                    } else {
                        takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                    }
                    break;

                // Request 2002 is handled here and does nothing.
                case 2002:
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void save() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The action_yes item calls save(), which does nothing in this class.
        if (item.getItemId() == R.id.action_yes) {
            save();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int currentX = (int) ev.getX();
        int currentY = (int) ev.getY();
        switch (ev.getAction()) {
            // On finger down, the calculator is hidden if the touch lands outside both the money
            // layout and the calculator's own view. etRemark loses focus if the touch lands
            // outside it.
            case MotionEvent.ACTION_DOWN: // 手指按下屏幕
                if (calculator != null && !isViewTouched(layoutMoney, currentX, currentY)
                        && !isViewTouched(calculator.getView(), currentX, currentY)) {
                    calculator.hide();      // 隐藏计算器
                }

                if (!isViewTouched(etRemark, currentX, currentY)) {
                    etRemark.clearFocus();  // 取消etRemark焦点
                }

                break;
            default:

                break;
        }
        // The event is always passed to super, so these checks never stop normal touch delivery.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断View是否被touch到了的方法
     *
     * @return true touch到了
     */
    public boolean isViewTouched(View view, int rawX, int rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        int height = view.getHeight();
        return rawX >= location[0] && rawX <= location[0] + width && rawY >= location[1] && rawY <= location[1] + height;
    }

    @Override
    public void onBackPressed() {
        // ImageListContent is static, so it is cleared here to keep this screen's pictures from
        // carrying over to the next tally screen.
        ImageListContent.clear(false);
        super.onBackPressed();
    }
}
