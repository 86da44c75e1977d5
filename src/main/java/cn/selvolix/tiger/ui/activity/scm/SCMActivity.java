/*
 * Shows the total sale amount and total cost fetched from the server and launches the other
 * screens of this section. loadData runs on create and again whenever a screen started with
 * request code 1 returns RESULT_OK. Every launch here uses code 1, so any sub-screen that
 * completes with RESULT_OK refreshes the totals. The pick and item-list screens share one "type"
 * extra whose value differs per entry point: 2 from the sale entries, 1 purchase, 4 sale return, 3
 * purchase return, and 10 for lend.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class SCMActivity extends BaseActivity {

    @Bind(R.id.text_view_total_sale_amount)
    TextView tvTotalSaleAmount;
    @Bind(R.id.text_view_total_cost)
    TextView tvTotalCost;
    @Bind(R.id.pro_lend_item)
    ImageView mProLendItem;
    @Bind(R.id.text_view_pro_lend)
    TextView mTextViewProLend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_scm);
        loadData();

    }

    @OnClick(R.id.text_view_sale)
    void intoSale() {
        // Pick screen for sales; the item-list counterpart below passes the same type 2.
        Intent intent = new Intent(this, ProductPickActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.text_view_purchase)
    void intoPurchase() {
        Intent intent = new Intent(this, ProductPickActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.text_view_sale_return)
    void intoSaleReturn() {
        Intent intent = new Intent(this, ProductPickActivity.class);
        intent.putExtra("type", 4);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.text_view_purchase_return)
    void intoPurchaseReturn() {
        Intent intent = new Intent(this, ProductPickActivity.class);
        intent.putExtra("type", 3);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.sale_item)
    void intoSaleItem() {
        Intent intent = new Intent(this, ProductItemActivity.class);
        intent.putExtra("type",2);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.purchase_item)
    void intoPurchaseItem() {
        Intent intent = new Intent(this, ProductItemActivity.class);
        intent.putExtra("type",1);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.sale_return_item)
    void intoSaleReturnItem() {
        Intent intent = new Intent(this, ProductItemActivity.class);
        intent.putExtra("type",4);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.purchase_return_item)
    void intoPurchaseReturnItem() {
        Intent intent = new Intent(this, ProductItemActivity.class);
        intent.putExtra("type",3);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.layout_product)
    void intoProduct() {
        Intent intent = new Intent(this, ProductActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.layout_scm)
    void intoSCMManage() {

        Intent intent = new Intent(this, SCMManageActivity.class);
        startActivityForResult(intent, 1);

    }

    /**
     * loadData is also called from onActivityResult, so it may run several times in one lifetime;
     * each run only overwrites the two text views.
     */
    void loadData(){

        // The request sends no parameters; the response object must hold totalSaleAmount and
        // totalCost as values readable as strings.
        Map<String,String> postParams = new HashMap<>();
        NetManager.getInstance().request(postParams,"/mobile/scm/podo!total.do", 2,
                JsonObject.class, new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        // Each total is read as a string and passed through FmtUtil.fmtAmount
                        // before display.
                        tvTotalSaleAmount.setText(FmtUtil.fmtAmount(requestData.getT().get("totalSaleAmount").
                                getAsString()));
                        tvTotalCost.setText(FmtUtil.fmtAmount(requestData.getT().get("totalCost").
                                getAsString()));
                    }
                });
    }
    /**
     * Only delegates to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @OnClick({R.id.pro_lend_item,R.id.text_view_pro_lend})
    public void onClick(View view) {
        // One handler serves both lend views, chosen by the tapped view's id.
        switch (view.getId()){
            case R.id.text_view_pro_lend:
                // The intent variable declared in this case is reused by the next one, since both
                // cases share the switch's scope.
                Intent intent = new Intent(this, ProductPickActivity.class);
                intent.putExtra("type", 10);
                startActivityForResult(intent, 1);
                break;
            case R.id.pro_lend_item:
                intent = new Intent(this, LendProductSaleItemActivity.class);
                // Here the 10 goes under the key "intent1", not "type".
                intent.putExtra("intent1", 10);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK reloads the totals; anything else goes to the base
        // class.
        if(resultCode== Activity.RESULT_OK){
            if(requestCode== 1){
                loadData();
            }else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
