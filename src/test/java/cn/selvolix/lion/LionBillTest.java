/*
 * Robolectric tests for the bill screens. They cover LionBillActivity, which sends one list
 * request per bill category and shows each category in its own fragment, its loading of the next
 * page at the list end, and LionAlbumPhotoActivity, which pages through bill images and saves one
 * on a long press. Each test signs in through LionTestBase, scripts the server's answers, builds
 * the activity, and uses Harness to idle until asynchronous loads appear in adapters, recorded
 * requests or toasts.
 */
package cn.selvolix.lion;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.selvolix.lion.common.util.LionImageUtil;
import cn.selvolix.lion.ui.activity.bill.LionAlbumPhotoActivity;
import cn.selvolix.lion.ui.activity.bill.LionBillActivity;
import cn.selvolix.lion.ui.fragment.LionBillListFragment;
import cn.selvolix.tiger.Harness;
import com.rys.rongnuo.R;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L5: the bills of a period in four kinds, and the album viewer.
 */
public class LionBillTest extends LionTestBase {

    /**
     * Builds one bill as JSON. The thumbnail path is the image path prefixed with /thumb, so one
     * argument drives both URLs.
     */
    private static String bill(String name, double amount, String path) {
        return "{\"attrName\":\"" + name + "\",\"amount\":" + amount + ",\"ocrTime\":\"2017-03-08 10:00:00\","
                + "\"imgThumbPath\":\"/thumb" + path + "\",\"imgPath\":\"" + path + "\"}";
    }

    private static ListView list(Fragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.listView);
    }

    /**
     * Counts adapter rows, which does not depend on which rows happen to be laid out as child
     * views.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount();
    }

    @Test
    public void l5_browseBillsOfFourKinds() {
        signIn();
        // Every category request gets this same answer: two bills and totalPage 2. Each list
        // therefore fills with two rows and still has a page left.
        server.answer("/web.example/tally/bill!list.do", "{\"totalPage\":2,\"list\":[" + bill("办公用品", 12.5, "/img/1.jpg")
                + "," + bill("差旅费", 300, "/img/2.jpg") + "]}");
        final LionBillActivity bills = Robolectric.buildActivity(LionBillActivity.class).setup().get();
        // Four requests are expected, one for each category page of the activity.
        Harness.idleUntil(() -> server.count("/tally/bill!list.do") == 4);
        List<String> cates = new ArrayList<>();
        for (StandInServer.Recorded r : server.requests()) {
            if (r.path.equals("/tally/bill!list.do")) {
                cates.add(r.form.get("billCate"));
                // Every first request asks for page 1 and carries the signed-in user's default
                // period.
                assertEquals("1", r.form.get("curPage"));
                assertEquals("3", r.form.get("theMonth"));
                assertEquals("2017", r.form.get("theYear"));
            }
        }
        // The order of the requests is not checked, only that each of the four categories was
        // asked for.
        assertTrue(cates.containsAll(java.util.Arrays.asList("0", "1", "4", "2")));
        final List<Fragment> pages = bills.getSupportFragmentManager().getFragments();
        Harness.idleUntil(() -> rows(list(pages.get(0))) == 2 && rows(list(pages.get(3))) == 2);

        // The first page holds the expense kind. Its row shows the bill's name and amount, and a
        // date cut to year and month.
        ListView expense = list(pages.get(0));
        View row = expense.getAdapter().getView(0, null, expense);
        assertEquals("办公用品", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("12.5", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        assertEquals("2017-03", ((TextView) row.findViewById(R.id.date)).getText().toString());
        ListView payroll = list(pages.get(3));
        View payrollRow = payroll.getAdapter().getView(0, null, payroll);
        // Rows of the fourth kind hide the amount.
        assertEquals(View.GONE, payrollRow.findViewById(R.id.amount).getVisibility());

        // Clicking the second bill's picture opens the album at position 1, passing both bills of
        // the list in picPath.
        click(expense.getAdapter().getView(1, null, expense).findViewById(R.id.tally_pic));
        Intent album = shadowOf(bills).getNextStartedActivity();
        assertEquals(LionAlbumPhotoActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(1, album.getIntExtra("position", -1));
        assertEquals(2, ((ArrayList<?>) album.getSerializableExtra("picPath")).size());
    }

    /**
     * Scrolling to the end loads the next page only while the server reports pages left.
     */
    @Test
    public void billsLoadTheNextPageAtTheEnd() {
        signIn();
        // One bill per page with totalPage 2, so reaching the end should request exactly one more
        // page.
        server.answer("/web.example/tally/bill!list.do", "{\"totalPage\":2,\"list\":[" + bill("办公用品", 12.5, "/img/1.jpg") + "]}");
        final LionBillActivity bills = Robolectric.buildActivity(LionBillActivity.class).setup().get();
        final LionBillListFragment first = (LionBillListFragment) bills.getSupportFragmentManager().getFragments().get(0);
        Harness.idleUntil(() -> rows(list(first)) == 1);
        Harness.idleFor(200);

        // Calls the fragment's scroll callback directly with the idle state, as if the user had
        // stopped at the end of the list.
        first.onScrollStateChanged(list(first), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Harness.idleUntil(() -> rows(list(first)) == 2);
        assertEquals("2", server.last("/tally/bill!list.do").form.get("curPage"));
        // The second idle comes on the last page. Five requests in total means the four first
        // pages plus one second page, with no third.
        first.onScrollStateChanged(list(first), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Harness.idleUntilSettled(); // a third page asked for would be sent and answered by now
        assertEquals(5, server.count("/tally/bill!list.do"));
    }

    @Test
    public void l5_albumShowsAndSavesABill() throws Exception {
        signIn();
        // Both image paths are served, so every pager page can finish loading and hide its
        // progress bar.
        server.file("/images.example/img/1.jpg", PNG);
        server.file("/images.example/img/2.jpg", PNG);
        ArrayList<Object> list = new ArrayList<>();
        // The bills are parsed with Gson from the same JSON the list answers use, so picPath has
        // the same shape the list screen passes.
        list.add(new com.google.gson.Gson().fromJson(bill("办公用品", 12.5, "/img/1.jpg"), cn.selvolix.lion.bean.LionBillList.Bill.class));
        list.add(new com.google.gson.Gson().fromJson(bill("差旅费", 300, "/img/2.jpg"), cn.selvolix.lion.bean.LionBillList.Bill.class));
        Intent intent = new Intent().setClassName("cn.selvolix.tiger", LionAlbumPhotoActivity.class.getName())
                .putExtra("picPath", list).putExtra("position", 1);
        LionAlbumPhotoActivity album = Robolectric.buildActivity(LionAlbumPhotoActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) ((android.view.ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        // The pager opens on the position extra. Both pages exist, since ViewPager keeps one
        // neighbour page by default.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getChildCount());
        Harness.idleUntil(() -> pager.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && pager.getChildAt(1).findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        View page = pager.getChildAt(0);

        // A long press on the photo opens a dialog whose first item saves the image.
        page.findViewById(R.id.photo).performLongClick();
        AlertDialog save = dialog(AlertDialog.class, "保存图片");
        save.getListView().performItemClick(null, 0, 0);
        Harness.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存至" + LionImageUtil.SDPATH));
        // The toast is the prefix followed by the file name. Cutting the prefix off gives the
        // saved file, which must not be empty.
        String name = ShadowToast.getTextOfLatestToast().substring(("图片已保存至" + LionImageUtil.SDPATH).length());
        assertTrue(new File(LionImageUtil.SDPATH, name).length() > 0);
    }

    /** A 1x1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==");
}
