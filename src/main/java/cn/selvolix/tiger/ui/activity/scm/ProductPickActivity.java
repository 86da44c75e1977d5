/*
 * Lets the user pick products from one warehouse for the stock operation chosen by the intent's
 * type, then hands the picked list to the screen for that operation. Checking a product in the
 * list opens ProductInputFragment, and only that fragment's result adds a priced entry to
 * chosenProductList. ChosenProductsFragment then edits or clears those entries. getWarehouseList
 * fills the spinner, each selection runs pickWarehouse, and loadData pages in products for that
 * warehouse and the current search text. productList and chosenProductList share the same Product
 * objects, and changeBtnAndAmount and setTotal redraw the running total after each change.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.bean.WareList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.ProductPickAdapter;
import cn.selvolix.tiger.ui.adapter.WarehouseSpinnerAdapter;
import cn.selvolix.tiger.ui.fragment.scm.ChosenProductsFragment;
import cn.selvolix.tiger.ui.fragment.scm.ProductInputFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择货品
 */
public class ProductPickActivity extends BaseRefreshListViewActivity {

    /**
     * The view fields are filled and cleared by the view binder, whose listeners call
     * pickWarehouse, showChosenList and commit.
     */
    @Bind(R.id.spinner)
    AppCompatSpinner spinner;
    @Bind(R.id.text_view)
    TextView textView;
    @Bind(R.id.text_view_amount)
    TextView tvAmount;
    @Bind(R.id.btn_item)
    FloatingActionButton btnItem;
    @Bind(R.id.btn_next)
    Button mBtNext;
    /**
     * Source for the spinner; the positions that pickWarehouse receives index into this list.
     */
    ArrayList<WareList.Ware> warehouseList;
    /**
     * Products shown for the selected warehouse and search text; loadData appends each page and
     * replaces the whole list on a refresh.
     */
    ArrayList<ProductList.Product> productList;
    /**
     * Confirmed products. These are the same objects held in productList, with the entered
     * quantity and prices stored through setmQuantity, setmPrice and related setters; commit sends
     * this list on.
     */
    ArrayList<ProductList.Product> chosenProductList;
    //选择的仓库id
    int chosenWarehouseId;

    WarehouseSpinnerAdapter mWarehouseSpinnerAdapter;
    ProductPickAdapter mProductPickAdapter;
    ProductInputFragment mProductInputFragment;
    ChosenProductsFragment mChosenProductsFragment;
    /**
     * Values 8, 9 and 10 are also handled. Types 8 and 9 fetch stock before the input opens, and
     * type 10 pre-fills stock and cost; each relabels the total.
     */
    public int type;// 货品选择方式 0初始化库存 1采购入库 2销售出库 3采购退货 4销售退货
    // 5盘盈入库 6盘亏出库 7调仓货品
    boolean hasPermission; // 有无权限
    /**
     * Search text sent as productName on every product request; empty text means no name filter.
     */
    private String product = "";
    private boolean filter = false;
    boolean isFirstShow = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_product_pick);

        // A missing extra defaults to 0, the initial-stock flow.
        type = getIntent().getIntExtra("type", 0);

        // The chosen-list button starts grey because nothing is chosen yet; changeBtnAndAmount
        // switches the colour later.
        btnItem.setBackgroundTintList(getResources().getColorStateList(R.color.text_view_grey));

        setTitle("");
        // Pull-to-refresh is disabled, but loadData still drives the swipe view's refreshing
        // indicator.
        swipe.setEnabled(false);
        warehouseList = new ArrayList<>();
        productList = new ArrayList<>();
        chosenProductList = new ArrayList<>();

        hasPermission = (type == 1 || type == 3)
                ? AuthorityManager.getInstance().isHasPermission(Constants.SCM_PURCHASE_PRICE) :
                AuthorityManager.getInstance().isHasPermission(Constants.SCM_COST);

        mWarehouseSpinnerAdapter = new WarehouseSpinnerAdapter(this, warehouseList);
        mProductPickAdapter = new ProductPickAdapter(this, productList, type, hasPermission, new ProductPickAdapter.TextCallback() {
            @Override
            public void onListen(ProductList.Product product, boolean isChecked) {
                // Unchecking removes the first chosen entry with the same product id. The break
                // also stops iteration right after the list is modified.
                if (!isChecked) {
                    for (ProductList.Product temp : chosenProductList) {
                        if (temp.getProductId() == product.getProductId()) {
                            chosenProductList.remove(temp);
                            break;
                        }
                    }
                } else {
                    // Checking does not add to chosenProductList yet. It opens the input
                    // pre-filled by type: purchase price for 1 and 3, sale price for 2 and 4, cost
                    // price for the remaining types. The entry is added only when the input
                    // fragment reports a result.
                    if (type == 1 || type == 3) {
                        mProductInputFragment.show(product.getProductId(), product.getProductName(),
                                product.getPurchasePrice() + "", "0", type, hasPermission);
                    } else if (type == 2 || type == 4) {
                        mProductInputFragment.show(product.getProductId(), product.getProductName(),
                                product.getSalePrice() + "", "0", type, hasPermission);
                        // A sale-out of a product whose stock is already negative shows a warning,
                        // but the input stays open.
                        if (type == 2 && product.getQuantity() < 0) {
                            DialogUtil.show(ProductPickActivity.this, "提示信息",
                                    "当前库存已经为负数，您需要进行库存盘点。您也可以继续记账，稍后再进行盘点。");
                        }
                    } else if (type == 10) {
                        // Type 10 pre-fills the current stock as quantity. The last argument is
                        // the cost price, or the purchase price when cost is 0; for example, cost
                        // 0 and purchase 8.5 pass "8.5".
                        mProductInputFragment.show(product.getProductId(), product.getProductName(),
                                product.getSalePrice() + "", product.getQuantity() + "", type, product.getCostPrice() == 0 ? product.getPurchasePrice() + "" : product.getCostPrice() + "");
                    } else if (type == 9) {
                        // Types 9 and 8 fetch the product's stock first, and the input opens only
                        // if that request succeeds.
                        loadQuantity(product, type);
                    } else if (type == 8){//盘点金额数据加载
                        loadQuantity(product,type);
                    }else {
                        mProductInputFragment.show(product.getProductId(), product.getProductName(),
                                product.getCostPrice() + "", "0", type, hasPermission);
                    }
                    // The chosen-list button is hidden while the input is open. It is shown again
                    // by the input's result or by a failed stock request.
                    btnItem.setVisibility(View.GONE);
                }
                mChosenProductsFragment.setProductList(chosenProductList);
                changeBtnAndAmount();
            }

        });
        // Types 1 to 6 keep the layout's default label. Type 9 relabels itself in setTotal
        // according to the sign of its total.
        if (type == 0)
            textView.setText("初始库存合计:");
        else if (type >= 5) {
            if (type == 7)
                textView.setText("数量:");
            else if (type == 8)
                textView.setText("盘点金额:");
            else if (type == 10) {
                textView.setText("借货合计:");
            } else if (type == 9)
                textView.setText("差额合计:");
        }
        mListView.setAdapter(mProductPickAdapter);
        // Products are not loaded here. They load once a warehouse is selected, because loadData
        // sends chosenWarehouseId.
        getWarehouseList();
        addWigdet();
    }

    /**
     * Fetches one product's current stock before the input opens for types 8 and 9. Type 9 sends
     * warehouse id -1, and type 8 sends the selected warehouse. On either failure path the product
     * is unchecked, the list redrawn and the chosen-list button restored.
     */
    private void loadQuantity(final ProductList.Product product, final int type) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("productId", product.getProductId() + "");
        if (type == 9){
            postParams.put("warehouseId", "-1");
        }else if (type == 8){
            postParams.put("warehouseId", chosenWarehouseId + "");
        }
        NetManager.getInstance().request(postParams, "/mobile/scm/product!getProductStock.do", 2, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void fail(BaseData<JsonObject> responseJSON) {
                super.fail(responseJSON);
                ProgressDialogUtil.hide();
                product.setChosen(false);
                mProductPickAdapter.notifyDataSetChanged();
                btnItem.setVisibility(View.VISIBLE);
            }

            @Override
            public void success(BaseData<JsonObject> requestData) {
                JsonObject jsonObject = requestData.getT();
                // The response must hold a quantity field with numeric text, such as "12.0"; a
                // missing field or non-numeric text throws here.
                String quantity = jsonObject.get("quantity").getAsString();
                // The fetched stock also becomes the entered quantity, so an untouched entry
                // starts at the current stock.
                product.setmQuantity(Double.parseDouble(quantity));
                if (type == 9){
                    // Type 9 uses the overload that takes the type second. It pre-fills the cost
                    // price, the fetched stock as quantity, and the cost price again.
                    mProductInputFragment.show(product.getProductId(), ProductPickActivity.this.type, product.getProductName(),
                            product.getCostPrice() + "", quantity + "", product.getCostPrice() + "", hasPermission);
                }else if (type == 8){
                    // Type 8 also keeps the fetched stock as book quantity, which setTotal
                    // subtracts from the counted quantity.
                    product.setQuantity(Double.parseDouble(quantity));
                    mProductInputFragment.show(product.getProductId(), product.getProductName(),
                            product.getCostPrice() + "", "0", type, hasPermission);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressDialogUtil.hide();
                product.setChosen(false);
                mProductPickAdapter.notifyDataSetChanged();
                btnItem.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Creates both fragments, registers their result listeners and adds each one hidden to its
     * container. It must run before any product is checked, because the check callback calls
     * mProductInputFragment.show.
     */
    public void addWigdet() {

        mProductInputFragment = new ProductInputFragment();
        mChosenProductsFragment = new ChosenProductsFragment();

        mProductInputFragment.setOnCalculateListener(new ProductInputFragment.onCalculateListener() {
            @Override
            public void onResult(int id, String quantity, String price, String purPrice) {
                btnItem.setVisibility(View.VISIBLE);

                // For a sale-out, warns when the entered quantity exceeds a non-negative stock,
                // for example 15 against 10. A negative stock was already warned about when the
                // product was checked.
                if (type == 2) {
                    ProductList.Product itemProduct = null;
                    for (ProductList.Product temp : productList) {
                        if (temp.getProductId() == id) {
                            itemProduct = temp;
                            break;
                        }
                    }
                    if (itemProduct != null && itemProduct.getQuantity() >= 0 &&
                            Double.parseDouble(quantity) > itemProduct.getQuantity()) {
                        DialogUtil.show(ProductPickActivity.this, "提示信息",
                                "当前数量大于库存数，您需要进行库存盘点。");
                    }
                }

                // Quantity "0" with price "0" is treated as no entry: the product is unchecked and
                // nothing is added.
                if ("0".equals(quantity) && "0".equals(price)) {
                    for (ProductList.Product temp : productList) {
                        if (temp.getProductId() == id) {
                            temp.setChosen(false);
                            break;
                        }
                    }
                    mProductPickAdapter.notifyDataSetChanged();
                } else {
                    if (type == 9) {
                        // Type 9 accepts only a positive quantity. The entered price becomes the
                        // cost price and purPrice fills both the price and the purchase price. A
                        // quantity of zero or less is rejected, and the next button stays enabled
                        // only if other products are already chosen.
                        if (!(Double.parseDouble(quantity) <= 0)) {
                            mBtNext.setEnabled(true);
                            for (ProductList.Product temp : productList) {
                                if (temp.getProductId() == id) {
                                    temp.setmQuantity(Double.parseDouble(quantity));
                                    temp.setmCostPrice(Double.parseDouble(price));
                                    temp.setmPrice(Double.parseDouble(purPrice));
                                    temp.setmPurchasePrice(Double.parseDouble(purPrice));
                                    chosenProductList.add(temp);
                                    break;
                                }
                            }
                        } else {
                            ToastUtil.toast("此货品库存小于0,不能进行调价");
                            mBtNext.setEnabled(chosenProductList.size() > 0);
                        }
                    } else if (type == 10) {
                        // Type 10 keeps the entered price and purchase price separately.
                        for (ProductList.Product temp : productList) {
                            if (temp.getProductId() == id) {
                                temp.setmQuantity(Double.parseDouble(quantity));
                                temp.setmPrice(Double.parseDouble(price));
                                temp.setmPurchasePrice(Double.parseDouble(purPrice));
                                chosenProductList.add(temp);
                                break;
                            }
                        }
                    } else {
                        // Other types store only quantity and price; setTotal multiplies them.
                        for (ProductList.Product temp : productList) {
                            if (temp.getProductId() == id) {
                                temp.setmQuantity(Double.parseDouble(quantity));
                                temp.setmPrice(Double.parseDouble(price));
                                chosenProductList.add(temp);
                                break;
                            }
                        }
                    }
                }
                // The total and the chosen-list fragment refresh after every result, including one
                // with no entry.
                changeBtnAndAmount();
                mChosenProductsFragment.setProductList(chosenProductList);
            }
        });
        mChosenProductsFragment.setOnItemListener(new ChosenProductsFragment.onItemListener() {
            @Override
            public void onResult(int id, String quantity, String price, int type, String purchasePrice) {
                // An id of 0 only restores the button, and -1 clears every choice and unchecks all
                // products. Any other id edits that chosen entry.
                if (id == 0) {
                    btnItem.setVisibility(View.VISIBLE);
                } else if (id == -1) {
                    for (ProductList.Product temp : productList) {
                        temp.setChosen(false);
                    }
                    chosenProductList.clear();
                    btnItem.setVisibility(View.VISIBLE);
                    mProductPickAdapter.notifyDataSetChanged();
                    changeBtnAndAmount();
                } else {
                    if (type == 9) {
                        for (ProductList.Product temp : chosenProductList) {
                            if (temp.getProductId() == id) {

                                // A cleared field counts as 0 instead of removing the entry.
                                if (!TextUtils.isEmpty(quantity))
                                    temp.setmQuantity(Double.parseDouble(quantity));
                                else
                                    temp.setmQuantity(0.0);
                                // For type 9 the edited price updates only the purchase price,
                                // which setTotal compares against the cost price.
                                if (!TextUtils.isEmpty(price))
                                    temp.setmPurchasePrice(Double.parseDouble(price));
                                else
                                    temp.setmPurchasePrice(0.0);

                                break;
                            }
                        }
                    } else if (type == 10) {
                        for (ProductList.Product temp : chosenProductList) {
                            if (temp.getProductId() == id) {
                                if (!TextUtils.isEmpty(quantity))
                                    temp.setmQuantity(Double.parseDouble(quantity));
                                else
                                    temp.setmQuantity(0.0);
                                if (!TextUtils.isEmpty(price))
                                    temp.setmPrice(Double.parseDouble(price));
                                else
                                    temp.setmPrice(0.0);
                                if (!TextUtils.isEmpty(purchasePrice))
                                    temp.setmPurchasePrice(Double.parseDouble(purchasePrice));
                                else
                                    temp.setmPurchasePrice(0.0);

                                break;
                            }
                        }
                    } else {
                        for (ProductList.Product temp : chosenProductList) {
                            if (temp.getProductId() == id) {
                                if (!TextUtils.isEmpty(quantity))
                                    temp.setmQuantity(Double.parseDouble(quantity));
                                else
                                    temp.setmQuantity(0.0);
                                if (!TextUtils.isEmpty(price))
                                    temp.setmPrice(Double.parseDouble(price));
                                else
                                    temp.setmPrice(0.0);
                                break;
                            }
                        }
                    }
                    mChosenProductsFragment.setProductList(chosenProductList);
                }
                // The total is recomputed for every outcome, including id 0.
                setTotal();
            }
        });
        // Each fragment gets the activity's fragment manager, which it needs to show and hide
        // itself.
        mProductInputFragment.setmFragmentManager(getSupportFragmentManager());
        mChosenProductsFragment.setmFragmentManager(getSupportFragmentManager());
        // Both fragments start hidden, so only the product list is visible until a product is
        // checked or the chosen-list button is pressed.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_num_input, mProductInputFragment)
                .hide(mProductInputFragment).commit();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_chosen_list, mChosenProductsFragment)
                .hide(mChosenProductsFragment).commit();
    }

    /**
     * When nothing is chosen, greys the button, label and amount and shows 0. Otherwise it colours
     * them and recomputes the total, which for type 9 may recolour them again.
     */
    void changeBtnAndAmount(){
        //判断集合是否为空，改变相应的view颜色
        if (chosenProductList.size() == 0) {
            btnItem.setBackgroundTintList(getResources().getColorStateList(R.color.text_view_grey));
            textView.setTextColor(getResources().getColor(R.color.text_view_grey));
            tvAmount.setTextColor(getResources().getColor(R.color.text_view_grey));
            tvAmount.setText("0");
        } else {
            btnItem.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            textView.setTextColor(getResources().getColor(R.color.amount_red));
            tvAmount.setTextColor(getResources().getColor(R.color.amount_red));
            setTotal();
        }
    }
    //设置总金额
    void setTotal() {
        // Sums chosenProductList by type. Type 8 adds price × (counted − book stock); for example,
        // price 5, counted 12 and stock 10 give 10. Type 7 adds quantities, type 9 adds (purchase
        // price − cost price) × quantity, and every other type adds price × quantity.
        double total = 0;
        if (type == 8) {
            for (ProductList.Product temp : chosenProductList) {
                total += (temp.getmPrice()*temp.getmQuantity()) - (temp.getQuantity() * temp.getmPrice());
            }
        } else if (type == 7) {
            for (ProductList.Product temp : chosenProductList) {
                total += temp.getmQuantity();
            }
        } else if (type == 9) {
            for (ProductList.Product temp : chosenProductList) {
                total += (temp.getmPurchasePrice() - temp.getmCostPrice()) * temp.getmQuantity();
            }
            // Type 9 picks label and colour by sign: 3 units priced 12 against cost 10 give 6,
            // shown green as 盘盈合计. A negative total is shown red with its minus signs removed.
            if (total >= 0) {
                textView.setText("盘盈合计:");
                textView.setTextColor(getResources().getColor(R.color.amount_green));
                tvAmount.setTextColor(getResources().getColor(R.color.amount_green));
                tvAmount.setText(FmtUtil.fmtNumber(total));
            } else {
                textView.setText("盘亏合计:");
                textView.setTextColor(getResources().getColor(R.color.amount_red));
                tvAmount.setTextColor(getResources().getColor(R.color.amount_red));
                tvAmount.setText(FmtUtil.fmtNumber(total).replace("-", ""));
            }
            // Returns early because the label and amount are already set for type 9.
            return;
        } else {
            for (ProductList.Product temp : chosenProductList) {
                total += temp.getmPrice() * temp.getmQuantity();
            }
        }
        tvAmount.setText(FmtUtil.fmtNumber(total));
    }

    /**
     * 获取仓库列表
     */
    void getWarehouseList() {
        Map<String, String> postParams = new HashMap<>();

        NetManager.getInstance().request(postParams, "/mobile/global/warehouse!myWarehouses.do", 2, WareList.class, new ResponseListener<WareList>() {
            @Override
            public void success(BaseData<WareList> requestData) {
                warehouseList.clear();
                ArrayList<WareList.Ware> list = requestData.getT().getList();
                warehouseList.addAll(list);
                // The adapter is attached only once data arrives. The spinner's selection callback
                // then runs pickWarehouse, which loads products for the selected warehouse.
                spinner.setAdapter(mWarehouseSpinnerAdapter);
                mWarehouseSpinnerAdapter.notifyDataSetChanged();
                //没有仓库则可以进行货品选择
                if (list.size() == 0) {
                    // With an empty list no selection fires, so handleDate is called on the empty
                    // product list with true as its finish flag.
                    handleDate(productList, true);
                }
            }
        });
    }

    @OnItemSelected(R.id.spinner)
    void pickWarehouse(int position) {
        // Switching warehouse reloads from page 1, which drops every chosen product;
        // changeBtnAndAmount then resets the total display.
        chosenWarehouseId = warehouseList.get(position).getWarehouseId();
        loadData(true);
        changeBtnAndAmount();
    }

    /**
     * 加载货品列表
     */
    public void loadData(final boolean isRefresh) {
        swipe.setRefreshing(true);
        // A refresh empties chosenProductList at once, but productList is replaced only when the
        // response arrives, so the old rows stay visible until then.
        if (isRefresh) {
            chosenProductList.clear();
            curPage = 1;
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("productName", product);
        // curPage is the page to request. It is incremented after each successful load, so
        // loadMore asks for the next page.
        postParams.put("curPage", curPage + "");
        postParams.put("warehouseId", chosenWarehouseId + "");

        NetManager.getInstance().request(postParams, "/mobile/global/product!pick.do", 2, ProductList.class, new ResponseListener<ProductList>() {
            @Override
            public void success(BaseData<ProductList> requestData) {
                swipe.setRefreshing(false);
                if (isRefresh)
                    productList.clear();
                productList.addAll(requestData.getT().getList());
                mProductPickAdapter.notifyDataSetChanged();
                // loadFinish is checked against the page just loaded, before the increment.
                handleDate(productList, requestData.getT().loadFinish(curPage));
                curPage++;
            }

            @Override
            public void fail(BaseData<ProductList> responseJSON) {
                super.fail(responseJSON);
                // Failures stop the refreshing indicator and make the list visible again after a
                // search hid it.
                swipe.setRefreshing(false);
                swipe.setVisibility(View.VISIBLE);
            }
        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                swipe.setRefreshing(false);
                swipe.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 显示已选的货品
     */
    @OnClick(R.id.btn_item)
    public void showChosenList() {
        // Does nothing while the chosen list is empty, so the button stays in place.
        if (chosenProductList.size() > 0) {
            mChosenProductsFragment.show();
            btnItem.setVisibility(View.GONE);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // Appends the next page without clearing chosen products.
        loadData(false);
    }

    @OnClick(R.id.btn_next)
    void commit() {
        // Sends the chosen products and warehouse id on, choosing the next activity by type. Type
        // 0 goes to BeginningStockActivity, and 1 to 4 go to ProductCommitActivity along with the
        // type. Type 7 goes to RelocateActivity, 8 to StockTakingActivity, 9 to AdjustCostActivity
        // and 10 to LendActivityProduct.
        if (chosenProductList.size() == 0) {
            ToastUtil.toast("请选择货品");
        } else {
            Intent intent = new Intent();
            // The ArrayList goes in as a Serializable extra, so every Product in it must be
            // serializable.
            intent.putExtra("productList", chosenProductList);
            intent.putExtra("warehouseId",chosenWarehouseId);
            if (type == 0) {
                intent.setClass(this, BeginningStockActivity.class);
            } else if (type < 5) {
                intent.setClass(this, ProductCommitActivity.class);
                intent.putExtra("type", type);
            } else if (type == 7) {
                intent.setClass(this, RelocateActivity.class);
            } else if (type == 8) {
                intent.setClass(this, StockTakingActivity.class);
            } else if (type == 10) {
                intent.setClass(this, LendActivityProduct.class);
            } else if (type == 9) {
                intent.setClass(this, AdjustCostActivity.class);
            }
            // Request code 0 is the one onActivityResult checks.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result from the next screen closes this picker and passes RESULT_OK back to
        // its caller.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search2, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView mSearchView = (SearchView) searchItem.getActionView();
        try {
            // Swaps the search icon by reading the support SearchView's private mSearchButton
            // field. If the field is absent or inaccessible, the default icon stays.
            Field searchField = SearchView.class.getDeclaredField("mSearchButton");
            searchField.setAccessible(true);
            ImageView mGoButton = (ImageView) searchField.get(mSearchView);
            mGoButton.setImageResource(R.drawable.ic_menu_search);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
        if (null != mSearchView) {
            SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing alone does not filter; only submitting reloads the list.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    KeyBoardUtil.hideInputKey(ProductPickActivity.this);
                    // The list is hidden before the reload, and the failure handlers in loadData
                    // make it visible again.
                    swipe.setVisibility(View.GONE);
                    product = query;
                    // filter only records whether a non-empty search is active.
                    filter = !"".equals(product);
                    loadData(true);
                    return true;
                }
            };
            SearchView.OnCloseListener closeListener = new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Closing reloads only when a search text was set. Returning false lets the
                    // SearchView carry out its default close handling.
                    if (!"".equals(product)) {
                        swipe.setVisibility(View.GONE);
                        filter = false;
                        product = "";
                        loadData(true);
                    }
                    return false;
                }
            };
            mSearchView.setOnQueryTextListener(queryTextListener);
            mSearchView.setOnCloseListener(closeListener);
        }
        return true;
    }
}
