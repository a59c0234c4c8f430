/*
 * Checks the interstitial calls and the request rules that banners and interstitials share. The
 * test InterstitialAd loads at once and, when shown, reports opened then closed straight away, so
 * each expected list reads as one full cycle as the game sees it.
 */
package com.evvivan.u3d.plugins.google.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;

import java.util.Arrays;

public class InterstitialTest extends GameSetup {

    @Test
    public void loadsThenShows() {
        controller.loadInterstitial();
        // Loading alone shows nothing.
        assertEquals(Arrays.asList("Game.OnInterstitialLoaded()"), sentToGame());
        controller.showInterstitial();
        assertEquals(Arrays.asList("Game.OnInterstitialLoaded()", "Game.OnInterstitialOpened()", "Game.OnInterstitialClosed()"), sentToGame());
    }

    @Test
    public void showWithNothingLoadedShowsOnArrival() {
        // With nothing loaded, a show first loads, then shows the ad when the load arrives.
        controller.showInterstitial();
        assertEquals(Arrays.asList("Game.OnInterstitialLoaded()", "Game.OnInterstitialOpened()", "Game.OnInterstitialClosed()"), sentToGame());
    }

    @Test
    public void secondLoadOfLoadedAdShowsNothing() {
        controller.loadInterstitial();
        // After the first load succeeds, the second load adds no event.
        controller.loadInterstitial();
        assertEquals(Arrays.asList("Game.OnInterstitialLoaded()"), sentToGame());
    }

    @Test
    public void requestRules() {
        // Tag 0 leaves the child-directed flag null; tags 1 and 2 give true and false.
        assertNull(controller.buildAdRequest(null, 0).childDirected);
        assertEquals(Boolean.TRUE, controller.buildAdRequest(null, 1).childDirected);
        assertEquals(Boolean.FALSE, controller.buildAdRequest(null, 2).childDirected);

        Bundle extras = new Bundle();
        controller.setExtras(extras);
        // The extras wrapper carries the same Bundle object that was passed to setExtras.
        assertSame(extras, controller.buildAdRequest(controller.adRequestSettings.extras, 0).networkExtras.extras);

        assertEquals(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR), controller.buildAdRequest(null, 0).testDevices);
        // Test mode with a blank id adds no device.
        controller.init("Game", "banner-unit", "interstitial-unit", true, " ");
        assertEquals(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR), controller.buildAdRequest(null, 0).testDevices);
        controller.init("Game", "banner-unit", "interstitial-unit", true, "DEVICE");
        // A real id is added after the emulator entry.
        assertEquals(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR, "DEVICE"), controller.buildAdRequest(null, 0).testDevices);
        // A com.android.vending installer counts as a store install, which drops the test device
        // again.
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.android.vending");
        assertEquals(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR), controller.buildAdRequest(null, 0).testDevices);
    }

    @Test
    public void listenerNamesErrorCodes() {
        InterstitialListener listener = new InterstitialListener();
        for (int code = 0; code <= 4; code++) {
            listener.onAdFailedToLoad(code);
        }
        assertEquals(Arrays.asList("Game.OnInterstitialFailedToLoad(INTERNAL_ERROR)", "Game.OnInterstitialFailedToLoad(INVALID_REQUEST)",
                "Game.OnInterstitialFailedToLoad(NETWORK_ERROR)", "Game.OnInterstitialFailedToLoad(NO_FILL)", "Game.OnInterstitialFailedToLoad(4)"), sentToGame());
    }
}
