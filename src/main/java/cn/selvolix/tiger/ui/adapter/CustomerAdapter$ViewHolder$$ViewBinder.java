/*
 * Fills the customer row holder's text, arrow and layout fields from its view by id, then nulls
 * the same three fields in unbind so the holder keeps no view references.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class CustomerAdapter$ViewHolder$$ViewBinder<T extends CustomerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing any of these three ids fails at bind time
    // rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.list_text_item, "field 'textView'");
    target.textView = finder.castView(view, R.id.list_text_item, "field 'textView'");
    view = finder.findRequiredView(source, R.id.image_view_right_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.image_view_right_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_item, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.ivArrow = null;
    target.layout = null;
  }
}
