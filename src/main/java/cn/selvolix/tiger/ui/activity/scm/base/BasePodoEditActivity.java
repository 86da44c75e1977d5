/*
 * Lets the user view and change one podo record held in mPodoDetail: its payee, account, date,
 * staff, branch, project, remark and an attached picture. Each tappable field runs the same guard
 * (mJustAudit, isHasAudit, an authority check and podo type 9) and then opens a picker with its
 * own request code. onActivityResult passes the returned value to an edit method, which posts
 * podoId with that value and, on success, toasts the server message, sets RESULT_OK and calls
 * loadData. A camera photo takes a longer path: dealCameraPic scales it in the background, add
 * uploads it, and editPic posts the returned path. mPodoDetail must be set before any handler
 * runs, because each handler reads its podo.
 */
package cn.selvolix.tiger.ui.activity.scm.base;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.PodoDetail;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.business.UpLoadManager;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FileUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.exin.LocalPicFolderActivity;
import cn.selvolix.tiger.ui.activity.exin.PicTakeDetailEditActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.ui.activity.global.PickBranchActivity;
import cn.selvolix.tiger.ui.activity.global.PickPayeeActivity;
import cn.selvolix.tiger.ui.activity.global.PickProjectActivity;
import cn.selvolix.tiger.ui.activity.global.PickStaffActivity;
import cn.selvolix.tiger.ui.activity.global.RemarkEditActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.scm.SCMEditBaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BasePodoEditActivity extends SCMEditBaseActivity {

    /**
     * The bound fields are assigned by the generated binder and set back to null on unbind.
     */
    @Bind(R.id.tv_payee)
    public TextView tvPayee;
    @Bind(R.id.tv_account)
    public TextView tvAccount;
    @Bind(R.id.tv_date)
    public TextView tvDate;

    /**
     * Gate for the date callback. On KitKat and older, each onDateSet call flips it. Starting from
     * true, the first call sets it to false and is ignored, and the second sets it to true and is
     * applied. Newer platforms leave it true and apply every call.
     */
    public boolean datepicka = true;
    public PodoDetail mPodoDetail;
    /**
     * Comes from the justAudit extra, default false. When true, the edit handlers return without
     * any message, and takePic only opens existing pictures.
     */
    public boolean mJustAudit;
    /**
     * Comes from the isHasAudit extra, default false. It is checked only when mJustAudit is false:
     * the edit handlers then show the read-only message and stop.
     */
    public boolean isHasAudit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mJustAudit = getIntent().getBooleanExtra("justAudit", false);
        isHasAudit = getIntent().getBooleanExtra("isHasAudit", false);
    }

    /**
     * Passed to the account picker as its type extra.
     */
    public int exinType;

    @Bind(R.id.edit_text_remark)
    public EditText etRemark;
    @Bind(R.id.tv_staff)
    public TextView tvStaff;
    @Bind(R.id.tv_branch)
    public TextView tvBranch;
    @Bind(R.id.tv_project)
    public TextView tvProject;

    @Bind(R.id.layout_save)
    public LinearLayout mLayout;

    /**
     * Current selections. Each is handed to its picker as the starting value and replaced by
     * whatever the picker returns, even null.
     */
    public PayeeList.Payee payee;
    public StaffList.Staff staff;
    public BranchList.Branch branch;
    public ProjectList.Project project;

    /**
     * Output file for the camera. It is set in takePicFromCamera just before the capture intent
     * starts and is read back for request code 2001.
     */
    public File mCurrentPicFile;

    @Bind(R.id.take_pic)
    public ImageView takePic;

    /**
     * Handles three cases. In either audit mode it only opens the picture detail screen, and only
     * when the podo already has files. Otherwise, with no files it needs FIN_EDIT and offers
     * camera or album; with files it needs FIN_QUERY and opens the detail screen for result 5200.
     * An authority failure does nothing visible here.
     */
    @OnClick(R.id.take_pic)
    public void takePic() {
        if (mJustAudit || isHasAudit) {
            if (mPodoDetail.getPodo().getFileNum() > 0) {
                Intent intent = new Intent(this, PicTakeDetailEditActivity.class);
                intent.putExtra("podoId", mPodoDetail.getPodo().getPodoId());
                // Forced to true here, so both audit modes open the detail screen with the same
                // flag; no result is requested.
                intent.putExtra("mJustAudit", true);
                startActivity(intent);
            }
        } else {
            if (mPodoDetail.getPodo().getFileNum() == 0) {
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, this)) {
                    String[] items = {"照相", "从相册取出"};
                    new AlertDialog.Builder(this).setTitle("选择方式").setItems(items, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index into items, so 0 is the camera entry and 1 the
                            // album entry; any other value does nothing.
                            switch (which) {
                                // 照相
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
                    }).show();
                }
            } else {
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, this)) {

                    Intent intent = new Intent(this, PicTakeDetailEditActivity.class);
                    intent.putExtra("podoId", mPodoDetail.getPodo().getPodoId());
                    intent.putExtra("mJustAudit", mJustAudit);
                    // On RESULT_OK, code 5200 resets the icon to the plain camera and reloads.
                    startActivityForResult(intent, 5200);
                }
            }
        }
    }

    /**
     * 拍照上传
     */
    public void takePicFromCamera() {
        // Both photo sources first require external storage; without it only a toast is shown.
        if (FileUtil.hasSDCard()) {
            mCurrentPicFile = UpLoadManager.getInstance().createPicPath();
            // The path is also stored through CacheManager under "mCurrentPicFile". Case 2001
            // reads this stored copy when the field was not restored.
            CacheManager.getInstance().saveDataToSp("mCurrentPicFile", mCurrentPicFile.getPath());
            // EXTRA_OUTPUT makes the camera write the full image into that file, so the 2001
            // result takes the photo from the path, not from the returned intent.
            Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            cIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPicFile));
            startActivityForResult(cIntent, 2001);
        } else {
            ToastUtil.toast("SD卡不存在!");
        }
    }

    public void takePicFromLocal() {
        // The folder screen receives podoId. When it returns RESULT_OK under code 2002, this class
        // only sets its own result and reloads, with no upload of its own.
        if (FileUtil.hasSDCard()) {
            Intent intent = new Intent(this, LocalPicFolderActivity.class);
            intent.putExtra("podoId", mPodoDetail.getPodo().getPodoId());
            startActivityForResult(intent, 2002);
        } else {
            ToastUtil.toast("SD卡不存在!");
        }
    }


    /**
     * Same guard as the other edit handlers: mJustAudit stops silently, isHasAudit shows the
     * read-only message, and a missing SCM_EDIT authority or podo type 9 stops silently. Otherwise
     * the payee picker starts with the current payee under request code 1230.
     */
    @OnClick(R.id.layout_payee)
    void intoPickPayee() {
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
                return;
            }
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                if (mPodoDetail.getPodo().getPodoType() != 9) {
                    Intent intent = new Intent(this, PickPayeeActivity.class);
                    // The cast selects the Serializable overload of putExtra, matching the
                    // getSerializableExtra read for 1230.
                    intent.putExtra("payee", (Serializable) payee);
                    startActivityForResult(intent, 1230);
                }
            }
        }
    }

    /**
     * No current account is passed, only exinType. The picker's answer comes back under 1210 as a
     * SubjectList.Subject in the account extra.
     */
    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
                return;
            }
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                if (mPodoDetail.getPodo().getPodoType() != 9) {
                    Intent intent = new Intent(this, PickAccountActivity.class);
                    intent.putExtra("type", exinType);
                    startActivityForResult(intent, 1210);
                }

            }
        }
    }

    /**
     * Staff picker, request code 1260, preselecting the current staff.
     */
    @OnClick(R.id.tv_staff)
    void intoPickStaff() {
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
                return;
            }
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                if (mPodoDetail.getPodo().getPodoType() != 9) {
                    Intent intent = new Intent(this, PickStaffActivity.class);
                    intent.putExtra("staff", staff);
                    startActivityForResult(intent, 1260);
                }
            }
        }
    }

    /**
     * Branch picker, request code 1240, preselecting the current branch.
     */
    @OnClick(R.id.tv_branch)
    void intoPickBranch() {
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
                return;
            }
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                if (mPodoDetail.getPodo().getPodoType() != 9) {
                    Intent intent = new Intent(this, PickBranchActivity.class);
                    intent.putExtra("branch", branch);
                    startActivityForResult(intent, 1240);
                }
            }
        }
    }

    /**
     * Project picker, request code 1250, preselecting the current project.
     */
    @OnClick(R.id.tv_project)
    void intoPickProject() {
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
                return;
            }
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                if (mPodoDetail.getPodo().getPodoType() != 9) {
                    Intent intent = new Intent(this, PickProjectActivity.class);
                    intent.putExtra("project", project);
                    startActivityForResult(intent, 1250);
                }
            }
        }
    }

    /**
     * Same guard as the pickers, then a date dialog. An applied selection is shown in tvDate and
     * sent to the server at once.
     */
    @OnClick(R.id.tv_date)
    void pickDate() {
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
                return;
            }
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                if (mPodoDetail.getPodo().getPodoType() != 9) {
                    DatePickerUtil.showDatePicker(this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // older platforms call onDateSet twice per selection, so only every second call counts
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                                datepicka = !datepicka;
                            }
                            if (datepicka) {
                                // tvDate is null after the binder's unbind, so a callback that
                                // arrives after that stops here.
                                if (tvDate == null) return;
                                Calendar select = Calendar.getInstance();
                                // monthOfYear is zero-based like Calendar's month field, so it
                                // passes unchanged. The time of day is kept from now, but the
                                // yyyy-MM-dd format drops it.
                                select.set(year, monthOfYear, dayOfMonth);
                                tvDate.setText(DateUtil.fmtDate(select.getTime(), "yyyy-MM-dd"));
                                // The server receives exactly the text now displayed.
                                editDate(tvDate.getText().toString());
                            }
                        }
                    });
                }
            }
        }
    }



    /**
     * Shared pattern of the edit methods: show a progress dialog, post podoId plus one changed
     * value, and on success toast the server's message, set RESULT_OK for the calling screen and
     * call loadData. Only a success callback is given here.
     */
    void editDate(String tradeTime) {
        ProgressDialogUtil.show(this, "正在修改日期");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("podoId", podoId + "");
        postParams.put("tradeTime", tradeTime);
        NetManager.getInstance()
                .requestOperate(postParams, "/mobile/scm/podo!updateTradeTime.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }
                });
    }

    /**
     * Empty in this class. Every successful edit calls it after setResult, so the refresh happens
     * only where a subclass overrides it.
     */
    public void loadData(){

    }

    /**
     * Handles only RESULT_OK; any other result, and any request code not listed, goes to
     * SCMEditBaseActivity. Codes: 1210 account, 1230 payee, 1240 branch, 1250 project, 1260 staff,
     * 2001 camera, 2002 album, 2003 remark, 5200 picture detail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1210:
                    SubjectList.Subject subject = (SubjectList.Subject) data.getSerializableExtra("account");
                    // The subject id goes to editAccount, which chooses accountId or categoryId by
                    // podo type.
                    editAccount(subject.getSubjectId() + "");
                    break;
                case 1230:
                    // The field is replaced before the null check, so a picker that returns no
                    // payee also clears the preselection for the next visit. editPayee(null) then
                    // only shows a toast.
                    payee = (PayeeList.Payee) data.getSerializableExtra("payee");
                    if (payee == null) {
                        editPayee(null);
                    } else {
                        editPayee(payee.getPartyId() + "");
                    }
                    break;
                case 1240:
                    branch = (BranchList.Branch) data.getSerializableExtra("branch");
                    if (branch == null) {
                        // Unlike payee, a null branch, project or staff is still posted, with null
                        // as the id value.
                        editBranch(null);
                    } else {
                        editBranch(branch.getBranchId() + "");
                    }
                    break;
                case 1250:
                    project = (ProjectList.Project) data.getSerializableExtra("project");
                    if (project == null) {
                        editProject(null);
                    } else {
                        editProject(project.getProjectId() + "");
                    }
                    break;
                case 1260:
                    staff = (StaffList.Staff) data.getSerializableExtra("staff");
                    if (staff == null) {
                        editStaff(null);
                    } else {
                        editStaff(staff.getPartyId() + "");
                    }
                    break;
                case 2001:
                    // The photo file was fixed before the camera launched, so scaling and
                    // uploading start from that path, or from its stored copy when the field was
                    // not restored.
                    String filePath = mCurrentPicFile != null ? mCurrentPicFile.getPath() : CacheManager.getInstance().getDataFromSp("mCurrentPicFile");
                    if (filePath != null) {
                        dealCameraPic(filePath);
                    }
                    break;
                // 从相册选择图片后返回
                case 2002:
                    setResult(RESULT_OK);
                    loadData();
                    break;
                case 2003:
                    // Request code 2003 comes from intoEditRemark.
                    editRemark(data.getStringExtra("remark"));
                    break;
                case 5200:
                    // Resets the icon that dealCameraPic switched to the have-picture version.
                    takePic.setImageResource(R.drawable.ic_tally_camera);
                    setResult(RESULT_OK);
                    loadData();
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
     * Path of the scaled photo. It is written in doInBackground and read by add() from
     * onPostExecute; AsyncTask makes the background write visible there.
     */
    public String fileUri;

    /**
     * Runs scalePhoto on a background thread, then on the main thread switches the icon and starts
     * the upload, so add() always sees the scaled path.
     */
    public void dealCameraPic(String path) {
        ProgressDialogUtil.show(this, "图片处理中");
        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                fileUri = ImageUtil.scalePhoto(params[0]);
                // The result goes into fileUri, so the task's own return value is unused.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // The icon changes before the upload, whatever add() later reports.
                takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                ProgressDialogUtil.hide();
                add();
                super.onPostExecute(result);
            }

        }.execute(path);

    }

    /**
     * The pic value returned by a successful upload, which editPic sends as attachmentPath.
     */
    public String picParam;

    /**
     * Uploads fileUri and handles the answer on a Handler created on the calling thread, the main
     * thread when reached from onPostExecute. Only arg1 200 together with arg2 9999 counts as
     * success; the pic string then drives editPic, and anything else shows a failure toast.
     */
    public void add() {
        ProgressDialogUtil.show(this, "图片上传中...");
        // The annotation silences lint's warning about a non-static Handler subclass holding the
        // activity.
        @SuppressLint("HandlerLeak") Handler imageHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JsonObject response = (JsonObject) msg.obj;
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
        UpLoadManager.getInstance().uploadPic(1, "https://upload.example/mobile/global/pic!upload.do", fileUri, imageHandle);
    }

    void editPic() {
        ProgressDialogUtil.show(this, "正在编辑图片");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("podoId", podoId + "");
        // A null picParam is sent as an empty attachmentPath rather than a null value.
        postParams.put("attachmentPath", picParam == null ? "" : picParam);
        NetManager.getInstance()
                .requestOperate(postParams, "/mobile/scm/podo!updateAttach.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }

                });
    }

    /**
     * Refuses a null or empty id with a toast and sends nothing; a real id is posted to
     * updatePayee.
     */
    void editPayee(String payeeId) {
        if (TextUtils.isEmpty(payeeId)) {
            ToastUtil.toast("不能修改为相同往来单位");
        } else {
            ProgressDialogUtil.show(this, "正在修改往来单位");
            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("podoId", podoId + "");
            postParams.put("payeeId", payeeId);
            NetManager.getInstance()
                    .requestOperate(postParams, "/mobile/scm/podo!updatePayee.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                        @Override
                        public void success(BaseData<String> requestData) {
                            ToastUtil.toast(requestData.getReturnMsg());
                            setResult(RESULT_OK);
                            loadData();
                        }

                    });
        }
    }

    /**
     * Posts staffId, null included, to updateStaff.
     */
    void editStaff(String staffId) {
        ProgressDialogUtil.show(this, "正在修改职员");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("podoId", podoId + "");
        postParams.put("staffId", staffId);
        NetManager.getInstance()
                .requestOperate(postParams, "/mobile/scm/podo!updateStaff.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }

                });
    }

    /**
     * Posts projectId, null included, to updateProject.
     */
    void editProject(String projectId) {
        ProgressDialogUtil.show(this, "正在修改项目");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("podoId", podoId + "");
        postParams.put("projectId", projectId);
        NetManager.getInstance()
                .requestOperate(postParams, "/mobile/scm/podo!updateProject.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }

                });
    }

    /**
     * Posts branchId, null included, to updateBranch.
     */
    void editBranch(String branchId) {
        ProgressDialogUtil.show(this, "正在修改部门");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("podoId", podoId + "");
        postParams.put("branchId", branchId);
        NetManager.getInstance()
                .requestOperate(postParams, "/mobile/scm/podo!updateBranch.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }

                });
    }

    /**
     * Posts the remark text from the editor; etRemark is not updated here, so the field shows the
     * change only if loadData refreshes it.
     */
    void editRemark(String remark) {
        ProgressDialogUtil.show(this, "正在修改备注");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("podoId", podoId + "");
        postParams.put("remark", remark);
        NetManager.getInstance()
                .requestOperate(postParams, "/mobile/scm/podo!updateRemark.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }

                });
    }

    /**
     * Called with the subject id from the account picker. The branch below picks both the
     * parameter name and the endpoint, so the same id may be sent as either.
     */
    void editAccount(String accountID) {
        ProgressDialogUtil.show(this, "正在修改账户");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("podoId", podoId + "");
        String url = null;
        // Podo types 4 and 2 send the id as accountId to updateAccount. Types 1 and 3 send it as
        // categoryId to updateCategory. No other type sets a url.
        if (mPodoDetail.getPodo().getPodoType() == 4) {
            postParams.put("accountId", accountID);
            url = "/mobile/scm/podo!updateAccount.do";
        } else if (mPodoDetail.getPodo().getPodoType() == 1) {
            url = "/mobile/scm/podo!updateCategory.do";
            postParams.put("categoryId", accountID);
        } else if (mPodoDetail.getPodo().getPodoType() == 2) {
            url = "/mobile/scm/podo!updateAccount.do";
            postParams.put("accountId", accountID);
        } else if (mPodoDetail.getPodo().getPodoType() == 3) {
            postParams.put("categoryId", accountID);
            url = "/mobile/scm/podo!updateCategory.do";
        }
        NetManager.getInstance()
                .requestOperate(postParams, url, 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }

                });
    }

    /**
     * Consumes every touch by returning true, so the EditText never handles touches itself, and
     * the editor opens only on ACTION_UP, once per tap. In isHasAudit mode, the read-only message
     * is shown for each event of the gesture, down and up included.
     */
    @OnTouch({R.id.edit_text_remark})
    boolean intoEditRemark(View v, MotionEvent event) {
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
                return true;
            }
            // Type 9 skips the switch, but the touch is still consumed.
            if (mPodoDetail.getPodo().getPodoType() != 9)
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {

                            Intent intent = new Intent(this, RemarkEditActivity.class);
                            // The current text seeds the editor, and its result returns as code
                            // 2003.
                            intent.putExtra("remark", etRemark.getText().toString());
                            startActivityForResult(intent, 2003);
                        }
                        break;
                }
        }
        return true;
    }

}
