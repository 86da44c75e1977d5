/*
 * Lists warehouses in a pull-to-refresh list. loadData fetches the full list, replaces the
 * contents of the adapter's backing list and passes it on to handleDate, and each refresh gesture
 * calls loadData again. The add menu item opens WareHouseAddEditActivity empty, and a tapped row
 * opens it with the chosen warehouse, both under request code 1.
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

public class WareHouseActivity extends BasePickActivity {
    ArrayList<WareList.Ware> wareArrayList;
    WareAdapter mWareAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_ware_house);
        // The adapter shares this list, so loadData changes it in place and then notifies.
        wareArrayList = new ArrayList<>();
        mWareAdapter = new WareAdapter(this, wareArrayList);
        mListView.setAdapter(mWareAdapter);
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public void loadData() {
        // The spinner is stopped here only in fail and error; on success the list goes to
        // handleDate instead.
        swipe.setRefreshing(true);
        // The map stays empty, so the request carries no filter.
        Map<String, String> paramsMap = new HashMap<>();
        NetManager.getInstance().request(paramsMap, "/mobile/scm/warehouse!list.do",
                2, WareList.class, new ResponseListener<WareList>() {
            @Override
            public void success(BaseData<WareList> requestData) {
                wareArrayList.clear();
                // Clearing first keeps repeated refreshes from duplicating warehouses.
                wareArrayList.addAll(requestData.getT().getList());
                mWareAdapter.notifyDataSetChanged();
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
        Intent i = new Intent(this, WareHouseAddEditActivity.class);
        startActivityForResult(i, 1);
    }

    @OnItemClick(R.id.listView)
    protected void intoEdit(int position) {
        Intent i = new Intent(this, WareHouseAddEditActivity.class);
        // The position indexes wareArrayList, the same list that backs the adapter, so the tapped
        // row and its entry match.
        i.putExtra("ware", wareArrayList.get(position));
        startActivityForResult(i, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        // Returning true makes the inflated add menu show.
        return true;
    }

}
