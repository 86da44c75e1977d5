package cn.selvolix.tiger.ui.activity.scm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.WareList;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 仓库新增、编辑与删除：带 "ware" 进入为编辑
 */
public class WareHouseAddEditActivity extends BaseActivity {

    @Bind(R.id.edit_text_name)
    EditText etName;
    @Bind(R.id.edit_text_remark)
    EditText etRemark;
    @Bind(R.id.btn_delete)
    Button btnDelete;

    WareList.Ware mWare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_ware_house_add_edit);
        setTitle("新增仓库");
        mWare = (WareList.Ware) getIntent().getSerializableExtra("ware");
        if (mWare != null) {
            etName.setText(mWare.getWarehouseName());
            etRemark.setText(mWare.getRemark());
            btnDelete.setVisibility(View.VISIBLE);
            setTitle("仓库编辑");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_yes) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 新增或编辑
     */
    private void save() {
        if (TextUtils.isEmpty(etName.getEditableText().toString())) {
            ToastUtil.toast("请输入名称");
        } else {
            Map<String, String> postParams = new HashMap<>();
            postParams.put("warehouseName", etName.getEditableText().toString());
            postParams.put("remark", etRemark.getEditableText().toString());
            String url = "/mobile/scm/warehouse!doAdd.do";
            if (mWare != null) {
                postParams.put("warehouseId", mWare.getWarehouseId() + "");
                url = "/mobile/scm/warehouse!doEdit.do";
            }
            ProgressDialogUtil.show(this, "正在提交");
            NetManager.getInstance().request(postParams, url, 2, String.class, new ResponseListener<String>() {
                @Override
                public void success(BaseData<String> requestData) {
                    ToastUtil.toast(requestData.getReturnMsg());
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.btn_delete)
    void used() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("warehouseId", mWare.getWarehouseId() + "");
        ProgressDialogUtil.show(this, "正在查询");
        NetManager.getInstance().request(postParams, "/mobile/scm/warehouse!used.do", 2, JsonObject.class,
                new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        delete(requestData.getT().get("used").getAsString());
                    }
                });
    }

    private void delete(String used) {
        DialogUtil.show(this, "提示", "0".equals(used) ? "该仓库没有被使用过。确认要删除？删除后不可恢复！" :
                        "该仓库已经被使用过，确定要删除吗?\n以后可以从回收站中恢复。",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> postParams = new HashMap<>();
                        postParams.put("warehouseId", mWare.getWarehouseId() + "");
                        ProgressDialogUtil.show(WareHouseAddEditActivity.this, "正在删除");
                        NetManager.getInstance().request(postParams, "/mobile/scm/warehouse!delete.do", 2, String.class,
                                new ResponseListener<String>() {
                                    @Override
                                    public void success(BaseData<String> requestData) {
                                        ToastUtil.toast(requestData.getReturnMsg());
                                        setResult(RESULT_OK, new Intent());
                                        finish();
                                    }
                                });
                    }
                });
    }
}
