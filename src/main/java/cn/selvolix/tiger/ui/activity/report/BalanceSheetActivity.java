/*
 * Shows a balance sheet. onCreate sets up the list and adapter, then calls loadData, which
 * pull-to-refresh calls again. loadData requests the sheet with no parameters. It sums asset rows
 * and non-asset rows, drops rows of category "5", and builds three groups: assets, liabilities and
 * shareholders' equity. Each group has a header row, and a divider row separates one group from
 * the next. The shared item list is refilled in place, the adapter is notified, and the total
 * shows assets minus liabilities.
 */
package cn.selvolix.tiger.ui.activity.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ItemBalanceSheetList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.BalanceSheetAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：查看资产负债表
 */
public class BalanceSheetActivity extends BaseRefreshListViewActivity {

    @Bind(R.id.text_view_total_amount)
    TextView tvTotalAmount;

    ArrayList<ItemBalanceSheetList.ItemBalanceSheet> mItemList;
    BalanceSheetAdapter mBalanceSheetAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_balance_sheet);

        mItemList = new ArrayList<>();
        mBalanceSheetAdapter = new BalanceSheetAdapter(this, mItemList);
        mListView.setAdapter(mBalanceSheetAdapter);
        // The list background is set here, separately from the layout resource.
        mListView.setBackgroundColor(getResources().getColor(R.color.listview_bg_01));

        loadData();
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
        NetManager.getInstance().request(postParams, "/mobile/report/balanceSheet!list.do",
                2, ItemBalanceSheetList.class, new ResponseListener<ItemBalanceSheetList>() {
                    @Override
                    public void success(BaseData<ItemBalanceSheetList> requestData) {
                        swipe.setRefreshing(false);
                        // Clearing first stops repeated loads or refreshes from adding the same
                        // rows again.
                        mItemList.clear();
                        ItemBalanceSheetList balanceSheetList = requestData.getT();
                        ArrayList<ItemBalanceSheetList.ItemBalanceSheet> serviceList = balanceSheetList.getList();

                        ArrayList<ItemBalanceSheetList.ItemBalanceSheet> list1 = new ArrayList<>();//资产
                        ArrayList<ItemBalanceSheetList.ItemBalanceSheet> list2 = new ArrayList<>();//负债
                        ArrayList<ItemBalanceSheetList.ItemBalanceSheet> list3 = new ArrayList<>();//股东权益
                        ArrayList<ItemBalanceSheetList.ItemBalanceSheet> list4 = new ArrayList<>();//分割条

                        // Category "1" amounts add to in. Categories other than "1" and "5" add to
                        // out. Category "5" rows add to neither and are removed from the server
                        // list. For example, [A cat 1 amount 100, B cat 5 amount 30, C cat 2
                        // amount 40] gives in=100, out=40, and the list becomes [A, C].
                        double in = 0, out = 0;
                        for (int i = 0; i < serviceList.size(); i++) {
                            ItemBalanceSheetList.ItemBalanceSheet item = serviceList.get(i);
                            if (item.getSubjectCate().equals("1")) {
                                in += item.getTotalAmount();
                            } else if (!item.getSubjectCate().equals("5")) {
                                out += item.getTotalAmount();
                            }

                            if (item.getSubjectCate().equals("5")) {
                                // Removing an item shifts the rest of the list left by one.
                                // Stepping i back makes the loop revisit the same index, so the
                                // row that moved into it is not skipped.
                                serviceList.remove(item);
                                i--;
                            }
                        }
                        // Each group header has category "0". The assets and liabilities headers
                        // carry the in and out sums.
                        ItemBalanceSheetList.ItemBalanceSheet temp1 = new ItemBalanceSheetList().new ItemBalanceSheet();
                        temp1.setSubjectName("资产");
                        temp1.setSubjectCate("0");

                        FmtUtil.fmtAmount(FmtUtil.fmtAmount(in));
                        temp1.setTotalAmount(in);
                        list1.add(temp1);

                        ItemBalanceSheetList.ItemBalanceSheet temp2 = new ItemBalanceSheetList().new ItemBalanceSheet();
                        temp2.setSubjectName("负债");
                        temp2.setSubjectCate("0");
                        temp2.setTotalAmount(out);
                        list2.add(temp2);


                        ItemBalanceSheetList.ItemBalanceSheet temp3 = new ItemBalanceSheetList().new ItemBalanceSheet();
                        temp3.setSubjectName("股东权益");
                        temp3.setSubjectCate("0");

                        // The equity header shows equity plus undistributed profit. For example,
                        // 50 + 10 = 60.
                        double amount3 = balanceSheetList.getEquityAmount() + balanceSheetList.getUndistributeProfit();
                        temp3.setTotalAmount(amount3);
                        list3.add(temp3);

                        ItemBalanceSheetList.ItemBalanceSheet temp4 = new ItemBalanceSheetList().new ItemBalanceSheet();
                        // The divider row has category "-1" and an empty name. Its list holds this
                        // one object, and it is added twice, once after assets and once after
                        // liabilities.
                        temp4.setSubjectCate("-1");
                        temp4.setSubjectName("");
                        list4.add(temp4);

                        // Display names are replaced with the Constants.subjectTypeMap entry for
                        // each row's subject type. Category "1" rows go under assets and the rest
                        // under liabilities; category "5" rows were already removed above.
                        for (ItemBalanceSheetList.ItemBalanceSheet item : serviceList) {
                            item.setSubjectName(Constants.subjectTypeMap.get(item.getSubjectType()));
                            if (item.getSubjectCate().equals("1")) {
                                list1.add(item);
                            } else {
                                list2.add(item);
                            }
                        }

                        // The undistributed-profit row (type "51") is added only when the amount
                        // is nonzero. It comes before the equity row (type "50"), which follows
                        // the same rule.
                        if (!TextUtils.isEmpty(balanceSheetList.getUndistributeProfit() + "") && balanceSheetList.getUndistributeProfit() != 0) {
                            ItemBalanceSheetList.ItemBalanceSheet temps = new ItemBalanceSheetList().new ItemBalanceSheet();
                            temps.setTotalAmount(balanceSheetList.getUndistributeProfit());
                            temps.setSubjectName(getResources().getString(R.string.undistributeProfit));
                            temps.setSubjectType("51");
                            list3.add(temps);
                        }

                        if (!TextUtils.isEmpty(balanceSheetList.getEquityAmount() + "") && balanceSheetList.getEquityAmount() != 0) {
                            ItemBalanceSheetList.ItemBalanceSheet temps = new ItemBalanceSheetList().new ItemBalanceSheet();
                            temps.setTotalAmount(balanceSheetList.getEquityAmount());
                            temps.setSubjectName(getResources().getString(R.string.equityAmount));
                            temps.setSubjectType("50");
                            list3.add(temps);
                        }

                        // Final order: assets header and rows, divider, liabilities header and
                        // rows, divider, equity header and rows.
                        mItemList.addAll(list1);
                        mItemList.addAll(list4);
                        mItemList.addAll(list2);
                        mItemList.addAll(list4);
                        mItemList.addAll(list3);

                        mBalanceSheetAdapter.notifyDataSetChanged();
                        handleDate(mItemList, true);
                        // The total is in minus out and leaves equity out. With in=100 and out=40
                        // it shows 60.
                        tvTotalAmount.setText(FmtUtil.fmtAmount((in - out) + ""));
                    }

                    @Override
                    public void fail(BaseData<ItemBalanceSheetList> responseJSON) {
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
