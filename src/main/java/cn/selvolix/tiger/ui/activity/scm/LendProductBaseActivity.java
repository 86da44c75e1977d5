/*
 * Base for lend-sale screens. It holds the chosen customer, supplier, receive and pay accounts,
 * and income and cost categories. Each choice row opens a picker with its own request code. On
 * RESULT_OK, onActivityResult stores the returned object in the matching field and shows its name
 * in that row's label. Subclasses read these fields to check input and build their request.
 * Setting the content also stamps the date view with today's date.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTakePickActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.ui.activity.global.PickCategoryActivity;
import cn.selvolix.tiger.ui.activity.global.PickPayeeActivity;

import java.util.Date;

public class LendProductBaseActivity extends BaseTakePickActivity {
    @Bind(R.id.text_view_amount)
    public TextView tvAmount;

    @Bind(R.id.tv_payee)
    TextView mTvValuePayee;
    @Bind(R.id.tv_value_provider)
    TextView mTvValueProvider;
    @Bind(R.id.tv_account)
    TextView mTvValueRecAccount;
    @Bind(R.id.tv_value_pay_account)
    TextView mTvValueRecPay;
    @Bind(R.id.tv_value_rec_category)
    TextView mTvValueRecCategory;
    @Bind(R.id.tv_value_pay_category)
    TextView mTvValuePayCategory;

    @Override
    protected void setContent(int layoutResID) {
        super.setContent(layoutResID);
        // Every lend screen starts on today's date, formatted by DateUtil; the parent's setContent
        // runs first.
        tvDate.setText(DateUtil.fmtDate(new Date()));
    }


    /**
     * payee is the customer, filled by request 1230; payee2 is the supplier, filled by request
     * 1310.
     */
    public PayeeList.Payee payee, payee2;

    /**
     * The numbering does not follow the screen: account comes from 1210, account2 from 1330,
     * account3 from 1220 and account4 from 1340.
     */
    public SubjectList.Subject account, account2, account3, account4;


    @OnClick(R.id.layout_payee)
    void intoPickPayee() {
        Intent intent = new Intent(this, PickPayeeActivity.class);
        // Request code 1230 must match the case in onActivityResult, or the chosen customer is
        // never stored.
        startActivityForResult(intent, 1230);
    }

    @OnClick(R.id.layout_provider)
    void intoPickProvider() {
        Intent intent = new Intent(this, PickPayeeActivity.class);
        // Both party pickers open the same activity; only this extra and the request code differ.
        intent.putExtra("item", 1);
        startActivityForResult(intent, 1310);
    }

    @OnClick(R.id.layout_account)
    void intoPickRecAccount() {
        Intent intent = new Intent(this, PickAccountActivity.class);
        // The two account pickers differ only by type (4 here, 5 for the pay account) and request
        // code.
        intent.putExtra("type", 4);
        startActivityForResult(intent, 1210);
    }

    @OnClick(R.id.layout_pay_account)
    void intoPickPayAccount() {
        Intent intent = new Intent(this, PickAccountActivity.class);
        intent.putExtra("type", 5);
        startActivityForResult(intent, 1330);
    }

    @OnClick(R.id.layout_rec_category)
    void intoPickRecCategory() {
        Intent intent = new Intent(this, PickCategoryActivity.class);
        // The category pickers pass categoryType 1 here and 2 for the pay category.
        intent.putExtra("categoryType", 1);
        startActivityForResult(intent, 1220);
    }

    @OnClick(R.id.layout_pay_category)
    void intoPickPayCategory() {
        Intent intent = new Intent(this, PickCategoryActivity.class);
        intent.putExtra("categoryType", 2);
        startActivityForResult(intent, 1340);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as the user backing out, leaves the current choices as they were
        // and goes to the parent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1210:
                    // A missing extra sets the field to null and clears the label, so the
                    // subclass's check will ask for it again.
                    account = (SubjectList.Subject) data.getSerializableExtra("account");
                    if (account != null) {
                        mTvValueRecAccount.setText(account.getSubjectName());
                    } else {
                        mTvValueRecAccount.setText("");
                    }
                    break;
                case 1220:
                    account3 = (SubjectList.Subject) data.getSerializableExtra("category");
                    if (account3 != null) {
                        mTvValueRecCategory.setText(account3.getSubjectName());
                    } else {
                        mTvValueRecCategory.setText("");
                    }
                    break;
                case 1230:
                    payee = (PayeeList.Payee) data.getSerializableExtra("payee");
                    if (payee != null) {
                        mTvValuePayee.setText(payee.getPartyName());
                    } else {
                        mTvValuePayee.setText("");
                    }
                    break;
                case 1310:
                    // Both party pickers return under the key "payee", so only the request code
                    // decides whether customer or supplier is set.
                    payee2 = (PayeeList.Payee) data.getSerializableExtra("payee");
                    if (payee2 != null) {
                        mTvValueProvider.setText(payee2.getPartyName());
                    } else {
                        mTvValueProvider.setText("");
                    }
                    break;
                case 1330:
                    account2 = (SubjectList.Subject) data.getSerializableExtra("account");
                    if (account2 != null) {
                        mTvValueRecPay.setText(account2.getSubjectName());
                    } else {
                        mTvValueRecPay.setText("");
                    }
                    break;
                case 1340:
                    account4 = (SubjectList.Subject) data.getSerializableExtra("category");
                    if (account4 != null) {
                        mTvValuePayCategory.setText(account4.getSubjectName());
                    } else {
                        mTvValuePayCategory.setText("");
                    }
                    break;

                default:
                    // Request codes not handled here go to BaseTakePickActivity.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
