/*
 * Tests the album screen with user 1001 signed in against the local BackendServer. The grid loads
 * three photos, and edit mode shows and hides the bottom bar. Delete outside edit mode keeps every
 * photo. Picking the first and third photos and deleting them leaves one photo and ends edit mode,
 * and back finishes the screen.
 */
package com.cyvirex.date.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvirex.date.BackendTest;
import com.cyvirex.date.R;
import com.cyvirex.date.ui.activity.ZimAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends BackendTest {
    @Test
    public void theAlbumLoadsAndDeletesThePickedPhotosInEditMode() {
        login("1001");
        ZimAlbumActivity activity = Robolectric.buildActivity(ZimAlbumActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The photos arrive through a background request, so the test polls until the adapter
        // holds three.
        await(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        click(activity.findViewById(R.id.tv_edit));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_botton_layout).getVisibility());
        click(activity.findViewById(R.id.button_cancel));
        assertEquals(View.GONE, activity.findViewById(R.id.ly_botton_layout).getVisibility());

        // This tap is made outside edit mode, so with the delete that follows it all three photos
        // remain.
        click(grid.getChildAt(0));
        click(activity.findViewById(R.id.button_del));
        assertEquals(3, grid.getAdapter().getItemCount());
        click(activity.findViewById(R.id.tv_edit));
        click(grid.getChildAt(0));
        assertTrue(grid.getChildAt(0).isSelected());
        click(grid.getChildAt(2));
        // After two photos are deleted, edit mode ends at once. The count drops to 1 only after
        // the backend replies, hence the await.
        click(activity.findViewById(R.id.button_del));
        assertEquals(View.GONE, activity.findViewById(R.id.ly_botton_layout).getVisibility());
        await(() -> grid.getAdapter().getItemCount() == 1);
        click(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }
}
