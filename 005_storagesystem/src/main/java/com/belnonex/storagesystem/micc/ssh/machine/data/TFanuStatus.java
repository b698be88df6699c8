/*
 * Pairs a module id with a status code, two ints set and read through plain accessors and both 0
 * until set.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

public class TFanuStatus {
    private int _moduleId;
    private int _status;

    public TFanuStatus() {
    }

    public int getModuleId() {
        return _moduleId;
    }

    public void setModuleId(int moduleId) {
        _moduleId = moduleId;
    }

    public int getStatus() {
        return _status;
    }

    public void setStatus(int status) {
        _status = status;
    }
}
