package cn.selvolix.tiger.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.CompanyListBean;
import cn.selvolix.tiger.bean.CurrencyList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.global.PickCurrencyActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BookAddActivity extends BaseActivity {

    @Bind(R.id.book_name)
    EditText etBookName;

    @Bind(R.id.currency_type)
    TextView tvCurrencyType;

    @Bind(R.id.book_init)
    TextView tvInitType;

    @Bind(R.id.book_remark)
    EditText etBookRemark;

    @Bind(R.id.tv_company)
    TextView tvCompanyName;//显示已选取的公司信息

    /**
     * Null until a company is picked or created; commit refuses to submit while it is null.
     */
    private CompanyListBean.CompanyInfo mCompanyInfo;//当前提交的公司的信息

    /**
     * Null until the first company request succeeds, so selectCompany does nothing before then; an
     * empty list means the user has no company yet.
     */
    private ArrayList<CompanyListBean.CompanyInfo> mCompanyList;//公司列表

    private Integer currencyId; // 币种类型

    /**
     * Sent unchanged by commit; case 3 of onActivityResult replaces it and decides whether
     * oldBookId is kept.
     */
    private String initType = "initByDefault";

    /**
     * Null or 0 means no source book, and commit then leaves oldBookId out of the request.
     */
    private Integer oldBookId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_book_add);
        // 默认币种
        currencyId = CurrencyList.getInstance().getCurrencyList().get(0).getCurrencyId();
        tvCurrencyType.setText(CurrencyList.getInstance().getCurrencyList().get(0).getCurrencyName());
        // Fetches companies at once so that selectCompany can branch on the list size.
        loadData(1);

    }

    // 初始类型设置
    @OnClick(R.id.book_init_layout)
    void intoBookInit() {
        Intent intent = new Intent(this, BookInitActivity.class);
        // Request 3: the result carries initType and, when another book is copied, oldBookId.
        startActivityForResult(intent, 3);
    }

    // 币种选择
    @OnClick(R.id.currency_type_layout)
    void intoCurrencyPick() {
        Intent intent = new Intent(this, PickCurrencyActivity.class);
        // Request 2: the result carries the chosen CurrencyList.Currency under the key "currency".
        startActivityForResult(intent, 2);
    }


    /**
     * 公司选择，无公司时新建公司
     */
    @OnClick(R.id.company_layout)
    void selectCompany() {
        // Taps before the list has loaded are ignored. With no companies the user must create one
        // first (request 5, BOOKSTATE set to true); otherwise the picker gets the whole list
        // (request 1).
        if (mCompanyList != null) {
            Intent intent = new Intent();
            if (mCompanyList.size() == 0) {
                intent.setClass(this, AddCompanyActivity.class);
                intent.putExtra(Constants.BOOKSTATE, true);
                startActivityForResult(intent, 5);
            } else {
                intent.setClass(this, PickCompanyActivity.class);
                intent.putExtra("companyList", mCompanyList);
                startActivityForResult(intent, 1);
            }
        }
    }

    //获取公司列表
    private void loadData(int loadType) {
        ProgressDialogUtil.show(this, "获取数据...");
        HashMap<String, String> postParams = new HashMap<>();
        NetManager.getInstance().request(postParams, "/mobile/my/company!list.do", 1, CompanyListBean.class, new ResponseListener<CompanyListBean>() {
            @Override
            public void success(BaseData<CompanyListBean> baseData) {
                mCompanyList = baseData.getT().getCompanyList();
            }

            @Override
            public void fail(BaseData<CompanyListBean> baseData) {
                super.fail(baseData);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.action_yes) {
            commit();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void commit() {
        // Checks run in this order and stop at the first failure, so only one toast shows per tap.
        if (mCompanyInfo == null || TextUtils.isEmpty(tvCompanyName.getText().toString())) {
            ToastUtil.toast("公司名不能为空");
        } else if (etBookName.getText().toString().equals("")) {
            ToastUtil.toast("请输入名称");
        } else if (etBookName.getText().toString().trim().length() >= 16) {
            ToastUtil.toast("请输入15字以内的名称。");
        } else if (currencyId == null) {
            ToastUtil.toast("请选择币种");
        } else if (etBookRemark.getText().toString().length() > 30) {
            ToastUtil.toast("请输入30字以内的备注。");
        } else {
            Map<String, String> postParams = new HashMap<>();
            ProgressDialogUtil.show(this, "正在提交");
            postParams.put("companyId", mCompanyInfo.getCompanyId());
            postParams.put("companyName", mCompanyInfo.getCompanyName());
            postParams.put("province", mCompanyInfo.getProvince());
            postParams.put("city", mCompanyInfo.getCity());
            postParams.put("bookName", etBookName.getText().toString());
            postParams.put("currencyId", currencyId + "");
            postParams.put("initType", initType);
            // A null id, or the 0 that case 3 stores when the extra is missing, leaves the key
            // out.
            if (oldBookId != null && oldBookId != 0) {
                postParams.put("oldBookId", oldBookId + "");
            }
            postParams.put("remark", etBookRemark.getText().toString());
            NetManager.getInstance().requestOperate(postParams, "/mobile/my/book!doAdd.do", 2,"Book",JsonObject.class, new ResponseListener<JsonObject>() {
                @Override
                public void success(BaseData<JsonObject> baseData) {
                    // The reply must contain bookId. The rest of the BookInfo comes from this
                    // screen's state, with isMaster fixed at 1.
                    int bookId=baseData.getT().get("bookId").getAsInt();
                    BookInfo bookInfo=new BookInfo();
                    bookInfo.setBookId(bookId);               //账套Id
                    bookInfo.setCurrencyId(currencyId);       //币种Id
                    bookInfo.setCompanyName(mCompanyInfo.getCompanyName());           //公司名
                    bookInfo.setCompanyId(mCompanyInfo.getCompanyId());
                    bookInfo.setIsMaster(1);
                    bookInfo.setBookName(etBookName.getText().toString());            //帐套名称
                    doComplete(bookInfo);
                }
            });
        }
    }
    private void doComplete(BookInfo bookInfo){
        Intent intent=new Intent(this, AddBookCompleteActivity.class);
        intent.putExtra("bookInfo",bookInfo);
        // Request 4: onActivityResult passes the completion screen's flag on to this activity's
        // caller.
        startActivityForResult(intent, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled here; every result still reaches the superclass at the end.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // If the picker sets INTENT_FLAG, the list is reloaded and the current
                    // selection is kept. Otherwise the returned company becomes the selection.
                    boolean isReFresh = data.getBooleanExtra(Constants.INTENT_FLAG, false);
                    if (isReFresh) {
                        loadData(1);
                    } else {
                        // 返回公司信息
                        mCompanyInfo = (CompanyListBean.CompanyInfo) data.getSerializableExtra("companyInfo");
                        tvCompanyName.setText(mCompanyInfo.getCompanyName());
                        etBookName.setText(mCompanyInfo.getCompanyName());
                    }
                    break;
                case 2:
                    // 返回币种
                    CurrencyList.Currency currency = (CurrencyList.Currency) data.getSerializableExtra("currency");
                    tvCurrencyType.setText(currency.getCurrencyName());
                    currencyId = currency.getCurrencyId();
                    break;
                case 3:
                    // 返回初始类型
                    initType = data.getStringExtra("initType");
                    // Any value other than "initByDefault" counts as copying another book and
                    // reads oldBookId, which is 0 if the extra is absent.
                    if (initType.equals("initByDefault")) {
                        tvInitType.setText("默认设置");
                        oldBookId = null;
                    } else {
                        oldBookId = data.getIntExtra("oldBookId", 0);
                        tvInitType.setText("复制其它账本");
                    }
                    break;
                case 4:
                    // Flags 1 to 3 each close this screen with RESULT_OK but pass on different
                    // data; 0 or any other value leaves the screen open.
                    int intentFlag = data.getIntExtra(Constants.INTENT_FLAG, 0);
                    switch (intentFlag) {
                        case 1:
                            //返回新账套的bookId
                            Intent intent = new Intent();
                            intent.putExtra("bookId", data.getIntExtra("bookId", 0));
                            intent.putExtra(Constants.INTENT_FLAG, 1);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        case 2:
                            //仅返回标记
                            Intent intent2 = new Intent();
                            intent2.putExtra(Constants.INTENT_FLAG, 2);
                            setResult(RESULT_OK, intent2);
                            finish();
                            break;
                        case 3:
                            //返回新账套信息
                            Intent intent3 = new Intent();
                            // Forwards the completion screen's bookInfo under itemBookInfo, the
                            // same key name AddSubUserActivity reads its book from.
                            intent3.putExtra("itemBookInfo", data.getSerializableExtra("bookInfo"));
                            intent3.putExtra(Constants.INTENT_FLAG, 3);
                            setResult(RESULT_OK, intent3);
                            finish();
                            break;
                    }
                    break;
                case 5:
                    // A newly created company becomes the selection directly. The list is then
                    // reloaded so that later taps branch on the updated companies.
                    mCompanyInfo = (CompanyListBean.CompanyInfo) data.getSerializableExtra("companyInfo");
                    tvCompanyName.setText(mCompanyInfo.getCompanyName());
                    etBookName.setText(mCompanyInfo.getCompanyName());
                    loadData(1);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
