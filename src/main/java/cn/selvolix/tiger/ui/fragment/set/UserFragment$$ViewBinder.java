/*
 * Attaches UserFragment's views once the base list binder has run. It looks up ll_root_view into
 * rootView and routes item clicks on listView to intoEdit with the clicked position. Unbinding
 * clears rootView after the base unbind.
 */
package cn.selvolix.tiger.ui.fragment.set;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshListViewFragment$$ViewBinder;

public class UserFragment$$ViewBinder<T extends cn.selvolix.tiger.ui.fragment.set.UserFragment>
        extends BaseRefreshListViewFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view = finder.findRequiredView(source, R.id.ll_root_view, "field 'rootView'");
        target.rootView =
                (android.widget.LinearLayout) finder.castView(view, R.id.ll_root_view, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.listView, "method 'intoEdit'");
        ((android.widget.AdapterView<?>) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> p0, android.view.View p1, int p2, long p3) {
                target.intoEdit(p2);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rootView = null;
    }
}
