/*
 * Connects the activity's one text field and its phone-link click handler to the layout, and
 * clears the field again on unbind. Each lookup throws if its id is absent from the layout.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ThreeServicePageThreeActivity$$ViewBinder<T extends ThreeServicePageThreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.text_view, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.tv_tel_phone, "method 'takePhone'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not fire two
    // call intents.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.takePhone(finder.<TextView>castParam(p0, "doClick", 0, "takePhone", 0));
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
  }
}
