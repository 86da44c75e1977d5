/*
 * Connects the balance sheet screen's fields and handlers to views in its layout once the parent
 * binder has run. It stores the radio button and the month label on the activity. It routes check
 * changes, clicks on the month row and list item clicks to the activity's methods, and unbind
 * clears the stored fields again.
 */
package cn.selvolix.lion.ui.activity.report;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

import com.rys.rongnuo.R;

public class LionBalanceSheetActivity$$ViewBinder<T extends LionBalanceSheetActivity>
    extends BaseRefreshListViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The radio button is stored and also gets a listener that passes on only the new checked
    // state.
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'onCheckChanged'");
    target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckChanged(p1
          );
        }
      });
    view = finder.findRequiredView(source, R.id.month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.month, "field 'tvMonth'");
    // The month row is looked up only to attach a click listener and is not kept on the activity.
    view = finder.findRequiredView(source, R.id.layout_month, "method 'layoutMonthClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.layoutMonthClick(
          );
        }
      });
    // Only the clicked position is passed on, and onItemClick uses it as an index into the list
    // shown on screen.
    view = finder.findRequiredView(source, R.id.listView, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView p0, View p1, int p2, long p3) {
          target.onItemClick(p2
          );
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.radio1 = null;
    target.tvMonth = null;
  }
}
