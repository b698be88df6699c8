/*
 * Holds the settings of one FC port as plain mutable fields, each read and written through a
 * getter and setter that do no validation. A field never set stays null, so callers must treat
 * null as "not specified". The reset scope is always kept as a ResetScopeEnum: one setResetScope
 * overload unwraps a ResetScope through getEnum, the other stores the enum as given. Setters
 * simply replace the previous value, so no call order is needed.
 */
package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.Connection;
import com.belnonex.storagesystem.micc.constants.FCTransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.LoopIDAuto;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * A data object for basic FC port settings.
 */
public class SFCPort {

    private PortID _portId;

    private Affinity _affinity;

    private Connection _connection;

    private LoopIDAuto _loopIdAuto;

    /**
     * Stored independently of _loopIdAuto; nothing here checks that the two agree.
     */
    private PositiveInt _loopId;

    private FCTransferRate _rate;

    private FrameSize _frameSize;

    private PositiveInt _hostResponseNo;

    /**
     * Shared by both setResetScope overloads, so getResetScope returns the same enum whichever one
     * was used last.
     */
    private ResetScopeEnum _scope;

    private ChipReset _chipReset;

    public FCTransferRate getFCTransferRate() {
        return _rate;
    }

    public void setFCTransferRate(FCTransferRate rate) {
        _rate = rate;
    }

    public PositiveInt getHostResponseNo() {
        return _hostResponseNo;
    }

    public void setHostResponseNo(PositiveInt value) {
        _hostResponseNo = value;
    }

    public Connection getConnection() {
        return _connection;
    }

    public void setConnection(Connection connType) {
        _connection = connType;
    }

    public FrameSize getFrameSize() {
        return _frameSize;
    }

    public void setFrameSize(FrameSize frame) {
        _frameSize = frame;
    }

    public LoopIDAuto getLoopIdAuto() {
        return _loopIdAuto;
    }

    public void setLoopIDAuto(LoopIDAuto autoMode) {
        _loopIdAuto = autoMode;
    }

    public PositiveInt getLoopId() {
        return _loopId;
    }

    public void setLoopId(PositiveInt value) {
        _loopId = value;
    }

    public PortID getPortID() {
        return _portId;
    }


    public void setPortID(PortID portId) {
        _portId = portId;
    }

    public Affinity getAffinity() {
        return _affinity;
    }

    public void setAffinity(Affinity value) {
        _affinity = value;
    }

    public ResetScopeEnum getResetScope() {
        return _scope;
    }

    /**
     * Sets the reset scope.
     *
     * @param resetScope
     *            the reset scope. can be null to unset it.
     */
    public void setResetScope(ResetScope resetScope) {
        // Checked before calling getEnum so that passing null clears the scope instead of throwing
        // a NullPointerException.
        if (resetScope == null) {
            _scope = null;
        } else {
            _scope = resetScope.getEnum();
        }
    }
    
    /**
     * Sets the reset scope.
     *
     * @param resetScope
     *            the reset scope. can be null to unset it.
     */
    public void setResetScope(ResetScopeEnum resetScope) {
        // Stores the enum unchanged, including null, which clears the scope just as the ResetScope
        // overload does.
        _scope = resetScope;
    }
    
    public ChipReset getChipReset() {
        return _chipReset;
    }

    public void setChipReset(ChipReset chipReset) {
        _chipReset = chipReset;
    }
}
