/*
 * Shows the service window: a grid of entries fetched from the server, minus any entry named like
 * the "more service" string. A tap records an analytics event, then opens a dedicated page for the
 * tax, industry or social products, or a generic detail page with the entry's url. mList is shared
 * between the network callback, the filter, the adapter and the click listener.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ServiceWindowBean;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.my.TipsDetailActivity;
import cn.selvolix.tiger.ui.adapter.NewServiceItemAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class NewServiceItemActivity extends BaseActivity {
	@Bind(R.id.gv_service_item)
	GridView mServiceItemLv;
	private NewServiceItemAdapter mAdapter;
	ArrayList<ServiceWindowBean.ListEntity> mList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_service_item_new);
		setTitle("服务窗");
		// initView must run before loadData, because the response callback writes into mList and
		// notifies mAdapter, which both come from initView.
		initView();
		loadData();
		initListener();
	}

	private void loadData() {
		HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this, "获取数据");
        NetManager.getInstance().request(postParams, "/mobile/my/adWindow!list.do", 1, ServiceWindowBean.class,
				new ResponseListener<ServiceWindowBean>() {
                    @Override
                    public void success(BaseData<ServiceWindowBean> requestData) {
                        // Dismisses the dialog that loadData showed before the request.
                        ProgressDialogUtil.dismiss();
                        ServiceWindowBean ser = requestData.getT();
                        // Adds to the same list object that was handed to NewServiceItemAdapter;
                        // dealData then filters it and notifies the adapter.
                        mList.addAll(ser.list);
                        dealData();
					}
				});
	}
	private void dealData(){
        // i-- after a removal rechecks the index that the next element moved into. Example: [A,
        // More, B] — at i=1 More is removed and B moves to 1, i drops to 0, and the loop's i++
        // checks B at 1.
        for(int i = 0; i < mList.size(); i ++){ //移除更多的条目，本页面不显示
            if(getResources().getString(R.string.more_service).equals(mList.get(i).serviceName)){
                mList.remove(i);
                i--;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
	private void initView() {
		mList = new ArrayList<>();
		mAdapter = new NewServiceItemAdapter(mList);
		mServiceItemLv.setAdapter(mAdapter);
		mServiceItemLv.setBackgroundColor(getResources().getColor(R.color.white));
	}
	

	private void initListener() {
		mServiceItemLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Guards against a position beyond the list, for example if the grid reports a
				// position the filtered list no longer has.
				if (position < mList.size()) {
					ServiceWindowBean.ListEntity listEntity = mList.get(position);
					HashMap<String, String> map = new HashMap<String, String>();
					// Logs the tapped service's name as the type value of the service-window
					// analytics event.
					map.put(Constants.EVENTID_KEY_TYPE, listEntity.serviceName);
					MobclickAgent.onEvent(NewServiceItemActivity.this, Constants.EVENTID_MODULE_SERVICE_WINDOW, map);
					Intent intent = new Intent();
					// Every target screen receives enterFlag 1.
					intent.putExtra("enterFlag", 1);
					// Entries are matched by display name against string resources, so a name that
					// matches none falls through to the generic detail page.
					if (getResources().getString(R.string.product_tax).equals(listEntity.serviceName)) {
						intent.putExtra("product", "tax");
						intent.setClass(NewServiceItemActivity.this, TaxPageOneActivity.class);
					} else if (getResources().getString(R.string.product_industry).equals(listEntity.serviceName)) {
						intent.putExtra("product", "industry");
						intent.setClass(NewServiceItemActivity.this, IndustryPageOneActivity.class);
					} else if (getResources().getString(R.string.product_social).equals(listEntity.serviceName)) {
						intent.putExtra("product", "social");
						intent.setClass(NewServiceItemActivity.this, SocialPageOneActivity.class);
					} else {
						// The fallback page gets the entry's url and its name as title, with type
						// 1.
						intent.setClass(NewServiceItemActivity.this, TipsDetailActivity.class);
						intent.putExtra("url", listEntity.url);
						intent.putExtra("title", listEntity.serviceName);
						intent.putExtra("type", 1);
					}
					startActivity(intent);
				}
			}
		});
	}
}
