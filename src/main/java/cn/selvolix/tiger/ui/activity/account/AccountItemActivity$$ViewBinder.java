/*
 * Binds AccountItemActivity's views: after the base binder has run, it looks up the required
 * spinner, stores it in the activity's field and forwards each item selection to pickAccount,
 * while unbind clears the field once the base unbind is done.
 */
package cn.selvolix.tiger.ui.activity.account;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseItemActivity$$ViewBinder;

public class AccountItemActivity$$ViewBinder<T extends AccountItemActivity> extends BaseItemActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Fails with the given description if the layout has no spinner view.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'pickAccount'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the view and row id are dropped, and an empty selection
        // does nothing.
        target.pickAccount(p2
        );
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.spinner = null;
  }
}
