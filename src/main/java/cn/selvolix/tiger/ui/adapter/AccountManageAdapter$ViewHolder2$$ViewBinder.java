/*
 * Connects the single heading TextView of an AccountManageAdapter.ViewHolder2, found by
 * text_view_name, and clears it on unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class AccountManageAdapter$ViewHolder2$$ViewBinder<T extends AccountManageAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {


  /**
   * Throws if the heading layout has no text_view_name view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'textView'");
    target.textView=finder.castView(view, R.id.text_view_name, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView=null;
  }
}
