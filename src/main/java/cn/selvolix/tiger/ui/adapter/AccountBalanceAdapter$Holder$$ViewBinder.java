/*
 * Connects the four view fields of an AccountBalanceAdapter.Holder to views found by id in a
 * detail row, and clears them again on unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class AccountBalanceAdapter$Holder$$ViewBinder<T extends AccountBalanceAdapter.Holder> implements ButterKnife.ViewBinder<T> {


  /**
   * Each field takes two steps. findRequiredView fetches the view by id from the row passed as
   * source, and throws with the quoted field name in its message if the id is absent. castView
   * then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName=finder.castView(view, R.id.text_view_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount=finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout=finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.image_view_icon, "field 'ivIcon'");
    target.ivIcon=finder.castView(view, R.id.image_view_icon, "field 'ivIcon'");
  }

  /**
   * Nulls every bound field so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName=null;
    target.tvAmount=null;
    target.layout=null;
    target.ivIcon=null;
  }
}
