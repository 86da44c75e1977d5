/*
 * Shows one equity journal entry for viewing or editing. Entries of type 23, 24 or 25 get their
 * own title and amount colour, and type 25 also shows a staff member and the current profit.
 * onCreate sets the layout and the read-only flags from the intent, and loadData fetches the entry
 * by journalId and fills the inherited views. The account and staff pickers report back through
 * onActivityResult. A new account is saved at once by editAccount, which then reloads the entry.
 * The picker handlers read mJournalDetail, so they depend on loadData having succeeded first.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.JournalDetail;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTallyEditActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.ui.activity.global.PickStaffActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class EquityAddRedEditActivity extends BaseTallyEditActivity {

    @Bind(R.id.tv_account)
    TextView tvAccount;

    @Bind(R.id.tv_category)
    TextView tvCategory;

    @Bind(R.id.layout_category)
    RelativeLayout mLayoutCategory;

    @Bind(R.id.layout_save)
    LinearLayout mLayout;

    @Bind(R.id.ll_profit)
    LinearLayout mProfit;

    @Bind(R.id.tv_profit)
    TextView tvProfit;

    /**
     * Numeric form of the entry's action type; it stays -1 until loadData parses it.
     */
    int exinType = -1;
    /**
     * Raw action type string from the server, set alongside exinType.
     */
    private String mActionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_add_redu_edit);
        // Both flags come from the starting intent and default to false, which leaves the screen
        // fully editable.
        mJustAudit = getIntent().getBooleanExtra("justAudit", false);
        isHasAudit = getIntent().getBooleanExtra("isHasAudit", false);

        if (mJustAudit || isHasAudit) { // 只审核或已审核时只读
            mLayout.setVisibility(View.GONE);
            // Turning off touch focus keeps the remark from being edited while it stays visible.
            remark.setFocusableInTouchMode(false);
        }
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        // With justAudit set, a tap does nothing at all. An already audited entry shows a
        // read-only toast. Otherwise the FIN_EDIT check against the entry's writer decides whether
        // the picker opens.
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            } else if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, mJournalDetail.getJournal().getWriterId(), this)) {
                Intent intent = new Intent(this, PickAccountActivity.class);
                intent.putExtra("type", 6);
                // Request code 1210 is matched in onActivityResult, where the chosen account is
                // saved through editAccount.
                startActivityForResult(intent, 1210);
            }
        }
    }

    @OnClick(R.id.tv_staff)
    void intoPickStaff() {
        if (!mJustAudit) {
            if (isHasAudit) {
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            } else if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, mJournalDetail.getJournal().getWriterId(), this)) {
                Intent intent = new Intent(this, PickStaffActivity.class);
                // The current staff is passed in so the picker can start from it; the answer comes
                // back under request code 1260.
                intent.putExtra("staff", staff);
                startActivityForResult(intent, 1260);
            }
        }
    }

    @Override
    public void loadData() {
        ProgressDialogUtil.show(this, "正在查询");
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("journalId", "" + journalId);

        // Only the success path is handled here. Every field below is overwritten from the server
        // copy, so a reload replaces whatever the screen showed before.
        NetManager.getInstance().request(paramsMap, "/mobile/global/journal!get.do", 2, JournalDetail.class, new ResponseListener<JournalDetail>() {
            @Override
            public void success(BaseData<JournalDetail> requestData) {
                mJournalDetail = requestData.getT();

                // The account text shows the category's subject name. It is left unchanged unless
                // both account and category are present.
                if (mJournalDetail.getAccount() != null && mJournalDetail.getCategory() != null) {
                    tvAccount.setText(mJournalDetail.getCategory().getSubjectName());
                }
                // Payee and project are kept for later edits as well as shown. A missing one
                // blanks its text rather than leaving an earlier value on screen.
                if (mJournalDetail.getPayee() != null) {
                    payee = mJournalDetail.getPayee();
                    tvPayee.setText(mJournalDetail.getPayee().getPartyName());
                } else {
                    tvPayee.setText("");
                }

                if (mJournalDetail.getProject() != null) {
                    project = mJournalDetail.getProject();
                    tvProject.setText(mJournalDetail.getProject().getProjectName());
                } else {
                    tvProject.setText("");
                }

                etRemark.setText(mJournalDetail.getJournal().getRemark());
                // Keeps the first ten characters of the trade time, so a shorter string makes
                // substring throw.
                tvDate.setText(mJournalDetail.getJournal().getTradeTime().substring(0, 10));

                if (mJournalDetail.getJournal().getPicNum() > 0) {
                    takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                } else {
                    takePic.setImageResource(R.drawable.ic_tally_camera);
                }
                // fileUri takes the stored picture reference, while the camera icon only reflects
                // whether picNum is above zero.
                fileUri = mJournalDetail.getJournal().getPic();

                amount = mJournalDetail.getJournal().getAmount();
                // The calculator buffer is reset after amount is replaced; the display shows the
                // server amount through FmtUtil.
                calculator.initNumberBuffer();
                tvMoney.setText(FmtUtil.fmtNumber(mJournalDetail.getJournal().getAmount()));
                // parseInt throws on a non-numeric action type, before any title or colour is
                // applied.
                exinType = Integer.parseInt(mJournalDetail.getJournal().getActionType());
                mActionType = mJournalDetail.getJournal().getActionType();

                // Both branches choose the same colours and views, and only the title differs: the
                // edit branch prefixes 编辑. For example, type 25 in edit mode gets the title 编辑分红,
                // a red amount, a visible staff view, a hidden payee and a profit request. Any
                // other type keeps the default title and colour.
                if (mJustAudit) {
                    if ("23".equals(mJournalDetail.getJournal().getActionType())) {
                        setTitle("增股");
                        tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
                    } else if ("24".equals(mJournalDetail.getJournal().getActionType())) {
                        setTitle("退股");
                        tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                    } else if ("25".equals(mJournalDetail.getJournal().getActionType())) {
                        setTitle("分红");
                        tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                        tvStaff.setVisibility(View.VISIBLE);
                        if (mJournalDetail.getStaff() != null) {
                            tvStaff.setText(mJournalDetail.getStaff().getPartyName());
                        }
                        tvPayee.setVisibility(View.GONE);
                        loadProfit();
                    }
                } else {
                    if ("23".equals(mJournalDetail.getJournal().getActionType())) {
                        setTitle("编辑增股");
                        tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
                    } else if ("24".equals(mJournalDetail.getJournal().getActionType())) {
                        setTitle("编辑退股");
                        tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                    } else if ("25".equals(mJournalDetail.getJournal().getActionType())) {
                        setTitle("编辑分红");
                        tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                        tvStaff.setVisibility(View.VISIBLE);
                        if (mJournalDetail.getStaff() != null) {
                            tvStaff.setText(mJournalDetail.getStaff().getPartyName());
                        }
                        tvPayee.setVisibility(View.GONE);
                        loadProfit();
                    }
                }
            }
        });
    }

    private void loadProfit() {
        // The map stays empty, so the profit request carries no journal id.
        HashMap<String, String> hashMap = new HashMap<>();
        NetManager.getInstance().request(hashMap, "/mobile/fin/getProfit.do", 2, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> baseData) {
                mProfit.setVisibility(View.VISIBLE);
                setResult(RESULT_OK);
                // Reads the profit member from the response object; the text becomes the yen sign,
                // a space and that value as a string.
                tvProfit.setText("¥ " + baseData.getT().get("profit").getAsString());
            }
        });
    }

    void editAccount(final String accountID) {
        ProgressDialogUtil.show(this, "正在修改账户");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("journalId", "" + journalId);
        postParams.put("categoryId", accountID);
        NetManager.getInstance().requestOperate(postParams, "/mobile/global/journal!updateCategory.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast(requestData.getReturnMsg());
                // setResult tells the calling screen that the entry changed, and loadData then
                // fetches it again so the account text shows the value the server saved.
                setResult(RESULT_OK);
                loadData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and unmatched request codes both go to the superclass, so it receives
        // every result this class does not consume.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1210:
                    SubjectList.Subject account = (SubjectList.Subject) data.getSerializableExtra("account");
                    // The subject id is turned into a string and sent at once; the screen only
                    // changes when editAccount reloads the entry.
                    editAccount(account.getSubjectId() + "");
                    break;

                case 1260:
                    staff = (StaffList.Staff) data.getSerializableExtra("staff");
                    // A null staff leaves the text unchanged and shows an error toast instead of
                    // saving.
                    if (staff != null) {
                        tvStaff.setText(staff.getPartyName());
                        editStaff(this.staff.getPartyId() + "");
                    } else ToastUtil.toast("职员不能为空！");
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
