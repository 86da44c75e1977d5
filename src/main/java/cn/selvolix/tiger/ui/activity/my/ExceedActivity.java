/*
 * Shows the renewal screen when a limit has been exceeded. onCreate reads an int flag and a msg
 * string from the intent, shows msg in the plan text and decides whether the layout tied to that
 * flag is visible. The buttons lead to payment (OrderPayActivity), the user picker and the book
 * manager, and the options menu offers logout. getTenantPlan writes a fixed explanation based on
 * the UserInfo VIP and master values.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.book.NewBookManagerActivity;
import cn.selvolix.tiger.ui.activity.book.SetPermissionSelectUserActivity;

public class ExceedActivity extends BaseActivity {
    /**
     * Read from the intent under Constants.INTENT_FLAG; it is 0 when absent, which matches no case
     * in onCreate.
     */
    private int mFlag;

    @Bind(R.id.plan_text)
    TextView tv;
    @Bind(R.id.zero_layout)
    LinearLayout zeroLayout;
    @Bind(R.id.first_layout)
    LinearLayout first_Layout;
    @Bind(R.id.second_layout)
    LinearLayout secondLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_exceed);
        setTitle("续费");
        mFlag = getIntent().getIntExtra(Constants.INTENT_FLAG, 0);
        final String msg = getIntent().getStringExtra("msg");
        // Each of 3001, 3002 and 3003 controls one layout: a msg containing 联系主用户 hides it, any
        // other msg shows it, and the text is set either way. A null msg changes neither text nor
        // visibility, so the layouts keep their inflated state, and other flags leave everything
        // untouched.
        switch (mFlag) {
            case 3001:
                if (msg != null) {
                    if (msg.contains("联系主用户")) {
                        zeroLayout.setVisibility(View.GONE);
                        tv.setText(msg);
                    } else {
                        zeroLayout.setVisibility(View.VISIBLE);
                        tv.setText(msg);
                    }
                }
                break;
            case 3002:
                if (msg != null) {
                    if (msg.contains("联系主用户")) {
                        first_Layout.setVisibility(View.GONE);
                        tv.setText(msg);
                    } else {
                        first_Layout.setVisibility(View.VISIBLE);
                        tv.setText(msg);
                    }
                }
                break;
            case 3003:
                if (msg != null) {
                    if (msg.contains("联系主用户")) {
                        secondLayout.setVisibility(View.GONE);
                        tv.setText(msg);
                    } else {
                        secondLayout.setVisibility(View.VISIBLE);
                        tv.setText(msg);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by all three renew buttons, so every option opens the same payment screen.
     */
    @OnClick({R.id.btn_first2, R.id.btn_first3, R.id.btn_first0})
    void renew() {
        Intent i = new Intent(ExceedActivity.this, OrderPayActivity.class);
        startActivity(i);
    }


    @OnClick(R.id.btn_man_sub_user)
    void intoUserManager() {
        // The picker is opened with INTENT_FLAG set to the boolean true and is started without
        // waiting for a result.
        Intent i = new Intent(ExceedActivity.this, SetPermissionSelectUserActivity.class);
        i.putExtra(Constants.INTENT_FLAG,true);
        startActivity(i);
    }

    @OnClick(R.id.btn_delete)
    void intoDeleteBook() {
        Intent i = new Intent(ExceedActivity.this, NewBookManagerActivity.class);
        i.putExtra(Constants.INTENT_FLAG,true);
        startActivity(i);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logout, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Logout is confirmed in a non-cancelable dialog, so a back press cannot dismiss it, and
        // only the 是 button logs out. Returning true marks the item as handled; any other item
        // goes to the base class.
        if (item.getItemId() == R.id.action_logout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认退出?")
                    .setCancelable(false)
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // UserInfo is cleared before the login screen is started and before
                            // AppData exit runs.
                            UserInfo.clear();
                            Toast.makeText(ExceedActivity.this, "退出成功！", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(ExceedActivity.this, LoginActivity.class);
                            startActivity(intent);
                            AppData.getInstance().exit();
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    public void getTenantPlan() {
        // parseInt throws NumberFormatException if getIsVip is not numeric. A value below 1 picks
        // the one-user text, split by whether getIsMaster is "1": a master is told to delete users
        // in 用户管理, others to notify the main user. Any value of 1 or more gets the general
        // over-limit text.
        if (Integer.parseInt(UserInfo.getInstance().getIsVip()) < 1) {
            if ("1".equals(UserInfo.getInstance().getIsMaster())) {
                tv.setText("您最多可以有1个用户，目前已经超出了。您可以：\n" +
                        "1. 进入\"用户管理\"中，将超出部分删除\n" +
                        "2. 付费升级，增加用户数。");
            } else {
                tv.setText("您最多可以有1个用户，目前已经超出了。您可以：\n" +
                        "1. 请通知主用户，进入\"用户管理\"中，将超出部分删除\n" +
                        "2. 付费升级，增加用户数。");
            }
        } else {
            tv.setText("您用户数目前已经超出了。您可以：\n" +
                    "1. 进入\"用户管理\"中，将超出部分删除\n" +
                    "2. 付费升级，增加用户数。");
        }
    }

}
