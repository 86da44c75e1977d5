/*
 * Shows the help question list grouped by caption, with pull-to-refresh. onCreate and onRefresh
 * both call loadData, whose success handler rebuilds mQuestionList in place and notifies the
 * adapter that shares that list. Tapping a row opens HelperCenterDetailActivity when the row has
 * an openUrl.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.QuestionList;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.QuestionAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpCenterActivity extends BaseRefreshListViewActivity {
    QuestionAdapter mQuestionAdapter;
    /**
     * A flat list shared with mQuestionAdapter, holding each group header followed by its
     * questions, so list positions count the headers too.
     */
    ArrayList<QuestionList.QuestionGroupListEntity.QuestionListEntity> mQuestionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_help_center);
        this.mQuestionList = new ArrayList<>();
        this.mQuestionAdapter = new QuestionAdapter(this, this.mQuestionList);
        this.mListView.setAdapter(this.mQuestionAdapter);
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @OnItemClick(R.id.listView)
    void showDetail(int position) {
        // Header rows have an empty openUrl, so taps on them, and on any question without a URL,
        // are ignored. With groups A{q1,q2} and B{q3} the list is [A,q1,q2,B,q3], and a tap at
        // position 3 does nothing.
        if (!TextUtils.isEmpty(this.mQuestionList.get(position).openUrl)) {
            Intent intent = new Intent(this, HelperCenterDetailActivity.class);
            intent.putExtra(CommonProblemActivity.ITEM, this.mQuestionList.get(position));
            startActivity(intent);
        }
    }

    protected void loadData() {
        Map<String, String> postParams = new HashMap<>();
        NetManager.getInstance().request(postParams, "/mobile/my/question!list.do", 1, QuestionList.class, new ResponseListener<QuestionList>() {
            @Override
            public void fail(BaseData<QuestionList> responseJSON) {
                super.fail(responseJSON);
                // Both failure paths stop the refresh indicator so it does not keep spinning.
                swipe.setRefreshing(false);
            }

            @Override
            public void success(BaseData<QuestionList> requestData) {
                // Clearing first makes a refresh replace rows instead of duplicating them; the
                // same list object is kept because the adapter holds it.
                mQuestionList.clear();
                List<QuestionList.QuestionGroupListEntity> questionGroupList = requestData.getT().questionGroupList;
                for (QuestionList.QuestionGroupListEntity item : questionGroupList) {
                    // group header row: no openUrl, so it is not clickable
                    QuestionList.QuestionGroupListEntity.QuestionListEntity entity = new QuestionList.QuestionGroupListEntity.QuestionListEntity();
                    entity.title = item.caption;
                    entity.openUrl = "";
                    mQuestionList.add(entity);
                    mQuestionList.addAll(item.questionList);
                }
                mQuestionAdapter.notifyDataSetChanged();
                // Passes a fixed true where the tips screen passes ser.loadFinish(curPage), so no
                // page count is tracked here.
                handleDate(mQuestionList, true);
            }
        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                swipe.setRefreshing(false);
            }
        });
    }
}
