/*
 * Routes item clicks on the inherited list to pickWare with the tapped position, after the parent
 * binder has bound the shared list views. unbind has no fields of its own to clear and just defers
 * to the parent.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class PickWareHouseActivity$$ViewBinder<T extends PickWareHouseActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.listView, "method 'pickWare'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.pickWare(p2);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
