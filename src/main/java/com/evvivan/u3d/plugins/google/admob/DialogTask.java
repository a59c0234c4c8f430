/*
 * Builds an AlertDialog from the labels and serves as its click and cancel listener, turning the
 * player's action into one of AdUtils's result strings for the callback. An optional timer on the
 * main looper cancels the dialog if it is still open.
 */
package com.evvivan.u3d.plugins.google.admob;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Run on the UI thread. Shows a dialog with a button for each label that is not blank and gives
 * the callback exactly one result: the button clicked, or SYS_CANCEL when the dialog is cancelled
 * by the back key or, when duration is above 0, still showing after that many milliseconds.
 */
class DialogTask implements Runnable, DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final int duration;
    private final String okLabel;
    private final String cancelLabel;
    private final String message;
    private final String yesLabel;
    private final String noLabel;
    private final AdCallback callback;
    private final String title;

    DialogTask(int _duration, String _okLabel, String _cancelLabel, String _message, String _yesLabel, String _noLabel, AdCallback _callback, String _title) {
        this.duration = _duration;
        this.okLabel = _okLabel;
        this.cancelLabel = _cancelLabel;
        this.message = _message;
        this.yesLabel = _yesLabel;
        this.noLabel = _noLabel;
        this.callback = _callback;
        this.title = _title;
    }

    @Override // java.lang.Runnable
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AdUtils.activity);
        builder.setTitle(this.title);
        builder.setMessage(this.message);
        // Yes takes the positive button when set, otherwise OK does. When every label is blank the
        // dialog has no buttons and ends only by being cancelled.
        if (!AdUtils.isBlank(this.yesLabel)) {
            builder.setPositiveButton(this.yesLabel, this);
        } else if (!AdUtils.isBlank(this.okLabel)) {
            builder.setPositiveButton(this.okLabel, this);
        }
        if (!AdUtils.isBlank(this.noLabel)) {
            builder.setNegativeButton(this.noLabel, this);
        }
        if (!AdUtils.isBlank(this.cancelLabel)) {
            builder.setNeutralButton(this.cancelLabel, this);
        }
        builder.setOnCancelListener(this);
        final AlertDialog dialog = builder.show();
        if (this.duration > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This check is needed because a button click has already dismissed the
                    // dialog, and cancel() would still call onCancel and send a second result.
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            }, this.duration);
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // A blank yes label means the positive button carries OK, so RESULT_OK is sent instead
            // of RESULT_YES.
            this.callback.onResult(AdUtils.isBlank(this.yesLabel) ? AdUtils.RESULT_OK : AdUtils.RESULT_YES);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            this.callback.onResult(AdUtils.RESULT_NO);
        } else {
            // The neutral button, labelled by cancelLabel, sends the same result as a cancel.
            this.callback.onResult(AdUtils.RESULT_CANCEL);
        }
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        this.callback.onResult(AdUtils.RESULT_CANCEL);
    }
}
