/*
 * Turns an existing payable or receivable entry, passed in the Intent, into an income or expense
 * record and posts it to the server. onCreate reads the entry and exinType, fills the read-only
 * summary and picks the endpoint. The chosen category comes back through onActivityResult. Save
 * sends the images to dealPic when any are selected, or calls commit at once when none are. commit
 * checks the input, builds the form parameters from this screen and the inherited payee, staff,
 * branch, project and image state, and finishes with RESULT_OK on success.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.NewArApList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.MyTextWatcher;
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

/**
 * 应付转收入，应收转支出
 */
public class ToExpenseToIncomeActivity extends BaseTallyActivity {
    @Bind(R.id.tv_category)
    TextView tvCategory;

    @Bind(R.id.text_view_total_amount)
    TextView tvTotalAmount;
    @Bind(R.id.text_view_last_amount)
    TextView tvLastAmount;

    @Bind(R.id.text_view_type)
    TextView tvType;
    @Bind(R.id.text_view_name)
    TextView tvName;
    @Bind(R.id.text_view_date)
    TextView tvDates;
    @Bind(R.id.layout_deferred)
    LinearLayout mLayoutDeferred;
    @Bind(R.id.et_deferred)
    EditText etDeferred;
    @Bind(R.id.tv_deferred_des)
    TextView tvDeffered;

    /**
     * Stays null until the picker returns; commit refuses to save while it is null.
     */
    SubjectList.Subject category;
    NewArApList.ListEntity arAp;
    /**
     * 2 selects the receivable-to-expense mode with the deferral row; any other value, including
     * the default 0, selects payable-to-income.
     */
    int exinType;
    /**
     * Server path for commit, set once in onCreate from exinType.
     */
    String url;
    private String mPayeeName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_to_expense_to_income);
        exinType = getIntent().getIntExtra("exinType", 0);
        // The caller must supply arAp, since it is dereferenced right away.
        arAp=(NewArApList.ListEntity)getIntent().getSerializableExtra("arAp");
        mPayeeName = arAp.payeeName;
        if(arAp.categoryName==null){
            // Falls back to a label derived from the entry's action type when it has no category
            // name.
            setAccountName(tvName,arAp);
        }else{
            tvName.setText(arAp.categoryName);
        }
        // Takes the first ten characters, such as a yyyy-MM-dd prefix, so tradeTime must be at
        // least that long.
        tvDates.setText(arAp.tradeTime.substring(0, 10));
        tvTotalAmount.setText(arAp.amount + "");
        // Remaining balance, e.g. amount 500 with paidAmount 200 shows 300.
        tvLastAmount.setText((arAp.amount - arAp.paidAmount) + "");
        if(exinType==2){//应收转支出
            tvType.setText("应收金额");
            setTitle("应收转支出-"+mPayeeName);
            url="/mobile/arap/ar2Expense!doAdd.do";
            tvMoney.setTextColor(this.getResources().getColor(R.color.amount_red));
            // Only the receivable mode watches the months field and shows the deferral row, so in
            // the other mode the field stays empty and commit sends an empty months value.
            initEditTextListener();
            mLayoutDeferred.setVisibility(View.VISIBLE);

        }else{//应付转收入
            tvType.setText("应付金额");
            setTitle("应付转收入-"+mPayeeName);
            url="/mobile/arap/ap2Income!doAdd.do";
            tvMoney.setTextColor(this.getResources().getColor(R.color.amount_red));
        }
        addCalculator();
    }

    @OnClick(R.id.layout_category)
    void intoPickCategory() {
        Intent intent = new Intent(this, PickCategoryActivity.class);


        // Passes the mode on so the picker can offer categories that fit it; 1220 is the request
        // code that onActivityResult matches.
        intent.putExtra("categoryType", exinType);
        startActivityForResult(intent, 1220);
    }

    /**
     * 延期时间的输入实时响应
     */
    private void initEditTextListener() {
        etDeferred.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Matches digit-only text with at least one non-zero digit, e.g. "12" or "007",
                // which gets the plain months label.
                Pattern pattern = Pattern.compile("^[0-9]*[1-9][0-9]*$");
                if (pattern.matcher(s.toString()).matches()) {
                    tvDeffered.setText("  个月");
                } else {
                    // "0" or empty text shows the no-amortization label; other text, such as "00",
                    // leaves the label unchanged.
                    if ("0".equals(s.toString()) || TextUtils.isEmpty(s.toString())) {
                        tvDeffered.setText("  个月(不摊销)");
                    }
                }
            }
        });
    }

    @OnClick(R.id.layout_deferred)
    void deferred() {
        // Tapping the row toggles focus on the months field.
        if (etDeferred.hasFocus()) {
            etDeferred.clearFocus();
        } else {
            etDeferred.requestFocus();
        }

        // 选中输入框，如果输入框值为0，则清空
        if (etDeferred.hasFocus()) {
            if ("0".equals(etDeferred.getText().toString())) {
                etDeferred.setText("");
            }
        }
    }


    @Override
    @OnClick(R.id.btn_save)
    public void save() {
        // With no images selected, commit runs straight away; otherwise the selection is handed to
        // dealPic.
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    @Override
    public void commit() {
        if (category == null) {
            ToastUtil.toast("请选择类别");
            return;
        }
        Map<String, String> postParams = new HashMap<String, String>();
        String etDeferredMonths = etDeferred.getText().toString();
        // An empty value or "0" means no deferral and sends an empty months value; any other value
        // must be at most 120, e.g. 121 is rejected.
        if (!"0".equals(etDeferredMonths) && !TextUtils.isEmpty(etDeferredMonths)) {
            if (Integer.parseInt(etDeferredMonths) > 120) {
                ToastUtil.toast("摊销月份不能大于120个月");
                return;
            }
            postParams.put("months", etDeferredMonths);
        } else {
            postParams.put("months", "");
        }
        // Shown only after all checks pass, so the early returns never leave a dialog open.
        ProgressDialogUtil.show(this, "正在保存");

        // Removes grouping commas from the displayed amount, e.g. "1,234.50" becomes "1234.50".
        postParams.put("amount", tvMoney.getText().toString().replace(",", ""));
        postParams.put("arapId", "" + arAp.arapId);
        // Payee, staff, branch and project are optional and are sent only when one has been
        // chosen.
        if (payee != null) {
            postParams.put("payeeId", payee.getPartyId() + "");
        }
        if (staff != null) {
            postParams.put("staffId", staff.getPartyId() + "");
        }
        if (branch != null) {
            postParams.put("branchId", branch.getBranchId() + "");
        }
        if (project != null) {
            postParams.put("projectId", project.getProjectId() + "");
        }
        postParams.put("categoryId", category.getSubjectId() + "");
        postParams.put("remark", etRemark.getEditableText().toString());
        postParams.put("tradeTime", tvDate.getText().toString());

        postParams.put("picNum", ImageListContent.SELECTED_IMAGES.size() + "");//单据数量
        // Drops the builder's last character, e.g. "a,b," becomes "a,b"; this is skipped when
        // there are no images, so an empty builder is never cut.
        postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent.mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString().length() - 1));

        NetManager.getInstance().requestOperate(postParams, url, 2,
                "Entry,Voucher", String.class, new ResponseListener<String>() {

                    @Override
                    public void fail(BaseData<String> responseJSON) {
                        // The failure path and the network error callback both hide the progress
                        // dialog.
                        super.fail(responseJSON);
                        ProgressDialogUtil.hide();
                    }

                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        // After a successful save, runs the base image callback, then returns
                        // RESULT_OK so the caller can refresh.
                        picCommitCallBack();
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new ResponseErrorListener() {// 错误回调

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        ProgressDialogUtil.hide();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the category request is handled here; other codes and cancelled results go to the
        // base class, which handles its own pickers.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1220:
                    // Assumes data carries a category whenever the result is OK.
                    category = (SubjectList.Subject) data.getSerializableExtra("category");
                    tvCategory.setText(category.getSubjectName());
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
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that starts outside the deferral row takes focus away from the months
                // field.
                if (!isViewTouched(mLayoutDeferred, x, y)) {
                    etDeferred.clearFocus();
                }
                break;
        }
        // Always passes the event on, so normal touch handling is unchanged.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据业务类型显示名称
     */
    private void setAccountName(TextView tvItemName, NewArApList.ListEntity item) {
        // Maps the action type code to a display label; a code not listed here leaves the text
        // view as it was.
        if (item.actionType.equals("2")) {
            tvItemName.setText("支出");

        } else if (item.actionType.equals("1")) {
            tvItemName.setText("收入");

        } else if (item.actionType.equals("3")) {
            tvItemName.setText("转账");

        } else if (item.actionType.equals("0")) {
            tvItemName.setText("初始余额");

        } else if ("4".equals(item.actionType)) {
            tvItemName.setText("应付款");
        } else if ("8".equals(item.actionType)) {
            tvItemName.setText("对冲");
        } else if ("6".equals(item.actionType)) {
            tvItemName.setText("收款");
        } else if ("5".equals(item.actionType)) {
            tvItemName.setText("应收款");
        } else if ("7".equals(item.actionType)) {
            tvItemName.setText("付款");
        } else if ("60".equals(item.actionType)) {
            tvItemName.setText("初始库存");
        } else if ("61".equals(item.actionType)) {
            tvItemName.setText("采购进货");
        } else if ("62".equals(item.actionType)) {
            tvItemName.setText("销售出货");
        } else if ("63".equals(item.actionType)) {
            tvItemName.setText("采购退货");
        } else if ("64".equals(item.actionType)) {
            tvItemName.setText("销售退货");
        } else if ("65".equals(item.actionType)) {
            tvItemName.setText("借货销售");
        } else if ("67".equals(item.actionType)) {
            tvItemName.setText("盘点");
        } else if ("68".equals(item.actionType)) {
            tvItemName.setText("库存调价");
        } else if ("70".equals(item.actionType)) {
            tvItemName.setText("结转成本");
        } else if ("13".equals(item.actionType)) {
            tvItemName.setText("预收款退回");
        } else if ("14".equals(item.actionType)) {
            tvItemName.setText("预付款收回");
        } else if ("19".equals(item.actionType)) {
            tvItemName.setText("应收转支出");
        } else if ("20".equals(item.actionType)) {
            tvItemName.setText("应付转收入");
        } else if ("25".equals(item.actionType)) {
            tvItemName.setText("分红");
        } else if ("24".equals(item.actionType)) {
            tvItemName.setText("退股");
        } else if ("23".equals(item.actionType)) {
            tvItemName.setText("增股");
        } else if ("21".equals(item.actionType)) {
            tvItemName.setText("摊销");
        } else if ("16".equals(item.actionType)) {
            tvItemName.setText("预付转支出");
        } else if ("15".equals(item.actionType)) {
            tvItemName.setText("预收转收入");
        } else if ("27".equals(item.actionType)) {
            tvItemName.setText("固定资产折旧");
        }
    }
}
