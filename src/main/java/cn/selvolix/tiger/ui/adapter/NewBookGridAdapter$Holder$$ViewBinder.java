/*
 * Binds the six views of a book-grid cell holder from the cell layout. unbind clears them again so
 * the holder no longer refers to the cell.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class NewBookGridAdapter$Holder$$ViewBinder<T extends NewBookGridAdapter.Holder> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The add icon is looked up as optional, matching @Nullable on the holder field, so a
        // layout without it does not fail here. The other five are required and fail with a
        // message naming the field.
        view = finder.findOptionalView(source, R.id.add, null);
        target.add = finder.castView(view, R.id.add, "field 'add'");
        view = finder.findRequiredView(source, R.id.face_book, "field 'facebook'");
        target.facebook = finder.castView(view, R.id.face_book, "field 'facebook'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.iv_is_master, "field 'isMaster'");
        target.isMaster = finder.castView(view, R.id.iv_is_master, "field 'isMaster'");
        view = finder.findRequiredView(source, R.id.iv_selected, "field 'isSelected'");
        target.isSelected = finder.castView(view, R.id.iv_selected, "field 'isSelected'");
        view = finder.findRequiredView(source, R.id.iv_is_locked, "field 'isLocked'");
        target.isLocked = finder.castView(view, R.id.iv_is_locked, "field 'isLocked'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here.
        target.add = null;
        target.facebook = null;
        target.name = null;
        target.isMaster = null;
        target.isSelected = null;
        target.isLocked = null;
    }

}
