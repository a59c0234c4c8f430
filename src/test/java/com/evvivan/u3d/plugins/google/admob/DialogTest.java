/*
 * Drives showDialog through a real AlertDialog under Robolectric. It checks which SYS_ result the
 * game receives for each way a dialog can end: a button, the back key, or the timer.
 */
package com.evvivan.u3d.plugins.google.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

public class DialogTest extends GameSetup {

    private AlertDialog show(int duration, String yes, String no, String ok, String cancel) {
        controller.showDialog("Title", duration, "Message", yes, no, ok, cancel);
        // Idled so the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void yesReachesGame() {
        show(0, "Yes", "No", null, null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Game.OnDialogResult(SYS_YES)"), sentToGame());
    }

    @Test
    public void okStandsInForBlankYesAndBlankLabelsGetNoButton() {
        // " " and "" both count as blank, so OK takes the positive button and neither No nor
        // Cancel gets one.
        AlertDialog dialog = show(0, " ", "", "OK", null);
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Game.OnDialogResult(SYS_OK)"), sentToGame());
    }

    @Test
    public void backKeyCancels() {
        // The back key cancels the dialog, which reaches the cancel listener rather than the click
        // listener.
        show(0, "Yes", "No", null, null).onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Game.OnDialogResult(SYS_CANCEL)"), sentToGame());
    }

    @Test
    public void timeoutCancelsOnceAndNotAfterAnAnswer() {
        AlertDialog dialog = show(1000, "Yes", "No", null, null);
        // Two seconds passes the 1000 ms duration, so the timer cancels the first dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        // Answering No dismisses this dialog before its timer fires, so the timer finds it closed
        // and sends nothing; the game gets two results in all.
        show(1000, "Yes", "No", null, null).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("Game.OnDialogResult(SYS_CANCEL)", "Game.OnDialogResult(SYS_NO)"), sentToGame());
    }
}
