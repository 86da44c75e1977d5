/*
 * Drives lion's home screen to its messages tab and checks the message list when the list call
 * succeeds and when it fails. messages() builds the home activity, switches tab and waits for the
 * list request. Each test must therefore sign in and register its message reply before calling it.
 */
package cn.selvolix.lion;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.selvolix.tiger.Harness;
import com.rys.rongnuo.R;

import static org.junit.Assert.assertEquals;

/**
 * L8: lion's messages tab.
 */
public class LionMessageTest extends LionTestBase {

    /**
     * Status 2 is answered before the activity is built so the dashboard has a reply. The helper
     * returns only once exactly one list request was recorded, so the fragment has already asked
     * for its data.
     */
    private Fragment messages() {
        server.answer("/web.example/dashboard/getStatus.do", "{\"status\":2}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.tab_message));
        Harness.idleFor(50);
        Harness.idleUntil(() -> server.count("/my/message!list.do") == 1);
        return home.getSupportFragmentManager().findFragmentByTag("home_message_fragment");
    }

    @Test
    public void l8_readMessages() {
        signIn();
        server.answer("/web.example/my/message!list.do", "{\"list\":[{\"messageId\":1,\"title\":\"报税提醒\",\"brief\":\"请在15日前确认税费\",\"createTime\":\"2017-03-08 10:00:00\"},"
                + "{\"messageId\":2,\"title\":\"票据提醒\",\"brief\":\"请上传本月票据\",\"createTime\":\"2017-03-09 10:00:00\"}]}");
        final Fragment fragment = messages();
        final ListView list = (ListView) fragment.getView().findViewById(R.id.listView);
        // The two entries in the reply give two adapter rows, and the empty-data layout must then
        // stay hidden.
        Harness.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void messagesFailureShowsTheRetry() {
        signIn();
        // A reply with code 1001 and a message makes the call fail. The fragment's loading widget
        // should then show the failure text and its reload button.
        server.answer("/web.example/my/message!list.do", "{}", 1001, "查询失败");
        final Fragment fragment = messages();
        final TextView status = (TextView) fragment.getView().findViewById(cn.selvolix.tiger.R.id.widget_loading_text);
        Harness.idleUntil(() -> "加载失败".equals(status.getText().toString()));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(cn.selvolix.tiger.R.id.widget_loading_reload).getVisibility());
    }
}
