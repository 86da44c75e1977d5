/*
 * Shared test plumbing in three groups. First, one server per JVM whose base URL is published in
 * the tiger.server property, reset between tests together with static app state that would
 * otherwise leak across tests: the Volley queues, ButterKnife's click flag and the RxBus instance.
 * Second, waits that alternate idling Robolectric's main looper with short real sleeps, so
 * background threads get time to deliver replies onto it. Third, fixtures that put the app in a
 * signed-in state or make a downloaded package look like the app. reset belongs at the start of a
 * test and idleUntilSettled at its end.
 */
package cn.selvolix.tiger;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import cn.selvolix.tiger.bean.ASInfo;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.LoginInfo;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.bean.ZXInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.RxBus;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The one test helper: the stand-in server and waiting on the main looper for replies.
 */
public final class Harness {
    private static final int STEP_MS = 10;
    /**
     * 1000 steps of 10 ms sleep cap a wait at about 10 s of sleeping, plus the time the idling
     * itself takes.
     */
    private static final int MAX_STEPS = 1000; // ~10 s
    /**
     * Created lazily on the first server() call and kept for the rest of the JVM.
     */
    private static StandInServer server;

    private Harness() {
    }

    /** Starts the stand-in once per JVM and points the app's clients at it (tiger.server). */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start();
        }
        // Set on every call, not just the first, so the property holds even after something else
        // has changed it.
        System.setProperty("tiger.server", server.baseUrl());
        return server;
    }

    /** Clears the stand-in's answers and records. */
    public static void reset() {
        server().reset();
        enableClicks();
        dropRequestQueue("cn.selvolix.tiger.web.RequestManager");
        dropRequestQueue("cn.selvolix.lion.web.LionRequestManager");
        // RxBus keeps its subscribers, among them the screens of earlier tests (no test destroys
        // them): a fresh bus, so an event of this test reaches only this test's screens
        ReflectionHelpers.setStaticField(RxBus.class, "instance", null);
    }

    /**
     * Volley holds back a request while one with the same url is in flight, until that one's reply
     * is delivered on the main looper; a reply left undelivered when an earlier test ended would hold
     * back that url forever. Stops the app's static queue so the next request builds a fresh one.
     */
    private static void dropRequestQueue(String managerClass) {
        Class<?> manager;
        try {
            manager = Class.forName(managerClass);
        } catch (ClassNotFoundException e) {
            return; // not in this build
        }
        try {
            java.lang.reflect.Field queue = manager.getDeclaredField("mRequestQueue");
            queue.setAccessible(true);
            com.android.volley.RequestQueue old = (com.android.volley.RequestQueue) queue.get(null);
            if (old != null) {
                old.stop();
                queue.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ButterKnife's DebouncingOnClickListener keeps a static "enabled" flag that a click clears and a
     * posted runnable sets again; a test that ends before that runnable runs would leave every later
     * test's bound clicks ignored. Sets it back (tests only).
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until done returns true; AssertionError after ~10 s. */
    public static void idleUntil(Callable<Boolean> done) {
        for (int i = 0; i < MAX_STEPS; i++) {
            // Idles before testing the condition, so work a background thread posted since the
            // last step has run before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(done.call())) {
                    return;
                }
            } catch (Exception e) {
                // An exception from the condition fails the test at once instead of being retried.
                throw new AssertionError(e);
            }
            // A real sleep gives Volley's and AsyncTask's threads time to progress; idling the
            // looper alone does not wait for them.
            sleep(STEP_MS);
        }
        throw new AssertionError("timed out waiting on the main looper");
    }

    /**
     * Idles the main looper until the app's background work has landed: the reply of every request
     * of the tiger and lion queues handled, no image load and no AsyncTask running, nothing due on
     * the main looper (twice in a row, STEP_MS apart). A test ends with it: the next test's set-up
     * idles the main looper before its application exists, and a reply or callback landing then
     * runs without one.
     */
    public static void idleUntilSettled() {
        final int[] quiet = {0};
        // quiet counts consecutive settled checks and drops to 0 on any busy one; for the sequence
        // settled, busy, settled, settled the wait ends on the fourth step.
        idleUntil(() -> (quiet[0] = settled() ? quiet[0] + 1 : 0) >= 2);
    }

    private static boolean settled() {
        ImageLoader images = ImageLoader.getInstance();
        // The engine field is read reflectively, and its three executors are checked only when an
        // engine exists.
        Object engine = ReflectionHelpers.getField(images, "engine"); // none before the first image
        return requestsInFlight("cn.selvolix.tiger.web.RequestManager") == 0
                && requestsInFlight("cn.selvolix.lion.web.LionRequestManager") == 0
                && idle(AsyncTask.THREAD_POOL_EXECUTOR)
                && (engine == null || idle(ReflectionHelpers.getField(engine, "taskDistributor"))
                        && idle(ReflectionHelpers.getField(engine, "taskExecutor"))
                        && idle(ReflectionHelpers.getField(engine, "taskExecutorForCachedImages")))
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Requests of the manager's queue Volley has not finished yet (it does once the reply is handled). */
    private static int requestsInFlight(String managerClass) {
        RequestQueue queue;
        try {
            queue = ReflectionHelpers.getStaticField(Class.forName(managerClass), "mRequestQueue");
        } catch (ClassNotFoundException e) {
            return 0; // not in this build
        }
        if (queue == null) {
            return 0;
        }
        // mCurrentRequests is Volley's set of unfinished requests; its size is read under its lock
        // because Volley's threads add to and remove from it.
        Set<?> current = ReflectionHelpers.getField(queue, "mCurrentRequests");
        synchronized (current) {
            return current.size();
        }
    }

    private static boolean idle(Executor executor) {
        // A null field or any other executor kind counts as idle.
        if (!(executor instanceof ThreadPoolExecutor)) {
            return true; // not created yet
        }
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
        // Idle means no thread running a task and nothing waiting in the queue.
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    /**
     * Idles until a dialog of the type shows for which `which` holds, and returns the latest such:
     * the dialog a test means, not merely the latest one, as a reply may show another after it.
     */
    public static <T extends Dialog> T showingDialog(Class<T> type, Predicate<? super T> which) {
        idleUntil(() -> shownDialog(type, which) != null);
        // Looked up a second time because idleUntil returns no value.
        return shownDialog(type, which);
    }

    /** The latest showing dialog of the type for which `which` holds, or null. */
    public static <T extends Dialog> T shownDialog(Class<T> type, Predicate<? super T> which) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back, so the latest match wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing() && which.test(type.cast(shown.get(i)))) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    /** Whether a text view of the dialog (its title, message, a button or item) reads text. */
    public static boolean shows(Dialog dialog, String text) {
        // A dialog without a window reads nothing.
        return dialog.getWindow() != null && shows(dialog.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the whole text, so a partial match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first over the view tree; for a view that is not a ViewGroup, the loop condition
        // fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Lets ms pass: real time for the background threads and the main looper's clock alike. */
    public static void idleFor(long ms) {
        // For ms 25 the looper's clock advances 10, 10 and then 5 ms, while real sleep totals 30
        // ms.
        for (long done = 0; done < ms; done += STEP_MS) {
            sleep(STEP_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Math.min(STEP_MS, ms - done), TimeUnit.MILLISECONDS);
        }
        // A final idle runs anything that has become due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes the package manager read the update download saved as fileName as this app, signed with the app's key. */
    public static void signedLikeTheApp(String fileName) {
        Context app = RuntimeEnvironment.getApplication();
        // The installed app's own mutable package info is changed, so the new signature applies to
        // the installed package.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The installed app gets a fixed signature, which the archive's info below then shares.
        installed.signatures = new Signature[]{new Signature("7f")};
        PackageInfo apk = new PackageInfo();
        apk.packageName = installed.packageName;
        apk.signatures = installed.signatures;
        // The same external-storage folder the update downloads are saved to.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash360", fileName);
        // From now on the package manager describes the file at this path with the app's package
        // name and signatures.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getPath(), apk);
    }

    /** signIn with every authority of Constants.permiConsArr (FIN_*, SCM_*, ACCOUNT_*, SETTING_*). */
    public static UserInfo signIn() {
        return signIn(Constants.permiConsArr);
    }

    /**
     * Leaves the app as LoginActivity's login (login.do, enter.do on AS and ZX) does: LoginInfo and
     * ASInfo stored, UserInfo userId 1 with its password hash, book 1 "测试账本" held as a sub-user
     * (book isMaster 0) whose permissions are the given authorities, account owner (isMaster "1"),
     * mobile validated, no VIP, scale 2.
     */
    public static UserInfo signIn(String... authorities) {
        // Clears any earlier sign-in before building this one.
        UserInfo.clear();
        LoginInfo login = new LoginInfo();
        login.setUserId(1);
        login.setPassword("e14fcd72fc01736928c70c08a0328de5");
        UserInfo user = UserInfo.getInstance();
        user.setUserId(login.getUserId());
        user.setPassword(login.getPassword());
        CacheManager.getInstance().saveLoginInfo(login);
        ASInfo as = new ASInfo();
        as.setNickname("测试用户");
        as.setMobile("13800000000");
        as.setMobileValid("1");
        as.setIsVip("0");
        as.setUserVip(0);
        as.setIsMaster("1");
        UserInfo.saveASInfo(as);
        CacheManager.getInstance().saveUserInfoAS(as);
        BookInfo book = new BookInfo();
        book.setBookId(1);
        book.setBookName("测试账本");
        book.setCurrencyId(1);
        book.setAuthType("normal");
        ArrayList<UserInfo.Resources> resources = new ArrayList<>();
        // Each authority becomes one Resources entry; with no authorities given, the book carries
        // no permissions.
        for (String authority : authorities) {
            // Resources is an inner class of UserInfo, so each entry is created through this user.
            UserInfo.Resources resource = user.new Resources();
            resource.setResc(authority);
            resources.add(resource);
        }
        ZXInfo zx = new ZXInfo();
        zx.setBook(book);
        zx.setIsMaster(0);
        zx.setMobile(as.getMobile());
        zx.setScale("2");
        zx.setMyResourcesList(resources);
        UserInfo.saveZXInfo(zx);
        return user;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
