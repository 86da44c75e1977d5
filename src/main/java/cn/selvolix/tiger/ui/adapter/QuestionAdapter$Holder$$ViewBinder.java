/*
 * Connects a QuestionAdapter.Holder to its row view: bind finds the view with id list_text_item
 * and stores it in tvTitle, and unbind sets that field back to null.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class QuestionAdapter$Holder$$ViewBinder<T extends QuestionAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_text_item, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.list_text_item, "field 'tvTitle'");
  }

  @Override public void unbind(final T target) {
    target.tvTitle = null;
  }
}
