package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * data class used in host affinity acquisition.
 */
public class SShowHostAffinity {

    /**
     * The port ID stays null until setPortId is called, and both number lists start empty.
     */
    private PortID _portId;
    private List<PositiveInt> _agNoList = new ArrayList<PositiveInt>();
    private List<PositiveInt> _hostNoList = new ArrayList<PositiveInt>();

    /**
     * Constructor of SShowHostAffinity.
     */
    public SShowHostAffinity() {
    }

    /**
     * Set the target port ID.
     * 
     * @param portid
     *            Target port ID
     */
    public void setPortId(PortID portid) {
        _portId = portid;
    }

    /**
     * Get the target port ID.
     * 
     * @return _portId Target port ID
     */
    public PortID getPortID() {
        return _portId;
    }

    /**
     * Add the affinity group number you want to get.
     * 
     * @param no affinity group number to add
     */
    public void addAffinityGroupNo(PositiveInt no) {
        _agNoList.add(no);
    }

    /**
     * Add the affinity group number list you want to get.
     * 
     * @param nolist affinity group number list to add
     */
    public void addAllAffinityGroupNo(List<PositiveInt> nolist) {
        // Copies the elements, so a null list throws NullPointerException. Duplicates are kept.
        _agNoList.addAll(nolist);
    }

    /**
     * Get the affinity group number list you want to get.
     * 
     * @return Affinity group list
     */
    public List<PositiveInt> getAffinityGroupNoList() {
        // Returns the field itself, so changes made through it affect this object.
        return _agNoList;
    }

    /**
     * Add the host number you want to get.
     * 
     * @param no Host number to add
     */
    public void addHostNo(PositiveInt no) {
        _hostNoList.add(no);
    }

    /**
     * Add the host number list you want to get.
     * 
     * @param nolist Host number list to add
     */
    public void addAllHostNo(List<PositiveInt> nolist) {
        // Follows the same rules as addAllAffinityGroupNo: a null list throws
        // NullPointerException.
        _hostNoList.addAll(nolist);
    }

    /**
     * Get the host number list you want to get.
     * 
     * @return Host number list
     */
    public List<PositiveInt> getHostNoList() {
        // Returns the field itself, not a copy.
        return _hostNoList;
    }

}
