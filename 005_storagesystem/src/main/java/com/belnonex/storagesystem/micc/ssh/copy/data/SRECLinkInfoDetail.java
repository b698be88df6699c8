/*
 * Names one REC path link by number together with its source and destination port IDs.
 * SetRecPathPortLinkBuilder reads all three to build the "set rec-path-port-link" command, with
 * the source before the destination.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

public class SRECLinkInfoDetail {
    private PositiveInt _linkNo;
    private PortID _srcPortId;
    private PortID _destPortId;

    public PositiveInt getLinkNo() {
        return _linkNo;
    }

    public void setLinkNo(PositiveInt linkNo) {
        this._linkNo = linkNo;
    }

    public PortID getSrcPortId() {
        return _srcPortId;
    }

    public void setSrcPortId(PortID srcPortId) {
        this._srcPortId = srcPortId;
    }

    public PortID getDestPortId() {
        return _destPortId;
    }

    public void setDestPortId(PortID destPortId) {
        this._destPortId = destPortId;
    }

}
