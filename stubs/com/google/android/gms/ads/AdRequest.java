// Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves. The request
// keeps what its builder was given.
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    /**
     * The SDK's AdRequest has no such public fields; this one exposes what its builder received so
     * the tests can read it.
     */
    public final AdMobExtras networkExtras;
    public final Boolean childDirected;
    public final List<String> testDevices;

    AdRequest(Builder builder) {
        this.networkExtras = builder.networkExtras;
        this.childDirected = builder.childDirected;
        this.testDevices = builder.testDevices;
    }

    public static class Builder {
        private AdMobExtras networkExtras;
        private Boolean childDirected;
        private final List<String> testDevices = new ArrayList<>();

        public Builder addNetworkExtras(AdMobExtras extras) {
            this.networkExtras = extras;
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            this.testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
