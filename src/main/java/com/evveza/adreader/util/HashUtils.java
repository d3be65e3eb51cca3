package com.evveza.adreader.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashUtils {
    /**
     * Returns the SHA-256 of the input's UTF-8 bytes as 64 lowercase hex characters. Any
     * exception, including one from a null input, is rethrown as a RuntimeException.
     */
    public static String sha256(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                String h = Integer.toHexString(0xff & b);
                // toHexString drops a leading zero (0x0a gives "a"), so this pad keeps every byte
                // at two characters.
                if (h.length() == 1) hex.append('0');
                hex.append(h);
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
