/*
 * Stand-in for the MKPlayer video player library, which no registry here serves: the members that
 * PlayVideos calls. Android's own VideoView plays, under the activity's views, with a
 * MediaController whose next and previous buttons call the playerCallbacks.
 */
package com.khizar1556.mkvideoplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class MKPlayer {

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface playerCallbacks {
        void onNextClick();

        void onPreviousClick();
    }

    private final VideoView videoView;
    private final MediaController controller;
    private playerCallbacks callbacks;

    public MKPlayer(Activity activity) {
        videoView = new VideoView(activity);
        controller = new MediaController(activity);
        // Set here, not only once VideoView has a MediaPlayer, so the controls work from the start.
        controller.setMediaPlayer(videoView);
        controller.setAnchorView(videoView);
        controller.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onNextClick();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onPreviousClick();
                }
            }
        });
        videoView.setMediaController(controller);
        // First in the content view, so the activity's own views, such as the title, stay over it.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(videoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public MKPlayer onComplete(final Runnable runnable) {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                runnable.run();
            }
        });
        return this;
    }

    public MKPlayer onInfo(final OnInfoListener listener) {
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                listener.onInfo(what, extra);
                return false;
            }
        });
        return this;
    }

    public MKPlayer onError(final OnErrorListener listener) {
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.onError(what, extra);
                // Handled here, so VideoView shows no dialog of its own.
                return true;
            }
        });
        return this;
    }

    public void setPlayerCallbacks(playerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void play(String path) {
        videoView.setVideoPath(path);
        videoView.start();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void onPause() {
        videoView.pause();
    }

    public void onResume() {
        videoView.start();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // The controls were placed for the old screen: they come back on the next tap.
        controller.hide();
    }

    /** Back first hides the controls when they show. */
    public boolean onBackPressed() {
        if (controller.isShowing()) {
            controller.hide();
            return true;
        }
        return false;
    }
}
