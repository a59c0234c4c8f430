/*
 * Walks the plug-in API once under Robolectric. After each call it prints the messages logged
 * under the Unity tag since the previous step, so the output reads as the game sees it.
 */
package com.brarolia.kushykrush;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import com.evvivan.u3d.plugins.google.admob.AdController;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The README's example, doing Unity's part: it starts the game's activity, and calls the plug-in
 * as the game's C# does, printing what reaches the game. Run: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private UnityPlayerActivity game;
    private int seen;

    private void step(String call) {
        // Runs the tasks posted to the main looper first, so dialogs, toasts and their results
        // exist before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(call);
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("Unity");
        // seen carries over between steps, so each message is printed once, under the step that
        // caused it.
        for (; seen < sent.size(); seen++) {
            System.out.println("    game gets " + sent.get(seen).msg);
        }
    }

    private boolean screenKeptOn() {
        return (game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void play() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Without these grants, init's manifest check would report an error.
        shadowOf(game.getApplication()).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        // Gives the identity methods an Android ID to hash; with none, getDeviceId returns null.
        Settings.Secure.putString(game.getContentResolver(), "android_id", "9774d56d682e549c");

        AdController ads = AdController.getInstance();
        // Test mode is on with a device id and no store installer is set, so requests also name
        // MY-TEST-DEVICE.
        ads.init("AdManager", "banner-ad-unit", "interstitial-ad-unit", true, "MY-TEST-DEVICE");
        // Tag 2 marks requests as not child-directed.
        ads.setChildDirectedTag(2);
        ads.setExtras(new Bundle());
        step("init, setChildDirectedTag(2), setExtras(...)");

        ads.showBanner(7);
        step("showBanner(7): banner at the bottom");
        ads.hideBanner();
        step("hideBanner()");

        ads.loadInterstitial();
        step("loadInterstitial()");
        ads.showInterstitial();
        step("showInterstitial()");

        ads.showDialog("Quit", 0, "Leave the game?", "Yes", "No", null, null);
        step("showDialog(\"Quit\", ...)");
        // The click sends SYS_YES, which the next step prints as the OnDialogResult message.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        step("the player taps Yes");

        // Duration 1 gives a long toast, gravity code 1 places it top centre, and the last
        // argument shifts it 40 down.
        ads.showToast("Welcome back", 1, 1, 0, 40);
        step("showToast(...): \"" + ShadowToast.getTextOfLatestToast() + "\" at the top");
        ads.keepScreenOn(true);
        step("keepScreenOn(true): kept on = " + screenKeptOn());
        ads.keepScreenOn(false);
        step("keepScreenOn(false): kept on = " + screenKeptOn());

        System.out.println("getDeviceId() = " + ads.getDeviceId());
        System.out.println("getUniqueId() = " + ads.getUniqueId());
        System.out.println("getInstallerStore() = " + ads.getInstallerStore());
    }
}
