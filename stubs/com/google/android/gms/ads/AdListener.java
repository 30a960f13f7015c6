/*
 * Stand-in for Google's ad library, which no registry here serves: the members this app calls.
 * An ad's listener; the stand-in ads report to it later on the main thread.
 */
package com.google.android.gms.ads;

/**
 * Only onAdLoaded and onAdClosed here; Google's AdListener also has onAdFailedToLoad and
 * onAdOpened, among others.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
