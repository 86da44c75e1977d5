/*
 * Lets the user pick an income, expense or any category and sends it back to the caller. onCreate
 * reads the caller's category and the categoryType extra, which set the title, the request path
 * and the request code. loadData then fetches the whole tree in one request and flattens it into
 * categoryArrayList, with each parent followed by its children, while subCategoryList records
 * which rows are children. CategoryAdapter draws that flat list, and pickCategory returns the
 * tapped row by the same index.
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
import cn.selvolix.tiger.bean.SubjectList;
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
 * 选择类别。"categoryType" 1 lists the income categories, 2 the expense categories, anything else
 * all categories. Each category is followed by its sub-categories. Returns "category"; tapping the
 * "category" passed in returns RESULT_OK without it, which clears the caller's choice.
 */
public class PickCategoryActivity extends BaseRefreshListViewActivity {

    /**
     * Flat row list that both the adapter and pickCategory index into; it is rebuilt from scratch
     * on every successful load.
     */
    private ArrayList<SubjectList.Subject> categoryArrayList;
    /**
     * The sub-categories in categoryArrayList, shown indented.
     */
    private ArrayList<SubjectList.Subject> subCategoryList = new ArrayList<>();
    private CategoryAdapter mCategoryAdapter;
    /**
     * Category passed in by the caller, or null; only its subjectId is used, to mark that row and
     * to un-pick it.
     */
    private SubjectList.Subject mCategory;
    /**
     * Request path and request code, both set in onCreate from categoryType before the first
     * loadData call.
     */
    private String url;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pick_list);
        categoryArrayList = new ArrayList<>();
        mCategoryAdapter = new CategoryAdapter();
        mListView.setAdapter(mCategoryAdapter);
        mCategory = (SubjectList.Subject) getIntent().getSerializableExtra("category");
        // A missing or unknown value, 0 by default, falls through to the all-categories request.
        int categoryType = getIntent().getIntExtra("categoryType", 0);
        if (categoryType == 1) {
            setTitle("选择收入类别");
            url = "/mobile/global/subject!myIncomeCategorys.do";
            code = "pickIncomeSubjects";
        } else if (categoryType == 2) {
            setTitle("选择支出类别");
            url = "/mobile/global/subject!myExpenseCategorys.do";
            code = "pickExpenseSubjects";
        } else {
            setTitle("选择类别");
            url = "/mobile/global/subject!myCategorys.do";
            code = "pickCategorys";
        }
        // 1 is the handle type for the first load and onRefresh passes 2; no curPage is sent, so
        // the whole list comes back in one response.
        loadData(1);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(2);
    }

    private void loadData(int handleType) {
        Map<String, String> postParams = new HashMap<>();
        NetManager.getInstance().requestSelect(postParams, url, 2, handleType, code, SubjectList.class, new ResponseListener<SubjectList>() {
            @Override
            public void success(BaseData<SubjectList> requestData) {
                // Both lists are cleared first so that a refresh does not repeat rows. Example: a
                // parent A with children a1 and a2 gives the rows A, a1, a2, and a1 and a2 also go
                // into subCategoryList.
                categoryArrayList.clear();
                subCategoryList.clear();
                for (SubjectList.Subject temp : requestData.getT().getList()) {
                    categoryArrayList.add(temp);
                    // A parent with a null sub-list adds only its own row.
                    if (temp.getSubList() != null) {
                        categoryArrayList.addAll(temp.getSubList());
                        subCategoryList.addAll(temp.getSubList());
                    }
                }
                mCategoryAdapter.notifyDataSetChanged();
                // All three callbacks here pass true, where PickProjectActivity passes its
                // page-end check, because this list is never paged.
                handleDate(categoryArrayList, true);
            }

            @Override
            public void fail(BaseData<SubjectList> responseJSON) {
                ToastUtil.toastLong(responseJSON.getReturnMsg());
                // On failure, and on a network error below, the rows from the last good load are
                // kept and handed to handleDate unchanged.
                handleDate(categoryArrayList, true);
            }
        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                handleDate(categoryArrayList, true);
            }
        });
    }

    /**
     * True when the caller passed a category and this row has the same subjectId; a null mCategory
     * matches no row.
     */
    private boolean isChosen(SubjectList.Subject subject) {
        return mCategory != null && mCategory.getSubjectId() == subject.getSubjectId();
    }

    @OnItemClick(R.id.listView)
    void pickCategory(int position) {
        // The load-more footer is the row after the last category.
        if (position >= categoryArrayList.size()) {
            return;
        }
        // An intent with no extra still goes back with RESULT_OK, which lets the caller tell
        // clearing a choice apart from backing out, which gives RESULT_CANCELED.
        Intent intent = new Intent();
        if (!isChosen(categoryArrayList.get(position))) {
            intent.putExtra("category", categoryArrayList.get(position));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return categoryArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return categoryArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions; pickCategory works from the position alone.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view below is set on each call, including hiding the
            // cancel mark again.
            if (convertView == null) {
                convertView = View.inflate(PickCategoryActivity.this, R.layout.item_r_text_pick_manage, null);
            }
            SubjectList.Subject category = categoryArrayList.get(position);
            // 子类别缩进显示
            TextView tvName = (TextView) convertView.findViewById(R.id.list_text_item);
            // Child rows get four leading spaces; parent rows are shown as they are.
            tvName.setText(subCategoryList.contains(category) ? "    " + category.getSubjectName() : category.getSubjectName());
            convertView.findViewById(R.id.image_view_cancel).setVisibility(isChosen(category) ? View.VISIBLE : View.GONE);
            convertView.findViewById(R.id.image_view_right_arrow).setVisibility(View.GONE);
            return convertView;
        }
    }
}
