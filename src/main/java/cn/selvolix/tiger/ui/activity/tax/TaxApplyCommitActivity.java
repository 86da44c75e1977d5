/*
 * Collects a contact name, phone number and province-city area, then submits them to the server.
 * onCreate fills the name and phone from the UserInfo singleton and starts loading the region list
 * into two parallel lists. Each row tap opens a dialog or picker that writes back into its text
 * view. apply validates the three text views and posts them, closing the screen when the request
 * succeeds. The area text that the picker writes is the format uploadData later splits.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ProvinceCity;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.widget.dialog.CustomDialog;
import cn.selvolix.tiger.widget.pickview.OptionsPickerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaxApplyCommitActivity extends BaseActivity {

    @Bind(R.id.text_view_name) TextView tvName;
    @Bind(R.id.text_view_tel) TextView tvMobile;
    @Bind(R.id.text_view_area) TextView tvArea;
    /**
     * provinceList and cityList are filled in the same loop, so index i of cityList holds the city
     * names for provinceList entry i. Both stay empty until getCityData succeeds.
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_tax_apply_commit);

        UserInfo userInfo = UserInfo.getInstance();
        // A null or empty value is replaced by the empty string before it reaches setText.
        tvName.setText(TextUtils.isEmpty(userInfo.getNickname())?"":userInfo.getNickname());
        tvMobile.setText(TextUtils.isEmpty(userInfo.getMobile())?"":userInfo.getMobile());

        getCityData();
    }

    @OnClick(R.id.layout_name) void layoutName(View v){
        // The dialog opens with the current name. Its result replaces the text view only when the
        // confirm callback fires, and that callback also dismisses the dialog.
        final CustomDialog customDialog = new CustomDialog(this, tvName.getText().toString(), 2);
        customDialog.setTitle("修改姓名");
        customDialog.setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
            @Override
            public void setConfirmCallBack(String content) {
                tvName.setText(content);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @OnClick(R.id.layout_tel) void layoutTel(View v){

        final CustomDialog customDialog = new CustomDialog(this, tvMobile.getText().toString(), 3);
        customDialog.setTitle("修改手机号");
        customDialog.setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
            @Override
            public void setConfirmCallBack(String content) {

                tvMobile.setText(content);
                customDialog.dismiss();
            }
        });
        customDialog.show();

    }

    private void getCityData(){
        //读取地区
        Map<String, String> postParams = new HashMap<>();
        // Only a success callback is given. If the request never succeeds, the lists stay empty
        // and layoutArea keeps showing its loading message.
        LionNetManager.getInstance().requestSelectCity(postParams,"/global/provinceCityDis!list.do",
                2,"api_provinceCityDislist ",ProvinceCity.class,new LionResponseListener<ProvinceCity>() {

                    @Override
                    public void success(LionBaseData<ProvinceCity> requestData) {
                        ProvinceCity provinceCity = requestData.getT();
                        // Example: a reply with two provinces, the second having three cities,
                        // leaves provinceList at size 2 and cityList.get(1) at size 3.
                        for (int i=0; i<provinceCity.getProvinceCityList().size(); i++){
                            ProvinceCity.Province tempProvince = provinceCity.getProvinceCityList().get(i);
                            provinceList.add(tempProvince.getProvinceName());

                            ArrayList<String> proCityList = new ArrayList<String>();
                            for (int j=0; j<tempProvince.getCityList().size(); j++){
                                ProvinceCity.City tempCity = tempProvince.getCityList().get(j);
                                proCityList.add(tempCity.getCityName());
                            }
                            cityList.add(proCityList);
                        }
                    }
                });
    }

    @OnClick(R.id.layout_area) void layoutArea(View v){

        // An empty provinceList means the region data has not arrived yet, so a toast is shown
        // instead of the picker.
        if(provinceList.size() == 0){
            ToastUtil.toast("正在读取地区数据，请稍后...");
        }else {
            OptionsPickerView pvOptions = new OptionsPickerView<>(this);
            pvOptions.setPicker(provinceList, cityList, true);
            pvOptions.setCyclic(false);
            //点击屏幕空白处是否取消
            pvOptions.setCancelable(true);
            //设置默认选中
            pvOptions.setSelectOptions(0, 0 ,0);
            //监听确定按钮
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 indexes both lists because they are parallel. Picking province 1
                    // and city 0 gives provinceList.get(1) + " " + cityList.get(1).get(0), and
                    // uploadData splits on that single space to recover the two parts.
                    String tx = provinceList.get(options1) + " " + cityList.get(options1).get(option2);
                    tvArea.setText(tx);
                }
            });
            pvOptions.show();
        }
    }



    @OnClick(R.id.btn_apply_for) void apply(){
        uploadData();
    }

    void uploadData(){

        // Checks run in the order name, phone, area, and only the first empty one is reported. The
        // request is sent only when all three hold text.
        if(TextUtils.isEmpty(tvName.getText())){
            ToastUtil.toast("联系人不能为空！");
        }else if(TextUtils.isEmpty(tvMobile.getText())){
            ToastUtil.toast("手机号不能为空！");
        }else if(TextUtils.isEmpty(tvArea.getText())){
            ToastUtil.toast("地区不能为空！");
        }else{
            ProgressDialogUtil.show(this, "正在提交信息");
            // The picker writes the area as province, a space, then city, so area[0] and area[1]
            // become the province and city parameters.
            String[] area = tvArea.getText().toString().split(" ");
            Map<String, String> mPostParams = new HashMap<String, String>();
            mPostParams.put("mobile" , tvMobile.getText().toString());
            mPostParams.put("product", 10 + "");
            mPostParams.put("province", area[0]);
            mPostParams.put("city", area[1]);
            mPostParams.put("contact", tvName.getText().toString());

            LionNetManager.getInstance().request(mPostParams, "/depute/signup!add.do", 2, JsonObject.class,
                    new LionResponseListener<JsonObject>() {

                        @Override
                        public void success(LionBaseData<JsonObject> requestData) {
                            ToastUtil.toast("提交成功！");
                            finish();
                        }
                    });
        }
    }

}
