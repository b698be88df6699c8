package com.belnonex.storagesystem.micc.data;

/**
 * 
 * Affinity Group data structure.<br>
 *
 */
public class AffinityGroup {

    /* Affinity group number */
    private PositiveInt _agNo = null;

    /* Affinity group name */
    private String _agName = null;

    /**
     * Set the affinity group number.<br>
     * 
     * @param affinityGroupNo
     *            The affinity group number.<br>
     */
    public void setAffinityGroupNo(PositiveInt affinityGroupNo) {
        // Number and name are independent and both start null. Nothing here checks that they
        // belong to the same group.
        _agNo = affinityGroupNo;
    }

    /**
     * Get the affinity group number.<br>
     * 
     * @return The affinity group number.<br>
     */
    public PositiveInt getAffinityGroupNo() {
        return _agNo;
    }

    /**
     * Set the affinity group name.<br>
     * 
     * @param affinityGroupName
     *            The affinity group name.<br>
     */
    public void setAffinityGroupName(String affinityGroupName) {
        _agName = affinityGroupName;
    }

    /**
     * Get the affinity group name.<br>
     * 
     * @return The affinity group name.<br>
     */
    public String getAffinityGroupName() {
        return _agName;
    }
}
