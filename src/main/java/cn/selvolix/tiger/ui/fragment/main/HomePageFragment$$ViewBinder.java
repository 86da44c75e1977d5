/*
 * Connects HomePageFragment's seventeen view fields and its click handlers to the inflated layout
 * for Butter Knife. bind runs the base binder first. It then looks up each id in source, casts the
 * view into its field, and attaches debouncing listeners that call the fragment's handler methods.
 * unbind calls the base unbind and nulls the same fields again. bind has to run on a layout that
 * holds every id below, because each lookup is required. unbind does not remove the listeners it
 * attached.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.fragment.base.BaseHomeRefreshFragment$$ViewBinder;
import cn.selvolix.tiger.widget.risetextview.RiseNumberTextView;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> extends BaseHomeRefreshFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Delegating first lets the base binder set the views that BaseHomeRefreshFragment declares,
    // and its required lookups run before any of these.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field in that error. A layout without any of these ids therefore fails at bind time, not
    // later with a null field.
    view = finder.findRequiredView(source, R.id.text_view_income, "field 'tvTotalIncome'");
    target.tvTotalIncome = finder.castView(view, R.id.text_view_income, "field 'tvTotalIncome'");
    view = finder.findRequiredView(source, R.id.text_view_expense, "field 'tvTotalExpense'");
    target.tvTotalExpense = finder.castView(view, R.id.text_view_expense, "field 'tvTotalExpense'");
    view = finder.findRequiredView(source, R.id.text_view_profit, "field 'tvTotalProfit'");
    target.tvTotalProfit = finder.castView(view, R.id.text_view_profit, "field 'tvTotalProfit'");
    view = finder.findRequiredView(source, R.id.text_view_ar, "field 'tvTotalAr'");
    target.tvTotalAr = finder.castView(view, R.id.text_view_ar, "field 'tvTotalAr'");
    view = finder.findRequiredView(source, R.id.text_view_ap, "field 'tvTotalAp'");
    target.tvTotalAp = finder.castView(view, R.id.text_view_ap, "field 'tvTotalAp'");
    view = finder.findRequiredView(source, R.id.text_fund_account, "field 'tvTotalFundAccount'");
    target.tvTotalFundAccount = finder.castView(view, R.id.text_fund_account, "field 'tvTotalFundAccount'");
    view = finder.findRequiredView(source, R.id.text_other_account, "field 'tvTotalOtherAccount'");
    target.tvTotalOtherAccount = finder.castView(view, R.id.text_other_account, "field 'tvTotalOtherAccount'");
    // title_company is both a field and a click target, so one lookup feeds the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.title_company, "field 'titleCompany' and method 'enterBook'");
    target.titleCompany = finder.castView(view, R.id.title_company, "field 'titleCompany'");
    // DebouncingOnClickListener ignores further clicks on any view until its posted re-enable has
    // run on the main thread, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // castParam casts the clicked view to TextView because enterBook declares that parameter
        // type, and a view of another type fails here.
        target.enterBook(
          finder.<TextView>castParam(p0, "doClick", 0, "enterBook", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.rl_message, "field 'ivMessage'");
    // The explicit type argument pins the cast to RelativeLayout, which is the declared type of
    // ivMessage that isShowMessage toggles.
    target.ivMessage = finder.<RelativeLayout>castView(view, R.id.rl_message, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.text_view_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.text_view_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.text_view_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.text_view_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.text_view_cash, "field 'tvCash'");
    target.tvCash = finder.<RiseNumberTextView>castView(view, R.id.text_view_cash, "field 'tvCash'");
    view = finder.findRequiredView(source, R.id.tv_cash_flow_in, "field 'tvCashFlowIn'");
    target.tvCashFlowIn = finder.castView(view, R.id.tv_cash_flow_in, "field 'tvCashFlowIn'");
    view = finder.findRequiredView(source, R.id.tv_cash_flow_out, "field 'tvCashFlowOut'");
    target.tvCashFlowOut = finder.castView(view, R.id.tv_cash_flow_out, "field 'tvCashFlowOut'");
    // tv_month and text_view_month are different ids, bound to tvMonths and tvMonth respectively.
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonths'");
    target.tvMonths = finder.castView(view, R.id.tv_month, "field 'tvMonths'");
    view = finder.findRequiredView(source, R.id.tv_expense_desc, "field 'tvExpenseDesc'");
    target.tvExpenseDesc = finder.castView(view, R.id.tv_expense_desc, "field 'tvExpenseDesc'");
    view = finder.findRequiredView(source, R.id.tv_income_desc, "field 'tvIncomeDesc'");
    target.tvIncomeDesc = finder.castView(view, R.id.tv_income_desc, "field 'tvIncomeDesc'");
    // From here on the views are click-only and are not kept in fields, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_manager, "method 'intoManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoManager();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "method 'intoMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.add_tally, "method 'addTally'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addTally(
          p0
        );
      }
    });
    // Each of the layout_income through layout_other_account rows maps to a no-argument handler,
    // so the clicked view is not passed along.
    view = finder.findRequiredView(source, R.id.layout_income, "method 'inComeItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.inComeItem();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_expense, "method 'intoExpense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoExpense();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_profit, "method 'intoProfit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoProfit();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_ar, "method 'intoAr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoAr();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_ap, "method 'intoAp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoAp();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fund_account, "method 'intoFundAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoFundAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_other_account, "method 'intoOtherAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoOtherAccount();
      }
    });
    // The stock and dividend rows share one handler, and passing the clicked view p0 lets
    // intoStockAndDividend tell them apart by id.
    view = finder.findRequiredView(source, R.id.ll_layout_stock, "method 'intoStockAndDividend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoStockAndDividend(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_dividend, "method 'intoStockAndDividend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoStockAndDividend(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_asserts, "method 'intoAssert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoAssert(
          p0
        );
      }
    });
    // The lend and assets rows likewise share intoAssert, which switches on the id of the view it
    // receives.
    view = finder.findRequiredView(source, R.id.ll_layout_lend, "method 'intoAssert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoAssert(
          p0
        );
      }
    });
  }

  /**
   * Nulls exactly the seventeen fields set in bind, so the fragment stops referencing the old view
   * tree. Click listeners stay attached to those views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTotalIncome = null;
    target.tvTotalExpense = null;
    target.tvTotalProfit = null;
    target.tvTotalAr = null;
    target.tvTotalAp = null;
    target.tvTotalFundAccount = null;
    target.tvTotalOtherAccount = null;
    target.titleCompany = null;
    target.ivMessage = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvCash = null;
    target.tvCashFlowIn = null;
    target.tvCashFlowOut = null;
    target.tvMonths = null;
    target.tvExpenseDesc = null;
    target.tvIncomeDesc = null;
  }
}
