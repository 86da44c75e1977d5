/*
 * Wires PodoEditActivity's item list, amount, total label, document number and payee row onto the
 * target's fields after the base binder has bound its own views, and routes list item clicks to
 * showNumEdit with the clicked position; unbind clears the same five fields after the base unbind.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.scm.base.BasePodoEditActivity$$ViewBinder;
import cn.selvolix.tiger.widget.MyListView;

public class PodoEditActivity$$ViewBinder<T extends PodoEditActivity> extends BasePodoEditActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the inherited views are bound before this class adds its own;
    // unbind keeps the same order.
    super.bind(finder, target, source);

    View view;
    // The last argument names the field and method in the message raised when the ID is absent
    // from source; the view is then cast to AdapterView so the click listener can be attached.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView' and method 'showNumEdit'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position (p2) is forwarded; the parent, row view and row ID are
          // ignored.
          target.showNumEdit(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.text_view_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.text_view_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.tv_podoNo, "field 'tvPodoNo'");
    target.tvPodoNo = finder.castView(view, R.id.tv_podoNo, "field 'tvPodoNo'");
    view = finder.findRequiredView(source, R.id.layout_payee, "field 'layoutPayee'");
    target.layoutPayee = finder.castView(view, R.id.layout_payee, "field 'layoutPayee'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field bound above is set back to null so the target no longer holds the views.
    target.listView = null;
    target.tvAmount = null;
    target.tvTotalAmount = null;
    target.tvPodoNo = null;
    target.layoutPayee = null;
  }
}
