/*
 * Adds a new staff member, or edits or deletes an existing one, depending on whether the launching
 * Intent carries a serialized Staff under "staff". With a staff, the form is prefilled, delete is
 * shown and bulk import is hidden, and the menu's confirm action posts to the edit endpoint;
 * without one it posts to the add endpoint. Deleting first asks the server whether the staff is in
 * use and picks the confirmation text from that answer before posting the delete. Each successful
 * add, edit or delete, and a successful return from the bulk import screen, ends with RESULT_OK
 * and finish.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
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
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.PermissionHelper;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.SnackbarUtils;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.crm.MultiImportActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class StaffAddEditActivity extends BaseActivity {

    @Bind(R.id.edit_text_name)
    EditText etName;

    @Bind(R.id.edit_text_email)
    EditText etEmail;

    @Bind(R.id.edit_text_tel)
    EditText etTel;

    @Bind(R.id.edit_text_remark)
    EditText etRemark;

    @Bind(R.id.btn_delete)
    Button btnDelete;

    @Bind(R.id.btn_multi_import)
    Button btnMultiImport;

    @Bind(R.id.ll_layout)
    View mLayout;
    /**
     * Handles the READ_CONTACTS request made by multiImport, and onRequestPermissionsResult passes
     * the system's answer back to it. It is built in onCreate, so it exists before any button can
     * be clicked.
     */
    private PermissionHelper mPermissionHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are read right below, so they must be in place once setContent returns.
        setContent(R.layout.activity_staff_add);

        // A null extra means add mode; a non-null Staff switches the later choices, the menu
        // action and the delete button, to edit mode.
        mPayee = (StaffList.Staff) getIntent().getSerializableExtra("staff");

        mPermissionHelper = new PermissionHelper(this);

        if (mPayee != null) {
            etName.setText(mPayee.getPartyName());
            etEmail.setText(mPayee.getEmail());
            etTel.setText(mPayee.getMobile());
            etRemark.setText(mPayee.getRemark());
            // In edit mode the delete button is shown and bulk import hidden; in add mode both
            // keep the visibility the layout declares.
            btnDelete.setVisibility(View.VISIBLE);
            btnMultiImport.setVisibility(View.GONE);
            setTitle("修改职员");
        }
    }

    /**
     * The staff being edited, or null when adding; its party id identifies the record in the edit,
     * usage and delete requests.
     */
    StaffList.Staff mPayee;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The single confirm item dispatches on mPayee: non-null goes to doEdit, null goes to add,
        // and returning true marks the item as handled.
        if (item.getItemId() == R.id.action_yes) {

            if (mPayee != null) {
                doEdit();
            } else {
                add();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the bulk import screen started by mutilImports. When it returns OK,
        // this screen also reports OK to its own caller and closes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_delete)
    void used() {
        // Asks the server whether this staff is in use before deleting, and hands the reply's
        // "used" field to delete, which picks the warning text. It reads mPayee, which onCreate
        // sets only in edit mode, the same mode in which onCreate shows this button.
        Map<String, String> postParams = new HashMap<>();
        // Appending an empty string turns the id into its string form, because the parameter map
        // holds only strings.
        postParams.put("staffId", mPayee.getPartyId() + "");
        ProgressDialogUtil.show(this, "正在查询");
        NetManager.getInstance().request(postParams, "/mobile/setting/staff!used.do", 2, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> requestData) {
                JsonObject job = requestData.getT();
                delete(job.get("used").getAsString());
            }
        });
    }

    @OnClick(R.id.btn_multi_import)
    void multiImport() {
        // Bulk import reads the phone contacts, so READ_CONTACTS is requested through
        // mPermissionHelper with the given rationale. Only on grant does mutilImports open the
        // import screen; a denial does nothing.
        mPermissionHelper.requestPermissions(getResources().getString(R.string.desc_for_contacts),
                new PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permission) {
                        mutilImports();
                    }

                    @Override
                    public void doAfterDenied(String... permission) {

                    }
                }, Manifest.permission.READ_CONTACTS);
    }

    private static String[] permissionArr = {Manifest.permission.READ_CONTACTS};

    private void requestReadContactPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_CONTACTS)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // Display a SnackBar with a button to request the missing permission.
            SnackbarUtils.showAction(mLayout, R.string.desc_for_contacts, Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(StaffAddEditActivity.this,
                            permissionArr,
                            0);
                }
            });

        } else {

            // Contact permissions have not been granted yet. Request them directly.
            ActivityCompat.requestPermissions(this, permissionArr, 0);
        }
    }

    private void mutilImports() {
        // Opens the import screen with type "staff" under request code 1, which is the code
        // onActivityResult watches for.
        Intent i = new Intent(this, MultiImportActivity.class);
        i.putExtra("type", "staff");
        startActivityForResult(i, 1);
    }

    private void add() {
        // Only the name is required. An empty name shows a toast and sends nothing, while phone,
        // email and remark are sent as typed, possibly empty.
        if (TextUtils.isEmpty(etName.getEditableText().toString())) {
            ToastUtil.toast("请输入名称");
        } else {
            Map<String, String> postParams = new HashMap<>();
            ProgressDialogUtil.show(this, "正在提交");
            postParams.put("staffName", etName.getEditableText().toString());
            postParams.put("mobile", etTel.getEditableText().toString());
            postParams.put("email", etEmail.getEditableText().toString());
            postParams.put("remark", etRemark.getText().toString());
            // On success the server's message is shown and the screen closes with RESULT_OK.
            NetManager.getInstance().requestOperate(postParams, "/mobile/setting/staff!doAdd.do", 2,
                    "Payee", String.class, new ResponseListener<String>() {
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

        // Same check as add. The request also carries staffId to name the record being changed.
        if (TextUtils.isEmpty(etName.getEditableText().toString())) {
            ToastUtil.toast("请输入名称。");
        } else {
            Map<String, String> postParams = new HashMap<>();
            postParams.put("staffName", etName.getEditableText().toString());
            postParams.put("mobile", etTel.getEditableText().toString());
            postParams.put("email", etEmail.getEditableText().toString());
            postParams.put("remark", etRemark.getText().toString());
            postParams.put("staffId", mPayee.getPartyId() + "");

            ProgressDialogUtil.show(this, "正在提交");
            NetManager.getInstance().requestOperate(postParams, "/mobile/setting/staff!doEdit.do", 2,
                    "Payee", String.class, new ResponseListener<String>() {
                        @Override
                        public void success(BaseData<String> requestData) {
                            // Unlike add, this success path defers to the listener's default
                            // handling instead of toasting the message itself, then closes with
                            // RESULT_OK.
                            super.success(requestData);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }
    }

    private void delete(final String used) {
        // A used value of "0" gets the warning that removal is permanent. Any other value gets the
        // warning that the staff was used and can later be restored from the recycle bin. The
        // delete request is sent only from the dialog's click listener.
        DialogUtil.show(this, "提示", used.equals("0") ? "该职员没有被使用过。确认要删除？删除后不可恢复！" : "该职员已经被使用过，确定要删除吗?\n以后可以从回收站中恢复。该项目相关账目不受影响。",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> postParams = new HashMap<>();
                        postParams.put("staffId", mPayee.getPartyId() + "");
                        ProgressDialogUtil.show(StaffAddEditActivity.this, "正在删除");
                        NetManager.getInstance().requestOperate(postParams, "/mobile/setting/staff!delete.do", 2,
                                "Payee", JsonObject.class, new ResponseListener<JsonObject>() {
                                    @Override
                                    public void success(BaseData<JsonObject> requestData) {
                                        // The reply's return message is toasted before the screen
                                        // closes with RESULT_OK.
                                        String returnMag = requestData.getReturnMsg();
                                        ToastUtil.toast(returnMag);

                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Every permission answer for this screen goes to the helper, including the answer to the
        // READ_CONTACTS request made by multiImport.
        mPermissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
