/*
 * A form that creates a company from a name and a province/city pair. Province and city names are
 * fetched once in onCreate into two parallel lists that feed a two-level picker. The choice is
 * written into tvArea as "province city", and doAdd later splits that text on the space, so tvArea
 * is the state shared by the picker, onActivityResult and the submit step. Submitting posts the
 * form and finishes with RESULT_OK. The new company's details come back only when the launching
 * intent set Constants.BOOKSTATE. A touch outside the name input clears its focus and hides the
 * keyboard.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.CompanyListBean;
import cn.selvolix.tiger.bean.ProvinceCity;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.pickview.OptionsPickerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddCompanyActivity extends BaseActivity {
    @Bind(R.id.tv_company)
    EditText etCompany;
    @Bind(R.id.text_input_layout)
    TextInputLayout mInputLayout;
    @Bind(R.id.tv_area)
    TextView tvArea;
    /**
     * A new picker is built on every tap of the area row.
     */
    OptionsPickerView pvOptions;
    private String mProvince;
    private String mCity;
    /**
     * Index i of provinceList matches index i of cityList, which holds that province's city names;
     * both stay empty until getCityData's reply is handled.
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_company_add);
        setTitle("新建公司");
        getCityData();
    }


    @OnClick(R.id.area_layout)
    void selectArea() {
        // An empty province list means the city data has not been loaded yet, so the user is asked
        // to wait and no picker opens.
        if (provinceList.size() == 0) {
            ToastUtil.toast("正在读取地区数据，请稍后");
        } else {
            pvOptions = new OptionsPickerView<String>(this);
            pvOptions.setPicker(provinceList, cityList, true);
            pvOptions.setCyclic(false);

            pvOptions.setSelectOptions(0, 0, 1);

            pvOptions.setCancelable(true);
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // With options1 = 0 and option2 = 2, the text is provinceList[0], a single
                    // space, then the third city of that province; doAdd relies on this single
                    // space.
                    String tx = provinceList.get(options1)
                            + " "
                            + cityList.get(options1).get(option2);
                    tvArea.setText(tx);
                }
            });
            pvOptions.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The action_yes item from menu_complete submits the form, and true marks the item as
        // handled.
        if (item.getItemId() == R.id.action_yes) {
            doAdd();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;

    }

    private void doAdd() {
        if (TextUtils.isEmpty(etCompany.getText().toString())) {
            ToastUtil.toast("公司名不能为空！");
            return;
        }
        // An empty area text means no province and city were picked, either in the picker or
        // through request 1.
        if (TextUtils.isEmpty(tvArea.getText())) {
            ToastUtil.toast("省市不能为空！");
            return;
        }
        ProgressDialogUtil.show(this, "正在保存中...");
        final HashMap<String, String> postParams = new HashMap<>();
        // Splitting "P C" gives arr[0] = "P" (province) and arr[1] = "C" (city); the same array is
        // reused in the callback.
        final String[] arr = tvArea.getText().toString().split(" ");
        postParams.put("province", arr[0]);
        postParams.put("city", arr[1]);
        postParams.put("companyName", etCompany.getText().toString());
        NetManager.getInstance().requestOperate(postParams, "/mobile/my/company!doAdd.do", 1, "Book", JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> baseData) {
                // The BOOKSTATE extra defaults to false; only when it is true does the caller get
                // the new company back as a CompanyInfo.
                if (getIntent().getBooleanExtra(Constants.BOOKSTATE, false)) {
                    CompanyListBean.CompanyInfo companyInfo = new CompanyListBean.CompanyInfo();
                    JsonElement jsonElement = baseData.getT().get("companyId");
                    // If the reply has no companyId, no result is set and the screen stays open.
                    if (jsonElement != null) {
                        companyInfo.setCompanyId(jsonElement.getAsString());
                        companyInfo.setCompanyName(etCompany.getText().toString());
                        companyInfo.setCity(arr[1]);
                        companyInfo.setProvince(arr[0]);
                        Intent intent = new Intent();
                        intent.putExtra("companyInfo", companyInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // Without BOOKSTATE the caller only learns that the add succeeded.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }


    private void getCityData() {
        Map<String, String> postParams = new HashMap<>();
        NetManager.getInstance().requestSelectNotBook(postParams, "/mobile/common/provinceCity!list.do", 2, 1, "provinceCity", ProvinceCity.class, new ResponseListener<ProvinceCity>() {
            @Override
            public void success(BaseData<ProvinceCity> requestData) {
                final ProvinceCity provinceCity = requestData.getT();
                // Provinces and their city lists are appended in the same loop, which keeps both
                // lists index-aligned for the picker.
                for (int i = 0; i < provinceCity.getProvinceCityList().size(); i++) {
                    ProvinceCity.Province tempProvince = provinceCity.getProvinceCityList().get(i);
                    provinceList.add(tempProvince.getProvinceName());
                    final ArrayList<String> proCityList = new ArrayList<>();
                    for (int j = 0; j < tempProvince.getCityList().size(); j++) {

                        ProvinceCity.City tempCity = tempProvince.getCityList().get(j);
                        proCityList.add(tempCity.getCityName());
                    }
                    cityList.add(proCityList);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 returns a chosen province and city. Request 2 returns a
        // companyInfo, which is passed straight on to this screen's caller.
        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                // Writes the same space-joined "province city" form the picker uses, so doAdd can
                // split it the same way.
                tvArea.setText(mProvince + " " + mCity);
            } else if (requestCode == 2) {
                Intent intent = new Intent();
                CompanyListBean.CompanyInfo mCompanyInfo = (CompanyListBean.CompanyInfo) data.getSerializableExtra("companyInfo");
                intent.putExtra("companyInfo", mCompanyInfo);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new press outside the input layout clears the name field's focus and hides the
        // keyboard. The event is still passed to super, so the touched view gets it as usual.
        int touchX = (int) ev.getX();
        int touchY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isViewTouched(mInputLayout, touchX, touchY)) {
                    etCompany.clearFocus();
                    KeyBoardUtil.hideInputKey(AddCompanyActivity.this);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Bounds are inclusive on both edges. For a view at (10, 100) that is 200 wide and 50 high, a
     * touch counts when x is 10–210 and y is 100–150.
     */
    public boolean isViewTouched(View v, int touchX, int touchY) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int width = v.getWidth();
        int height = v.getHeight();
        return touchX >= location[0] && touchX <= (location[0] + width) && touchY >= location[1] && touchY <= (location[1] + height);
    }

}
