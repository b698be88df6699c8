/*
 * Pairs a module's integer ID with an integer status code. Both default to zero, so an unset
 * instance looks like module 0 with status 0.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * Module status
 *
 */
public class TBrtStatus {

    /**
	 * Module ID information
	 */
    private int _moduleId;

    /**
	 * Module status information
	 */
    private int _status;

    public int getModuleId() {
        return _moduleId;
    }

    public void setModuleId(int moduleId) {
        this._moduleId = moduleId;
    }

    public int getStatus() {
        return _status;
    }

    public void setStatus(int status) {
        this._status = status;
    }

}
