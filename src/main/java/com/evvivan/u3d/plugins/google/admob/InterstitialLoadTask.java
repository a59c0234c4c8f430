/*
 * Prepares and loads the controller's single interstitial, creating it with the ad unit id and a
 * listener on first use. It stores the auto-show choice on the controller before anything else. An
 * ad that has already loaded is shown at once when auto-show is on, and is not requested again.
 */
package com.evvivan.u3d.plugins.google.admob;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

class InterstitialLoadTask implements Runnable {
    private final AdMobExtras extras;
    final AdController owner;
    private final int childDirectedTag;
    private final boolean showWhenLoaded;

    InterstitialLoadTask(AdController controller, boolean autoShow, AdMobExtras adMobExtras, int tag) {
        this.owner = controller;
        this.showWhenLoaded = autoShow;
        this.extras = adMobExtras;
        this.childDirectedTag = tag;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.interstitialShowWhenLoaded = this.showWhenLoaded;
        if (this.owner.interstitial == null) {
            this.owner.interstitial = new InterstitialAd(this.owner.activity);
            this.owner.interstitial.setAdUnitId(this.owner.interstitialAdUnitId);
            this.owner.interstitial.setAdListener(new InterstitialListener());
        } else if (this.owner.interstitial.isLoaded()) {
            if (this.showWhenLoaded) {
                this.owner.interstitial.show();
                this.owner.interstitialPending = false;
                return;
            }
            this.owner.interstitialPending = true;
            return;
        }
        // Reached on first creation or when the existing ad has not loaded; the request carries
        // this task's extras and child-directed tag.
        this.owner.interstitialPending = true;
        this.owner.interstitial.loadAd(this.owner.buildAdRequest(this.extras, this.childDirectedTag));
    }
}
