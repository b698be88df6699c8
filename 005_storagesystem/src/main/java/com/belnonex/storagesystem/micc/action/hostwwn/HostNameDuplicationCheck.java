/*
 * Adapts WWN hosts to a duplicate check keyed on alias name: isTarget skips null hosts and null or
 * empty aliases, so getTarget, which assumes a non-null host, compares only real aliases.
 */
package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

class HostNameDuplicationCheck implements ParameterUtilities.DuplicationCheck<WWNHost, String> {

	@Override
	public boolean isTarget(WWNHost element) {
		if (element == null) {
			return false;
		}
		String host = element.getAliasName();
		if (host == null) {
			return false;
		}
		return !host.equals("");
	}

	@Override
	public String getTarget(WWNHost element) {
		return element.getAliasName();
	}
}
