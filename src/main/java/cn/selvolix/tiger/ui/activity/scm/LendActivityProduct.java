/*
 * Shows a lend sale of products: the list, type and warehouse id come in the intent, and the
 * products are shown with a running total of price times quantity. Tapping a row opens a hidden
 * input fragment for that product. Its result updates the matching product in place, recomputes
 * the total and refreshes the list. Saving first checks the six choices held by the base activity.
 * It then commits at once, or passes any selected images to dealPic. commit posts the header
 * fields and numbered per-product entries, and on success returns RESULT_OK and closes.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.adapter.ProductsCommitAdapter;
import cn.selvolix.tiger.ui.fragment.scm.ProductInputFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LendActivityProduct extends LendProductBaseActivity {

    @Bind(R.id.layout_save)
    LinearLayout mLayoutSave;
    @Bind(R.id.layout_num_input)
    LinearLayout mLayoutNumInput;
    @Bind(R.id.text_view_amount)
    TextView mTextViewAmount;
    @Bind(R.id.list_view)
    MyListView mListView;
    /**
     * Shares productList with this activity, so in-place edits to products show up after
     * notifyDataSetChanged.
     */
    ProductsCommitAdapter mProductsCommitAdapter;
    ArrayList<ProductList.Product> productList;
    int type;
    int warehouseId;
    ProductInputFragment mProductInputFragment;
    /**
     * Reset to false on every save and passed to picCommitCallBack after a successful commit.
     */
    public boolean saveAgain;
    double totalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_scm_pro_lend);
        // The intent must carry productList, because a missing extra leaves it null and the total
        // loop below then fails.
        productList = (ArrayList) getIntent().getSerializableExtra("productList");
        type = getIntent().getIntExtra("type", 0);
        warehouseId = getIntent().getIntExtra("warehouseId", 0);
        mProductsCommitAdapter = new ProductsCommitAdapter(this, productList, type);
        mListView.setCanClick(true);
        mListView.setAdapter(mProductsCommitAdapter);
        setTitle("借货销售");
        // With products (price 2.5, qty 4) and (price 10, qty 1), the total is 2.5*4 + 10*1 =
        // 20.0.
        totalAmount = 0;
        for (ProductList.Product temp : productList) {
            totalAmount += temp.getmPrice() * temp.getmQuantity();
        }
        // tvAmount is bound to the same text_view_amount view as mTextViewAmount.
        tvAmount.setText(FmtUtil.fmtNumber(totalAmount));
        addWigdet();
    }

    public void addWigdet() {
        mProductInputFragment = new ProductInputFragment();
        mProductInputFragment.setOnCalculateListener(new ProductInputFragment.onCalculateListener() {
            @Override
            public void onResult(int id, String quantity, String price, String purchasePrice) {
                // Only the exact strings "0" are skipped; a quantity of "0.0" with price "0" is
                // still applied.
                if ("0".equals(quantity) && "0".equals(price)) {
                    return;
                }
                // Matches on product id and updates only the first match; if nothing matches, the
                // total is still recomputed unchanged.
                for (ProductList.Product temp : productList) {
                    if (temp.getProductId() == id) {
                        // parseDouble throws NumberFormatException if the fragment hands back text
                        // that is not a number.
                        temp.setmQuantity(Double.parseDouble(quantity));
                        temp.setmPrice(Double.parseDouble(price));
                        temp.setmPurchasePrice(Double.parseDouble(purchasePrice));
                        break;
                    }
                }
                totalAmount = 0;
                for (ProductList.Product temp : productList) {
                    totalAmount += temp.getmPrice() * temp.getmQuantity();
                }
                tvAmount.setText(FmtUtil.fmtNumber(totalAmount));
                mProductsCommitAdapter.notifyDataSetChanged();
            }
        });
        mProductInputFragment.setmFragmentManager(getSupportFragmentManager());
        // The fragment lives in layout_num_input but starts hidden; editProduct brings it up
        // through show.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_num_input, mProductInputFragment).hide(mProductInputFragment).commit();
    }

    @OnItemClick(R.id.list_view)
    void editProduct(int position) {
        // Numbers are passed as strings built with + "", so a quantity of 4.0 arrives as "4.0" and
        // a price of 2.5 as "2.5".
        mProductInputFragment.show(productList.get(position).getProductId(), productList.get(position).getProductName(), productList.get(position).getmPrice() + "", productList.get(position).getmQuantity() + "", type, productList.get(position).getmPurchasePrice() + "");
    }


    @OnClick(R.id.btn_save)
    public void save() {
        saveAgain = false;
        // paramIsInvalid returns true when a required choice is missing. So this block runs only
        // when all six are chosen.
        if (!paramIsInvalid()) {
            // SELECTED_IMAGES is static, shared state, so images picked anywhere in the app count
            // here.
            if (ImageListContent.SELECTED_IMAGES.size() == 0) {
                commit();
            } else {
                dealPic(ImageListContent.SELECTED_IMAGES);
            }
        }
    }


    @Override
    public void commit() {
        ProgressDialogUtil.show(this, "正在保存");
        Map<String, String> postParams = new HashMap<>();
        // tvDate is filled with today's date by the base setContent, unless the user changed it.
        postParams.put("tradeTime", tvDate.getText().toString());
        postParams.put("payeeId", payee.getPartyId() + "");
        postParams.put("matePayeeId", payee2.getPartyId() + "");
        // The header amount is the running total, sent as a double string such as "20.0".
        postParams.put("amount", totalAmount + "");
        postParams.put("accountId", account.getSubjectId() + "");
        postParams.put("categoryId", account3.getSubjectId() + "");
        postParams.put("accountId2", account2.getSubjectId() + "");
        postParams.put("categoryId2", account4.getSubjectId() + "");
        // Lines are numbered from 1. piNum is overwritten each pass, so two products give
        // productId1, productId2 and piNum "2". An empty list sends no piNum.
        int i = 1;
        for (ProductList.Product temp : productList) {
            postParams.put("piNum", "" + i);
            postParams.put("productId" + i, temp.getProductId() + "");
            postParams.put("quantity" + i, temp.getmQuantity() + "");
            postParams.put("costPrice" + i, temp.getmPurchasePrice() + "");
            postParams.put("price" + i, temp.getmPrice() + "");
            // Each line amount is recomputed here from quantity times price, e.g. 4.0*2.5 gives
            // "10.0".
            postParams.put("amount" + i, (temp.getmQuantity() * temp.getmPrice()) + "");
            i++;
        }
        postParams.put("remark", etRemark.getEditableText().toString());
        // Staff, branch and project are optional and sent only when chosen.
        if (staff != null) {
            postParams.put("staffId", staff.getPartyId() + "");
        }
        if (branch != null) {
            postParams.put("branchId", branch.getBranchId() + "");
        }
        if (project != null) {
            postParams.put("projectId", project.getProjectId() + "");
        }
        postParams.put("picNum", ImageListContent.SELECTED_IMAGES.size() + "");
        // When images exist, the builder's text is sent without its last character; with no
        // images, pic is an empty string.
        postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent.mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString().length() - 1));
        NetManager.getInstance().requestOperate(postParams, "/mobile/scm/agent!doAdd.do", 2, "Entry,Voucher",
                String.class, new ResponseListener<String>() {
                    @Override
                    public void fail(BaseData<String> responseJSON) {
                        super.fail(responseJSON);
                        // A failure response only closes the progress dialog, so the user stays on
                        // the screen and can save again.
                        ProgressDialogUtil.hide();
                    }

                    @Override
                    public void success(BaseData<String> requestData) {
                        // On success the server message is shown, picCommitCallBack runs with
                        // saveAgain, and the screen closes with RESULT_OK for its caller.
                        ToastUtil.toast(requestData.getReturnMsg());
                        picCommitCallBack(saveAgain);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network error likewise just hides the dialog and leaves all input in
                        // place.
                        ProgressDialogUtil.hide();
                    }
                });
    }

    /**
     * Checks in a fixed order and shows a toast only for the first missing choice. It returns true
     * while any of the six is still unset.
     */
    private boolean paramIsInvalid() {
        boolean isNull = true;
        if (payee == null) {
            ToastUtil.toast("请选择客户");
        } else if (payee2 == null) {
            ToastUtil.toast("请选择供应商");
        } else if (account == null) {
            ToastUtil.toast("请选择收款账户");
        } else if (account3 == null) {
            ToastUtil.toast("请选择收入类别");
        } else if (account2 == null) {
            ToastUtil.toast("请选择付款账户");
        } else if (account4 == null) {
            ToastUtil.toast("请选择结算成本类别");
        } else {
            isNull = false;
        }
        return isNull;
    }

}
