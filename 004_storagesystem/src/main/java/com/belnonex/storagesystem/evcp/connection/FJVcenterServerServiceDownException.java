package com.belnonex.storagesystem.evcp.connection;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Thrown to indicate that the service managing the resource is not reachable by connection (e.g. TLS).<br/>
 * Usually apart of the implied message - whereof the cause was intercepted - a more detailed Description is provided.
 */
@SuppressWarnings("nls")
public final class FJVcenterServerServiceDownException extends IOException {

	private static final long serialVersionUID = 439035289386427309L;

	FJVcenterServerServiceDownException(final InetSocketAddress socketAddress,
			final Throwable serviceDownReason) {
		super(describe(socketAddress), serviceDownReason);
	}

	/**
	 * getAddress() is null for an unresolved address, so this expects a resolved one. getHostName
	 * may trigger a reverse lookup. The text reads "hostname=..., ipaddr=..., port=...".
	 */
	private static String describe(final InetSocketAddress socketAddress) {
		return "hostname=" + socketAddress.getHostName() +
				", ipaddr=" + socketAddress.getAddress().getHostAddress() +
				", port=" + socketAddress.getPort();
	}
}
