// Stand-in for the marketing-box SDK's encryptor: AES with a key derived from the app key, Base64 text.
package com.pelnovik.hezisdk.httpClient;

import android.util.Base64;

import com.pelnovik.hezisdk.HzSDK;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HzSDKEncryptor {
    private static final HzSDKEncryptor INSTANCE = new HzSDKEncryptor();

    public static HzSDKEncryptor getInstance() {
        return INSTANCE;
    }

    /** The MD5 of the key as 32 lowercase hex characters; null gives null. */
    public static String deriveKey(String key) {
        if (key == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** AES of the text under the first 16 characters of the derived app key. */
    public String encrypt(String text) throws Exception {
        String key = deriveKey(HzSDK.appkey == null ? "" : HzSDK.appkey);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
