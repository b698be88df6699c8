package com.belnonex.storagesystem.evcp.connection;

/**
 * Thrown to indicate that no session manager is available
 * which is able to provide the requested resource.
 */
@SuppressWarnings("nls")
public final class FJSessionManagerUnavailableException extends RuntimeException {

	private static final long serialVersionUID = 8795590110325295439L;

	/**
	 * It is unchecked, so callers need not declare it. The constructors are package-private.
	 */
	FJSessionManagerUnavailableException() {
	}

	FJSessionManagerUnavailableException(String message) {
		super(message);
	}
}
