/*
 * Binds the payment screen's views after the base tally binder has run. Two text views are looked
 * up by id and cast into the activity's fields. The save button, the amount row and the account
 * row each get a debounced click listener that calls the matching activity method. unbind clears
 * only the two fields bound here; the listeners stay attached to their views.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity$$ViewBinder;

public class PaymentActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.arap.PaymentActivity> extends BaseTallyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first. Each findRequiredView call fails with the given description if
    // that id is missing from the inflated layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.text_view_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.text_view_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_money, "method 'inputAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.inputAmount();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickAccount();
      }
    });
  }

  /**
   * Only tvAccount and tvTips are owned by this binder; the base unbind clears the inherited
   * fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvAccount = null;
    target.tvTips = null;
  }
}
