package com.belnonex.storagesystem.micc.ssh.machine.data;

// Value of operation panel multi-implementation
public class TOpnlStatus {
    // OPNL ID
    private int _moduleId;
    // Value of operation panel multi-implementation
    private int _status;
    
    /**
     * Get the value of OPNL ID
     * @return the value of OPNL ID
     */
    public int getModuleId() {
        // Both fields start at 0 and are stored without checks. An unset ID therefore reads the
        // same as ID 0.
        return this._moduleId;
    }
    
    /**
     * Set the value of OPNL ID
     * @param moduleId
     *             OPNL ID
     */
    public void setModuleId(int moduleId) {
        this._moduleId = moduleId;
    }
    
    /**
     * Get the value of Value of operation panel multi-implementation
     * @return the value of Value of operation panel multi-implementation
     */
    public int getStatus() {
        // The status is held as a raw int. This class gives its value no meaning.
        return this._status;
    }
    
    /**
     * Set the value of Value of operation panel multi-implementation
     * @param status
     *             Value of operation panel multi-implementation
     */
    public void setStatus(int status) {
        this._status = status;
    }
}
