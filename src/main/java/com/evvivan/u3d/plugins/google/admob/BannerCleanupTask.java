package com.evvivan.u3d.plugins.google.admob;
import android.view.View;

/**
 * Touches views, so it belongs on the UI thread. The layout is kept but emptied and hidden.
 */
class BannerCleanupTask implements Runnable {
    final AdController owner;

    BannerCleanupTask(AdController controller) {
        this.owner = controller;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.owner.bannerView != null) {
            this.owner.bannerView.destroy();
            this.owner.bannerView = null;
        }
        if (this.owner.bannerLayout != null) {
            this.owner.bannerLayout.removeAllViews();
            this.owner.bannerLayout.setVisibility(View.GONE);
        }
    }
}
