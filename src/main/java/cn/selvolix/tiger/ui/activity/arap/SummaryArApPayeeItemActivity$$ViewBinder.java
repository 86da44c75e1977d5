/*
 * Connects a SummaryArApPayeeItemActivity to its layout: the label and balance text views are
 * looked up by id into tvName and tvAmount, and an item click on listView calls intoEdit with the
 * clicked position; unbind clears the two fields.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class SummaryArApPayeeItemActivity$$ViewBinder<T extends SummaryArApPayeeItemActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_type_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        // The cast requires listView to be an AdapterView, and only the position p2 is forwarded;
        // the clicked view and the row id are ignored.
        view = finder.findRequiredView(source, R.id.listView, "method 'intoEdit'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.intoEdit(p2);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The superclass binder unbinds its own views first; only the two label fields are cleared
        // here.
        super.unbind(target);

        target.tvName = null;
        target.tvAmount = null;
    }
}
