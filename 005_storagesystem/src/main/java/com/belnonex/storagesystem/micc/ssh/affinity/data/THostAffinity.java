/*
 * Describes one host's affinity entry on a port: the host, the affinity group and its name, a
 * multi-use flag, an access code and an optional LUN-masking group number. The int setters wrap
 * numbers through PositiveInt.valueOf. The two isValid methods treat an unset number, or one equal
 * to 0xffff, as not valid, so callers check them before using the group numbers.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * class that holds host and affinity group information.
 */
public class THostAffinity {

    private PositiveInt _hostNo;
    private String _hostName;
    private PositiveInt _affinityGroupNo;
    private String _affinityGroupName;
    /**
     * Defaults to false until setMultiUsed is called.
     */
    private boolean _multiUsed;
    /**
     * Starts at -1, so an access code that was never set can be told apart from a stored 0.
     */
    private int _enableAccess = -1;
    /**
     * Stays null when no masking group was set; isValidLunMaskingGroupNo checks for that.
     */
    private PositiveInt _lunMaskingGroupNo;

    public PositiveInt getHostNo() {
        return _hostNo;
    }
    public void setHostNo(int hostNo) {
        _hostNo = PositiveInt.valueOf(hostNo);
    }

    public String getHostName() {
        return _hostName;
    }
    public void setHostName(String hostName) {
        _hostName = hostName;
    }

    public PositiveInt getAffinityGroupNo() {
        return _affinityGroupNo;
    }
    public void setAffinityGroupNo(int affinityGroupNo) {
        _affinityGroupNo = PositiveInt.valueOf(affinityGroupNo);
    }

    public String getAffinityGroupName() {
        return _affinityGroupName;
    }
    public void setAffinityGroupName(String affinityGroupName) {
        _affinityGroupName = affinityGroupName;
    }

    public boolean isMultiUsed() {
        return _multiUsed;
    }
    public void setMultiUsed(boolean multiUsed) {
        _multiUsed = multiUsed;
    }

    public int getEnableAccess() {
        return _enableAccess;
    }
    public void setEnableAccess(int enableAccess) {
        _enableAccess = enableAccess;
    }
	
    public PositiveInt getLunMaskingGroupNo() {
        return _lunMaskingGroupNo;
    }
    public void setLunMaskingGroupNo(int lunMaskingGroupNo) {
    	_lunMaskingGroupNo = PositiveInt.valueOf(lunMaskingGroupNo);
    }
    
    /**
     * Gives true only after setAffinityGroupNo has run with a value other than 0xffff. For
     * example, no call gives false, 0xffff gives false and 5 gives true.
     */
    public boolean isValidAffinityGroupNo() {
        return _affinityGroupNo != null && !_affinityGroupNo.equalsTo(0xffff);
    }
    
    /**
     * Same test as isValidAffinityGroupNo, applied to the LUN-masking group number.
     */
    public boolean isValidLunMaskingGroupNo() {
        return _lunMaskingGroupNo != null && !_lunMaskingGroupNo.equalsTo(0xffff);
    }
}
