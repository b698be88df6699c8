package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.constants.PortID;

import java.util.ArrayList;
import java.util.List;

/**
 * class that maintains affinity groups in the specified port.
 */
public class THostAffinityGroup {

    /**
     * Null until setPortId is called.
     */
    private PortID _portId;
    /**
     * Defaults to 0 until setAffinityMode is called.
     */
    private int _affinityMode;
    private List<THostAffinity> _list = new ArrayList<THostAffinity>();

    /**
     * Get port ID of affinity information.
     * 
     * @return _portId Port ID storing affinity information
     */
    public PortID getPortId() {
        return _portId;
    }

    /**
     * Set port ID of affinity information.
     * 
     * @param portId
     *            Port ID to save
     */
    public void setPortId(PortID portId) {
        _portId = portId;
    }

    /**
     * Set affinity mode of affinity information.
     * 
     * @param affinityMode
     *            affinity mode to save
     */
    public void setAffinityMode(int affinityMode) {
        _affinityMode = affinityMode;
    }

    /**
     * Get affinity mode of affinity information.
     * 
     * @return _affinityMode Returns affinity mode storing affinity information
     */
    public int getAffinityMode() {
        return _affinityMode;
    }

    /**
     * Get affinity list.
     * 
     * @return _list Returns List to save affinity information
     */
    public List<THostAffinity> getHostAffinityList() {
        // Returns the field itself, so changes made through it affect this object.
        return _list;
    }

    /**
     * Add affinity information.
     * 
     * @param hostAffinity Affinity information to save
     */
    public void addHostAffinity(THostAffinity hostAffinity) {
        // Appends without null or duplicate checks and keeps the order of the calls.
        _list.add(hostAffinity);
    }

}
