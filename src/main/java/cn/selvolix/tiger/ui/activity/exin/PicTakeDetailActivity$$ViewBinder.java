package cn.selvolix.tiger.ui.activity.exin;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class PicTakeDetailActivity$$ViewBinder<T extends PicTakeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_pic, "field 'mGridView' and method 'viewPic'");
    target.mGridView = finder.castView(view, R.id.grid_pic, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.viewPic(p2);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
  }
}
