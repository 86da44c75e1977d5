/*
 * Loads one existing transfer by the inherited podoId and shows its number, remark, date,
 * receiving warehouse and item lines. onCreate creates an empty list and hands it to the adapter
 * before loadData queries the server. The success callback then refills that same list in place
 * and notifies the adapter. Pressing back always reports RESULT_OK.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.PodoDetail;
import cn.selvolix.tiger.bean.PodoList;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.adapter.RelocateEditAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RelocateEditActivity extends SCMEditBaseActivity {
    @Bind(R.id.tv_podoNo)
    TextView tvPodoNo;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.edit_text_remark)
    EditText etRemark;
    @Bind(R.id.tv_ware)
    TextView tvWare;
    PodoDetail mPodoDetail;
    ArrayList<PodoList.Podo.PodoItem> podoItemList;
    RelocateEditAdapter mRelocateEditAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_relocate_edit);
        // The adapter keeps this list instance, which is why loadData clears and refills it
        // instead of replacing it.
        podoItemList = new ArrayList<>();
        mRelocateEditAdapter = new RelocateEditAdapter(this,podoItemList);
        listView.setAdapter(mRelocateEditAdapter);
        setTitle("调拨");
        loadData();
    }
    void loadData(){
        ProgressDialogUtil.show(this, "正在查询");
        Map<String, String> paramsMap = new HashMap<String, String>();
        // podoId is inherited and is not set anywhere in this class.
        paramsMap.put("podoId", "" + podoId);
        NetManager.getInstance().request(paramsMap, "/mobile/scm/podo!get.do",
                2, PodoDetail.class,
                new ResponseListener<PodoDetail>() {
                    @Override
                    public void success(
                            BaseData<PodoDetail> requestData) {
                        super.success(requestData);
                        mPodoDetail = requestData.getT();
                        tvPodoNo.setText(mPodoDetail.getPodo().getPodoNo());
                        etRemark.setText(mPodoDetail.getPodo().getRemark());
                        // Keeps the first ten characters, so a time like yyyy-MM-dd HH:mm:ss
                        // becomes yyyy-MM-dd; a string shorter than ten would make substring
                        // throw.
                        tvDate.setText(mPodoDetail.getPodo().getTradeTime().substring(0,10));
                        // The warehouse shown is the record's mate warehouse.
                        tvWare.setText(mPodoDetail.getMateWarehouse().getWarehouseName());
                        podoItemList.clear();
                        podoItemList.addAll(mPodoDetail.getPodoItemList());
                        mRelocateEditAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }
}
