package cn.selvolix.tiger.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen for viewing or editing a saved opening balance (action type 0). Each change is sent to
 * the server at once, like TransferEditActivity.
 */
public class BeginningEditActivity extends BaseTallyEditActivity {

    @Bind(R.id.tv_account)
    public TextView tvAccount;
    @Bind(R.id.layout_save)
    LinearLayout mlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_beginning_edit);
        setTitle("期初余额");
        mJustAudit = getIntent().getBooleanExtra("justAudit", false);
        isHasAudit = getIntent().getBooleanExtra("isHasAudit", false);

        // While auditing, or once the entry is audited, the save bar is hidden and the remark
        // cannot take focus, so the screen is read only.
        if (mJustAudit || isHasAudit) {
            mlayout.setVisibility(View.GONE);
            remark.setFocusableInTouchMode(false);
        }
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            } else if (mJournalDetail == null || mJournalDetail.getJournal() == null ||
                    AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, mJournalDetail.getJournal().getWriterId(), this)) {
                Intent intent = new Intent(this, PickAccountActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 1210);
            }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1210) {
            SubjectList.Subject account = (SubjectList.Subject) data.getSerializableExtra("account");
            editAccount("" + account.getSubjectId());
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
                if (mJournalDetail.getAccount() != null) {
                    tvAccount.setText(mJournalDetail.getAccount().getSubjectName());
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
