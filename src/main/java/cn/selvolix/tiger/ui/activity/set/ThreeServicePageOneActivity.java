/*
 * Intro page shared by the tax, social and industry products, chosen by the "product" string
 * extra. onCreate sets the title, and for social and industry it also sets the apply button colour
 * and the five icons. applyFor picks the next screen from the same value and forwards "product"
 * and "enterFlag", with "enterFlag" defaulting to 0.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

public class ThreeServicePageOneActivity extends BaseActivity {

    @Bind(R.id.btn_apply_for)
    Button btnApplyFor;

    @Bind(R.id.iv_icon0)
    ImageView ivIcon0;

    @Bind(R.id.iv_icon1)
    ImageView ivIcon1;

    @Bind(R.id.iv_icon2)
    ImageView ivIcon2;

    @Bind(R.id.iv_icon3)
    ImageView ivIcon3;

    @Bind(R.id.iv_icon4)
    ImageView ivIcon4;

    private String mProductType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_three_service_pageone);
        mProductType = getIntent().getStringExtra("product");
        // A String switch compares with equals. The tax case only sets the title, so it keeps the
        // layout's own icons and button colour, and an unmatched value changes nothing.
        switch (mProductType) {
            case "tax":
                setTitle(getString(R.string.product_tax));
                break;
            case "social":
                setTitle(getString(R.string.product_social));
                btnApplyFor.setBackgroundColor(getResources().getColor(R.color.social_btn_color_n));
                // Social and industry pass the same five drawables, so here the two differ only in
                // title and button colour.
                setIcon(new int[]{R.drawable.social_icon_0, R.drawable.social_icon_01, R.drawable.social_icon_02, R.drawable.social_icon_03, R.drawable.social_icon_04});
                break;
            case "industry":
                setIcon(new int[]{R.drawable.social_icon_0, R.drawable.social_icon_01, R.drawable.social_icon_02, R.drawable.social_icon_03, R.drawable.social_icon_04});
                btnApplyFor.setBackgroundColor(getResources().getColor(R.color.industry_btn_color_n));
                setTitle(getString(R.string.product_industry));
                break;
            default:
                break;
        }

    }

    /**
     * arr must hold at least five resource ids. Entry i goes to ivIcon i, so a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setIcon(int[] arr) {
        ivIcon0.setImageResource(arr[0]);
        ivIcon1.setImageResource(arr[1]);
        ivIcon2.setImageResource(arr[2]);
        ivIcon3.setImageResource(arr[3]);
        ivIcon4.setImageResource(arr[4]);
    }

    @OnClick(R.id.tv_tel_phone)
    void takePhone(TextView view) {

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0100"));
        startActivity(intent);

    }

    @OnClick(R.id.btn_apply_for)
    void applyFor(View view) {
        Intent intent = new Intent();
        // The product is read again from the Intent rather than from mProductType; both come from
        // the same extra.
        intent.putExtra("product", getIntent().getStringExtra("product"));
        intent.putExtra("enterFlag", getIntent().getIntExtra("enterFlag", 0));
        switch (mProductType) {
            case "tax":
                intent.setClass(this, TaxActivity.class);
                break;
            case "social":
                // For social and industry the button is switched to its pressed colour just before
                // the next screen starts; tax leaves the colour unchanged.
                btnApplyFor.setBackgroundColor(getResources().getColor(R.color.social_btn_color_p));
                intent.setClass(this, SocialActivity.class);

                break;
            case "industry":
                btnApplyFor.setBackgroundColor(getResources().getColor(R.color.industry_btn_color_p));
                intent.setClass(this, IndustryActivity.class);
                break;
            default:
                break;
        }

        startActivity(intent);
    }
}
