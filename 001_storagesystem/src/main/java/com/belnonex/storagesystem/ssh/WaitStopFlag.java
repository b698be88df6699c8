/*
 * A one-way stop signal. It is volatile so that a polling loop on another thread sees the write.
 */
package com.belnonex.storagesystem.ssh;

public class WaitStopFlag {
    private volatile boolean _flag = false;

    public void setStopFlagOn() {
        _flag = true;
    }

    public boolean isStopFlagOn() {
        return _flag;
    }
}
