/*
 * Fills the four view fields of a PickPayeeAdapter payee row, its name text, right arrow, cancel
 * icon and container, from the inflated row. Unbind sets each back to null.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class PickPayeeAdapter$ViewHolder$$ViewBinder<T extends PickPayeeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and puts the quoted field name in the error.
    // castView then narrows the view to the field's declared type, so an id that points at a
    // different widget class also fails here.
    view = finder.findRequiredView(source, R.id.list_text_item, "field 'textView'");
    target.textView = finder.castView(view, R.id.list_text_item, "field 'textView'");
    view = finder.findRequiredView(source, R.id.image_view_right_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.image_view_right_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.image_view_cancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.image_view_cancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_item, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.ivArrow = null;
    target.ivCancel = null;
    target.layout = null;
  }
}
