package cn.selvolix.tiger.ui.activity.scm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.StockList;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.StockAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.dialog.SpaceExceedDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 库存管理：初始库存、盘点、调拨、调价的新增与明细，仓库管理，以及库存列表
 */
public class SCMManageActivity extends BaseRefreshListViewActivity {

    @Bind(R.id.text_view_amount)
    TextView tvAmount;
    ArrayList<StockList.Stock> stockArrayList;
    StockAdapter mStockAdapter;
    //有无成本权限
    boolean hasPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_scm_manage);
        setTitle("库存管理");
        hasPermission = AuthorityManager.getInstance().isHasPermission(Constants.SCM_COST);
        stockArrayList = new ArrayList<>();
        mStockAdapter = new StockAdapter(this, stockArrayList, hasPermission);
        mListView.setAdapter(mStockAdapter);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(true);
    }

    @Override
    public void loadMore() {
        loadData(false);
    }

    /**
     * 库存列表
     */
    public void loadData(final boolean isRefresh) {
        swipe.setRefreshing(true);
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("curPage", curPage + "");
        NetManager.getInstance().request(postParams, "/mobile/scm/stock!list.do", 2, StockList.class,
                new ResponseListener<StockList>() {
                    @Override
                    public void success(BaseData<StockList> requestData) {
                        if (isRefresh) {
                            stockArrayList.clear();
                        }
                        stockArrayList.addAll(requestData.getT().getList());
                        mStockAdapter.notifyDataSetChanged();
                        handleDate(stockArrayList, requestData.getT().loadFinish(curPage));
                        curPage++;
                        if (hasPermission && requestData.getT().getTotal() != null) {
                            tvAmount.setText(FmtUtil.fmtAmount(requestData.getT().getTotal().getTotalCost() + ""));
                        } else if (!hasPermission) {
                            tvAmount.setText("***");
                        }
                    }

                    @Override
                    public void fail(BaseData<StockList> responseJSON) {
                        super.fail(responseJSON);
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    /**
     * 新增：初始库存 0、调拨 7、盘点 8、调价 9
     */
    @OnClick({R.id.text_view_beginning_stock, R.id.text_view_relocate, R.id.text_view_stock_taking, R.id.text_view_adjust_cost})
    void intoPick(View view) {
        if (UserInfo.getInstance().getSpaceExceed() == 1) {
            SpaceExceedDialog dialog = new SpaceExceedDialog(this);
            dialog.show();
        } else if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_ADD, this)) {
            Intent intent = new Intent(this, ProductPickActivity.class);
            intent.putExtra("type", typeOf(view.getId()));
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 明细：初始库存 0、调拨 7、盘点 8、调价 9
     */
    @OnClick({R.id.beginning_stock_item, R.id.relocate_item, R.id.stock_taking_item, R.id.adjust_cost_item})
    void intoItem(View view) {
        Intent intent = new Intent(this, ProductItemActivity.class);
        intent.putExtra("type", typeOf(view.getId()));
        startActivityForResult(intent, 1);
    }

    private int typeOf(int viewId) {
        switch (viewId) {
            case R.id.text_view_relocate:
            case R.id.relocate_item:
                return 7;
            case R.id.text_view_stock_taking:
            case R.id.stock_taking_item:
                return 8;
            case R.id.text_view_adjust_cost:
            case R.id.adjust_cost_item:
                return 9;
            default:
                return 0;
        }
    }

    @OnClick(R.id.layout_ware_house)
    void intoWareHouse() {
        startActivity(new Intent(this, WareHouseActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 单据有变动时通知进销存首页刷新合计，并刷新库存
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
