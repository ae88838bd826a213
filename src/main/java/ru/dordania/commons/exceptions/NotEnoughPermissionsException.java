/*
 * Service error for insufficient permissions with the inherited status 500; each constructor
 * forwards to the matching ServiceException constructor.
 */
package ru.dordania.commons.exceptions;

public class NotEnoughPermissionsException extends ServiceException {
	private String description = "Not enough permissions exception";

	public NotEnoughPermissionsException() {
		super();
	}

	/**
	 * Leaves the description at its default text; only the account id is recorded.
	 */
	public NotEnoughPermissionsException(String accountId) {
		super(accountId);
	}

	public NotEnoughPermissionsException(String description, String accountId) {
		super(description, accountId);
		this.description = description;
	}

	public NotEnoughPermissionsException(String description, Throwable t,
										 String accountId) {
		super(description, t, accountId);
		this.description = description;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
