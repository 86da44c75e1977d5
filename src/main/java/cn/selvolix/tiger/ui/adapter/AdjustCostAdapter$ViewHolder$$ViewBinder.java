/*
 * Wires the three text views of an AdjustCostAdapter row holder to the views with matching ids,
 * and clears them again in unbind. The holder's constructor triggers bind once for each newly
 * inflated row.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class AdjustCostAdapter$ViewHolder$$ViewBinder<T extends cn.selvolix.tiger.ui.adapter.AdjustCostAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name goes into that
    // failure message; castView then casts the view to the field's TextView type.
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'mTextViewName'");
    target.mTextViewName = finder.castView(view, R.id.text_view_name, "field 'mTextViewName'");
    view = finder.findRequiredView(source, R.id.text_view_quantity, "field 'mTextViewQuantity'");
    target.mTextViewQuantity = finder.castView(view, R.id.text_view_quantity, "field 'mTextViewQuantity'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'mTextViewAmount'");
    target.mTextViewAmount = finder.castView(view, R.id.text_view_amount, "field 'mTextViewAmount'");
  }

  @Override public void unbind(T target) {
    target.mTextViewName = null;
    target.mTextViewQuantity = null;
    target.mTextViewAmount = null;
  }
}
