/*
 * Checks what init's manifest checks report. With GameSetup's grants nothing is reported, and a
 * denied permission yields exactly one error, both logged and toasted with the same text.
 */
package com.evvivan.u3d.plugins.google.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ManifestCheckTest extends GameSetup {

    @Test
    public void initOnShippedManifestRaisesNoError() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("EvviVan-Admob-Ad").isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void permissionNotGrantedIsLoggedAndToasted() {
        // Denied after GameSetup granted it; init then runs again to repeat the checks.
        shadowOf(activity.getApplication()).denyPermissions("android.permission.ACCESS_NETWORK_STATE");
        controller.init("Game", "banner-unit", "interstitial-unit", false, null);
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EvviVan-Admob-Ad");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.startsWith("EvviVan-Admob-Ad Error: Permission \"android.permission.ACCESS_NETWORK_STATE\" is not declared"));
        // The toast shows the logged text word for word.
        assertEquals(logs.get(0).msg, ShadowToast.getTextOfLatestToast());
    }
}
