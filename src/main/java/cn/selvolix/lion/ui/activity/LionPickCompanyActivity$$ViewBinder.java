/*
 * Connects the company-picker screen to its layout. It finds the list, progress bar and add label
 * by id, stores them in the activity's fields, and routes list item taps to itemClick with the
 * tapped position. Taps on the add label go to addCompany. unbind clears the three fields again.
 */
package cn.selvolix.lion.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rys.rongnuo.R;

public class LionPickCompanyActivity$$ViewBinder<T extends LionPickCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so every bound id must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.company_list, "field 'mListView' and method 'itemClick'");
    target.mListView = finder.castView(view, R.id.company_list, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded. The row view and item id are dropped.
          target.itemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tv_add_company, "field 'tvAddCompany' and method 'addCompany'");
    target.tvAddCompany = finder.castView(view, R.id.tv_add_company, "field 'tvAddCompany'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addCompany();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.progress = null;
    target.tvAddCompany = null;
  }
}
