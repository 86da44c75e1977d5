/*
 * Inflates the share popup layout and wraps it in a PopupWindow that spans the full width and
 * wraps its content height.
 */
package cn.selvolix.tiger.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.selvolix.tiger.R;

public class ShowPopupWindow {
    public static void show(Context context) {

        View contenView = View.inflate(context, R.layout.popup_window_share, null);
        new PopupWindow(contenView,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
