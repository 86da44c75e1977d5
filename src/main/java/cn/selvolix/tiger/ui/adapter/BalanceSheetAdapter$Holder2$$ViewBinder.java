/*
 * Binds the name and amount text views of a header row into a Holder2 and nulls both on unbind,
 * and the bind fails if either id is missing from the source. Here the amount comes from
 * tv_amount, not from the text_view_amount that Holder uses.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class BalanceSheetAdapter$Holder2$$ViewBinder<T extends BalanceSheetAdapter.Holder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAmount = null;
  }
}
