/*
 * Extends the base list binder, so super.bind first binds the inherited list view fields. It then
 * attaches an item click listener to R.id.listView that passes only the clicked position to
 * intoDetail. The activity declares no bound fields of its own, so unbind has nothing to clear
 * beyond super.unbind.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listView, "method 'intoDetail'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.intoDetail(p2
        );
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
