// Replacement for the adapter framework's hash helper (com.talsaro.sdkpubliclib): MD5 as lowercase hex.
package com.talsaro.sdkpubliclib.utils;

import com.game.jijiadazuozhan.MainActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Cryptography {

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return MainActivity.bytesToHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
