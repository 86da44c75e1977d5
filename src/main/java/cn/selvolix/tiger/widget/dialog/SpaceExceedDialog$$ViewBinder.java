/*
 * Wires SpaceExceedDialog's annotated fields and click handlers to views found in a given source.
 * bind looks up each required id and casts it into the matching field. It attaches debounced
 * listeners so that both close buttons call cancelDialog and the upgrade button calls intoUpgrade.
 * unbind nulls the fields again.
 */
package cn.selvolix.tiger.widget.dialog;

import android.view.View;

import cn.selvolix.tiger.R;

public class SpaceExceedDialog$$ViewBinder<T extends cn.selvolix.tiger.widget.dialog.SpaceExceedDialog> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If a required view is missing, the lookup fails, and this description names the field
        // and method involved.
        view = (View) finder.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'cancelDialog'");
        target.btClose = finder.castView(view, R.id.bt_close, "field 'btClose'");
        // Debouncing ignores clicks that follow another too closely, so a double tap runs the
        // handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelDialog();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'cancelDialog'");
        target.btCancel = finder.castView(view, R.id.bt_cancel, "field 'btCancel'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelDialog();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_upgrade, "field 'btUpGrade' and method 'intoUpgrade'");
        target.btUpGrade = finder.castView(view, R.id.bt_upgrade, "field 'btUpGrade'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intoUpgrade();
            }
        });
        // These two views get fields only, with no listeners attached.
        view = (View) finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
        view = (View) finder.findRequiredView(source, R.id.ll_master_layout, "field 'llMasterLayout'");
        target.llMasterLayout = finder.castView(view, R.id.ll_master_layout, "field 'llMasterLayout'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view references; the fields stay null until bind runs again.
        target.btClose = null;
        target.btCancel = null;
        target.btUpGrade = null;
        target.tvTips = null;
        target.llMasterLayout = null;
    }
}
