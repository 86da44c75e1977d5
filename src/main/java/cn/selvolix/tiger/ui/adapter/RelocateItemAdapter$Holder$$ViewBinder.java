/*
 * Connects a RelocateItemAdapter.Holder to its row view. bind finds eleven views by id: nine text
 * views and the two containers layoutPodo2 and layoutTips, which the adapter shows or hides. Each
 * view goes into the holder field of the same meaning. unbind sets all of them back to null.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class RelocateItemAdapter$Holder$$ViewBinder<T extends RelocateItemAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_ware_out, "field 'tvWareOut'");
    target.tvWareOut = finder.castView(view, R.id.text_view_ware_out, "field 'tvWareOut'");
    view = finder.findRequiredView(source, R.id.text_view_ware_in, "field 'tvWareIn'");
    target.tvWareIn = finder.castView(view, R.id.text_view_ware_in, "field 'tvWareIn'");
    view = finder.findRequiredView(source, R.id.text_view_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.text_view_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.text_view_id, "field 'tvID'");
    target.tvID = finder.castView(view, R.id.text_view_id, "field 'tvID'");
    view = finder.findRequiredView(source, R.id.text_view_name1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.text_view_name1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.text_view_quantity1, "field 'tvQuantity1'");
    target.tvQuantity1 = finder.castView(view, R.id.text_view_quantity1, "field 'tvQuantity1'");
    view = finder.findRequiredView(source, R.id.text_view_name2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.text_view_name2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.text_view_quantity2, "field 'tvQuantity2'");
    target.tvQuantity2 = finder.castView(view, R.id.text_view_quantity2, "field 'tvQuantity2'");
    // The two containers are cast to RelativeLayout, so the layout has to declare them with a type
    // castView accepts, or binding fails with the field name given here.
    view = finder.findRequiredView(source, R.id.layout_podo2, "field 'layoutPodo2'");
    target.layoutPodo2 = finder.castView(view, R.id.layout_podo2, "field 'layoutPodo2'");
    view = finder.findRequiredView(source, R.id.layout_tips, "field 'layoutTips'");
    target.layoutTips = finder.castView(view, R.id.layout_tips, "field 'layoutTips'");
    view = finder.findRequiredView(source, R.id.text_view_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.text_view_tips, "field 'tvTips'");
  }

  /**
   * The eleven fields cleared here are the same eleven that bind assigns.
   */
  @Override public void unbind(final T target) {
    target.tvWareOut = null;
    target.tvWareIn = null;
    target.tvDate = null;
    target.tvID = null;
    target.tvName1 = null;
    target.tvQuantity1 = null;
    target.tvName2 = null;
    target.tvQuantity2 = null;
    target.layoutPodo2 = null;
    target.layoutTips = null;
    target.tvTips = null;
  }
}
