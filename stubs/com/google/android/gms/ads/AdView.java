// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves. It shows no
// ad: loadAd reports a load, or INVALID_REQUEST (1) when the ad unit id is blank.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String id) {
        this.adUnitId = id;
    }

    public void setAdListener(AdListener l) {
        this.listener = l;
    }

    /**
     * Answers at once; the SDK loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            listener.onAdFailedToLoad(1);
        } else {
            listener.onAdLoaded();
        }
    }

    public void destroy() {
    }
}
