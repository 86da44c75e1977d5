/*
 * Looks up each view of a PodoAdapter row by id, stores it in the matching Holder field, and can
 * clear those fields again. Holder's constructor calls ButterKnife.bind with the row view, which
 * runs bind here with that view as source. unbind sets the same thirteen fields back to null. The
 * ids and field names must stay in step with the @Bind annotations on Holder and with the
 * item_podo layout, because every lookup is required.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

/**
 * The type parameter T lets one binder fill any subclass of Holder. It writes the package-private
 * fields directly, which works because both classes share this package.
 */
public class PodoAdapter$Holder$$ViewBinder<T extends PodoAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not found under source, findRequiredView throws, and the quoted description
    // names the field in that error. castView then converts the view to the field's type and
    // reports the same description if the types differ.
    view = finder.findRequiredView(source, R.id.text_view_ware, "field 'tvWare'");
    target.tvWare = finder.castView(view, R.id.text_view_ware, "field 'tvWare'");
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
    view = finder.findRequiredView(source, R.id.layout_podo2, "field 'layoutPodo2'");
    target.layoutPodo2 = finder.castView(view, R.id.layout_podo2, "field 'layoutPodo2'");
    view = finder.findRequiredView(source, R.id.layout_tips, "field 'layoutTips'");
    target.layoutTips = finder.castView(view, R.id.layout_tips, "field 'layoutTips'");
    view = finder.findRequiredView(source, R.id.text_view_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.text_view_tips, "field 'tvTips'");
  }

  /**
   * Drops every view reference, so the holder no longer keeps the row's views reachable. Any later
   * read through these fields sees null.
   */
  @Override public void unbind(T target) {
    target.tvWare = null;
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
