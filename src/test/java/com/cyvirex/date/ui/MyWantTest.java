/*
 * Checks the wanted-places screen in the two modes set by the anchor extra. For an anchor, it puts
 * a stored place ahead of server recommendations and caches the result under wanted plus the id.
 * For the viewer, it lists places collected in preferences, or an empty view. open always passes
 * id 5, so the preference keys in these tests end in 5. shown reads the adapter's data list, and
 * names joins each place's serialName with spaces for comparison.
 */
package com.cyvirex.date.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvirex.date.BackendTest;
import com.cyvirex.date.R;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.ui.activity.ZimMyWantActivity;
import com.cyvirex.date.ui.activity.ZimPlaceDescActivity;
import com.cyvirex.date.ui.app.ZimChatApplication;
import com.cyvirex.date.ui.entity.ZimChatPlaceEntity;
import com.cyvirex.date.ui.entity.ZimChatPlaceListEntity;
import com.cyvirex.date.utils.SpUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWantTest extends BackendTest {
    private static ZimMyWantActivity open(boolean anchor) {
        Intent intent = new Intent().putExtra("anchor", anchor).putExtra("id", 5L).putExtra("ran", anchor ? 3 : 0);
        return Robolectric.buildActivity(ZimMyWantActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<ZimChatPlaceEntity> shown(ZimMyWantActivity activity) {
        return ((BaseQuickAdapter<ZimChatPlaceEntity, ?>) ((RecyclerView) activity.findViewById(R.id.wantRecycler)).getAdapter()).getData();
    }

    private static String names(ZimMyWantActivity activity) {
        StringBuilder text = new StringBuilder();
        for (ZimChatPlaceEntity place : shown(activity)) text.append(place.getSerialName()).append(' ');
        return text.toString().trim();
    }

    private static void put(String key, String value) {
        SpUtils.putString(ZimChatApplication.getInstance(), key, value);
    }

    @Test
    public void anAnchorsPlaceHeadsTheRecommendationsWhichAreCachedForTheNextOpening() {
        // The place stored under AnchorWant5 comes first, ahead of the server's recommendations.
        put("AnchorWant5", "{\"serialName\":\"咖啡馆\",\"itemid\":\"2\",\"photo\":\"\"}");
        ZimMyWantActivity activity = open(true);
        assertEquals("她想去的地方", ((TextView) activity.findViewById(R.id.my_want)).getText().toString());
        // The cache key appears once recommendations are loaded, so waiting on it orders the check
        // after loading.
        await(() -> !SpUtils.getString(ZimChatApplication.getInstance(), "wanted5", "").isEmpty());
        assertEquals("咖啡馆 海边 公园", names(activity));

        // With BASE_URL unreachable, the second opening still shows the same three names, served
        // from the cache written above.
        ApiConfig.BASE_URL = "http://127.0.0.1:1";
        ZimMyWantActivity again = open(true);
        assertEquals("咖啡馆 海边 公园", names(again));
        RecyclerView list = again.findViewById(R.id.wantRecycler);
        // The second cell, the first server place, opens the place description with its itemid and
        // with the entity as a serializable extra. The description screen prints both in its first
        // content child.
        click(list.getChildAt(1));
        Intent started = shadowOf(again).getNextStartedActivity();
        assertEquals(ZimPlaceDescActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("itemid"));
        ZimChatPlaceListEntity entity = (ZimChatPlaceListEntity) started.getSerializableExtra("entity");
        ViewGroup place = Robolectric.buildActivity(ZimPlaceDescActivity.class, started).setup().get().findViewById(android.R.id.content);
        String shown = ((TextView) place.getChildAt(0)).getText().toString();
        assertTrue(shown.contains("itemid: 1\n") && shown.contains("\"serialName\":\"" + entity.getSerialName() + "\""));
        // The left control finishes the screen.
        click(again.findViewById(R.id.ivLeft));
        assertTrue(again.isFinishing());
    }

    @Test
    public void anAnchorWithoutAStoredPlaceIsShownAShortServerListInFull() throws Exception {
        byte[] body = "{\"code\":0,\"data\":[{\"itemid\":\"1\",\"serialName\":\"海边\"},{\"itemid\":\"3\",\"serialName\":\"公园\"}]}".getBytes(StandardCharsets.UTF_8);
        // The handler blocks on this latch, so the server reply waits until the activity has been
        // opened and set up. countDown releases it.
        CountDownLatch shown = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back for BASE_URL.
        HttpServer shortList = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        shortList.createContext("/", exchange -> {
            try {
                shown.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        shortList.start();
        ApiConfig.BASE_URL = "http://127.0.0.1:" + shortList.getAddress().getPort();
        ZimMyWantActivity activity = open(true);
        shown.countDown();
        await(() -> !SpUtils.getString(ZimChatApplication.getInstance(), "wanted5", "").isEmpty());
        shortList.stop(0);
        // Without an AnchorWant5 entry, both server places are shown in full and both cells are
        // laid out.
        assertEquals("海边 公园", names(activity));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.wantRecycler)).getChildCount());
    }

    @Test
    public void theViewerSeesTheCollectedPlacesOrTheEmptyView() {
        ZimMyWantActivity none = open(false);
        assertEquals("我想去的地方", ((TextView) none.findViewById(R.id.my_want)).getText().toString());
        assertEquals(0, shown(none).size());
        // With nothing collected, the data list is empty, but the adapter counts one item, the
        // empty view.
        assertEquals(1, ((RecyclerView) none.findViewById(R.id.wantRecycler)).getAdapter().getItemCount());

        // Collected places come from the collectPlaceList preference, so they show even with
        // BASE_URL unreachable.
        put("collectPlaceList", "[{\"serialName\":\"书店\",\"serialid\":\"4\"},{\"serialName\":\"山顶\",\"serialid\":\"6\"}]");
        ApiConfig.BASE_URL = "http://127.0.0.1:1";
        ZimMyWantActivity collected = open(false);
        assertEquals("书店 山顶", names(collected));
        click(((RecyclerView) collected.findViewById(R.id.wantRecycler)).getChildAt(0));
        // Tapping a collected place shows a wait toast. Idling the main looper afterwards drains
        // pending tasks before the test ends.
        assertEquals("請稍等", latestToastText());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
