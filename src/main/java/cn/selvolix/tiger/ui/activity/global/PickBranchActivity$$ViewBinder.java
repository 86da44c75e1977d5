/*
 * Generated Butter Knife binder for PickBranchActivity. It first lets the parent binder bind the
 * inherited refresh-list views. It then routes item clicks on the list to pickBranch with the
 * tapped position.
 */
package cn.selvolix.tiger.ui.activity.global;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class PickBranchActivity$$ViewBinder<T extends PickBranchActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The list view is required, and the adapter position p2 is passed through unchanged.
    view = finder.findRequiredView(source, R.id.listView, "method 'pickBranch'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.pickBranch(p2);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // There are no fields of its own to clear; the parent unbind handles the inherited ones.
    super.unbind(target);

  }
}
