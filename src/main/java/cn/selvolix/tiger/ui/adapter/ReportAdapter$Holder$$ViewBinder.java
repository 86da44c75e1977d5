/*
 * Connects a ReportAdapter.Holder to its row view. bind finds the name, amount and percent text
 * views by id and stores them in tvName, textAmount and textPercent. unbind sets all three fields
 * back to null. Each lookup is required, so binding fails, naming the field, when the view lacks
 * one of these ids.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ReportAdapter$Holder$$ViewBinder<T extends ReportAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'textAmount'");
    target.textAmount = finder.castView(view, R.id.text_view_amount, "field 'textAmount'");
    view = finder.findRequiredView(source, R.id.text_view_percent, "field 'textPercent'");
    target.textPercent = finder.castView(view, R.id.text_view_percent, "field 'textPercent'");
  }

  @Override public void unbind(final T target) {
    target.tvName = null;
    target.textAmount = null;
    target.textPercent = null;
  }
}
