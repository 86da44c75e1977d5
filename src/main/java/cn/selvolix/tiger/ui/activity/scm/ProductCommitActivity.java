/*
 * Shows the products passed in by intent as one stock-in or stock-out order, lets the user change
 * each line's quantity and price through a hidden input fragment, and posts the order. The int
 * type chooses the title, the endpoint, exinType and the key under which the account id is sent.
 * totalAmount is recomputed after every edit, shown in tvAmount and sent on commit. Save and
 * continue-save both check payee and account, then commit directly or pass the selected images to
 * dealPic. saveAgain decides whether the screen finishes with RESULT_OK after a successful post.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTakePickActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.adapter.ProductsCommitAdapter;
import cn.selvolix.tiger.ui.fragment.scm.ProductInputFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：业务出入库 商品提单 ui 类
 */
public class ProductCommitActivity extends BaseTakePickActivity {

    @Bind(R.id.list_view)
    public MyListView listView;
    /**
     * Built over the same productList instance, so products changed in place appear after
     * notifyDataSetChanged.
     */
    ProductsCommitAdapter mProductsCommitAdapter;

    ArrayList<ProductList.Product> productList;


    /**
     * Sum of price times quantity over productList, rebuilt on every edit and posted as "amount".
     */
    double totalAmount;


    @Bind(R.id.text_view_amount)
    public TextView tvAmount;


    /**
     * Read from the intent with default 0; per the titles set in onCreate, 1 is purchase, 2 sale,
     * 3 purchase return and 4 sale return.
     */
    int type;

    String url;

    @Bind(R.id.rl_carry_over_tips)
    RelativeLayout rlCarryOverTips;

    @Bind(R.id.tv_desc)
    TextView tvDesc;

    int warehouseId;

    /**
     * Set to false by save and true by continueSave before validation, then read in commit's
     * success callback.
     */
    public boolean saveAgain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_product_commit);
        // productList has to be read before the adapter is built and before the totals loop, since
        // both use it.
        productList = (ArrayList<ProductList.Product>) getIntent().getSerializableExtra("productList");
        type = getIntent().getIntExtra("type", 0);
        warehouseId = getIntent().getIntExtra("warehouseId", 0);
        mProductsCommitAdapter = new ProductsCommitAdapter(ProductCommitActivity.this, productList, type);
        listView.setCanClick(true);
        listView.setAdapter(mProductsCommitAdapter);
        // initView reads only type, which is already set by this point.
        initView();
        tvDate.setText(DateUtil.fmtDate(new Date()));
        // Types 2 and 3 set exinType 4, types 1 and 4 set exinType 5, and 1 and 4 also hint the
        // account field as a payment account.
        if (type == 2) {
            setTitle("销售出货");
            url = "/mobile/scm/sale!doAdd.do";
            exinType = 4;
        } else if (type == 1) {
            setTitle("采购进货");
            tvAccount.setHint("付款账户");
            url = "/mobile/scm/purchase!doAdd.do";
            exinType = 5;
        } else if (type == 4) {
            setTitle("销售退货");
            tvAccount.setHint("付款账户");
            exinType = 5;
            url = "/mobile/scm/saleReturn!doAdd.do";
        } else if (type == 3) {
            setTitle("采购退货");
            exinType = 4;
            url = "/mobile/scm/purchaseReturn!doAdd.do";
        }
        // Example: products at 2.5 × 4 and 10 × 1 give a total of 20.
        for (ProductList.Product temp : productList) {
            totalAmount += temp.getmPrice() * temp.getmQuantity();
        }
        tvAmount.setText(FmtUtil.fmtNumber(totalAmount));
        addWigdet();
    }

    ProductInputFragment mProductInputFragment;

    /**
     * Adds the input fragment hidden inside layout_num_input; editProduct shows it later. The
     * callback uses productList and the adapter, so this must run after onCreate has set both.
     */
    public void addWigdet() {
        mProductInputFragment = new ProductInputFragment();
        mProductInputFragment.setOnCalculateListener(new ProductInputFragment.onCalculateListener() {
            @Override
            public void onResult(int selectedProductId, String mNumStr, String mPriceStr, String totalPriceStr) {
                // The update is skipped only when both values are "0"; a single "0" still passes.
                if ("0".equals(mNumStr) && "0".equals(mPriceStr)) return;
                // Only the first product with a matching id is updated, and the strings are parsed
                // with Double.parseDouble.
                for (ProductList.Product temp : productList) {
                    if (temp.getProductId() == selectedProductId) {
                        temp.setmQuantity(Double.parseDouble(mNumStr));
                        temp.setmPrice(Double.parseDouble(mPriceStr));
                        break;
                    }
                }
                // Resetting first is required; without it each edit would add the whole order onto
                // the previous total.
                totalAmount = 0;
                for (ProductList.Product temp : productList) {
                    totalAmount += temp.getmPrice() * temp.getmQuantity();
                }
                tvAmount.setText(FmtUtil.fmtNumber(totalAmount));
                mProductsCommitAdapter.notifyDataSetChanged();
            }
        });
        mProductInputFragment.setmFragmentManager(getSupportFragmentManager());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_num_input, mProductInputFragment)
                .hide(mProductInputFragment)
                .commit();
    }


    @OnItemClick(R.id.list_view)
    void editProduct(int position) {
        // Price and quantity go to the fragment as strings built by "" + double, so 4 becomes
        // "4.0" and 2.5 becomes "2.5".
        mProductInputFragment.show(productList.get(position).getProductId(),
                productList.get(position).getProductName(),
                "" + productList.get(position).getmPrice(),
                "" + productList.get(position).getmQuantity(),
                type,
                true);
    }

    @OnClick(R.id.text_view_add)
    void add() {
        // finish is called without setResult, so the caller receives RESULT_CANCELED.
        finish();
    }


    @OnClick(R.id.iv_close)
    void close() {
        // Storing "1" makes the per-user key non-empty, so initView hides the banner on later
        // visits. Types other than 2 and 4 do nothing here.
        if (type == 2) {
            CacheManager.addSharedPreferences(UserInfo.getInstance().getUserId() + "SCM_MODULE_2", "1");
            rlCarryOverTips.setVisibility(View.GONE);
        } else if (type == 4) {
            CacheManager.addSharedPreferences(UserInfo.getInstance().getUserId() + "SCM_MODULE_4", "1");
            rlCarryOverTips.setVisibility(View.GONE);
        }
    }

    /**
     * The carry-over banner is shown only for types 2 and 4, and only while that type's per-user
     * key is still empty.
     */
    private void initView() {
        if (type == 2) {
            if (TextUtils.isEmpty(CacheManager.getSharedPreferences(UserInfo.getInstance().getUserId() + "SCM_MODULE_2"))) {
                rlCarryOverTips.setVisibility(View.VISIBLE);
            } else {
                rlCarryOverTips.setVisibility(View.GONE);
            }
        } else if (type == 4) {
            if (TextUtils.isEmpty(CacheManager.getSharedPreferences(UserInfo.getInstance().getUserId() + "SCM_MODULE_4"))) {
                rlCarryOverTips.setVisibility(View.VISIBLE);
                tvDesc.setText("销售退货需要到网页版的库存处理中进行成本结转");
            } else {
                rlCarryOverTips.setVisibility(View.GONE);
            }
        } else {
            rlCarryOverTips.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_save)
    public void save() {
        // The flag is set before validation, so it still holds when the upload path later reaches
        // commit.
        saveAgain = false;
        // paramIsInvalid() returns true when payee or account is missing, and then a toast has
        // already been shown.
        if (paramIsInvalid()) return;
        // SELECTED_IMAGES is a static list; when it is empty the order is posted without images.
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    @OnClick(R.id.btn_continue_save)
    void continueSave() {
        saveAgain = true;
        if (paramIsInvalid()) return;
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    @Override
    public void commit() {
        // The dialog is hidden by the fail and error callbacks below.
        ProgressDialogUtil.show(this, "正在保存");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("payeeId", "" + payee.getPartyId());
        // Sale types 2 and 4 send the account as accountId; purchase types 1 and 3 send it as
        // categoryId.
        if (type == 4) {
            postParams.put("accountId", "" + account.getSubjectId());
        } else if (type == 1) {
            postParams.put("categoryId", "" + account.getSubjectId());
        } else if (type == 2) {
            postParams.put("accountId", "" + account.getSubjectId());
        } else if (type == 3) {
            postParams.put("categoryId", "" + account.getSubjectId());
        }
        postParams.put("warehouseId", "" + warehouseId);
        postParams.put("amount", "" + FmtUtil.fmtNumber(totalAmount));
        postParams.put("piNum", "" + productList.size());
        // Staff, branch and project are optional and are omitted from the request when not chosen.
        if (staff != null) {
            postParams.put("staffId", "" + staff.getPartyId());
        }
        if (branch != null) {
            postParams.put("branchId", "" + branch.getBranchId());
        }
        if (project != null) {
            postParams.put("projectId", "" + project.getProjectId());
        }
        // Line keys are numbered from 1; two products give productId1 through amount2, with piNum
        // "2".
        int i = 1;
        for (ProductList.Product temp : productList) {
            postParams.put("productId" + i, "" + temp.getProductId());
            postParams.put("quantity" + i, "" + temp.getmQuantity());
            postParams.put("costPrice" + i, "" + temp.getCostPrice());
            postParams.put("price" + i, "" + temp.getmPrice());
            // The line amount is quantity times price, so 4.0 × 2.5 is sent as "10.0".
            postParams.put("amount" + i, "" + temp.getmQuantity() * temp.getmPrice());
            i++;
        }
        postParams.put("picNum", "" + ImageListContent.SELECTED_IMAGES.size());
        // When images are selected, the final character of mPicBuilder is dropped before sending.
        postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent.mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString().length() - 1));
        postParams.put("remark", etRemark.getEditableText().toString());
        postParams.put("tradeTime", tvDate.getText().toString());
        NetManager.getInstance().requestOperate(postParams, url, 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast(requestData.getReturnMsg());
                // When saveAgain is true the activity stays open after success; otherwise it
                // returns RESULT_OK and finishes.
                picCommitCallBack(saveAgain);
                if (!saveAgain) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void fail(BaseData<String> responseJSON) {
                super.fail(responseJSON);
                ProgressDialogUtil.hide();
            }
        }, new ResponseErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                ProgressDialogUtil.hide();
            }
        });
    }

    /**
     * Payee is checked first, so at most one toast appears; account is checked only once a payee
     * is set.
     */
    private boolean paramIsInvalid() {
        boolean paramIsInvalid = false;
        if (payee == null) {
            paramIsInvalid = true;
            ToastUtil.toast("请选择往来单位");
        } else if (account == null) {
            paramIsInvalid = true;
            ToastUtil.toast("请选择账户");
        }
        return paramIsInvalid;
    }
}
