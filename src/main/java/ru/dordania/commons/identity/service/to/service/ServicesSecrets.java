package ru.dordania.commons.identity.service.to.service;

/**
 * Name and secret of a service, supplied by the library's caller
 */
public interface ServicesSecrets {
	/**
	 * @return name of the service
	 */
	String serviceName();

	/**
	 * @return secret of the service
	 */
	String serviceSecret();
}
