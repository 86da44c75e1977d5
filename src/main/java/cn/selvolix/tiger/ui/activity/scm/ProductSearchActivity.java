/*
 * Collects a product name, code and remark filter and hands them back to the caller. Tapping the
 * confirm menu action calls submit, which writes the three texts into the intent this screen was
 * started with and returns it with RESULT_OK. Any extras the caller sent therefore come back
 * alongside the new ones.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

public class ProductSearchActivity extends BaseActivity {

    Intent intent;
    @Bind(R.id.edit_text_name)
    EditText etName;
    @Bind(R.id.edit_text_code)
    EditText etCode;
    @Bind(R.id.edit_text_remark)
    EditText etRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_product_search);
        intent = getIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_yes) {
            submit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty fields are returned as empty strings rather than omitted, since each text is always
     * put.
     */
    void submit(){
        intent.putExtra("name", etName.getText().toString());
        intent.putExtra("code", etCode.getText().toString());
        intent.putExtra("remark", etRemark.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
