// Stand-in for the Google Mobile Ads interstitial: an ad service is not rebuilt here. No ad ever
// loads, so isLoaded() stays false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "Interstitial request for " + adUnitId + " received; this build serves no ads.");
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
