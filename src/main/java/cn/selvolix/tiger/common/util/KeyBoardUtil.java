/*
 * Hides the soft keyboard for an activity; a null activity or a missing input service is simply
 * ignored.
 */
package cn.selvolix.tiger.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyBoardUtil {

    /**
     * 隐藏当前获得焦点的输入框的软键盘
     */
    public static void hideInputKey(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Any view in the window carries the same window token, so the decor view is used when
            // no view has focus.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
