/*
 * Assigns the permission row holder's name text and icon fields from the row view by id, and
 * clears both in unbind; a layout missing tv_name or default_icon fails at bind time.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class FuncPermisSetAdapter$Holder1$$ViewBinder<T extends FuncPermisSetAdapter.Holder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.default_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.default_icon, "field 'ivIcon'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.ivIcon = null;
  }
}
