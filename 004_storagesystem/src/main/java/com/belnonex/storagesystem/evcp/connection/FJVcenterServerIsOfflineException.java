package com.belnonex.storagesystem.evcp.connection;

/**
 * Thrown to indicate that the requesting client is cutoff
 * due to a failure of the requested service to service the request.
 */
@SuppressWarnings("nls")
public final class FJVcenterServerIsOfflineException extends RuntimeException {

	private static final long serialVersionUID = -8447792695834503667L;

	/**
	 * Unlike the IOException-based exceptions in this package, it is unchecked. All constructors
	 * are package-private, so only this package raises it.
	 */
	FJVcenterServerIsOfflineException() {
	}

	FJVcenterServerIsOfflineException(Throwable cause) {
		super(cause);
	}

	FJVcenterServerIsOfflineException(String message, Throwable cause) {
		super(message, cause);
	}

	FJVcenterServerIsOfflineException(String message) {
		super(message);
	}

}
