/*
 * Shows the customer management screen by placing a CustomerFragment, created for the "customer"
 * type, into the layout's frame container.
 */
package cn.selvolix.tiger.ui.activity.crm;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.fragment.crm.CustomerFragment;

public class CustomerMangerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_customer_manager);
        setTitle("客户管理");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace swaps out any fragment already in the frame, and commit applies the change
        // asynchronously after onCreate.
        transaction.replace(R.id.frameLayout, CustomerFragment.newInstance("customer"));
        transaction.commit();
    }
}
