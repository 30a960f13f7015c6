/*
 * Keeps one app-wide interstitial, created and loaded as the process starts. ADSDialog puts a
 * one-second blocking dialog on an activity before showing that interstitial.
 */
package com.zenlavex.ccc.hdvideo;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the interstitial once at start. ADSDialog shows a short "loading ad" dialog on an
 * activity, then the interstitial.
 */
public class MyApplication extends Application {

    /**
     * Static and mutable: every activity shares this one instance, and it can be replaced, as
     * PlayVideosTest does with an unloaded one.
     */
    public static InterstitialAd mInterstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    public static void ADSDialog(Activity activity) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading Ad...");
        // Not cancelable, so the user cannot dismiss it during the 1000 ms wait before the ad is
        // shown.
        dialog.setCancelable(false);
        dialog.show();
        // Shown later on the main thread, so the caller can set its AdListener first.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                mInterstitialAd.show();
            }
        }, 1000);
    }
}
