/*
 * Lets the user create a new customer or vendor, or edit or delete an existing one, through a form
 * backed by server calls. The mode depends on the "customer" intent extra: when it is present the
 * form is prefilled and the save action posts an edit; when it is absent the save action posts an
 * add using the "customerType" extra. Choosing a group and bulk importing from contacts are done
 * in child activities whose results come back through onActivityResult. Deleting is a chain of
 * steps: a usage query, then a confirmation dialog whose text depends on the answer, then the
 * delete request. Each successful write sets RESULT_OK and finishes, so the caller can refresh.
 */
package cn.selvolix.tiger.ui.activity.crm;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import cn.selvolix.tiger.bean.CustomerList;
import cn.selvolix.tiger.bean.GroupListBean;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.SnackbarUtils;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.global.CustomerGroupListActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class CustomerAddEditActivity extends BaseActivity {
    @Bind(R.id.edit_text_name)
    EditText etName;
    @Bind(R.id.edit_text_tel)
    EditText etTel;
    @Bind(R.id.edit_text_remark)
    EditText etRemark;
    @Bind(R.id.btn_delete)
    Button btnDelete;
    @Bind(R.id.btn_multi_import)
    Button btnMultiImport;
    @Bind(R.id.edit_text_company_name)
    EditText etCompanyName;

    @Bind(R.id.ll_layout)
    View mLayout;

    //所属分组
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;

    //客户分组
    private GroupListBean.ListEntity mEntity;

    /**
     * Non-null only in edit mode; onOptionsItemSelected, used() and delete() rely on it to choose
     * edit and to supply the party id.
     */
    CustomerList.Customer mCustomer;
    /**
     * Sent as the type in add() and forwarded to MultiImportActivity; doEdit() uses the customer's
     * own party type instead.
     */
    String customerType;

    /**
     * Passed to requestPermissions with request code 0, which onRequestPermissionsResult checks
     * before starting the import.
     */
    private static String[] permissionArr = {
            Manifest.permission.READ_CONTACTS
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_customer_add);

        customerType = getIntent().getStringExtra("customerType");
        mCustomer = (CustomerList.Customer) getIntent().getSerializableExtra("customer");
        // A passed customer switches the screen to edit mode: fields are prefilled, delete is
        // shown and bulk import is hidden, since import only applies to new entries.
        if (mCustomer != null) {
            etName.setText(mCustomer.getPartyName());
            etRemark.setText(mCustomer.getRemark());
            etTel.setText(mCustomer.getMobile());
            etCompanyName.setText(mCustomer.getCompanyName());
            btnDelete.setVisibility(View.VISIBLE);
            // An empty group name leaves the layout's default label in place rather than blanking
            // it.
            if (!TextUtils.isEmpty(mCustomer.getGroupName())) {
                tvGroupName.setText(mCustomer.getGroupName());
            }
            btnMultiImport.setVisibility(View.GONE);

            if (mCustomer.getPartyType().equals("customer")) {
                setTitle("客户修改");
            } else if (mCustomer.getPartyType().equals("vendor")) {
                setTitle("供应商修改");
            }
        } else {
            // In add mode the title comes from the "customerType" extra; a value other than
            // "customer" or "vendor" leaves the title unset.
            if (customerType.equals("customer")) {
                setTitle("客户新增");
            } else if (customerType.equals("vendor")) {
                setTitle("供应商新增");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The same menu action saves in both modes, and mCustomer decides whether an edit or an
        // add is posted.
        if (item.getItemId() == R.id.action_yes) {
            if (mCustomer != null) {
                doEdit();
            } else {
                add();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the bulk import started by mutilImports(); once it succeeds,
                // this screen finishes with RESULT_OK as well.
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 2:
                    // Request code 2 is group selection. A result with no entity stands for the
                    // default group, so an empty ListEntity is stored and mEntity stays non-null,
                    // which makes add() and doEdit() prefer it over the customer's saved group.
                    if (data.getSerializableExtra(Constants.INTENT_FLAG) == null) {
                        mEntity = new GroupListBean.ListEntity();
                        tvGroupName.setText("默认分组");
                    } else {
                        mEntity = (GroupListBean.ListEntity) data.getSerializableExtra(Constants.INTENT_FLAG);
                        tvGroupName.setText(mEntity.groupName);
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.layout_grouping)
    void selectGruop() {
        Intent intent = new Intent(this, CustomerGroupListActivity.class);
        // The flag puts the group list into picking mode; the picked entity comes back under
        // Constants.INTENT_FLAG in the request-code-2 branch.
        intent.putExtra("is_select_group", true);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.btn_delete)
    void used() {
        Map<String, String> postParams = new HashMap<>();
        // Concatenating with "" turns the party id into a string, because every post parameter is
        // a String.
        postParams.put("customerId", mCustomer.getPartyId() + "");
        ProgressDialogUtil.show(this, "正在查询");
        NetManager.getInstance().request(postParams, "/mobile/crm/customer!used.do", 2, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> requestData) {
                // The server's "used" field is read as a string and passed on; delete() only
                // checks whether it equals "0".
                delete(requestData.getT().get("used").getAsString());
            }
        });
    }

    @OnClick(R.id.btn_multi_import)
    void multiImport() {
        // Starts the import right away when READ_CONTACTS is already granted; otherwise it asks
        // first, and the import continues from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestReadContactPermission();
        } else {
            mutilImports();
        }
    }

    private void requestReadContactPermission() {
        // When Android reports that a rationale should be shown, a snackbar explains the need, and
        // the permission is only requested after its OK action is tapped.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_CONTACTS)) {
            SnackbarUtils.showAction(mLayout, R.string.desc_for_contacts,
                    R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(CustomerAddEditActivity.this,
                                    permissionArr, 0);
                        }
                    });
        } else {
            ActivityCompat.requestPermissions(this, permissionArr, 0);
        }
    }

    private void mutilImports() {
        Intent intent = new Intent(this, MultiImportActivity.class);
        // The import screen gets the same type as a manual add, so imported entries match the
        // screen's customer or vendor mode.
        intent.putExtra("type", customerType);
        startActivityForResult(intent, 1);
    }

    private void add() {
        // A blank name stops the add with a toast, and no request is sent.
        if (TextUtils.isEmpty(etName.getEditableText().toString())) {
            ToastUtil.toast("请输入名称");
        } else {
            //手机前3位开头
            Pattern pattern = Pattern.compile("^1[3|4|5|7|8][0-9]\\d{8}$");
            String phoneNum = etTel.getEditableText().toString();
            // An empty mobile number is allowed. A non-empty one must be 11 characters: 1, then
            // one character from the bracketed set, then nine digits. For example, 13812345678
            // passes, while 12345678901 fails at its second character.
            if (!TextUtils.isEmpty(phoneNum)) {
                if (!pattern.matcher(phoneNum).matches()) {
                    ToastUtil.toast("手机号码格式不正确,请输入正确格式");
                    return;
                }
            }

            Map<String, String> postParams = new HashMap<>();
            // The progress dialog is shown only after every validation return, so a rejected form
            // never leaves a dialog open.
            ProgressDialogUtil.show(this, "正在提交");
            postParams.put("customerName", etName.getEditableText().toString());
            postParams.put("mobile", etTel.getEditableText().toString());
            postParams.put("customerType", customerType);
            postParams.put("companyName", etCompanyName.getEditableText().toString());
            // The group id is taken from a freshly picked group first, then from the customer
            // being edited, and otherwise sent as an empty string. A null id is also sent as an
            // empty string.
            if (mEntity != null) {
                postParams.put("customerGroupId", mEntity.customerGroupId == null ? "" : mEntity.customerGroupId);
            } else if (mCustomer != null) {
                postParams.put("customerGroupId", mCustomer.getCustomerGroupId() == null ? "" : mCustomer.getCustomerGroupId());
            } else {
                postParams.put("customerGroupId", "");
            }
            postParams.put("remark", etRemark.getText().toString());
            // The server's system message is shown as a toast before the screen closes with
            // RESULT_OK.
            NetManager.getInstance().requestOperate(postParams, "/mobile/crm/customer!doAdd.do", 2, "Payee", String.class, new ResponseListener<String>() {
                @Override
                public void success(BaseData<String> requestData) {
                    ToastUtil.toast(requestData.getSystemMsg());
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    private void doEdit() {
        // Unlike add(), only the name is validated here; the mobile number is sent without a
        // pattern check.
        if (TextUtils.isEmpty(etName.getEditableText().toString())) {
            ToastUtil.toast("请输入名称。");
        } else {
            Map<String, String> postParams = new HashMap<>();
            postParams.put("customerName", etName.getEditableText().toString());
            postParams.put("mobile", etTel.getEditableText().toString());
            // An edit keeps the record's own party type instead of the screen's customerType
            // extra.
            postParams.put("customerType", mCustomer.getPartyType());
            postParams.put("remark", etRemark.getText().toString());
            postParams.put("customerId", mCustomer.getPartyId() + "");
            postParams.put("companyName", etCompanyName.getEditableText().toString());

            if (mEntity != null) {
                postParams.put("customerGroupId", mEntity.customerGroupId == null ? "" : mEntity.customerGroupId);
            } else if (mCustomer != null) {
                postParams.put("customerGroupId", mCustomer.getCustomerGroupId() == null ? "" : mCustomer.getCustomerGroupId());
            } else {
                postParams.put("customerGroupId", "");
            }

            ProgressDialogUtil.show(this, "正在提交");
            NetManager.getInstance().requestOperate(postParams, "/mobile/crm/customer!doEdit.do", 2, "Payee", String.class, new ResponseListener<String>() {
                @Override
                public void success(BaseData<String> requestData) {
                    // Unlike the add and delete handlers, this one first runs the listener's base
                    // success handling and then closes the screen with an empty result intent.
                    super.success(requestData);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

            });
        }
    }

    private void delete(String used) {
        // A "0" answer gets the lighter warning. Any other value, including an unexpected one,
        // gets the warning that the customer has been used and cannot be restored.
        DialogUtil.show(this, "提示", used.equals("0") ? "该客户没有被使用过。确认要删除？删除后不可恢复！" : "该客户已经被使用过，确定要删除吗?\n以后不可以从回收站中恢复。该项目相关账目受影响。", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only when the dialog's confirm button is used, so cancelling sends no
                // delete request.
                Map<String, String> postParams = new HashMap<>();
                postParams.put("customerId", mCustomer.getPartyId() + "");
                ProgressDialogUtil.show(CustomerAddEditActivity.this, "正在删除");
                NetManager.getInstance().requestOperate(postParams, "/mobile/crm/customer!delete.do", 2, "Payee", JsonObject.class, new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 0 is the contacts request from requestReadContactPermission. The length check
        // covers an interrupted request, which Android reports with empty arrays; that case falls
        // through to the failure snackbar.
        if (requestCode == 0) {
            // Request for contacts permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mutilImports();
            } else {
                SnackbarUtils.show(mLayout, R.string.desc_for_contacts_failed);
            }
        } else {
            // Other request codes are passed to the base activity unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
