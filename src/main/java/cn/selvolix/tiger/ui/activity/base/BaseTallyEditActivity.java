/*
 * Lets a user change one existing journal piece by piece: amount, trade date, payee, staff,
 * project, branch, remark and attached picture, or delete it. Each field update posts journalId
 * and one value to a journal endpoint through NetManager while a progress dialog shows. On success
 * it toasts the server message, sets RESULT_OK and calls loadData. Selection screens report back
 * through onActivityResult, where the request code picks the update method. Picture changes run as
 * a chain: scaling in an AsyncTask, upload through UpLoadManager, then editPic with the returned
 * pic value. Most handlers do nothing when mJustAudit or isHasAudit is set, and check
 * AuthorityManager before acting.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.business.UpLoadManager;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.exin.PicTakeDetailEditActivity;
import cn.selvolix.tiger.ui.activity.global.RemarkEditActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.Calculator;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 记账界面
 */
public class BaseTallyEditActivity extends BaseTallyEditAuthorityActivity {

    /**
     * 备注
     */
    @Bind(R.id.edit_text_remark)
    public EditText remark;
    /**
     * 日历控件判断控制
     */

    private boolean datepicka = true;

    /**
     * The calculator fragment goes into R.id.container_calculator, so it is added only after
     * super.setContent has set up the layout. loadData then fills the screen.
     */
    @Override
    protected void setContent(int id) {
        super.setContent(id);
        addCalculatorNotShow();
        loadData();
    }

    /**
     * The calculator's onClose writes this value back into tvMoney. It is read here but never
     * assigned in this class, so it must be set before the calculator closes.
     */
    public Double amount;

    /**
     * Creates the calculator in a hidden state and routes both of its listeners into tvMoney. Only
     * the edit-mode callback sends anything to the server.
     */
    @Override
    public void addCalculatorNotShow() {
        calculator = Calculator.newInstance(true);
        calculator.setmFragmentManager(getSupportFragmentManager());
        // Live and final results only change the tvMoney text. Nothing is sent until onEdit fires.
        calculator.setOnCalculateListener(new Calculator.onCalculateListener() {
            @Override
            public void initial() {
                if (calculator != null) {
                    calculator.initNumberBuffer();
                }
            }

            @Override
            public void onDisplay(String display, Double result) {
                tvMoney.setText(display);
            }

            @Override
            public void onResult(Double result, String display) {
                tvMoney.setText(display);
            }
        });
        calculator.setOnEditModeCalculateListener(new Calculator.onEditCalculateListener() {
            @Override
            public void onEdit() {
                // Commas from the formatted display are stripped so the server gets a plain
                // number, e.g. "1,234.50" is sent as "1234.50".
                editAmount(tvMoney.getText().toString().replace(",", ""));
            }

            @Override
            public void onClose() {
                tvMoney.setText(FmtUtil.fmtNumber(amount));//恢复初始值
                calculator.initNumberBuffer(); //将按键输的值清空
            }
        });
        // hide() attaches the fragment but keeps it off screen until something shows it.
        getSupportFragmentManager().beginTransaction().replace(R.id
                .container_calculator, calculator).hide(calculator).commit();
    }

    /**
     * Sends a new amount for this journal. setResult(RESULT_OK) on success tells the calling
     * screen that the journal changed, and loadData refreshes this one.
     */
    void editAmount(String amount) {
        // Negative amounts are rejected only when the account's subject type is "21" or "6". For
        // other types, or when the detail or account is null, a value like "-50" is sent as is.
        if (mJournalDetail != null && mJournalDetail.getAccount() != null &&
                ("21".equals(mJournalDetail.getAccount().getSubjectType()) ||
                        "6".equals(mJournalDetail.getAccount().getSubjectType()))
                ) {
            if (Double.parseDouble(amount) < 0) {
                ToastUtil.toast("修改金额不能为负数");
                return;
            }
        }
        ProgressDialogUtil.show(this, "正在修改金额");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("journalId", journalId + "");
        postParams.put("amount", amount);
        postParams.put("includeRelations", "false");
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal!updateAmount" +
                ".do", 2, "Entry,Voucher", String.class, new
                ResponseListener<String>() {

                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }
                });
    }

    /**
     * 上传照片
     */
    @Override
    @OnClick(R.id.take_pic)
    public void takePic() {
        // In audit mode, or after audit, the picture screen opens only when the journal has files,
        // always with mJustAudit true and without waiting for a result. With no files nothing
        // happens.
        if (mJustAudit || isHasAudit) {
            if (mJournalDetail.getJournal().getFileNum() > 0) {
                Intent intent = new Intent(BaseTallyEditActivity.this,
                        PicTakeDetailEditActivity.class);
                intent.putExtra("journalId", journalId);
                intent.putExtra("mJustAudit", true);
                startActivity(intent);
            }
        } else {
            // With no files and FIN_EDIT authority, the dialog index picks the source: 0 runs
            // takePicFromCamera and 1 runs takePicFromLocal.
            if (mJournalDetail.getJournal().getFileNum() == 0) {
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT,
                        this)) {
                    String[] items = {"照相", "从相册取出"};
                    new AlertDialog.Builder(this).setTitle("选择方式").setItems
                            (items, new DialogInterface
                                    .OnClickListener() {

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
                // Existing files open in the picture editor under request code 5200. When that
                // result comes back, onActivityResult resets the camera icon and reloads.
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY,
                        this)) {
                    Intent intent = new Intent(BaseTallyEditActivity.this,
                            PicTakeDetailEditActivity.class);
                    intent.putExtra("journalId", journalId);
                    intent.putExtra("mJustAudit", mJustAudit);
                    startActivityForResult(intent, 5200);
                }
            }
        }
    }

    /**
     * 日期
     */
    @Override
    @OnClick(R.id.tv_date)
    void pickDate() {
        // In audit mode a tap does nothing. After audit it shows only the read-only toast.
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            } else {
                // Unlike takePic's check, this authority check also passes the journal's writer
                // id.
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, mJournalDetail.getJournal()
                        .getWriterId(), this)) {
                    DatePickerUtil.showDatePicker(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            //解决日历回调函数调用2次问题
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                                // On API 19 and below the flag flips on every callback. Starting
                                // from true, the first call makes it false and returns, and the
                                // second makes it true and proceeds. On newer APIs it stays true
                                // and every callback proceeds.
                                datepicka = !datepicka;
                            }
                            if (!datepicka) return;
                            if (tvDate == null) return;
                            Calendar date = Calendar.getInstance();
                            // DatePicker months are zero-based like Calendar's, so month passes
                            // straight through, e.g. 2 gives March. Only the formatted date is
                            // used, so the time of day kept by set is ignored.
                            date.set(year, month, day);
                            tvDate.setText(DateUtil.fmtDate(date.getTime(), "yyyy-MM-dd"));
                            // The displayed yyyy-MM-dd text itself is sent, so the server receives
                            // exactly what the user sees.
                            editDate(tvDate.getText().toString());
                        }
                    });

                }
            }
        }
    }

    void editDate(String tradeTime) {
        // Same request shape as editAmount, with tradeTime as the single field.
        ProgressDialogUtil.show(this, "正在修改日期");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("journalId", journalId + "");
        postParams.put("tradeTime", tradeTime);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal" +
                "!updateTradeTime.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>
                () {

            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast(requestData.getReturnMsg());
                setResult(RESULT_OK);
                loadData();
            }
        });
    }

    /**
     * 修改对方
     */
    void editPayee(String payeeId) {
        // A null payeeId goes into the map as is. onActivityResult passes null when the picker
        // returns no payee.
        ProgressDialogUtil.show(this, "正在修改对方");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("journalId", journalId + "");
        postParams.put("payeeId", payeeId);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal" +
                "!updatePayee.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>
                () {

            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast(requestData.getReturnMsg());
                setResult(RESULT_OK);
                loadData();
            }
        });
    }

    /**
     * 修改职员
     */
    public void editStaff(String staffId) {
        // Public, unlike the other updaters, but it follows the same pattern with staffId, which
        // is null when no staff was picked.
        ProgressDialogUtil.show(this, "正在修改职员");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("journalId", journalId + "");
        postParams.put("staffId", staffId);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal" +
                "!updateStaff.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>
                () {

            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast(requestData.getReturnMsg());
                setResult(RESULT_OK);
                loadData();
            }
        });
    }

    /**
     * 修改项目
     */
    void editProject(String projectId) {
        // Same pattern with projectId, null when the picker returned no project.
        ProgressDialogUtil.show(this, "正在修改项目");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("journalId", journalId + "");
        postParams.put("projectId", projectId);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal" +
                "!updateProject.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>
                () {

            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast(requestData.getReturnMsg());
                setResult(RESULT_OK);
                loadData();
            }
        });
    }

    /**
     * 修改部门
     */
    void editBranch(String branchId) {
        // Same pattern with branchId, null when the picker returned no branch.
        ProgressDialogUtil.show(this, "正在修改部门");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("journalId", journalId + "");
        postParams.put("branchId", branchId);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal" +
                "!updateBranch.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>
                () {

            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast(requestData.getReturnMsg());
                setResult(RESULT_OK);
                loadData();
            }
        });
    }

    /**
     * 修改图片
     */
    void editPic() {
        ProgressDialogUtil.show(this, "正在编辑图片");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("journalId", journalId + "");
        // A missing picParam is sent as an empty string rather than null.
        postParams.put("pic", picParam == null ? "" : picParam);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal" +
                        "!updatePic.do", 2, "Entry,Voucher", String.class,
                new ResponseListener<String>() {

                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }
                }
        );
    }

    @Override
    public void dealCameraPic(String path) {
        ProgressDialogUtil.show(this, "图片处理中");
        // Scaling runs off the main thread. The scaled path is stored in the shared fileUri field
        // that add() uploads, so add runs from onPostExecute, after doInBackground has set it.
        new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... params) {
                // The task returns null, and the scaled path travels only through fileUri.
                fileUri = ImageUtil.scalePhoto(params[0]);
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // The dialog is hidden before add(), which opens its own upload dialog.
                takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                ProgressDialogUtil.hide();
                BaseTallyEditActivity.this.add();
                super.onPostExecute(result);
            }

        }.execute(path);
    }

    @Override
    public void dealLocalPic(Uri path) {
        ProgressDialogUtil.show(this, "图片处理中");
        new AsyncTask<Uri, Integer, String>() {

            @Override
            protected String doInBackground(Uri... params) {
                fileUri = ImageUtil.scalePhoto(BaseTallyEditActivity.this, params[0]);
                return fileUri;
            }

            @Override
            protected void onPostExecute(String fileUri) {
                // A null scaled path ends the chain here with a toast, so no upload starts.
                if (fileUri == null) {
                    ToastUtil.toast("图片处理出现了点问题,请重试...");
                } else {
                    takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                    BaseTallyEditActivity.this.add();
                }
                ProgressDialogUtil.hide();
                super.onPostExecute(fileUri);
            }
        }.execute(path);
    }

    @Override
    public void add() {
        ProgressDialogUtil.show(this, "图片上传中...");
        // The no-argument Handler binds to the calling thread's Looper. add runs from
        // onPostExecute, so handleMessage runs on the main thread and can touch the dialog and
        // toasts. The upload result arrives as a JsonObject in msg.obj.
        Handler imageHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JsonObject response = (JsonObject) msg.obj;
                // Success requires arg1 of 200 together with arg2 of 9999. Only then is the "pic"
                // field stored in picParam and editPic called to attach it to the journal.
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
        // fileUri must already hold the scaled image path set by dealCameraPic or dealLocalPic.
        UpLoadManager.getInstance().uploadPic(1, "https://app.example/mobile/global/pic!upload.do", fileUri,
                imageHandle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK skips every case and goes to the parent handler.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    // 2001 scales and uploads the file at mCurrentPicFile. If that field is null,
                    // nothing happens.
                    if (mCurrentPicFile != null) {
                        dealCameraPic(mCurrentPicFile.getPath());
                    }
                    break;
                case 1230:
                    // The picked object is stored in its shared field before the update. A null
                    // extra sends a null id, otherwise the id is sent as text, e.g. party id 37
                    // becomes "37". Staff, project and branch below follow the same pattern.
                    payee = (PayeeList.Payee) data.getSerializableExtra("payee");
                    if (payee == null) {
                        editPayee(null);
                    } else {
                        editPayee(payee.getPartyId() + "");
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
                case 1250:
                    project = (ProjectList.Project) data.getSerializableExtra("project");
                    if (project == null) {
                        editProject(null);
                    } else {
                        editProject(project.getProjectId() + "");
                    }
                    break;
                case 2003:
                    // 2003 is the request code intoEditRemark uses, and the returned remark is
                    // sent unchanged.
                    editRemark(data.getStringExtra("remark"));
                    break;
                case 2002:
                    // 2002 sends no request. It only marks the result and reloads.
                    setResult(RESULT_OK);
                    loadData();
                    break;
                //图片编辑返回后，恢复为无图片的相机图标
                case 5200:
                    takePic.setImageResource(R.drawable.ic_tally_camera);
                    // The pic count is reset before loadData, so the local detail matches the
                    // no-picture icon until new data arrives.
                    mJournalDetail.getJournal().setPicNum(0);
                    setResult(RESULT_OK);
                    loadData();
                    break;
                case 1240:
                    branch = (BranchList.Branch) data.getSerializableExtra("branch");
                    if (branch == null) {
                        editBranch(null);
                    } else {
                        editBranch(branch.getBranchId() + "");
                    }
                    break;
                default:
                    // Any other code with RESULT_OK also goes to the parent handler.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    void editRemark(String remark) {
        // remark is null when the result carried no "remark" extra, and it is put into the map as
        // is.
        ProgressDialogUtil.show(this, "正在修改备注");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("journalId", journalId + "");
        postParams.put("remark", remark);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal" +
                        "!updateRemark.do", 2, "Entry,Voucher", String.class,
                new ResponseListener<String>() {

                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }
                }
        );
    }

    /**
     * 加载数据，由子类实现
     */
    public void loadData(){

    }

    /**
     * 删除
     */
    @OnClick(R.id.btn_delete)
    void delete() {
        // In audit mode this does nothing. After audit it shows the read-only toast. A null detail
        // or journal, or missing FIN_DELETE authority, skips deletion silently.
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            } else {
                if (mJournalDetail != null && mJournalDetail.getJournal() != null && AuthorityManager.getInstance().isHasAuthority(Constants.FIN_DELETE, mJournalDetail
                        .getJournal().getWriterId(), this)) {
                    DialogUtil.show(this, "温馨提示", "确认删除？删除后不可恢复！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request runs only from the dialog's confirm button. On success
                            // the screen finishes instead of reloading, since the journal no
                            // longer exists.
                            ProgressDialogUtil.show(BaseTallyEditActivity.this, "正在删除");
                            Map<String, String> postParams = new HashMap<String, String>();
                            postParams.put("journalId", journalId + "");
                            NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal!delete.do", 2, "Entry,Voucher", String.class,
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
    }

    /**
     * 添加备注
     */
    @OnTouch(R.id.edit_text_remark)
    boolean intoEditRemark(View view, MotionEvent event) {
        // Returning true consumes the touch so the EditText does not handle it itself. Returning
        // false lets its normal behavior run.
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
                return true;
            } else {
                // Only ACTION_UP opens the remark editor, so one tap launches it once. Down and
                // move events are consumed without action.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, mJournalDetail
                                .getJournal().getWriterId(), this)) {
                            Intent intent = new Intent(this, RemarkEditActivity.class);
                            // etRemark's current text seeds the editor, and the edited remark
                            // returns under request code 2003.
                            intent.putExtra("remark", etRemark.getText().toString());
                            startActivityForResult(intent, 2003);
                        } else {
                            // Without authority on ACTION_UP, the touch is passed on to the
                            // EditText.
                            return false;
                        }
                        break;
                }
                return true;
            }
        }
        // In audit mode the touch is never consumed.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so this class contributes no menu entries.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
