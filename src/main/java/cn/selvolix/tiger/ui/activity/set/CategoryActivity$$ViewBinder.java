/*
 * Connects taps on the category list's rows to CategoryActivity.intoEdit, after the refresh-list
 * base binder has made its own bindings.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // The listView id must exist in the layout; otherwise findRequiredView fails with the
        // quoted description.
        view = finder.findRequiredView(source, R.id.listView, "method 'intoEdit'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // p2 is the tapped row's adapter position, which intoEdit uses to index
                        // subjectArrayList.
                        target.intoEdit(p2);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // No fields are set here, so unbinding only needs the base class.
        super.unbind(target);
    }
}
