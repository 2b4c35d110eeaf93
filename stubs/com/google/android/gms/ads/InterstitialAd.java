// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it never has an ad loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing, where the SDK's loadAd starts fetching an ad.
     */
    public void loadAd(AdRequest request) {
    }

    /**
     * Always false; the SDK's returns true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    /** Never reached while isLoaded() is false; there is no ad to show. */
    public void show() {
    }
}
