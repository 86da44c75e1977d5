/*
 * Shows toasts through the application Context from AppData, so callers need no Activity. Two
 * methods use the stock toast with short or long duration. customToast inflates
 * layout_custom_toast, fills its tv_toast_show text and centres the toast on screen.
 */
package cn.selvolix.tiger.common.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;

/**
 * Toast提示工具类
 *
 */
public class ToastUtil {

    public static void toast(String msg) {
        Toast.makeText(AppData.getContext(), msg, Toast.LENGTH_SHORT).show();
    }


    public static void toastLong(String msg) {
        Toast.makeText(AppData.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void customToast(String msg) {
        // A bare Toast has no view until setView is called, so the custom layout must be set
        // before show.
        Toast mToast = new Toast(AppData.getContext());
        View v = View.inflate(AppData.getContext(), R.layout.layout_custom_toast, null);
        mToast.setView(v);
        TextView tvText = (TextView) v.findViewById(R.id.tv_toast_show);
        tvText.setText(msg);

        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }
}
