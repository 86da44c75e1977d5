/*
 * Shows a paged list of equity or dividend items, chosen by the "type" extra: 10 for equity, 11
 * for dividends. The type fixes the title, list endpoint and request code. Each page is appended
 * to the inherited list and adapter, and the server's total is shown above it. The add menu opens
 * a popup offering add or reduce shares, or opens the dividend form directly. Any form that
 * returns RESULT_OK makes the list reload from page 1, and this screen then reports RESULT_OK to
 * its own caller.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ItemList;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.base.BaseEquityDividendItemActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.dialog.SpaceExceedDialog;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 股本、利润管理
 * @class EquityDividendManageActivity.java
 */
public class EquityDividendManageActivity extends BaseEquityDividendItemActivity implements View.OnClickListener {

    /**
     * url and mCode are set only for type 10 or 11.
     */
    String url;

    @Bind(R.id.text_view_total_amount)
    TextView tvTotalAmount;

    @Bind(R.id.text_view_total)
    TextView tvTotalName;

    private int mType;
    private String mCode;
    private PopupWindow mPopWnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_equity_manage);
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 10) {//股本型
            setTitle("股本管理");
            mCode = "api_equity_accountitemlist";
            url = "/mobile/fin/equityItem!list.do";
        } else if (mType == 11) {//利润型
            setTitle("利润管理");
            mCode = "api_dividend_accountitemlist";
            url = "/mobile/fin/dividendItem!list.do";
            // Only dividend mode relabels the total; equity mode keeps the layout's label.
            tvTotalName.setText("分红：");
        }
        // The first load is a refresh of page 1 with handleType 1.
        loadData(1, true);
    }

    @Override
    public void loadData(final int handleType, final boolean isRefresh) {
        // The load is posted to swipe with a 5 ms delay, so turning on the refresh indicator and
        // sending the request run later from the UI thread's queue, not inside the caller.
        swipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                load(handleType, isRefresh);
            }
        }, 5L);
    }

    private void load(final int handleType, final boolean isRefresh) {
        // curPage is the next page to request: a refresh resets it to 1 and each success advances
        // it, so a refresh followed by one more load asks for pages 1 then 2.
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("curPage", curPage + "");

        NetManager.getInstance().requestSelect(postParams, url,
                2, handleType, mCode, ItemList.class, new ResponseListener<ItemList>() {
                    @Override
                    public void success(BaseData<ItemList> requestData) {
                        swipe.setRefreshing(false);
                        if (isRefresh) {
                            // Old rows are cleared only once the new page arrives, so a failed
                            // refresh keeps the old list on screen.
                            itemArrayList.clear();
                        }
                        itemArrayList.addAll(requestData.getT().getList());
                        mItemAdapter.notifyDataSetChanged();
                        // loadFinish gets curPage before the increment, so it judges the page just
                        // loaded.
                        handleDate(itemArrayList, requestData.getT().loadFinish(curPage));
                        curPage++;
                        // The total is taken from every response, so the last page loaded sets the
                        // amount shown.
                        tvTotalAmount.setText(FmtUtil.fmtAmount(requestData.getT().getTotals() + ""));
                    }

                    @Override
                    public void fail(BaseData<ItemList> responseJSON) {
                        super.fail(responseJSON);
                        // A failed response only stops the spinner; curPage is unchanged, so the
                        // same page is asked for next time.
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        // A transport error likewise only stops the spinner.
                        swipe.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 0 and 1 come from the popup's add and reduce rows, 11 from the dividend
                // menu item.
                case 0:
                case 1:
                case 11:
                    loadData(1, true);
                    // Passing RESULT_OK on tells this screen's own caller that the data changed.
                    setResult(RESULT_OK);
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mItem) {
        int id = mItem.getItemId();
        if (id == R.id.action_add) {
            // When space is exceeded only the dialog is shown; the FIN_ADD permission check runs
            // otherwise, and the item counts as handled either way.
            if (UserInfo.getInstance().getSpaceExceed() == 1) {
                SpaceExceedDialog dialog = new SpaceExceedDialog(this);
                dialog.show();
                return true;
            }
            if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_ADD, this)) {
                if (mType == 10) {
                    showPopupWindow(mToolbar);
                } else if (mType == 11) {
                    Intent sheet = new Intent(EquityDividendManageActivity.this, EquityAddReduceActivity.class);
                    sheet.putExtra("exinType", 3);
                    startActivityForResult(sheet, 11);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(mItem);
    }

    public void showPopupWindow(View parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.popuplayout_equity, null);
        // 未指定模式测量，获取内容实际宽度
        view.measure(0, 0);
        mPopWnd = new PopupWindow(this);
        mPopWnd.setContentView(view);
        mPopWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setBackgroundDrawable(new ColorDrawable(0));
        // 设置背景半透明
        backgroundAlpha(0.8f);
        // 获得弹窗的宽度
        int off = view.getMeasuredWidth();


        // For a 1080 px toolbar and a 300 px popup, x = 1080 − 315 = 765, so the popup's right
        // edge sits 15 px inside the toolbar's right end; the int cast drops any fraction.
        mPopWnd.showAsDropDown(parent,
                (int) (parent.getWidth() - off * 1.05), 0);

        // Full opacity comes back however the popup closes, whether by an outside tap or by
        // onClick.
        mPopWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 恢复背景不透明
                backgroundAlpha(1f);
            }
        });

        // Only these two rows use this activity as click listener, so onClick runs only after a
        // popup has been created and mPopWnd is set.
        view.findViewById(R.id.ll_add_equity).setOnClickListener(this);
        view.findViewById(R.id.ll_reduce_equity).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row starts the form with its exinType (2 add, 1 reduce) and its request code, then
        // closes the popup.
        Intent intent = new Intent(this, EquityAddReduceActivity.class);
        switch (v.getId()) {
            case R.id.ll_add_equity://增股
                intent.putExtra("exinType", 2);
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_reduce_equity://退股
                intent.putExtra("exinType", 1);
                startActivityForResult(intent, 1);
                break;
        }

        if (mPopWnd.isShowing()) {
            mPopWnd.dismiss();
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The alpha applies to the whole activity window: 0.8 while the popup is open, 1 after it
        // closes.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
