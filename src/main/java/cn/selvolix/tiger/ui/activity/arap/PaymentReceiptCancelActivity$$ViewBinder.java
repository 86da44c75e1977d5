/*
 * Binds the settlement-selection screen's amount and tips text views and its next button, after
 * the refresh-list base binder has run. The button also gets a debounced click listener that calls
 * next on the activity. unbind nulls the three fields bound here.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class PaymentReceiptCancelActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.arap.PaymentReceiptCancelActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.text_view_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.text_view_tips, "field 'tvTips'");
    // One lookup serves both the field and the click method, so the same button view is cast into
    // btnNext and receives the listener.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvAmount = null;
    target.tvTips = null;
    target.btnNext = null;
  }
}
