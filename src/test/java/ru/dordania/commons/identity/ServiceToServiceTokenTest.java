/*
 * Checks that a service-to-service token survives encode and decode with the same ServicesSecrets.
 * It also checks that a null token, an empty token, or a token decoded with a different secret is
 * rejected with UnauthorizedException.
 */
package ru.dordania.commons.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import ru.dordania.commons.exceptions.UnauthorizedException;
import ru.dordania.commons.identity.service.to.service.ServicesSecrets;

public class ServiceToServiceTokenTest {

	/**
	 * Builds fixed secrets inline, since the interface has only two accessors.
	 */
	private static ServicesSecrets secrets(String name, String secret) {
		return new ServicesSecrets() {
			public String serviceName() {
				return name;
			}

			public String serviceSecret() {
				return secret;
			}
		};
	}

	@Test
	public void encodedTokenDecodesWithServiceSecret() {
		ServicesSecrets billing = secrets("billing", "s3cret");
		String encoded = ServiceToServiceToken.createAccessToken(billing).encode(billing);
		ServiceToServiceToken decoded = ServiceToServiceToken.decode(encoded, billing);
		assertEquals("billing", decoded.getServiceName());
		// Decoding happens right after creation, so the remaining lifetime is expected to still
		// equal the full expiration constant.
		assertEquals(ServiceToServiceToken.ACCESS_TOKEN_EXPIRATION, decoded.getExpiresIn());
		assertFalse(decoded.isExpired());
	}

	@Test
	public void otherSecretOrEmptyTokenIsUnauthorized() {
		ServicesSecrets billing = secrets("billing", "s3cret");
		String encoded = ServiceToServiceToken.createAccessToken(billing).encode(billing);
		// The name is the same and only the secret differs, so the rejection of the encoded token
		// comes from the secret alone.
		ServicesSecrets other = secrets("billing", "other");
		for (String invalid : new String[] { null, "", encoded }) {
			assertThrows(UnauthorizedException.class, () -> ServiceToServiceToken.decode(invalid, other));
		}
	}
}
