/*
 * Helpers that drive the receivable/payable screens under Robolectric and read back what they
 * show. A click idles the main looper afterwards so posted work has run before the next step,
 * while the calculator keys are only pressed. The row lookup first waits, through Harness, for the
 * list to hold enough data rows, then forces a layout if needed so the row exists as a child view.
 * The picker helper relies on the clicked row having started an activity for result, and feeds an
 * answer back into the same activity. Fixtures are parsed from JSON with Gson.
 */
package cn.selvolix.tiger.arap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;


import java.io.Serializable;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.NewArApList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Small steps shared by the receivable/payable tests: clicks, calculator keys, list rows, the pages
 * of a tabbed screen, the dialog meant and answering a picker.
 */
final class Steps {

    private Steps() {
    }

    /** Clicks a bound view, then lets the looper run so the next debounced click is taken. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the shadowed main looper runs whatever the click posted, so the next step sees
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses calculator keys for text such as "120". */
    static void type(Activity activity, String amount) {
        for (char c : amount.toCharArray()) {
            // Each character becomes a key id: '.' maps to R.id.dot and a digit d to the id
            // resource named "num" + d, found by name. For "120" the keys are num1, num2 and num0.
            // Any other character has no such id, so the input must hold only digits and dots.
            int id = c == '.' ? R.id.dot : activity.getResources().getIdentifier("num" + c, "id", activity.getPackageName());
            // Unlike click, no looper idle follows each key.
            activity.findViewById(id).performClick();
        }
    }

    /** A list row once the answer is shown, the list laid out if no frame has run yet. */
    static View row(final ListView list, final int position) {
        // getCount includes footer rows, so they are subtracted. With 3 data rows and 1 footer the
        // count is 4, and positions 0 to 2 pass the wait.
        Harness.idleUntil(() -> list.getAdapter() != null && list.getCount() - list.getFooterViewsCount() > position);
        Harness.idleFor(50);
        // Fewer children than items means the rows have not all been laid out. A fixed 480x1600
        // exact measure and layout creates them without waiting for a frame.
        if (list.getChildCount() < list.getCount()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
        }
        // position is used as a child index, which matches the adapter position only while the
        // list shows from its first row.
        return list.getChildAt(position);
    }

    /** The page fragment a FragmentPagerAdapter made for position index. */
    static Fragment page(FragmentActivity activity, int index) {
        // FragmentPagerAdapter tags each fragment it adds with a name ending in ":" plus the item
        // id, which by default is the position. The list from the fragment manager may hold nulls,
        // hence the checks.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getTag() != null && f.getTag().endsWith(":" + index)) {
                return f;
            }
        }
        // Throwing AssertionError fails the calling test.
        throw new AssertionError("no page " + index);
    }

    /**
     * Waits for a dialog of the given type to show and returns it. It is looked for among every
     * dialog shown, not taken as the latest: a reply may show another dialog after it.
     */
    static <T extends Dialog> T shown(final Class<T> type) {
        // The predicate accepts any dialog of the type, so only the type selects the dialog.
        return Harness.showingDialog(type, dialog -> true);
    }

    /** Taps a row that opens a picker, then hands the picker's answer back. */
    static void pick(Activity activity, int rowId, String key, Serializable value) {
        click(activity, rowId);
        // Taking the started intent also removes it from the shadow's record, so each call answers
        // the picker its own click started. The answer arrives as RESULT_OK with one extra under
        // key.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(key, value));
    }

    /**
     * A fresh Gson parses the JSON straight into the requested type.
     */
    static <T> T bean(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** An advance receipt of 500 (100 used) from payee 7 "张三", as the receivables list gives it. */
    static NewArApList.ListEntity advanceReceipt() {
        return bean("{\"arapId\":5,\"arapType\":\"1\",\"actionType\":\"6\",\"payeeId\":7,\"payeeName\":\"张三\","
                + "\"amount\":500,\"paidAmount\":100,\"tradeTime\":\"2024-02-01 00:00:00\"}", NewArApList.ListEntity.class);
    }
}
