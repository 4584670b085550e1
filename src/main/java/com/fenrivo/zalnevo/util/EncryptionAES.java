/*
 * Encrypts and decrypts text with AES in CBC mode, using a 256-bit key that the constructor
 * derives once from a password with PBKDF2-HMAC-SHA1 over 10000 iterations. The derived key and
 * the IV from mIv are kept in fields and reused by every call, so text can be decrypted only by an
 * instance built with the same password. The public encrypt takes raw bytes and returns Base64
 * text, and decrypt takes that text and returns a String. Each delegates to a private overload
 * that creates a new Cipher per call.
 */
package com.fenrivo.zalnevo.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密
 */
public class EncryptionAES {

    private final String KEY_GENERATION_ALG = "PBKDF2WithHmacSHA1";
    private final String CIPHERMODEPADDING = "AES/CBC/PKCS7Padding";//AES is CBC mode
    private final int HASH_ITERATIONS = 10000;
    /**
     * PBEKeySpec takes the key length in bits, so the derived key is 32 bytes long.
     */
    private final int KEY_LENGTH = 256;//256-bit AES
    private PBEKeySpec mKeyspec;//Specifications for a password based encryption key
    private SecretKeyFactory mKeyFactory;
    private byte[] mIv = { 10, 1, 11, 5, 4, 15, 7, 9, 23, 3, 1, 6, 8, 12, 13, 91 };//init vector
    private IvParameterSpec mIvParameterSpec;
    private SecretKeySpec mSecretKeySpec;
    private byte[] salt;
    private SecretKey mSecretKey;


    public EncryptionAES(String PASSWORD) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The salt feeds the key derivation, so a password yields the same key only when this same
        // salt array is used.
        salt = new byte[16];//Salt placeholder; salt increases password strength and randomises reproducible key derivation

        // PASSWORD must not be null, because toCharArray on null throws NullPointerException
        // before any key work starts.
        mKeyspec = new PBEKeySpec(PASSWORD.toCharArray(), salt, HASH_ITERATIONS, KEY_LENGTH);

        try {
            mKeyFactory = SecretKeyFactory.getInstance(KEY_GENERATION_ALG);//从一个密钥规范生成一个密钥对象 PBEKeySpec.
            mSecretKey = mKeyFactory.generateSecret(mKeyspec);//生成秘密(对称)密钥。返回一个 SecretKey 对象
        } catch (NoSuchAlgorithmException nsae) {
            throw nsae;
        } catch (InvalidKeySpecException ikse) {
            throw ikse;
        }

        byte[] skAsByteArray = mSecretKey.getEncoded();//返回此密钥以最常见的加密格式的编码。
        // The PBKDF2 output bytes are wrapped again under the algorithm name AES so that Cipher
        // accepts them as an AES key.
        mSecretKeySpec = new SecretKeySpec(skAsByteArray, "AES");//基于所提供的字节数组构造一个密钥。
        mIvParameterSpec = new IvParameterSpec(mIv);//参数规范
    }

    @SuppressLint("NewApi")
    public String encrypt(byte[] plaintext) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] ciphertext = encrypt(mSecretKeySpec, mIvParameterSpec, plaintext);
        // Base64.DEFAULT inserts line breaks in long output and ends it with a newline; decrypt
        // decodes with the same flag, which accepts them.
        String base64_ciphertext = Base64.encodeToString(ciphertext, Base64.DEFAULT);
        return base64_ciphertext;
    }

    @SuppressLint("NewApi")
    public String decrypt(String ciphertext_base64) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] ciphertext = Base64.decode(ciphertext_base64, Base64.DEFAULT);
        // new String(bytes) uses the platform default charset, so a round trip restores the text
        // only if the plaintext bytes were encoded in that charset.
        String decryptedtext = new String(decrypt(mSecretKeySpec, mIvParameterSpec, ciphertext));
        return decryptedtext;
    }

    private byte[] encrypt(SecretKey secret, IvParameterSpec iv, byte[] message) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // PKCS7 padding rounds the output up to whole 16-byte blocks and always adds some padding:
        // 5 plaintext bytes give 16 ciphertext bytes, and 16 give 32.
        Cipher cipher = Cipher.getInstance(CIPHERMODEPADDING);//得到一个 Cipher 对象来实现指定的变换。
        cipher.init(Cipher.ENCRYPT_MODE, secret, iv);//用密钥 secret 和一组算法参数 iv 初始化此 Cipher。
        byte[] encryptedMessage = null;
        try {
            encryptedMessage = cipher.doFinal(message);//结束多部分加密操作并清空缓存。
        } catch (IllegalStateException e) {
            throw e;
        } catch (IllegalBlockSizeException e) {
            throw e;
        } catch (BadPaddingException e) {
            throw e;
        }
        return encryptedMessage;
    }

    private  byte[] decrypt(SecretKey secret, IvParameterSpec iv, byte[] ciphertext) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        Cipher cipher = Cipher.getInstance(CIPHERMODEPADDING);
        cipher.init(Cipher.DECRYPT_MODE, secret, iv);
        byte[] decryptedtext = null;
        try {
            // Ciphertext made under a different password, or altered, typically fails the padding
            // check here and throws BadPaddingException; a length that is not a multiple of 16
            // throws IllegalBlockSizeException.
            decryptedtext = cipher.doFinal(ciphertext);
        } catch (IllegalStateException e) {
            throw e;
        } catch (IllegalBlockSizeException e) {
            throw e;
        } catch (BadPaddingException e) {
            throw e;
        }
        return decryptedtext;
    }
}
