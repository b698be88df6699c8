/*
 * Builds the set fcoe-parameters CLI command from an SFCoEPort. The command word and -port are
 * always written, then each optional setting is appended only when its getter returns non-null.
 * The order is host affinity, rate, frame size, host response number, reset scope, reserve cancel,
 * then the FCF VLAN id switch and value, then the FCF fabric name switch and value. Each enum
 * becomes a CLI keyword or a boolean through a private helper whose default case throws
 * AssertionError.
 */
package com.belnonex.storagesystem.micc.ssh.port.builder;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.FCFFabricNameUsable;
import com.belnonex.storagesystem.micc.constants.FCFVlanIdUsable;
import com.belnonex.storagesystem.micc.constants.FCoETransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.port.data.SFCoEPort;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetFcoeParametersBuilder implements CommandBuilder {
	/**
	 * Read on every buildCommand call, so later changes to the port object are reflected in the
	 * next command built.
	 */
	private SFCoEPort _fcoePort;
	public SetFcoeParametersBuilder(SFCoEPort fcoePort) {
		_fcoePort = fcoePort;
	}
	
	@Override
	public String buildCommand() {
        CLIStringBuilder buffer = new CLIStringBuilder();


        buffer.append("set fcoe-parameters");
        buffer.appendPort("-port", _fcoePort.getPortId());

        Affinity hostAffinity = _fcoePort.getAffinityMode();
        if (hostAffinity != null) {
            buffer.appendEnable("-host-affinity", hostAffinity.toBoolean());
        }
        
        FCoETransferRate rate = _fcoePort.getTransferRate();
        if (rate != null) {
            // Only RATE_10GB is mapped, to 10g; any other FCoETransferRate constant ends in
            // AssertionError.
            buffer.append("-rate", toTransferRate(rate));
        }

        FrameSize maxFrameSize = _fcoePort.getFrameSize();
        if (maxFrameSize != null) {
            buffer.append("-frame-size", maxFrameSize.toString());
        }
        PositiveInt hostResponseNo = _fcoePort.getHostResponseNo();
        
        if (hostResponseNo != null) {
            buffer.appendNumber("-host-response-number", hostResponseNo);
        }
        
        ResetScopeEnum resetScope = _fcoePort.getResetScope();
        if (resetScope != null) {
            buffer.append("-reset-scope", toResetScope(resetScope));
        }
        
        ChipReset reserveCancel = _fcoePort.getChipReset();
        if (reserveCancel != null) {
            buffer.appendEnable("-reserve-cancel", reserveCancel.toBoolean());
        }
        
        FCFVlanIdUsable fcfVlanIdUsable =_fcoePort.getVLANIDUsable();
        if(fcfVlanIdUsable!=null){
        	// The ON/OFF switch and the numeric value are separate options, each checked on its
        	// own, so the value can be sent with or without the switch.
        	buffer.appendEnable("-fcf-vlan-id", toFCFVlanIdUsable(fcfVlanIdUsable));
        }
        
        PositiveInt fcfVlanIdValue = _fcoePort.getVLANID();
        if(fcfVlanIdValue!=null){
        	// Uses appendInteger here, unlike the appendNumber used for the host response number.
        	buffer.appendInteger("-fcf-vlan-id-value", fcfVlanIdValue);
        }
        
        FCFFabricNameUsable fcfFabricNameUsable = _fcoePort.getFabricNameUsable();
        if(fcfFabricNameUsable!=null){
        	buffer.appendEnable("-fcf-fabric-name", toFCFFabricNameUsable(fcfFabricNameUsable));
        }
        
        // The fabric name is read from the port object as a string and appended unchanged.
        String fcfFabricName = _fcoePort.getFabricNameAsString();
        if(fcfFabricName!=null){
        	buffer.append("-fcf-fabric-name-value", fcfFabricName);
        }
        
        
        
        return buffer.toString();
	}
	
    /**
     * Same keyword mapping as in the FC builder: I_T_L gives initiator-lun and T_L gives
     * target-lun.
     */
    private String toResetScope(ResetScopeEnum resetScope) {
        switch (resetScope) {
        case SCOPE_I_T_L:
            return "initiator-lun";
        case SCOPE_T_L:
            return "target-lun";
        default:
            throw new AssertionError(resetScope);
        }
    }
	
    private String toTransferRate(FCoETransferRate value) {
        String rate;

        switch (value) {
        case RATE_10GB:
            rate = "10g";
            break;
        default:
            throw new AssertionError(value);
        }

        return rate;
    }
    
    /**
     * ON maps to true and OFF to false, and the result feeds appendEnable in buildCommand.
     */
    private boolean toFCFVlanIdUsable(FCFVlanIdUsable value) {	
		boolean setBoolean;
		switch (value) {
			case ON:
				setBoolean= true;
				break;
			case OFF:
				setBoolean= false;
				break;
			default:
				throw new AssertionError(value);
		}
		return setBoolean;
	}
    
    /**
     * Same ON/OFF mapping as the VLAN id helper, kept separate because the two switches use
     * different enum types.
     */
    private boolean toFCFFabricNameUsable(FCFFabricNameUsable value) {	
		boolean setBoolean;
		switch (value) {
			case ON:
				setBoolean = true;
				break;
			case OFF:
				setBoolean = false;
				break;
			default:
				throw new AssertionError(value);
		}
		return setBoolean;
	}
	   
	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "set fcoe-parameters";
	}
}
