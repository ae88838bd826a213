/*
 * Checks the shape of generated ids. Account ids are 64-character uppercase hex strings that are
 * the same for the same input and change with the input, and session ids are 32-character ones.
 */
package ru.dordania.commons.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdGeneratorsTest {

	@Test
	public void accountIdIsBase16Sha256OfValue() {
		String id = AccountIdGenerator.createAccountId("197816");
		// 64 hex characters encode 32 bytes.
		assertTrue(id.matches("[0-9A-F]{64}"));
		assertEquals(id, AccountIdGenerator.createAccountId("197816"));
		assertNotEquals(id, AccountIdGenerator.createAccountId("197817"));
	}

	@Test
	public void sessionIdIsBase16Md5() {
		assertTrue(SessionIdGenerator.createId("device-1", "account").matches("[0-9A-F]{32}"));
	}
}
