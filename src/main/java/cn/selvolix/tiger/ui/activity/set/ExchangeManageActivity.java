package cn.selvolix.tiger.ui.activity.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.CurrencyList;
import cn.selvolix.tiger.bean.ExchangeList;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BasePickActivity;
import cn.selvolix.tiger.ui.activity.global.PickCurrencyActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.dialog.CustomDialog;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 汇率管理：外币与本位币的汇率列表；新增时先选币种(PickCurrencyActivity, 2)再输入汇率，点一行可修改汇率或删除
 */
public class ExchangeManageActivity extends BasePickActivity {

    private ArrayList<ExchangeList.Exchange> exchangeArrayList;
    private ExchangeAdapter mExchangeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_manage_list);
        setTitle("汇率管理");
        exchangeArrayList = new ArrayList<>();
        mExchangeAdapter = new ExchangeAdapter();
        mListView.setAdapter(mExchangeAdapter);
        loadData(1);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(2);
    }

    private void loadData(int handleType) {
        swipe.setRefreshing(true);
        Map<String, String> paramsMap = new HashMap<>();
        NetManager.getInstance().requestSelect(paramsMap, "/mobile/setting/exchange!list.do", 2, handleType,
                "exchangeIndex", ExchangeList.class, new ResponseListener<ExchangeList>() {
                    @Override
                    public void success(BaseData<ExchangeList> requestData) {
                        exchangeArrayList.clear();
                        if (requestData.getT().getList() != null) {
                            exchangeArrayList.addAll(requestData.getT().getList());
                        }
                        mExchangeAdapter.notifyDataSetChanged();
                        handleDate(exchangeArrayList, true);
                    }

                    @Override
                    public void fail(BaseData<ExchangeList> responseJSON) {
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

    @Override
    protected void intoAdd() {
        startActivityForResult(new Intent(this, PickCurrencyActivity.class), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            final CurrencyList.Currency currency = (CurrencyList.Currency) data.getSerializableExtra("currency");
            if (currency != null) {
                inputRate(currency.getCurrencyName(), "", new CustomDialog.ButtonConfirmCallBack() {
                    @Override
                    public void setConfirmCallBack(String value) {
                        Map<String, String> postParams = new HashMap<>();
                        postParams.put("currencyId", currency.getCurrencyId() + "");
                        postParams.put("rate", value);
                        save("/mobile/setting/exchange!doAdd.do", postParams);
                    }
                });
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnItemClick(R.id.listView)
    void intoEdit(int position) {
        // 最后一行是加载更多
        if (position >= exchangeArrayList.size()) {
            return;
        }
        final ExchangeList.Exchange exchange = exchangeArrayList.get(position);
        final String name = CurrencyList.getCurrencyName(exchange.getCurrencyId());
        DialogUtil.show(this, name, new String[]{"修改汇率", "删除"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (which == 0) {
                    inputRate(name, exchange.getRate() + "", new CustomDialog.ButtonConfirmCallBack() {
                        @Override
                        public void setConfirmCallBack(String value) {
                            Map<String, String> postParams = new HashMap<>();
                            postParams.put("exchangeId", exchange.getExchangeId() + "");
                            postParams.put("currencyId", exchange.getCurrencyId() + "");
                            postParams.put("rate", value);
                            save("/mobile/setting/exchange!doEdit.do", postParams);
                        }
                    });
                } else {
                    delete(exchange, name);
                }
            }
        });
    }

    /**
     * 输入汇率，只接受大于 0 的数
     */
    private void inputRate(String name, String rate, final CustomDialog.ButtonConfirmCallBack callBack) {
        final CustomDialog dialog = new CustomDialog(this, rate, 2);
        dialog.setTitle(name + "汇率");
        dialog.setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
            @Override
            public void setConfirmCallBack(String value) {
                double d;
                try {
                    d = Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    d = 0;
                }
                if (d <= 0) {
                    ToastUtil.toast("请输入正确的汇率。");
                    return;
                }
                dialog.dismiss();
                callBack.setConfirmCallBack(value);
            }
        });
        dialog.show();
    }

    private void save(String url, Map<String, String> postParams) {
        ProgressDialogUtil.show(this, "正在提交");
        NetManager.getInstance().requestOperate(postParams, url, 2, "Exchange", String.class,
                new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        super.success(requestData);
                        onRefresh();
                    }
                });
    }

    private void delete(final ExchangeList.Exchange exchange, String name) {
        DialogUtil.show(this, "提示", "确定要删除" + name + "的汇率吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> postParams = new HashMap<>();
                postParams.put("oid", exchange.getExchangeId() + "");
                ProgressDialogUtil.show(ExchangeManageActivity.this, "正在删除");
                NetManager.getInstance().requestOperate(postParams, "/mobile/setting/exchange!delete.do",
                        2, "Exchange", JsonObject.class, new ResponseListener<JsonObject>() {
                            @Override
                            public void success(BaseData<JsonObject> requestData) {
                                ToastUtil.toast(requestData.getReturnMsg());
                                onRefresh();
                            }
                        });
            }
        });
    }

    private class ExchangeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return exchangeArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return exchangeArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(ExchangeManageActivity.this, R.layout.item_r_text_pick_manage, null);
            }
            ExchangeList.Exchange exchange = exchangeArrayList.get(position);
            ((TextView) convertView.findViewById(R.id.list_text_item)).setText(
                    CurrencyList.getCurrencyName(exchange.getCurrencyId()) + "    " + exchange.getRate());
            convertView.findViewById(R.id.image_view_cancel).setVisibility(View.GONE);
            convertView.findViewById(R.id.image_view_right_arrow).setVisibility(View.VISIBLE);
            return convertView;
        }
    }
}
