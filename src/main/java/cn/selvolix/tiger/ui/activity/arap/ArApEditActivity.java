/*
 * Shows one receivable/payable journal entry and edits its account or amount. The journalId extra
 * picks the entry, and the numeric type extra picks the title, the amount color and which rows
 * stay visible. onCreate reads the extras and makes the screen read-only in audit mode or for
 * audited entries. loadData fetches the journal, fills the form and stores the detail that the tap
 * handlers read later. Taps on the account row or the amount open a picker or the settled-item
 * editor. Their results return through onActivityResult and are posted by editAccount or
 * editPaymentReceiptAmount, each of which sets RESULT_OK and reloads on success.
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
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 应收付记账编辑：借入/借出/收款/付款/对冲/应收转支出/应付转收入/预收退回/应付收回
 */
public class ArApEditActivity extends BaseTallyEditActivity {
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.layout_account)
    RelativeLayout layoutAccount;
    @Bind(R.id.layout_money)
    RelativeLayout layoutMoney;
    @Bind(R.id.text_view_tips)
    TextView tvTips;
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
     * Journal kind from the intent; loadData and inputAmount branch on 4, 5, 6, 7, 8, 13, 14, 19
     * and 20, and any other value gets no title, no color change and no amount editing.
     */
    int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_ar_ap_edit);

        // Missing extras default to type 0 and journalId 0, and type 0 matches no branch in this
        // class.
        type = getIntent().getIntExtra("type", 0);
        journalId = getIntent().getIntExtra("journalId", 0);
        mJustAudit = getIntent().getBooleanExtra("justAudit", false);
        isHasAudit = getIntent().getBooleanExtra("isHasAudit",false);

        // Either audit flag hides the save row and stops the remark from taking touch focus;
        // inputAmount and intoPickAccount check the same two flags before allowing edits.
        if (mJustAudit || isHasAudit) {
            mLayout.setVisibility(View.GONE);
            remark.setFocusableInTouchMode(false);
        }
    }


    /**
     * Sends journalId and the picked subject id to updateCategory.do. On success it shows the
     * server message and marks the result OK for the caller. It then reloads so the form shows the
     * new account name.
     */
    void editAccount(String accountID) {
        ProgressDialogUtil.show(this, "正在修改账户");

        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("journalId", journalId + "");
        postParams.put("categoryId", accountID);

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
     * Queries journal!get.do by journalId and rebuilds the whole form inside the success callback.
     * It stores the response in mJournalDetail, which inputAmount, intoPickAccount and
     * intoPaymentReceiptItemEdit dereference, so those handlers need a completed load.
     */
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

                        // Edit status "0" locks the remark against touch focus and toasts the
                        // server's fail reason, except in audit mode where the toast is
                        // suppressed.
                        if ("0".equals(mJournalDetail.getEditStatus())) {
                            if (!mJustAudit) {
                                ToastUtil.toast(mJournalDetail.getFailReason());
                            }
                            remark.setFocusableInTouchMode(false);
                        }

                        if (mJournalDetail.getAccount() != null) {
                            tvAccount.setText(mJournalDetail.getCategory().getSubjectName());
                        }
                        if (mJournalDetail.getPayee() != null) {
                            tvPayee.setText(mJournalDetail.getPayee().getPartyName());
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
                        // Keeps the first ten characters of the trade time, so the server string
                        // must be at least that long or substring throws
                        // StringIndexOutOfBoundsException.
                        tvDate.setText(mJournalDetail.getJournal().getTradeTime().substring(0, 10));
                        // The camera icon changes only when the picture count is positive; nothing
                        // here switches it back on a later reload.
                        if (mJournalDetail.getJournal().getPicNum() > 0) {
                            takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                        }
                        fileUri = mJournalDetail.getJournal().getPic();
                        // The raw amount goes to the inherited amount field, while tvMoney shows
                        // the FmtUtil-formatted copy.
                        amount = mJournalDetail.getJournal().getAmount();
                        tvMoney.setText(FmtUtil.fmtNumber(mJournalDetail.getJournal().getAmount()));

                        // The audit and edit branches set the same colors and visibility. They
                        // differ only in wording: in edit mode, types 8, 13, 14, 19 and 20 get
                        // titles prefixed with 编辑, and type 6 accepts a null payee.
                        if (mJustAudit) {
                            // Types 4, 5, 6 and 7 put the payee's name in the title and hide the
                            // payee row.
                            if (type == 4) {
                                setTitle("借入-" + mJournalDetail.getPayee().getPartyName());
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
                                mLayoutPayee.setVisibility(View.GONE);
                            } else if (type == 5) {
                                setTitle("借出-" + mJournalDetail.getPayee().getPartyName());
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
                                mLayoutPayee.setVisibility(View.GONE);
                            } else if (type == 6) {
                                setTitle("收款-" + mJournalDetail.getPayee().getPartyName());
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                                mLayoutPayee.setVisibility(View.GONE);

                                //展示核销金额
                                if (mJournalDetail.getArap().getPaidAmount() != 0) {
                                    tvTips.setVisibility(View.VISIBLE);
                                    tvTips.setText("核销应收款合计：" + FmtUtil.fmtNumber(mJournalDetail.getArap().getPaidAmount()));
                                }
                            } else if (type == 7) {
                                setTitle("付款-" + mJournalDetail.getPayee().getPartyName());
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                                mLayoutPayee.setVisibility(View.GONE);

                                //展示核销金额
                                if (mJournalDetail.getArap().getPaidAmount() != 0) {
                                    tvTips.setVisibility(View.VISIBLE);
                                    tvTips.setText("核销应付款合计：" + FmtUtil.fmtNumber(mJournalDetail.getArap().getPaidAmount()));
                                }
                            } else if (type == 8) {
                                // For the offset type the amount row is disabled and the account
                                // row hidden; inputAmount also leaves its amount unchanged.
                                layoutMoney.setEnabled(false);
                                layoutAccount.setVisibility(View.GONE);
                                setTitle("对冲");
                            } else if (type == 19) {
                                setTitle("应收转支出");
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                            } else if (type == 20) {
                                setTitle("应付转收入");
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
                            }else if(type==13){
                                setTitle("预收退回");
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                            }else if(type==14){
                                setTitle("应付收回");
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
                            }
                        } else {
                            if (type == 4) {
                                setTitle("借入-" + mJournalDetail.getPayee().getPartyName());
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
                                mLayoutPayee.setVisibility(View.GONE);
                            } else if (type == 5) {
                                setTitle("借出-" + mJournalDetail.getPayee().getPartyName());
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
                                mLayoutPayee.setVisibility(View.GONE);
                            } else if (type == 6) {
                                // Only this branch substitutes an empty name for a null payee,
                                // giving the title "收款-".
                                String mPName=mJournalDetail.getPayee()==null?"":mJournalDetail.getPayee().getPartyName();
                                setTitle("收款-" + mPName);
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                                mLayoutPayee.setVisibility(View.GONE);

                                //展示核销金额
                                if (mJournalDetail.getArap().getPaidAmount() != 0) {
                                    tvTips.setVisibility(View.VISIBLE);
                                    tvTips.setText("核销应收款合计：" + FmtUtil.fmtNumber(mJournalDetail.getArap().getPaidAmount()));
                                }
                            } else if (type == 7) {
                                setTitle("付款-" + mJournalDetail.getPayee().getPartyName());
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                                mLayoutPayee.setVisibility(View.GONE);

                                //展示核销金额
                                if (mJournalDetail.getArap().getPaidAmount() != 0) {
                                    tvTips.setVisibility(View.VISIBLE);
                                    tvTips.setText("核销应付款合计：" + FmtUtil.fmtNumber(mJournalDetail.getArap().getPaidAmount()));
                                }
                            } else if (type == 8) {
                                layoutMoney.setEnabled(false);
                                layoutAccount.setVisibility(View.GONE);
                                setTitle("编辑对冲");
                            } else if (type == 19) {
                                setTitle("编辑应收转支出");
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                            } else if (type == 20) {
                                setTitle("编辑应付转收入");
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
                            }else if(type==13){
                                setTitle("编辑预收退回");
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
                            }else if(type==14){
                                setTitle("编辑应付收回");
                                tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
                            }
                        }

                        // Called at the end of every load or reload, after the amount field has
                        // been refreshed.
                        calculator.initNumberBuffer();
                    }
                });
    }


    /**
     * Amount editing is allowed only outside audit mode and for journals not yet audited. Audited
     * ones get a read-only toast. Type 8 and any unlisted type leave the amount unchanged. A receipt
     * or payment with settled items opens their amounts instead of the calculator.
     */
    @Override
    public void inputAmount() {
        if (!mJustAudit) {
            if(isHasAudit){
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            }else{
                if (type == 4) {
                    super.inputAmount();
                } else if (type == 5) {
                    super.inputAmount();
                } else if (type == 6 || type == 7) {
                    // 有核销单据时编辑各单据的核销金额，否则用计算器
                    if (mJournalDetail.getArap().getPaidAmount() != 0) {
                        intoPaymentReceiptItemEdit();
                    } else {
                        super.inputAmount();
                    }
                } else if (type == 8) {
                    // 对冲金额不可修改
                } else if (type == 19 || type == 20||type==13||type==14) {
                    super.inputAmount();
                }
            }
        }
    }


    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        if (!mJustAudit) {
            if(isHasAudit){
                ToastUtil.toast(getResources().getString(R.string.has_audited_read_only));
            }else{
               // Needs both a loaded journal and FIN_EDIT authority for the journal's writer.
               // Without either, the tap does nothing and shows no message.
               boolean hasAuth= mJournalDetail != null && AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT,mJournalDetail.getJournal().getWriterId(),this);
                if(hasAuth){
                    Intent intent = new Intent(ArApEditActivity.this,
                            PickAccountActivity.class);
                    // Request code 1210 is matched in onActivityResult, which hands the picked
                    // subject's id to editAccount.
                    startActivityForResult(intent, 1210);
                }
            }
        }
    }


    /**
     * Same authority rule as the account picker. The settled items come back under request code
     * 1200.
     */
    void intoPaymentReceiptItemEdit() {
        boolean hasAuth = AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, mJournalDetail.getJournal().getWriterId(), this);
        if (hasAuth) {
            Intent intent = new Intent(ArApEditActivity.this, PaymentReceiptItemEditActivity.class);
            // Sends the payee, the ar/ap record id and type, and the formatted journal total to
            // the item editor.
            intent.putExtra("payeeId", mJournalDetail.getPayee().getPartyId());
            intent.putExtra("arapId", mJournalDetail.getArap().getArapId());
            // arapType is stored as a string and parsed here, so a non-numeric value throws
            // NumberFormatException.
            intent.putExtra("type", Integer.parseInt(mJournalDetail.getArap().getArapType()));
            intent.putExtra("totalAmount", FmtUtil.fmtNumber(mJournalDetail.getJournal().getAmount()));
            startActivityForResult(intent, 1200);
        }
    }


    /**
     * Posts per-item settled amounts together with the new total to updateAmount.do. Map keys are
     * ar/ap ids and values are amount strings. Entries whose value is the empty string are
     * skipped.
     */
    void editPaymentReceiptAmount(Map<Integer, String> map, String amount) {
        ProgressDialogUtil.show(this, "正在修改金额");

        Map<String, String> paramsMap = new HashMap<String, String>();
        // Numbering starts at 1 and advances only for kept entries, so the sent indices stay
        // contiguous. For example, {12:"100", 15:"", 18:"50"} yields arapId1/paidAmount1 and
        // arapId2/paidAmount2 for ids 12 and 18 in the map's iteration order.
        int i = 1;
        for (int key : map.keySet()) {
            if (!"".equals(map.get(key))) {
                paramsMap.put("arapId" + i, key + "");
                paramsMap.put("paidAmount" + i, map.get(key) + "");
                i++;
            }
        }
        // i ends one past the last index used, hence i - 1. The example above sends arapNum 2, and
        // a map with only empty values sends 0.
        paramsMap.put("arapNum", (i - 1) + "");
        // Thousands separators are removed, so a returned total of "1,234.50" is sent as
        // "1234.50".
        paramsMap.put("amount", amount.replace(",", ""));
        paramsMap.put("journalId", journalId + "");
        paramsMap.put("includeRelations", "false");

        NetManager.getInstance().requestOperate(paramsMap,
                "/mobile/global/journal!updateAmount.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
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
        // Only OK results with request code 1210 or 1200 are handled here; other codes and every
        // non-OK result, such as a cancelled picker, go to the base class.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1210:
                    // The account picker returns a serialized SubjectList.Subject under "account",
                    // and its id becomes the new category id.
                    SubjectList.Subject account = (SubjectList.Subject) data.getSerializableExtra("account");

                    //更新账户
                    editAccount(account.getSubjectId() + "");
                    break;

                case 1200:
                    //更新应收.应付.核销金额
                    Map<Integer, String> map = (Map<Integer, String>) data.getSerializableExtra("arapAmount");
                    String amount = data.getStringExtra("amount");
                    editPaymentReceiptAmount(map, amount);
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
