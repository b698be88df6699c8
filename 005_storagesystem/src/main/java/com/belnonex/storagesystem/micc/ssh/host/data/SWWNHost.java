/*
 * Mutable holder for one WWN host's number, WWN, alias name and host response number; each
 * reference stays null until it is set.
 */
package com.belnonex.storagesystem.micc.ssh.host.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;

public class SWWNHost {

    private PositiveInt _hostNo;
    private Wwn _wwn;
    private String _aliasName;
    private PositiveInt _hostResponseNo;

    public PositiveInt getHostNo() {
        return _hostNo;
    }

    public void setHostNo(PositiveInt hostNo) {
        this._hostNo = hostNo;
    }

    public Wwn getWWN() {
        return _wwn;
    }
    /**
     * Returns null when no WWN is set, otherwise the string from Wwn.getWwn as is, without the
     * lower-casing that SSASHost.getWwnAsString applies.
     */
    public String getWwnAsString() {
    	  if (_wwn==null){
    		  return null;
    	  }
		return _wwn.getWwn();
	}	

    public void setWwn(Wwn wwn) {
        this._wwn = wwn;
    }

    public String getAliasName() {
        return _aliasName;
    }

    public void setAliasName(String aliasName) {
        this._aliasName = aliasName;
    }

    public PositiveInt getHostResponseNo() {
        return _hostResponseNo;
    }

    public void setHostResponseNo(PositiveInt hostResponseNo) {
        this._hostResponseNo = hostResponseNo;
    }
}
