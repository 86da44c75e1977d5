/*
 * Connects a ScmWriterAdapter.Holder to its row view: bind finds the user-name and id text views
 * by id and stores them in tvName and tvID. unbind sets both fields back to null, so the holder no
 * longer keeps the views.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ScmWriterAdapter$Holder$$ViewBinder<T extends ScmWriterAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_user_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvID'");
    target.tvID = finder.castView(view, R.id.tv_id, "field 'tvID'");
  }

  @Override public void unbind(final T target) {
    target.tvName = null;
    target.tvID = null;
  }
}
