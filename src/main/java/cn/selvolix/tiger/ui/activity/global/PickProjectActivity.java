/*
 * Pages through the user's projects from the server and returns the tapped one, with the caller's
 * current project pinned as the first row. onCreate reads the "project" extra and runs the first
 * load; onRefresh and loadMore call loadData with handle types 2 and 3. loadData sends curPage,
 * adds the page to projectArrayList, and only then advances curPage. The chosen flag set on the
 * pinned project is what both ProjectAdapter and pickProject check.
 */
package cn.selvolix.tiger.ui.activity.global;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择项目。The caller's project is pinned first and marked chosen; tapping it again returns
 * RESULT_OK without "project", which clears the caller's choice.
 */
public class PickProjectActivity extends BaseRefreshListViewActivity {

    /**
     * Rows in display order: the pinned project, if any, then every fetched page with that project
     * filtered out.
     */
    private ArrayList<ProjectList.Project> projectArrayList;
    private ProjectAdapter mProjectAdapter;
    /**
     * The caller's project, or null; it is flagged chosen and added again as the pinned row on
     * each refresh.
     */
    private ProjectList.Project mProject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pick_list);
        setTitle("选择项目");
        projectArrayList = new ArrayList<>();
        mProjectAdapter = new ProjectAdapter();
        mListView.setAdapter(mProjectAdapter);
        mProject = (ProjectList.Project) getIntent().getSerializableExtra("project");
        // 1 is the handle type for the first load; true makes loadData start again at page 1 and
        // rebuild the list.
        loadData(1, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(2, true);
    }

    @Override
    public void loadMore() {
        // Load-more keeps curPage and appends, so the next page follows what is already shown.
        loadData(3, false);
    }

    /**
     * Paged like the payee picker: curPage goes up only after a successful page.
     */
    private void loadData(int handleType, final boolean isRefresh) {
        // Example: after two successful pages curPage is 3; a refresh sets it back to 1 before the
        // request is sent.
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("curPage", curPage + "");
        NetManager.getInstance().requestSelect(paramsMap, "/mobile/global/project!pick.do", 2, handleType,
                "pickProjects", ProjectList.class, new ResponseListener<ProjectList>() {
                    @Override
                    public void success(BaseData<ProjectList> requestData) {
                        // The list is rebuilt only once the refresh succeeds, so a failed refresh
                        // keeps the old rows.
                        if (isRefresh) {
                            projectArrayList.clear();
                            if (mProject != null) {
                                mProject.setChosen(true);
                                projectArrayList.add(mProject);
                            }
                        }
                        // The projectId filter also runs on load-more pages, so the pinned project
                        // never shows up a second time.
                        for (ProjectList.Project temp : requestData.getT().getList()) {
                            // 去掉与已选项目重复的项目
                            if (mProject == null || temp.getProjectId() != mProject.getProjectId()) {
                                projectArrayList.add(temp);
                            }
                        }
                        mProjectAdapter.notifyDataSetChanged();
                        // loadFinish is asked about the page just read, before curPage moves on.
                        handleDate(projectArrayList, requestData.getT().loadFinish(curPage));
                        // curPage is increased only here, so a failed request asks for the same
                        // page again next time.
                        curPage++;
                    }

                    @Override
                    public void fail(BaseData<ProjectList> responseJSON) {
                        ToastUtil.toastLong(responseJSON.getReturnMsg());
                        // Failure and network error both leave the rows and the page number as
                        // they were.
                        handleDate(projectArrayList, true);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        handleDate(projectArrayList, true);
                    }
                });
    }

    @OnItemClick(R.id.listView)
    void pickProject(int position) {
        // The load-more footer is the row after the last project.
        if (position >= projectArrayList.size()) {
            return;
        }
        Intent intent = new Intent();
        // The pinned project carries the chosen flag set in success; tapping it sends no project
        // back.
        if (!projectArrayList.get(position).isChosen()) {
            intent.putExtra("project", projectArrayList.get(position));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ProjectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return projectArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return projectArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(PickProjectActivity.this, R.layout.item_r_text_pick_manage, null);
            }
            ProjectList.Project project = projectArrayList.get(position);
            ((TextView) convertView.findViewById(R.id.list_text_item)).setText(project.getProjectName());
            // Views are recycled, so the cancel mark is shown or hidden on every bind.
            convertView.findViewById(R.id.image_view_cancel).setVisibility(project.isChosen() ? View.VISIBLE : View.GONE);
            convertView.findViewById(R.id.image_view_right_arrow).setVisibility(View.GONE);
            return convertView;
        }
    }
}
