/*
 * Checks what each exception type reports: its default HTTP status code, and the description,
 * account id and logic error code set through constructors.
 */
package ru.dordania.commons.exceptions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ServiceExceptionTest {

	@Test
	public void exceptionsReportTheirHttpStatus() {
		assertEquals(500, new ServiceException().getDefaultHttpStatusCode());
		assertEquals(500, new MissingParameterException().getDefaultHttpStatusCode());
		assertEquals(500, new NotEnoughPermissionsException().getDefaultHttpStatusCode());
		assertEquals(401, new UnauthorizedException().getDefaultHttpStatusCode());
		assertEquals(408, new TimeSyncException().getDefaultHttpStatusCode());
		assertEquals(412, new PreconditionFailedException().getDefaultHttpStatusCode());
		assertEquals(500, new GatewayException().getDefaultHttpStatusCode());
		// The int constructor replaces the 500 that a GatewayException built with no arguments
		// reports.
		assertEquals(502, new GatewayException(502).getDefaultHttpStatusCode());
	}

	@Test
	public void exceptionsReportDescriptionAccountAndLogicCode() {
		// A ServiceException built from one string keeps its default description, so that string
		// does not become the description.
		assertEquals("Service exception", new ServiceException("account").getDescription());
		assertEquals("Gateway exception", new GatewayException(502).getDescription());
		assertEquals("Client time did not match server time", new TimeSyncException().getDescription());
		// The three arguments are read back in order as description, account id and logic error
		// code, and the given description replaces the default one.
		ServiceException e = new PreconditionFailedException("No money", "account", 7);
		assertEquals("No money", e.getDescription());
		assertEquals("account", e.getAccountId());
		assertEquals(7, e.getLogicErrorCode());
	}
}
