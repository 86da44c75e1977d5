/*
 * Tests LionVersionService as HomeActivity starts it, and the update downloads. homeStartsTheCheck
 * signs in, builds HomeActivity and captures the service Intent it started. Each test then primes
 * version!last.do and runs the service with that Intent through check, which waits for its
 * CKDialog. A high versionNo (9999) brings an update dialog, optional or required by the reply's
 * "required" flag. versionNo 1 brings none and broadcasts ACTION with update "0", while putting
 * off an optional update broadcasts update "1". Downloads come from the server's file endpoint and
 * land in a folder on external storage.
 */
package cn.selvolix.lion;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import cn.selvolix.lion.ui.service.LionVersionService;
import cn.selvolix.lion.widget.CKDialog;
import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.common.util.UpdateTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L11: the version check of lion's home and the update downloads.
 */
public class LionVersionTest extends LionTestBase {

    /**
     * Served as the download body. Alone it is not accepted as the app, so the optional update
     * deletes it; the tiger test pairs it with Harness.signedLikeTheApp so it is installed.
     */
    private static final byte[] APK = "not a signed package".getBytes();

    /**
     * Builds a version!last.do reply: no becomes versionNo, and required "1" or "0" chooses a
     * required or an optional update; the dialog shows versionName as "最新版本：9.9".
     */
    private static String version(int no, String required) {
        return "{\"version\":{\"versionNo\":" + no + ",\"required\":\"" + required + "\",\"versionName\":\"9.9\","
                + "\"fileSize\":\"12M\",\"content\":\"修复问题\",\"fileName\":\"lion.apk\"}}";
    }

    /** Runs the version service as HomeActivity starts it; returns the dialog it shows. */
    private CKDialog check(Intent start) {
        // create followed by startCommand mirrors the system starting the service with the
        // captured Intent.
        ServiceController<LionVersionService> service = Robolectric.buildService(LionVersionService.class, start).create().startCommand(0, 1);
        // Any CKDialog qualifies; the latest one showing is returned.
        CKDialog shown = Harness.showingDialog(CKDialog.class, d -> true);
        service.destroy(); // its work is done (it stopped itself): this ends its worker thread
        return shown;
    }

    private Intent homeStartsTheCheck() {
        signIn();
        server.answer("/web.example/dashboard/getStatus.do", "{\"status\":2}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeActivity, not the test, starts the service; the captured Intent is reused so every
        // check starts it exactly as home did.
        Intent start = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LionVersionService.class.getName(), start.getComponent().getClassName());
        assertTrue(LionVersionService.mActivity == home);
        return start;
    }

    private static List<Intent> updateBroadcasts() {
        List<Intent> all = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Every broadcast the application sent is recorded; only those carrying the service's
        // ACTION are kept, in send order.
        all.removeIf(i -> !LionVersionService.ACTION.equals(i.getAction()));
        return all;
    }

    @Test
    public void l11_optionalUpdateDownloadsFromTheStandIn() {
        Intent start = homeStartsTheCheck();
        server.answer("/web.example/version!last.do", version(9999, "0"));
        server.file("/updates.example/servlet/download", APK);
        CKDialog dialog = check(start);
        assertEquals("lion", server.last("/web.example/version!last.do").form.get("product"));
        assertEquals("android", server.last("/web.example/version!last.do").form.get("appType"));
        // An optional update's dialog can be cancelled and offers both upgrade and later.
        assertTrue(shadowOf(dialog).isCancelable());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("最新版本：9.9"));
        assertEquals("立即升级", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("以后再说", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download runs in the background; this waits until the server has seen exactly one
        // download request.
        Harness.idleUntil(() -> server.count("/updates.example/servlet/download") == 1);
        assertEquals("lion.apk", server.last("/updates.example/servlet/download").form.get("fileName"));
        final File apk = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash360", "lion.apk");
        Harness.idleUntilSettled(); // the download task has run to its end
        // not the app's package and signature: deleted, never installed
        assertFalse(apk.exists());
        // No install screen is started for the rejected file.
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void requiredUpdateCannotBePutOff() {
        Intent start = homeStartsTheCheck();
        server.answer("/web.example/version!last.do", version(9999, "1"));
        CKDialog dialog = check(start);
        // A required update's dialog cannot be cancelled.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().endsWith("必须升级才能继续使用."));
        dialog.dismiss();
        // Advances real time and the looper's clock together so the dismissal is handled before
        // the second check.
        Harness.idleFor(50);

        server.answer("/web.example/version!last.do", version(9999, "0"));
        CKDialog optional = check(start);
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the optional update sends an update broadcast; the latest one sent is the one
        // read.
        Harness.idleUntil(() -> !updateBroadcasts().isEmpty());
        List<Intent> sent = updateBroadcasts();
        assertEquals("1", sent.get(sent.size() - 1).getStringExtra("update"));
    }

    @Test
    public void noNewerVersion() {
        Intent start = homeStartsTheCheck();
        server.answer("/web.example/version!last.do", version(1, "0"));
        // Run directly rather than through check, because no dialog is expected for versionNo 1.
        ServiceController<LionVersionService> service = Robolectric.buildService(LionVersionService.class, start).create().startCommand(0, 1);
        Harness.idleUntil(() -> !updateBroadcasts().isEmpty());
        service.destroy();
        assertEquals("0", updateBroadcasts().get(0).getStringExtra("update"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof CKDialog));

        // With the checkVersion "1" extra the service answers even a version that is not newer
        // with a dialog.
        CKDialog asked = check(new Intent(start).putExtra("checkVersion", "1"));
        assertEquals("已经是最新版本！", ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
        asked.dismiss();
    }

    @Test
    public void tigerUpdateTaskDownloadsAndInstalls() {
        server.file("/updates.example/servlet/download", APK);
        Harness.signedLikeTheApp("tiger.apk");
        new UpdateTask().execute("tiger.apk");
        final Application app = RuntimeEnvironment.getApplication();
        Harness.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("tiger.apk", server.last("/updates.example/servlet/download").form.get("fileName"));
        // The installed file has the served body's length, so the whole download was written.
        assertEquals(APK.length, new File(install.getData().getPath()).length());
    }
}
