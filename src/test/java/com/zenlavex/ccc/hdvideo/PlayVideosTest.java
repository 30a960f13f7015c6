/*
 * Robolectric tests of PlayVideos, started with path and name extras. They cover the title,
 * playback through a VideoView, the completion and error toasts, the controller's next and
 * previous buttons, lifecycle and rotation, and back with and without a loaded interstitial. The
 * VideoView is reached as the first child of the content view, and its controller through the
 * private mMediaController field, so both depend on the activity's layout and on VideoView
 * internals.
 */
package com.zenlavex.ccc.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayVideosTest {

    /**
     * Never created on disk; the shadow VideoView only records the path it is given.
     */
    private static final String PATH = "/sdcard/Movies/Beach.mp4";

    private ActivityController<PlayVideos> controller;
    private PlayVideos activity;
    private VideoView video;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideos.class)
                .putExtra("path", PATH).putExtra("name", "Beach");
        controller = Robolectric.buildActivity(PlayVideos.class, intent).setup();
        activity = controller.get();
        video = (VideoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private MediaController controls() {
        return ReflectionHelpers.getField(video, "mMediaController");
    }

    private void click(String button) {
        // The controller's buttons carry framework ids named "next" and "prev", looked up by name
        // in the android package.
        controls().findViewById(Resources.getSystem().getIdentifier(button, "id", "android")).performClick();
    }

    @Test
    public void showsTheNameAndPlaysThePath() {
        TextView title = activity.findViewById(R.id.app_video_title);

        assertEquals("Beach", title.getText().toString());
        // The title paint carries a LinearGradient shader, not a plain colour.
        assertTrue(title.getPaint().getShader() instanceof LinearGradient);
        assertEquals(PATH, shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }

    @Test
    public void saysWhenPlaybackCompletesOrFails() {
        // The listener is called directly with a null player, so it must not use that argument.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("video play completed", ShadowToast.getTextOfLatestToast());

        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals("video play error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextAndPreviousPlayTheSamePathAgain() {
        // Paused first, so isPlaying afterwards proves the button restarted playback.
        video.pause();
        click("next");
        assertEquals(PATH, shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());

        video.pause();
        click("prev");
        assertEquals(PATH, shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }

    @Test
    public void lifecycleAndConfigurationReachThePlayer() {
        controller.pause();
        // Pausing the activity pauses the video, and resuming plays it again.
        assertFalse(video.isPlaying());
        controller.resume();
        assertTrue(video.isPlaying());

        controls().show();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // Rotation hides a showing controller while the same VideoView keeps playing.
        assertFalse(controls().isShowing());
        assertTrue(video.isPlaying());

        controller.pause().stop().destroy();
        // Tearing down the activity leaves the video in the stopped state.
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void backWithAnAdShowsItThenCloses() {
        // Relies on the ad loaded in MyApplication.onCreate being reported as loaded.
        assertTrue(MyApplication.mInterstitialAd.isLoaded());

        // Back pauses the video and shows "Loading Ad..." without finishing yet.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.isPlaying());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading Ad...", ((ShadowProgressDialog) shadowOf(dialog)).getMessage().toString());
        assertFalse(activity.isFinishing());

        // After ADSDialog's 1000 ms delay the dialog is gone and the activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertTrue(MyApplication.mInterstitialAd.isLoaded());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutAnAdClosesAtOnceUnlessThePlayerUsesIt() {
        // A fresh instance that was never loaded makes isLoaded false.
        MyApplication.mInterstitialAd = new InterstitialAd(activity);

        // With the controller showing, the first back only hides it; the second back finishes.
        controls().show();
        activity.onBackPressed();
        assertFalse(controls().isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
