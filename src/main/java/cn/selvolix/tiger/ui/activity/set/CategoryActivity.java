/*
 * Manages income or expense categories, picked by the "subjectCate" extra, in a refreshable,
 * searchable list. loadData posts the category type and the name filter, then flattens the reply
 * into subjectArrayList, the list the adapter shares. Hidden categories are dropped, and each
 * visible parent is followed by its visible children. Tapping a row opens the edit screen with the
 * subject and, when a parent is found, that parent's name and type; the add button passes only the
 * category type.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.ui.activity.base.BaseSearchAddActivity;
import cn.selvolix.tiger.ui.adapter.CategoryAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：收入/支出类别
 */
public class CategoryActivity extends BaseSearchAddActivity {

    private ArrayList<SubjectList.Subject> subjectArrayList;
    private CategoryAdapter mCategoryAdapter;
    /**
     * Key passed to requestSelect with each load; it stays null if subjectCate is neither "3" nor
     * "4".
     */
    private String code;
    private String subjectName;
    private boolean filter = false;
    private String subjectCate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_category);

        Intent intent = getIntent();
        if (intent != null) {
            subjectCate = intent.getStringExtra("subjectCate");
            // "3" gives income and "4" gives expense; any other value leaves the title and the
            // code unchanged.
            if (subjectCate.equals("3")) {
                code = "defaultIncomeSubject";
                setTitle("收入类别管理");
            } else if (subjectCate.equals("4")) {
                setTitle("支出类别管理");
                code = "defaultExpenseSubject";
            }
        }

        subjectArrayList = new ArrayList<>();
        mCategoryAdapter = new CategoryAdapter(this, subjectArrayList);
        mListView.setAdapter(mCategoryAdapter);
        loadData(1);
    }

    @OnItemClick(R.id.listView)
    void intoEdit(int position) {
        Intent intent = new Intent(CategoryActivity.this, CategoryAddEditActivity.class);
        intent.putExtra("category", subjectArrayList.get(position));
        // For a subject with a non-zero rank, its parent is looked up by matching pid against each
        // subjectId in the flattened list.
        if (subjectArrayList.get(position).getRank() != 0) {
            // The scan does not stop at a match, so if several subjects share that id, the last
            // one's name and type are sent.
            for (SubjectList.Subject sub : subjectArrayList) {
                if (subjectArrayList.get(position).getPid() == sub.getSubjectId()) {
                    intent.putExtra("pName", sub.getSubjectName());
                    intent.putExtra("parentSubjectType", sub.getSubjectType());
                }
            }
        }
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRefresh() {
        if (filter)
            loadData(3);
        else
            loadData(2);
    }

    private void loadData(int handleType) {
        swipe.setRefreshing(true);

        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("subjectCate", subjectCate);
        postParams.put("subjectName", subjectName);

        NetManager.getInstance().requestSelect(postParams, "/mobile/setting/category!list.do",
                2, handleType, code, SubjectList.class,
                new ResponseListener<SubjectList>() {
                    @Override
                    public void success(BaseData<SubjectList> requestData) {
                        subjectArrayList.clear();
                        subjectArrayList.addAll(requestData.getT().getList());

                        // 去掉隐藏的类别，并把可见的子类别排在父类别后面
                        for (int i = subjectArrayList.size() - 1; i >= 0; i--) {
                            SubjectList.Subject temp = subjectArrayList.get(i);
                            if ("1".equals(temp.getInvisible()))
                                subjectArrayList.remove(temp);
                            else {
                                if (temp.getSubList() != null && temp.getSubList().size() > 0) {
                                    // Hidden children are removed from the parent's own subList in
                                    // place, so the parent object no longer holds them either.
                                    for (int j = temp.getSubList().size() - 1; j >= 0; j--) {
                                        SubjectList.Subject temp1 = temp.getSubList().get(j);
                                        if ("1".equals(temp1.getInvisible())) {
                                            temp.getSubList().remove(temp1);
                                        }
                                    }
                                }

                                if (temp.getSubList() != null) {
                                    // Only one level is expanded; the inserted children's own
                                    // subLists are not flattened.
                                    subjectArrayList.addAll(i + 1, temp.getSubList());
                                }
                            }
                        }
                        mCategoryAdapter.notifyDataSetChanged();
                        handleDate(subjectArrayList, true);
                    }

                    @Override
                    public void fail(BaseData<SubjectList> responseJSON) {
                        super.fail(responseJSON);
                        // On failure the spinner stops, and the list, hidden during a search, is
                        // shown again with the last loaded rows.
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
        Intent intent = new Intent(CategoryActivity.this, CategoryAddEditActivity.class);
        // The add screen receives only the category type, unlike edit, which also gets the
        // subject.
        intent.putExtra("subjectCate", subjectCate);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void searchSubmit(String key) {
        KeyBoardUtil.hideInputKey(this);
        swipe.setVisibility(View.GONE);
        subjectName = key;
        // A non-empty key switches onRefresh to handle type 3; an empty one switches it back to 2.
        filter = !"".equals(subjectName);
        onRefresh();
    }

    @Override
    protected void searchClose() {
        if (!"".equals(subjectName)) {
            swipe.setVisibility(View.GONE);
            filter = false;
            subjectName = "";
            onRefresh();
        }
    }

}
