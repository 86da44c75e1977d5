package cn.selvolix.tiger.ui.activity.base;

import android.support.v7.widget.SearchView;
import android.view.Menu;

import cn.selvolix.tiger.R;

/**
 * 带搜索框和添加按钮的列表页面
 */
public class BaseSearchAddActivity extends BasePickActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    searchSubmit(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Only a submitted query searches.
                    return true;
                }
            });
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    searchClose();
                    return false;
                }
            });
        }
        return true;
    }

    protected void searchSubmit(String key) {
    }

    protected void searchClose() {
    }
}
