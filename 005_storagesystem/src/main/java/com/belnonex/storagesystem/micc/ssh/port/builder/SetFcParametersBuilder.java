/*
 * Builds the set fc-parameters CLI command from an SFCPort. buildCommand always writes the command
 * word and the -port option. After that it appends each optional setting only when its getter
 * returns non-null, in this fixed order: host affinity, connection, rate, loop id assignment, loop
 * id, frame size, host response number, reset scope, reserve cancel. Private helpers map enum
 * constants to CLI keywords, and any constant they do not list raises AssertionError, so a new
 * enum value needs a matching case here.
 */
package com.belnonex.storagesystem.micc.ssh.port.builder;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.Connection;
import com.belnonex.storagesystem.micc.constants.FCTransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.LoopIDAuto;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.port.data.SFCPort;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetFcParametersBuilder implements CommandBuilder {
	
	/**
	 * Held by reference and read on every buildCommand call, so changes made to the SFCPort after
	 * construction appear in the next command built.
	 */
	private SFCPort _fcPort;
	public SetFcParametersBuilder(SFCPort fcPort){
		_fcPort = fcPort;
	}
	
	  @Override
	    public String buildCommand() {
	        CLIStringBuilder buffer = new CLIStringBuilder();

	        buffer.append("set fc-parameters");
	        buffer.appendPort("-port", _fcPort.getPortID());

	        Affinity hostAffinity = _fcPort.getAffinity();
	        if (hostAffinity != null) {
	            // Affinity is reduced to a boolean by toBoolean before it is handed to
	            // appendEnable; reserve cancel below follows the same pattern.
	            buffer.appendEnable("-host-affinity", hostAffinity.toBoolean());
	        }
	        Connection connect = _fcPort.getConnection();
	        if (connect != null) {
	            // For example, Connection.FABRIC adds -connect with fabric, and FC_AL adds it with
	            // loop.
	            buffer.append("-connect", toConnect(connect));
	        }
	        FCTransferRate rate = _fcPort.getFCTransferRate();
	        if (rate != null) {
	            buffer.append("-rate", toRate(rate));
	        }
	        
	        LoopIDAuto loopIdAuto = _fcPort.getLoopIdAuto();
	        if (loopIdAuto != null) {
	            buffer.append("-loop-id-assign", toLoopIdAssign(loopIdAuto));
	        }

	        PositiveInt loopId = _fcPort.getLoopId();
	        if (loopId != null) {
	            // An explicit loop id implies manual assignment, so the manual keyword is written
	            // just before the id itself.
	            buffer.append("-loop-id-assign", "manual");
	            // The loop id goes through appendHexInteger, while the host response number below
	            // uses appendNumber.
	            buffer.appendHexInteger("-loop-id", loopId);
	        }

	        FrameSize maxFrameSize = _fcPort.getFrameSize();
	        if (maxFrameSize != null) {
	            // Frame size is written with its enum's toString instead of going through a
	            // mapping helper.
	            buffer.append("-frame-size", maxFrameSize.toString());
	        }
	        PositiveInt hostResponseNo = _fcPort
	                .getHostResponseNo();
	        if (hostResponseNo != null) {
	            buffer.appendNumber("-host-response-number", hostResponseNo);
	        }
	        
	        ResetScopeEnum resetScope = _fcPort.getResetScope();
	        if (resetScope != null) {
	            buffer.append("-reset-scope", toResetScope(resetScope));
	        }
	        ChipReset reserveCancel = _fcPort.getChipReset();
	        if (reserveCancel != null) {
	            buffer.appendEnable("-reserve-cancel", reserveCancel.toBoolean());
	        }
	        
	        return buffer.toString();
	    }

	    private String toConnect(Connection value) {
	        String connect;

	        switch (value) {
	        case FC_AL:
	            connect = "loop";
	            break;
	        case FABRIC:
	            connect = "fabric";
	            break;
	        default:
	            throw new AssertionError(value);
	        }

	        return connect;
	    }

	    /**
	     * Maps each transfer rate to its CLI keyword; for example, RATE_8GB yields 8g and
	     * RATE_AUTO yields auto.
	     */
	    private String toRate(FCTransferRate value) {
	        String rate;

	        switch (value) {
	        case RATE_1GB:
	            rate = "1g";
	            break;
	        case RATE_2GB:
	            rate = "2g";
	            break;
	        case RATE_4GB:
	            rate = "4g";
	            break;
	        case RATE_8GB:
	            rate = "8g";
	            break;
	        case RATE_16GB:
	            rate = "16g";
	            break;
	        case RATE_AUTO:
	            rate = "auto";
	            break;
	        default:
	            throw new AssertionError(value);
	        }

	        return rate;
	    }

	    /**
	     * I_T_L scope becomes initiator-lun and T_L scope becomes target-lun; each case returns
	     * directly instead of assigning a local.
	     */
	    private String toResetScope(ResetScopeEnum value) {
	        switch (value) {
	        case SCOPE_I_T_L:
	            return "initiator-lun";
	        case SCOPE_T_L:
	            return "target-lun";
	        default:
	            throw new AssertionError(value);
	        }
	    }

	    /**
	     * Only the ascending and descending constants are mapped; any other LoopIDAuto value
	     * throws AssertionError.
	     */
	    private String toLoopIdAssign(LoopIDAuto loopIdAuto) {
	        String result;

	        switch (loopIdAuto) {
	        case LOOPID_ASC:
	            result = "auto-ascending";
	            break;
	        case LOOPID_DESC:
	            result = "auto-descending";
	            break;
	        default:
	            throw new AssertionError(loopIdAuto);
	        }

	        return result;
	    }

	    @Override
	    public boolean hasConfidential() {
	        return false;
	    }
	    
		@Override
		public String getCommandName() {
			return "set fc-parameters";
		}
}
