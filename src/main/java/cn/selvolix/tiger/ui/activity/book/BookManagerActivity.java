package cn.selvolix.tiger.ui.activity.book;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.adapter.BookGridAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 账本编辑：同账本管理，另可在编辑状态下删除账本。Deleting a book sets RESULT_OK so the caller reloads.
 */
public class BookManagerActivity extends NewBookManagerActivity {

    private BookGridAdapter mBookGridAdapter;

    private Handler mDeleteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                delete(msg.arg1);
            }
        }
    };

    @Override
    protected BaseAdapter createAdapter() {
        mBookGridAdapter = new BookGridAdapter(this, bookList, isMaster(), mDeleteHandler);
        return mBookGridAdapter;
    }

    @Override
    void onBookClick(int position) {
        if (!mBookGridAdapter.isEdit()) {
            super.onBookClick(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isMaster()) {
            getMenuInflater().inflate(R.menu.menu_book_manager, menu);
            menu.findItem(R.id.action_edit).setTitle(mBookGridAdapter.isEdit() ? "完成" : "编辑");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            mBookGridAdapter.setEdit(!mBookGridAdapter.isEdit());
            mBookGridAdapter.notifyDataSetChanged();
            supportInvalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void delete(final int bookId) {
        String bookName = "";
        for (BookInfo book : bookList) {
            if (book.getBookId() == bookId) {
                bookName = book.getBookName();
            }
        }
        DialogUtil.show(this, "提示", "确定要删除账本“" + bookName + "”？删除后不可恢复！", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProgressDialogUtil.show(BookManagerActivity.this, "正在删除");
                Map<String, String> postParams = new HashMap<>();
                postParams.put("bookId", bookId + "");
                NetManager.getInstance().requestOperate(postParams, "/mobile/my/book!delete.do", 2, "Book", JsonObject.class, new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        super.success(requestData);
                        setResult(RESULT_OK);
                        loadData(2);
                    }
                });
            }
        });
    }
}
