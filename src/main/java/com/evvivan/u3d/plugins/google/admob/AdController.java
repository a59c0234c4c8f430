/*
 * Holds all plug-in state in one shared instance and relays between the Unity game and Android.
 * init records the current Unity activity, the target game object, the ad unit ids and the test
 * settings, then checks the manifest. Banner, interstitial and screen calls wrap their work in
 * tasks posted to that activity's UI thread, and those tasks read and write the controller's
 * fields. The package-private on* methods turn ad events into UnitySendMessage calls, so init has
 * to run before any call that posts to the activity.
 */
package com.evvivan.u3d.plugins.google.admob;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.unity3d.player.UnityPlayer;

/**
 * The plug-in's start: Unity's C# scripts call getInstance() and the public methods, and each ad
 * event reaches the game object given to init as a message named after its callback.
 */
public class AdController {
    /**
     * Created eagerly when the class loads, so every getInstance call returns this object and all
     * tasks share its fields.
     */
    private static final AdController instance = new AdController();
    /**
     * setChildDirectedTag and setExtras write these settings. The banner task reads them when it
     * runs, but the interstitial methods copy both values into their task at call time, so a later
     * change does not reach a task already posted.
     */
    final AdRequestSettings adRequestSettings = new AdRequestSettings(this);
    /**
     * Null until init, so the methods that call runOnUiThread throw NullPointerException before
     * then.
     */
    Activity activity;
    String gameObject;
    String bannerAdUnitId;
    String interstitialAdUnitId;
    boolean testMode;
    String testDeviceId;
    AdView bannerView;
    LinearLayout bannerLayout;
    /**
     * Here, onInterstitialLoaded reads the two flags to decide whether a finished load ends in
     * show(), and a failed load clears interstitialPending.
     */
    InterstitialAd interstitial;
    boolean interstitialShowWhenLoaded;
    boolean interstitialPending;

    public static AdController getInstance() {
        return instance;
    }

    /**
     * Can be called again: each call re-reads UnityPlayer.currentActivity and replaces every
     * setting, as InterstitialTest does to change test mode. ManifestCheckTest shows a permission
     * that is not granted being logged and toasted while init returns normally.
     */
    public void init(String gameObject, String bannerAdUnitId, String interstitialAdUnitId, boolean testMode, String testDeviceId) {
        this.activity = UnityPlayer.currentActivity;
        this.gameObject = gameObject;
        this.bannerAdUnitId = bannerAdUnitId;
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.testMode = testMode;
        this.testDeviceId = testDeviceId;
        ManifestUtils.checkPermission("android.permission.INTERNET", true, null);
        ManifestUtils.checkPermission("android.permission.ACCESS_NETWORK_STATE", true, null);
        ManifestUtils.checkActivity("com.google.android.gms.ads.AdActivity", true, null);
        ManifestUtils.checkMetaData("com.google.android.gms.version", true, null);
    }

    /**
     * Code 1 tags requests as child-directed, 2 as not child-directed, and any other value leaves
     * the tag unset.
     */
    public void setChildDirectedTag(int tag) {
        this.adRequestSettings.childDirectedTag = tag;
    }

    public void setExtras(Bundle extras) {
        // Null clears the extras; InterstitialTest expects the wrapper to hold the same Bundle
        // object that was passed in.
        this.adRequestSettings.extras = extras == null ? null : new AdMobExtras(extras);
    }

    public void showBanner(int position) {
        // The position is a gravity code: BannerTest maps 7 to bottom centre and 8 to bottom
        // right.
        this.activity.runOnUiThread(new BannerLoadTask(this, position));
    }

    public void hideBanner() {
        this.activity.runOnUiThread(new BannerCleanupTask(this));
    }

    public void loadInterstitial() {
        this.activity.runOnUiThread(new InterstitialLoadTask(this, false, this.adRequestSettings.extras, this.adRequestSettings.childDirectedTag));
    }

    public void showInterstitial() {
        // InterstitialTest expects a show with nothing loaded to load first, then report Loaded,
        // Opened and Closed in that order.
        this.activity.runOnUiThread(new InterstitialLoadTask(this, true, this.adRequestSettings.extras, this.adRequestSettings.childDirectedTag));
    }

    public void showDialog(String title, int duration, String message, String yesLabel, String noLabel, String okLabel, String cancelLabel) {
        AdUtils.showDialog(title, duration, message, yesLabel, noLabel, okLabel, cancelLabel, new AdCallback() {
            @Override
            public void onResult(String result) {
                sendToGame("OnDialogResult", result);
            }
        });
    }

    public void showToast(String message, int duration, int gravity, int xOffset, int yOffset) {
        // Unlike keepScreenOn, this is not wrapped in runOnUiThread; DeviceTest idles the main
        // looper before it reads the toast.
        AdUtils.showToast(message, duration, gravity, xOffset, yOffset);
    }

    /**
     * on is final so the Runnable can capture it; the window flag changes on the UI thread.
     */
    public void keepScreenOn(final boolean on) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (on) {
                    AdUtils.keepScreenOn();
                } else {
                    AdUtils.clearKeepScreenOn();
                }
            }
        });
    }

    public String getDeviceId() {
        // DeviceTest gives the upper-case MD5 hex of the Android ID here: "abc" gives
        // 900150983CD24FB0D6963F7D28E17F72, and no Android ID gives null.
        return AdUtils.getDeviceId();
    }

    public String getUniqueId() {
        return AdUtils.computeUniqueId();
    }

    public int getInstallerStore() {
        // DeviceTest gives 2, 3 and 4 for three known installer packages, and 0 for any other
        // installer or none.
        return AdUtils.getInstallerStore();
    }

    // The request rules that banners and interstitials share.
    AdRequest buildAdRequest(AdMobExtras extras, int childDirectedTag) {
        // Example: extras null, tag 2, test mode on with id DEVICE and no store installer give
        // childDirected false and test devices [DEVICE_ID_EMULATOR, DEVICE].
        AdRequest.Builder b = new AdRequest.Builder();
        if (extras != null) {
            b.addNetworkExtras(extras);
        }
        if (childDirectedTag == 1) {
            b.tagForChildDirectedTreatment(true);
        } else if (childDirectedTag == 2) {
            b.tagForChildDirectedTreatment(false);
        }
        // The emulator is added to every request, whether test mode is on or off.
        b.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        // A blank id such as " ", or an install from a store, keeps the configured device out of
        // the request.
        if (this.testMode && !AdUtils.isBlank(this.testDeviceId) && !AdUtils.isFromStore()) {
            b.addTestDevice(this.testDeviceId);
        }
        return b.build();
    }

    private void sendToGame(String method, String message) {
        UnityPlayer.UnitySendMessage(this.gameObject, method, message);
    }

    void onBannerLoaded() {
        sendToGame("OnBannerLoaded", "");
    }

    void onBannerFailedToLoad(String error) {
        sendToGame("OnBannerFailedToLoad", error);
    }

    void onBannerOpened() {
        sendToGame("OnBannerOpened", "");
    }

    void onBannerClosed() {
        sendToGame("OnBannerClosed", "");
    }

    void onBannerLeftApplication() {
        sendToGame("OnBannerLeftApplication", "");
    }

    void onInterstitialLoaded() {
        sendToGame("OnInterstitialLoaded", "");
        // Clearing the flag before show() means a later load event does not show the ad a second
        // time.
        if (this.interstitialPending && this.interstitialShowWhenLoaded) {
            this.interstitialPending = false;
            this.interstitial.show();
        }
    }

    void onInterstitialFailedToLoad(String error) {
        // A failed load drops the waiting show. The error text is the listener's name for the
        // error code, for example INVALID_REQUEST for 1.
        this.interstitialPending = false;
        sendToGame("OnInterstitialFailedToLoad", error);
    }

    void onInterstitialOpened() {
        sendToGame("OnInterstitialOpened", "");
    }

    void onInterstitialClosed() {
        sendToGame("OnInterstitialClosed", "");
    }

    void onInterstitialLeftApplication() {
        sendToGame("OnInterstitialLeftApplication", "");
    }
}
