/*
 * Edits the amortization month count passed in the "remark" extra and returns the edited text as
 * the "remark" result. The confirm item first shows a confirmation dialog, then accepts the text
 * only if it is not empty, "0" or "1" and not above 120. For example, "12" is returned with
 * RESULT_OK, while "150" only shows a toast and keeps the screen open.
 */
package cn.selvolix.tiger.ui.activity.exin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

public class DeferredEditActivity extends BaseActivity {

    /**
     * Public so the binder class can assign it directly.
     */
    @Bind(R.id.edit_text_remark)
    public EditText etRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_deferred_edit);
        setTitle("修改摊销月份");
        etRemark.setText(getIntent().getStringExtra("remark"));
       }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_yes) {
            DialogUtil.show(DeferredEditActivity.this, getResources().getString(R.string.tips), getResources().getString(R.string.desc), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // These checks run before the parse, so an empty field never reaches
                    // Long.parseLong.
                    if ("0".equals(etRemark.getText().toString()) || "1".equals(etRemark.getText().toString()) || TextUtils.isEmpty(etRemark.getText().toString())) {
                        ToastUtil.toast("摊销月份不能修改为0或1");
                    } else if (Long.parseLong(etRemark.getText().toString()) > 120) {
                        ToastUtil.toast("摊销月份不能大于120个月");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("remark", etRemark.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
