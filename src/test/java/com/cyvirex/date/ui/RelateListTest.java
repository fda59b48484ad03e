/*
 * Opens the follow, fans and my-care screens under Robolectric after BackendTest's login, waits
 * for each screen's rv_list adapter to fill, and compares the nicknames it holds. The expectations
 * show that the first add_fans_num entries are marked as new. The last test checks that an empty
 * reply and an unreachable server both leave the list empty.
 */
package com.cyvirex.date.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvirex.date.BackendTest;
import com.cyvirex.date.R;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.model.entity.ZimCommonBean;
import com.cyvirex.date.ui.activity.ZimMyCareActivity;
import com.cyvirex.date.ui.activity.ZimMyCareListActivity;
import com.cyvirex.date.ui.activity.ZimMyFansActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelateListTest extends BackendTest {
    /**
     * setup() runs the activity through create, start and resume before returning it, and
     * add_fans_num goes in as an int extra.
     */
    private <A extends Activity> A open(Class<A> screen, int addFansNum) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("add_fans_num", addFansNum)).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<ZimCommonBean> shown(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Returns the adapter's own list rather than a copy, so each call sees the latest reply.
        // The cast holds only while rv_list uses a BaseQuickAdapter of ZimCommonBean.
        return ((BaseQuickAdapter<ZimCommonBean, ?>) list.getAdapter()).getData();
    }

    private static String names(List<ZimCommonBean> users) {
        StringBuilder text = new StringBuilder();
        // Example: 晓雪 marked new and 雨桐 not gives "晓雪+ 雨桐 ", and trim drops the trailing space.
        for (ZimCommonBean user : users) text.append(user.getNickname()).append(user.getAddNew() ? "+" : "").append(' ');
        return text.toString().trim();
    }

    @Test
    public void theFollowListShowsTheStoredUsersFollowsWithTheNewestMarked() {
        login("1001");
        ZimMyCareListActivity activity = open(ZimMyCareListActivity.class, 1);
        assertEquals("关注列表", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Polls instead of asserting at once, because the list is filled after setup returns.
        await(() -> shown(activity).size() == 2);
        // With add_fans_num 1, only the first entry carries the new mark.
        assertEquals("晓雪+ 雨桐", names(shown(activity)));
        click(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFansListShowsWhoFollowsTheStoredUser() {
        login("1001");
        ZimMyFansActivity activity = open(ZimMyFansActivity.class, 2);
        assertEquals("粉丝列表", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        await(() -> shown(activity).size() == 3);
        // With add_fans_num 2, the first two entries carry the mark.
        assertEquals("小红+ 晓雪+ 欣怡", names(shown(activity)));
    }

    @Test
    public void myCareIsTheFollowList() {
        login("1002");
        ZimMyCareActivity activity = open(ZimMyCareActivity.class, 0);
        await(() -> shown(activity).size() == 1);
        assertEquals("小明", names(shown(activity)));
    }

    @Test
    public void aFailedOrEmptyReplyLeavesTheListAsItWas() throws Exception {
        login("9999");
        ZimMyFansActivity empty = open(ZimMyFansActivity.class, 0);
        // Nothing listens on port 1, so the request of the screen opened next fails.
        ApiConfig.BASE_URL = "http://127.0.0.1:1";
        ZimMyCareListActivity failed = open(ZimMyCareListActivity.class, 0);
        // The sleep gives the failing request time to end. Idling the main looper then runs
        // whatever was posted to it, so the sizes are read after both replies were handled.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown(empty).size());
        assertEquals(0, shown(failed).size());
    }
}
