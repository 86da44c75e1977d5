package cn.selvolix.tiger.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.ModelVers;
import cn.selvolix.tiger.bean.OpenBookInfoBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 账本已加锁：输入令牌动态密码后再打开账本 ("bookInfo")。The server checks the code; while it still
 * answers isLocked "1" the book stays closed. Once opened the book is current and the caller gets
 * RESULT_OK with "bookId".
 */
public class BookLockConfirmActivity extends BaseActivity {

    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.et_token_code)
    EditText etTokenCode;

    private BookInfo mBookInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_book_lock_confirm);
        setTitle("账本已加锁");
        mBookInfo = (BookInfo) getIntent().getSerializableExtra("bookInfo");
        tvDesc.setText("账本“" + mBookInfo.getBookName() + "”已启用令牌锁，请输入令牌上显示的动态密码");
    }

    @OnClick(R.id.bt_confirm)
    void confirm() {
        final String code = etTokenCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toast("请输入动态密码");
            return;
        }
        ProgressDialogUtil.show(this, "正在打开账本...");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("bookId", mBookInfo.getBookId() + "");
        postParams.put("tokenCode", code);
        NetManager.getInstance().request(postParams, "/mobile/my/book!open.do", 2, OpenBookInfoBean.class, new ResponseListener<OpenBookInfoBean>() {
            @Override
            public void success(final BaseData<OpenBookInfoBean> data) {
                if ("1".equals(data.getT().getIsLocked())) {
                    ToastUtil.toast("动态密码错误");
                    return;
                }
                CacheManager.getInstance().getModulVer(new ResponseListener<ModelVers>() {
                    @Override
                    public void success(BaseData<ModelVers> requestData) {
                        OpenBookInfoBean openBookInfoBean = data.getT();
                        ToastUtil.toast("打开账本成功");
                        UserInfo userInfo = UserInfo.getInstance();
                        userInfo.setBook(mBookInfo);
                        CacheManager.getInstance().saveUserInfo(userInfo);
                        CacheManager.getInstance().saveBookInfo(mBookInfo);
                        if ("0".equals(openBookInfoBean.getIsMaster())) {
                            AuthorityManager.getInstance().initPermission(openBookInfoBean.getMyResourcesList());
                        }
                        CacheManager.getInstance().dealModelVers(requestData.getT().getModelVers());
                        Intent intent = new Intent();
                        intent.putExtra("bookId", mBookInfo.getBookId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }
}
