/*
 * Connects the divider, amount and name views of an AccountDetailAdapter.Holder by id, and clears
 * them on unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class AccountDetailAdapter$Holder$$ViewBinder<T extends AccountDetailAdapter.Holder> implements ButterKnife.ViewBinder<T> {


  /**
   * Each lookup throws if its id is missing from the row, naming the field. castView then gives
   * the view the field's type, so divider must be an ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider=finder.castView(view, R.id.divider, "field 'divider'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount=finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName=finder.castView(view, R.id.text_view_name, "field 'tvName'");
  }

  /**
   * Clears all three references so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.divider=null;
    target.tvAmount=null;
    target.tvName=null;
  }
}
