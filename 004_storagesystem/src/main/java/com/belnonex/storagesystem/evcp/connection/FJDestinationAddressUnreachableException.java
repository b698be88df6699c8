package com.belnonex.storagesystem.evcp.connection;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Thrown to indicate that the resource in question is managed
 * by a host address that is not currently accepting traffic at
 * the requested port.
 */
@SuppressWarnings("nls")
public final class FJDestinationAddressUnreachableException extends IOException {

	private static final long serialVersionUID = -4276912289956956000L;

	FJDestinationAddressUnreachableException(final InetAddress inetAddress,
			final Throwable cause) {
		super(describe(inetAddress), cause);
	}

	FJDestinationAddressUnreachableException(final InetAddress inetAddress) {
		super(describe(inetAddress));
	}

	/**
	 * getCanonicalHostName may do a reverse DNS lookup. When no name is found it returns the
	 * textual address, so the message can show the address twice.
	 */
	private static String describe(final InetAddress inetAddress) {
		return inetAddress.getCanonicalHostName() + " (" + inetAddress.getHostAddress() + ")";
	}

}
