/*
 * Connects the name, date and amount text views of an ArApCancelItemAdapter holder to the views
 * with those ids, and nulls the references in unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ArApCancelItemAdapter$Holder$$ViewBinder<T extends cn.selvolix.tiger.ui.adapter.ArApCancelItemAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required: a missing view makes findRequiredView fail with a message naming the
    // quoted field.
    view = finder.findRequiredView(source, R.id.text_view_item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.text_view_item_name, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.text_view_item_date, "field 'tvItemDate'");
    target.tvItemDate = finder.castView(view, R.id.text_view_item_date, "field 'tvItemDate'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
  }

  @Override public void unbind(T target) {
    target.tvItemName = null;
    target.tvItemDate = null;
    target.tvAmount = null;
  }
}
