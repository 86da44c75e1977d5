/*
 * Binds the dialog's seven view fields from a source view and wires the ok button to the dialog's
 * close method, then clears those fields again on unbind. bind must run before the dialog touches
 * any of its fields, and VipFuncTipsDialog triggers it through ButterKnife.bind in its initView.
 */
package cn.selvolix.tiger.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class VipFuncTipsDialog$$ViewBinder<T extends VipFuncTipsDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is absent from source, so a layout missing any of
   * these ids stops binding at that point; the string argument only labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_num_one, "field 'tvNumOne'");
    target.tvNumOne = finder.castView(view, R.id.tv_num_one, "field 'tvNumOne'");
    view = finder.findRequiredView(source, R.id.tv_num_two, "field 'tvNumTwo'");
    target.tvNumTwo = finder.castView(view, R.id.tv_num_two, "field 'tvNumTwo'");
    view = finder.findRequiredView(source, R.id.tv_num_one_desc, "field 'tvNumOneDesc'");
    target.tvNumOneDesc = finder.castView(view, R.id.tv_num_one_desc, "field 'tvNumOneDesc'");
    view = finder.findRequiredView(source, R.id.tv_num_two_desc, "field 'tvNumTwoDesc'");
    target.tvNumTwoDesc = finder.castView(view, R.id.tv_num_two_desc, "field 'tvNumTwoDesc'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'close'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    // The debouncing listener forwards ok taps to the target's close method, which hides the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
  }

  /**
   * Nulls each field that bind set so the target stops holding the views; the click listener
   * attached to ok stays on that view.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvNumOne = null;
    target.tvNumTwo = null;
    target.tvNumOneDesc = null;
    target.tvNumTwoDesc = null;
    target.ok = null;
  }
}
