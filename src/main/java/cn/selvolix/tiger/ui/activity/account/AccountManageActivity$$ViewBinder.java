/*
 * Binds AccountManageActivity's views: five required views are looked up and stored in the
 * activity's fields, and three buttons get debounced click listeners that call intoTransfer,
 * intoBeginning and intoItem. Each lookup fails with its description if the layout lacks the view.
 */
package cn.selvolix.tiger.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class AccountManageActivity$$ViewBinder<T extends AccountManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.layoutNoData = finder.castView(view, R.id.layout_no_data, "field 'layoutNoData'");
    view = finder.findRequiredView(source, R.id.text_view_cash_amount, "field 'tvCashAmount'");
    target.tvCashAmount = finder.castView(view, R.id.text_view_cash_amount, "field 'tvCashAmount'");
    view = finder.findRequiredView(source, R.id.button_transfer, "method 'intoTransfer'");
    // The debouncing listener drops a click that follows too closely on the previous one, so a
    // quick double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.intoTransfer();
      }
    });
    view = finder.findRequiredView(source, R.id.button_beginning, "method 'intoBeginning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.intoBeginning();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_item, "method 'intoItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.intoItem();
      }
    });
  }

  /**
   * Only the five fields are cleared; the button listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.collapsingToolbar = null;
    target.mListView = null;
    target.swipe = null;
    target.layoutNoData = null;
    target.tvCashAmount = null;
  }
}
