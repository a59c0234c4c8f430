/*
 * Shows a plain toast against UnityPlayer.currentActivity; ManifestUtils posts it to the UI thread
 * and passes the duration straight to Toast.makeText.
 */
package com.evvivan.u3d.plugins.google.admob;

import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

class ToastTask implements Runnable {
    private final int duration;
    private final String message;

    ToastTask(String msg, int d) {
        this.message = msg;
        this.duration = d;
    }

    @Override // java.lang.Runnable
    public void run() {
        Toast.makeText(UnityPlayer.currentActivity, this.message, this.duration).show();
    }
}
