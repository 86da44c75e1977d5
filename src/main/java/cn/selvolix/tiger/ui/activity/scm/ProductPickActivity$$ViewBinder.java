/*
 * Binds ProductPickActivity's views and click handlers to its layout. bind lets the base class
 * bind its own views first, then finds each required view by id and stores it in the activity's
 * field. It also wires spinner selection to pickWarehouse, the chosen-list button to
 * showChosenList and the next button to commit. unbind clears the same five fields after the base
 * class clears its own.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class ProductPickActivity$$ViewBinder<T extends ProductPickActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted text names both the field and the method that need this view, so a missing view
    // reports what depended on it.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'pickWarehouse'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Only the selected position is passed on; the clicked view and the row id are ignored.
      @Override public void onItemSelected(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.pickWarehouse(p2);
      }

      // Losing the selection is ignored, so the last chosen warehouse id and the loaded products
      // stay in effect.
      @Override public void onNothingSelected(
        AdapterView<?> p0
      ) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_item, "field 'btnItem' and method 'showChosenList'");
    target.btnItem = finder.castView(view, R.id.btn_item, "field 'btnItem'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showChosenList();
        }
      });
    view = finder.findRequiredView(source, R.id.text_view, "field 'textView'");
    target.textView = finder.castView(view, R.id.text_view, "field 'textView'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtNext' and method 'commit'");
    target.mBtNext = finder.castView(view, R.id.btn_next, "field 'mBtNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.commit();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.spinner = null;
    target.btnItem = null;
    target.textView = null;
    target.tvAmount = null;
    target.mBtNext = null;
  }
}
