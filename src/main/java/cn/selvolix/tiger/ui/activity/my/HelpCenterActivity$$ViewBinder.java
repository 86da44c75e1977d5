/*
 * Extends the base list binder: bind first lets the parent bind its views, then makes a tap on a
 * listView item call showDetail with the tapped position. unbind only calls the parent, because
 * this binder assigns no fields of its own.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class HelpCenterActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.my.HelpCenterActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listView, "method 'showDetail'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.showDetail(p2);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
