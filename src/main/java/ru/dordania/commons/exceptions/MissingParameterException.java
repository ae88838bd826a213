/*
 * Service error for absent parameters; it keeps the inherited status 500 and only overrides the
 * description text.
 */
package ru.dordania.commons.exceptions;

public class MissingParameterException extends ServiceException {
	private String description = "Missing params exception";
	public MissingParameterException() {
		super();
	}

	public MissingParameterException(String accountId) {
		super(accountId);
	}

	public MissingParameterException(String description, String accountId) {
		super(description, accountId);
		// Assigned after super() and after the field initializer, so the passed text replaces the
		// default for getDescription.
		this.description = description;
	}

	public MissingParameterException(String description, Throwable t,
									 String accountId) {
		super(description, t, accountId);
		this.description = description;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
