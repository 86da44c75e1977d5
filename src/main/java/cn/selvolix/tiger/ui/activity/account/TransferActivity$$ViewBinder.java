/*
 * Connects TransferActivity's two account labels and four clickable views to the activity, after
 * the base tally binder has bound the shared views. bind finds each required view by id and casts
 * the two labels into the activity's fields. It then attaches debouncing click listeners that call
 * the pick-account, save and continue-save methods. unbind runs the base unbind and then clears
 * the two label fields.
 */
package cn.selvolix.tiger.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity$$ViewBinder;

public class TransferActivity$$ViewBinder<T extends TransferActivity> extends BaseTallyActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the inherited tally views are set before this screen's own
    // bindings.
    super.bind(finder, target, source);

    View view;
    // The description string is what the Finder reports when the id is missing from the layout or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.tv_account_out, "field 'tvAccountOut'");
    target.tvAccountOut = finder.castView(view, R.id.tv_account_out, "field 'tvAccountOut'");
    view = finder.findRequiredView(source, R.id.tv_account_in, "field 'tvAccountIn'");
    target.tvAccountIn = finder.castView(view, R.id.tv_account_in, "field 'tvAccountIn'");
    view = finder.findRequiredView(source, R.id.layout_account_out, "method 'intoPickAccountOut'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // cannot start two pickers or two saves.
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
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_continue_save, "method 'continueSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.continueSave();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the label fields are cleared; the click listeners stay attached to their views.
    target.tvAccountOut = null;
    target.tvAccountIn = null;
  }
}
