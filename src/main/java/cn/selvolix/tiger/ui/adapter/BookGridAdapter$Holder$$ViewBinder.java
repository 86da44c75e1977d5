/*
 * Finds the six views of a book grid cell in the source by resource id and stores them on a
 * BookGridAdapter.Holder: the add icon, cover, name, edit icon, selection mark and delete icon.
 * Every lookup is required, so a missing id fails the bind, with the quoted field name in the
 * message. Unbind nulls all six fields.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class BookGridAdapter$Holder$$ViewBinder<T extends BookGridAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.face_book, "field 'facebook'");
    target.facebook = finder.castView(view, R.id.face_book, "field 'facebook'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    // The field isselected is bound to the id selected.
    view = finder.findRequiredView(source, R.id.selected, "field 'isselected'");
    target.isselected = finder.castView(view, R.id.selected, "field 'isselected'");
    view = finder.findRequiredView(source, R.id.deleted, "field 'deleted'");
    target.deleted = finder.castView(view, R.id.deleted, "field 'deleted'");
  }

  @Override public void unbind(T target) {
    target.add = null;
    target.facebook = null;
    target.name = null;
    target.edit = null;
    target.isselected = null;
    target.deleted = null;
  }
}
