/*
 * Gathers a host number, SAS address, alias and host response number, then copies them into a new
 * SASHost in buildSASHost. The alias becomes the host's name, and the SAS address is kept as a
 * Wwn.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.data.Wwn;

public class SASHostBuilder {

	private PositiveInt _hostNo;

	private Wwn _wwn;

	private String _aliasName;

	private PositiveInt _hostResponseNo;

	public void setHostNo(PositiveInt hostNo) {
		_hostNo = hostNo;
	}

	public void setSASAddress(String sasAddress) {
		// A null address clears any earlier value instead of being wrapped in a Wwn.
		if (sasAddress == null){
			_wwn = null;
		}else{
			_wwn = new Wwn(sasAddress);
		}
	}

	public void setAliasName(String aliasName) {
		_aliasName = aliasName;
	}

	public void setHostResponseNo(PositiveInt hostResponseNo) {
		_hostResponseNo = hostResponseNo;
	}

	public SASHost buildSASHost() {
		final SASHost sasHost = new SASHost();
		sasHost.setHostNo(_hostNo);
		sasHost.setWwn(_wwn);
		sasHost.setName(_aliasName);
		sasHost.setHostResponseNo(_hostResponseNo);

		return sasHost;
	}
}
