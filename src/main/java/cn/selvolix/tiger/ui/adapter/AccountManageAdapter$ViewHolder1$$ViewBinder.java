/*
 * Connects the name, amount, layout and icon fields of an AccountManageAdapter.ViewHolder1 to
 * views found by id in an account row, and clears them on unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class AccountManageAdapter$ViewHolder1$$ViewBinder<T extends AccountManageAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {


  /**
   * findRequiredView throws, naming the field, if an id is missing. castView then converts each
   * view to its field type, such as RelativeLayout for layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_name, "field 'accountName'");
    target.accountName=finder.castView(view, R.id.account_name, "field 'accountName'");
    view = finder.findRequiredView(source, R.id.account_amount, "field 'accountAmount'");
    target.accountAmount=finder.castView(view, R.id.account_amount, "field 'accountAmount'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout=finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.image_view_icon, "field 'ivIcon'");
    target.ivIcon=finder.castView(view, R.id.image_view_icon, "field 'ivIcon'");
  }

  /**
   * Nulls all four fields, releasing the views the holder was bound to.
   */
  @Override public void unbind(T target) {
    target.accountName=null;
    target.accountAmount=null;
    target.layout=null;
    target.ivIcon=null;
  }
}
