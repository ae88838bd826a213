/*
 * Service error for rejected or expired credentials, reported with HTTP 401; token decoding in
 * this package throws it.
 */
package ru.dordania.commons.exceptions;

public class UnauthorizedException extends ServiceException {

	/**
	 * Shadows the base 500; the override below returns this field, so the status is 401 whichever
	 * constructor ran.
	 */
	private final int HTTP_STATUS = 401;
	private String description = "Token has been expired";

	public UnauthorizedException() {
		super();
	}

	public UnauthorizedException(String accountId) {
		super(accountId);
	}

	public UnauthorizedException(String description, String accountId) {
		super(description, accountId);
		this.description = description;
	}

	public UnauthorizedException(String description, Throwable t, String accountId) {
		super(description, t, accountId);
		this.description = description;
	}

	@Override
	public int getDefaultHttpStatusCode() {
		return HTTP_STATUS;
	}

	@Override
	public String getDescription() {
		return description;
	}

}
