/*
 * Adds a new product or edits an existing one. The mode depends on whether the launching Intent
 * carries a serialized "product" extra. In edit mode onCreate pre-fills the form and hides the
 * purchase price from users who lack the price permission. Both price fields get watchers that cap
 * decimal places at the user's configured scale. The confirm menu item validates the form and
 * posts it to the add or edit endpoint, then closes with RESULT_OK. In edit mode the delete button
 * first asks the server whether the product is in use, then confirms through a dialog whose
 * wording depends on that answer before posting the delete.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.MyTextWatcher;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class ProductAddEditActivity extends BaseActivity {
    @Bind(R.id.edit_text_name)
    EditText etName;
    @Bind(R.id.edit_text_remark)
    EditText etRemark;
    @Bind(R.id.edit_text_productCode)
    EditText etProductCode;
    @Bind(R.id.edit_text_spec)
    EditText etSpec;
    @Bind(R.id.edit_text_unit)
    EditText etUnit;
    @Bind(R.id.edit_text_purchasePrice)
    EditText etPurchasePrice;
    @Bind(R.id.edit_text_salePrice)
    EditText etSalePrice;
    @Bind(R.id.btn_delete)
    Button btnDelete;
    /**
     * A null value means add mode and a non-null value means edit mode; onOptionsItemSelected,
     * doEdit, used and delete all read it.
     */
    ProductList.Product mProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_product_add_edit);
        // getSerializableExtra returns null when the extra is absent, which leaves add mode with
        // the layout's default title and delete-button visibility.
        mProduct = (ProductList.Product) getIntent().getSerializableExtra("product");
        if (mProduct != null) {
            etName.setText(mProduct.getProductName());
            etRemark.setText(mProduct.getRemark());
            etProductCode.setText(mProduct.getProductCode());
            etSpec.setText(mProduct.getSpec());
            etUnit.setText(mProduct.getUnit());
            // Without the purchase-price permission the field shows a mask and is disabled; doEdit
            // checks isEnabled to send the stored price instead of the mask.
            if (AuthorityManager.getInstance().isHasPermission(Constants.SCM_PURCHASE_PRICE)) {
                etPurchasePrice.setText(mProduct.getPurchasePrice() + "");
                etPurchasePrice.setEnabled(true);
            } else {
                etPurchasePrice.setText("***");
                etPurchasePrice.setEnabled(false);
            }
            etSalePrice.setText(mProduct.getSalePrice() + "");

            // The delete button is shown only here, so used() and delete() run only once mProduct
            // is set.
            btnDelete.setVisibility(View.VISIBLE);

            setTitle("货品编辑");
        }
        // When FmtUtil.getDotNum reports more decimals than the user's scale, the last character
        // is removed. For example, if it reports 3 for "1.234" and the scale is "2", the text
        // becomes "1.23".
        etPurchasePrice.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (FmtUtil.getDotNum(s.toString()) > Integer.parseInt(UserInfo.getInstance().getScale())) {
                    ToastUtil.toast("请保留" + UserInfo.getInstance().getScale() + "位小数");
                    String substring = s.toString().substring(0, s.toString().length() - 1);
                    // setText fires this watcher again with the shorter text; that pass makes no
                    // change once the count no longer exceeds the scale.
                    etPurchasePrice.setText(substring);
                    // setText moves the cursor to the start, so it is put back at the end so
                    // typing can continue.
                    etPurchasePrice.setSelection(substring.length());
                }
            }
        });
        // This applies the same decimal-place limit to the sale price.
        etSalePrice.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (FmtUtil.getDotNum(s.toString()) > Integer.parseInt(UserInfo.getInstance().getScale())) {
                    ToastUtil.toast("请保留" + UserInfo.getInstance().getScale() + "位小数");
                    String substring = s.toString().substring(0, s.toString().length() - 1);
                    etSalePrice.setText(substring);
                    etSalePrice.setSelection(substring.length());
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The single confirm action sends the form to doEdit or add depending on the mode, and
        // returns true to consume the event. Any other item goes to the base class.
        if (item.getItemId() == R.id.action_yes) {
            if (mProduct != null) {
                doEdit();
            } else {
                add();
            }
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * The checks run in order (name, purchase price, code, unit), and only the first empty field
     * is reported. Spec, sale price and remark may be blank.
     */
    private void add() {
        if (TextUtils.isEmpty(etName.getEditableText().toString())) {
            ToastUtil.toast("请输入名称");
        } else if (TextUtils.isEmpty(etPurchasePrice.getEditableText().toString())) {
            ToastUtil.toast("请输入参考进价");
        } else if (TextUtils.isEmpty(etProductCode.getEditableText().toString())) {
            ToastUtil.toast("请输入编码");
        } else if (TextUtils.isEmpty(etUnit.getEditableText().toString())) {
            ToastUtil.toast("请输入单位");
        } else {
            String regEx = "^[A-Za-z\\u4e00-\\u9fa5]*$";
            String unit = etUnit.getEditableText().toString();
            // Length counts UTF-16 chars, so six Chinese characters pass and a seventh does not.
            if (unit.length() > 6) {
                ToastUtil.toast("亲!单位的长度不能大于6");
            } else if (!unit.matches(regEx)) {
                ToastUtil.toast("亲!单位只能是汉字或字母");
            } else {
                // Every value is sent as raw field text, so prices go to the server exactly as
                // typed.
                Map<String, String> postParams = new HashMap<>();
                postParams.put("productName", etName.getEditableText().toString());
                postParams.put("unit", etUnit.getEditableText().toString());
                postParams.put("productCode", etProductCode.getEditableText().toString());
                postParams.put("spec", etSpec.getEditableText().toString());
                postParams.put("salePrice", etSalePrice.getEditableText().toString());
                postParams.put("purchasePrice", etPurchasePrice.getEditableText().toString());
                postParams.put("remark", etRemark.getEditableText().toString());
                ProgressDialogUtil.show(this, "正在提交");
                // On success the caller receives RESULT_OK with an empty Intent, and this screen
                // closes.
                NetManager.getInstance().request(postParams, "/mobile/scm/product!doAdd.do", 2, String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        super.success(requestData);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * This uses the same validation as add(), with slightly different unit messages. The request
     * also carries the product's id so the server updates the existing record.
     */
    private void doEdit() {
        if (TextUtils.isEmpty(etName.getEditableText().toString())) {
            ToastUtil.toast("请输入名称");
        } else if (TextUtils.isEmpty(etPurchasePrice.getEditableText().toString())) {
            ToastUtil.toast("请输入参考进价");
        } else if (TextUtils.isEmpty(etProductCode.getEditableText().toString())) {
            ToastUtil.toast("请输入编码");
        } else if (TextUtils.isEmpty(etUnit.getEditableText().toString())) {
            ToastUtil.toast("请输入单位");
        } else {
            String regEx = "^[A-Za-z\\u4e00-\\u9fa5]*$";
            String unit = etUnit.getEditableText().toString();
            if (unit.length() > 6) {
                ToastUtil.toast("单位的长度不能大于6");
            } else if (!unit.matches(regEx)) {
                ToastUtil.toast("单位只能是汉字或字母");
            } else {
                Map<String, String> postParams = new HashMap<>();
                // The id comes from the object that opened the screen, not from any field, so it
                // cannot be edited.
                postParams.put("productId", mProduct.getProductId() + "");
                postParams.put("productName", etName.getEditableText().toString());
                postParams.put("unit", etUnit.getEditableText().toString());
                postParams.put("productCode", etProductCode.getEditableText().toString());
                postParams.put("spec", etSpec.getEditableText().toString());
                postParams.put("salePrice", etSalePrice.getEditableText().toString());
                // The masked "***" field keeps the stored price.
                postParams.put("purchasePrice", etPurchasePrice.isEnabled() ? etPurchasePrice.getEditableText().toString() : mProduct.getPurchasePrice() + "");
                postParams.put("remark", etRemark.getEditableText().toString());
                ProgressDialogUtil.show(this, "正在提交");
                NetManager.getInstance().request(postParams, "/mobile/scm/product!doEdit.do", 2, String.class,
                        new ResponseListener<String>() {
                            @Override
                            public void success(BaseData<String> requestData) {
                                super.success(requestData);
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
            }
        }
    }


    /**
     * This is bound by the generated binder to the delete button's debounced click. It first asks
     * the server whether the product is in use before offering deletion.
     */
    @OnClick(R.id.btn_delete)
    void used() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("productId", mProduct.getProductId() + "");
        ProgressDialogUtil.show(this, "正在查询");
        NetManager.getInstance().request(postParams, "/mobile/scm/product!used.do", 2, JsonObject.class,
                new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        // The "used" member of the response's JSON object is read as a string and
                        // decides the dialog text.
                        delete(requestData.getT().get("used").getAsString());
                    }
                });
    }

    /**
     * The value "0" selects the warning that the unused product will be removed permanently. Any
     * other value selects the message that a used product can later be restored from the recycle
     * bin.
     */
    private void delete(String used) {
        DialogUtil.show(this, "提示", used.equals("0") ? "该货品没有被使用过。确认要删除？删除后不可恢复！" : "该货品已经被使用过，确定要删除吗?\\n以后可以从回收站中恢复。该部门相关账目不受影响。",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request is posted only from the dialog's click callback, and
                        // it again sends just the product id.
                        Map<String, String> postParams = new HashMap<>();
                        postParams.put("productId", mProduct.getProductId() + "");
                        ProgressDialogUtil.show(ProductAddEditActivity.this, "正在删除");
                        NetManager.getInstance().request(postParams, "/mobile/scm/product!delete.do", 2, JsonObject.class,
                                new ResponseListener<JsonObject>() {
                                    @Override
                                    public void success(BaseData<JsonObject> requestData) {
                                        // The server's own return message is shown, then the
                                        // caller receives RESULT_OK so it sees the list changed.
                                        ToastUtil.toast(requestData.getReturnMsg());
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                    }
                });
    }
}
