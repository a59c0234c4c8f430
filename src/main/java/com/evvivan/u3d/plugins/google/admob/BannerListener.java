/*
 * Forwards banner ad events from the Google Mobile Ads SDK to the AdController singleton, one
 * controller callback per event. Failure codes 0 to 3 are turned into names and any other code is
 * passed on as its decimal text, so the controller always receives a non-null string.
 */
package com.evvivan.u3d.plugins.google.admob;

import com.google.android.gms.ads.AdListener;

class BannerListener extends AdListener {

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        AdController.getInstance().onBannerLoaded();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int errorCode) {
        String errCode = null;
        switch (errorCode) {
            case 0:
                errCode = "INTERNAL_ERROR";
                break;
            case 1:
                errCode = "INVALID_REQUEST";
                break;
            case 2:
                errCode = "NETWORK_ERROR";
                break;
            case 3:
                errCode = "NO_FILL";
                break;
            // Example: error code 7 reaches the controller as "7".
            default:
                errCode = String.valueOf(errorCode);
                break;
        }
        AdController.getInstance().onBannerFailedToLoad(errCode);
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
        AdController.getInstance().onBannerOpened();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        AdController.getInstance().onBannerClosed();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLeftApplication() {
        AdController.getInstance().onBannerLeftApplication();
    }
}
