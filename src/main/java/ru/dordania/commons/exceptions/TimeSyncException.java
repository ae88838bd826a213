/*
 * Service error for a client clock that disagrees with the server, reported with HTTP 408.
 */
package ru.dordania.commons.exceptions;

public class TimeSyncException extends ServiceException {

	/**
	 * Hides the inherited 500 constant; getDefaultHttpStatusCode below reads this private field,
	 * so every instance reports 408.
	 */
	private final int HTTP_STATUS = 408;
	private String description = "Client time did not match server time";

	public TimeSyncException() {
		super();
	}

	public TimeSyncException(String accountId) {
		super(accountId);
	}

	public TimeSyncException(String description, String accountId) {
		super(description, accountId);
		this.description = description;
	}

	public TimeSyncException(String description, Throwable t, String accountId) {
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
