/*
 * Lets the user pick a warehouse and returns it to the caller. onCreate reads the current choice
 * from the "ware" extra and loads the full list. On success, the current choice is flagged chosen,
 * placed first, and its duplicate is dropped from the response. Tapping a row finishes with
 * RESULT_OK, and the warehouse is attached only if it was not the chosen one. intoAdd opens
 * WareHouseAddEditActivity with request code 1.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.WareList;
import cn.selvolix.tiger.ui.activity.base.BasePickActivity;
import cn.selvolix.tiger.ui.adapter.WareAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PickWareHouseActivity extends BasePickActivity {

    WareAdapter mWareAdapter;
    ArrayList<WareList.Ware> wareArrayList;
    /**
     * Null when the caller passed no warehouse; in that case the list is shown exactly as the
     * server returns it.
     */
    private WareList.Ware mWare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_ware_house);
        wareArrayList = new ArrayList<>();
        mWareAdapter = new WareAdapter(this,wareArrayList);
        mListView.setAdapter(mWareAdapter);
        mWare = (WareList.Ware) getIntent().getSerializableExtra("ware");
        loadData();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    public void loadData() {
        swipe.setRefreshing(true);
        Map<String, String> paramsMap = new HashMap<>();
        NetManager.getInstance().request(paramsMap, "/mobile/global/warehouse!myWarehouses.do", 2, WareList.class, new ResponseListener<WareList>() {
            @Override
            public void success(BaseData<WareList> requestData) {
                wareArrayList.clear();
                if (mWare!=null){
                    // 已选中的仓库放在首位，并从返回列表中去掉重复项
                    mWare.setChosen(true);
                    wareArrayList.add(0,mWare);
                    // Entries are matched by warehouseId. The break right after remove stops
                    // iterating the list it just changed, and only the first match is dropped.
                    for (WareList.Ware temp:requestData.getT().getList()){
                        if (temp.getWarehouseId()==(mWare.getWarehouseId())){
                            requestData.getT().getList().remove(temp);
                            break;
                        }
                    }
                }
                wareArrayList.addAll(requestData.getT().getList());
                mWareAdapter.notifyDataSetChanged();
                // Every load fetches the whole list in one request with no paging, so handleDate
                // is told that loading is finished.
                handleDate(wareArrayList, true);
            }

            @Override
            public void fail(BaseData<WareList> responseJSON) {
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

    @Override
    protected void intoAdd() {
        Intent i = new Intent(this,WareHouseAddEditActivity.class);
        startActivityForResult(i,1);
    }

    @OnItemClick(R.id.listView)
    void pickWare(int position){
        Intent intent = new Intent();
        // Tapping the entry flagged chosen (the preselected one placed first) returns RESULT_OK
        // with no ware extra. Any other row returns that warehouse.
        if (!wareArrayList.get(position).isChosen())
            intent.putExtra("ware",wareArrayList.get(position));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }
}
