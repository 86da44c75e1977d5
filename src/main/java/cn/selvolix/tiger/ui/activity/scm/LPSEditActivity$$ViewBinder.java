/*
 * Binds the loan-sale edit screen's item list, document-number text and save bar after the parent
 * binder, and sends each list item click to showNumEdit with the clicked position. unbind clears
 * those three fields after the parent has cleared its own.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.MyListView;

public class LPSEditActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.scm.LPSEditActivity> extends cn.selvolix.tiger.ui.activity.scm.LPSBaseEditActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // One lookup serves both the field and the click handler, so the quoted text names both
        // for the error message.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView' and method 'showNumEdit'");
        target.listView = (MyListView) finder.castView(view, R.id.list_view, "field 'listView'");
        ((AdapterView<?>) view).setOnItemClickListener(
          new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(
              AdapterView<?> p0,
              View p1,
              int p2,
              long p3
            ) {
              // Only the position is passed on; the clicked view and row id are ignored.
              target.showNumEdit(p2);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_podoNo, "field 'tvPodoNo'");
        target.tvPodoNo = (TextView) finder.castView(view, R.id.tv_podoNo, "field 'tvPodoNo'");
        view = finder.findRequiredView(source, R.id.layout_save, "field 'mLayout'");
        target.mLayout = (LinearLayout) finder.castView(view, R.id.layout_save, "field 'mLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.listView = null;
        target.tvPodoNo = null;
        target.mLayout = null;
    }
}
