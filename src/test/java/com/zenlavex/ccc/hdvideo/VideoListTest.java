/*
 * Robolectric tests of the home screen, VideoList. They cover its title, the All Videos list of
 * every bucket's rows with formatted time and size, the banner, and the list and grid toggle kept
 * under PARAMS. They also cover the Folders tab hiding the toggle and refresh, the storage
 * permission request, playing a row, replaying the last one, refresh and back. Rows go in through
 * MediaRows, and start idles the main looper so loads finish before asserting. idle, text and
 * assertPlays are static so FoldersTest can reuse them.
 */
package com.zenlavex.ccc.hdvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        MediaRows.register();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * setup() runs create through resume; the idle then lets posted loading work finish.
     */
    private VideoList start() {
        VideoList activity = Robolectric.buildActivity(VideoList.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task that is due now on the main looper, without advancing the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the text of the TextView with that id inside the row, such as R.id.tv_size.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithTitleEveryVideoAndBanner() throws Exception {
        MediaRows.add(folder.getRoot(), "Beach", 125000, 1536000, "1", 10);
        MediaRows.add(folder.getRoot(), "Party", 60000, 2048, "2", 20);

        VideoList activity = start();

        assertEquals("Video Player", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AllVideo);
        RecyclerView list = activity.findViewById(R.id.rv_all_video);
        // Both buckets appear together, in the order they were added here.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Beach", text(row, R.id.tv_vdo_name));
        // 125000 ms reads "2:05" here, without the leading zero of the bucket screen's "02:05".
        assertEquals("2:05", text(row, R.id.tv_tym));
        // 1536000 bytes read "1.5 MB" with one decimal, against "1.46 MB" on the bucket screen.
        assertEquals("1.5 MB", text(row, R.id.tv_size));
        assertEquals("Party", text(list.getChildAt(1), R.id.tv_vdo_name));
        assertTrue(((ViewGroup) activity.findViewById(R.id.native_banner)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void toggleSwitchesListAndGridAndTabsKeepTheChoice() throws Exception {
        MediaRows.add(folder.getRoot(), "Beach", 125000, 1536000, "1", 10);
        VideoList activity = start();
        ImageView toggle = activity.findViewById(R.id.img_file_view);
        View refresh = activity.findViewById(R.id.img_refresh);

        RecyclerView grid = toggle(activity, "Grid", R.drawable.bt_grid, R.id.gv_all_video);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_all_video).getVisibility());
        // The home grid is 2 columns wide and holds the same single row as the list.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getAdapter().getItemCount());

        activity.findViewById(R.id.linear_folder).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Folder);
        // INVISIBLE rather than GONE, so the toolbar keeps their space while Folders is shown.
        assertEquals(View.INVISIBLE, toggle.getVisibility());
        assertEquals(View.INVISIBLE, refresh.getVisibility());

        activity.findViewById(R.id.linear_video).performClick();
        idle();
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // Coming back to videos shows the grid again, so the mode survives the tab switch.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gv_all_video).getVisibility());

        RecyclerView list = toggle(activity, "Recycler", R.drawable.bt_list, R.id.rv_all_video);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Taps img_file_view: PARAMS, the icon and the view shown follow. */
    private static RecyclerView toggle(VideoList activity, String param, int icon, int shown) {
        ImageView toggle = activity.findViewById(R.id.img_file_view);
        toggle.performClick();
        idle();
        assertEquals(param, Prefs.getData(activity, "PARAMS"));
        assertEquals(icon, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        RecyclerView view = activity.findViewById(shown);
        assertEquals(View.VISIBLE, view.getVisibility());
        return view;
    }

    @Test
    public void asksForStoragePermissionAndLoadsOnceGranted() throws Exception {
        MediaRows.add(folder.getRoot(), "Beach", 125000, 1536000, "1", 10);
        // Revoked after setUp granted it, so the screen must ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoList activity = start();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        RecyclerView list = activity.findViewById(R.id.rv_all_video);
        // No adapter is set until permission is granted.
        assertNull(list.getAdapter());

        // Granted in the shadow before the callback, as the system would do when the user accepts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("permission granted!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAVideoPlaysItAndPlayButtonReplaysTheLast() throws Exception {
        String beach = MediaRows.add(folder.getRoot(), "Beach", 125000, 1536000, "1", 10);
        String party = MediaRows.add(folder.getRoot(), "Party", 60000, 2048, "2", 20);
        VideoList activity = start();
        View play = activity.findViewById(R.id.img_video_play);

        play.performClick();
        // Nothing has been played yet, so the play button starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second home screen that has come and gone leaves this one's rows working.
        Robolectric.buildActivity(VideoList.class).setup().destroy();
        RecyclerView list = activity.findViewById(R.id.rv_all_video);
        // Rebinding the rows after the other instance is destroyed checks that their clicks still
        // reach this activity.
        list.getAdapter().notifyDataSetChanged();
        idle();
        list.getChildAt(0).performClick();
        // The home list passes the title, "Beach", as the name extra.
        assertPlays(shadowOf(activity).getNextStartedActivity(), beach, "Beach");

        activity.findViewById(R.id.img_file_view).performClick();
        idle();
        ((RecyclerView) activity.findViewById(R.id.gv_all_video)).getChildAt(1).findViewById(R.id.r1).performClick();
        assertPlays(shadowOf(activity).getNextStartedActivity(), party, "Party");
        SharedPreferences shared = activity.getSharedPreferences("com.zenlavex.ccc.hdvideo", 0);
        // The path and name of the last played video are saved here for the play button.
        assertEquals(party, shared.getString("List", null));
        assertEquals("Party", shared.getString("name", null));

        play.performClick();
        // Replays the saved Party video, not the first row.
        assertPlays(shadowOf(activity).getNextStartedActivity(), party, "Party");
    }

    /**
     * Checks that the intent targets PlayVideos with the given path and name extras.
     */
    static void assertPlays(Intent intent, String path, String name) {
        assertEquals(PlayVideos.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("path"));
        assertEquals(name, intent.getStringExtra("name"));
    }

    @Test
    public void refreshSaysSoAndBackCloses() {
        // Runs with no rows at all.
        VideoList activity = start();

        activity.findViewById(R.id.img_refresh).performClick();
        assertEquals("Video List Refreshed", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The media stand-in, keeping the last cursor that it hands out. */
    public static class LastCursorProvider extends MediaProvider {
        /**
         * Static so the test can reach the instance that Robolectric builds; overwritten on every
         * query.
         */
        static Cursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return last = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Test
    public void timeAndSizeTextAtTheirEdges() throws Exception {
        // Registered after setUp's provider, so this empty instance receives the rows below and
        // serves the app's query.
        Robolectric.setupContentProvider(LastCursorProvider.class, MediaStore.AUTHORITY);
        MediaRows.add(folder.getRoot(), "Unread", null, null, "1", 10);
        MediaRows.add(folder.getRoot(), "Small", 59999, 1023, "1", 20);
        MediaRows.add(folder.getRoot(), "Long", 3725000, 1073741824L, "1", 30);

        RecyclerView list = start().findViewById(R.id.rv_all_video);

        // Null duration and size give "0:00" and a bare "0", with no unit.
        assertEquals("0:00", text(list.getChildAt(0), R.id.tv_tym));
        assertEquals("0", text(list.getChildAt(0), R.id.tv_size));
        // 59999 ms is cut to 59 s, giving "0:59", not rounded up to a minute; 1023 bytes stay in
        // bytes with a grouping comma.
        assertEquals("0:59", text(list.getChildAt(1), R.id.tv_tym));
        assertEquals("1,023 B", text(list.getChildAt(1), R.id.tv_size));
        // 3725000 ms = 3725 s = 62 min 5 s, since minutes do not roll over into hours; 1073741824
        // bytes is exactly "1 GB".
        assertEquals("62:05", text(list.getChildAt(2), R.id.tv_tym));
        assertEquals("1 GB", text(list.getChildAt(2), R.id.tv_size));
        // The app closes the cursor it read the rows from.
        assertTrue(LastCursorProvider.last.isClosed());
    }
}
