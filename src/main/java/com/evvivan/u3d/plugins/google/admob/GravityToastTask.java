package com.evvivan.u3d.plugins.google.admob;

import android.widget.Toast;

class GravityToastTask implements Runnable {
    private final int duration;
    private final int gravity;
    private final String message;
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
        // 1 is Toast.LENGTH_LONG, and every other value becomes LENGTH_SHORT.
        switch (this.duration) {
            case 1:
                d = 1;
                break;
            default:
                d = 0;
                break;
        }
        Toast toast = Toast.makeText(AdUtils.activity, this.message, d);
        toast.setGravity(gravityOf(this.gravity), this.x, this.y);
        toast.show();
    }

    // Shared by toasts and the banner layout.
    static int gravityOf(int code) {
        // The default 81 is BOTTOM|CENTER_HORIZONTAL. Codes 0 to 8 choose top, centre or bottom
        // combined with left, centre or right. 7 and any unlisted code keep the default.
        int g = 81;
        switch (code) {
            case 0:
                g = 51;
                break;
            case 1:
                g = 49;
                break;
            case 2:
                g = 53;
                break;
            case 3:
                g = 19;
                break;
            case 4:
                g = 17;
                break;
            case 5:
                g = 21;
                break;
            case 6:
                g = 83;
                break;
            case 8:
                g = 85;
                break;
        }
        return g;
    }
}
