/*
 * Binds LionBillActivity's annotated fields and click handler to views found in a source. bind
 * looks up each required view by id and casts it into the matching package-visible field. It then
 * attaches the same clickItem callback to the four tab layouts. unbind later clears the field
 * references again.
 */
package cn.selvolix.lion.ui.activity.bill;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rys.rongnuo.R;

public class LionBillActivity$$ViewBinder<T extends cn.selvolix.lion.ui.activity.bill.LionBillActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.text1, "field 'textViewSpendInvoice'");
    // castView converts the found view to the declared type of the target field.
    target.textViewSpendInvoice = finder.castView(view, R.id.text1, "field 'textViewSpendInvoice'");
    view = finder.findRequiredView(source, R.id.text2, "field 'textViewSellInvoice'");
    target.textViewSellInvoice = finder.castView(view, R.id.text2, "field 'textViewSellInvoice'");
    view = finder.findRequiredView(source, R.id.text3, "field 'textViewBankDocuments'");
    target.textViewBankDocuments = finder.castView(view, R.id.text3, "field 'textViewBankDocuments'");
    view = finder.findRequiredView(source, R.id.text4, "field 'textViewPayroll'");
    target.textViewPayroll = finder.castView(view, R.id.text4, "field 'textViewPayroll'");
    view = finder.findRequiredView(source, R.id.vp_main, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_main, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'line'");
    target.line = finder.castView(view, R.id.iv_line, "field 'line'");
    view = finder.findRequiredView(source, R.id.layout1, "method 'clickItem'");
    // All four tab layouts share a debouncing listener type, so a rapid second click across them
    // is dropped. Each listener forwards the tapped view, and clickItem then tells the tabs apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickItem(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout2, "method 'clickItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickItem(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout3, "method 'clickItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickItem(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout4, "method 'clickItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickItem(view);
      }
    });
  }

  /**
   * Only the field references are nulled here, and the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.textViewSpendInvoice = null;
    target.textViewSellInvoice = null;
    target.textViewBankDocuments = null;
    target.textViewPayroll = null;
    target.mViewPager = null;
    target.line = null;
  }
}
