/*
 * Intro page for the tax product. Tapping the phone label opens the dialer with a fixed number.
 * The apply button opens TaxActivity and passes on the "product" extra and the "enterFlag" extra,
 * which defaults to 0 when absent.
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

public class TaxPageOneActivity extends BaseActivity {

    private String mProductType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_three_service_pageone);
        // This value is only passed forward; the title is the tax title whatever it holds.
        mProductType = getIntent().getStringExtra("product");
        setTitle(getString(R.string.product_tax));

    }

    @OnClick(R.id.tv_tel_phone)
    void takePhone(TextView view) {

        // ACTION_DIAL opens the dialer with the number filled in, and it needs no
        // CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0100"));
        startActivity(intent);

    }

    @OnClick(R.id.btn_apply_for)
    void applyFor(View view) {
        Intent intent = new Intent();
        intent.putExtra("product", mProductType);
        intent.putExtra("enterFlag",getIntent().getIntExtra("enterFlag",0));
        intent.setClass(this, TaxActivity.class);
        startActivity(intent);

    }
}
