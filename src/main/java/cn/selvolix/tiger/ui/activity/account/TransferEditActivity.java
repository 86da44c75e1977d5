/*
 * Shows an existing transfer journal and lets the user change its outgoing or incoming account.
 * onCreate reads the justAudit and isHasAudit extras, and when either is set it hides the save
 * layout and stops the remark field taking focus. Each account row opens PickAccountActivity with
 * request code 1270 or 1280, unless the screen is in audit mode, the journal is already audited,
 * or the user lacks FIN_EDIT authority over the journal's writer. A picked account goes straight
 * to editAccount or editCategory, and each of these sets RESULT_OK and calls loadData to refresh
 * the screen.
 */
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

public class TransferEditActivity extends BaseTallyEditActivity {

    @Bind(R.id.tv_account_out)
    public TextView tvAccountOut;
    @Bind(R.id.tv_account_in)
    public TextView tvAccountIn;
    @Bind(R.id.layout_save)
    LinearLayout mlayout;


    /**
     * editActivity需隐藏保存按钮和EditText获取焦点
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_transfer_edit);
        //对审核标志赋值
        mJustAudit = getIntent().getBooleanExtra("justAudit", false);
        //判断流水是否已审核
        isHasAudit = getIntent().getBooleanExtra("isHasAudit", false);

        if (mJustAudit || isHasAudit) {
            // Hiding layout_save removes the save controls when the journal can only be viewed.
            mlayout.setVisibility(View.GONE);
            remark.setFocusableInTouchMode(false);
        }
    }

    @OnClick(R.id.layout_account_out)
    void intoPickAccountOut() {
        //审核中不能编辑  已审核状态不能编辑
        if (!mJustAudit) {
            // Checks run in order: audit mode does nothing, an audited journal shows a read-only
            // toast, and the authority check applies only once mJournalDetail and its journal have
            // loaded; until then the picker opens.
            if (isHasAudit) {
                //已审核状态不能编辑
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            } else if (mJournalDetail != null && mJournalDetail.getJournal() != null &&
                    !AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, mJournalDetail.getJournal().getWriterId(), this)) {
                return;
            } else {
                Intent intent = new Intent(this, PickAccountActivity.class);
                startActivityForResult(intent, 1270);
            }
        }


    }

    @OnClick(R.id.layout_account_in)
    void intoPickAccountIn() {
        if (!mJustAudit) {
            // The same gates as the outgoing row, with the authority branch left empty so a user
            // without the right gets no picker.
            if (isHasAudit) {
                //已审核状态不能编辑
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            } else if (mJournalDetail != null && mJournalDetail.getJournal() != null &&
                    !AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, mJournalDetail.getJournal().getWriterId(), this)) {

            } else {
                Intent intent = new Intent(this, PickAccountActivity.class);
                startActivityForResult(intent, 1280);
            }
        }
    }

    /**
     * Sends journalId with the new outgoing account to updateAccount; on success it sets RESULT_OK
     * so the caller sees a change, and reloads the journal to show the server's state.
     */
    void editAccount(String accountID) {
        ProgressDialogUtil.show(this, "正在修改转出账户");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("journalId", "" + journalId);
        postParams.put("accountId", accountID);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal!updateAccount.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast(requestData.getReturnMsg());
                setResult(RESULT_OK);
                loadData();
            }
        });
    }

    /**
     * Same flow as editAccount, except the incoming account is sent as categoryId to
     * updateCategory.
     */
    void editCategory(String accountID) {
        ProgressDialogUtil.show(this, "正在修改转入账户");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("journalId", "" + journalId);
        postParams.put("categoryId", accountID);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal!updateCategory.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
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
                case 1270:
                    // The pick is not stored locally; the label changes only after the server
                    // update succeeds and loadData refreshes it.
                    SubjectList.Subject accountOut = (SubjectList.Subject) data.getSerializableExtra("account");
                    editAccount("" + accountOut.getSubjectId());
                    break;
                case 1280:
                    SubjectList.Subject accountIn = (SubjectList.Subject) data.getSerializableExtra("account");
                    editCategory("" + accountIn.getSubjectId());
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
        java.util.Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("journalId", "" + journalId);

        NetManager.getInstance().request(paramsMap, "/mobile/global/journal!get.do", 2, JournalDetail.class, new ResponseListener<JournalDetail>() {
            @Override

            public void success(BaseData<JournalDetail> requestData) {


                // Kept in the shared field so the pickers' authority checks can read the journal's
                // writer.
                mJournalDetail = requestData.getT();

                // Account and category only update their labels, while payee, staff, branch and
                // project are also copied into the shared fields; absent parts leave the earlier
                // values in place.
                if (mJournalDetail.getAccount() != null) {
                    tvAccountOut.setText(mJournalDetail.getAccount().getSubjectName());
                }
                if (mJournalDetail.getCategory() != null) {
                    tvAccountIn.setText(mJournalDetail.getCategory().getSubjectName());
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
                // Keeps only the first 10 characters of tradeTime; a shorter string would throw
                // StringIndexOutOfBoundsException.
                tvDate.setText(mJournalDetail.getJournal().getTradeTime().substring(0, 10));
                // The camera icon changes only when the journal has at least one picture.
                if (mJournalDetail.getJournal().getPicNum() > 0) {
                    takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                }
                // Holds the journal's existing picture value in fileUri.
                fileUri = mJournalDetail.getJournal().getPic();

                //金额
                calculator.initNumberBuffer();
                amount = mJournalDetail.getJournal().getAmount();
                // The amount is parsed with Double.valueOf and formatted by FmtUtil for display.
                tvMoney.setText(FmtUtil.fmtNumber(Double.valueOf(mJournalDetail.getJournal().getAmount())));
            }
        });
    }

}
