/*
 * Finds the fourteen views of a LendProductSaleAdapter row by id and assigns each, cast to its
 * field's type, into the matching Holder field. unbind clears the same fourteen fields back to
 * null. ButterKnife.bind in the Holder constructor runs bind, so every field is set before getView
 * uses it.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class LendProductSaleAdapter$Holder$$ViewBinder<T extends LendProductSaleAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. A missing id makes findRequiredView raise an error naming the quoted
   * field. castView raises one when the view is not of the field's type. Either error leaves the
   * fields after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tvClient'");
    target.tvClient = finder.castView(view, R.id.tv_client, "field 'tvClient'");
    view = finder.findRequiredView(source, R.id.tv_provider, "field 'tvProvider'");
    target.tvProvider = finder.castView(view, R.id.tv_provider, "field 'tvProvider'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.text_view_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.text_view_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.text_view_id, "field 'tvID'");
    target.tvID = finder.castView(view, R.id.text_view_id, "field 'tvID'");
    view = finder.findRequiredView(source, R.id.text_view_name1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.text_view_name1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.text_view_quantity1, "field 'tvQuantity1'");
    target.tvQuantity1 = finder.castView(view, R.id.text_view_quantity1, "field 'tvQuantity1'");
    view = finder.findRequiredView(source, R.id.text_view_amount1, "field 'tvAmount1'");
    target.tvAmount1 = finder.castView(view, R.id.text_view_amount1, "field 'tvAmount1'");
    view = finder.findRequiredView(source, R.id.text_view_name2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.text_view_name2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.text_view_quantity2, "field 'tvQuantity2'");
    target.tvQuantity2 = finder.castView(view, R.id.text_view_quantity2, "field 'tvQuantity2'");
    view = finder.findRequiredView(source, R.id.text_view_amount2, "field 'tvAmount2'");
    target.tvAmount2 = finder.castView(view, R.id.text_view_amount2, "field 'tvAmount2'");
    // Both layouts are cast to RelativeLayout, so the row layout has to declare layout_podo2 and
    // layout_tips with that class.
    view = finder.findRequiredView(source, R.id.layout_podo2, "field 'layoutPodo2'");
    target.layoutPodo2 = finder.castView(view, R.id.layout_podo2, "field 'layoutPodo2'");
    view = finder.findRequiredView(source, R.id.layout_tips, "field 'layoutTips'");
    target.layoutTips = finder.castView(view, R.id.layout_tips, "field 'layoutTips'");
    view = finder.findRequiredView(source, R.id.text_view_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.text_view_tips, "field 'tvTips'");
  }

  /**
   * Nulling the fields lets the row views be released while the Holder object itself is still
   * referenced.
   */
  @Override public void unbind(T target) {
    target.tvClient = null;
    target.tvProvider = null;
    target.tvAmount = null;
    target.tvDate = null;
    target.tvID = null;
    target.tvName1 = null;
    target.tvQuantity1 = null;
    target.tvAmount1 = null;
    target.tvName2 = null;
    target.tvQuantity2 = null;
    target.tvAmount2 = null;
    target.layoutPodo2 = null;
    target.layoutTips = null;
    target.tvTips = null;
  }
}
