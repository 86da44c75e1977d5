package cn.selvolix.tiger.ui.activity.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * Every view here is optional: each search layout has only some of the pick rows.
 */
public class BaseSearchActivity$$ViewBinder<T extends BaseSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_payee, null);
    target.tvPayee = finder.castView(view, R.id.tv_payee, "field 'tvPayee'");
    view = finder.findOptionalView(source, R.id.tv_staff, null);
    target.tvStaff = finder.castView(view, R.id.tv_staff, "field 'tvStaff'");
    view = finder.findOptionalView(source, R.id.tv_branch, null);
    target.tvBranch = finder.castView(view, R.id.tv_branch, "field 'tvBranch'");
    view = finder.findOptionalView(source, R.id.tv_project, null);
    target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view = finder.findOptionalView(source, R.id.tv_category, null);
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    int[] rows = {R.id.layout_payee, R.id.layout_staff, R.id.layout_branch, R.id.layout_project, R.id.layout_category};
    for (int id : rows) {
      view = finder.findOptionalView(source, id, null);
      if (view != null) {
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.pick(p0);
          }
        });
      }
    }
  }

  @Override public void unbind(T target) {
    target.tvPayee = null;
    target.tvStaff = null;
    target.tvBranch = null;
    target.tvProject = null;
    target.tvCategory = null;
  }
}
