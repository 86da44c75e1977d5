package cn.selvolix.tiger.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

/**
 * 初始设置: returns "initType" "initByDefault", or "initByCopy" with the book to copy as "oldBookId"
 * (picked in BookPickCopyInitActivity, request code 1).
 */
public class BookInitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_book_init);
        setTitle("初始设置");
    }

    @OnClick(R.id.layout_default)
    void initByDefault() {
        Intent intent = new Intent();
        intent.putExtra("initType", "initByDefault");
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.layout_copy)
    void initByCopy() {
        Intent intent = new Intent(this, BookPickCopyInitActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            BookInfo book = (BookInfo) data.getSerializableExtra("book");
            Intent intent = new Intent();
            intent.putExtra("initType", "initByCopy");
            intent.putExtra("oldBookId", book.getBookId());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
