/*
 * Holds a primary and a secondary DNS address; both stay null until they are set.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class DNS {
	private InternetAddress _primary;
	private InternetAddress _secondary;

	public InternetAddress getPrimary() {
		return _primary;
	}

	public void setPrimary(InternetAddress primary) {
		_primary = primary;
	}

	public InternetAddress getSecondary() {
		return _secondary;
	}

	public void setSecondary(InternetAddress secondary) {
		_secondary = secondary;
	}

	@Override
	public String toString() {
		// Builds a labelled record of both addresses, opened with appendStart and closed with
		// appendEnd.
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart("DNS");
		sb.append("PrimaryDNS", _primary);
		sb.append("SecondaryDNS", _secondary);
		sb.appendEnd();
		return sb.toString();
	}

}
