/*
 * Shows the user's companies and opens the one tapped. onCreate sets the layout, and init wraps
 * companyList in an adapter before loadData fetches the list from the server. The list is then
 * refilled in place when the reply arrives. A tap posts that company's id to the open endpoint,
 * and on success the reply is saved through LionUserInfo.saveZXInfo. The screen then finishes with
 * RESULT_OK. The add label starts TaxRecommendActivity instead.
 */
package cn.selvolix.lion.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionCompanyList;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.bean.LionZXInfo;
import cn.selvolix.lion.common.support.LionCloudApi;
import cn.selvolix.lion.common.support.LionConstants;
import cn.selvolix.lion.ui.adapter.LionCompanyAdapter;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseErrorListener;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.tax.TaxRecommendActivity;

import com.android.volley.VolleyError;
import com.rys.rongnuo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LionPickCompanyActivity extends BaseActivity {



    @Bind(R.id.company_list)
    ListView mListView;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.tv_add_company)
    TextView tvAddCompany;

    /**
     * The adapter receives this same list instance, so updates must change its contents in place
     * rather than assign a new list.
     */
    ArrayList<LionUserInfo.Company> companyList = new ArrayList<>();


    private LionCompanyAdapter mLionCompanyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.lion_activity_company);
        setTitle(R.string.pick_company);
        init();
    }

    private void init() {
        // The adapter has to exist before loadData runs, because the success callback calls
        // notifyDataSetChanged on it.
        mLionCompanyAdapter = new LionCompanyAdapter(this, companyList);
        mListView.setAdapter(mLionCompanyAdapter);
        loadData();
    }

    @OnItemClick(R.id.company_list)
    void itemClick(int position) {
        // The position comes from the list view and is looked up in the adapter's list, which
        // shares its order with companyList.
        openCompany(mLionCompanyAdapter.getCompanyList().get(position).getCompanyId());
    }
    @OnClick(R.id.tv_add_company)
    void addCompany(){
        startActivity(new Intent(this,TaxRecommendActivity.class));
    }



    private void loadData() {
        HashMap<String, String> postParams = new HashMap<>();
        LionNetManager.getInstance().request(postParams, LionCloudApi.COMPANYLIST_URL, LionConstants.TYPE_ZX, LionCompanyList.class, new LionResponseListener<LionCompanyList>() {
            @Override
            public void success(LionBaseData<LionCompanyList> responseJSON) {
                progress.setVisibility(View.GONE);
                // The add label is shown only on success. Failure and network error only hide the
                // progress bar.
                tvAddCompany.setVisibility(View.VISIBLE);
                // Clearing first keeps a repeat load from appending duplicates.
                companyList.clear();
                companyList.addAll(responseJSON.getT().getList());
                mLionCompanyAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(LionBaseData<LionCompanyList> responseJSON) {
                super.fail(responseJSON);
                progress.setVisibility(View.GONE);
            }
        }, new LionResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void openCompany(int companyId){
        ProgressDialogUtil.show(this,"打开公司...");
        HashMap<String, String> postParams = new HashMap<>();
        // The id is sent as its decimal string, so 42 becomes "42".
        postParams.put("companyId",companyId+"");
        LionNetManager.getInstance().request(postParams, LionCloudApi.COMPANY_OPEN_URL, LionConstants.TYPE_ZX, LionZXInfo.class, new LionResponseListener<LionZXInfo>() {
            @Override
            public void success(LionBaseData<LionZXInfo> responseJSON) {
                LionZXInfo lionZXInfo=responseJSON.getT();
                // Copies the plan price from the reply onto its company object, so the saved
                // company carries the price.
                lionZXInfo.getCompany().setPlanPrice(lionZXInfo.getPlanPrice());
                // Keeps backup copies of the default month and year next to the originals before
                // saving.
                lionZXInfo.setDefaultMonthBackUps(lionZXInfo.getDefaultMonth());
                lionZXInfo.setDefaultYearBackUps(lionZXInfo.getDefaultYear());
                LionUserInfo.saveZXInfo(lionZXInfo);
                // RESULT_OK tells the calling screen that a company is now open.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void fail(LionBaseData<LionZXInfo> responseJSON) {
                // Failure defers to the base listener and leaves this screen open.
                super.fail(responseJSON);
            }
        }, new LionResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {

            }
        });
    }

}
