// Stand-in for the Google Mobile Ads SDK, which Maven Central doesn't serve: the app only declares a field of it.
package com.google.android.gms.ads;

public final class InterstitialAd {
}
