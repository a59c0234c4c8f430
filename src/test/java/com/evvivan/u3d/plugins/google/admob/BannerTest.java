/*
 * Checks the banner path: show then hide through the controller, position codes to gravity, a
 * blank ad unit id, and the listener's names for error codes. The game's messages are read through
 * sentToGame.
 */
package com.evvivan.u3d.plugins.google.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.util.Arrays;

public class BannerTest extends GameSetup {

    @Test
    public void showsThenHidesBanner() {
        // runOnUiThread runs at once on the test's main thread, and the test AdView reports a load
        // immediately, so no looper idle is needed.
        controller.showBanner(8);
        assertEquals(View.VISIBLE, controller.bannerLayout.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, controller.bannerLayout.getGravity());
        assertTrue(controller.bannerLayout.getChildAt(0) instanceof AdView);
        assertEquals(Arrays.asList("Game.OnBannerLoaded()"), sentToGame());

        controller.hideBanner();
        assertEquals(0, controller.bannerLayout.getChildCount());
        assertEquals(View.GONE, controller.bannerLayout.getVisibility());
        assertNull(controller.bannerView);
    }

    @Test
    public void positionCodesToGravity() {
        assertEquals(Gravity.TOP | Gravity.LEFT, GravityToastTask.gravityOf(0));
        assertEquals(Gravity.CENTER, GravityToastTask.gravityOf(4));
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, GravityToastTask.gravityOf(7));
        // Codes outside the grid fall back to bottom centre.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, GravityToastTask.gravityOf(42));
    }

    @Test
    public void blankAdUnitIdFailsWithInvalidRequest() {
        // An id of only whitespace counts as blank, so loadAd fails with code 1.
        controller.init("Game", " ", "interstitial-unit", false, null);
        controller.showBanner(7);
        assertEquals(Arrays.asList("Game.OnBannerFailedToLoad(INVALID_REQUEST)"), sentToGame());
    }

    @Test
    public void listenerNamesErrorCodes() {
        BannerListener listener = new BannerListener();
        // Codes 0 to 3 get names; any other code, here 4, is sent as its number.
        for (int code = 0; code <= 4; code++) {
            listener.onAdFailedToLoad(code);
        }
        assertEquals(Arrays.asList("Game.OnBannerFailedToLoad(INTERNAL_ERROR)", "Game.OnBannerFailedToLoad(INVALID_REQUEST)",
                "Game.OnBannerFailedToLoad(NETWORK_ERROR)", "Game.OnBannerFailedToLoad(NO_FILL)", "Game.OnBannerFailedToLoad(4)"), sentToGame());
    }
}
