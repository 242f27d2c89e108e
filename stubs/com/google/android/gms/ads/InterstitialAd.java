// Stand-in for Google Mobile Ads' InterstitialAd (no registry serves the SDK): takes its unit id,
// request and listener, and fills no ad, so it is never loaded and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Always false here, even after loadAd.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
