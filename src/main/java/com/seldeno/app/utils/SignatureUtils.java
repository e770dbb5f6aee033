/*
 * Returns the uppercase hex MD5 of the first signing certificate of this app's own package, read
 * through MyApp.context, or null when the package info cannot be read.
 */
package com.seldeno.app.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.seldeno.app.MyApp;

import java.security.MessageDigest;

public final class SignatureUtils {
    public static String getAppSignatureMd5() {
        PackageManager pm = MyApp.context.getPackageManager();
        PackageInfo pi = null;
        try {
            // GET_SIGNATURES is what makes the system fill pi.signatures; without the flag the
            // array is not populated.
            pi = pm.getPackageInfo(MyApp.context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            Signature[] s = pi.signatures;

            byte[] bytes = s[0].toByteArray();

            String md5 = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(bytes);
                byte[] messageDigest = digest.digest();

                StringBuffer hexString = new StringBuffer();
                for (int i = 0; i < messageDigest.length; i++) {
                    // Masking with 0xFF maps a negative byte into 0..255 before formatting, e.g.
                    // byte -1 gives ff and byte 0x0A gives a, padded to 0a, so each of the 16
                    // digest bytes yields two digits and the result has 32 characters.
                    String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                    if (shaHex.length() < 2) {
                        hexString.append(0);
                    }
                    hexString.append(shaHex);
                }
                md5 = hexString.toString();
            } catch (Exception e) {
            }

            return md5.toUpperCase();
        }
        return null;
    }
}
