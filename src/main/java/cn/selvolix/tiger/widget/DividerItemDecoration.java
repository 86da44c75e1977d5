/*
 * Thin subclass of the support library divider decoration that only passes the context and
 * orientation on to it.
 */
package cn.selvolix.tiger.widget;

import android.content.Context;

/**
 * 列表分割线，orientation 取 LinearLayoutManager.VERTICAL(1) 或 HORIZONTAL(0)，
 * 线为主题的 android:listDivider
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
