/*
 * Edits one remark for the caller. onCreate fills the field from the "remark" extra and puts the
 * cursor after its last character. The confirm item from menu_yes then sends the field's current
 * text back; any other menu item goes to the base handling and sets no result.
 */
package cn.selvolix.tiger.ui.activity.global;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

/**
 * Edits a remark and returns it as the "remark" extra with RESULT_OK.
 */
public class RemarkEditActivity extends BaseActivity {

    @Bind(R.id.edit_text_remark)
    public EditText etRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_remark_edit);
        setTitle("修改备注");
        String remark = getIntent().getStringExtra("remark");
        etRemark.setText(remark);
        // A missing extra leaves the field empty, and setSelection is skipped so that length is
        // never read on null.
        if (remark != null) {
            etRemark.setSelection(remark.length());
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
            Intent intent = new Intent();
            // The text is sent even when it is empty, so the caller can clear a remark this way.
            intent.putExtra("remark", etRemark.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
