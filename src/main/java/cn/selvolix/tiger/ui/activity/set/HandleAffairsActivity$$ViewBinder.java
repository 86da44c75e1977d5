package cn.selvolix.tiger.ui.activity.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * super.bind binds the form fields of BaseHandleAffairsActivity; this adds the apply click.
 */
public class HandleAffairsActivity$$ViewBinder<T extends HandleAffairsActivity> extends BaseHandleAffairsActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.btn_apply_for, "method 'applyFor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.applyFor();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
