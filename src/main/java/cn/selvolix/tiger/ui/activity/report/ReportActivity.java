/*
 * Offers a menu of reports. Each handler starts a report activity, and the five handlers are
 * reached through the row clicks wired in ReportActivity$$ViewBinder. The profit report is gated:
 * first by the user's VIP and master status on the current book, then by the FIN_REPORT authority
 * check.
 */
package cn.selvolix.tiger.ui.activity.report;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

public class ReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report);

        Intent intent = getIntent();
        Bundle bun = intent.getBundleExtra("bundle");
    }

    @OnClick(R.id.layout_balance_sheet)
    void intoBalanceSheet() {
        Intent intent = new Intent(this, BalanceSheetActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_account_balance)
    void intoAccountBalance() {
        Intent intent = new Intent(this, AccountBalanceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_expense)
    void intoExpense() {
        Intent intent = new Intent(this, ExpenseReportActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_income)
    void intoIncome() {
        Intent intent = new Intent(this, IncomeReportActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_profit)
    void intoProfitReport() {
        // With a book present, userVip 0 and isMaster 1, the user sees DialogUtil.showAdvancedTips
        // and nothing opens. In every other case, including when there is no book, the FIN_REPORT
        // check decides. ProfitReportActivity starts only if AuthorityManager grants that
        // authority.
        if (UserInfo.getInstance().getBook() != null && UserInfo.getInstance().getUserVip() == 0 && UserInfo.getInstance().getBook().getIsMaster() == 1) {
            DialogUtil.showAdvancedTips(this);
        }else{
            if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_REPORT, this)) {
                Intent intent = new Intent(this, ProfitReportActivity.class);
                startActivity(intent);
            }
        }
    }
}
