/*
 * Lets ParameterUtilities find repeated SAS addresses in a SASHost list: isTarget skips null hosts
 * and hosts without a WWN, and getTarget returns the WWN that is compared.
 */
package com.belnonex.storagesystem.micc.norca.action.sashost;

import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * SASホストの入力チェック用</br>
 *
 * SASアドレスが重複していないか確認する。
 */
public class SASAddrDuplicationCheck implements
		ParameterUtilities.DuplicationCheck<SASHost, Wwn> {

	public Wwn getTarget(SASHost obj) {
		return obj.getWwn();
	}

	public boolean isTarget(SASHost obj) {
		if (obj == null) {
			return false;
		}
		return obj.getWwn() != null;
	}

}
