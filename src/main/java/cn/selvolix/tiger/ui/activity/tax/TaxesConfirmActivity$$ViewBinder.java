/*
 * Binds TaxesConfirmActivity's list, confirm button and amount text by id, and sends confirm
 * clicks to intoConfirm. bind must run before the activity uses these fields. unbind sets them to
 * null so the target no longer holds the views.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.MyListView;

public class TaxesConfirmActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.tax.TaxesConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // type does not match, so the layout and the field types must agree.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (MyListView) finder.castView(view, R.id.list, "field 'listView'");
    // One lookup of bt_confirm serves both the btConfirm field and its click listener.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'intoConfirm'");
    target.btConfirm = (Button) finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.btConfirm = null;
    target.tvAmount = null;
  }
}
