/*
 * Binds a BasePeriodFragment to its layout through ButterKnife. bind looks up each required view,
 * fills the two LinearLayout fields and attaches click listeners that forward to the fragment's
 * handlers. unbind clears the two fields again. The four service rows share one handler,
 * intoService, which is given the clicked view.
 */
package cn.selvolix.lion.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rys.rongnuo.R;

public class BasePeriodFragment$$ViewBinder<T extends BasePeriodFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
    view = finder.findRequiredView(source, R.id.ll_tax_handle, "field 'llTaxHandle' and method 'intoApplyOutWork'");
    target.llTaxHandle = finder.castView(view, R.id.ll_tax_handle, "field 'llTaxHandle'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap starts
    // only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoApplyOutWork();
      }
    });
    // The clicked view is passed on so intoService can switch on its id to decide where to go.
    view = finder.findRequiredView(source, R.id.ll_layout_social, "method 'intoService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoService(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_support_fund, "method 'intoService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoService(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_loan, "method 'intoService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoService(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_more, "method 'intoService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoService(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_company, "method 'changeCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeCompany();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.llRootView = null;
    target.llTaxHandle = null;
  }
}
