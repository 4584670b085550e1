/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding under the key's raw bytes, and returns
 * the ciphertext as Base64.
 */
package com.fenrivo.zalnevo.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

	public static String encrypt(String inStr, String strKey) {
		SecretKeySpec skeySpec = null;
		byte[] encrypted = null;
		try {
			// The key's byte length must be 16, 24 or 32, or init throws and the exception is
			// caught below.
			skeySpec = new SecretKeySpec(strKey.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			// ECB encrypts each 16-byte block on its own. Example: a 20-byte input pads to 32
			// bytes of ciphertext.
			encrypted = cipher.doFinal(inStr.getBytes());
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		// Flag 2 is Base64.NO_WRAP, so there are no line breaks; 32 bytes become 44 characters.
		return Base64.encodeToString(encrypted, 2);
	}

}
