/*
 * Shows the social-insurance introduction, offers a dial shortcut and starts the application step.
 * The product type read in onCreate is kept in mProductType and passed on when the user applies.
 * The result of that step decides whether this page stays open.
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

/**
 * Social-insurance intro page. It forwards "product" and "enterFlag" to SocialActivity (request
 * code 1) and closes once the application went through.
 */
public class SocialPageOneActivity extends BaseActivity {

    /**
     * Taken from the launching intent's "product" extra. It is null if the caller sent none, and
     * is then forwarded as null.
     */
    private String mProductType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_three_service_pageone);
        mProductType = getIntent().getStringExtra("product");
        setTitle(getString(R.string.product_social));
    }

    @OnClick(R.id.tv_tel_phone)
    void takePhone(TextView view) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call starts until the
        // user confirms it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0100"));
        startActivity(intent);
    }

    @OnClick(R.id.btn_apply_for)
    void applyFor(View view) {
        Intent intent = new Intent();
        intent.putExtra("product", mProductType);
        // enterFlag falls back to 0 when the launching intent lacks it.
        intent.putExtra("enterFlag", getIntent().getIntExtra("enterFlag", 0));
        intent.setClass(this, SocialActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including a cancel from SocialActivity, leaves this page open and goes
        // to the base handler.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
