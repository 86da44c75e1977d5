/*
 * Settings screen: each row opens another screen, and logout asks for confirmation first. Click
 * handling is wired by the generated binder through the @OnClick methods. Most methods just start
 * an activity. The rating row opens the app's store page and shows a toast if no store app can
 * handle it. Logout clears the user data, opens LoginActivity, reports RESULT_OK to the caller and
 * finishes this screen.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import butterknife.OnClick;

import cn.selvolix.lion.ui.activity.user.AboutUsActivity;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

public class MineSettingActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_layout_mine_setting);
        setTitle("设置");
    }

    /**
     * 进入消息列表页面
     */
    @OnClick(R.id.layout_message_center)
    void intoMessageCenter() {
        Intent intent = new Intent(this, MessageCenterActivity.class);
        startActivity(intent);
    }

    /**
     * 本地数据安全设置
     */
    @OnClick(R.id.layout_local_key)
    void intoSecuritySetting() {
        Intent intent = new Intent(this, SecuritySettingActivity.class);
        startActivity(intent);
    }

    /**
     * 关于我们
     */
    @OnClick(R.id.layout_about_us)
    void intoAboutUs() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    /**
     * 去市场点击评分
     */
    @OnClick(R.id.layout_evaluate_us)
    void intoevaluate() {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri content_url = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        intent.setData(content_url);
        // With no app to handle the market scheme, startActivity throws. The catch turns that into
        // a toast instead of a crash.
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toast("抱歉您的机型无法评价！");
        }
    }

    /**
     * 绑定账号
     */
    @OnClick(R.id.layout_bind_account)
    void bindAccount() {
        Intent intent = new Intent(this, BindAccountActivity.class);
        startActivity(intent);
    }

    /**
     * 笔记列表
     */
    @OnClick(R.id.layout_add_notes)
    void intoAddNotes() {
        Intent intent = new Intent(this, NotesListActivity.class);
        startActivity(intent);
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.btn_logout)
    void logOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only the yes or no button closes the dialog.
        builder.setMessage("确认退出?")
                .setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The progress dialog is shown just before loginOut runs on the same
                        // thread.
                        ProgressDialogUtil.show(MineSettingActivity.this,"正在退出...");
                        loginOut();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 退出逻辑
     */
    private void loginOut() {
        // The user data is cleared before LoginActivity starts. setResult comes before finish so
        // that the caller receives RESULT_OK.
        UserInfo.clear();
        ToastUtil.toast("退出成功");
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        setResult(RESULT_OK);
        startActivity(intent);
        finish();
    }
}
