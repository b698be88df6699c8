/*
 * Mutable holder for one SAS host's number, WWN, name and host response number; each reference
 * stays null until it is set.
 */
package com.belnonex.storagesystem.micc.ssh.host.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;

public class SSASHost {

    private PositiveInt _hostNo;
    private Wwn _wwn;
    private String _name;
    private PositiveInt _hostResponseNo;

    public PositiveInt getHostNo() {
        return _hostNo;
    }

    public void setHostNo(PositiveInt hostNo) {
        this._hostNo = hostNo;
    }

    public Wwn getWwn() {
        return _wwn;
    }
    /**
     * Returns null when no WWN is set, otherwise the string from Wwn.getWwn in lower case, so
     * "50A0" becomes "50a0". SWWNHost.getWwnAsString returns the same string unchanged.
     */
    public String getWwnAsString() {
		    if (_wwn==null){
		    	return null;
		    }
		    return _wwn.getWwn().toLowerCase();
    }

    public void setWwn(Wwn wwn) {
        this._wwn = wwn;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public PositiveInt getHostResponseNo() {
        return _hostResponseNo;
    }

    public void setHostResponseNo(PositiveInt hostResponseNo) {
        this._hostResponseNo = hostResponseNo;
    }
}
