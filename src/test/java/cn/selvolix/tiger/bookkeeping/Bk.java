/*
 * Shared steps for the bookkeeping tests: fixture JSON for accounts and categories, key presses on
 * the amount calculator, row counting and clicking on a list, and handing a picker's result back
 * to its host. Every helper works on the activity the caller passes and finds views by the app's
 * resource ids, so it depends on the screens using those ids (listView, dot, minus, numN).
 */
package cn.selvolix.tiger.bookkeeping;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;


import java.io.Serializable;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Small steps shared by the bookkeeping tests: the calculator keys, list rows, the alert meant and
 * handing a picker's answer back to the screen that started it.
 */
final class Bk {

    /**
     * Three accounts in row order: row 0 is cash (11), row 1 is the bank (12), and row 2 is the
     * credit card (21), which has a different subjectCate. Tests pick rows by these positions.
     */
    static final String ACCOUNTS = "{\"list\":["
            + "{\"subjectId\":11,\"subjectName\":\"现金\",\"subjectType\":\"0\",\"currencyId\":1,\"subjectCate\":\"1\",\"isCash\":\"1\"},"
            + "{\"subjectId\":12,\"subjectName\":\"招商银行\",\"subjectType\":\"1\",\"currencyId\":1,\"subjectCate\":\"1\",\"isCash\":\"1\"},"
            + "{\"subjectId\":21,\"subjectName\":\"信用卡\",\"subjectType\":\"21\",\"currencyId\":1,\"subjectCate\":\"2\"}]}";
    /**
     * Two top-level categories, the first with one child. The category picker shows three rows:
     * row 0 is 31, row 1 is its child 32, and row 2 is 33.
     */
    static final String CATEGORIES = "{\"list\":["
            + "{\"subjectId\":31,\"subjectName\":\"办公费\",\"subList\":[{\"subjectId\":32,\"subjectName\":\"文具\",\"rank\":1}]},"
            + "{\"subjectId\":33,\"subjectName\":\"差旅费\"}]}";

    private Bk() {
    }

    /** Presses the calculator keys for text such as "35" or "-5". */
    static void type(Activity activity, String amount) {
        // Each character presses one key, in order. For example, "-5" presses minus and then num5.
        for (char c : amount.toCharArray()) {
            int id;
            if (c == '.') {
                id = R.id.dot;
            } else if (c == '-') {
                id = R.id.minus;
            } else {
                // Digit keys are looked up by their resource name (num0 to num9), so only digits,
                // '.' and '-' map to keys.
                id = activity.getResources().getIdentifier("num" + c, "id", activity.getPackageName());
            }
            activity.findViewById(id).performClick();
        }
    }

    /**
     * Clicks a view and lets the main looper run, so ButterKnife's debounced click handlers take
     * the next click too.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Rows of a list, the load-more footer not counted. */
    static int rows(Activity activity) {
        ListView listView = (ListView) activity.findViewById(R.id.listView);
        // A list with no adapter counts as 0 rows. Otherwise the footer is taken off, so three
        // items plus a load-more footer gives 3.
        return listView.getAdapter() == null ? 0 : listView.getCount() - listView.getFooterViewsCount();
    }

    static void clickRow(Activity activity, int position) {
        ListView listView = (ListView) activity.findViewById(R.id.listView);
        // The clicked view is passed as null, with the position doubling as the id, so this only
        // suits item listeners that do not touch the row's view.
        listView.performItemClick(null, position, position);
    }

    /** The activity the screen started last, which the test then answers. */
    static Intent started(Activity activity) {
        // getNextStartedActivity consumes the intent, so a second call returns the next one
        // started, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Hands a picker's answer back to the screen that started it for a result. */
    static void answer(Activity host, Intent started, String key, Serializable value) {
        Intent data = new Intent();
        // A null value leaves the data intent without the extra, but the result is still
        // RESULT_OK.
        if (value != null) {
            data.putExtra(key, value);
        }
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, data);
    }

    /**
     * Waits for the alert that reads text (its title or message) to show and returns it. It is
     * looked for among every dialog shown, not taken as the latest: a reply may show a progress
     * dialog after it.
     */
    static AlertDialog alert(final String text) {
        return Harness.showingDialog(AlertDialog.class, dialog -> Harness.shows(dialog, text));
    }

    /**
     * Builds a bean straight from JSON, for types the tests have no setters for.
     */
    static <T> T gson(Class<T> clazz, String json) {
        return new com.google.gson.Gson().fromJson(json, clazz);
    }

    static cn.selvolix.tiger.bean.SubjectList.Subject subject(int id, String name, String subjectType) {
        // Subject is an inner class, so it needs an outer SubjectList instance. Its currency is
        // always set to 1.
        cn.selvolix.tiger.bean.SubjectList.Subject subject = new cn.selvolix.tiger.bean.SubjectList().new Subject();
        subject.setSubjectId(id);
        subject.setSubjectName(name);
        subject.setSubjectType(subjectType);
        subject.setCurrencyId(1);
        return subject;
    }
}
