/*
 * Connects TransferEditActivity's two account labels, its save layout and its two account rows to
 * the activity, after the base tally-edit binder has bound the shared views. bind casts the labels
 * and the layout into fields. It then attaches debouncing click listeners that open the out and in
 * account pickers. unbind runs the base unbind and then clears the three fields.
 */
package cn.selvolix.tiger.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTallyEditActivity$$ViewBinder;

public class TransferEditActivity$$ViewBinder<T extends TransferEditActivity> extends BaseTallyEditActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the inherited edit views are set before these bindings.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_account_out, "field 'tvAccountOut'");
    target.tvAccountOut = finder.castView(view, R.id.tv_account_out, "field 'tvAccountOut'");
    view = finder.findRequiredView(source, R.id.tv_account_in, "field 'tvAccountIn'");
    target.tvAccountIn = finder.castView(view, R.id.tv_account_in, "field 'tvAccountIn'");
    // The save area is bound as a field so onCreate can hide it in audit or read-only mode.
    view = finder.findRequiredView(source, R.id.layout_save, "field 'mlayout'");
    target.mlayout = finder.castView(view, R.id.layout_save, "field 'mlayout'");
    view = finder.findRequiredView(source, R.id.layout_account_out, "method 'intoPickAccountOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickAccountOut();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account_in, "method 'intoPickAccountIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickAccountIn();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvAccountOut = null;
    target.tvAccountIn = null;
    // Only the three fields bound here are cleared; the listeners stay on their views.
    target.mlayout = null;
  }
}
