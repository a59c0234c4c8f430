package com.evvivan.u3d.plugins.google.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

/**
 * A single InterstitialAd lives on the controller. Its ad unit and listener are set only when it
 * is first created.
 */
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
            if (!this.showWhenLoaded) {
                this.owner.interstitial.show();
                this.owner.interstitialPending = false;
                return;
            }
            this.owner.interstitialPending = true;
            return;
        }
        AdRequest.Builder b = new AdRequest.Builder();
        if (this.extras != null) {
            b.addNetworkExtras(this.extras);
        }
        // 1 tags the request as child-directed and 2 tags it as not. Any other value leaves the
        // tag unset.
        if (this.childDirectedTag == 1) {
            b.tagForChildDirectedTreatment(true);
        } else if (this.childDirectedTag == 2) {
            b.tagForChildDirectedTreatment(false);
        }
        b.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        // Emulators are always test devices. The configured device is added only in test mode,
        // with a non-blank id, when no recognised store installed the app.
        if (this.owner.testMode && !AdUtils.isBlank(this.owner.testDeviceId) && !AdUtils.isFromStore()) {
            b.addTestDevice(this.owner.testDeviceId);
        }
        // Set before loadAd so it is already true when the listener fires.
        this.owner.interstitialPending = true;
        this.owner.interstitial.loadAd(b.build());
    }
}
