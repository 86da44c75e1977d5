/*
 * Builds a transfer of the products handed in by intent from one warehouse to another and posts it
 * to the server. onCreate reads the products and the source warehouse id, lists them, sets today's
 * date and sums price times quantity into totalAmount. pickWare opens the warehouse picker under
 * request code 1300, and onActivityResult keeps the chosen ware. save goes through commit, which
 * stops at a toast until a ware is chosen, then sends one flat parameter map with numbered
 * per-product keys and on success returns RESULT_OK and finishes.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.bean.WareList;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.adapter.RelocateAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelocateActivity extends BaseActivity {
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.edit_text_remark)
    EditText etRemark;
    @Bind(R.id.tv_ware)
    TextView tvWare;
    ArrayList<ProductList.Product> productList;
    RelocateAdapter mRelocateAdapter;
    WareList.Ware ware;
    int warehouseId;
    double totalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_relocate);
        // The list must be present: the adapter, the total loop below and commit all iterate it.
        productList = (ArrayList<ProductList.Product>) getIntent().getSerializableExtra("productList");
        // Source warehouse id; 0 if the caller sent none.
        warehouseId = getIntent().getIntExtra("warehouseId",0);
        mRelocateAdapter = new RelocateAdapter(this,productList);
        listView.setAdapter(mRelocateAdapter);
        tvDate.setText(DateUtil.fmtDate(new Date()));
        // totalAmount starts at the field default 0; for example 2.5 × 4 plus 10 × 1 gives 20.0.
        for (ProductList.Product temp:productList){
            totalAmount += temp.getmPrice()*temp.getmQuantity();
        }
    }
    @OnClick(R.id.btn_save)
    public void save(){
        commit();
    }

    @OnClick(R.id.layout_ware)
    public void pickWare(){
        Intent intent = new Intent(this,PickWareHouseActivity.class);
        startActivityForResult(intent,1300);
    }



    @OnClick(R.id.tv_date)
    void pickDate(){
        DatePickerUtil.showDatePicker(this,tvDate);
    }
    public void commit(){
        //加入仓库检查
        if(ware==null){
            ToastUtil.toast("请选择调入仓库");
        }else {
            ProgressDialogUtil.show(this, "正在保存");
            Map<String, String> postParams = new HashMap<>();
            // mateWarehouseId is the warehouse picked as the receiving one, while warehouseId is
            // the one passed in by intent.
            postParams.put("mateWarehouseId", "" + ware.getWarehouseId());
            postParams.put("warehouseId", "" + warehouseId);
            postParams.put("amount", "" + totalAmount);
            // piNum tells the server how many numbered product groups follow.
            postParams.put("piNum", "" + productList.size());
            // Numbering starts at 1, so two products give productId1, quantity1 and so on, then
            // productId2, quantity2 and so on. Because of the suffix, amount1 never collides with
            // the plain amount key holding the total.
            int i = 1;
            for (ProductList.Product temp : productList) {
                postParams.put("productId" + i, "" + temp.getProductId());
                postParams.put("quantity" + i, "" + temp.getmQuantity());
                postParams.put("costPrice" + i, "" + temp.getCostPrice());
                postParams.put("price" + i, "" + temp.getmPrice());
                postParams.put("amount" + i, "" + temp.getmQuantity() * temp.getmPrice());
                i++;
            }
            postParams.put("remark", etRemark.getEditableText().toString());
            postParams.put("tradeTime", tvDate.getText().toString());
            NetManager.getInstance().requestOperate(postParams, "/mobile/scm/relocate!doAdd.do",
                    2, "Entry,Voucher", String.class,new ResponseListener<String>() {
                        @Override
                        public void fail(BaseData<String> responseJSON) {
                            super.fail(responseJSON);
                            // The dialog is hidden on a server-reported failure and, below, on a
                            // network error, so the user can press save again.
                            ProgressDialogUtil.hide();
                        }
                        @Override
                        public void success(BaseData<String> requestData) {
                            ToastUtil.toast(requestData.getReturnMsg());
                            // RESULT_OK is reported to the caller before the screen closes.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    },new ResponseErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ProgressDialogUtil.hide();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1300 with RESULT_OK is handled here; the picker has to return the chosen
        // warehouse as the "ware" extra.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1300:
                    ware = (WareList.Ware) data.getSerializableExtra("ware");
                    tvWare.setText(ware.getWarehouseName());
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;

            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
