/*
 * Lists products from the server and lets the user add, edit or filter them. The intent field
 * holds the current filter: loadData reads its code, name and remark extras as query parameters,
 * and the search menu sends it to ProductSearchActivity. A successful search result replaces it
 * and triggers a reload. Add and edit both open ProductAddEditActivity with request code 1, and
 * their results are passed to the base class.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.ui.activity.base.BasePickActivity;
import cn.selvolix.tiger.ui.adapter.ProductAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 货品
 */
public class ProductActivity extends BasePickActivity {

    /**
     * Starts with no extras, so the first load, and any refresh before a search, asks for the
     * unfiltered list.
     */
    Intent intent;

    ArrayList<ProductList.Product> productArrayList;
    ProductAdapter mProductAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_product);
        intent = new Intent();
        productArrayList = new ArrayList<>();
        mProductAdapter = new ProductAdapter(this, productArrayList);
        mListView.setAdapter(mProductAdapter);
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public void loadData() {
        // The refresh spinner is turned off here on a failed response or a network error; on
        // success the list is handed to handleDate.
        swipe.setRefreshing(true);
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (intent.hasExtra("code")) {
            paramsMap.put("productCode", intent.getStringExtra("code"));
        }

        if (intent.hasExtra("name")) {
            paramsMap.put("productName", intent.getStringExtra("name"));
        }

        if (intent.hasExtra("remark")) {
            paramsMap.put("remark", intent.getStringExtra("remark"));
        }

        NetManager.getInstance().request(paramsMap, "/mobile/scm/product!list.do", 2, ProductList.class,
                new ResponseListener<ProductList>() {
                    @Override
                    public void success(BaseData<ProductList> requestData) {
                        productArrayList.clear();
                        // The list is replaced, not appended to, so each load shows only the
                        // latest response.
                        productArrayList.addAll(requestData.getT().getList());
                        mProductAdapter.notifyDataSetChanged();

                        handleDate(productArrayList, true);
                    }

                    @Override
                    public void fail(BaseData<ProductList> responseJSON) {
                        super.fail(responseJSON);
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError error) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void intoAdd() {
        Intent intent = new Intent(ProductActivity.this, ProductAddEditActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnItemClick(R.id.listView)
    protected void intoEdit(int position) {
        Intent intent = new Intent(ProductActivity.this, ProductAddEditActivity.class);
        // position indexes productArrayList, the adapter's backing list, so the tapped product is
        // passed on as the extra.
        intent.putExtra("product", productArrayList.get(position));
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_search2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;

        switch (item.getItemId()) {
            case R.id.action_search:
                // The filter intent itself is reused, so the current search extras go back to the
                // search screen.
                intent.setClass(ProductActivity.this, ProductSearchActivity.class);
                startActivityForResult(intent, 2);
                break;

            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 2:
                    // The returned data becomes the filter for every later load and refresh; a
                    // cancelled search keeps the previous filter.
                    intent = data;
                    loadData();
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
