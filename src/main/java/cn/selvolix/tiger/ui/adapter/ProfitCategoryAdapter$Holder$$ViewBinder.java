/*
 * Connects a ProfitCategoryAdapter.Holder to its row view: bind finds the left and right text
 * views by id and stores them in tvTitle and tvAmount. unbind sets both fields back to null, so
 * the holder no longer keeps the views.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ProfitCategoryAdapter$Holder$$ViewBinder<T extends ProfitCategoryAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_left, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.text_view_left, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.text_view_right, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_right, "field 'tvAmount'");
  }

  @Override public void unbind(final T target) {
    target.tvTitle = null;
    target.tvAmount = null;
  }
}
