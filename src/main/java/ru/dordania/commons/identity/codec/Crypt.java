/*
 * Encrypts and decrypts bytes with AES. The key is derived once in the constructor by hashing key
 * and secret together, and every later call reuses it.
 */
package ru.dordania.commons.identity.codec;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ru.dordania.commons.exceptions.ServiceException;

/**
 * Symmetric AES cipher, its key derived from key and secret
 */
public class Crypt {
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
	private final SecretKeySpec keySpec;

	/**
	 * Constructor of cipher
	 *
	 * @param key - cipher key
	 * @param secret - secret mixed into the key
	 */
	public Crypt(String key, String secret) {
		try {
			// SHA-256 yields 32 bytes, so the cipher uses an AES-256 key. Because the two strings
			// are simply joined, "ab" with "c" gives the same key as "a" with "bc".
			byte[] digest = MessageDigest.getInstance("SHA-256")
					.digest((key + secret).getBytes(StandardCharsets.UTF_8));
			keySpec = new SecretKeySpec(digest, "AES");
		} catch (GeneralSecurityException e) {
			throw new ServiceException("Creating cipher key failed.", e, null);
		}
	}

	public byte[] encrypt(byte[] value) {
		return doFinal(Cipher.ENCRYPT_MODE, value);
	}

	public byte[] decrypt(byte[] value) {
		return doFinal(Cipher.DECRYPT_MODE, value);
	}

	private byte[] doFinal(int mode, byte[] value) {
		try {
			// A fresh Cipher is made for each call, so no cipher state carries over from one
			// operation to the next.
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, keySpec);
			return cipher.doFinal(value);
		} catch (GeneralSecurityException e) {
			// Decrypting bytes that were not encrypted with this key commonly fails on padding;
			// that failure arrives here as a GeneralSecurityException.
			throw new ServiceException("Cipher operation failed.", e, null);
		}
	}
}
