package cn.selvolix.tiger.ui.activity.exin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.ui.activity.global.PickCategoryActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen for viewing or editing a saved income or expense (action type 1, 2, or 21 for an
 * amortised expense). Each change is sent to the server at once, like TransferEditActivity.
 */
public class ExpenseIncomeEditActivity extends BaseTallyEditActivity {

    @Bind(R.id.tv_account)
    public TextView tvAccount;
    @Bind(R.id.tv_category)
    public TextView tvCategory;
    @Bind(R.id.layout_deferred)
    RelativeLayout mLayoutDeferred;
    @Bind(R.id.tv_deferred_des)
    TextView tvDeferred;
    @Bind(R.id.layout_save)
    LinearLayout mlayout;

    /**
     * 1 收入, 2 支出; set from the loaded journal's action type.
     */
    private int exinType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_expense_income_edit);
        mJustAudit = getIntent().getBooleanExtra("justAudit", false);
        isHasAudit = getIntent().getBooleanExtra("isHasAudit", false);

        // While auditing, or once the entry is audited, the save bar is hidden and the remark
        // cannot take focus, so the screen is read only.
        if (mJustAudit || isHasAudit) {
            mlayout.setVisibility(View.GONE);
            remark.setFocusableInTouchMode(false);
        }
    }

    /**
     * Same rules as the other edit screens: nothing while auditing, a read-only toast once
     * audited, and FIN_EDIT for the journal's writer.
     */
    private boolean canEdit() {
        if (mJustAudit) {
            return false;
        }
        if (isHasAudit) {
            ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            return false;
        }
        return mJournalDetail == null || mJournalDetail.getJournal() == null ||
                AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, mJournalDetail.getJournal().getWriterId(), this);
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        if (canEdit()) {
            Intent intent = new Intent(this, PickAccountActivity.class);
            intent.putExtra("type", exinType);
            startActivityForResult(intent, 1210);
        }
    }

    @OnClick(R.id.layout_category)
    void intoPickCategory() {
        if (canEdit()) {
            Intent intent = new Intent(this, PickCategoryActivity.class);
            intent.putExtra("categoryType", exinType);
            startActivityForResult(intent, 1220);
        }
    }

    @OnClick(R.id.layout_deferred)
    void intoEditMonths() {
        if (canEdit()) {
            Intent intent = new Intent(this, DeferredEditActivity.class);
            intent.putExtra("remark", mJournalDetail.getMonths());
            startActivityForResult(intent, 2004);
        }
    }

    void editAccount(String accountId) {
        ProgressDialogUtil.show(this, "正在修改账户");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("journalId", "" + journalId);
        postParams.put("accountId", accountId);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal!updateAccount.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast(requestData.getReturnMsg());
                setResult(RESULT_OK);
                loadData();
            }
        });
    }

    void editCategory(String categoryId) {
        ProgressDialogUtil.show(this, "正在修改类别");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("journalId", "" + journalId);
        postParams.put("categoryId", categoryId);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal!updateCategory.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast(requestData.getReturnMsg());
                setResult(RESULT_OK);
                loadData();
            }
        });
    }

    void editMonths(String months) {
        ProgressDialogUtil.show(this, "正在修改摊销月份");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("journalId", "" + journalId);
        postParams.put("months", months);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal!updateMonths.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1210:
                    SubjectList.Subject account = (SubjectList.Subject) data.getSerializableExtra("account");
                    editAccount("" + account.getSubjectId());
                    break;
                case 1220:
                    SubjectList.Subject category = (SubjectList.Subject) data.getSerializableExtra("category");
                    if (category != null) {
                        editCategory("" + category.getSubjectId());
                    }
                    break;
                case 2004:
                    editMonths(data.getStringExtra("remark"));
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadData() {
        ProgressDialogUtil.show(this, "正在查询");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("journalId", "" + journalId);
        NetManager.getInstance().request(paramsMap, "/mobile/global/journal!get.do", 2, JournalDetail.class, new ResponseListener<JournalDetail>() {
            @Override
            public void success(BaseData<JournalDetail> requestData) {
                mJournalDetail = requestData.getT();

                if ("1".equals(mJournalDetail.getJournal().getActionType())) {
                    exinType = 1;
                    setTitle("收入");
                    tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
                } else {
                    exinType = 2;
                    setTitle("支出");
                    tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                }
                if (mJournalDetail.getAccount() != null) {
                    tvAccount.setText(mJournalDetail.getAccount().getSubjectName());
                }
                if (mJournalDetail.getCategory() != null) {
                    tvCategory.setText(mJournalDetail.getCategory().getSubjectName());
                }
                // 摊销月份只对已摊销的支出显示
                String months = mJournalDetail.getMonths();
                if (exinType == 2 && !TextUtils.isEmpty(months) && !"0".equals(months)) {
                    mLayoutDeferred.setVisibility(View.VISIBLE);
                    tvDeferred.setText(months + "  个月");
                } else {
                    mLayoutDeferred.setVisibility(View.GONE);
                }
                if (mJournalDetail.getPayee() != null) {
                    payee = mJournalDetail.getPayee();
                    tvPayee.setText(mJournalDetail.getPayee().getPartyName());
                }
                if (mJournalDetail.getStaff() != null) {
                    staff = mJournalDetail.getStaff();
                    tvStaff.setText(mJournalDetail.getStaff().getPartyName());
                }
                if (mJournalDetail.getBranch() != null) {
                    branch = mJournalDetail.getBranch();
                    tvBranch.setText(mJournalDetail.getBranch().getBranchName());
                }
                if (mJournalDetail.getProject() != null) {
                    project = mJournalDetail.getProject();
                    tvProject.setText(mJournalDetail.getProject().getProjectName());
                }

                etRemark.setText(mJournalDetail.getJournal().getRemark());
                tvDate.setText(mJournalDetail.getJournal().getTradeTime().substring(0, 10));
                if (mJournalDetail.getJournal().getPicNum() > 0) {
                    takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                }
                fileUri = mJournalDetail.getJournal().getPic();

                calculator.initNumberBuffer();
                amount = mJournalDetail.getJournal().getAmount();
                tvMoney.setText(FmtUtil.fmtNumber(Double.valueOf(mJournalDetail.getJournal().getAmount())));
            }
        });
    }
}
