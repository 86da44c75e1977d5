/*
 * Shows account balances as of a date, with the date kept as the text of tvDate. onCreate fills
 * that text with today's date and calls loadData; picking a new date or pulling to refresh calls
 * loadData again. loadData sends the tvDate text to the server, splits the returned rows into two
 * groups, each under its own header row, and rebuilds the shared item list. It then fills the in,
 * out, net and cash totals. Because the request parameter is read from the view, tvDate must hold
 * a date before any load starts.
 */
package cn.selvolix.tiger.ui.activity.report;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ItemAccountBalanceList;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.AccountBalanceAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：查看科目余额表
 */
public class AccountBalanceActivity extends BaseRefreshListViewActivity {
    @Bind(R.id.text_view_in_amount)
    TextView tvInAmount;

    @Bind(R.id.text_view_out_amount)
    TextView tvOutAmount;

    @Bind(R.id.text_view_total_amount)
    TextView tvTotalAmount;

    @Bind(R.id.text_view_cash_amount)
    TextView tvTotalCashAmount;

    @Bind(R.id.text_view_date)
    TextView tvDate;

    /**
     * This is the list the adapter was built with, so each load clears and refills it in place
     * instead of swapping in a new one.
     */
    ArrayList<ItemAccountBalanceList.ItemAccountBalance> mItemList;
    AccountBalanceAdapter mAccountBalanceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_account_balance);
        mItemList = new ArrayList<>();
        mAccountBalanceAdapter = new AccountBalanceAdapter(this, mItemList);
        mListView.setAdapter(mAccountBalanceAdapter);

        // This first date uses DateUtil's default format, while a picked date uses an explicit
        // "yyyy-MM-dd" pattern.
        tvDate.setText(DateUtil.fmtDate(new Date()));

        loadData();
    }

    @OnClick(R.id.layout_date)
    void pickDate() {
        DatePickerUtil.showDatePicker(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The callback can fire after unbind has nulled tvDate. In that case it does
                // nothing: no text is set and no reload starts.
                if (tvDate != null) {
                    Calendar select = Calendar.getInstance();
                    // DatePicker reports a zero-based month, and Calendar.set expects one, so
                    // monthOfYear is passed on unchanged.
                    select.set(year, monthOfYear, dayOfMonth);
                    tvDate.setText(DateUtil.fmtDate(select.getTime(), "yyyy-MM-dd"));

                    loadData();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public void loadData() {
        // The spinner is turned on here, and each of the three outcomes (success, fail, network
        // error) turns it off.
        swipe.setRefreshing(true);
        final Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("deadLineTime", tvDate.getText().toString());
        NetManager.getInstance().request(postParams, "/mobile/report/accountBalance!list.do",
                2, ItemAccountBalanceList.class, new ResponseListener<ItemAccountBalanceList>() {
                    @Override
                    public void success(BaseData<ItemAccountBalanceList> requestData) {
                        swipe.setRefreshing(false);
                        // Clearing first stops repeated loads from adding the same rows again.
                        mItemList.clear();
                        ArrayList<ItemAccountBalanceList.ItemAccountBalance> list1 = new ArrayList<>();
                        ArrayList<ItemAccountBalanceList.ItemAccountBalance> list2 = new ArrayList<>();
                        // Each group starts with a header row whose subject category is "0". The
                        // first header reads "cash account" and the second "other accounts".
                        ItemAccountBalanceList.ItemAccountBalance temp1 = new ItemAccountBalanceList().new ItemAccountBalance();
                        temp1.setSubjectName("现金账户");
                        temp1.setSubjectCate("0");
                        list1.add(temp1);

                        ItemAccountBalanceList.ItemAccountBalance temp2 = new ItemAccountBalanceList().new ItemAccountBalance();
                        temp2.setSubjectName("其他账户");
                        temp2.setSubjectCate("0");
                        list2.add(temp2);

                        double cash = 0;
                        for (ItemAccountBalanceList.ItemAccountBalance item : requestData.getT().getList()) {
                            // Rows of subject type "0", "1" or "12" go to the cash group and add
                            // their balance to cash; every other type goes to the second group.
                            // For example, a type "1" row with balance 100 and a type "7" row with
                            // balance 40 give cash = 100. The list then reads: cash header, the
                            // type "1" row, other header, the type "7" row.
                            if (!item.getSubjectType().equals("0") && !item.getSubjectType().equals("1") && !item.getSubjectType().equals("12")) {
                                list2.add(item);
                            } else {
                                list1.add(item);
                                cash += item.getDeadTimeBalance();
                            }
                        }
                        // The cash group always comes before the other group, each led by its
                        // header.
                        mItemList.addAll(list1);
                        mItemList.addAll(list2);

                        mAccountBalanceAdapter.notifyDataSetChanged();
                        handleDate(mItemList, true);

                        tvInAmount.setText(FmtUtil.fmtAmount("" + requestData.getT().getTotal().getTotalIn()));
                        tvOutAmount.setText(FmtUtil.fmtAmount("" + requestData.getT().getTotal().getTotalOut()));
                        // Net amount is total in minus total out: 500 in and 200 out show as 300.
                        tvTotalAmount.setText(FmtUtil.fmtAmount(((requestData.getT().getTotal().getTotalIn()) - requestData.getT().getTotal().getTotalOut()) + ""));

                        tvTotalCashAmount.setText(FmtUtil.fmtAmount("" + cash));
                    }

                    @Override
                    public void fail(BaseData<ItemAccountBalanceList> responseJSON) {
                        // The superclass handling runs before the spinner is stopped.
                        super.fail(responseJSON);
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }
}
