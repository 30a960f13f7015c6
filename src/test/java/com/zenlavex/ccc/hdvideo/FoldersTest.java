/*
 * Robolectric tests of the folder side. The Folders tab groups MediaStore rows by bucket, and
 * VideosActivity lists one bucket behind a "Please Wait" dialog, toggles list and grid, refreshes
 * and plays; the pager holds both tabs. Each test seeds rows through MediaRows and idles the main
 * looper so posted work lands before asserting. AsyncTask work goes to an executor that runs it at
 * once or, in one test, queues it to be run by hand.
 */
package com.zenlavex.ccc.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zenlavex.ccc.hdvideo.VideoListTest.idle;
import static com.zenlavex.ccc.hdvideo.VideoListTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlavex.ccc.hdvideo.Adapter.ViewPagerAdapter;
import com.zenlavex.ccc.hdvideo.shareprefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by the executor in setUp at the moment a load is submitted, and read once the activity
     * is up.
     */
    private boolean dialogShownWhileLoading;

    @Before
    public void setUp() {
        MediaRows.register();
        // Granted before any activity starts, so the screens load straight away instead of asking
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The load runs at once, and notes whether "Please Wait" shows meanwhile.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            dialogShownWhileLoading = ShadowDialog.getLatestDialog().isShowing();
            task.run();
        });
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Starts VideosActivity for a bucket through the "id" extra, as the Folders tab does, then
     * idles so the load can post its result.
     */
    private VideosActivity openBucket(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosActivity.class).putExtra("id", id);
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void foldersTabListsBucketsWithExistingVideosAndOpensOne() throws Exception {
        // Buckets: 1 has two files on disk, 2 has only a deleted one, and 3 has one kept and one
        // deleted.
        MediaRows.add(folder.getRoot(), "Beach", 125000, 1536000, "1", 10);
        MediaRows.add(folder.getRoot(), "Party", 60000, 2048, "1", 20);
        // Deleting the file after inserting leaves a row whose path no longer exists.
        new File(MediaRows.add(folder.getRoot(), "Gone", 60000, 2048, "2", 30)).delete();
        MediaRows.add(folder.getRoot(), "Trip", 60000, 2048, "3", 40);
        new File(MediaRows.add(folder.getRoot(), "Lost", 60000, 2048, "3", 50)).delete();
        VideoList home = Robolectric.buildActivity(VideoList.class).setup().get();

        home.findViewById(R.id.linear_folder).performClick();
        idle();

        RecyclerView folders = home.findViewById(R.id.rv_folder);
        // Bucket 2 is dropped, and the counts skip deleted files: bucket 1 gives "2 Videos" and
        // bucket 3 gives "1 Videos". The names come from MediaRows' "Folder " prefix.
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("Folder 1", text(folders.getChildAt(0), R.id.folder_name));
        assertEquals("2 Videos", text(folders.getChildAt(0), R.id.size));
        assertEquals("Folder 3", text(folders.getChildAt(1), R.id.folder_name));
        assertEquals("1 Videos", text(folders.getChildAt(1), R.id.size));
        // The second row is bucket 3, so "3" travels as the "id" extra.
        folders.getChildAt(1).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(VideosActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("id"));
    }

    @Test
    public void bucketListsItsVideosNewestFirstAfterPleaseWait() throws Exception {
        String beach = MediaRows.add(folder.getRoot(), "Beach", 125000, 1536000, "1", 10);
        MediaRows.add(folder.getRoot(), "Party", 60000, 2048, "1", 20);
        MediaRows.add(folder.getRoot(), "Other", 60000, 2048, "2", 30);
        // Null duration and size, dated 5, so it sorts last in bucket 1.
        MediaRows.add(folder.getRoot(), "Unread", null, null, "1", 5);
        // Only Beach gets retriever metadata; its 125000 ms gives "02:05".
        ShadowMediaMetadataRetriever.addMetadata(beach, MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");

        VideosActivity activity = openBucket("1");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please Wait", ((ShadowProgressDialog) shadowOf(dialog)).getMessage().toString());
        assertTrue(dialogShownWhileLoading);
        assertFalse(dialog.isShowing());
        RecyclerView videos = activity.findViewById(R.id.rv_fol_video);
        // Three rows, since Other is in bucket 2. They are sorted by date, newest first: Party 20,
        // Beach 10, Unread 5.
        assertEquals(3, videos.getAdapter().getItemCount());
        // Unread's null size becomes 0 bytes, shown as "0.00 KB".
        assertEquals("0.00 KB", text(videos.getChildAt(2), R.id.video_size));
        assertEquals("Party.mp4", text(videos.getChildAt(0), R.id.video_name));
        View row = videos.getChildAt(1);
        assertEquals("Beach.mp4", text(row, R.id.video_name));
        assertEquals("02:05", text(row, R.id.video_duration));
        // 1536000 / 1048576 = 1.46, so "1.46 MB" with two decimals, where the home list shows "1.5
        // MB" for the same bytes.
        assertEquals("1.46 MB", text(row, R.id.video_size));
    }

    @Test
    public void bucketTurnedWhileLoadingClosesItsDialogAndLoadsAgain() throws Exception {
        MediaRows.add(folder.getRoot(), "Beach", 125000, 1536000, "1", 10);
        List<Runnable> loads = new ArrayList<>();
        // Queues loads instead of running them, so the rotation happens while the first load is
        // still pending.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosActivity.class).putExtra("id", "1");
        ActivityController<VideosActivity> controller = Robolectric.buildActivity(VideosActivity.class, intent).setup();
        Dialog first = ShadowDialog.getLatestDialog();

        controller.recreate();
        // Recreating dismisses the first instance's dialog even though its load never ran.
        assertFalse(first.isShowing());
        // Runs both the old and the new instance's loads; the new dialog still ends closed and the
        // new list gets the single row.
        loads.forEach(Runnable::run);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ((RecyclerView) controller.get().findViewById(R.id.rv_fol_video)).getAdapter().getItemCount());
    }

    @Test
    public void bucketTogglesListAndGridRefreshesPlaysAndCloses() throws Exception {
        String beach = MediaRows.add(folder.getRoot(), "Beach", 125000, 1536000, "1", 10);
        VideosActivity activity = openBucket("1");
        ImageView toggle = activity.findViewById(R.id.img_file_view);
        RecyclerView videos = activity.findViewById(R.id.rv_fol_video);

        toggle.performClick();
        idle();
        // The icon follows the mode: bt_grid after switching to grid, bt_list after switching
        // back.
        assertEquals(R.drawable.bt_grid, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        // Bucket grids use 3 columns; the home grid uses 2.
        assertEquals(3, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
        // The mode is saved under PARAMS, the same key the home screen uses.
        assertEquals("Grid", Prefs.getData(activity, "PARAMS"));
        toggle.performClick();
        idle();
        assertEquals(R.drawable.bt_list, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertFalse(videos.getLayoutManager() instanceof GridLayoutManager);

        activity.findViewById(R.id.img_refresh).performClick();
        assertEquals("Video List Refreshed", ShadowToast.getTextOfLatestToast());

        videos.getChildAt(0).performClick();
        // Here the name extra is the display name with its extension, unlike the home list, which
        // passes the title.
        VideoListTest.assertPlays(shadowOf(activity).getNextStartedActivity(), beach, "Beach.mp4");
        SharedPreferences shared = activity.getSharedPreferences("com.zenlavex.ccc.hdvideo", 0);
        // The last played path and name are kept in this prefs file for the home play button.
        assertEquals(beach, shared.getString("List", null));
        assertEquals("Beach.mp4", shared.getString("name", null));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagerGivesAllVideosAndFolders() {
        VideoList home = Robolectric.buildActivity(VideoList.class).setup().get();
        ViewPagerAdapter pager = new ViewPagerAdapter(home.getSupportFragmentManager());

        assertEquals(2, pager.getCount());
        assertTrue(pager.getItem(0) instanceof AllVideo);
        assertTrue(pager.getItem(1) instanceof Folder);
        assertEquals("ALL VIDEOS", pager.getPageTitle(0));
        assertEquals("FOLDERS", pager.getPageTitle(1));
    }
}
