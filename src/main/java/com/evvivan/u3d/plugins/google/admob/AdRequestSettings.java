/*
 * Holds one controller's ad request options: a child-directed tag that starts at 0 and AdMob
 * extras that start null.
 */
package com.evvivan.u3d.plugins.google.admob;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

final class AdRequestSettings {
    public int childDirectedTag;
    public AdMobExtras extras;
    final AdController owner;

    AdRequestSettings(AdController controller) {
        this.owner = controller;
        this.extras = null;
        this.childDirectedTag = 0;
    }
}
