/*
 * Shows a caller-supplied list of products as opening stock for a warehouse, totals price ×
 * quantity, and posts the entries when the user saves. onCreate reads the list and warehouse id
 * from the intent and computes totalAmount once. commit sends that stored total, so it reflects
 * the list as it was when the screen opened. The date view, changed through the date picker,
 * supplies tradeTime.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.adapter.BeginningStockAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BeginningStockActivity extends BaseActivity {


    @Bind(R.id.list_view)
    public MyListView listView;
    @Bind(R.id.tv_date)
    public TextView tvDate;
    @Bind(R.id.edit_text_remark)
    public EditText etRemark;
    @Bind(R.id.text_view_amount)
    public TextView tvAmount;
    ArrayList<ProductList.Product> productList;
    BeginningStockAdapter mBeginningStockAdapter;
    /**
     * Starts at 0 and is added to only in onCreate. Example: products priced 5 × 4 and 2.5 × 2
     * give 25.
     */
    double totalAmount;
    int warehouseId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_beginning_stock);
        // Unchecked cast: the loop below and commit both need a non-null list under the
        // productList extra.
        productList = (ArrayList<ProductList.Product>) getIntent().getSerializableExtra("productList");
        warehouseId = getIntent().getIntExtra("warehouseId", 0);
        mBeginningStockAdapter = new BeginningStockAdapter(this, productList);
        listView.setAdapter(mBeginningStockAdapter);
        tvDate.setText(DateUtil.fmtDate(new Date()));

        for (ProductList.Product temp : productList) {
            totalAmount += temp.getmPrice() * temp.getmQuantity();
        }
        tvAmount.setText(FmtUtil.fmtNumber(totalAmount));
    }

    @OnClick(R.id.btn_save)
    public void save() {
        commit();
    }

    @OnClick(R.id.tv_date)
    void pickDate() {
        DatePickerUtil.showDatePicker(this, tvDate);
    }

    public void commit() {
        // The dialog stays up until fail or onErrorResponse hides it, or success finishes the
        // screen.
        ProgressDialogUtil.show(this, "正在保存");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("warehouseId", "" + warehouseId);
        postParams.put("amount", "" + totalAmount);
        // piNum is the list size, and the per-product keys are numbered 1 to that size, so
        // productIdN, quantityN and costPriceN line up with it.
        postParams.put("piNum", "" + productList.size());
        int i = 1;
        for (ProductList.Product temp : productList) {
            postParams.put("productId" + i, "" + temp.getProductId());
            postParams.put("quantity" + i, "" + temp.getmQuantity());
            // The product's price is sent as costPriceN.
            postParams.put("costPrice" + i, "" + temp.getmPrice());
            i++;
        }
        postParams.put("remark", etRemark.getEditableText().toString());
        postParams.put("tradeTime", tvDate.getText().toString());
        NetManager.getInstance().requestOperate(postParams,
                "/mobile/scm/beginningStock!doAdd.do", 2, "Entry,Voucher", String.class,
                new ResponseListener<String>() {
                    @Override
                    public void fail(BaseData<String> responseJSON) {
                        super.fail(responseJSON);
                        ProgressDialogUtil.hide();
                    }

                    @Override
                    public void success(BaseData<String> requestData) {
                        // Shows the server's message and returns RESULT_OK so the caller knows the
                        // entry was saved before this screen closes.
                        ToastUtil.toast(requestData.getReturnMsg());
                        setResult(RESULT_OK);
                        BeginningStockActivity.this.finish();
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressDialogUtil.hide();
                    }
                });

    }
}
