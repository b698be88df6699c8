/*
 * Holds one RAID group's number, name, RAID level, assigned CM, stripe depth and a fast rebuild
 * value kept as a string. Every field starts null and each setter replaces one field without
 * checks, so a getter returns null until its setter has run.
 */
package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

public class SRaidGroup {
    private PositiveInt _rgNo;
    private String _name;
    private RaidLevel _raidLevel;
    private CM _assignedCM;
    private PositiveInt _stripeDepth;
    /**
     * Stored exactly as passed to setFastRebuildConsist; this class neither parses nor checks the
     * text.
     */
    private String _frConsist;
    
    public PositiveInt getNo() {
        return _rgNo;
    }

    public void setNo(PositiveInt rgNo) {
        _rgNo = rgNo;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public RaidLevel getRaidLevel() {
        return _raidLevel;
    }

    public void setRaidLevel(RaidLevel level) {
        _raidLevel = level;
    }

    public void setAssignedCM(CM cm) {
        _assignedCM = cm;
    }
    
    public CM getAssignedCM() {
        return _assignedCM;
    }
    
    public void setStripeDepth(PositiveInt stripeDepth) {
        _stripeDepth = stripeDepth;
    }
    
    public PositiveInt getStripeDepth() {
        return _stripeDepth;
    }
    
    public String getFastRebuildConsist(){
        return _frConsist;
    }
    
    public void setFastRebuildConsist(String frConsist){
    	_frConsist = frConsist;
    }
    
}
