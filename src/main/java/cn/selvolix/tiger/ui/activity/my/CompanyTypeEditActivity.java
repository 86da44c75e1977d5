/*
 * Lets the user change the company's industry type. onCreate shows the current value from the
 * "type" extra. A tap on the type row opens a list dialog of Constants.COMPANY_TYPE that writes
 * the chosen entry into tvType. The yes menu item runs doEdit, which posts that text as industry
 * to the profile edit endpoint; on success the activity sets RESULT_OK and finishes.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

public class CompanyTypeEditActivity extends BaseActivity {

    @Bind(R.id.text_view_type)
    TextView tvType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_company_type_edit);
        // A missing or empty extra shows an empty field, which doEdit later rejects.
        tvType.setText(TextUtils.isEmpty(getIntent().getStringExtra("type")) ? "" : getIntent().getStringExtra("type"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_yes) {
            doEdit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.layout_type)
    void pickType() {
        new AlertDialog.Builder(this)
                .setTitle("行业类型")
                .setItems(Constants.COMPANY_TYPE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, so it maps directly into the same array
                        // passed to setItems.
                        tvType.setText(Constants.COMPANY_TYPE[which]);
                    }
                })
                .show();
    }

    private void doEdit() {
        // Nothing is sent until a type is chosen; the check is on the displayed text, so a value
        // that came from the extra also counts.
        if (tvType.getText().toString().equals("")) {
            ToastUtil.toast("请选择行业类型");
        } else {
            ProgressDialogUtil.show(this, "正在修改");
            Map<String, String> postParams = new HashMap<>();
            postParams.put("industry", tvType.getText().toString());
            NetManager.getInstance().request(postParams, "/mobile/my/profile!doEdit.do", 1, String.class,
                    new ResponseListener<String>() {
                        @Override
                        public void success(BaseData<String> requestData) {
                            super.success(requestData);
                            // RESULT_OK tells the caller the edit went through before the screen
                            // closes.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }
}
