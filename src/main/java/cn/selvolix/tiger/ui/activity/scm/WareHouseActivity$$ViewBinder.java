/*
 * Binds WareHouseActivity by letting the parent binder bind the base list screen and then setting
 * an item click listener on the view with id listView. That listener forwards the clicked row's
 * position to intoEdit; unbind only delegates, since no field is declared here.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class WareHouseActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.scm.WareHouseActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listView, "method 'intoEdit'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the clicked position; the parent view, row view and row id are not used.
        target.intoEdit(p2);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
