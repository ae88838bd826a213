package ru.dordania.commons.identity.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.dordania.commons.exceptions.ServiceException;

/**
 * Hash functions used for token signatures
 */
public enum Hash {
	sha1("SHA-1");

	private final String algorithm;

	Hash(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * Method to compute digest of value
	 *
	 * @param value bytes to hash
	 * @return digest of value
	 */
	public byte[] hash(byte[] value) {
		try {
			return MessageDigest.getInstance(algorithm).digest(value);
		} catch (NoSuchAlgorithmException e) {
			throw new ServiceException("Cant find algorithm " + algorithm, e, null);
		}
	}
}
