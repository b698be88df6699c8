/*
 * Pairs an iSCSI name with its alias. Both start null and have plain accessors.
 */
package com.belnonex.storagesystem.micc.data;

public class NamesOfISCSI {

	private String _iscsiName;
	private String _aliasName;
	
	public void setIscsiName(String iscsiName) {
		this._iscsiName = iscsiName;
	}
	
	public String getIscsiName() {
		return _iscsiName;
	}
	
	public void setAliasName(String aliasName) {
		this._aliasName = aliasName;
	}
	
	public String getAliasName() {
		return _aliasName;
	}
	
 
}
