// Stand-in for the Google Mobile Ads SDK, which Maven Central doesn't serve: ad events, never fired.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
