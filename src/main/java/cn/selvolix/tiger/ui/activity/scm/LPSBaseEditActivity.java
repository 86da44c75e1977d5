/*
 * Edits a saved document identified by podoId. Each bound row opens a picker screen or dialog, and
 * the picked value is shown and sent to its own update endpoint. A successful reply calls
 * setResult(RESULT_OK) and loadData so the caller and the screen can refresh. Two flags gate the
 * edit handlers: mJustAudit makes them return silently, isHasAudit shows a read-only toast, and
 * otherwise the needed authority is checked first. Picker results return through onActivityResult,
 * keyed by request code, which routes them to the edit methods. Photos pass through camera,
 * background scaling, upload, then an attachment update.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.AgentPodoDetail;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.business.UpLoadManager;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.FileUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.exin.LocalPicFolderActivity;
import cn.selvolix.tiger.ui.activity.exin.PicTakeDetailEditActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.ui.activity.global.PickBranchActivity;
import cn.selvolix.tiger.ui.activity.global.PickCategoryActivity;
import cn.selvolix.tiger.ui.activity.global.PickPayeeActivity;
import cn.selvolix.tiger.ui.activity.global.PickProjectActivity;
import cn.selvolix.tiger.ui.activity.global.PickStaffActivity;
import cn.selvolix.tiger.ui.activity.global.RemarkEditActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields are public or package-private because the generated binder in this package assigns
 * them directly; ButterKnife cannot bind private fields.
 */
public class LPSBaseEditActivity extends BaseActivity {
    @Bind(R.id.list_view)
    public MyListView listView;
    @Bind(R.id.tv_date)
    public TextView tvDate;
    @Bind(R.id.edit_text_remark)
    public EditText etRemark;
    @Bind(R.id.text_view_amount)
    public TextView tvAmount;
    @Bind(R.id.tv_staff)
    public TextView tvStaff;
    @Bind(R.id.tv_branch)
    public TextView tvBranch;
    @Bind(R.id.tv_project)
    public TextView tvProject;
    @Bind(R.id.tv_podoNo)
    public TextView tvPodoNo;
    @Bind(R.id.take_pic)
    public ImageView takePic;
    boolean mJustAudit; // 只审核的时候
    boolean isHasAudit; // 已经被审核过
    @Bind(R.id.tv_payee)
    TextView mTvValuePayee;
    @Bind(R.id.layout_payee)
    RelativeLayout mLayoutPayee;
    @Bind(R.id.tv_value_provider)
    TextView mTvValueProvider;
    @Bind(R.id.layout_provider)
    RelativeLayout mLayoutProvider;
    @Bind(R.id.tv_account)
    TextView mTvValueRecAccount;
    @Bind(R.id.layout_account)
    RelativeLayout mLayoutRecAccount;
    @Bind(R.id.tv_value_pay_account)
    TextView mTvValueRecPay;
    @Bind(R.id.layout_pay_account)
    RelativeLayout mLayoutPayAccount;
    @Bind(R.id.tv_value_rec_category)
    TextView mTvValueRecCategory;
    @Bind(R.id.layout_rec_category)
    RelativeLayout mLayoutRecCategory;
    @Bind(R.id.tv_value_pay_category)
    TextView mTvValuePayCategory;
    @Bind(R.id.layout_pay_category)
    RelativeLayout mLayoutPayCategory;
    /**
     * Sent as the podoId parameter of every update, delete and attach request. It is set through
     * getPodoId and stays 0 until then.
     */
    int podoId;
    /**
     * These hold the current picks, seeded in getAgentPodoDetail and replaced by each picker
     * result. branch, staff and project are handed to their pickers as the current choice.
     */
    BranchList.Branch branch;
    PayeeList.Payee payee;
    StaffList.Staff staff;
    ProjectList.Project project;
    /**
     * Holds the last account or category pick. editAccount's callback reads its name to fill
     * whichever row the type selects.
     */
    SubjectList.Subject account;
    /**
     * Supplies the file count and document id that the picture flow reads. takePic dereferences
     * it, so it must be set before the camera icon is tapped.
     */
    AgentPodoDetail mPodoDetail;
    /**
     * Path of the scaled photo. dealCameraPic's background step writes it and add reads it for the
     * upload.
     */
    public String fileUri;
    /**
     * Kept in this field and also saved through CacheManager.saveDataToSp under mCurrentPicFile,
     * so the 2001 result can still find the path when the field is null on return.
     */
    private File mCurrentPicFile;
    /**
     * Server path of the uploaded picture, taken from the pic member of the upload reply and sent
     * by editPic as attachmentPath.
     */
    public String picParam;

    @OnClick(R.id.take_pic)
    public void takePic() {
        // Audited or audit-only documents can only view pictures. With one or more files it opens
        // the picture screen; with none the tap does nothing.
        if (mJustAudit || isHasAudit) {
            if (mPodoDetail.getPodo().getFileNum() > 0) {
                Intent intent = new Intent(this, PicTakeDetailEditActivity.class);
                intent.putExtra("podoId", mPodoDetail.getPodo().getPodoId());
                intent.putExtra("mJustAudit", mJustAudit);
                this.startActivity(intent);
            }
        } else {
            // For an editable document with no picture yet, it offers camera or album, but only to
            // users with FIN_EDIT.
            if (mPodoDetail.getPodo().getFileNum() == 0) {
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, this)) {

                    // Item index 0 starts the camera and index 1 the album. The switch below
                    // relies on this order.
                    String[] items = new String[]{"照相", "从相册取出"};
                    new AlertDialog.Builder(this).setTitle("选择方式")
                            .setItems(items, new DialogInterface.OnClickListener() {
                                @Override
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
                }
            } else {
                // Once pictures exist, FIN_QUERY is enough to open the picture screen. Its 5200
                // result resets the icon and reloads.
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, this)) {
                    Intent intent = new Intent(this, PicTakeDetailEditActivity.class);
                    intent.putExtra("podoId", mPodoDetail.getPodo().getPodoId());
                    intent.putExtra("mJustAudit", mJustAudit);
                    this.startActivityForResult(intent, 5200);
                }
            }
        }

    }

    /**
     * Asks the camera app to write the full photo to a new file created by UpLoadManager. The
     * result arrives as request 2001.
     */
    public void takePicFromCamera() {
        if (FileUtil.hasSDCard()) {
            mCurrentPicFile = UpLoadManager.getInstance().createPicPath();
            // The path is saved before launching because the activity may be recreated while the
            // camera runs, leaving mCurrentPicFile null on return.
            CacheManager.getInstance().saveDataToSp("mCurrentPicFile", mCurrentPicFile.getPath());
            Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // With EXTRA_OUTPUT the image goes to this file rather than into the result intent,
            // which is why the 2001 handler reads a stored path instead of data.
            cIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPicFile));
            LPSBaseEditActivity.this.startActivityForResult(cIntent, 2001);
        } else {
            ToastUtil.toast("SD卡不存在!");
        }
    }

    /**
     * Opens the in-app album screen with the document id. Its 2002 result only sets RESULT_OK and
     * reloads, without reading data.
     */
    public void takePicFromLocal() {

        if (FileUtil.hasSDCard()) {
            Intent intent = new Intent(LPSBaseEditActivity.this, LocalPicFolderActivity.class);
            intent.putExtra("podoId", mPodoDetail.getPodo().getPodoId());
            LPSBaseEditActivity.this.startActivityForResult(intent, 2002);
        } else {
            ToastUtil.toast("SD卡不存在!");
        }
    }

    @OnClick(R.id.tv_staff)
    void intoPickStaff() {
        // Audit-only mode ignores the tap with no feedback. Every picker handler below follows the
        // same order: audit-only check, read-only toast, then authority check.
        if (mJustAudit) {
            return;
        }

        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
        } else {
            // Without SCM_EDIT nothing opens. The current staff is passed as the preselection, and
            // the choice returns as 1260.
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                Intent intent = new Intent(this, PickStaffActivity.class);
                intent.putExtra("staff", staff);
                this.startActivityForResult(intent, 1260);

            }
        }

    }

    @OnClick(R.id.tv_branch)
    void intoPickBranch() {
        if (mJustAudit) {
            return;
        }

        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
        } else {
            // Needs SCM_EDIT. The current branch is passed in, and the choice returns as 1240.
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                Intent intent = new Intent(this, PickBranchActivity.class);
                intent.putExtra("branch", branch);
                this.startActivityForResult(intent, 1240);
            }
        }
    }

    @OnClick(R.id.tv_project)
    void intoPickProject() {
        if (mJustAudit) {
            return;
        }

        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
        } else {
            // Needs SCM_EDIT. The current project is passed in, and the choice returns as 1250.
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                Intent intent = new Intent(this, PickProjectActivity.class);
                intent.putExtra("project", project);
                this.startActivityForResult(intent, 1250);
            }
        }
    }


    /**
     * Starts true. On KITKAT and older, onDateSet flips it before checking, so of two successive
     * calls the first (true to false) is skipped and the second (false to true) is applied. On
     * newer versions it stays true, so every call applies.
     */
    private boolean datepicka = true;

    @OnClick(R.id.tv_date)
    void pickDate() {
        if (mJustAudit) {
            return;
        }

        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
        } else {

            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                DatePickerUtil.showDatePicker(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Those older versions can deliver onDateSet twice for one pick, so only
                        // every second call passes.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                            datepicka = !datepicka;
                        }
                        // tvDate is checked because the callback can arrive after unbind has
                        // cleared the field.
                        if (datepicka && tvDate != null) {
                            Calendar select = Calendar.getInstance();
                            // DatePicker and Calendar both count months from 0, so monthOfYear
                            // passes straight through; 0 means January.
                            select.set(year, monthOfYear, dayOfMonth);
                            tvDate.setText((DateUtil.fmtDate(select.getTime(), "yyyy-MM-dd")));
                            // The server receives the same yyyy-MM-dd text just shown, read back
                            // from tvDate.
                            editDate(tvDate.getText().toString());
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts the new trade time for podoId. On success it toasts the reply message, sets RESULT_OK
     * so the caller knows the document changed, and calls loadData. editStaff, editProject,
     * editBranch and editRemark share this shape.
     */
    void editDate(String tradeTime) {
        ProgressDialogUtil.show(this, "正在修改日期");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("podoId", "" + podoId);

        postParams.put("tradeTime", tradeTime);

        NetManager.getInstance().request(postParams, "/mobile/scm/podo!updateTradeTime.do", 2,
                String.class, new ResponseListener<String>() {

                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();

                    }
                });
    }

    /**
     * style 0 updates the payee through updatePayee with payeeId. style 1 updates the provider
     * through updateMatePayee, adding matePayeeId only when the detail has a vendor.
     */
    void editPayee(String payeeId, final int style) {
        ProgressDialogUtil.show(this, "正在修改对方");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("podoId", "" + podoId);
        String url = "";
        if (style == 0) {
            postParams.put("payeeId", payeeId);
            url = "/mobile/scm/podo!updatePayee.do";
        } else {
            if (style == 1) {
                if (mPodoDetail.vendor != null) {
                    postParams.put("matePayeeId", "" + payeeId);
                }
                url = "/mobile/scm/podo!updateMatePayee.do";
            }

        }
        NetManager.getInstance().request(postParams, url, 2,
                JsonObject.class, new ResponseListener<JsonObject>() {

                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        // Unlike the String-typed edits, this one reads returnCode from the JSON
                        // payload and reloads only when it is "0". The toast and RESULT_OK happen
                        // either way.
                        String returnCode = requestData.getT().get("returnCode").getAsString();
                        if ("0".equals(returnCode)) {
                            if (style == 1) {
                                // The provider row is filled only after the server accepts the
                                // change, from the payee field set in onActivityResult. For style
                                // 0, the payee row was already set before the request.
                                mTvValueProvider.setText(payee.getPartyName());
                            }
                            loadData();
                        }
                    }
                });
    }

    /**
     * Same flow as editDate, with staffId. It is called from the 1260 result with the picked party
     * id.
     */
    void editStaff(String staffId) {
        ProgressDialogUtil.show(this, "正在修改职员");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("podoId", "" + podoId);

        postParams.put("staffId", staffId);

        NetManager.getInstance().request(postParams, "/mobile/scm/podo!updateStaff.do", 2,
                String.class, new ResponseListener<String>() {

                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();

                    }
                });
    }

    void editProject(String projectId) {
        ProgressDialogUtil.show(this, "正在修改项目");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("podoId", "" + podoId);

        postParams.put("projectId", projectId);

        NetManager.getInstance().request(postParams, "/mobile/scm/podo!updateProject.do", 2,
                String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();

                    }
                });
    }

    void editBranch(String branchId) {
        ProgressDialogUtil.show(this, "正在修改部门");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("podoId", "" + podoId);

        postParams.put("branchId", branchId);

        NetManager.getInstance().request(postParams, "/mobile/scm/podo!updateBranch.do", 2,
                String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }
                });
    }

    /**
     * Sends the text returned by RemarkEditActivity. etRemark itself is not updated in this
     * method.
     */
    void editRemark(String remark) {
        ProgressDialogUtil.show(this, "正在修改备注");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("podoId", "" + podoId);
        postParams.put("remark", remark);

        NetManager.getInstance().request(postParams, "/mobile/scm/podo!updateRemark.do", 2,
                String.class, new ResponseListener<String>() {

                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();

                    }
                });
    }

    /**
     * In audit-only mode it returns false, leaving the touch to the EditText. Every other path
     * returns true, so the field does not take focus from touch and editing happens only in
     * RemarkEditActivity.
     */
    @OnTouch(R.id.edit_text_remark)
    boolean intoEditRemark(View v, MotionEvent event) {
        if (mJustAudit) {
            return false;
        }

        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
        } else {
            // Only ACTION_UP opens the editor, so one tap (down, any moves, up) starts it once.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    Intent intent = new Intent(this, RemarkEditActivity.class);
                    intent.putExtra("remark", etRemark.getText().toString());
                    this.startActivityForResult(intent, 2003);
                    break;
            }
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Results are ignored unless RESULT_OK. Codes map as follows: 1240 branch, 1250 project, 1260
     * staff, 1230 payee, 1310 provider, 1210 and 1330 accounts, 1220 and 1340 categories, 2003
     * remark, 2001 camera, 2002 album, 5200 picture screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1240:
                    // A null pick clears the row and sends no update request.
                    branch = (BranchList.Branch) data.getSerializableExtra("branch");
                    if (branch != null) {
                        tvBranch.setText(branch.getBranchName());
                        editBranch("" + branch.getBranchId());
                    } else {
                        tvBranch.setText("");
                    }
                    break;
                case 1250:
                    project = (ProjectList.Project) data.getSerializableExtra("project");
                    if (project != null) {
                        tvProject.setText(project.getProjectName());
                        editProject("" + project.getProjectId());
                    } else {
                        tvProject.setText("");
                    }
                    break;
                case 1260:
                    staff = (StaffList.Staff) data.getSerializableExtra("staff");
                    if (staff != null) {
                        tvStaff.setText(staff.getPartyName());
                        editStaff("" + staff.getPartyId());
                    } else {
                        tvStaff.setText("");
                    }
                    break;
                case 1230:
                    payee = (PayeeList.Payee) data.getSerializableExtra("payee");
                    if (payee != null) {
                        mTvValuePayee.setText(payee.getPartyName());
                        editPayee(payee.getPartyId() + "", 0);
                    } else {
                        mTvValuePayee.setText("");
                    }
                    break;
                case 2003:
                    editRemark(data.getStringExtra("remark"));
                    break;
                case 2001:
                    // Falls back to the path stored under the key "mCurrentPicFile" when the
                    // field was not restored.
                    String filePath = mCurrentPicFile != null ? mCurrentPicFile.getPath() : CacheManager.getInstance().getDataFromSp("mCurrentPicFile");
                    // With no stored path there is nothing to process, so the camera result is
                    // dropped.
                    if (filePath != null) {
                        dealCameraPic(filePath);
                    }
                    break;
                // The album result carries nothing that is read here. It only marks the document
                // changed and reloads.
                case 2002:
                    setResult(RESULT_OK);
                    loadData();
                    break;
                // The subject is stored in account before editAccount so its callback can show the
                // name. 1210 maps to type 0, 1330 to 1, 1220 to 2 and 1340 to 3, and the category
                // codes read the category extra.
                case 1210:
                    account = (SubjectList.Subject) data.getSerializableExtra("account");
                    editAccount(account.getSubjectId() + "", 0);
                    break;
                case 1330:
                    account = (SubjectList.Subject) data.getSerializableExtra("account");
                    editAccount(account.getSubjectId() + "", 1);
                    break;
                case 1220:
                    account = (SubjectList.Subject) data.getSerializableExtra("category");
                    editAccount(account.getSubjectId() + "", 2);
                    break;
                case 1340:
                    account = (SubjectList.Subject) data.getSerializableExtra("category");
                    editAccount(account.getSubjectId() + "", 3);
                    break;
                // Unlike 1230, the provider row is not set here; editPayee's callback fills it
                // once the server accepts.
                case 1310:
                    payee = (PayeeList.Payee) data.getSerializableExtra("payee");
                    if (payee != null) {
                        editPayee(payee.getPartyId() + "", 1);
                    } else {
                        mTvValueProvider.setText("");
                    }
                    break;
                // Back from the picture screen, the icon returns to the plain camera image and the
                // detail is reloaded.
                case 5200:
                    takePic.setImageResource(R.drawable.ic_tally_camera);
                    setResult(RESULT_OK);
                    loadData();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Scales the photo on a background thread, then on the main thread marks the icon as holding a
     * picture and starts the upload. fileUri carries the scaled path between the two steps.
     */
    public void dealCameraPic(final String path) {
        ProgressDialogUtil.show(this, "图片处理中");
        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                fileUri = ImageUtil.scalePhoto(params[0]);
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // The icon changes before the upload result is known.
                takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                ProgressDialogUtil.hide();
                add();
                super.onPostExecute(result);
            }
        }.execute(path);
    }

    /**
     * Runs on the main thread from onPostExecute, so this Handler binds to the main looper and
     * handleMessage can touch views.
     */
    public void add() {
        ProgressDialogUtil.show(this, "图片上传中...");
        Handler imageHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JsonObject response = (JsonObject) msg.obj;
                // Success needs both arg1 == 200 and arg2 == 9999. Any other pair hides the
                // progress and shows the failure toast, and no attachment update is sent.
                if (msg.arg1 == 200 && msg.arg2 == 9999) {
                    picParam = response.get("pic").getAsString();
                    ProgressDialogUtil.hide();
                    editPic();
                } else {
                    ProgressDialogUtil.hide();
                    ToastUtil.toast("图片上传失败！");
                }
            }
        };
        // Uploads the file at fileUri. The reply reaches imageHandle as a Message with the JSON in
        // obj and the status in arg1 and arg2.
        UpLoadManager.getInstance().uploadPic(1,
                "https://app.example/mobile/global/pic!upload.do", fileUri, imageHandle);
    }

    /**
     * Second half of the picture flow: it records the uploaded path on the document. A null
     * picParam is sent as an empty string.
     */
    void editPic() {
        ProgressDialogUtil.show(this, "正在编辑图片");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("podoId", "" + podoId);

        postParams.put("attachmentPath", picParam == null ? "" : picParam);

        NetManager.getInstance().requestOperate(postParams, "/mobile/scm/podo!updateAttach.do", 2,
                "Entry,Voucher", String.class, new ResponseListener<String>() {

                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }
                });
    }

    /**
     * Called after each accepted change and picture step to refresh the shown document.
     */
    public void loadData() {

    }

    /**
     * Asks for confirmation first, and only the dialog's button runs the delete request. On
     * success the activity finishes with RESULT_OK instead of reloading.
     */
    @OnClick(R.id.btn_delete)
    void delete() {
        if (mJustAudit) {
            return;
        }

        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
        } else {
            // Deletion checks SCM_DELETE, not SCM_EDIT.
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_DELETE, this)) {
                DialogUtil.show(this, "温馨提示", "确认删除？删除后不可恢复！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProgressDialogUtil.show(LPSBaseEditActivity.this, "正在删除");

                        Map<String, String> postParams = new HashMap<>();
                        postParams.put("podoId", "" + podoId);

                        NetManager.getInstance().request(postParams, "/mobile/scm/podo!delete.do",
                                2, String.class,
                                new ResponseListener<String>() {
                                    @Override
                                    public void success(BaseData<String> requestData) {
                                        ToastUtil.toast(requestData.getReturnMsg());
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                    }
                });
            }
        }
    }

    /**
     * type selects the endpoint and the parameter key for accountID: 0 is account, 1 the second
     * account, 2 category, 3 the second category.
     */
    void editAccount(String accountID, final int type) {
        ProgressDialogUtil.show(this, "正在修改账户");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("podoId", "" + podoId);
        String url = null;
        if (type == 0) {
            url = "/mobile/scm/podo!updateAccount.do";
            postParams.put("accountId", accountID);
        } else if (type == 1) {
            url = "/mobile/scm/podo!updateAccount2.do";
            postParams.put("accountId2", accountID);
        } else if (type == 2) {
            url = "/mobile/scm/podo!updateCategory.do";

            postParams.put("categoryId", accountID);
        } else if (type == 3) {
            url = "/mobile/scm/podo!updateCategory2.do";

            postParams.put("categoryId2", accountID);
        }

        NetManager.getInstance().request(postParams, url, 2,
                JsonObject.class, new ResponseListener<JsonObject>() {

                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        String returnCode = requestData.getT().get("returnCode").getAsString();
                        // Only a "0" returnCode updates a row and reloads. For example, type 2
                        // writes the account field's subject name into mTvValueRecCategory.
                        if ("0".equals(returnCode)) {
                            switch (type) {
                                case 0:
                                    mTvValueRecAccount.setText(account.getSubjectName());
                                    break;
                                case 1:
                                    mTvValueRecPay.setText(account.getSubjectName());
                                    break;
                                case 2:
                                    mTvValueRecCategory.setText(account.getSubjectName());
                                    break;
                                case 3:
                                    mTvValuePayCategory.setText(account.getSubjectName());
                                    break;
                            }

                            loadData();
                        }
                    }
                });
    }

    /**
     * No current pick is passed in. The chosen payee returns as 1230.
     */
    @OnClick(R.id.layout_payee)
    void intoPickPayee() {
        if (mJustAudit) {
            return;
        }

        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
        } else {
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                Intent intent = new Intent(this, PickPayeeActivity.class);
                this.startActivityForResult(intent, 1230);
            }
        }
    }

    @OnClick(R.id.layout_provider)
    void intoPickProvider() {
        if (mJustAudit) {
            return;
        }

        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
        } else {
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                // Same picker as the payee row, given item 1 and returning as 1310, so the result
                // goes to editPayee with style 1.
                Intent intent = new Intent(this, PickPayeeActivity.class);
                intent.putExtra("item", 1);
                this.startActivityForResult(intent, 1310);
            }
        }
    }

    @OnClick(R.id.layout_account)
    void intoPickRecAccount() {
        if (mJustAudit) {
            return;
        }

        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
        } else {
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                // type 4 returns as 1210 and becomes editAccount type 0. The pay-account row below
                // uses type 5, 1330, and editAccount type 1.
                Intent intent = new Intent(this, PickAccountActivity.class);
                intent.putExtra("type", 4);
                this.startActivityForResult(intent, 1210);
            }
        }
    }

    @OnClick(R.id.layout_pay_account)
    void intoPickPayAccount() {
        if (mJustAudit) {
            return;
        }

        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
        } else {
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                Intent intent = new Intent(this, PickAccountActivity.class);
                intent.putExtra("type", 5);
                this.startActivityForResult(intent, 1330);
            }
        }
    }

    @OnClick(R.id.layout_rec_category)
    void intoPickRecCategory() {
        if (mJustAudit) {
            return;
        }
        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
        } else {
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                // categoryType 1 returns as 1220 and becomes editAccount type 2. categoryType 2
                // below returns as 1340 and becomes type 3.
                Intent intent = new Intent(this, PickCategoryActivity.class);
                intent.putExtra("categoryType", 1);
                startActivityForResult(intent, 1220);
            }
        }

    }

    @OnClick(R.id.layout_pay_category)
    void intoPickPayCategory() {
        if (mJustAudit) {
            return;
        }
        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
        } else {
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                Intent intent = new Intent(this, PickCategoryActivity.class);
                intent.putExtra("categoryType", 2);
                startActivityForResult(intent, 1340);
            }
        }

    }

    /**
     * 获得传递过来的podoId
     */
    public void getPodoId(int podoId) {
        // Despite the get prefix, this stores the id that every request sends.
        this.podoId = podoId;
    }

    /**
     * Keeps the detail for the picture flow and seeds the payee, staff, branch and project picks.
     * account is not seeded, so it stays null until an account or category pick returns.
     */
    public void getAgentPodoDetail(AgentPodoDetail podoDetail) {
        mPodoDetail = podoDetail;
        payee = podoDetail.getPayee();
        staff = podoDetail.getStaff();
        branch = podoDetail.getBranch();
        project = podoDetail.getProject();

    }

}
