/*
 * Shows supplier management by placing the shared customer list fragment, created with "vendor" as
 * its type, in the layout's frame.
 */
package cn.selvolix.tiger.ui.activity.crm;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.fragment.crm.CustomerFragment;

/**
 * 供应商管理
 */

public class ProviderMangerActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_provider_manager);
        setTitle("供应商管理");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction =  fm.beginTransaction();
        // replace keeps only this one fragment in the container.
        transaction.replace(R.id.frameLayout, CustomerFragment.newInstance("vendor"));
        transaction.commit();
    }
}
