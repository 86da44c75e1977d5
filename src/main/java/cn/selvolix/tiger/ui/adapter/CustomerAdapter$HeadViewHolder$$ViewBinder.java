/*
 * Binds the head row holder's layout field to the view with id layout_item, and clears that field
 * again in unbind so the holder keeps no view reference.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class CustomerAdapter$HeadViewHolder$$ViewBinder<T extends CustomerAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a head layout without layout_item fails here at bind time.
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_item, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
  }
}
