/*
 * Exercises the device helpers the game reaches. It covers toast position and length, the
 * keep-screen-on window flag, the hashed device and unique ids, and installer-to-store codes. It
 * also covers AdUtils's hash, hex, join and URL-encode helpers.
 */
package com.evvivan.u3d.plugins.google.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DeviceTest extends GameSetup {

    private int windowFlags() {
        // Masks to this one flag so other window flags do not affect the comparison.
        return activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }

    private void setAndroidId(String id) {
        Settings.Secure.putString(activity.getContentResolver(), "android_id", id);
    }

    @Test
    public void gameReachesToastScreenAndIdentity() {
        // Duration 1 means LENGTH_LONG and gravity code 1 means top centre.
        controller.showToast("Hello", 1, 1, 0, 20);
        // Idled so the posted toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, toast.getGravity());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());

        controller.keepScreenOn(true);
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, windowFlags());
        controller.keepScreenOn(false);
        assertEquals(0, windowFlags());

        setAndroidId("abc");
        // This is the MD5 of "abc" in upper-case hex, while AdUtils.md5 itself returns lower case.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", controller.getDeviceId());
        // 40 characters, the same length as the hex from AdUtils.sha1.
        assertEquals(40, controller.getUniqueId().length());
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.android.vending");
        assertEquals(2, controller.getInstallerStore());
    }

    @Test
    public void toastDurationOtherThanLongIsShort() {
        AdUtils.showToast("Hi", 2, 7, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void identityRules() {
        // No android_id has been stored yet in this test, so the device id is null.
        assertNull(AdUtils.getDeviceId());
        setAndroidId("abc");
        String unique = AdUtils.computeUniqueId();
        // The same Android ID gives the same unique id, and changing one character changes it.
        assertEquals(unique, AdUtils.computeUniqueId());
        setAndroidId("abd");
        assertNotEquals(unique, AdUtils.computeUniqueId());
    }

    @Test
    public void installerNamesToStores() {
        String[] installers = {"com.android.vending", "com.amazon.venezia", "com.sec.android.app.samsungapps", "org.example.store", null};
        // Unknown packages and a null installer both give 0.
        int[] stores = {2, 3, 4, 0, 0};
        for (int i = 0; i < installers.length; i++) {
            activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), installers[i]);
            assertEquals(installers[i], stores[i], AdUtils.getInstallerStore());
        }
    }

    @Test
    public void textHelpers() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AdUtils.md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", AdUtils.sha1("abc"));
        assertEquals("0fa0", AdUtils.toHex(new byte[]{0x0F, (byte) 0xA0}));
        // A null part joins as empty text, and a null separator joins with nothing.
        assertEquals("a,,b", AdUtils.join(",", "a", null, "b"));
        assertEquals("ab", AdUtils.join(null, "a", "b"));
        // Null encodes to empty text; a space becomes + and & becomes %26, as in form encoding.
        assertEquals("", AdUtils.urlEncode(null));
        assertEquals("a+b%26c", AdUtils.urlEncode("a b&c"));
    }
}
