/*
 * Checks the dashboard's payable-tax block for the signed-in period: how the total and list from
 * payableTax.do are shown, where a click on them leads, and how confirming posts
 * confirmTaxStatus.do. The getStatus.do reply sets which state the dashboard starts in.
 * dashboard() waits until the company fragment exists before returning its view. TAXES is shared
 * by the first two tests; the third sends an empty list to reach the no-taxes note.
 */
package cn.selvolix.lion;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Map;

import cn.selvolix.lion.ui.activity.report.LionBalanceSheetActivity;
import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.ui.activity.tax.TaxesConfirmActivity;
import com.rys.rongnuo.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * L3: this period's payable taxes, shown and confirmed.
 */
public class LionPayableTaxTest extends LionTestBase {

    /**
     * A negative total over two items: -120.5 + 20 gives -100.5, which the dashboard shows as "-
     * 100.5".
     */
    private static final String TAXES = "{\"totalAmount\":-100.5,\"list\":[{\"taxName\":\"增值税\",\"amount\":-120.5},"
            + "{\"taxName\":\"城建税\",\"amount\":20}]}";

    /**
     * The company fragment may not exist straight after setup, so the helper polls for it before
     * reading its view.
     */
    private View dashboard(HomeActivity home) {
        Harness.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fl_content_home_company) != null);
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_content_home_company).getView();
    }

    @Test
    public void l3_viewThisPeriodsTaxes() {
        signIn();
        server.answer("/web.example/dashboard/getStatus.do", "{\"status\":1}");
        server.answer("/web.example/dashboard/payableTax.do", TAXES);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View report = dashboard(home);
        final TextView total = (TextView) report.findViewById(R.id.tv_show_more);
        // The total text stays empty until the payableTax.do reply has been applied.
        Harness.idleUntil(() -> total.getText().length() > 0);
        Map<String, String> form = server.last("/web.example/dashboard/payableTax.do").form;
        // The period sent is the signed-in default, 2017/3.
        assertEquals("3", form.get("theMonth"));
        assertEquals("2017", form.get("theYear"));
        assertEquals("- 100.5", total.getText().toString());
        assertEquals(View.GONE, report.findViewById(R.id.tv_tax_desc).getVisibility());

        click(report.findViewById(R.id.rl_item));
        Intent confirm = shadowOf(home).getNextStartedActivity();
        assertEquals(TaxesConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // Both tax items are passed on as a list extra, together with the total already formatted.
        assertEquals(2, ((ArrayList<?>) confirm.getSerializableExtra("list")).size());
        assertEquals("- 100.5", confirm.getStringExtra("amount"));
        // With status 1, the confirm screen receives 1 for button_is_show; the default of 0 would
        // mean the extra was missing.
        assertEquals(1, confirm.getIntExtra("button_is_show", 0));

        click(report.findViewById(R.id.layout_balance_sheet));
        assertEquals(LionBalanceSheetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void l3_confirmThisPeriodsTaxes() {
        signIn();
        // With status 0 the test confirms straight from the dashboard's bt_confirm button.
        server.answer("/web.example/dashboard/getStatus.do", "{\"status\":0}");
        server.answer("/web.example/dashboard/payableTax.do", TAXES);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View report = dashboard(home);
        click(report.findViewById(R.id.bt_confirm));
        // A second getStatus.do request means the dashboard reloaded its status after the confirm
        // call; only then is the confirm form read.
        Harness.idleUntil(() -> server.count("/dashboard/getStatus.do") >= 2);
        Map<String, String> form = server.last("/web.example/dashboard/confirmTaxStatus.do").form;
        assertEquals("3", form.get("theMonth"));
        assertEquals("2017", form.get("theYear"));
        assertEquals("12", form.get("companyId"));
    }

    @Test
    public void noTaxesShowsTheNote() {
        signIn();
        server.answer("/web.example/dashboard/getStatus.do", "{\"status\":1}");
        // A zero total with an empty list should show the note and hide the taxes block.
        server.answer("/web.example/dashboard/payableTax.do", "{\"totalAmount\":0,\"list\":[]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View report = dashboard(home);
        Harness.idleUntil(() -> report.findViewById(R.id.tv_tax_desc).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.findViewById(R.id.ll_has_taxes).getVisibility());
    }
}
