/*
 * Supplies the ORCA-E device-specific pieces that AbstractProgress uses: the 409B response,
 * migration status text, command exclusion and a 400A capability check. The command objects are
 * created lazily against the inherited address and cached per instance. commandLockMigration and
 * commandUnLockMigration are meant to be used as a pair.
 */
package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcae.OrcaeLock;
import com.belnonex.storagesystem.func.AbstractProgress;
import com.belnonex.storagesystem.func.CMD_409BResponseInterface;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_400A;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_409B;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.util.orcae.OrcaeStatusUtility;

/**
 * For ORCA-E Abstractly Class Progress.<br>
 * 
 */
public class OrcaeProgress extends AbstractProgress{
	/**
	 * 
	 * Command object of Storage device.
	 */
	private OrcaeCMD_400A cmd400A = null;

	/**
	 * 
	 * Command object of Storage device.
	 */
	private OrcaeCMD_409B cmd409B = null;

	
    public OrcaeProgress(ParameterParser parser) throws ETLException{
        super(parser);
    }
	
	/**
	 * Gets the CMD_409B response.<br>
	 * 
	 * @return OrcaeCMD_409B instance
	 * @throws ETLException is thrown when an error occurs
	 */
	protected CMD_409BResponseInterface getCMD_409BResponse() throws ETLException{
		// The 409B object is created on the first call and reused afterwards, so later calls
		// return the same response object rather than a new one.
		if(cmd409B == null){
			cmd409B = new OrcaeCMD_409B(address);
		}
		return cmd409B;
	}
	
	protected String getMigrationSessionStatusString(int status) throws ETLException{
		return OrcaeStatusUtility.getMigrationSessionStatusString(status);
	}
	
	/**
	 * The returned control information must be passed to commandUnLockMigration to end the
	 * exclusion.
	 */
	protected int commandLockMigration() throws ETLException{
		return OrcaeLock.commandLock(this.address);
	}
	
	protected void commandUnLockMigration(int controlInformation) throws ETLException{
		OrcaeLock.commandUnLock(this.address, controlInformation);
	}

	protected boolean isSupportBalancingThinProvisioning() throws ETLException {
        // Cached the same way as 409B, so the first 400A object answers every later capability
        // query.
        if (cmd400A == null) {
            cmd400A = new OrcaeCMD_400A(address);
        }

        return cmd400A.isSupportBalancingThinProvisioning();
    }
}
