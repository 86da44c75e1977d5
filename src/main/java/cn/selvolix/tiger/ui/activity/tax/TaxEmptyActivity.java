/*
 * Shows the screen for a company whose accounts are not yet set up. It places TaxEmptyFragment in
 * fl_tax_empty and offers an exit action instead of an up arrow. Choosing exit calls loginOut,
 * which asks for confirmation. On yes, it shows a progress dialog and exitLogin clears
 * LionUserInfo, shows a toast, opens LoginActivity and finishes this screen.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;

import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.ui.activity.user.LoginActivity;
import cn.selvolix.lion.ui.fragment.TaxEmptyFragment;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

/**
 * 未建账
 */
public class TaxEmptyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_tax_empty);
        setTitle("公司未建账");
        // Up navigation is turned off, so the action bar gives no way back and the exit item is
        // the visible way out.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // A new fragment is placed on every onCreate, replacing whatever is in fl_tax_empty.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_tax_empty, new TaxEmptyFragment()).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_exit, menu);
        MenuItem exit = menu.findItem(R.id.action_exit);
        // The item is made visible here whatever visibility the menu resource gives it.
        exit.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_exit) {
            loginOut();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog cannot be cancelled by Back or by tapping outside, so the user must answer. Only
     * "是" leads to exitLogin, and "否" just closes the dialog.
     */
    void loginOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认退出?")
                .setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ProgressDialogUtil.show(TaxEmptyActivity.this, "正在退出...");
                        exitLogin();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * User data is cleared before LoginActivity starts, so the login screen opens with no stored
     * user. finish then removes this screen so Back does not return to it.
     */
    private void exitLogin() {
        LionUserInfo.clear();
        ToastUtil.toast("退出成功");
        Intent intent = new Intent();
        intent.setClass(TaxEmptyActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
