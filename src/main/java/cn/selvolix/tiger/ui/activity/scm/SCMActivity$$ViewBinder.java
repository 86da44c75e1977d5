/*
 * Looks up SCMActivity's views by resource id, keeps the two total text views and the two lend
 * views in fields, and attaches debounced click listeners that forward taps to the activity's
 * navigation methods. Both lend views route to the same onClick, which is passed the tapped view
 * so it can tell them apart by id. Every other listened view calls its own no-argument method. All
 * lookups are required, so the layout set before binding must contain every id used here.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class SCMActivity$$ViewBinder<T extends SCMActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two total views are display-only; they get fields but no listeners.
    view = finder.findRequiredView(source, R.id.text_view_total_sale_amount, "field 'tvTotalSaleAmount'");
    target.tvTotalSaleAmount = finder.castView(view, R.id.text_view_total_sale_amount, "field 'tvTotalSaleAmount'");
    view = finder.findRequiredView(source, R.id.text_view_total_cost, "field 'tvTotalCost'");
    target.tvTotalCost = finder.castView(view, R.id.text_view_total_cost, "field 'tvTotalCost'");
    // The lend image is kept in a field and also forwards its click, with the view, to onClick.
    view = finder.findRequiredView(source, R.id.pro_lend_item, "field 'mProLendItem' and method 'onClick'");
    target.mProLendItem = finder.castView(view, R.id.pro_lend_item, "field 'mProLendItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The lend text does the same, so onClick receives either view and switches on its id.
    view = finder.findRequiredView(source, R.id.text_view_pro_lend, "field 'mTextViewProLend' and method 'onClick'");
    target.mTextViewProLend = finder.castView(view, R.id.text_view_pro_lend, "field 'mTextViewProLend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // From here on each view gets only a listener and no field. These four text views open the
    // pick screen for sale, purchase, sale return and purchase return.
    view = finder.findRequiredView(source, R.id.text_view_sale, "method 'intoSale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.intoSale();
        }
      });
    view = finder.findRequiredView(source, R.id.text_view_purchase, "method 'intoPurchase'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.intoPurchase();
        }
      });
    view = finder.findRequiredView(source, R.id.text_view_sale_return, "method 'intoSaleReturn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.intoSaleReturn();
        }
      });
    view = finder.findRequiredView(source, R.id.text_view_purchase_return, "method 'intoPurchaseReturn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.intoPurchaseReturn();
        }
      });
    // The four item rows forward to the matching item-list methods.
    view = finder.findRequiredView(source, R.id.sale_item, "method 'intoSaleItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.intoSaleItem();
        }
      });
    view = finder.findRequiredView(source, R.id.purchase_item, "method 'intoPurchaseItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.intoPurchaseItem();
        }
      });
    view = finder.findRequiredView(source, R.id.sale_return_item, "method 'intoSaleReturnItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.intoSaleReturnItem();
        }
      });
    view = finder.findRequiredView(source, R.id.purchase_return_item, "method 'intoPurchaseReturnItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.intoPurchaseReturnItem();
        }
      });
    // The product row and the management row each open their own screen.
    view = finder.findRequiredView(source, R.id.layout_product, "method 'intoProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.intoProduct();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_scm, "method 'intoSCMManage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.intoSCMManage();
        }
      });
  }

  /**
   * Only the four fields are cleared; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTotalSaleAmount = null;
    target.tvTotalCost = null;
    target.mProLendItem = null;
    target.mTextViewProLend = null;
  }
}
