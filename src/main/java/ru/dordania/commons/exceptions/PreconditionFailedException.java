/*
 * Service error answered with HTTP 412; besides the usual constructors it can carry a logic error
 * code that callers read through getLogicErrorCode.
 */
package ru.dordania.commons.exceptions;

public class PreconditionFailedException extends ServiceException {
	private String description = "Precondition failed exception";
	public PreconditionFailedException() {
		super();
	}

	public PreconditionFailedException(String accountId) {
		super(accountId);
	}

	public PreconditionFailedException(String description, String accountId) {
		super(description, accountId);
		this.description = description;
	}

	/**
	 * The code is stored only in the base class; constructors without it leave it at 0.
	 */
	public PreconditionFailedException(String description, String accountId,
									   int logicErrorCode) {
		super(description, accountId, logicErrorCode);
		this.description = description;
	}

	public PreconditionFailedException(String description, Throwable t,
									   String accountId) {
		super(description, t, accountId);
		this.description = description;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public int getDefaultHttpStatusCode() {
		return 412;
	}
}
