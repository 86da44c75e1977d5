package cn.selvolix.tiger.ui.activity.book;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class NewBookManagerActivity$$ViewBinder<T extends NewBookManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView', method 'onBookClick', and method 'onBookLongClick'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onBookClick(p2);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        return target.onBookLongClick(p2);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
  }
}
