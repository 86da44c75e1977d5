/*
 * Binds the container found by R.id.layout_item into the tvHeadView field of a
 * PickPayeeAdapter.HeadViewHolder, failing if that id is missing from the header layout, and nulls
 * the field on unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class PickPayeeAdapter$HeadViewHolder$$ViewBinder<T extends PickPayeeAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'tvHeadView'");
    target.tvHeadView = finder.castView(view, R.id.layout_item, "field 'tvHeadView'");
  }

  @Override public void unbind(T target) {
    target.tvHeadView = null;
  }
}
