// Stand-in for the Google Mobile Ads SDK's AdMobExtras, which no registry here serves: it carries
// the network extras of a request.
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

public class AdMobExtras {
    public final Bundle extras;

    public AdMobExtras(Bundle extras) {
        this.extras = extras;
    }
}
