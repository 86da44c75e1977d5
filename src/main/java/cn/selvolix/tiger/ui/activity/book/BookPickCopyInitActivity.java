/*
 * Shows the user's account sets in a list and returns the one tapped to the caller. onCreate sets
 * the layout and starts the request. Its success callback stores the list, hides the progress
 * layout and attaches the adapter. pickBook then indexes into that stored list, so it relies on
 * the request having succeeded first. It puts the chosen entry into the launching Intent as the
 * result.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.BookList;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.adapter.BookPickCopyInitAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BookPickCopyInitActivity extends BaseActivity {

    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.progress_layout)
    RelativeLayout progressLayout;

    private BookPickCopyInitAdapter mBookPickCopyInitAdapter;
    /**
     * Filled only by the request's success callback; pickBook reads from it by the clicked
     * position.
     */
    private ArrayList<BookInfo> bookInfoArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_book_pick_copy_init);
        getDate();
    }

    /**
     * 获取账套列表
     */
    private void getDate() {
        Map<String, String> postParams = new HashMap<String, String>();
        // Sends an empty parameter map and reads the list from the response's getT() as a
        // BookList. Only success is overridden here, so the progress layout is hidden only when
        // the request succeeds.
        NetManager.getInstance().requestSelectNotBook(postParams, "/mobile/my/book!myList.do", 2, 1, "pickBooks", BookList.class, new ResponseListener<BookList>() {
            @Override
            public void success(BaseData<BookList> requestData) {
                bookInfoArrayList = requestData.getT().getList();
                progressLayout.setVisibility(View.GONE);
                mBookPickCopyInitAdapter = new BookPickCopyInitAdapter(BookPickCopyInitActivity.this, bookInfoArrayList);
                listView.setAdapter(mBookPickCopyInitAdapter);
                mBookPickCopyInitAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 选择需要抄录初始值的账套
     *
     * @param position 列表中点击的位置
     */
    @OnItemClick(R.id.list_view)
    void pickBook(int position) {
        // The Intent that launched this activity is reused as the result, so any extras the caller
        // passed come back together with the chosen entry under the key book.
        Intent intent = getIntent();
        intent.putExtra("book", bookInfoArrayList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
