/*
 * Records one of three equity entries, chosen by the "exinType" extra: add shares (2), reduce
 * shares (1) or a dividend (3). onCreate fixes the title, save endpoint, cache-key prefix and
 * amount colour, then setDefaultView pre-fills the account, payee and staff last saved for that
 * mode. save either commits at once or hands selected images to the inherited dealPic, and commit
 * validates the choices and posts the form. On success the choices are cached for next time and
 * the activity finishes with RESULT_OK.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 增股&退股
 * @class EquityAddReduceActivity.java
 */
public class EquityAddReduceActivity extends BaseTallyActivity {

    /**
     * account must be non-null before commit sends anything; it comes from the cache or from the
     * picker. category is only handed to the cache on success.
     */
    SubjectList.Subject account, category;

    @Bind(R.id.tv_account)
    TextView tvAccount;

    @Bind(R.id.tv_category)
    TextView tvCategory;

    @Bind(R.id.layout_category)
    RelativeLayout mLayoutCategory;

    @Bind(R.id.ll_profit)
    LinearLayout mProfit;

    @Bind(R.id.tv_profit)
    TextView tvProfit;

    /**
     * url and prefix are fixed in onCreate; prefix starts every cache key, e.g. "equity_add_"
     * gives "equity_add_account".
     */
    private String url;
    private int exinType;
    private String prefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_equity_add_reduce);
        // Only 1, 2 and 3 match a branch; any other value, including the default 0 when the extra
        // is absent, keeps the base title and colours.
        exinType = getIntent().getIntExtra("exinType", 0);
        if (exinType == 2) {//投入
            setTitle("增股");
            url = "/mobile/fin/equityPlus!doAdd.do";
            prefix = "equity_add_";
            tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
        } else if (exinType == 1) {//撤出
            setTitle("退股");
            prefix = "equity_reduce_";
            url = "/mobile/fin/equityMinus!doAdd.do";
            tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
        } else if (exinType == 3) {
            setTitle("分红");
            prefix = "dividend_";
            url = "/mobile/fin/dividend!doAdd.do";
            tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
            // Dividends record a staff member instead of a payee, and only this mode asks the
            // server for the current profit.
            tvStaff.setVisibility(View.VISIBLE);
            tvPayee.setVisibility(View.GONE);
            loadData();
        }
        addCalculator();
        // setDefaultView must run after the branches above because its cache keys are built from
        // prefix.
        setDefaultView();
    }

    /**
     * Sends an empty parameter map; the profit row stays hidden unless the request succeeds, then
     * shows e.g. "¥ 500.00" for a profit of "500.00".
     */
    private void loadData() {
        HashMap<String, String> mParams = new HashMap<>();
        NetManager.getInstance().request(mParams, "/mobile/fin/getProfit.do", 2, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> requestData) {
                mProfit.setVisibility(View.VISIBLE);
                tvProfit.setText("¥ " + requestData.getT().get("profit").getAsString());
            }
        });
    }

    /**
     * Each cached value is optional; a missing one leaves its label as laid out and its field
     * null, so commit will still ask for an account.
     */
    private void setDefaultView() {
        account = CacheManager.getInstance().getDefaultSet(prefix + "account", SubjectList.Subject.class);
        payee = CacheManager.getInstance().getDefaultSet(prefix + "payee", PayeeList.Payee.class);
        staff = CacheManager.getInstance().getDefaultSet(prefix + "staff", StaffList.Staff.class);
        if (account != null) {
            tvAccount.setText(account.getSubjectName());
        }
        if (payee != null) {
            tvPayee.setText(payee.getPartyName());
        }
        if (staff != null) {
            tvStaff.setText(staff.getPartyName());
        }
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        Intent pickAccountIntent = new Intent(EquityAddReduceActivity.this, PickAccountActivity.class);
        pickAccountIntent.putExtra("type", 6);
        startActivityForResult(pickAccountIntent, 1210);
    }

    @Override
    @OnClick(R.id.btn_save)
    public void save() {
        // The inherited saveAgain flag is reset at the start of every save.
        saveAgain = false;
        // With no selected images the entry is committed directly; otherwise the images go to the
        // inherited dealPic instead of committing here.
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    @Override
    public void commit() {
        // Account is checked first, then staff only for dividends; the first missing choice shows
        // a toast and nothing is sent.
        if (account == null) {
            ToastUtil.toast("请选择账户");
        } else if (staff == null && exinType == 3) {
            ToastUtil.toast("请选择职员");
        } else {
            ProgressDialogUtil.show(this, "正在保存");
            Map<String, String> postParams = new HashMap<>();
            // Thousands separators are stripped, so "1,234.50" is sent as "1234.50".
            postParams.put("amount", tvMoney.getText().toString().replace(",", ""));
            // payeeId and staffId are put in the map only when chosen, so absent choices are
            // omitted rather than sent empty.
            if (payee != null) {
                postParams.put("payeeId", payee.getPartyId() + "");
            }
            if (staff != null) {
                postParams.put("staffId", staff.getPartyId() + "");
            }
            // categoryId carries the chosen account's subject id.
            postParams.put("categoryId", account.getSubjectId() + "");
            postParams.put("remark", etRemark.getEditableText().toString());
            postParams.put("tradeTime", (tvDate.getText().toString()));
            postParams.put("picNum", ImageListContent.SELECTED_IMAGES.size() + "");
            // pic is empty with no images; otherwise it is the image builder's text minus its
            // final character, so a 10-character builder yields its first 9.
            postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent.mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString().length() - 1));
            // The progress dialog is hidden on a failed response or a transport error; on success
            // the activity finishes instead.
            NetManager.getInstance().requestOperate(postParams, url, 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                @Override
                public void fail(BaseData<String> responseJSON) {
                    super.fail(responseJSON);
                    ProgressDialogUtil.hide();
                }

                @Override
                public void success(BaseData<String> requestData) {
                    // Choices are cached under this mode's set so the next open pre-fills them;
                    // any exinType other than 2 or 1 takes the dividend branch, which also stores
                    // staff.
                    if (exinType == 2) {
                        CacheManager.getInstance().setEquityAddDefaultSet(account, category, payee);
                    } else if (exinType == 1) {
                        CacheManager.getInstance().setEquityReduceDefaultSet(account, category, payee);
                    } else {
                        CacheManager.getInstance().setDividendDefaultSet(account, category, payee, staff);
                    }
                    ToastUtil.toast(requestData.getReturnMsg());
                    picCommitCallBack();
                    Intent intent = new Intent();
                    // RESULT_OK tells the launching screen an entry was saved;
                    // EquityDividendManageActivity reloads its list on it.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ProgressDialogUtil.hide();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for 1210 is handled here; every other request code and every non-OK
        // result goes to BaseTallyActivity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1210:
                    // The picked account replaces the cached default on screen but reaches the
                    // cache only after a successful save.
                    account = (SubjectList.Subject) data.getSerializableExtra("account");
                    tvAccount.setText(account.getSubjectName());
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
