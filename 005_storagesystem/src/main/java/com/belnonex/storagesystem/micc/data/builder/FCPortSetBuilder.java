/*
 * Gathers Fibre Channel port settings as strings, converts most of them to enum values through
 * StringEnumConverter, and assembles them into an FCPort with buildFCPort. The loop ID has its own
 * parsing: keywords select an automatic ordering, and anything else becomes a manual number. The
 * RA mode is stored and readable through getPortRAMode, but buildFCPort does not pass it to the
 * FCPort.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.Connection;
import com.belnonex.storagesystem.micc.constants.FCTransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.LoopIDAuto;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.PositiveInt;

public class FCPortSetBuilder {
    private StringEnumConverter _converter = new StringEnumConverter();

    private PortID _portId;

    private OnOff _affinity;

    private PortRAMode _raMode;

    private Connection _connection;

    private LoopIDAuto _loopIdAuto;

    private PositiveInt _loopIdManual;

    private FCTransferRate _rate;

    private FrameSize _size;

    private PositiveInt _hostRspNo;

    private ResetScope _scope;

    private ChipReset _chip;

    public void setPort(String value) {
        _portId = _converter.toPortID(value);
    }

    public void setMode(String value) {
        _affinity = _converter.toOnOff(value);
    }

    public void setConnection(String value) {
        _connection = _converter.toConnection(value);
    }

    /**
     * A null value leaves both loop ID fields unchanged. Exactly "asc" or "desc" sets the
     * automatic ordering, and any other string is parsed as a manual number, so "5" stores 5. The
     * match is case-sensitive, so "ASC" takes the manual path. Setting a manual value does not
     * clear an earlier automatic one.
     */
    public void setLoopId(String value) {
        if (value == null) {
            return;
        }
        if (value.equals("asc")) {
            _loopIdAuto = LoopIDAuto.LOOPID_ASC;
        } else if (value.equals("desc")) {
            _loopIdAuto = LoopIDAuto.LOOPID_DESC;
        } else {
            _loopIdManual = IntegerUtil.toPositiveInt(value);
        }
    }

    public void setTransferRate(String value) {
        _rate = _converter.toFCTransferRate(value);
    }

    public void setFrameSize(String value) {
        _size = _converter.toFrameSize(value);
    }

    public void setHostResponseNo(PositiveInt value) {
        _hostRspNo = value;
    }

    public void setResetScope(String value) {
        _scope = _converter.toResetScope(value);
    }

    public void setChipReset(String value) {
        _chip = _converter.toChipReset(value);
    }

    public void setPortRAMode(String value) {
        _raMode = _converter.toPortRAMode(value);
    }

    public FCPort buildFCPort() {
        FCPort result;

        result = new FCPort();
        result.setPortID(_portId);
        // The stored OnOff becomes an Affinity only here at build time, so getMode still returns
        // the raw OnOff.
        result.setAffinity(Affinity.valueOf(_affinity));
        result.setConnection(_connection);
        // An automatic loop ID wins over a manual one when both were set; with neither set,
        // setLoopIdManual receives null.
        if (_loopIdAuto != null) {
            result.setLoopIdAuto(_loopIdAuto);
        } else {
            result.setLoopIdManual(_loopIdManual);
        }
        result.setFCTransferRate(_rate);
        result.setFrameSize(_size);
        // The host response number is set only when present; otherwise the FCPort keeps its own
        // value.
        if (_hostRspNo != null) {
            result.setHostResponseNo(_hostRspNo);
        }
        result.setResetScope(_scope);
        result.setChipReset(_chip);

        return result;
    }

    public PortID getPortID() {
        return _portId;
    }

    public OnOff getMode() {
        return _affinity;
    }

    public PortRAMode getPortRAMode() {
        return _raMode;
    }
}
