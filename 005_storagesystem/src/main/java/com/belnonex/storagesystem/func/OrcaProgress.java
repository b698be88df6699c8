/*
 * Supplies the array-specific pieces of the progress function: a 409B response built once and
 * reused, migration status text from OrcaStatusUtility, command locking through OrcaLock on the
 * array address, and a fixed false for thin-provisioning balancing support.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcaLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.util.OrcaStatusUtility;

public class OrcaProgress extends AbstractProgress
{

	/*****************************************************
	 * Constructor
	 *****************************************************/
	public OrcaProgress(ParameterParser paramParser) throws ETLException {
		super(paramParser);
	}

	/*****************************************************
	 * Override Method
	 *****************************************************/
	protected CMD_409BResponseInterface getCMD_409BResponse() throws ETLException{
		// Created on the first call and kept in the field, so later calls reuse the same response
		// without issuing the command again.
		if(this.cmd409B == null){
			this.cmd409B = new OrcaCMD_409B(this.address);
		}
		return this.cmd409B;
	}

	protected String getMigrationSessionStatusString(int status) throws ETLException{
		return OrcaStatusUtility.getMigrationSessionStatusString(status);
	}

	protected int commandLockMigration() throws ETLException{
                return OrcaLock.commandLock(address);
	}

	protected void commandUnLockMigration(int hLock) throws ETLException{
                OrcaLock.commandUnLock(address, hLock);
	}

    /**
     * Always false, so balancing thin provisioning is reported as unsupported.
     */
    protected boolean isSupportBalancingThinProvisioning() {
        return false;
    }

	/*****************************************************
	 * Member Variable
	 *****************************************************/
	private OrcaCMD_409B cmd409B = null;
}
