/*
 * Carries a dialog's result string back to the code that opened the dialog.
 */
package com.evvivan.u3d.plugins.google.admob;

interface AdCallback {
    void onResult(String result);
}
