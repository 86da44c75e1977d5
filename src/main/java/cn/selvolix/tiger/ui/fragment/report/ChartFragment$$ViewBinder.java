/*
 * Wires ChartFragment's layout views and input handlers: bind looks up each view by id in source,
 * stores it in the target's field, and attaches listeners that forward events to the fragment. The
 * pie and bar radio buttons pass their checked state to showPie and showBar, and the two date
 * arrows call pickPreMonth and pickNextMonth. unbind clears only the view fields. Each lookup goes
 * through findRequiredView, and the quoted description names the field or method that needs that
 * view, for use in its error message.
 */
package cn.selvolix.tiger.ui.fragment.report;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ChartFragment$$ViewBinder<T extends cn.selvolix.tiger.ui.fragment.report.ChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_chart_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.report_chart_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    // The pie button is used twice, stored as radioButton and given a checked-change listener, so
    // its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.radio_pie, "field 'radioButton' and method 'showPie'");
    target.radioButton = finder.castView(view, R.id.radio_pie, "field 'radioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.showPie(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.chart1, "field 'mPieChart'");
    target.mPieChart = finder.castView(view, R.id.chart1, "field 'mPieChart'");
    view = finder.findRequiredView(source, R.id.chart2, "field 'mBarChart'");
    target.mBarChart = finder.castView(view, R.id.chart2, "field 'mBarChart'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // The bar button is not stored in any field; only its checked-change listener keeps a link to
    // the target.
    view = finder.findRequiredView(source, R.id.radio_bar, "method 'showBar'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.showBar(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.date_up, "method 'pickPreMonth'");
    // DebouncingOnClickListener calls doClick only for the first of several rapid taps, so one
    // burst of taps moves the date by just one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickPreMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.date_down, "method 'pickNextMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickNextMonth();
      }
    });
  }

  /**
   * Dropping the view references lets the views be released while the fragment object lives on;
   * the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.radioGroup = null;
    target.radioButton = null;
    target.mPieChart = null;
    target.mBarChart = null;
    target.tvDate = null;
  }
}
