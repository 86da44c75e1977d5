/*
 * Runs a form screen where the user attaches photos and picks a date, staff, branch, project,
 * payee and account. Each picker is started with its own request code, and onActivityResult stores
 * the returned object in the matching field and shows its name. Camera photos are added to the
 * shared static list ImageListContent.SELECTED_IMAGES. dealPic scales and uploads a list of paths
 * off the main thread, collects the returned names in ImageListContent.mPicBuilder and calls
 * commit after the last one. The shared list is cleared on back, in the commit callbacks and after
 * a failed upload.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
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
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.business.UpLoadManager;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.FileUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.exin.LocalPicFolderActivity;
import cn.selvolix.tiger.ui.activity.exin.PicTakeDetailActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.ui.activity.global.PickBranchActivity;
import cn.selvolix.tiger.ui.activity.global.PickPayeeActivity;
import cn.selvolix.tiger.ui.activity.global.PickProjectActivity;
import cn.selvolix.tiger.ui.activity.global.PickStaffActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * commit is empty here, so finishing an upload run does nothing beyond what a subclass overrides
 * it with. Fields and handlers are public or package-private so the binder in this package can
 * reach them.
 */
public class BaseTakePickActivity extends BaseActivity {

    /**
     * upload take photos by phone
     */
    @Bind(R.id.take_pic)
    public ImageView takePic;
    /**
     * tv_date date bar
     */
    @Bind(R.id.tv_date)
    public TextView tvDate;
    /**
     * staff who pied
     */
    @Bind(R.id.tv_staff)
    public TextView tvStaff;
    /**
     * the branch who staff who pied
     */
    @Bind(R.id.tv_branch)
    public TextView tvBranch;
    /**
     * the project staff pied for
     */
    @Bind(R.id.tv_project)
    public TextView tvProject;
    /**
     * the payee
     */
    @Bind(R.id.tv_payee)
    public TextView tvPayee;
    /**
     * the account pied for
     */
    @Bind(R.id.tv_account)
    public TextView tvAccount;
    /**
     * remark input bar on page
     */
    @Bind(R.id.edit_text_remark)
    public EditText etRemark;

    /**
     * current picture filePath
     */
    public File mCurrentPicFile;
    /**
     * selectet branch when select
     */
    public BranchList.Branch branch;

    /**
     * selected project when select
     */
    public ProjectList.Project project;

    /**
     * selected payee when select
     */
    public PayeeList.Payee payee;

    /**
     * selected account when select
     */
    public SubjectList.Subject account;

    /**
     * selected staff when select
     */
    public StaffList.Staff staff;

    /**
     * which exin take by
     */
    public int exinType;

    /**
     * picture path passed to the picture detail page
     */
    public String fileUri;

    /**
     * Uploads each path in order, keeping uploadTimes as the count of successful results; that
     * count drives both the progress text and the final step. Example with three paths and three
     * selected images: the results at uploadTimes 0 and 1 show 2/3 and 3/3. The result at 2 equals
     * size minus one, so the icon changes, the dialog hides and commit runs.
     */
    public void dealPic(final ArrayList<String> picList) {
        ProgressDialogUtil.show(this, "图片保存中...1/" + picList.size());
        // Clearing the name buffer and zeroing the counter first means a second call starts a
        // fresh run instead of adding to the last one.
        ImageListContent.clearPicBuilder();
        uploadTimes = 0;
        Observable.from(picList).map(new Func1<String, Message>() {
            @Override
            public Message call(String path) {
                String picPath = ImageUtil.scalePhoto(path);
                // uploadPic is called directly inside map, which runs on the io scheduler, so each
                // upload returns before the next path is scaled. Its Message carries the status in
                // arg1 and arg2 and, on success, the JSON reply in obj.
                return UpLoadManager.getInstance()
                        .uploadPic(1,
                                "https://api.example/mobile/global/pic!upload.do", picPath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Message>() {
                    // Runs on the main thread once per upload result. Only arg1 200 together with
                    // arg2 9999 counts as success; any other status goes to the failure branches
                    // below.
                    @Override
                    public void call(Message msg) {
                        // DESC handle upload msgs
                        if (msg.arg1 == 200
                                && msg.arg2 == 9999) {
                            // Results beyond the selected image count are not appended; they only
                            // hide the dialog.
                            if (uploadTimes < ImageListContent.SELECTED_IMAGES
                                    .size()) {
                                JsonObject jsonObject = ((JsonObject) msg.obj);
                                String pic = jsonObject.get("pic").getAsString();
                                // contains is a substring test on the whole comma-joined buffer,
                                // and a match empties the buffer before the name is appended
                                // again.
                                if (ImageListContent.mPicBuilder.toString()
                                        .contains(pic)) {
                                    ImageListContent.clearPicBuilder();
                                }
                                ImageListContent.mPicBuilder.append(pic).append(
                                        ",");
                                // uploadTimes is zero-based and not yet incremented, so adding two
                                // shows the number of the upload now in progress, e.g. 2/n after
                                // the first result.
                                ProgressDialogUtil.show(BaseTakePickActivity.this,
                                        "图片保存中..." + (uploadTimes + 2) + "/"
                                                + picList.size());
                                // Compared before the increment, so this fires on the result whose
                                // index is the selected count minus one.
                                if (uploadTimes == ImageListContent.SELECTED_IMAGES
                                        .size() - 1) {
                                    takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                                    ProgressDialogUtil.hide();
                                    commit();
                                }
                            } else {
                                ProgressDialogUtil.hide();
                            }
                            uploadTimes++;
                        } else if (msg.arg1 == 1001) {
                            // A 1001 status resets the icon and the shared list and leaves
                            // uploadTimes unchanged; the branch below also zeroes it.
                            ToastUtil.toast("图片上传失败！");
                            takePic.setImageResource(R.drawable.ic_tally_camera);
                            ImageListContent.clear(false);
                            ProgressDialogUtil.hide();
                        } else {
                            ToastUtil.toast("图片上传失败！");
                            ProgressDialogUtil.hide();
                            takePic.setImageResource(R.drawable.ic_tally_camera);
                            ImageListContent.clear(false);
                            uploadTimes = 0;
                        }
                    }
                }, new Action1<Throwable>() {
                    // An error ends the Observable, so paths after the failing one are neither
                    // scaled nor uploaded, and uploadTimes is not reset here.
                    @Override
                    public void call(Throwable throwable) {
                        ImageListContent.clear(false);
                        ProgressDialogUtil.hide();
                        takePic.setImageResource(R.drawable.ic_tally_camera);
                        ToastUtil.toast("上传图片失败：error " + throwable.getMessage());
                    }
                });
    }

    public void commit() {

    }

    /**
     * Clears the shared selection without touching the camera icon or the counter; the boolean
     * overload below also resets those when asked.
     */
    public void picCommitCallBack() {
        ImageListContent.clear(false);
    }

    @Override
    public void onBackPressed() {
        // The selection is static, so it is cleared here to keep photos from this screen out of
        // the next one that uses the list.
        ImageListContent.clear(false);
        super.onBackPressed();
    }

    /**
     * 图片提交后回调程序
     *
     * @param isSaveAgain true:继续保存
     */
    public void picCommitCallBack(boolean isSaveAgain) {
        ImageListContent.clear(false);
        if (isSaveAgain) {
            takePic.setImageResource(R.drawable.ic_tally_camera);
            this.uploadTimes = 0;
        }
    }

    /**
     * take pic has choices for client
     */
    @OnClick(R.id.take_pic)
    public void takePic() {
        // With no photo selected, offers camera or local folder. Otherwise it opens the detail
        // page for fileUri, and on result 5200 the icon is reset to match whether any photos
        // remain.
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            final String[] mItems = {"照相", "从相册取出"};
            new AlertDialog.Builder(this)
                    .setTitle("选择方式")
                    .setItems(mItems, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index into mItems: 0 for the camera, 1 for the local
                            // folder.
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
            Intent intent = new Intent(BaseTakePickActivity.this,
                    PicTakeDetailActivity.class);
            intent.putExtra("picPath", fileUri);
            intent.putExtra("local", true);
            startActivityForResult(intent, 5200);
        }
    }

    public void takePicFromCamera() {
        if (FileUtil.hasSDCard()) {
            // The target path is saved to shared preferences before launching. If this activity is
            // recreated while the camera is open, mCurrentPicFile is null on return, and request
            // 2001 reads the path back from there.
            mCurrentPicFile = UpLoadManager.getInstance().createPicPath();
            CacheManager.getInstance().saveDataToSp("mCurrentPicFile", mCurrentPicFile.getPath());
            Intent cIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE, null);
            // With EXTRA_OUTPUT the camera writes the image to this file, so the 2001 handler uses
            // the file path rather than anything in the result intent.
            cIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(mCurrentPicFile));
            startActivityForResult(cIntent, 2001);
        } else {
            ToastUtil.toast("SD卡不存在!");
        }
    }

    public void takePicFromLocal() {
        if (FileUtil.hasSDCard()) {
            Intent intent = new Intent(this, LocalPicFolderActivity.class);
            // The 2006 handler only switches the icon and reads nothing from the result intent.
            startActivityForResult(intent, 2006);
        } else {
            ToastUtil.toast("SD卡不存在!");
        }
    }

    /**
     * intent to pick payee
     */
    @OnClick(R.id.layout_payee)
    void intoPickPayee() {
        Intent intent = new Intent(this, PickPayeeActivity.class);
        // The cast selects the Serializable overload of putExtra. The current payee, possibly
        // null, goes to the picker, and request 1230 carries the choice back.
        intent.putExtra("payee", (Serializable) payee);
        startActivityForResult(intent, 1230);
    }

    /**
     * intent to pick account
     */
    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        Intent intent = new Intent(this, PickAccountActivity.class);
        // Unlike the other pickers, this passes exinType rather than the current selection.
        intent.putExtra("type", exinType);
        startActivityForResult(intent, 1210);
    }

    /**
     * pick date
     */
    @OnClick(R.id.tv_date)
    void pickDate() {
        // The chosen date is written only into tvDate, so the date must be read back from its
        // text; no field holds it.
        DatePickerUtil.showDatePicker(this, tvDate);
    }

    /**
     * intoto pick staff
     */
    @OnClick(R.id.tv_staff)
    void intoPickStaff() {
        Intent intent = new Intent(this, PickStaffActivity.class);
        // Staff, branch and project each pass their current selection under the same key that
        // onActivityResult reads back, with codes 1260, 1240 and 1250.
        intent.putExtra("staff", staff);
        startActivityForResult(intent, 1260);
    }

    /**
     * intoto pick branch
     */
    @OnClick(R.id.tv_branch)
    void intoPickBranch() {
        Intent intent = new Intent(this, PickBranchActivity.class);
        intent.putExtra("branch", branch);
        startActivityForResult(intent, 1240);
    }

    /**
     * intoto pick project
     */
    @OnClick(R.id.tv_project)
    void intoPickProject() {
        Intent intent = new Intent(this, PickProjectActivity.class);
        intent.putExtra("project", project);
        startActivityForResult(intent, 1250);
    }

    /**
     * number of upload results handled so far
     */
    public int uploadTimes;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled here; a cancelled picker keeps the previous
        // selection and goes to the base class.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1210:
                    // 1210 returns the chosen subject under the key account, and its subject name
                    // is shown.
                    account = (SubjectList.Subject) data
                            .getSerializableExtra("account");
                    tvAccount.setText(account.getSubjectName());

                    break;
                case 1230:
                    payee = ((PayeeList.Payee) data
                            .getSerializableExtra("payee"));
                    // A null extra clears both the field and the displayed name, so returning no
                    // payee unsets it.
                    if (payee != null) {
                        tvPayee.setText(payee.getPartyName());
                    } else {
                        tvPayee.setText("");
                    }

                    break;
                case 1240:
                    branch = ((BranchList.Branch) data
                            .getSerializableExtra("branch"));
                    if (branch != null) {
                        tvBranch.setText(branch.getBranchName());
                    } else {
                        tvBranch.setText("");
                    }

                    break;
                case 1250:
                    project = ((ProjectList.Project) data
                            .getSerializableExtra("project"));
                    if (project != null) {
                        tvProject.setText(project.getProjectName());
                    } else {
                        tvProject.setText("");
                    }

                    break;

                case 1260:
                    staff = ((StaffList.Staff) data
                            .getSerializableExtra("staff"));
                    if (staff != null) {
                        tvStaff.setText(staff.getPartyName());
                    } else {
                        tvStaff.setText("");
                    }

                    break;

                case 2006:
                    takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                    break;

                case 2001:
                    String filePath;
                    // The field is null after recreation, so the path saved in takePicFromCamera
                    // is read from shared preferences instead.
                    if (mCurrentPicFile == null) {
                        filePath = CacheManager.getInstance().getDataFromSp("mCurrentPicFile");
                    } else {
                        filePath = mCurrentPicFile.getAbsolutePath();
                    }
                    // Each camera result appends its path, so repeated shots add up in the
                    // selected list.
                    if (filePath != null) {
                        ImageListContent.SELECTED_IMAGES.add(filePath);
                        takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                    }
                    break;
                case 5200:
                    // On return from the detail page the icon follows the current list size: empty
                    // shows the plain camera, otherwise the have-pic icon.
                    if (ImageListContent.SELECTED_IMAGES.size() == 0) {
                        takePic.setImageResource(R.drawable.ic_tally_camera);
                    } else {

                        takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                    }
                    break;
                // 2002 is consumed with no action and not passed to the base class.
                case 2002:
                    break;
                // Codes this class does not use go to BaseActivity's handler.
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
