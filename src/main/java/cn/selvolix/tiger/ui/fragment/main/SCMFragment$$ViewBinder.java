/*
 * Connects an SCMFragment's inflated layout to the fragment. Each view is looked up by id in the
 * source, the two total text views are stored in the target's fields, and debouncing click
 * listeners are attached that forward each tap to a fragment method. bind has to run against a
 * layout that contains every id listed here, and unbind clears only the stored fields.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class SCMFragment$$ViewBinder<T extends SCMFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout. Every lookup uses findRequiredView, so a layout that lacks any
   * of these ids fails here with an error naming the field or method from the third argument,
   * rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_total_sale_amount, "field 'tvTotalSaleAmount'");
    // castView converts the found View to the field's TextView type. The id and description are
    // passed again only for the error message if the cast fails.
    target.tvTotalSaleAmount = finder.castView(view, R.id.text_view_total_sale_amount, "field 'tvTotalSaleAmount'");
    view = finder.findRequiredView(source, R.id.text_view_total_cost, "field 'tvTotalCost'");
    target.tvTotalCost = finder.castView(view, R.id.text_view_total_cost, "field 'tvTotalCost'");
    view = finder.findRequiredView(source, R.id.text_view_sale, "method 'intoSale'");
    // DebouncingOnClickListener drops further taps until a re-enable step, posted after the
    // handled tap, has run. A quick double tap therefore launches one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSale();
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_purchase, "method 'intoPurchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPurchase();
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_sale_return, "method 'intoSaleReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSaleReturn();
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_purchase_return, "method 'intoPurchaseReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPurchaseReturn();
      }
    });
    view = finder.findRequiredView(source, R.id.sale_item, "method 'intoSaleItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSaleItem();
      }
    });
    view = finder.findRequiredView(source, R.id.purchase_item, "method 'intoPurchaseItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPurchaseItem();
      }
    });
    view = finder.findRequiredView(source, R.id.sale_return_item, "method 'intoSaleReturnItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSaleReturnItem();
      }
    });
    view = finder.findRequiredView(source, R.id.purchase_return_item, "method 'intoPurchaseReturnItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPurchaseReturnItem();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_product, "method 'intoProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoProduct();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_scm, "method 'intoSCMManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSCMManage();
      }
    });
    // Both lend views forward to the single onClick with the tapped view, and the fragment tells
    // them apart by its id.
    view = finder.findRequiredView(source, R.id.pro_lend_item, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_pro_lend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two bound fields are cleared. The click listeners stay on the views and keep a
   * reference to the target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.tvTotalSaleAmount = null;
    target.tvTotalCost = null;
  }
}
