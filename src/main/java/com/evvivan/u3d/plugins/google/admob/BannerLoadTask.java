/*
 * Shows the banner at a position in four steps. It makes sure a full-screen holder layout exists,
 * positions that layout by gravity, creates and attaches the ad view when missing, then requests
 * an ad built from the controller's current settings.
 */
package com.evvivan.u3d.plugins.google.admob;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Touches views, so it belongs on the UI thread. The banner layout is laid over the game once and
 * kept; the banner view is made again after BannerCleanupTask destroyed it.
 */
class BannerLoadTask implements Runnable {
    final AdController owner;
    private final int position;

    BannerLoadTask(AdController controller, int position) {
        this.owner = controller;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.owner.bannerLayout == null) {
            this.owner.bannerLayout = new LinearLayout(this.owner.activity);
            // MATCH_PARENT on both axes lets the layout's gravity place the banner at any edge or
            // corner of the screen.
            this.owner.activity.addContentView(this.owner.bannerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Reapplied on every call, so showing the banner again with a new code moves it; for
        // example, 8 gives bottom right.
        this.owner.bannerLayout.setGravity(GravityToastTask.gravityOf(this.position));
        this.owner.bannerLayout.setVisibility(View.VISIBLE);
        if (this.owner.bannerView == null) {
            this.owner.bannerView = new AdView(this.owner.activity);
            this.owner.bannerView.setAdSize(AdSize.SMART_BANNER);
            this.owner.bannerView.setAdUnitId(this.owner.bannerAdUnitId);
            this.owner.bannerView.setAdListener(new BannerListener());
            this.owner.bannerLayout.addView(this.owner.bannerView);
        }
        // The settings are read at run time, and a reused view is simply asked to load again.
        this.owner.bannerView.loadAd(this.owner.buildAdRequest(this.owner.adRequestSettings.extras, this.owner.adRequestSettings.childDirectedTag));
    }
}
