/*
 * Binds the single text view of a plain text row, id list_text_item, into the tvName field of
 * Holder3, fails if the source lacks it, and clears that field on unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class BalanceSheetAdapter$Holder3$$ViewBinder<T extends BalanceSheetAdapter.Holder3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_text_item, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.list_text_item, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
