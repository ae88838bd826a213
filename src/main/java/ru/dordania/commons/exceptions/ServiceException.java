/*
 * Base unchecked error for the service, holding a description, the account id it concerns and an
 * optional logic error code, plus a default HTTP status that subclasses may override.
 */
package ru.dordania.commons.exceptions;

public class ServiceException extends RuntimeException {
	protected final int	HTTP_STATUS	= 500;
	private String description = "Service exception";
	private String accountId;
	private int logicErrorCode;

	public ServiceException() {
		super();
	}

	/**
	 * Passes no message to RuntimeException, so getMessage is null while getDescription still
	 * returns the default text.
	 */
	public ServiceException(String accountId) {
		super();
		this.accountId = accountId;
	}

	public ServiceException(String description, String accountId) {
		super(description);
		this.description = description;
		this.accountId = accountId;
	}

	public ServiceException(String description, String accountId, int logicErrorCode) {
		super(description);
		this.description = description;
		this.accountId = accountId;
		this.logicErrorCode = logicErrorCode;
	}

	public ServiceException(String description, Throwable t, String accountId) {
		super(description, t);
		this.accountId = accountId;
		this.description = description;
	}



	/**
	 * Zero unless the three-argument constructor set it.
	 */
	public int getLogicErrorCode() {
		return logicErrorCode;
	}

	public int getDefaultHttpStatusCode() {
		return HTTP_STATUS;
	}

	public String getDescription() {
		return description;
	}

	public String getAccountId() {
		return accountId;
	}
}
