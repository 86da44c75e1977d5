/*
 * Connects a TaxReportShowFragment to its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching field of the target. It also attaches click listeners
 * that forward to intoConfirm or intoSheet, and unbind releases the field references again. Both
 * methods call the BasePeriodFragment binder first, so base-class views are handled together with
 * these fields.
 */
package cn.selvolix.lion.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.widget.MyListView;

import com.rys.rongnuo.R;

/**
 * 财税报表界面
 */

public class TaxReportShowFragment$$ViewBinder<T extends cn.selvolix.lion.ui.fragment.TaxReportShowFragment> extends cn.selvolix.lion.ui.fragment.BasePeriodFragment$$ViewBinder<T> {
  /**
   * Lookups are made against source, so this must run after the fragment's layout is inflated. The
   * base binder runs first, so inherited view fields are set before this class's fields.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout.
    // castView does the same when the view is not of the field's type, so a layout change that
    // drops or retypes any of these ids fails at bind time.
    view = (View) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_type, "field 'tvCompanyType'");
    target.tvCompanyType = (TextView) finder.castView(view, R.id.tv_company_type, "field 'tvCompanyType'");
    // The date label id is bound to the field named tvYear, and the fragment writes both year and
    // month into it.
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvYear'");
    target.tvYear = (TextView) finder.castView(view, R.id.tv_date, "field 'tvYear'");
    view = (View) finder.findRequiredView(source, R.id.tv_show_more, "field 'tvShowMore'");
    target.tvShowMore = (TextView) finder.castView(view, R.id.tv_show_more, "field 'tvShowMore'");
    view = (View) finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (MyListView) finder.castView(view, R.id.list, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.tv_foot_view_total, "field 'mFootViewTotal'");
    target.mFootViewTotal = (TextView) finder.castView(view, R.id.tv_foot_view_total, "field 'mFootViewTotal'");
    view = (View) finder.findRequiredView(source, R.id.ll_tax_report, "field 'llTaxReport'");
    target.llTaxReport = (LinearLayout) finder.castView(view, R.id.ll_tax_report, "field 'llTaxReport'");
    // One lookup serves both the button field and its click handler, which is why the description
    // names both.
    view = (View) finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'intoConfirm'");
    target.btConfirm = (Button) finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // dispatching, so a quick double tap does not start two confirm requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoConfirm();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title2, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_tax_desc, "field 'tvTaxDesc'");
    target.tvTaxDesc = (TextView) finder.castView(view, R.id.tv_tax_desc, "field 'tvTaxDesc'");
    view = (View) finder.findRequiredView(source, R.id.ll_has_taxes, "field 'llHasTaxes'");
    target.llHasTaxes = (LinearLayout) finder.castView(view, R.id.ll_has_taxes, "field 'llHasTaxes'");
    // These six views only get listeners and are not stored in fields. All of them share
    // intoSheet, which branches on the clicked view's id, so each listener passes its view
    // through.
    view = (View) finder.findRequiredView(source, R.id.layout_balance_sheet, "method 'intoSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoSheet(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_date, "method 'intoSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoSheet(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_profit_loss, "method 'intoSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoSheet(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_cash, "method 'intoSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoSheet(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bill_item, "method 'intoSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoSheet(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_item, "method 'intoSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoSheet(view);
      }
    });
  }

  /**
   * The base class releases its own fields first, then the fields bound here are cleared so the
   * fragment stops holding these view references.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.tvCompany=null;
    target.tvCompanyType=null;
    target.tvYear=null;
    target.tvShowMore=null;
    target.listView=null;
    target.mFootViewTotal=null;
    target.llTaxReport=null;
    target.btConfirm=null;
    target.tvTitle=null;
    target.tvTaxDesc=null;
    target.llHasTaxes=null;
  }
}
