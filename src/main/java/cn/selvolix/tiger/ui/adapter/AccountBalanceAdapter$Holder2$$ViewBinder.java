/*
 * Connects the one name TextView of an AccountBalanceAdapter.Holder2, the holder used for heading
 * rows, and clears it on unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class AccountBalanceAdapter$Holder2$$ViewBinder<T extends AccountBalanceAdapter.Holder2> implements ButterKnife.ViewBinder<T> {


  /**
   * Throws through findRequiredView if the row has no text_view_name view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName=finder.castView(view, R.id.text_view_name, "field 'tvName'");
  }

  /**
   * Drops the only view reference the holder keeps.
   */
  @Override public void unbind(T target) {
    target.tvName=null;
  }
}
