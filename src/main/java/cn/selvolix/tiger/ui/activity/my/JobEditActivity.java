/*
 * Lets the user pick a job title from a fixed list and saves it to the server. onCreate shows the
 * job passed in the intent. Tapping the job layout runs pickType, whose dialog writes the chosen
 * entry into tvJob. The menu's confirm item runs doEdit, which posts tvJob's text. tvJob is the
 * only state, and the dialog and the save step share it.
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

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改职业界面
 */
public class JobEditActivity extends BaseActivity {
    @Bind(R.id.text_view_job)
    TextView tvJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_job_edit);
        // A missing or empty job extra shows an empty string, which doEdit later treats as no job
        // chosen.
        tvJob.setText(TextUtils.isEmpty(getIntent().getStringExtra("job")) ? "" :
                getIntent().getStringExtra("job"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_yes supplies the action_yes item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // The confirm item is consumed here; every other item goes to the base class.
        if (item.getItemId() == R.id.action_yes) {
            doEdit();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @OnClick(R.id.layout_job)
    void pickType() {
        // which is the index of the tapped entry in Constants.JOB_TYPE, so the label shown is
        // exactly the string that doEdit later posts.
        new AlertDialog.Builder(this).setTitle("职务").setItems(Constants.JOB_TYPE,
                new DialogInterface
                        .OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvJob.setText(Constants.JOB_TYPE[which]);
                    }
                }).show();
    }

    private void doEdit() {
        // Empty text means no job was picked or passed in, so no request is sent.
        if (tvJob.getText().toString().equals("")) {
            ToastUtil.toast("请选择职务");
        } else {
            ProgressDialogUtil.show(this, "正在修改");
            Map<String, String> postParams = new HashMap<>();
            postParams.put("job", tvJob.getText().toString());
            NetManager.getInstance().request(postParams, "/mobile/my/profile!doEdit.do", Request
                    .Method.POST, String.class, new ResponseListener<String>() {
                        @Override
                        public void success(BaseData<String> requestData) {
                            super.success(requestData);
                            // RESULT_OK tells the starting activity that the job changed. The
                            // activity closes only on success, so after a failure the user stays
                            // on the page.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }
}
