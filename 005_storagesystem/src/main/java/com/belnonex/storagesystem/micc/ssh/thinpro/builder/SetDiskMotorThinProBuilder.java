/*
 * Builds the set disk-motor command that turns the disk motor on or off for the given LUN numbers.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class SetDiskMotorThinProBuilder implements CommandBuilder {

    private List<PositiveInt> _lunList;
    
    private boolean _status;
    
    
    public SetDiskMotorThinProBuilder(List<PositiveInt> lunList, boolean status){
        _lunList = lunList;
        _status = status;
    }
    
    @Override
    public String buildCommand() {
        CLIStringBuilder csb = new CLIStringBuilder();
        csb.append("set disk-motor");
        
        // The mode is fixed to tpp, so this builder only issues the thin pool form of the command.
        csb.append("-mode","tpp");
        
        // A true status is sent as on, and false as off.
        csb.append("-motor", toStatus(_status));
        
        // LUNs go through appendNumbers, not the appendNumbersByRange call used by the pool
        // builders.
        csb.appendNumbers("-lun", _lunList);
        return csb.toString();
    }
    
    private String toStatus (boolean status){
        return status ? "on" : "off";
    }
    
    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set disk-motor";
    }

}
