/*
 * Removes every LUN mapping on one port over SSH. delete validates the port, starts a session,
 * checks the CA port mode, and sends a release request. That request names only the port and adds
 * no LUNs, which is how it differs from the single-LUN and single-volume deletions. The session is
 * ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.lunmapping.LunMappingDeleteAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SReleaseLunMapping;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * LUNマッピングの全削除機能です。
 * 
 */
public class NOrcaLunMappingDeleteAction extends NOrcaBaseAction implements
		LunMappingDeleteAction {
	/** LUNマッピングを削除するポート番号 */
	private static final String PARAM_PORT = "port";

	/**
	 * Validation runs before the session starts, so an invalid port throws without start or end
	 * being called.
	 */
	@Override
	public void delete(PortID portId) throws ETLException {
		// バリデーション
		checkParameters(portId);

		MiccSshAccessor ssh = getMiccSshAccessor();

		try {
			NOrcaLunMappingUtilities lunMappingUtil = new NOrcaLunMappingUtilities();
			ssh.start();

			MachineInfoAccessorImpl machineAccessor = new MachineInfoAccessorImpl(
					ssh);
			// The port mode is checked from the port's FRU CE information before anything is
			// released.
			lunMappingUtil.isOpenCAPortMode(portId, machineAccessor.getFruCe(portId));
			AffinityInfoAccessorImpl out = new AffinityInfoAccessorImpl(ssh);
			// The release request carries only the port, so the whole mapping on that port is
			// targeted.
			out.releaseMapping(new SReleaseLunMapping(portId));

		} finally {
			ssh.end();
		}

	}

	/**
	 * 入力値チェックを行います。
	 * 
	 * @param portId
	 *            ポート番号
	 * @throws ETLException
	 */
	private void checkParameters(PortID portId) throws ETLException {
		ParameterUtilities check = ParameterUtilities.getInstance();

		check.checkRequiredParam(PARAM_PORT, portId);
		// CAの範囲外が指定されていないかチェックする
		if (portId.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT,
					portId);
		}

	}
}
