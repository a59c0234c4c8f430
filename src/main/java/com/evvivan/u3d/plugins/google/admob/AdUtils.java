/*
 * Static helpers for the ad plugin, all working against the activity captured from UnityPlayer
 * when the class loads. They cover string handling (URL encoding, joining, hex), SHA-1 and MD5
 * hashing, window flags, toasts and dialogs posted to the UI thread, and detection of the store
 * that installed the app. The hash helpers build on each other: getDeviceId uses md5, and
 * computeUniqueId uses sha1 over getPackageName and getDeviceId. Helpers that can fail print the
 * stack trace and fall back to null or an empty string rather than throwing.
 */
package com.evvivan.u3d.plugins.google.admob;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

class AdUtils {
    static final String RESULT_CANCEL = "SYS_CANCEL";
    static final String RESULT_NO = "SYS_NO";
    static final String RESULT_OK = "SYS_OK";
    static final String RESULT_YES = "SYS_YES";
    /**
     * Codes returned by getInstallerStore; an installer that matches none of its checks yields
     * STORE_NONE, the same as having no installer at all.
     */
    private static final int STORE_AMAZON = 3;
    private static final int STORE_GOOGLE_PLAY = 2;
    private static final int STORE_NONE = 0;
    private static final int STORE_SAMSUNG = 4;
    private static final int STORE_UNKNOWN = 1;
    // Salt bytes mixed into the unique id; set to the deployment's value.
    private static final byte[] shuffleKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Assigned once during class initialization, so it keeps pointing at that activity even if
     * UnityPlayer.currentActivity changes later.
     */
    static Activity activity = UnityPlayer.currentActivity;

    /**
     * Null input or an encoding failure yields an empty string; URLEncoder uses form encoding, so
     * a space becomes a plus sign.
     */
    static String urlEncode(String url) {
        String s = "";
        if (url != null) {
            try {
                s = URLEncoder.encode(url, "utf-8");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return s == null ? "" : s;
    }

    /**
     * The delimiter goes only between items, never after the last; null items become empty and a
     * null delimiter means none. Example: join(",", "a", null, "b") gives "a,,b", and a null array
     * gives an empty string.
     */
    static String join(String delimiter, String... strings) {
        StringBuffer buf = new StringBuffer();
        if (delimiter == null) {
            delimiter = "";
        }
        if (strings != null) {
            int last = strings.length - 1;
            for (int i = 0; i < strings.length; i++) {
                String k = strings[i];
                if (k == null) {
                    k = "";
                }
                buf.append(k);
                if (i < last) {
                    buf.append(delimiter);
                }
            }
        }
        return buf.toString();
    }

    /**
     * Writes two hex digits per byte, high nibble first, then lowercases the result; the & 255
     * keeps negative bytes from indexing below zero. Example: byte -1 becomes 255, giving digits F
     * and F, returned as "ff". Null input returns null.
     */
    static String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] result = new char[data.length * 2];
        char[] hexDigit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        for (int i = 0; i < data.length; i++) {
            int x = data[i] & 255;
            result[i << 1] = hexDigit[x >>> 4];
            result[(i << 1) + 1] = hexDigit[x & 15];
        }
        return new String(result).toLowerCase();
    }

    static void keepScreenOn() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    static void showToast(String msg, int duration, int gravity, int xOffset, int yOffset) {
        activity.runOnUiThread(new GravityToastTask(gravity, duration, msg, xOffset, yOffset));
    }

    /**
     * The DialogTask constructor takes its arguments in a different order from this method's
     * parameters, so match them by name when editing.
     */
    static void showDialog(String title, int duration, String message, String yesLabel, String noLabel, String okLabel, String cancelLabel, AdCallback callback) {
        activity.runOnUiThread(new DialogTask(duration, okLabel, cancelLabel, message, yesLabel, noLabel, callback, title));
    }

    static void clearKeepScreenOn() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    // Upper-case MD5 of the Android id, or null when the id is unavailable.
    static String getDeviceId() {
        String hashedId = null;
        String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
        if (androidId != null) {
            hashedId = md5(androidId);
            if (hashedId != null) {
                // md5 returns lowercase hex, so this id differs in case from the other hashes in
                // this class.
                hashedId = hashedId.toUpperCase();
            }
        }
        return hashedId;
    }

    /**
     * Returns 40 lowercase hex characters of the SHA-1 of the UTF-8 bytes; null input, or a
     * missing algorithm or charset, gives null. md5 below follows the same steps and returns 32
     * characters.
     */
    static String sha1(String msg) {
        String sig = null;
        if (msg != null) {
            MessageDigest h = null;
            try {
                h = MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            }
            if (h != null) {
                h.reset();
                byte[] data = null;
                try {
                    data = h.digest(msg.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e2) {
                    e2.printStackTrace();
                }
                if (data != null) {
                    sig = toHex(data);
                }
            }
        }
        return sig;
    }

    static String getPackageName() {
        String result = activity.getPackageName();
        return result == null ? "" : result;
    }

    static String md5(String msg) {
        String sig = null;
        if (msg != null) {
            MessageDigest h = null;
            try {
                h = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            }
            if (h != null) {
                h.reset();
                byte[] data = null;
                try {
                    data = h.digest(msg.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e2) {
                    e2.printStackTrace();
                }
                if (data != null) {
                    sig = toHex(data);
                }
            }
        }
        return sig;
    }

    // SHA-1 over package hash, device hash and the salt shuffled with a seed taken from both hashes.
    static String computeUniqueId() {
        StringBuffer original = new StringBuffer();
        String pkgName = getPackageName();
        String pkgHash = sha1(pkgName);
        String deviceId = getDeviceId();
        if (pkgHash == null) {
            pkgHash = "";
        }
        if (deviceId != null) {
            // The device id is hashed again, this time with SHA-1 over the upper-case MD5 text.
            deviceId = sha1(deviceId);
        }
        if (deviceId == null) {
            deviceId = "";
        }
        original.append(pkgHash).append(deviceId);
        // The seed text is at most the first 8 hex characters of each hash, so up to 16 hex
        // digits. Example: a pkgHash starting "0a1b2c3d" and a deviceId starting "4e5f6071" give
        // "0a1b2c3d4e5f6071".
        String seedStr = (pkgHash.length() >= 8 ? pkgHash.substring(0, 8) : pkgHash)
                + (deviceId.length() >= 8 ? deviceId.substring(0, 8) : deviceId);
        long seed = 0;
        try {
            // If both hashes are empty, the empty string makes BigInteger throw and seed stays 0;
            // longValue keeps the low 64 bits, so 16 digits with the top bit set become a negative
            // seed.
            BigInteger seedBi = new BigInteger(seedStr, 16);
            if (seedBi != null) {
                seed = seedBi.longValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cloned so the shared salt array is never reordered between calls.
        byte[] data = shuffleKey.clone();
        int len = data.length;
        Random rand = new Random(seed);
        // Fisher–Yates shuffle: each position i swaps with a random index from i to len-1, so the
        // same seed always gives the same order of the salt bytes.
        for (int i = 0; i < len; i++) {
            int p = rand.nextInt(len - i) + i;
            byte tmp = data[i];
            data[i] = data[p];
            data[p] = tmp;
        }
        original.append(toHex(data));
        // Example: with both hashes present, the hashed text is 40 characters of package hash, 40
        // of device hash and 40 of salt hex.
        return sha1(original.toString());
    }

    // Identifies the store that installed the app from the installer package name.
    static int getInstallerStore() {
        int store = STORE_NONE;
        PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
        if (pm != null) {
            String installer = pm.getInstallerPackageName(UnityPlayer.currentActivity.getPackageName());
            if (installer != null) {
                // Within each branch the exact name is compared ignoring case, but the prefixes
                // are case-sensitive; the Google Play branch is tested first.
                if (installer.equalsIgnoreCase("com.android.vending") || installer.startsWith("com.google.")) {
                    store = STORE_GOOGLE_PLAY;
                } else if (installer.equalsIgnoreCase("com.amazon.venezia") || installer.startsWith("com.amazon.")) {
                    store = STORE_AMAZON;
                } else if (installer.startsWith("com.sec.") || installer.startsWith("com.samsung.")) {
                    store = STORE_SAMSUNG;
                }
            }
        }
        return store;
    }

    static boolean isFromStore() {
        return getInstallerStore() != STORE_NONE;
    }
}
