/*
 * Shows the FAQ screen: onCreate sets the layout and the 常见问题 title. loadData shows a progress
 * dialog, posts an empty parameter map to the adWindow list endpoint and reads the returned
 * ServiceWindowBean list.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ServiceWindowBean;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;

public class HelpCenterFAQActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_faq_help_center);
        setTitle("常见问题");
    }

    private void loadData() {
        final HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this, "获取数据");

        // Only a success listener is given to this request; no error listener is passed.
        NetManager.getInstance().request(postParams, "/mobile/my/adWindow!list.do", 1, ServiceWindowBean.class, new ResponseListener<ServiceWindowBean>() {
            @Override
            public void success(BaseData<ServiceWindowBean> requestData) {
                ServiceWindowBean ser = requestData.getT();
                ArrayList<ServiceWindowBean.ListEntity> mList = ser.list;
                if (mList.size() == 3){

                }
            }
        });
    }
}
