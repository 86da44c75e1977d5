/*
 * Records a refund against an ar/ap entry, either returning received money or recovering paid
 * money. The "type" extra decides which. "0" selects the receiptRefund endpoint and the 退回 title,
 * and any other value, including none, selects paymentRefund and 收回. onCreate stores that endpoint
 * in mReceiptrefundUrl for commit to use. The user picks an account through PickAccountActivity
 * (request 1210), stored in account and required by commit. Saving works from the button or the
 * menu's action_yes item, which take the same image-or-commit branch.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.NewArApList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class ReFundActivity extends BaseTallyActivity {

    @Bind(R.id.tv_account)
    TextView tvAccount;

    @Bind(R.id.btn_save)
    Button mBtnSave;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_accoount_category)
    TextView mTvAccoountCategory;
    @Bind(R.id.tv_amount)
    TextView mTvAmount;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.tv_data)
    TextView mTvData;
    @Bind(R.id.tv_state)
    TextView mTvState;

    /**
     * Read from the "arAp" extra; it also supplies the payee name, so a missing extra fails in
     * onCreate.
     */
    private NewArApList.ListEntity mArAp1;
    /**
     * Only "0" is tested, so null or any other value takes the payment-refund branch.
     */
    private String mType;
    private String mPayeeName;
    private String mReceiptrefundUrl;
    int exinType ;

    SubjectList.Subject account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_back_fund);
        mArAp1 = (NewArApList.ListEntity) getIntent().getSerializableExtra("arAp");
        mType = getIntent().getStringExtra("type");
        // The payee name is read from the record, not from a separate extra.
        mPayeeName = mArAp1.payeeName;
        // Hides the inherited payee row; the payee appears in the title instead.
        tvPayee.setVisibility(View.GONE);
        // The constant comes first in equals, so a null type falls to the else branch instead of
        // throwing.
        if ("0".equals(mType)) {
            mReceiptrefundUrl = "/mobile/arap/receiptRefund!doAdd.do";
            setTitle("退回-"+mPayeeName);
        } else {
            mReceiptrefundUrl = "/mobile/arap/paymentRefund!doAdd.do";
            setTitle("收回-"+mPayeeName);
        }
        initView();
    }

    private void initView() {
        // Keeps only the first ten characters of the trade time, the date part of a yyyy-MM-dd
        // HH:mm:ss value, and throws if the string is shorter.
        mTvData.setText(mArAp1.tradeTime.substring(0,10));
        // The balance shown is total minus paid, e.g. 500 with 200 paid shows 300.
        mTvBalance.setText("" + FmtUtil.fmtNumber(mArAp1.amount - mArAp1.paidAmount));
        mTvAmount.setText("" + FmtUtil.fmtNumber(mArAp1.amount));
        if (mArAp1.categoryName == null) {
            // A record without a category shows the fixed label 收款.
            mTvAccoountCategory.setText("收款");
        } else {
            mTvAccoountCategory.setText(mArAp1.categoryName);
        }
        // The same type test as onCreate picks the paid-amount label and the account hint, so a
        // type-0 screen asks for the paying account.
        if ("0".equals(mType)) {
            mTvState.setText("已收金额");
            tvAccount.setHint("付款账户");
        } else {
            mTvState.setText("已付金额");
            tvAccount.setHint("收款账户");
        }
    }

    @OnClick(R.id.btn_save)
    public void setBtnSave() {
        // No selected images means an immediate commit; otherwise the images go to the inherited
        // dealPic and commit is not called here.
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount(){
        Intent intent=new Intent(this,PickAccountActivity.class);
        // Request code 1210 is matched in onActivityResult to store the chosen account.
        startActivityForResult(intent,1210);
    }

    @OnClick(R.id.layout_money)
    public void onClick() {
        addCalculator();
    }

    @Override
    public void commit() {
        // The account is validated before the amount, so only the first missing input is reported.
        if (account == null) {
            ToastUtil.toast("请选择账户");
            return;
        }
        // Grouping commas are removed, so "2,000" is posted as "2000".
        String money = tvMoney.getText().toString().replace(",", "");
        if (TextUtils.isEmpty(money)) {
            ToastUtil.toast("请输入金额");
            return;
        }

        // Shown only after validation; the fail and network-error callbacks hide it.
        ProgressDialogUtil.show(this, "正在保存");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("amount", money);
        // Optional ids inherited from the base screen are sent only when set.
        if (payee != null) {
            postParams.put("payeeId",payee.getPartyId()+"");
        }
        if (staff != null) {
            postParams.put("staffId", staff.getPartyId()+"");
        }
        if (branch != null) {
            postParams.put("branchId", branch.getBranchId()+"");
        }
        if (project != null) {
            postParams.put("projectId", project.getProjectId()+"");
        }
        postParams.put("arapId", mArAp1.arapId + "");
        postParams.put("bookId", account.getBookId()+"");
        postParams.put("categoryId", account.getSubjectId()+ "");
        postParams.put("remark", etRemark.getEditableText().toString());
        postParams.put("tradeTime", tvDate.getText().toString());
        postParams.put("picNum", ImageListContent.SELECTED_IMAGES.size()+"");
        // With images, the last character of mPicBuilder is dropped, turning "a,b," into "a,b";
        // without images an empty string is sent, avoiding substring(0, -1) on an empty builder.
        postParams.put("pic", (ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent.mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString().length() - 1)));

        // Posts to the endpoint chosen in onCreate from the type extra.
        NetManager.getInstance().requestOperate(postParams, mReceiptrefundUrl, 2,
                "Entry,Voucher", String.class,
                new ResponseListener<String>() {

                    @Override
                    public void fail(BaseData<String> responseJSON) {
                        super.fail(responseJSON);
                        ProgressDialogUtil.hide();
                    }

                    @Override
                    public void success(BaseData<String> requestData) {
                        // On success, shows the server message, runs the inherited image callback
                        // and returns RESULT_OK before closing.
                        ToastUtil.toast(requestData.getReturnMsg());
                        picCommitCallBack();
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }, new ResponseErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressDialogUtil.hide();
                    }
                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu_yes menu, whose action_yes item onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item repeats setBtnSave's image-or-commit branch and returns true to consume
        // the event; other items go to the superclass.
        if (item.getItemId() == R.id.action_yes) {
            if (ImageListContent.SELECTED_IMAGES.size() == 0) {
                commit();
            } else {
                dealPic(ImageListContent.SELECTED_IMAGES);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Cancelled results and unknown request codes are forwarded to the superclass so
        // base-screen pickers keep working.
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                case 1210://退回/收回-选择账户
                    // The account picker returns its choice under the "account" key; its name is
                    // shown in the account row.
                    account = (SubjectList.Subject) data.getSerializableExtra("account");
                    tvAccount.setText(account.getSubjectName());
                    break;
                default:
                    super.onActivityResult(requestCode,resultCode,data);
            }
        } else{
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

}
