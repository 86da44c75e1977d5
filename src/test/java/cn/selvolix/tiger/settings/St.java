/*
 * Helpers for Robolectric tests that start screens from the intents other screens asked for, drive
 * views, list rows, recycler rows and dialogs, and feed a finished screen's result back to the
 * screen that started it. Each step that sets off work idles the main looper afterwards, so posted
 * callbacks run before the test asserts. next only peeks at the start request and leaves it
 * queued, while back consumes it, so for one start next must be called before back.
 */
package cn.selvolix.tiger.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.dialog.CustomDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Small steps shared by the settings tests: starting screens, list rows, dialogs and handing a
 * screen's result back to the one that started it.
 */
final class St {

    /**
     * Not instantiable; every member is static.
     */
    private St() {
    }

    static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        // The intent is copied and aimed at clazz within the application, so the caller's intent
        // is left unchanged and the screen always starts as clazz; setup drives the activity
        // through its lifecycle up to resumed.
        return Robolectric.buildActivity(clazz, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), clazz)).setup().get();
    }

    /** The screen the activity asked for, checked to be of the given class, and started. */
    static <T extends Activity> T next(Activity from, Class<T> clazz) {
        // Waits for the start request first; peeking leaves it queued so back can later take the
        // same intent.
        Harness.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent asked = shadowOf(from).peekNextStartedActivity();
        // Fails the test if the screen asked for a different class than the caller expects.
        assertEquals(clazz.getName(), asked.getComponent().getClassName());
        return start(clazz, asked);
    }

    /** Hands the finished screen's result to the one that started it (the last start of from). */
    static void back(Activity from, Activity finished) {
        // Removes the oldest unconsumed start request of from; it must be the one that opened
        // finished, or the result is delivered against the wrong request.
        Intent asked = shadowOf(from).getNextStartedActivity();
        shadowOf(from).receiveResult(asked, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Idling runs whatever the result handler posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        // Re-enabled first so a click guard left over from an earlier click cannot swallow this
        // one.
        Harness.enableClicks();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listView);
    }

    /** Rows of the screen's list, the load-more footer not counted. */
    static int rows(Activity activity) {
        ListView list = list(activity);
        // With no adapter yet the list counts as empty; otherwise footers are subtracted, e.g. 5
        // items plus one load-more footer give 4.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    static String rowText(Activity activity, int row) {
        ListView list = list(activity);
        // Builds a fresh row view from the adapter instead of reading a shown child, so rows off
        // screen can be read too.
        android.view.View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(R.id.list_text_item)).getText().toString();
    }

    static void clickRow(Activity activity, int row) {
        // The row index is passed as both position and id, and the listener receives a null view.
        list(activity).performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment hosted in the activity that has a view. */
    static Fragment fragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Skips null slots and fragments without a view and returns the first with a visible
            // menu; null when none matches.
            if (f != null && f.isMenuVisible() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    static RecyclerView recycler(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
    }

    /** Waits until the recycler shows n rows and returns the row's view. */
    static android.view.View recyclerRow(final RecyclerView list, final int n, final int row) {
        // Both checks are needed: the count shows the data arrived, the holder shows that row was
        // laid out.
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == n && list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Waits until a showing dialog of that type is the one meant, and returns the newest such. */
    static <T extends Dialog> T dialog(Class<T> type, Predicate<T> meant) {
        return Harness.showingDialog(type, meant);
    }

    /** The showing AlertDialog whose message starts with the text, once it is up. */
    static AlertDialog dialog(String message) {
        // Prefix match, so the text can be the fixed start of a message that continues with
        // varying data.
        return dialog(AlertDialog.class, d -> message(d).startsWith(message));
    }

    static String message(Dialog dialog) {
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        // A dialog without a message view yields an empty string instead of failing.
        return message == null ? "" : message.getText().toString();
    }

    static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the showing list dialog. */
    static void choose(int item) {
        // Only AlertDialogs backed by a list view qualify, so a plain message dialog showing at
        // the same time is ignored.
        AlertDialog dialog = dialog(AlertDialog.class, d -> d.getListView() != null);
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the showing one-field input dialog and confirms it. */
    static void input(String value) {
        // Any showing CustomDialog qualifies, so only one should be up when this is called.
        Dialog dialog = dialog(CustomDialog.class, d -> true);
        ((EditText) dialog.findViewById(R.id.et_text)).setText(value);
        dialog.findViewById(R.id.button_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
