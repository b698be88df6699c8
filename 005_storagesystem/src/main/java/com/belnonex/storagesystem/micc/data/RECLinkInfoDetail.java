package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PortID;

/**
 * Detail information for each REC path.
 */
public class RECLinkInfoDetail {

    /** REC Link number. */
    private PositiveInt _linkNo;
    /** Source Port ID. */
    private PortID _srcPortId;
    /** Dest Port ID. */
    private PortID _destPortId;
    
    /**
     * Constructor.
     * 
     * @param linkNo
     *            Link number.
     */
    public RECLinkInfoDetail(PositiveInt linkNo) {

        // The link number has no setter and stays as given here. The port IDs stay null until set.
        this._linkNo = linkNo;
    }

    /**
     * @param srcPortId
     *            the _srcPortId to set
     */
    public void setSrcPortId(PortID srcPortId) {

        this._srcPortId = srcPortId;
    }

    /**
     * @param destPortId
     *            the _destPortId to set
     */
    public void setDestPortId(PortID destPortId) {

        this._destPortId = destPortId;
    }

    /**
     * @return the _linkNo
     */
    public PositiveInt getLinkNo() {

        return this._linkNo;
    }

    /**
     * @return the _srcPortId
     */
    public PortID getSrcPortId() {

        return this._srcPortId;
    }

    /**
     * @return the _destPortId
     */
    public PortID getDestPortId() {

        return this._destPortId;
    }
}
