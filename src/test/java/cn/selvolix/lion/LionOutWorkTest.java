/*
 * Robolectric tests of the out-work application form, driven against canned server answers.
 * outWork opens the serve tab of the home screen and waits until the task info has filled the
 * form; pickType chooses a task type through the options dialog. The tests check what the form
 * shows from the task info and what the commit request sends. They also check the order in which
 * the form rejects incomplete input, and that removing the form before its task info arrives
 * leaves its views untouched. Each test signs in first.
 */
package cn.selvolix.lion;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.selvolix.lion.bean.LionTaskAddBean;
import cn.selvolix.lion.ui.fragment.serve.ApplyOutWorkFragment;
import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.ui.activity.tax.ComboInfoActivity;
import cn.selvolix.tiger.widget.wheelview.WheelView;
import com.rys.rongnuo.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * L7: applying for out-work from lion's home.
 */
public class LionOutWorkTest extends LionTestBase {

    /**
     * Set by outWork and read later to catch the activity started from the combo row.
     */
    private HomeActivity home;

    /**
     * Answers are registered before the home screen is built, so they are in place for the
     * requests it and the serve tab send.
     */
    private View outWork() {
        server.answer("/web.example/dashboard/getStatus.do", "{\"status\":2}");
        server.answer("/web.example/tax/task!add.do", "{\"mobile\":\"13900000000\",\"remainderOutWorkSum\":2,"
                + "\"nowOrder\":{\"planPrice\":199.0}}");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.tab_serve));
        final Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("home_serve_fragment");
        // The phone field is filled from the task info's mobile, so a non-empty field shows that
        // the answer has been applied to the form.
        Harness.idleUntil(() -> ((EditText) fragment.getView().findViewById(R.id.tv_phone)).getText().length() > 0);
        return fragment.getView();
    }

    private static void pickType(View form, int index) {
        click(form.findViewById(R.id.layout_type));
        Dialog picker = picker();
        ((WheelView) picker.findViewById(cn.selvolix.tiger.R.id.widget_options_wheel1)).setSeletion(index);
        click(picker.findViewById(cn.selvolix.tiger.R.id.widget_options_submit));
    }

    @Test
    public void l7_applyForOutWork() {
        signIn();
        View form = outWork();
        assertEquals("12", server.last("/web.example/tax/task!add.do").form.get("companyId"));
        assertEquals("本月剩余外勤次数：2次", ((TextView) form.findViewById(R.id.tv_out_work)).getText().toString());
        // The planPrice of 199.0 is shown without decimals as "199/月", and with nowOrder present
        // in the answer the combo row is visible.
        assertEquals("199/月", ((TextView) form.findViewById(R.id.tv_combo)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_combo).getVisibility());

        // Index 1 shows as 税务登记 and is sent as taskType "2".
        pickType(form, 1);
        assertEquals("税务登记", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());
        ((EditText) form.findViewById(R.id.et_desc)).setText("办理公司税务登记手续");
        // The counter shows typed characters out of 200; this description has 10 characters.
        assertEquals("10/200", ((TextView) form.findViewById(R.id.tv_desc_num)).getText().toString());
        click(form.findViewById(R.id.bt_commit));
        // The doAdd request is read only after the success toast, which appears once that request
        // has been answered.
        Harness.idleUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.last("/web.example/tax/task!doAdd.do").form;
        assertEquals("12", sent.get("companyId"));
        assertEquals("2", sent.get("taskType"));
        assertEquals("办理公司税务登记手续", sent.get("description"));
        assertEquals("13900000000", sent.get("mobile"));

        click(form.findViewById(R.id.layout_combo));
        Intent combo = shadowOf(home).getNextStartedActivity();
        assertEquals(ComboInfoActivity.class.getName(), combo.getComponent().getClassName());
        // The combo screen receives the whole task info bean as a serializable extra, checked here
        // by its remaining count of 2.
        assertEquals(2, ((LionTaskAddBean) combo.getSerializableExtra("mAddBean")).remainderOutWorkSum);
    }

    @Test
    public void leavingBeforeTheTaskInfoArrives() {
        signIn();
        // This answer has no nowOrder; only the phone field matters in this test.
        server.answer("/web.example/tax/task!add.do", "{\"mobile\":\"13900000000\",\"remainderOutWorkSum\":2}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ApplyOutWorkFragment form = ApplyOutWorkFragment.newInstance();
        // commitNow creates the fragment's view at once, so its phone field can be held before the
        // fragment is removed.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        TextView phone = (TextView) form.getView().findViewById(R.id.tv_phone);
        // Removed synchronously, before the task info answer can be processed.
        host.getSupportFragmentManager().beginTransaction().remove(form).commitNow();
        Harness.idleUntilSettled();
        // The request was still sent exactly once, yet its late answer wrote nothing into the
        // removed form's phone field.
        assertEquals(1, server.count("/tax/task!add.do"));
        assertEquals("", phone.getText().toString());
    }

    @Test
    public void outWorkNeedsTypeDescriptionAndMobile() {
        signIn();
        View form = outWork();
        ((EditText) form.findViewById(R.id.et_desc)).setText("办理公司税务登记手续");
        click(form.findViewById(R.id.bt_commit));
        // With no type chosen, the type check fails first even though the description is long
        // enough.
        assertEquals("请选择事务类型！", ShadowToast.getTextOfLatestToast());
        pickType(form, 0);
        ((EditText) form.findViewById(R.id.et_desc)).setText("办理税务登记手续");
        click(form.findViewById(R.id.bt_commit));
        // This description has 8 characters, two short of the 10 the form requires.
        assertEquals("输入的描述内容必须要不少于10个字！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_desc)).setText("办理公司税务登记手续");
        ((EditText) form.findViewById(R.id.tv_phone)).setText("");
        // Clearing the phone number that was prefilled from the task info leaves only the mobile
        // check failing.
        click(form.findViewById(R.id.bt_commit));
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
        Harness.idleUntilSettled(); // a request sent would be answered by now
        // None of the three rejected commits reached the server.
        assertEquals(0, server.count("/tax/task!doAdd.do"));
    }
}
