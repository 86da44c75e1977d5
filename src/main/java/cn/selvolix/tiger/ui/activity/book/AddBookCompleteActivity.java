/*
 * Shows the screen after a book is created and hands the user's next step back to the launching
 * activity. The step is sent as a result intent whose Constants.INTENT_FLAG is 1 when the book was
 * opened, 2 for the book list and 3 for permission settings. The book comes from the "bookInfo"
 * extra. Opening it asks the server first. A locked book detours through BookLockConfirmActivity,
 * whose OK result onActivityResult turns into flag 1. Any other book has its module versions
 * loaded before it is made the user's current book.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.ModelVers;
import cn.selvolix.tiger.bean.OpenBookInfoBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

public class AddBookCompleteActivity extends BaseActivity {
    /*建账成功描述*/
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    /*进入账簿列表*/
    @Bind(R.id.tv_enter_book_list)
    TextView tvEnterBookList;

    /*设置权限*/
    @Bind(R.id.tv_setting_permission)
    TextView tvSettingPer;

    /**
     * Read once in onCreate and null when the intent has no "bookInfo"; the open and permission
     * actions both depend on it.
     */
    private BookInfo mBookInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_compelte_company_add);
        setTitle("新建账本");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        mBookInfo = (BookInfo) getIntent().getSerializableExtra("bookInfo");
        if (mBookInfo != null) {
            // For a book named "A" the text reads 账本“ A ”, then a CRLF line break, then the
            // follow-up prompt; with no book the layout's own text stays.
            tvDesc.setText("账本“ " + mBookInfo.getBookName() + " ”"
                    + "\r\n已经建账成功。接下来您可以：");
        }

        // When CacheManager's registration flag is set, only the open-book choice stays visible;
        // the flag is then set back to false, keyed by the current user's id as a string.
        if (CacheManager.getIsReg()) {
            tvEnterBookList.setVisibility(View.GONE);
            tvSettingPer.setVisibility(View.GONE);
            CacheManager.setIsReg(false, "" + UserInfo.getInstance().getUserId());
        }
    }

    @OnClick(R.id.tv_enter_account_book)
    void enterAccountBook() {
        // Without a book there is nothing to open, so the tap is ignored and the screen stays.
        if (mBookInfo == null) {
            return;
        }
        openBook(mBookInfo);
    }

    @OnClick(R.id.tv_setting_permission)
    void enterSettingPermission() {
        Intent intent = new Intent();
        // Flag 3 asks the caller to open permission settings for this book; mBookInfo is put in as
        // is, even when it is null.
        intent.putExtra(Constants.INTENT_FLAG, 3);
        intent.putExtra("bookInfo", mBookInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_enter_book_list)
    void enterBookList() {
        Intent intent = new Intent();
        // Flag 2 sends the caller to the book list; no book is attached because none was opened.
        intent.putExtra(Constants.INTENT_FLAG, 2);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Opens the book on the server. A locked book ("isLocked" is "1") goes to
     * BookLockConfirmActivity with request code 2; once it opens the book, flag 1 is returned. Otherwise the module
     * versions are fetched before the book becomes current.
     */
    void openBook(final BookInfo book) {
        ProgressDialogUtil.show(this, "正在打开账本...");
        Map<String, String> postParams = new HashMap<>();
        // The book id goes to the server as a string, built by concatenation with an empty string.
        postParams.put("bookId", book.getBookId() + "");
        NetManager.getInstance().request(postParams, "/mobile/my/book!open.do", 2, OpenBookInfoBean.class, new ResponseListener<OpenBookInfoBean>() {
            @Override
            public void success(final BaseData<OpenBookInfoBean> data) {
                // Comparing from the literal side keeps a null isLocked from throwing; null or any
                // value other than "1" takes the unlocked path.
                if ("1".equals(data.getT().getIsLocked())) {
                    Intent intent = new Intent(AddBookCompleteActivity.this, BookLockConfirmActivity.class);
                    intent.putExtra("bookInfo", book);
                    startActivityForResult(intent, 2);
                } else {
                    CacheManager.getInstance().getModulVer(new ResponseListener<ModelVers>() {
                        @Override
                        public void success(BaseData<ModelVers> requestData) {
                            // The open response is taken from the outer callback, so both server
                            // replies are used together here.
                            OpenBookInfoBean openBookInfoBean = data.getT();
                            ToastUtil.toast("打开账本成功");
                            UserInfo userInfo = UserInfo.getInstance();
                            userInfo.setBook(book);
                            CacheManager.getInstance().saveUserInfo(userInfo);
                            // Only when isMaster is exactly "0" are permissions loaded from the
                            // book's resource list; any other value skips the call.
                            if ("0".equals(openBookInfoBean.getIsMaster())) {
                                AuthorityManager.getInstance().initPermission(openBookInfoBean.getMyResourcesList());
                            }
                            CacheManager.getInstance().dealModelVers(requestData.getT().getModelVers());
                            Intent intent = new Intent();
                            intent.putExtra(Constants.INTENT_FLAG, 1);
                            // The opened book's id goes with flag 1 so the caller can tell which
                            // book is now current.
                            intent.putExtra("bookId", book.getBookId());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BookLockConfirmActivity opened the locked book: report it as flag 1.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra(Constants.INTENT_FLAG, 1);
            // openBook is only reached here with mBookInfo, so the id is the same book that was
            // sent to the lock screen.
            intent.putExtra("bookId", mBookInfo.getBookId());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Other request codes and non-OK results go to the base class, so a cancelled lock
            // confirmation leaves this screen open.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
