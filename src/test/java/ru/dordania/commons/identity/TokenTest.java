/*
 * Checks that a user access token survives encode and decode with every field intact and with its
 * full, unexpired lifetime, and that the background token decodes to the account id BACKGROUND. It
 * also checks that null, empty, non-hex and altered strings are rejected with status 401.
 */
package ru.dordania.commons.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.dordania.commons.exceptions.UnauthorizedException;

public class TokenTest {

	@Test
	public void encodedTokenDecodesToSameToken() {
		Token token = Token.createAccessToken("account", "phone", "1.2", "android", "14", "1080x2400");
		Token decoded = Token.decode(token.encode());
		assertTrue(token.equals(decoded));
		assertEquals("account", decoded.getAccountId());
		assertEquals("phone", decoded.getDeviceType());
		assertEquals("1.2", decoded.getClientVersion());
		assertEquals("android", decoded.getOs());
		assertEquals("14", decoded.getOsVersion());
		assertEquals("1080x2400", decoded.getDisplay());
		assertEquals(Token.ACCESS_TOKEN_EXPIRATION, decoded.getExpiresIn());
		assertFalse(decoded.isExpired());
		assertEquals("BACKGROUND", Token.decode(Token.backGroundAccessToke().encode()).getAccountId());
	}

	@Test
	public void invalidTokensAreUnauthorized() {
		String encoded = Token.createAccessToken("account", null, null, null, null, null).encode();
		int middle = encoded.length() / 2;
		// Swapping one middle character between '0' and '1' keeps the string valid hex, so the
		// rejection must come from the token's content and not from hex parsing. For a length of
		// 100, the character at index 50 changes.
		String changed = encoded.substring(0, middle) + (encoded.charAt(middle) == '0' ? '1' : '0')
				+ encoded.substring(middle + 1);
		for (String invalid : new String[] { null, "", "not base16", changed }) {
			UnauthorizedException e = assertThrows(UnauthorizedException.class, () -> Token.decode(invalid));
			assertEquals(401, e.getDefaultHttpStatusCode());
		}
	}
}
