/*
 * Checks how NetManager.requestSelect (book data) and requestSelectNotBook (user data) choose
 * between a cached BannerBean and a server request, by loadType and by the module versions given
 * to CacheManager. answer sets the body for a path, select issues one request and waits for its
 * listener, and server.count shows how many requests reached the server, so a cached answer leaves
 * the count unchanged. As asserted, loadType 1 uses the cache when it holds an entry, 2 fetches
 * and replaces it, and 3 fetches without replacing it.
 */
package cn.selvolix.tiger.web;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.bean.BannerBean;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ModelVers;
import cn.selvolix.tiger.ui.activity.my.CacheManager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** NetManager's cache routing: requestSelect / requestSelectNotBook by loadType and expiry. */
@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {
    private StandInServer server;

    @Before
    public void setUp() {
        Harness.reset();
        Harness.signIn();
        server = Harness.server();
    }

    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /** The pic the listener got: from the cache at once, or from the stand-in once it answered. */
    private String select(boolean book, int loadType, String path, String code) {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals; it stays null until success runs, which is the condition the wait below polls.
        final String[] pic = new String[1];
        ResponseListener<BannerBean> listener = new ResponseListener<BannerBean>() {
            @Override
            public void success(BaseData<BannerBean> data) {
                pic[0] = data.getT().getPic();
            }
        };
        if (book) {
            // The 2 is the request type that WebRequestTest sees go to the api.example host; only
            // requestSelect takes an error listener here.
            NetManager.getInstance().requestSelect(new HashMap<String, String>(), path, 2, loadType, code, BannerBean.class,
                    listener, new ResponseErrorListener());
        } else {
            NetManager.getInstance().requestSelectNotBook(new HashMap<String, String>(), path, 2, loadType, code, BannerBean.class, listener);
        }
        // When the answer comes from the cache the condition can already hold, so the wait ends
        // without any server request.
        Harness.idleUntil(() -> pic[0] != null);
        return pic[0];
    }

    private static void modelVersions(String json) {
        // Wraps the given object, so {"Entry":1} becomes {"modelVers":{"Entry":1}}, which Gson
        // fills into ModelVers before its content goes to dealModelVers.
        CacheManager.getInstance().dealModelVers(new Gson().fromJson("{\"modelVers\":" + json + "}", ModelVers.class).getModelVers());
    }

    private void answer(String path, String pic) {
        // Builds a body like {"pic":"/1.png"} with the two-argument answer, the form
        // ResponseListenerTest treats as a success.
        server.answer(path, "{\"pic\":\"" + pic + "\"}");
    }

    @Test
    public void bookDataIsCachedUntilItsModuleChanges() {
        String path = "/mobile/exin/index!stat.do";
        modelVersions("{\"Entry\":1}");
        answer(path, "/1.png");
        assertEquals("/1.png", select(true, 1, path, "dashboard"));
        answer(path, "/2.png");
        // The first call had no cache and fetched /1.png (count 1); this one must return the
        // cached /1.png although the server now answers /2.png.
        assertEquals("/1.png", select(true, 1, path, "dashboard"));
        assertEquals(1, server.count(path));

        // loadType 2 fetches /2.png (count 2) and stores it; loadType 3 below fetches /3.png
        // (count 3) but leaves /2.png cached.
        assertEquals("/2.png", select(true, 2, path, "dashboard"));
        assertEquals("/2.png", select(true, 1, path, "dashboard"));
        answer(path, "/3.png");
        assertEquals("/3.png", select(true, 3, path, "dashboard"));
        assertEquals("/2.png", select(true, 1, path, "dashboard"));
        assertEquals(3, server.count(path));

        // The same Entry version keeps the cache; raising it to 2 makes the next loadType 1 call
        // fetch /3.png, the fourth request.
        modelVersions("{\"Entry\":1}");
        assertEquals("/2.png", select(true, 1, path, "dashboard"));
        modelVersions("{\"Entry\":2}");
        assertEquals("/3.png", select(true, 1, path, "dashboard"));
        assertEquals(4, server.count(path));
    }

    @Test
    public void userDataIsCachedUntilItsModuleChanges() {
        String path = "/mobile/common/provinceCity!list.do";
        modelVersions("{\"ProvinceCity\":1}");
        answer(path, "/1.png");
        assertEquals("/1.png", select(false, 1, path, "provinceCity"));
        answer(path, "/2.png");
        assertEquals("/1.png", select(false, 1, path, "provinceCity"));
        assertEquals("/2.png", select(false, 2, path, "provinceCity"));
        assertEquals("/2.png", select(false, 1, path, "provinceCity"));
        answer(path, "/3.png");
        assertEquals("/3.png", select(false, 3, path, "provinceCity"));
        assertEquals("/2.png", select(false, 1, path, "provinceCity"));
        modelVersions("{\"ProvinceCity\":2}");
        assertEquals("/3.png", select(false, 1, path, "provinceCity"));
        // Four requests: the cold load, the loadType 2 and 3 loads and the load after ProvinceCity
        // went to version 2; the other loadType 1 calls came from the cache.
        assertEquals(4, server.count(path));
    }
}
