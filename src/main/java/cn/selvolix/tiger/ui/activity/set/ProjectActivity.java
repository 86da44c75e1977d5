package cn.selvolix.tiger.ui.activity.set;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseSearchAddActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.dialog.CustomDialog;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 项目管理：分页列表带搜索；新增、改名在输入框里完成，删除前先查是否已使用
 */
public class ProjectActivity extends BaseSearchAddActivity {

    private ArrayList<ProjectList.Project> projectArrayList;
    private ProjectAdapter mProjectAdapter;
    private String projectName = "";
    private boolean filter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_manage_list);
        setTitle("项目管理");
        projectArrayList = new ArrayList<>();
        mProjectAdapter = new ProjectAdapter();
        mListView.setAdapter(mProjectAdapter);
        loadData(1, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(filter ? 3 : 2, true);
    }

    @Override
    public void loadMore() {
        loadData(3, false);
    }

    private void loadData(int handleType, final boolean isRefresh) {
        swipe.setRefreshing(true);
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("projectName", projectName);
        paramsMap.put("curPage", curPage + "");
        NetManager.getInstance().requestSelect(paramsMap, "/mobile/setting/project!list.do", 2, handleType,
                "projectsIndex", ProjectList.class, new ResponseListener<ProjectList>() {
                    @Override
                    public void success(BaseData<ProjectList> requestData) {
                        if (isRefresh) {
                            projectArrayList.clear();
                        }
                        projectArrayList.addAll(requestData.getT().getList());
                        mProjectAdapter.notifyDataSetChanged();
                        handleDate(projectArrayList, requestData.getT().loadFinish(curPage));
                        curPage++;
                    }

                    @Override
                    public void fail(BaseData<ProjectList> responseJSON) {
                        super.fail(responseJSON);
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

    @Override
    protected void intoAdd() {
        final CustomDialog dialog = new CustomDialog(this, "", 2);
        dialog.setTitle("新增项目");
        dialog.setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
            @Override
            public void setConfirmCallBack(String value) {
                dialog.dismiss();
                Map<String, String> postParams = new HashMap<>();
                postParams.put("projectName", value);
                save("/mobile/setting/project!doAdd.do", postParams);
            }
        });
        dialog.show();
    }

    @OnItemClick(R.id.listView)
    void intoEdit(int position) {
        // 最后一行是加载更多
        if (position >= projectArrayList.size()) {
            return;
        }
        final ProjectList.Project project = projectArrayList.get(position);
        DialogUtil.show(this, project.getProjectName(), new String[]{"修改名称", "删除"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (which == 0) {
                    rename(project);
                } else {
                    used(project);
                }
            }
        });
    }

    private void rename(final ProjectList.Project project) {
        final CustomDialog dialog = new CustomDialog(this, project.getProjectName(), 2);
        dialog.setTitle("修改项目");
        dialog.setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
            @Override
            public void setConfirmCallBack(String value) {
                dialog.dismiss();
                Map<String, String> postParams = new HashMap<>();
                postParams.put("projectId", project.getProjectId() + "");
                postParams.put("projectName", value);
                save("/mobile/setting/project!doEdit.do", postParams);
            }
        });
        dialog.show();
    }

    private void save(String url, Map<String, String> postParams) {
        ProgressDialogUtil.show(this, "正在提交");
        NetManager.getInstance().requestOperate(postParams, url, 2, "Project", String.class,
                new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        super.success(requestData);
                        onRefresh();
                    }
                });
    }

    private void used(final ProjectList.Project project) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("oid", project.getProjectId() + "");
        ProgressDialogUtil.show(this, "正在查询");
        NetManager.getInstance().request(postParams, "/mobile/setting/project!used.do", 2, JsonObject.class,
                new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        delete(project, requestData.getT().get("used").getAsString());
                    }
                });
    }

    private void delete(final ProjectList.Project project, String status) {
        DialogUtil.show(this, "提示",
                status.equals("0") ? "该项目没有被使用过。确认要删除？删除后不可恢复！" :
                        "该项目已经被使用过，确定要删除吗?\n" + "以后可以从回收站中恢复。该项目相关账目不受影响。",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> postParams = new HashMap<>();
                        postParams.put("oid", project.getProjectId() + "");
                        ProgressDialogUtil.show(ProjectActivity.this, "正在删除");
                        NetManager.getInstance().requestOperate(postParams, "/mobile/setting/project!delete.do",
                                2, "Project", JsonObject.class, new ResponseListener<JsonObject>() {
                                    @Override
                                    public void success(BaseData<JsonObject> requestData) {
                                        ToastUtil.toast(requestData.getReturnMsg());
                                        onRefresh();
                                    }
                                });
                    }
                });
    }

    @Override
    protected void searchSubmit(String key) {
        KeyBoardUtil.hideInputKey(this);
        swipe.setVisibility(View.GONE);
        projectName = key;
        filter = !"".equals(projectName);
        onRefresh();
    }

    @Override
    protected void searchClose() {
        if (!"".equals(projectName)) {
            swipe.setVisibility(View.GONE);
            filter = false;
            projectName = "";
            onRefresh();
        }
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
                convertView = View.inflate(ProjectActivity.this, R.layout.item_r_text_pick_manage, null);
            }
            ((TextView) convertView.findViewById(R.id.list_text_item)).setText(projectArrayList.get(position).getProjectName());
            convertView.findViewById(R.id.image_view_cancel).setVisibility(View.GONE);
            convertView.findViewById(R.id.image_view_right_arrow).setVisibility(View.VISIBLE);
            return convertView;
        }
    }
}
