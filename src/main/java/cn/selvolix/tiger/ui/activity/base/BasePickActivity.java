package cn.selvolix.tiger.ui.activity.base;

import android.view.Menu;
import android.view.MenuItem;

import cn.selvolix.tiger.R;

/**
 * 选择列表页面，菜单的添加按钮调用 intoAdd
 */
public class BasePickActivity extends BaseRefreshListViewActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            intoAdd();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void intoAdd() {
    }
}
