/*
 * Robolectric tests of the bill-photo screen and the flows around it. These cover taking pictures
 * into a folder, choosing some for upload under a bill category, viewing and deleting a photo, and
 * reporting the upload complete from the home dashboard. Photos are small PNG files written into
 * LionConstants.SCALEFILEPATHS, which the screen lists as a grid with one extra cell for adding a
 * picture. Helpers build the screen, lay out its grid so that cells exist, and drive the two-step
 * selection menu. The tests then check the upload requests recorded by the server, which files
 * remain, and the result each screen returns.
 */
package cn.selvolix.lion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.common.support.LionConstants;
import cn.selvolix.lion.common.util.LionFileUtil;
import cn.selvolix.lion.ui.activity.picture.LionImageViewActivity;
import cn.selvolix.lion.ui.activity.picture.LionTakeBillPictureActivity;
import cn.selvolix.lion.ui.fragment.TaxUploadBillFragment;
import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.ui.activity.tax.TaxEmptyActivity;
import com.rys.rongnuo.R;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L6: photographing bills, uploading them and declaring the upload complete.
 */
public class LionUploadBillTest extends LionTestBase {

    /**
     * The full path used to answer and count photo uploads; each uploaded photo sends one request
     * here.
     */
    private static final String UPLOAD = "/upload.example/global/upload!pic.do";

    /** A 2x2 PNG, so BitmapFactory can decode the bill photos. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==");

    @Before
    public void noPhotosYet() {
        // Marked as mounted so the app can use external storage for its photo folder.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Emptying the photo folder makes the grid show only the photos the test itself writes.
        LionFileUtil.delFile(new File(LionConstants.SCALEFILEPATHS));
    }

    /**
     * Writes the PNG bytes under the given name in the photo folder, creating the folder first. It
     * returns the file so a test can check later whether the screen deleted it.
     */
    private static File photo(String name) throws IOException {
        File dir = new File(LionConstants.SCALEFILEPATHS);
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(PNG);
        out.close();
        return file;
    }

    private static LionTakeBillPictureActivity takePictures(Intent intent) {
        final LionTakeBillPictureActivity take = Robolectric.buildActivity(LionTakeBillPictureActivity.class, intent).setup().get();
        final RecyclerView grid = (RecyclerView) take.findViewById(R.id.recyclerView);
        // The grid is filled after launch, so the test waits until the adapter reports at least
        // one cell.
        Harness.idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        return take;
    }

    private static View cell(LionTakeBillPictureActivity take, int position) {
        RecyclerView grid = (RecyclerView) take.findViewById(R.id.recyclerView);
        // A RecyclerView creates and binds item views only during layout, so without this measure
        // and layout findViewHolderForAdapterPosition finds no holder. A height of 4000 pixels
        // leaves room for every cell these tests use: up to six photos plus the add cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Enters selection mode, ticks the given cells and confirms: the category dialog or a toast follows. */
    private static void choose(LionTakeBillPictureActivity take, int... positions) {
        // The first menu click puts the screen into selection mode; the loop checks that each cell
        // it ticks shows its checkbox.
        shadowOf(take).clickMenuItem(R.id.pic_upload);
        // Gives posted UI work time to run before the cells are read.
        Harness.idleFor(50);
        for (int position : positions) {
            View box = cell(take, position).findViewById(R.id.checkbox);
            assertEquals(View.VISIBLE, box.getVisibility());
            box.performClick();
        }
        // The same menu item then confirms the ticked cells, which leads to the category dialog or
        // a rejecting toast.
        shadowOf(take).clickMenuItem(R.id.pic_upload);
        Harness.idleFor(50);
    }

    private static Intent takeIntent() {
        // Used by tests that start the photo screen directly, without going through the home
        // dashboard.
        return new Intent().setClassName("cn.selvolix.tiger", LionTakeBillPictureActivity.class.getName());
    }

    @Test
    public void l6_photographUploadAndDeclareComplete() throws Exception {
        signIn();
        File first = photo("1.jpg");
        File second = photo("2.jpg");
        File kept = photo("3.jpg");
        server.answer("/web.example/dashboard/getStatus.do", "{\"status\":2}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The dashboard fragment only appears after the home screen is set up, so the test waits
        // for it before reading its view.
        Harness.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fl_content_home_company) != null);
        View dashboard = home.getSupportFragmentManager().findFragmentById(R.id.fl_content_home_company).getView();

        click(dashboard.findViewById(R.id.bt_up_load));
        Intent takeIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(LionTakeBillPictureActivity.class.getName(), takeIntent.getComponent().getClassName());
        LionTakeBillPictureActivity take = takePictures(takeIntent);
        // Three photos plus the add cell give four cells.
        assertEquals(4, ((RecyclerView) take.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        choose(take, 0, 1);
        AlertDialog category = dialog(AlertDialog.class, "选择票据类别");
        // The category at position 2 in the dialog is sent below as billCate "4".
        category.getListView().performItemClick(null, 2, 2);
        Harness.idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // Two ticked photos produce two upload requests, each carrying one file.
        assertEquals(2, server.count(UPLOAD));
        for (StandInServer.Recorded r : server.requests()) {
            // Recorded paths are compared here in their short form, without the host segment that
            // UPLOAD includes.
            if (r.path.equals("/global/upload!pic.do")) {
                assertEquals("4", r.form.get("billCate"));
                assertEquals("12", r.form.get("companyId"));
                assertEquals("201703", r.form.get("period"));
                assertEquals("7", r.form.get("userId"));
                // The session id is sent as the cookie header, and the password travels in the
                // form body, not in the query string.
                assertEquals(LionUserInfo.getInstance().getZxSessionId(), r.headers.get("cookie"));
                assertEquals(1, r.files.size());
                assertFalse(r.query.contains("password"));
                assertEquals(LionUserInfo.getInstance().getPassword(), r.form.get("password"));
            }
        }
        // The uploaded photos are deleted after success, while the unticked one stays.
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertTrue(kept.exists());
        // RESULT_OK tells the home screen that the upload happened.
        assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());

        // Handing that result to home makes it fetch the status again, which shows up as a second
        // status request.
        shadowOf(home).receiveResult(takeIntent, Activity.RESULT_OK, null);
        Harness.idleUntil(() -> server.count("/dashboard/getStatus.do") >= 2);

        click(dashboard.findViewById(R.id.tv_state));
        AlertDialog operations = dialog(AlertDialog.class, "操作");
        // The first operation sends the complete request for the period, after which the state
        // label changes.
        operations.getListView().performItemClick(null, 0, 0);
        final TextView state = (TextView) dashboard.findViewById(R.id.tv_state);
        Harness.idleUntil(() -> "票据上传完毕".equals(state.getText().toString()));
        Map<String, String> form = server.last("/web.example/tally/bill!complete.do").form;
        assertEquals("201703", form.get("period"));
        assertEquals("12", form.get("companyId"));
    }

    @Test
    public void uploadNeedsOneToFivePhotos() throws Exception {
        signIn();
        // Six photos, one more than the upload limit allows.
        for (int i = 0; i < 6; i++) {
            photo(i + ".jpg");
        }
        LionTakeBillPictureActivity take = takePictures(takeIntent());
        // Confirming with nothing ticked is rejected, and so is ticking all six below.
        choose(take);
        assertEquals("没有选择图片", ShadowToast.getTextOfLatestToast());
        choose(take, 0, 1, 2, 3, 4, 5);
        assertEquals("图片不能大于5张", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count(UPLOAD));
    }

    @Test
    public void uploadFailsUnlessCk9999() throws Exception {
        signIn();
        File bill = photo("1.jpg");
        // The upload answer carries code 1001 and a failure message instead of a success code.
        server.answer(UPLOAD, "{}", 1001, "上传失败");
        LionTakeBillPictureActivity take = takePictures(takeIntent());
        choose(take, 0);
        dialog(AlertDialog.class, "选择票据类别").getListView().performItemClick(null, 0, 0);
        Harness.idleUntil(() -> "图片上传失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The category at position 0 is sent as billCate "0".
        assertEquals("0", server.last(UPLOAD).form.get("billCate"));
        // After a failed upload the photo is kept and the screen ends with RESULT_CANCELED.
        assertTrue(bill.exists());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(take).getResultCode());
    }

    @Test
    public void cameraShotJoinsTheGrid() throws Exception {
        signIn();
        photo("1.jpg");
        LionTakeBillPictureActivity take = takePictures(takeIntent());
        // With one photo, the add cell sits at position 1.
        click(cell(take, 1).findViewById(R.id.ll_layout_add));
        Intent camera = shadowOf(take).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names its output file, and the test writes the PNG there in place of a
        // camera.
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        FileOutputStream out = new FileOutputStream(shot);
        out.write(PNG);
        out.close();

        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, null);
        final RecyclerView grid = (RecyclerView) take.findViewById(R.id.recyclerView);
        // The new shot joins the grid, giving two photos plus the add cell.
        Harness.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        // Only the processed copy ends up in the photo folder, and the folder the camera wrote
        // into is removed.
        assertEquals(2, new File(LionConstants.SCALEFILEPATHS).listFiles().length);
        assertFalse(shot.getParentFile().exists());
    }

    @Test
    public void viewerDeletesAPhoto() throws Exception {
        signIn();
        File bill = photo("1.jpg");
        LionTakeBillPictureActivity take = takePictures(takeIntent());
        // Tapping a photo cell opens the viewer with that photo's path.
        click(cell(take, 0).findViewById(R.id.ll_layout_pic));
        Intent view = shadowOf(take).getNextStartedActivity();
        assertEquals(LionImageViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(bill.getPath(), view.getStringExtra("picPath"));

        LionImageViewActivity viewer = Robolectric.buildActivity(LionImageViewActivity.class, view).setup().get();
        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        // Deleting from the viewer finishes it with RESULT_OK and returns the photo's path as
        // filePath.
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertEquals(bill.getPath(), shadowOf(viewer).getResultIntent().getStringExtra("filePath"));

        // The viewer's result intent is handed back to the photo screen, which deletes the file
        // and drops its cell, leaving only the add cell.
        shadowOf(take).receiveResult(view, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(bill.exists());
        assertEquals(1, ((RecyclerView) take.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void companyWithoutBooksOffersACall() {
        // Needs no sign-in; the call button starts a direct dial intent with a tel: address.
        TaxEmptyActivity empty = Robolectric.buildActivity(TaxEmptyActivity.class).setup().get();
        click(empty.findViewById(R.id.bt_call));
        Intent call = shadowOf(empty).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
