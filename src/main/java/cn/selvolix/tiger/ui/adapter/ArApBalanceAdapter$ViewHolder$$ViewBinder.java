/*
 * Connects the name, amount and balance-label text views and the clickable row layout of an
 * ArApBalanceAdapter holder to the views with those ids, and nulls them in unbind. The holder's
 * constructor triggers bind once for each created row.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ArApBalanceAdapter$ViewHolder$$ViewBinder<T extends cn.selvolix.tiger.ui.adapter.ArApBalanceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    // The row layout is cast to the holder's RelativeLayout field, so the view with this id must
    // be of that type or castView fails.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.text_view_name_balance, "field 'mTextViewNameBalance'");
    target.mTextViewNameBalance = finder.castView(view, R.id.text_view_name_balance, "field 'mTextViewNameBalance'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.layout = null;
    target.tvAmount = null;
    target.mTextViewNameBalance = null;
  }
}
