/*
 * Connects a QuestionAdapter.HolderParent to its row view: bind finds the view with id
 * text_view_name and stores it in tvName, and unbind sets that field back to null.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class QuestionAdapter$HolderParent$$ViewBinder<T extends QuestionAdapter.HolderParent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
  }

  @Override public void unbind(final T target) {
    target.tvName = null;
  }
}
