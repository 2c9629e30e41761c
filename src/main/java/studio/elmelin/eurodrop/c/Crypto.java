/*
 * Builds the code the web service expects: it joins the app id and message with a pipe, encrypts
 * the UTF-8 bytes with Triple DES under a key derived from an MD5 digest, and Base64-encodes the
 * result without line breaks.
 */
package studio.elmelin.eurodrop.c;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

	public static String encrypt(String appId, String message) {
		byte[] keyBytes;
		String base64 = "";
		try {
			message = appId + "|" + message;
			byte[] bytes = message.getBytes("UTF-8");
			// Convert key to bytes using UTF8,
			byte[] byteKey = "SECRET_KEY_PLACEHOLDER".getBytes("UTF-8");
			// use MD5 Hashing algorithm..
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			keyBytes = md5.digest(byteKey);
			Cipher cipher;
			cipher = Cipher.getInstance("DESede/ECB/PKCS7Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes,
					"DESede"));
			byte[] ebytes = cipher.doFinal(bytes);
			base64 = Base64.encodeToString(ebytes, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An exception at any step leaves this empty, so callers get an empty code instead of an
		// error.
		return base64;
	}
}
