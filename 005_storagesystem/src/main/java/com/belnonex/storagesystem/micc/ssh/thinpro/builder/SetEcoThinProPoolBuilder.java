/*
 * Builds the set eco-thin-pro-pool command from an SEcoThinProPool, made up of the pool numbers,
 * an optional schedule number and an eco action.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.builder;

import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SEcoThinProPool;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetEcoThinProPoolBuilder   implements CommandBuilder {
    
    private SEcoThinProPool _ecoTpp;
    public SetEcoThinProPoolBuilder(SEcoThinProPool ecoTpp){
        _ecoTpp = ecoTpp;
    }
    
    @Override
    public String buildCommand() {
        CLIStringBuilder csb = new CLIStringBuilder();
        csb.append("set eco-thin-pro-pool");
        
        // Pool numbers are listed with appendNumbers rather than appendNumbersByRange.
        csb.appendNumbers("-pool-number", _ecoTpp.getThinProPoolNoList());
        
        PositiveInt schNumber = _ecoTpp.getScheduleNo();
        // The schedule number option is left out entirely when null.
        if(schNumber != null) {
            csb.appendNumber("-schedule-number", schNumber);
        }
        
        csb.append("-action", toAction(_ecoTpp.getActionMode()));
        
        return csb.toString();
    }
    
    /**
     * ECO_MODE_ON, ECO_MODE_OFF and ECO_MODE_ON_POWER map to enable, disable and power-enable. Any
     * other mode throws AssertionError, and a null mode fails at the switch with
     * NullPointerException.
     */
    private String toAction(EcoMode mode){
        switch (mode){
            case ECO_MODE_ON:
                return "enable";
            case ECO_MODE_OFF:
                return "disable";
            case ECO_MODE_ON_POWER:
                return "power-enable";
            default:
                throw new AssertionError(mode);
        }
    }
    
    @Override
    public boolean hasConfidential() {
        return false;
    }
    
    @Override
    public String getCommandName() {
        return "set eco-thin-pro-pool";
    }
}
