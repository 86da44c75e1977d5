/*
 * Provides the supply-chain tests with shared JSON replies and small Robolectric steps. These
 * steps start a screen, follow an intent a screen started, click, read texts and list rows, press
 * the product keypad and hand picker results back. Most steps end by idling the main looper, so
 * posted and debounced work has run before the test looks again. The checks settled, loaded and
 * keypadShown are written as wait conditions for Harness.idleUntil.
 */
package cn.selvolix.tiger.scm;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Fixtures and small steps shared by the supply-chain tests.
 */
final class Scm {

    /**
     * Two warehouses with ids 5 and 6: screens that take the first one send warehouseId 5, and
     * picking the second gives 6.
     */
    static final String WARES = "{\"list\":[{\"warehouseId\":5,\"warehouseName\":\"总仓\"},{\"warehouseId\":6,\"warehouseName\":\"分仓\"}]}";
    /**
     * Two products on one page. Product 101 sells at 2.5 with cost price 1.2 and stock 10; product
     * 102 sells at 4 with stock 0. Tests derive their amounts from these, e.g. 3 of product 101 at
     * 2.5 is 7.5.
     */
    static final String PRODUCTS = "{\"totalPage\":1,\"list\":["
            + "{\"productId\":101,\"productName\":\"螺丝\",\"unit\":\"个\",\"productCode\":\"A1\",\"salePrice\":2.5,\"purchasePrice\":1.5,\"costPrice\":1.2,\"quantity\":10},"
            + "{\"productId\":102,\"productName\":\"螺母\",\"unit\":\"个\",\"productCode\":\"A2\",\"salePrice\":4,\"purchasePrice\":3,\"costPrice\":2,\"quantity\":0}]}";
    static final String OK = "{\"returnMsg\":\"保存成功\"}";

    private Scm() {
    }

    static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        // Robolectric's setup() runs create, start, resume and visible, so the returned screen is
        // laid out and has sent its first requests; setClass aims the intent at the requested
        // class.
        return Robolectric.buildActivity(clazz, intent.setClass(RuntimeEnvironment.getApplication(), clazz)).setup().get();
    }

    /** Starts the screen a test caught being started, as the system would. */
    static <T extends Activity> T open(Class<T> clazz, Intent started) {
        // The caught intent must name exactly the class the test expects to follow.
        if (!clazz.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("started " + started.getComponent().getClassName());
        }
        // A copy is passed so the caught intent is left as it was; tests later hand that intent to
        // receiveResult as the request.
        return start(clazz, new Intent(started));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the looper run, so the next debounced click is taken too. */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(Activity activity, int listId) {
        ListView listView = (ListView) activity.findViewById(listId);
        // A list with no adapter yet counts as empty; footer views are subtracted, so two items
        // plus one footer gives 2.
        return listView.getAdapter() == null ? 0 : listView.getCount() - listView.getFooterViewsCount();
    }

    /** A row's view, laid out by the list's adapter. */
    static View row(Activity activity, int listId, int position) {
        ListView listView = (ListView) activity.findViewById(listId);
        // A null convertView makes the adapter build a fresh view for the position, not the one on
        // screen, which is enough to read its texts or click its inner views.
        return listView.getAdapter().getView(position, null, listView);
    }

    static void clickRow(Activity activity, int listId, int position) {
        ListView listView = (ListView) activity.findViewById(listId);
        listView.performItemClick(null, position, position);
        idle();
    }

    /** Presses the keypad of ProductInputFragment: digits and dots, then OK. */
    static void keypad(Activity activity, String digits) {
        for (char c : digits.toCharArray()) {
            // A dot maps to R.id.dot and each digit c to the id resource named "num" plus c,
            // looked up at run time, so "1.5" presses num1, dot, num5.
            int id = c == '.' ? R.id.dot
                    : activity.getResources().getIdentifier("num" + c, "id", activity.getPackageName());
            click(activity, id);
        }
    }

    /** The newest alert on screen whose title or message is the given text, or null (a progress dialog is not one). */
    static AlertDialog alert(String text) {
        return Harness.shownDialog(AlertDialog.class, dialog -> Harness.shows(dialog, text));
    }

    /** The newest dialog of the given type on screen, or null. */
    static <T extends Dialog> T dialog(Class<T> type) {
        return Harness.shownDialog(type, dialog -> true);
    }

    /** True once no progress dialog is on screen: the reply the screen showed it for has been handled. */
    static boolean settled() {
        return dialog(ProgressDialog.class) == null;
    }

    /** True once a list screen has handled its last reply (its refresh spinner has stopped). */
    static boolean loaded(Activity activity) {
        return !((SwipeRefreshLayout) activity.findViewById(R.id.swipe)).isRefreshing();
    }

    /** True once the keypad of ProductInputFragment is on screen (its answer has arrived). */
    static boolean keypadShown(android.support.v4.app.FragmentActivity activity) {
        android.support.v4.app.Fragment keypad = activity.getSupportFragmentManager().findFragmentById(R.id.layout_num_input);
        return keypad != null && !keypad.isHidden();
    }

    /** Waits for the confirmation alert with the given message and presses its positive button. */
    static void confirm(String message) {
        Harness.idleUntil(() -> alert(message) != null);
        // After the wait the alert is on screen, so this lookup finds it.
        alert(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Intent started(Activity activity) {
        // Each call takes the next started intent off Robolectric's queue, so a second call
        // returns a later one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Hands a picker's answer back to the screen that started it. */
    static void answer(Activity host, Intent started, String key, Serializable value) {
        Intent data = new Intent();
        // A null value leaves the result without the extra, as a picker that chose nothing.
        if (value != null) {
            data.putExtra(key, value);
        }
        // The caught intent is given back as the request, so the host's onActivityResult sees the
        // request code it used.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, data);
        idle();
    }

    static <T> T gson(Class<T> clazz, String json) {
        // A fresh Gson builds beans straight from JSON, so tests need no constructors for them.
        return new com.google.gson.Gson().fromJson(json, clazz);
    }
}
