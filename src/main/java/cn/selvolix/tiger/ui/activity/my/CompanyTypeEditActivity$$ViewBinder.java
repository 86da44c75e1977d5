/*
 * Binds CompanyTypeEditActivity: bind puts the text_view_type view into tvType and makes a tap on
 * layout_type call pickType() through a debouncing listener; unbind clears only tvType, since the
 * click handler is kept in no field.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class CompanyTypeEditActivity$$ViewBinder<T extends CompanyTypeEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.text_view_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.text_view_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.layout_type, "method 'pickType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickType();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvType = null;
  }
}
