/*
 * Presents a menu of five financial reports; each tap starts the matching report activity with no
 * extras and no result expected. The click wiring comes from ReportFragment$$ViewBinder, which
 * calls these package-visible methods.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.report.AccountBalanceActivity;
import cn.selvolix.tiger.ui.activity.report.BalanceSheetActivity;
import cn.selvolix.tiger.ui.activity.report.ExpenseReportActivity;
import cn.selvolix.tiger.ui.activity.report.IncomeReportActivity;
import cn.selvolix.tiger.ui.activity.report.ProfitReportActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;

public class ReportFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Nothing else is prepared here: the fragment reads no data and keeps no state, so each
        // report screen starts from a bare Intent.
        setContent(R.layout.fragment_report, inflater, container);
        return contentView;
    }

    /**
     * Package-private so the binder in the same package can call it; making it private would break
     * that call.
     */
    @OnClick(R.id.layout_balance_sheet)
    void intoBalanceSheet() {
        Intent intent = new Intent(getActivity(), BalanceSheetActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_account_balance)
    void intoAccountBalance() {
        Intent intent = new Intent(getActivity(), AccountBalanceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_expense)
    void intoExpense() {
        Intent intent = new Intent(getActivity(), ExpenseReportActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_income)
    void intoIncome() {
        Intent intent = new Intent(getActivity(), IncomeReportActivity.class);
        startActivity(intent);
    }

    /**
     * Uses startActivity rather than startActivityForResult, so the fragment is not told when the
     * report closes.
     */
    @OnClick(R.id.layout_profit)
    void intoProfitReport() {
        Intent intent = new Intent(getActivity(), ProfitReportActivity.class);
        startActivity(intent);
    }

}
