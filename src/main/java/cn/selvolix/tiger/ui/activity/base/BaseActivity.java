package cn.selvolix.tiger.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;

/**
 * 所有页面的基类：设置布局并绑定控件，标题栏返回键关闭页面
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Read by MainActivity and lion HomeActivity before they ask for the lock pattern. Nothing in
     * the app sets it, so it stays false.
     */
    public boolean isLeave;

    /**
     * The action bar view, used as an anchor for drop-down popups.
     */
    protected View mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().addActivity(this);
    }

    /**
     * Sets the layout and binds the @Bind fields, so they may be used right after this call.
     */
    protected void setContent(int layoutId) {
        setContentView(layoutId);
        mToolbar = findViewById(R.id.action_bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as the back key, so a page's own back handling also applies to it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        AppData.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
