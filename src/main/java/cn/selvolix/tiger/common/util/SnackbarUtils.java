/*
 * Thin wrappers over Snackbar. One shows a long-lived message; the other shows a message that
 * stays until dismissed, with an action button that calls the given listener.
 */
package cn.selvolix.tiger.common.util;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtils {
    public static void show(View view, int strResId) {
        Snackbar.make(view, strResId, Snackbar.LENGTH_LONG).show();
    }

    public static void showAction(View view, int strResId, int butResId, View.OnClickListener listener) {
        Snackbar.make(view, strResId, Snackbar.LENGTH_INDEFINITE).setAction(butResId, listener).show();
    }
}
