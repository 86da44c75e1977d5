/*
 * Form for adding a new branch or for editing or deleting an existing one, chosen by whether a
 * Branch arrived as the "branch" extra. The confirm menu item sends either an add or an edit
 * request; on success the screen returns RESULT_OK and finishes. Deleting takes two requests in
 * order. First used() asks the server whether the branch is in use; then delete() shows a confirm
 * dialog whose wording depends on that answer and whose button posts the delete.
 */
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

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class BranchAddEditActivity extends BaseActivity {

    @Bind(R.id.edit_text_name)
    EditText etName;
    @Bind(R.id.edit_text_remark)
    EditText etRemark;
    @Bind(R.id.btn_delete)
    Button btnDelete;

    /**
     * Non-null means edit mode; it also supplies the branchId sent by the edit, the usage check
     * and the delete.
     */
    BranchList.Branch mBranch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_branch_add_edit);

        mBranch = (BranchList.Branch) getIntent().getSerializableExtra("branch");
        // Without the extra, the form stays blank, with the layout's default title and
        // delete-button state.
        if (mBranch != null) {
            etName.setText(mBranch.getBranchName());
            etRemark.setText(mBranch.getRemark());
            btnDelete.setVisibility(View.VISIBLE);
            setTitle("部门编辑");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The confirm item is consumed by returning true; any other item goes to the base handler.
        if (item.getItemId() == R.id.action_yes) {
            if (mBranch != null) {
                doEdit();
            } else {
                add();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * 添加
     */
    private void add() {
        // TextUtils.isEmpty only rejects an empty name; a name made of spaces passes.
        if (TextUtils.isEmpty(etName.getEditableText().toString())) {
            ToastUtil.toast("请输入名称。");
        } else {
            Map<String, String> postParams = new HashMap<>();

            postParams.put("branchName", etName.getEditableText().toString());
            postParams.put("remark", etRemark.getEditableText().toString());

            ProgressDialogUtil.show(this, "正在提交");

            NetManager.getInstance().requestOperate(postParams, "/mobile/setting/branch!doAdd.do",
                    2, "Branch", String.class,
                    new ResponseListener<String>() {
                        @Override
                        public void success(BaseData<String> requestData) {
                            super.success(requestData);

                            Intent intent = new Intent();
                            // The empty Intent carries no data back; only the result code tells
                            // the caller the save succeeded.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }

    }

    /**
     * 编辑
     */
    private void doEdit() {
        if (TextUtils.isEmpty(etName.getEditableText().toString())) {
            ToastUtil.toast("请输入名称。");
        } else {
            Map<String, String> postParams = new HashMap<>();

            postParams.put("branchName", etName.getEditableText().toString());
            postParams.put("remark", etRemark.getEditableText().toString());
            // branchId is turned into text by concatenating an empty string, because the params
            // map holds only strings.
            postParams.put("branchId", mBranch.getBranchId() + "");
            ProgressDialogUtil.show(this, "正在提交");
            NetManager.getInstance().requestOperate(postParams, "/mobile/setting/branch!doEdit.do",
                    2, "Branch", String.class,
                    new ResponseListener<String>() {
                        @Override
                        public void success(BaseData<String> requestData) {
                            super.success(requestData);

                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }
    }

    @OnClick(R.id.btn_delete)
    //点击删除
        void used() {
        Map<String, String> postParams = new HashMap<>();

        // onCreate shows this button in edit mode, where mBranch is set; its id is sent as "oid".
        postParams.put("oid", mBranch.getBranchId() + "");
        ProgressDialogUtil.show(this, "正在查询");
        NetManager.getInstance().request(postParams, "/mobile/setting/branch!used.do",
                2, JsonObject.class,
                new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        // The reply's "used" member is read as a string and passed on, e.g. "0"
                        // for a branch that was never used.
                        delete(requestData.getT().get("used").getAsString());
                    }
                });
    }

    // 删除提示
    private void delete(String status) {
        // Status "0" warns that the deletion cannot be undone. Any other value says the branch was
        // used, can be restored from the recycle bin, and its accounts stay untouched.
        DialogUtil.show(this, "提示",
                status.equals("0") ? "该部门没有被使用过。确认要删除？删除后不可恢复！" :
                        "该部门已经被使用过，确定要删除吗?\n" + "以后可以从回收站中恢复。该部门相关账目不受影响。",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request is built only when this dialog listener fires, so
                        // nothing is removed before the user answers the prompt.
                        Map<String, String> postParams = new HashMap<>();

                        postParams.put("oid", mBranch.getBranchId() + "");
                        ProgressDialogUtil.show(BranchAddEditActivity.this, "正在删除");
                        NetManager.getInstance().requestOperate(postParams, "/mobile/setting/branch!delete.do",
                                2, "Branch",
                                JsonObject.class, new ResponseListener<JsonObject>() {
                                    @Override
                                    public void success(BaseData<JsonObject> requestData) {

                                        // The server's return message is toasted before the screen
                                        // closes with RESULT_OK.
                                        ToastUtil.toast(requestData.getReturnMsg());

                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                    }
                });

    }
}
