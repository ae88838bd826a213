/*
 * Gateway error carrying a per-instance HTTP status, which is the base constant 500 unless the int
 * constructor supplies one.
 */
package ru.dordania.commons.exceptions;

public class GatewayException extends ServiceException {
	private String description = "Gateway exception";
	private final int httpCode;
	public GatewayException() {
		super();
		httpCode = HTTP_STATUS;
	}

	public GatewayException(int httpCode) {
		super();
		this.httpCode = httpCode;
	}

	public GatewayException(String accountId) {
		super(accountId);
		httpCode = HTTP_STATUS;
	}

	public GatewayException(String description, String accountId) {
		super(description, accountId);
		// Stored here because the overriding getDescription reads this field, not the base one.
		this.description = description;
		httpCode = HTTP_STATUS;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public int getDefaultHttpStatusCode() {
		return httpCode;
	}

}
