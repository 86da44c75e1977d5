/*
 * Looks up the four views of a report row in the source by resource id and stores them on a
 * BalanceSheetAdapter.Holder, then clears them again on unbind. Each lookup is required, so a
 * layout that lacks any of these ids fails during bind. The quoted field name only labels that
 * failure.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class BalanceSheetAdapter$Holder$$ViewBinder<T extends BalanceSheetAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.image_view_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.image_view_icon, "field 'ivIcon'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAmount = null;
    target.layout = null;
    target.ivIcon = null;
  }
}
