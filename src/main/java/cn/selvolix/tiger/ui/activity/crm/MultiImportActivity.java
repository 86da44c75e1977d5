/*
 * Lets the user pick phone contacts and import them in one request, either as staff or as
 * customers of the type given in the "type" extra. onCreate starts GetContactTask, whose
 * background step getContact fills list with one name/tel map per contact. Its onPostExecute then
 * hands list to MultiImportAdapter and wires the A–Z index bar. setNum keeps the running count num
 * and the confirm menu item in step with check changes, and doAdd posts every map flagged
 * "isChecked"="1" to the server.
 */
package cn.selvolix.tiger.ui.activity.crm;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.adapter.MultiImportAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.AssortView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 通讯录联系人批量导入（客户、供应商、员工）
 */
public class MultiImportActivity extends BaseActivity {

    private ExpandableListView mListView;

    private AssortView assortView;

    private TextView pbLetterNotice;

    private MultiImportAdapter adapter;

    /**
     * Count of checked contacts; it is never recomputed from list, so it is only right if every
     * check change goes through setNum, and doAdd sends it as rowNum.
     */
    private int num = 0;

    private ArrayList<Map<String, String>> list;

    private String partyType;

    private static final String SCHEME = "package";
    /**
     * Moves num by one per check toggle and shows it in the confirm title, e.g. two checks give
     * "确认(2)"; the item is enabled once num is positive. It reads menu, so onCreateOptionsMenu
     * must have run first.
     */
    public void setNum(boolean isChecked) {
        if (isChecked) {
            num++;
        } else {
            num--;
        }
        if (num > 0) {
            menu.findItem(R.id.action_commit).setTitle("确认(" + num + ")");
            menu.findItem(R.id.action_commit).setEnabled(true);
        } else {
            menu.findItem(R.id.action_commit).setTitle("确认");
        }
    }
    /**
     * Kept from onCreateOptionsMenu so setNum can retitle the confirm item later.
     */
    Menu menu;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_multi_import, menu);
        this.menu = menu;
        // Confirm starts disabled until setNum sees at least one check.
        menu.findItem(R.id.action_commit).setEnabled(false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // 通讯录多导入
        if (id == R.id.action_commit) {
            doAdd();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_multi_import);
        // "staff" selects the staff import path in doAdd; any other value is sent to the server as
        // customerType.
        partyType = getIntent().getStringExtra("type");
        mListView = (ExpandableListView) findViewById(R.id.list);
        assortView = (AssortView) findViewById(R.id.assort);// 右侧的A~Z索引Bar
        pbLetterNotice = (TextView) findViewById(R.id.pb_letter_notice);
        // Contacts are read off the main thread; the views only use list after onPostExecute.
        new GetContactTask().execute("");// 开启线程查询通讯录

    }

    /**
     * Runs on the AsyncTask thread and rebuilds list: for each contact id it queries that
     * contact's data rows and keeps the name and a phone number. A contact with several phone rows
     * keeps the last one read, because each phone_v2 row overwrites "tel"; contacts without a name
     * row are dropped.
     */
    private void getContact() {
        // 读取通讯录的全部联系人
        Uri uri = Uri.parse("content://com.android.contacts/contacts");
        ContentResolver resolver = this.getContentResolver();
        // 得到 contacts表的_id
        Cursor cursor = resolver.query(uri, new String[]{"_id"}, null, null, null);
        // Created before the query, so list is empty rather than null when the contacts cursor is
        // null, which onPostExecute treats as the no-permission case.
        list = new ArrayList<Map<String, String>>();
        if (cursor != null) {
            // 游标从头开始
            while (cursor.moveToNext()) {
                // 得到联系人的ID，取得联系人ContactsContract.Contacts._ID
                int contractID = cursor.getInt(0);
                // 将游标指向联系人全部的记录上
                uri = Uri.parse("content://com.android.contacts/contacts/" + contractID + "/data");
                // 得到手机号码
                Cursor cursor1 = resolver.query(uri, new String[]{"mimetype", "data1", "data2"}, null, null, null);
                Map<String, String> map = new HashMap<String, String>();
                // A null data cursor ends the whole scan, leaving list with the contacts gathered
                // so far.
                if (cursor1 == null)
                    return;
                while (cursor1.moveToNext()) {
                    // 取得联系人的数据
                    String data1 = cursor1.getString(cursor1.getColumnIndex("data1"));
                    // 获得MIMETYPE
                    String mimeType = cursor1.getString(cursor1.getColumnIndex("mimetype"));
                    // 姓名
                    if ("vnd.android.cursor.item/name".equals(mimeType)) {
                        map.put("name", data1);
                    } else if ("vnd.android.cursor.item/email_v2".equals(mimeType)) {
                        // 邮件不导入
                    } else if ("vnd.android.cursor.item/phone_v2".equals(mimeType)) {
                        // 电话
                        map.put("tel", data1);
                    }
                }
                if (map.get("name") != null)
                    list.add(map);
                cursor1.close();
            }
            cursor.close();
        }
    }

    /**
     * 提交选中的通讯录
     */
    void doAdd() {
        // Nothing to send; the toast asks the user to check contacts.
        if (num == 0) {
            ToastUtil.toast("请勾选联系人");
            return;
        }
        Map<String, String> postParams = new HashMap<>();
        // rowNum is the checked count and should equal the number of numbered name/mobile pairs
        // the loops below add.
        postParams.put("rowNum", num + "");
        String uriPath;
        if ("staff".equals(partyType)) {
            uriPath = "/mobile/setting/staff!import.do";
            // i walks all of list while j numbers only checked entries from 1: with three contacts
            // where the first and third are checked, entries 0 and 2 become staffName1/mobile1 and
            // staffName2/mobile2.
            for (int i = 1, j = 1, len = list.size(); i <= len; i++) {
                Map<String, String> map = list.get(i - 1);
                if (map.containsKey("isChecked") && "1".equals(map.get("isChecked"))) {
                    postParams.put("staffName" + j, map.get("name"));
                    postParams.put("mobile" + j, map.get("tel"));
                    j++;
                }
            }
        } else {
            postParams.put("customerType", partyType);
            uriPath = "/mobile/crm/customer!import.do";
            // Same numbering as the staff loop, but with customerName keys and the customerType
            // sent above.
            for (int i = 1, j = 1, len = list.size(); i <= len; i++) {
                Map<String, String> map = list.get(i - 1);
                if (map.containsKey("isChecked") && "1".equals(map.get("isChecked"))) {
                    postParams.put("customerName" + j, map.get("name"));
                    postParams.put("mobile" + j, map.get("tel"));
                    j++;
                }
            }
        }
        ProgressDialogUtil.show(this, "正在导入");
        // On success the server's "tip" text is shown in a dialog that can't be dismissed by back;
        // its button returns RESULT_OK to the caller and closes this screen.
        NetManager.getInstance().requestOperate(postParams, uriPath,
                2, "Payee", JsonObject.class, new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MultiImportActivity.this);
                        builder.setMessage(requestData.getT().get("tip").getAsString()).setTitle("导入").setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        MultiImportActivity.this.setResult(RESULT_OK);
                                        MultiImportActivity.this.finish();
                                    }
                                });
                        builder.create().show();
                    }
                });
    }

    /**
     * Reads contacts in doInBackground and builds the list UI in onPostExecute; the string
     * parameter is only passed through as the result.
     */
    private class GetContactTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            getContact();
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            // The adapter is made here, not in onCreate, because list only exists after getContact
            // has finished.
            adapter = new MultiImportAdapter(MultiImportActivity.this, list);
            mListView.setAdapter(adapter);
            int len = adapter.getGroupCount();
            // Every letter group is expanded so all contacts show without tapping headers.
            for (int i = 0; i < len; i++)
                mListView.expandGroup(i);
            assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {

                public void onTouchAssortListener(String str) {
                    // indexOfKey gives -1 when no contact falls under the touched letter; then the
                    // list doesn't scroll, but the letter still pops up.
                    int index = adapter.getAssort().getHashList().indexOfKey(str);
                    if (index != -1)
                        mListView.setSelectedGroup(index);
                    pbLetterNotice.setVisibility(View.VISIBLE);
                    pbLetterNotice.setText(str);
                }

                public void onTouchAssortUP() {
                    pbLetterNotice.setVisibility(View.GONE);
                }
            });
            // An empty list is taken to mean contacts access was refused, so the dialog offers to
            // open this app's system details page, built from the "package" scheme and this
            // package name.
            if(list.size() == 0) {
                DialogUtil.show(MultiImportActivity.this, "系统提示", "进入设置后打开授权，就可以批量导入啦", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts(SCHEME, getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
