/*
 * Drives the post-detail screen under Robolectric and reads its views back. open builds a post
 * entity, passes it as the "data" extra and returns a fully set-up activity. minutesAgo derives
 * each creation time from the current clock, so the expected relative labels depend on the screen
 * measuring the gap when it opens. The user name and age come from preferences written before
 * opening. Clicks on grid cells and on the back control are checked through the next started
 * intent.
 */
package com.cyvirex.date.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvirex.date.BackendTest;
import com.cyvirex.date.R;
import com.cyvirex.date.ui.activity.PhotoActivity;
import com.cyvirex.date.ui.activity.VideoActivity;
import com.cyvirex.date.ui.activity.ZimDynamicListActivity;
import com.cyvirex.date.ui.activity.ZimNavMyReleaseDynamicDetailActivity;
import com.cyvirex.date.ui.app.ZimChatApplication;
import com.cyvirex.date.ui.entity.ZimDynamicListEntity;
import com.cyvirex.date.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest extends BackendTest {
    /**
     * Each call builds a new activity. photoUrl is a comma-separated list whose entries become
     * grid cells, as the one- and two-URL cases show.
     */
    private static ZimNavMyReleaseDynamicDetailActivity open(String photoUrl, String createTime) {
        ZimDynamicListEntity.DataBean post = new ZimDynamicListEntity.DataBean();
        post.setPhotoUrl(photoUrl);
        post.setContent("周末去海边");
        post.setCreateTime(createTime);
        Intent intent = new Intent().putExtra("data", post);
        return Robolectric.buildActivity(ZimNavMyReleaseDynamicDetailActivity.class, intent).setup().get();
    }

    /**
     * Formats now minus minutes*60000 ms in the pattern the screen parses. For example, 3*24*60
     * minutes yields a timestamp three days back, which the screen shows as 3天前.
     */
    private static String minutesAgo(long minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis() - minutes * 60000);
    }

    private static String text(ZimNavMyReleaseDynamicDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPostShowsItsMediaGridAndTheUserAndOpensEachMedium() {
        SpUtils.putString(ZimChatApplication.getInstance(), "userName", "小明");
        SpUtils.putString(ZimChatApplication.getInstance(), "age", "25");
        ZimNavMyReleaseDynamicDetailActivity activity = open("http://h/a.jpg,http://h/b.mp4", minutesAgo(3 * 24 * 60));
        assertEquals("小明", text(activity, R.id.tvDynamicName));
        assertEquals("25岁", text(activity, R.id.tvDynamicAge));
        assertEquals("周末去海边", text(activity, R.id.tvDynamicContent));
        assertEquals("3天前", text(activity, R.id.time));
        RecyclerView grid = activity.findViewById(R.id.dynamicRecycler);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Cell order follows URL order. Index 1 is the .mp4 entry, so it opens the video screen
        // with its URL as "url". Index 0 is the .jpg entry, which opens the photo screen with
        // "img".
        click(grid.getChildAt(1));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://h/b.mp4", video.getStringExtra("url"));
        click(grid.getChildAt(0));
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("http://h/a.jpg", photo.getStringExtra("img"));
        click(activity.findViewById(R.id.back));
        assertEquals(ZimDynamicListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneUrlIsOneCellAndNoPostFillsNothing() {
        assertEquals(1, ((RecyclerView) open("http://h/a.jpg", minutesAgo(0)).findViewById(R.id.dynamicRecycler)).getAdapter().getItemCount());
        SpUtils.putString(ZimChatApplication.getInstance(), "userName", "小明");
        // Without a "data" extra the screen still sets up, and the name field stays empty even
        // though a user name is stored.
        ZimNavMyReleaseDynamicDetailActivity empty = Robolectric.buildActivity(ZimNavMyReleaseDynamicDetailActivity.class).setup().get();
        assertEquals("", text(empty, R.id.tvDynamicName));
    }

    @Test
    public void theCreationTimeBecomesARelativeLabel() {
        // Each duration pairs with the label at the same index: 400 days gives 1年前, 45 days 1月前, 5
        // hours 5小时前, 45 minutes 45分钟前, and 20 minutes 刚刚.
        long[] minutes = {400L * 24 * 60, 45L * 24 * 60, 5 * 60, 45, 20};
        String[] labels = {"1年前", "1月前", "5小时前", "45分钟前", "刚刚"};
        for (int i = 0; i < minutes.length; i++) {
            assertEquals(labels[i], text(open("http://h/a.jpg", minutesAgo(minutes[i])), R.id.time));
        }
        // A creation time that does not match the date pattern leaves the label empty instead of
        // failing.
        assertEquals("", text(open("http://h/a.jpg", "昨天"), R.id.time));
    }
}
