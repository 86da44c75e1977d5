package cn.selvolix.tiger.ui.activity.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.SubjectList;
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
 * 收入/支出类别的新增与编辑。新增收到 "subjectCate"("3" 收入, "4" 支出)；编辑收到 "category"，
 * 子类别另带上级名称 "pName"。
 */
public class CategoryAddEditActivity extends BaseActivity {

    @Bind(R.id.edit_text_name)
    EditText etName;
    @Bind(R.id.edit_text_remark)
    EditText etRemark;
    @Bind(R.id.text_view_parent)
    TextView tvParent;
    @Bind(R.id.btn_delete)
    Button btnDelete;

    SubjectList.Subject mCategory;
    String subjectCate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_category_add_edit);

        subjectCate = getIntent().getStringExtra("subjectCate");
        mCategory = (SubjectList.Subject) getIntent().getSerializableExtra("category");
        String pName = getIntent().getStringExtra("pName");
        if (pName != null) {
            tvParent.setText("上级类别：" + pName);
            tvParent.setVisibility(View.VISIBLE);
        }
        if (mCategory != null) {
            subjectCate = mCategory.getSubjectCate();
            etName.setText(mCategory.getSubjectName());
            etRemark.setText(mCategory.getRemark());
            btnDelete.setVisibility(View.VISIBLE);
        }
        if ("3".equals(subjectCate)) {
            setTitle(mCategory != null ? "编辑收入类别" : "新增收入类别");
        } else {
            setTitle(mCategory != null ? "编辑支出类别" : "新增支出类别");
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

    private void save() {
        if (TextUtils.isEmpty(etName.getEditableText().toString())) {
            ToastUtil.toast("请输入名称。");
            return;
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("subjectName", etName.getEditableText().toString());
        postParams.put("remark", etRemark.getEditableText().toString());
        String url;
        if (mCategory != null) {
            postParams.put("subjectId", mCategory.getSubjectId() + "");
            url = "/mobile/setting/category!doEdit.do";
        } else {
            postParams.put("subjectCate", subjectCate);
            url = "/mobile/setting/category!doAdd.do";
        }
        ProgressDialogUtil.show(this, "正在提交");
        NetManager.getInstance().requestOperate(postParams, url, 2, "Subject", String.class,
                new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        super.success(requestData);
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                });
    }

    @OnClick(R.id.btn_delete)
    void used() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("oid", mCategory.getSubjectId() + "");
        ProgressDialogUtil.show(this, "正在查询");
        NetManager.getInstance().request(postParams, "/mobile/setting/category!used.do", 2, JsonObject.class,
                new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        delete(requestData.getT().get("used").getAsString());
                    }
                });
    }

    private void delete(String status) {
        DialogUtil.show(this, "提示",
                status.equals("0") ? "该类别没有被使用过。确认要删除？删除后不可恢复！" :
                        "该类别已经被使用过，确定要删除吗?\n" + "以后可以从回收站中恢复。该类别相关账目不受影响。",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> postParams = new HashMap<>();
                        postParams.put("oid", mCategory.getSubjectId() + "");
                        ProgressDialogUtil.show(CategoryAddEditActivity.this, "正在删除");
                        NetManager.getInstance().requestOperate(postParams, "/mobile/setting/category!delete.do",
                                2, "Subject", JsonObject.class, new ResponseListener<JsonObject>() {
                                    @Override
                                    public void success(BaseData<JsonObject> requestData) {
                                        ToastUtil.toast(requestData.getReturnMsg());
                                        setResult(RESULT_OK, new Intent());
                                        finish();
                                    }
                                });
                    }
                });
    }
}
