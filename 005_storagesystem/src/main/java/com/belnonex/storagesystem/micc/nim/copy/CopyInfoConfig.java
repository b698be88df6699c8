/*
 * Holds three int sizes that CopyInfoAccessFactory.setupSize fills per device type and passes to
 * the CopyInfoAccess it builds; each field starts at 0, and the setters store values without any
 * check.
 */
package com.belnonex.storagesystem.micc.nim.copy;

public class CopyInfoConfig {
    private int _ecSessionSize;
    private int _opcSessionSize;
    private int _bufferStatusSize;

    public int getEcSessionSize() {
        return _ecSessionSize;
    }

    public void setEcSessionSize(int ecSessionSize) {
        _ecSessionSize = ecSessionSize;
    }

    public int getOpcSessionSize() {
        return _opcSessionSize;
    }

    public void setOpcSessionSize(int opcSessionSize) {
        _opcSessionSize = opcSessionSize;
    }

    public int getBufferStatusSize() {
        return _bufferStatusSize;
    }

    public void setBufferStatusSize(int bufferStatusSize) {
        _bufferStatusSize = bufferStatusSize;
    }
}
