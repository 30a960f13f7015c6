/*
 * Full-screen playback screen that reads the "path" and "name" extras, shows the name as a
 * gradient-colored title and plays the path with MKPlayer. The activity's pause, resume, destroy
 * and configuration-change callbacks are each forwarded to the player. Back press pauses playback
 * first. If an interstitial is loaded, it shows the ad dialog and waits for the ad to close before
 * leaving; otherwise it leaves at once unless the player consumes the back press.
 */
package com.zenlavex.ccc.hdvideo;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.khizar1556.mkvideoplayer.MKPlayer;

public class PlayVideos extends AppCompatActivity {

    private MKPlayer player;
    TextView appVideoTitle;
    String path;
    String name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //******************************Set FullSreen******************************
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before setContentView. The fullscreen flag hides the
        // status bar for playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_play_videos);

        appVideoTitle=findViewById(R.id.app_video_title);

        Intent i = getIntent();
        path = i.getStringExtra("path");
        name = i.getStringExtra("name");

        // The gradient runs from the origin to (text width, text size), so its two colors span
        // exactly the measured title. CLAMP repeats the end colors beyond those points.
        float text_width = appVideoTitle.getPaint().measureText(name);
        Shader textShader = new LinearGradient(0, 0, text_width, appVideoTitle.getTextSize(),
                new int[]{
                        Color.parseColor("#da309b"),
                        Color.parseColor("#8d90ff"),
                }, null, Shader.TileMode.CLAMP);
        appVideoTitle.getPaint().setShader(textShader);

        appVideoTitle.setText(name);

        player = new MKPlayer(this);

        // Each listener setter returns the player, which lets onInfo and onError be chained onto
        // onComplete.
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PlayVideos.this.getApplicationContext(), "video play completed", Toast.LENGTH_SHORT).show();
            }
        }).onInfo(new MKPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {

            }
        }).onError(new MKPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(PlayVideos.this.getApplicationContext(), "video play error", Toast.LENGTH_SHORT).show();
            }
        });

        player.setPlayerCallbacks(new MKPlayer.playerCallbacks() {
            @Override
            public void onNextClick() {
                // Only one path is known, so next and previous both restart the same video.
                player.play(path);
            }

            @Override
            public void onPreviousClick() {
                player.play(path);
            }
        });


        // Playback starts only after all listeners and callbacks are attached.
        player.play(path);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player!=null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player!=null) {
            player.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player!=null) {
            player.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player!=null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        if (player!=null) {
            // Pausing first keeps the video from playing on behind the ad dialog.
            if (player.isPlaying()){
                player.onPause();
            }
        }

        if (MyApplication.mInterstitialAd.isLoaded()){
            MyApplication.ADSDialog(PlayVideos.this);
            // The listener is replaced on each back press, so only the latest one decides when the
            // activity finishes.
            MyApplication.mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Requests the next interstitial right away so a later back press can show one
                    // again.
                    MyApplication.mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
                    // If the player's onBackPressed returns true, the activity stays open;
                    // otherwise it finishes.
                    if (player != null && player.onBackPressed()) {
                        return;
                    }
                    finish();
                }
            });
        }else {
            if (player != null && player.onBackPressed()) {
                return;
            }
            finish();
        }


    }

}
