package cn.selvolix.tiger.ui.activity.exin;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseItemActivity$$ViewBinder;

public class ExpenseIncomeItemActivity$$ViewBinder<T extends ExpenseIncomeItemActivity> extends BaseItemActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_view_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.text_view_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.text_view_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.text_view_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'pickCategory'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.pickCategory(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.spinner = null;
    target.tvTotal = null;
    target.tvTotalAmount = null;
  }
}
