/*
 * Connects the text, selection icon and item layout fields of an AddEditGroupingAdapter.Holder to
 * views found by id, and clears them on unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class AddEditGroupingAdapter$Holder$$ViewBinder<T extends AddEditGroupingAdapter.Holder> implements ButterKnife.ViewBinder<T> {


  /**
   * Each findRequiredView call throws, naming the field, if the row lacks that id. castView then
   * gives the view the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_text_item, "field 'textView'");
    target.textView=finder.castView(view, R.id.list_text_item, "field 'textView'");
    view = finder.findRequiredView(source, R.id.default_icon, "field 'ivSelected'");
    target.ivSelected=finder.castView(view, R.id.default_icon, "field 'ivSelected'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layout'");
    target.layout=finder.castView(view, R.id.layout_item, "field 'layout'");
  }

  /**
   * Nulls the three fields so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.textView=null;
    target.ivSelected=null;
    target.layout=null;
  }
}
