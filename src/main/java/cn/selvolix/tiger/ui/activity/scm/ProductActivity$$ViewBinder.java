/*
 * Binds ProductActivity after the base binder: the view with ID listView must exist, and each item
 * click calls intoEdit with the clicked position; unbind adds nothing beyond the base.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class ProductActivity$$ViewBinder<T extends ProductActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listView, "method 'intoEdit'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position is forwarded.
          target.intoEdit(p2);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
