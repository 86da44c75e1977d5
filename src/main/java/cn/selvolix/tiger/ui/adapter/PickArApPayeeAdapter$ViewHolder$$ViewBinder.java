/*
 * Fills the two view fields of a PickArApPayeeAdapter payee row holder from its inflated row,
 * found by id, and sets them back to null on unbind so the holder no longer refers to those views.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class PickArApPayeeAdapter$ViewHolder$$ViewBinder<T extends PickArApPayeeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row and puts the quoted field name in
    // the error; castView then narrows the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.list_text_item, "field 'textView'");
    target.textView = finder.castView(view, R.id.list_text_item, "field 'textView'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_item, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.layout = null;
  }
}
