/*
 * Reads the app's manifest meta-data and checks that the permissions, activities, receivers and
 * classes the plugin needs are declared or present, using UnityPlayer.currentActivity for each
 * lookup. The check methods share one pattern: they return true when the item is found; otherwise
 * they build a message that names the kind of item, log it, and also post a long toast when
 * isError is true. Toasts reach the UI thread through ToastTask and are skipped whenever
 * toastEnabled is false.
 */
package com.evvivan.u3d.plugins.google.admob;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

class ManifestUtils {
    private static final String TAG = "EvviVan-Admob-Ad";
    /**
     * Global switch read by showToast; turning it off silences every toast from this class,
     * including logInfo's, but the log lines are still written.
     */
    static boolean toastEnabled = true;

    /**
     * Returns null when the key is missing, when its value is not a string, or when the lookup
     * throws.
     */
    static String readMetaDataString(String name) {
        PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
        String value = null;
        try {
            // Without GET_META_DATA, ai.metaData comes back null and every key reads as absent.
            ApplicationInfo ai = pm.getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null) {
                Bundle aBundle = ai.metaData;
                if (aBundle != null) {
                    value = aBundle.getString(name);
                }
            }
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return value;
    }

    private static void showToast(String msg, int toastDuration) {
        if (toastEnabled) {
            UnityPlayer.currentActivity.runOnUiThread(new ToastTask(msg, toastDuration));
        }
    }

    /**
     * Counts as granted only for PERMISSION_GRANTED; when a description is given it follows the
     * message after a comma. Example: isError false with a null description gives a Warning
     * message ending "AndroidManifest.xml." followed by the menu hint.
     */
    static boolean checkPermission(String permissionName, boolean isError, String description) {
        boolean result = false;
        if (UnityPlayer.currentActivity.checkCallingOrSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        if (!result) {
            String msg = "EvviVan-Admob-Ad " + (isError ? "Error" : "Warning") + ": Permission \"" + permissionName + "\" is not declared in AndroidManifest.xml";
            String described = description != null ? msg + ", " + description + "." : msg + ".";
            String finalMsg = described + " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
            Log.i(TAG, finalMsg);
            if (isError) {
                showToast(finalMsg, Toast.LENGTH_LONG);
            }
        }
        return result;
    }

    /**
     * A missing key, a value that is not an int, or a failed lookup all give 0, so callers can't
     * tell an absent key from a stored 0.
     */
    static int readMetaDataInt(String name) {
        PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
        int value = 0;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null) {
                Bundle aBundle = ai.metaData;
                if (aBundle != null) {
                    value = aBundle.getInt(name);
                }
            }
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return value;
    }

    /**
     * Found only when getActivityInfo succeeds; only NameNotFoundException is caught, so any other
     * exception reaches the caller.
     */
    static boolean checkActivity(String className, boolean isError, String description) {
        boolean result = false;
        PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
        try {
            pm.getActivityInfo(new ComponentName(UnityPlayer.currentActivity, className), PackageManager.GET_META_DATA);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
            String msg = "EvviVan-Admob-Ad " + (isError ? "Error" : "Warning") + ": Activity \"" + className + "\" is not declared in AndroidManifest.xml";
            String described = description != null ? msg + ", " + description + "." : msg + ".";
            String finalMsg = described + " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
            Log.i(TAG, finalMsg);
            if (isError) {
                showToast(finalMsg, Toast.LENGTH_LONG);
            }
        }
        return result;
    }

    /**
     * Any Exception from Class.forName counts as absent, but Errors such as linkage failures are
     * not caught and propagate.
     */
    static boolean classExists(String className) {
        boolean success = true;
        try {
            Class.forName(className);
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * Follows the same steps as checkActivity, but looks up a broadcast receiver component.
     */
    static boolean checkReceiver(String className, boolean isError, String description) {
        boolean result = false;
        PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
        try {
            pm.getReceiverInfo(new ComponentName(UnityPlayer.currentActivity, className), PackageManager.GET_META_DATA);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
            String msg = "EvviVan-Admob-Ad " + (isError ? "Error" : "Warning") + ": Receiver \"" + className + "\" is not declared in AndroidManifest.xml";
            String described = description != null ? msg + ", " + description + "." : msg + ".";
            String finalMsg = described + " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
            Log.i(TAG, finalMsg);
            if (isError) {
                showToast(finalMsg, Toast.LENGTH_LONG);
            }
        }
        return result;
    }

    // Logs the message and also shows it as a long toast.
    static void logInfo(String msg) {
        Log.i(TAG, msg);
        showToast(msg, Toast.LENGTH_LONG);
    }

    static boolean checkMetaData(String name, boolean isError, String description) {
        boolean result = false;
        // Passes only for a positive int. Example: a key stored with the value 0 still logs the
        // not-declared message.
        int val = readMetaDataInt(name);
        if (val > 0) {
            result = true;
        }
        if (!result) {
            String msg = "EvviVan-Admob-Ad " + (isError ? "Error" : "Warning") + ": MetaData \"" + name + "\" is not declared in AndroidManifest.xml";
            String described = description != null ? msg + ", " + description + "." : msg + ".";
            String finalMsg = described + " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
            Log.i(TAG, finalMsg);
            if (isError) {
                showToast(finalMsg, Toast.LENGTH_LONG);
            }
        }
        return result;
    }
}
