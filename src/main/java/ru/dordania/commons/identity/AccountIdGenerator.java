package ru.dordania.commons.identity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.dordania.commons.exceptions.ServiceException;
import ru.dordania.commons.identity.codec.Base16Coder;

/**
 * Class, that generates account id
 */
public class AccountIdGenerator {
	private static final String firstSalt = "FIRST_SALT_PLACEHOLDER";
	private static final String secondSalt = "SECOND_SALT_PLACEHOLDER";

	/**
	 * Creating accountid from unique param
	 * @param uniqueValue unique value (197816 for example)
	 * @return new generated id
	 */
	public static String createAccountId(String uniqueValue) {
		return createId(uniqueValue);
	}

	/**
	 * Method, that generates id by hashing the salted base value
	 *
	 * @return Base16 form of the SHA-256 digest
	 */
	private static String createId(String base) {
		StringBuilder buffer = new StringBuilder();
		buffer.append(firstSalt);
		buffer.append(base);
		buffer.append(secondSalt);
		try {
			byte[] saltedValue = buffer.toString().getBytes("UTF-8");
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(saltedValue);
			return Base16Coder.encodeBytes(digest);
		} catch (NoSuchAlgorithmException e) {
			throw new ServiceException("Generating account id failed.", e, null);
		} catch (UnsupportedEncodingException e) {
			throw new ServiceException("Generating account id failed.", e, null);
		}
	}

}
