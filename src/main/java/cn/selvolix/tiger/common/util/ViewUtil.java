/*
 * Inflates a layout by resource id with the application Context and a null parent.
 */
package cn.selvolix.tiger.common.util;

import android.view.LayoutInflater;
import android.view.View;

import cn.selvolix.tiger.AppData;

/**
 * 返回view对象
 *
 */
public class ViewUtil {
    /**
     * 返回view对象
     *
     * @param resourceID
     * @return
     */
    public static View getContentView(int resourceID) {
        LayoutInflater inflater = LayoutInflater.from(AppData
                .getContext());
        // With no parent, the root element's layout_* attributes are not applied to the returned
        // view.
        return inflater.inflate(resourceID, null);
    }
}
