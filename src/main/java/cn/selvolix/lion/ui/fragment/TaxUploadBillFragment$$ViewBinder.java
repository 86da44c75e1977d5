/*
 * Wires the views of TaxUploadBillFragment's layout into its fields and click handlers, on top of
 * what the BasePeriodFragment binder binds. bind looks up each id in the source, casts it into the
 * matching field and attaches debounced click listeners that call back into the fragment. unbind
 * clears the same six fields after the parent has cleared its own.
 */
package cn.selvolix.lion.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rys.rongnuo.R;

@SuppressWarnings("unchecked")
public class TaxUploadBillFragment$$ViewBinder<T extends TaxUploadBillFragment> extends BasePeriodFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so inherited fields are set before this fragment's own views
    // are looked up.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_company_type, "field 'tvCompanyType'");
    target.tvCompanyType = finder.castView(view, R.id.tv_company_type, "field 'tvCompanyType'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_date, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.bt_up_load, "field 'btUpload' and method 'uploadBill'");
    target.btUpload = finder.castView(view, R.id.bt_up_load, "field 'btUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uploadBill();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'intoUploadComplete'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoUploadComplete();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // layout_date and bill_item get a click listener but no field; both go to intoSheet, which
    // tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.layout_date, "method 'intoSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSheet(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bill_item, "method 'intoSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSheet(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Only the fields are cleared here; the click listeners stay on the views and still refer to
    // the target.
    target.tvCompany = null;
    target.tvCompanyType = null;
    target.tvYear = null;
    target.btUpload = null;
    target.tvState = null;
    target.tvDesc = null;
  }
}
