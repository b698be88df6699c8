package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcajLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.util.OrcajStatusUtility;

/**
 * Class to display data migration progress
 */
public class OrcajProgress extends AbstractProgress {

	/**
	 * Constructor
	 * Requirement parameters are set here.
	 *
	 * @param pp   Parameter information
	 */
	public OrcajProgress(ParameterParser pp) throws ETLException {
		super(pp);
	}

	/**
	 * Storage of CMD 409B Reply for getting data migration progress
	 *
	 */
	private OrcajCMD_409B cmd409B = null;

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.func.AbstractProgress#getCMD_409BResponse()
	 */
	protected CMD_409BResponseInterface getCMD_409BResponse()
			throws ETLException {
		// Created once and reused, so every read through this object sees the same reply.
		if (cmd409B == null) {
			cmd409B = new OrcajCMD_409B(address);
		}
		return cmd409B;
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.func.AbstractProgress#getMigrationSessionStatusString(int)
	 */
	protected String getMigrationSessionStatusString(int status)
			throws ETLException {
		return OrcajStatusUtility.getMigrationSessionStatusString(status);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.func.AbstractProgress#commandLockMigration()
	 */
	protected int commandLockMigration() throws ETLException {
		// Migration uses the same device-wide command lock as the other functions.
		return OrcajLock.commandLock(address);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.func.AbstractProgress#commandUnLockMigration(int)
	 */
	protected void commandUnLockMigration(int l_id) throws ETLException {
		OrcajLock.commandUnLock(address, l_id);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.func.AbstractProgress#isSupportBalancingThinProvisioning()
	 */
	protected boolean isSupportBalancingThinProvisioning() {
		// Balancing thin provisioning progress is not offered on this machine.
		return false;
	}
}
//OrcajProgress
