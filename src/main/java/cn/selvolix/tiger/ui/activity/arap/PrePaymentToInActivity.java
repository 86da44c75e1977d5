/*
 * Turns an advance-receipt record into income. It reads the record and payee name from the
 * launching intent and shows the record's date, total, remaining balance and category. The user
 * picks an income category through PickCategoryActivity and enters an amount through the inherited
 * calculator. Saving either commits at once or, when images are selected, goes through dealPic;
 * commit validates, posts to receipt2Income, and on success returns RESULT_OK and finishes. The
 * picked category is held in account, which commit requires.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity;
import cn.selvolix.tiger.ui.activity.global.PickCategoryActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 预收转收入
 */
public class PrePaymentToInActivity extends BaseTallyActivity {

    @Bind(R.id.tv_account)
    TextView tvAccount;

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
     * Taken from the "arAp" extra and dereferenced in initView, so launching without that extra
     * fails as soon as the screen opens.
     */
    private ArApList.ArAp mArAp1;
    private String mPayeeName;

    /**
     * Set only by a successful result for request 1220; it stays null until then, and commit
     * refuses to save while it is null.
     */
    SubjectList.Subject account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_prepaytoin);
        mArAp1 = (ArApList.ArAp) getIntent().getSerializableExtra("arAp");
        mPayeeName = getIntent().getStringExtra("payeeName");
        // Hides the inherited payee row, because the payee comes from the record and shows only in
        // the title.
        tvPayee.setVisibility(View.GONE);
        setTitle("预收转收入-"+mPayeeName);
        initView();
    }

    private void initView() {
        // Keeps the first ten characters, so a value shaped yyyy-MM-dd HH:mm:ss shows as
        // yyyy-MM-dd; a shorter string throws.
        mTvData.setText(mArAp1.getTradeTime().substring(0,10) );
        // The remaining balance is total minus paid, so an amount of 1000 with 300 paid shows 700
        // after formatting.
        mTvBalance.setText("" + FmtUtil.fmtNumber(mArAp1.getAmount() - mArAp1.getPaidAmount()));
        mTvAmount.setText("" + FmtUtil.fmtNumber(mArAp1.getAmount()));
        // Records with no category show their account name instead.
        if (mArAp1.getCategoryName() == null) {
            mTvAccoountCategory.setText(mArAp1.getAccountName());
        } else {
            mTvAccoountCategory.setText(mArAp1.getCategoryName());
        }
        mTvState.setText("已收金额");
        tvAccount.setHint("收入类别");
    }

    @OnClick(R.id.btn_save)
    public void setBtnSave() {
        // With no selected images the save posts immediately; otherwise the images go to the
        // inherited dealPic and commit is not called here.
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount(){
        Intent intent=new Intent(this, PickCategoryActivity.class);
        // categoryType 1 is passed to the picker, and request code 1220 is the one
        // onActivityResult matches to store the choice.
        intent.putExtra("categoryType",1);
        startActivityForResult(intent, 1220);
    }


    @OnClick(R.id.layout_money)
    public void onClick() {
        addCalculator();
    }

    @Override
    public void commit() {
        // The category is checked before the amount, so only the first missing input is reported.
        if (account == null) {
            ToastUtil.toast("请选择类别");
            return;
        }
        // Grouping commas are stripped, so "1,234.50" is sent as "1234.50"; an empty field stops
        // the save.
        String money = tvMoney.getText().toString().replace(",", "");
        if (TextUtils.isEmpty(money)) {
            ToastUtil.toast("请输入金额");
            return;
        }
        // The dialog appears only after validation passes, so the early returns leave none open;
        // the fail and network-error callbacks hide it.
        ProgressDialogUtil.show(this, "正在保存");
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("amount", money);
        // Payee, staff, branch and project ids come from inherited selections and are sent only
        // when chosen.
        if (payee!=null) {
            postParams.put("payeeId",payee.getPartyId()+"");
        }
        if (staff!=null) {
            postParams.put("staffId",staff.getPartyId()+"" );
        }
        if (branch!=null) {
            postParams.put("branchId", branch.getBranchId() + "");
        }
        if (project!=null) {
            postParams.put("projectId", project.getProjectId() + "");
        }
        // arapId links the new entry to the original record, while bookId and categoryId both come
        // from the picked subject.
        postParams.put("arapId", mArAp1.getArapId() + "");
        postParams.put("bookId", account.getBookId() + "");
        postParams.put("categoryId", account.getSubjectId() + "");
        postParams.put("remark", etRemark.getEditableText().toString());
        postParams.put("tradeTime", tvDate.getText().toString());
        postParams.put("picNum",ImageListContent.SELECTED_IMAGES.size()+"");
        // When images exist, the last character of mPicBuilder is dropped, so a trailing separator
        // as in "a,b," becomes "a,b". With no images an empty string is sent, which also avoids
        // taking substring(0, -1) of an empty builder.
        postParams.put("pic", (ImageListContent.SELECTED_IMAGES.size()==0?"":ImageListContent.mPicBuilder.toString().substring(0,ImageListContent.mPicBuilder.toString().length()-1)));

        NetManager.getInstance().requestOperate(postParams, "/mobile/arap/receipt2Income!doAdd.do", 2,
                "Entry,Voucher", String.class,
                new ResponseListener<String>() {

                    @Override
                    public void fail(BaseData<String> responseJSON) {
                        super.fail(responseJSON);
                        ProgressDialogUtil.hide();
                    }

                    @Override
                    public void success(BaseData<String> requestData) {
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

    /**
     * Returns true without inflating a menu and without calling super, so no options items appear
     * here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Cancelled results and other request codes go to the superclass, so pickers handled by
        // the base screen still work.
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                case 1220:
                    // The picker returns its choice under the "category" key; the subject's name
                    // is then shown in the category row.
                    account = (SubjectList.Subject) data.getSerializableExtra("category");
                    tvAccount.setText(account.getSubjectName());
                    break;
                default:
                    super.onActivityResult(requestCode,resultCode,data);
                    break;
            }
        } else{
            super.onActivityResult(requestCode,resultCode,data);
        }
    }


}
