/*
 * Looks up the cancel icon, the text item and the right arrow in a category row and stores them in
 * a CategoryAdapter.Holder. unbind clears all three. The lookups are required, so binding throws
 * when the row lacks any of these ids.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class CategoryAdapter$Holder$$ViewBinder<T extends CategoryAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view_cancel, "field 'ivCancel'");
    // castView throws if the view found for image_view_cancel does not fit the ivCancel field's
    // type.
    target.ivCancel = finder.castView(view, R.id.image_view_cancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.list_text_item, "field 'textView'");
    target.textView = finder.castView(view, R.id.list_text_item, "field 'textView'");
    view = finder.findRequiredView(source, R.id.image_view_right_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.image_view_right_arrow, "field 'ivArrow'");
  }

  @Override public void unbind(T target) {
    target.ivCancel = null;
    target.textView = null;
    target.ivArrow = null;
  }
}
