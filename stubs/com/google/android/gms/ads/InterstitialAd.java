// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry here serves. loadAd
// reports a load, or INVALID_REQUEST (1) when the ad unit id is blank; show() on a loaded ad reports
// it opened and, as if the player closed it at once, closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
        this.adUnitId = id;
    }

    public void setAdListener(AdListener l) {
        this.listener = l;
    }

    /**
     * Calls back at once; the SDK loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            listener.onAdFailedToLoad(1);
        } else {
            loaded = true;
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
