/*
 * A runnable walk-through rather than an assertion test. It primes the server, launches
 * SplashActivity and follows every Activity the current screen starts, printing the visible texts
 * of each screen. If the guide appears, it moves to the last page and clicks the start button
 * shown there. A login is attempted only when both the start.mobile and start.password system
 * properties are set. In that case the login, the two enter.do calls, the model versions, unread
 * topics and home statistics are answered first, then sign-in is clicked.
 */
package cn.selvolix.tiger;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.ui.activity.GuideActivity;
import cn.selvolix.tiger.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: launches SplashActivity against the stand-in server and lets the app run its
 * own flow to the guide and login screens, printing each screen. With -Dstart.mobile and
 * -Dstart.password it types them into the login screen and logs in to MainActivity; the stand-in
 * answers that login with the data below.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        StandInServer server = Harness.server();
        // A version reply with versionNo 1, registered before the splash starts.
        server.answer("/mobile/version!last.do", "{\"version\":{\"versionNo\":1,\"versionName\":\"1.0\"}}");
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        screen = follow(screen);
        if (screen instanceof GuideActivity) {
            ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
            // The last page is at index count − 1.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            // Gives the pager real and looper time to settle on the last page.
            Harness.idleFor(100);
            // Each page child has its own btn_guide; only the visible one is clicked.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View button = pager.getChildAt(i).findViewById(R.id.btn_guide);
                if (button.getVisibility() == View.VISIBLE) {
                    button.performClick();
                }
            }
            screen = follow(screen);
        }
        String mobile = System.getProperty("start.mobile");
        String password = System.getProperty("start.password");
        // Without both properties the walk stops at the login screen.
        if (mobile == null || password == null) {
            return;
        }
        // The login reply carries the MD5 of the password that will be typed.
        server.answer("/mobile/login.do", "{\"userId\":1,\"password\":\"" + MD5.getMD5(password) + "\"}");
        // Two enter.do calls on different paths, answered separately: one with the account data,
        // one with the book and scale.
        server.answer("/accounts.example/mobile/enter.do",
                "{\"nickname\":\"示例用户\",\"mobile\":\"" + mobile + "\",\"mobileValid\":\"1\",\"isVip\":\"0\",\"userVip\":0,\"isMaster\":\"1\"}");
        server.answer("/api.example/mobile/enter.do",
                "{\"book\":{\"bookId\":1,\"bookName\":\"示例账本\",\"currencyId\":1},\"isMaster\":1,\"scale\":\"2\"}");
        server.answer("/mobile/global/modelVer!list.do", "{\"modelVers\":{\"Book\":1,\"Entry\":1}}");
        server.answer("/mobile/my/topic!getHasUnRead.do", "{\"hasUnReadTopic\":0}");
        server.answer("/mobile/exin/index!stat.do", "{\"totalMap\":{\"sumIn\":12000,\"sumOut\":4500},"
                + "\"accountMap\":{\"receivableTotal\":3000,\"payableTotal\":800,\"cashAssetTotal\":20000,\"otherAssetTotal\":5000},"
                + "\"cashFlowMap\":{\"cashFlowAmount\":20000,\"cashFlowIn\":12000,\"cashFlowOut\":4500}}");
        ((EditText) screen.findViewById(R.id.email)).setText(mobile);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.email_sign_in_button).performClick();
        screen = follow(screen);
        Harness.idleUntilSettled(); // the main screen's replies are in
        print(screen);
    }

    /** Waits until the screen starts the next one, launches that one and prints it. */
    private static Activity follow(final Activity from) {
        // Waits for the next started Intent, then takes it off the queue so the following call of
        // follow sees only newer ones.
        Harness.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next;
        try {
            // Builds the activity class the Intent names, passing the Intent so its extras reach
            // the new screen.
            next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        print(next);
        return next;
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("== ").append(activity.getClass().getSimpleName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                // An empty field falls back to its hint, so empty inputs still print something.
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                // Newlines are flattened so each view prints on one line.
                out.append("   ").append(view.getClass().getSimpleName()).append(": ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
