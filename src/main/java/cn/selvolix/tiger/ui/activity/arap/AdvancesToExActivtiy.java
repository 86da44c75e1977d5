/*
 * Converts an advance-payment record into an expense entry. onCreate reads the record and payee
 * name from the intent, fills in the date, amount and balance views, and watches the
 * amortization-months field to update its label. The user picks an expense category through
 * PickCategoryActivity (request 1220), enters an amount through the calculator and may enter a
 * number of months. Saving either commits directly or first hands the selected images to dealPic,
 * and commit validates the input, posts it, and finishes with RESULT_OK on success. The images
 * come from the static ImageListContent state, which is shared with the rest of the app.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.MyTextWatcher;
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
import java.util.regex.Pattern;

public class AdvancesToExActivtiy extends BaseTallyActivity {


    /**
     * This is the chosen expense category. It is set only by onActivityResult for request 1220,
     * and commit refuses to run while it is null.
     */
    SubjectList.Subject account;

    @Bind(R.id.tv_accoount_category)
    TextView mTvAccoountCategory;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.tv_data)
    TextView mTvData;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.layout_deferred)
    LinearLayout mLayoutDeferred;
    @Bind(R.id.et_deferred)
    EditText etDeferred;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.tv_amount)
    TextView mTvAmount;
    @Bind(R.id.tv_deferred_des)
    TextView tvDeffered;
    /**
     * This is the advance record from the "arAp" extra. initView and commit dereference it without
     * a check, so the caller must always supply it.
     */
    private ArApList.ArAp mArAp1;

    private String mPayeeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_advances_toex);

        mArAp1 = (ArApList.ArAp) getIntent().getSerializableExtra("arAp");

        mPayeeName = getIntent().getStringExtra("payeeName");
        // The payee is fixed by the caller and appears in the title, so the payee row is hidden.
        tvPayee.setVisibility(View.GONE);

        setTitle("预付转支出-" + mPayeeName);
        initView();
        //监听输入提示内容
        initEditTextListener();
    }

    private void initView() {
        // The first ten characters of the trade time are taken as the date, and a shorter string
        // throws StringIndexOutOfBoundsException. The balance is amount minus paid amount, so 1000
        // with 300 paid shows 700.
        mTvData.setText(mArAp1.getTradeTime().substring(0, 10));
        //余额
        mTvBalance.setText("" + FmtUtil.fmtNumber(mArAp1.getAmount() - mArAp1.getPaidAmount()));
        //金额
        mTvAmount.setText("" + FmtUtil.fmtNumber(mArAp1.getAmount()));

        // When the record has no category name, the account name is shown instead.
        if (mArAp1.getCategoryName() == null) {
            mTvAccoountCategory.setText(mArAp1.getAccountName());
        } else {
            mTvAccoountCategory.setText(mArAp1.getCategoryName());
        }

        mTvState.setText("已付金额");

        // The account row is reused for choosing the expense category, so its hint is changed.
        tvAccount.setHint("支出类别");
    }

    /**
     * 文本输入监听
     */
    private void initEditTextListener() {
        // This listener keeps the unit label next to the months field in step with what has been
        // typed.
        etDeferred.addTextChangedListener(new MyTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The pattern accepts only digit strings that contain at least one nonzero digit,
                // such as "12" or "05". A "0" or empty field shows the not-amortized label. Other
                // text, such as "00" or "1a", matches neither branch and leaves the label
                // unchanged.
                Pattern pattern1 = Pattern.compile("^[0-9]*[1-9][0-9]*$");
                if (pattern1.matcher(s.toString()).matches()) {
                    tvDeffered.setText("  个月");
                } else if ("0".equals(s.toString()) || TextUtils.isEmpty(s.toString())) {
                    tvDeffered.setText("  个月(不摊销)");
                }
            }
        });
    }


    @OnClick(R.id.layout_deferred)
    void deferred() {
        // A tap on the row toggles focus on the months field.
        if (etDeferred.hasFocus()) {
            etDeferred.clearFocus();
        } else {
            etDeferred.requestFocus();
        }

        // When the field has just gained focus, a lone "0" is cleared so the user can type a new
        // value without deleting it first.
        if (etDeferred.hasFocus() && "0".equals(etDeferred.getText().toString())) {
            etDeferred.setText("");
        }
    }

    @OnClick(R.id.btn_save)
    public void setBtnSave() {
        // The selected images come from shared static state. With none selected, commit runs at
        // once; otherwise they are handed to dealPic.
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }



    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        Intent intent = new Intent(this, PickCategoryActivity.class);
        // The picker is started with category type 2, and request code 1220 is the case
        // onActivityResult matches to store the result in account.
        intent.putExtra("categoryType", 2);
        startActivityForResult(intent, 1220);
    }

    @OnClick(R.id.layout_money)
    public void onClick() {
        // The amount is entered through the base class's calculator instead of by direct typing.
        addCalculator();
    }


    @Override
    public void commit() {
        // All validation comes before the progress dialog appears, so an early return here never
        // leaves a dialog open.
        if (account == null) {
            ToastUtil.toast("请选择类别");
            return;
        }

        // Thousands separators are removed before sending, so "1,200.50" becomes "1200.50".
        String money = tvMoney.getText().toString().replace(",", "");
        if (TextUtils.isEmpty(money)) {
            ToastUtil.toast("请输入金额");
            return;
        }


        Map<String, String> postParams = new HashMap<>();

        // For months, "0" is sent as empty (no amortization) and "1" is rejected with a toast. Any
        // other text is sent as typed, including an empty field.
        if ("0".equals(etDeferred.getText().toString())) {
            postParams.put("months", "");
        } else if ("1".equals(etDeferred.getText().toString())) {
            ToastUtil.toast("摊销月份必须大于1月");
            return;
        } else {
            postParams.put("months", etDeferred.getText().toString());
        }

        // The dialog is hidden in the fail and network-error callbacks, and the success path
        // finishes the activity.
        ProgressDialogUtil.show(this, "正在保存");


        //交易金额
        postParams.put("amount", money);
        //款人ID
        if(payee!=null){
            postParams.put("payeeId", payee.getPartyId()+"");
        }

        //员工
        if (staff != null) {
            postParams.put("staffId", staff.getPartyId()+"");
        }
        //部门
        if (branch != null) {
            postParams.put("branchId", branch.getBranchId() + "");
        }
        //工程
        if (project != null) {
            postParams.put("projectId", project.getProjectId() + "");
        }

        if ("0".equals(etDeferred.getText().toString())) {
            postParams.put("months", "");
        } else if ("1".equals(etDeferred.getText().toString())) {
            ToastUtil.toast("摊销月份必须大于1月");
            return;
        } else {
            //摊销月份
            postParams.put("months", etDeferred.getText().toString());
        }
        // arapId ties the new expense to the advance record being converted, and bookId and
        // categoryId come from the chosen category. The pic value drops the last character of
        // mPicBuilder and is empty when no images are selected.
        postParams.put("arapId", mArAp1.getArapId() + "");
        postParams.put("bookId", account.getBookId() + "");

        //类别ID
        postParams.put("categoryId", account.getSubjectId() + "");

        postParams.put("remark", etRemark.getEditableText().toString());

        // 时间
        postParams.put("tradeTime", tvDate.getText().toString());
        // 图片张数
        postParams.put("picNum", String.valueOf(ImageListContent.SELECTED_IMAGES.size()));
        // 图片字符串
        postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent.mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString().length() - 1));

        // The reply is read as a String. On success the server message is shown, picCommitCallBack
        // runs, and the activity returns RESULT_OK before finishing.
        NetManager.getInstance().requestOperate(postParams, "/mobile/arap/payment2Expense!doAdd.do", 2, "Entry,Voucher", String.class,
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
                }, new ResponseErrorListener()  {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        ProgressDialogUtil.hide();
                    }
                });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This returns true without calling super or inflating anything, so no menu items are
        // created here.
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful category pick (1220) is handled here. Every other request code, and
        // every cancelled result, is passed to the base class.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1220:

                    // This assumes data is non-null and carries a "category" extra, and the chosen
                    // subject's name is then shown in the account row.
                    account = (SubjectList.Subject) data.getSerializableExtra("category");
                    tvAccount.setText(account.getSubjectName());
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press that lands outside the deferred row takes focus away from the months field. The
        // event is always passed on to super, so normal touch dispatch continues.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isViewTouched(mLayoutDeferred, x, y)) {
                    etDeferred.clearFocus();

                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
