/*
 * Builds a session id as the Base16 form of the MD5 digest of the unique id followed by the
 * current UTC epoch milliseconds.
 */
package ru.dordania.commons.identity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.dordania.commons.exceptions.ServiceException;
import ru.dordania.commons.identity.codec.Base16Coder;

public class SessionIdGenerator {
	// creating session id from unique id and current UTC time
	public static String createId(String uniqueId, String accountId) {
		StringBuilder buffer = new StringBuilder();
		// For uniqueId "abc" at millis 1000 the hashed text is "abc1000"; calls with the same id
		// in one millisecond give equal results.
		buffer.append(uniqueId).append(DateTime.now(DateTimeZone.UTC).getMillis());
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(buffer.toString().getBytes("UTF-8"));
			return Base16Coder.encodeBytes(digest);
		} catch (NoSuchAlgorithmException e) {
			// accountId only tags the thrown error; it plays no part in the id.
			throw new ServiceException("Cant find algorithm for sessionId digest", accountId);
		} catch (UnsupportedEncodingException e) {
			throw new ServiceException("Unsupported encoding UTF-8", accountId);
		}
	}
}
