/*
 * Intro screen for the industry product. It keeps the product extra it was opened with and offers
 * a dial button. Its apply button forwards product plus enterFlag to IndustryActivity, and this
 * screen closes once that one reports success.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

public class IndustryPageOneActivity extends BaseActivity {
    private String mProductType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_industry_pageone);
        mProductType = getIntent().getStringExtra("product");
        setTitle(getString(R.string.product_industry));
    }

    @OnClick(R.id.tv_tel_phone)
    void takePhone(TextView v) {
        // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
        startActivity(intent);
    }

    @OnClick(R.id.btn_apply_for)
    void applyFor(View v) {
        Intent intent = new Intent();
        intent.putExtra("product", mProductType);
        intent.putExtra("enterFlag", getIntent().getIntExtra("enterFlag", 0));
        intent.setClass(this, IndustryActivity.class);
        // onActivityResult checks request code 1 to close this screen; any other code falls
        // through to the base handling.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if(requestCode==1)
                finish();
            else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

}
