/*
 * Shows one advance-receipt-to-income or advance-payment-to-expense journal for viewing or
 * editing, reusing the receivable/payable edit layout. onCreate reads the action type and the two
 * audit flags from the intent and hides the controls that do not apply. loadData fetches the
 * journal by journalId and fills the base class's shared views and fields. Only the category and
 * the amortisation months can be changed here. Each row opens a picker for result,
 * onActivityResult sends the choice to the server, and a successful update sets RESULT_OK and
 * reloads the journal.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.JournalDetail;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTallyEditActivity;
import cn.selvolix.tiger.ui.activity.exin.DeferredEditActivity;
import cn.selvolix.tiger.ui.activity.global.PickCategoryActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 预收转收入（actionType "15"）/预付转支出（actionType "16"）编辑，布局同 ArApEditActivity
 */
public class AdvToExPrePayToInEditActivity extends BaseTallyEditActivity {
    @Bind(R.id.tv_account)
    TextView tvAccount;//收入或支出类别
    @Bind(R.id.layout_save)
    LinearLayout mLayout;
    @Bind(R.id.layout_payee)
    RelativeLayout mLayoutPayee;
    @Bind(R.id.layout_deferred)
    LinearLayout mLayoutDeferred;
    @Bind(R.id.et_deferred)
    EditText etDeferred;
    @Bind(R.id.tv_deferred_des)
    TextView tvDeffered;

    /**
     * Kept as the intent string. Only "16" is tested for, so any other value, null included, is
     * handled as advance receipt to income.
     */
    String actionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_ar_ap_edit);

        actionType = getIntent().getStringExtra("actionType");
        // Audit-only mode drops the edit prefix from the title, makes the category and months rows
        // ignore taps, and stops the failReason toast.
        mJustAudit = getIntent().getBooleanExtra("justAudit", false);
        isHasAudit = getIntent().getBooleanExtra("isHasAudit", false);

        // The payee appears only in the title set by loadData, so its row is hidden.
        mLayoutPayee.setVisibility(View.GONE);
        // Not focusable, so the months text can only change through DeferredEditActivity and
        // editMonths.
        etDeferred.setFocusable(false);
        // 只有预付转支出有摊销月份
        if (!"16".equals(actionType)) {
            mLayoutDeferred.setVisibility(View.GONE);
            tvDeffered.setVisibility(View.GONE);
        }
        // Either flag hides the save bar and stops the remark from taking focus on touch.
        if (mJustAudit || isHasAudit) {
            mLayout.setVisibility(View.GONE);
            remark.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void loadData() {
        ProgressDialogUtil.show(this, "正在查询");

        Map<String, String> p = new HashMap<>();
        p.put("journalId", journalId + "");

        NetManager.getInstance().request(p,
                "/mobile/global/journal!get.do", 2, JournalDetail.class, new ResponseListener<JournalDetail>() {
                    @Override
                    public void success(BaseData<JournalDetail> requestData) {
                        mJournalDetail = requestData.getT();

                        // An editStatus of "0" shows the server's failReason, except in audit-only
                        // mode. It also locks the remark even when the audit flags left it
                        // editable.
                        if ("0".equals(mJournalDetail.getEditStatus())) {
                            if (!mJustAudit) {
                                ToastUtil.toast(mJournalDetail.getFailReason());
                            }
                            remark.setFocusableInTouchMode(false);
                        }

                        if (mJournalDetail.getCategory() != null) {
                            tvAccount.setText(mJournalDetail.getCategory().getSubjectName());
                        }
                        if (mJournalDetail.getStaff() != null) {
                            tvStaff.setText(mJournalDetail.getStaff().getPartyName());
                        }
                        if (mJournalDetail.getBranch() != null) {
                            tvBranch.setText(mJournalDetail.getBranch().getBranchName());
                        }
                        if (mJournalDetail.getProject() != null) {
                            tvProject.setText(mJournalDetail.getProject().getProjectName());
                        }
                        etRemark.setText(mJournalDetail.getJournal().getRemark());
                        tvDate.setText(mJournalDetail.getJournal().getTradeTime().substring(0, 10));
                        if (mJournalDetail.getJournal().getPicNum() > 0) {
                            takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                        }
                        // These are stored in base-class fields as well as shown, so later
                        // base-class code works with the loaded values.
                        fileUri = mJournalDetail.getJournal().getPic();
                        amount = mJournalDetail.getJournal().getAmount();
                        tvMoney.setText(FmtUtil.fmtNumber(mJournalDetail.getJournal().getAmount()));
                        // getMonths fills the months text even for "15", where onCreate has hidden
                        // that row.
                        etDeferred.setText(mJournalDetail.getMonths());

                        // A missing payee gives an empty name. For example, actionType "16" with
                        // no payee, outside audit-only mode, yields the title 编辑预付转支出-.
                        String payeeName = mJournalDetail.getPayee() == null ? "" : mJournalDetail.getPayee().getPartyName();
                        String prefix = mJustAudit ? "" : "编辑";
                        if ("16".equals(actionType)) {
                            setTitle(prefix + "预付转支出-" + payeeName);
                            tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                        } else {
                            setTitle(prefix + "预收转收入-" + payeeName);
                            tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
                        }

                        // Called last, once amount holds the loaded journal's value.
                        calculator.initNumberBuffer();
                    }
                });
    }

    /**
     * 修改类别，与 ArApEditActivity 修改账户相同的只读和权限规则
     */
    @OnClick(R.id.layout_account)
    void intoPickCategory() {
        // In audit-only mode the tap does nothing. An audited journal only shows the read-only
        // toast.
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            } else if (mJournalDetail != null && AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, mJournalDetail.getJournal().getWriterId(), this)) {
                Intent intent = new Intent(this, PickCategoryActivity.class);
                // 预付转支出选支出类别，预收转收入选收入类别
                intent.putExtra("categoryType", "16".equals(actionType) ? 2 : 1);
                // Request code 1220 is matched in onActivityResult, which passes the picked
                // subject's id to editCategory.
                startActivityForResult(intent, 1220);
            }
        }
    }

    @OnClick(R.id.layout_deferred)
    void intoDeferred() {
        // Same gating as the category row: no action in audit-only mode, a toast once audited, and
        // an authority check against the loaded journal's writer.
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            } else if (mJournalDetail != null && AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, mJournalDetail.getJournal().getWriterId(), this)) {
                Intent intent = new Intent(this, DeferredEditActivity.class);
                // The current months text goes out under the key remark, and onActivityResult
                // reads the new value back under the same key.
                intent.putExtra("remark", etDeferred.getText().toString());
                startActivityForResult(intent, 2004);
            }
        }
    }

    /**
     * Posts the new category for this journalId. On success it toasts the server message and sets
     * RESULT_OK so the opener, such as ArApPayeeItemActivity with request code 1, learns of the
     * change. loadData then refreshes this screen.
     */
    void editCategory(String categoryId) {
        ProgressDialogUtil.show(this, "正在修改类别");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("journalId", journalId + "");
        postParams.put("categoryId", categoryId);
        NetManager.getInstance().requestOperate(postParams,
                "/mobile/global/journal!updateCategory.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }
                });
    }

    /**
     * Same flow as editCategory, but it posts the months string for this journal.
     */
    void editMonths(String months) {
        ProgressDialogUtil.show(this, "正在修改摊销月份");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("journalId", journalId + "");
        postParams.put("months", months);
        NetManager.getInstance().requestOperate(postParams,
                "/mobile/global/journal!updateMonths.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        loadData();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker (resultCode not RESULT_OK) falls through to the base class along with
        // every other request code.
        if (resultCode == RESULT_OK && requestCode == 1220) {
            SubjectList.Subject category = (SubjectList.Subject) data.getSerializableExtra("category");
            editCategory(category.getSubjectId() + "");
        } else if (resultCode == RESULT_OK && requestCode == 2004) {
            editMonths(data.getStringExtra("remark"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
