package com.evvivan.u3d.plugins.google.admob;

import static org.robolectric.Shadows.shadowOf;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game's activity, grants the manifest's permissions as Android does at install, and
 * inits the plug-in as the game does. The controller and AdUtils.activity outlive a test, so they
 * are pointed at the new activity here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameSetup {
    /**
     * The singleton outlives each test, so its fields are reset below.
     */
    final AdController controller = AdController.getInstance();
    UnityPlayerActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        // Static, so it would otherwise still hold the last test's activity.
        AdUtils.activity = activity;
        // Otherwise BannerLoadTask would reuse views of the previous activity, and a leftover
        // pending show would fire on the next load.
        controller.bannerLayout = null;
        controller.bannerView = null;
        controller.interstitial = null;
        controller.interstitialPending = false;
        controller.setExtras(null);
        controller.setChildDirectedTag(0);
        // Runs after the permissions are granted, so its manifest checks pass.
        controller.init("Game", "banner-unit", "interstitial-unit", false, null);
    }

    /**
     * Messages sent to the game are read from the log tag Unity as "object.method(message)".
     * Robolectric clears the log between tests.
     */
    static List<String> sentToGame() {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            sent.add(item.msg);
        }
        return sent;
    }
}
