/*
 * Builds and shows AlertDialogs from static helpers, where the shorter overloads hand off to
 * fuller ones. showAdvancedTips, showIfBack and showIfCancel are preset confirmations built on the
 * okText/cancelText overload. Each call shows its dialog and returns at once without waiting, so a
 * caller learns the user's choice only through the click listeners.
 */
package cn.selvolix.tiger.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import cn.selvolix.tiger.ui.activity.my.OrderPayActivity;

/**
 * 对话框工具类。Every dialog is an AlertDialog on the given (activity) context; a button without a
 * listener only closes the dialog.
 */
public class DialogUtil {

    /**
     * Passes a fixed title to the next overload, so the dialog has one OK button that only
     * dismisses it.
     */
    public static void show(Context context, String msg) {
        show(context, "提示", msg);
    }

    public static void show(Context context, String title, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Uses the default confirm and cancel labels; the cancel button only dismisses.
     */
    public static void show(Context context, String title, String msg, DialogInterface.OnClickListener okListener) {
        show(context, title, msg, "确定", "取消", okListener);
    }

    /**
     * 列表选择，which 为所选下标
     */
    public static void show(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        // The listener's which argument is the index of the tapped item in items, and tapping an
        // item also closes the list.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .show();
    }

    public static void show(Context context, String title, String msg, DialogInterface.OnClickListener okListener,
                            DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener)
                .show();
    }

    public static void show(Context context, String title, String msg, String okText, String cancelText,
                            DialogInterface.OnClickListener okListener) {
        // The cancel button has no listener, so only okListener reports a choice; dismissing by
        // the back key or an outside tap calls nothing.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, null)
                .show();
    }

    /**
     * 体验版用户使用高级版功能时的提示，可去升级
     */
    public static void showAdvancedTips(final Context context) {
        show(context, "温馨提示", "该功能为高级版功能，升级为高级版后即可使用。", "立即升级", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only when the upgrade button is chosen; cancel leaves the user
                        // where they are.
                        context.startActivity(new Intent(context, OrderPayActivity.class));
                    }
                });
    }

    /**
     * 返回键确认：确定后关闭当前页面
     */
    public static void showIfBack(final Activity activity) {
        show(activity, "提示", "确定要返回吗？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishing the activity is the only effect; the cancel button leaves it running.
                activity.finish();
            }
        });
    }

    /**
     * 返回键确认：确定后放弃当前操作并关闭页面
     */
    public static void showIfCancel(final Activity activity) {
        show(activity, "提示", "确定要放弃本次操作吗？", "放弃", "继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here the positive button is the abandon choice, and the negative one keeps the
                // page open.
                activity.finish();
            }
        });
    }

    public static void showNoAuthority(Context context) {
        show(context, "提示", "您没有该操作的权限，请联系主账号开通。");
    }
}
