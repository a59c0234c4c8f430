/*
 * Shows a toast at a chosen screen position with offsets and is posted to the UI thread by
 * AdUtils.showToast. run maps the duration code to a toast length, creates the toast against
 * AdUtils.activity and places it with gravityOf, which turns a position code into Android gravity
 * flags.
 */
package com.evvivan.u3d.plugins.google.admob;

import android.view.Gravity;
import android.widget.Toast;

class GravityToastTask implements Runnable {
    private final int duration;
    private final int gravity;
    private final String message;
    /**
     * x and y are pixel offsets from the edge chosen by gravity, passed unchanged to
     * Toast.setGravity.
     */
    private final int x;
    private final int y;

    GravityToastTask(int _gravity, int _duration, String _message, int xOffset, int yOffset) {
        this.gravity = _gravity;
        this.duration = _duration;
        this.message = _message;
        this.x = xOffset;
        this.y = yOffset;
    }

    @Override // java.lang.Runnable
    public void run() {
        int d;
        // 1 stays Toast.LENGTH_LONG, and every other value becomes LENGTH_SHORT.
        switch (this.duration) {
            case 1:
                d = Toast.LENGTH_LONG;
                break;
            default:
                d = Toast.LENGTH_SHORT;
                break;
        }
        Toast toast = Toast.makeText(AdUtils.activity, this.message, d);
        toast.setGravity(gravityOf(this.gravity), this.x, this.y);
        toast.show();
    }

    // Shared by toasts and the banner layout.
    static int gravityOf(int code) {
        // Codes 0 to 8 choose top, centre or bottom combined with left, centre or right. 7 and any
        // unlisted code keep the default.
        int g = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Example: code 5 gives CENTER_VERTICAL | RIGHT, centred on the right edge, while code 9
        // falls through to bottom centre.
        switch (code) {
            case 0:
                g = Gravity.TOP | Gravity.LEFT;
                break;
            case 1:
                g = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                g = Gravity.TOP | Gravity.RIGHT;
                break;
            case 3:
                g = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 4:
                g = Gravity.CENTER;
                break;
            case 5:
                g = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            case 6:
                g = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 8:
                g = Gravity.BOTTOM | Gravity.RIGHT;
                break;
        }
        return g;
    }
}
