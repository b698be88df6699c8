/*
 * Answers a LUN-mapping query for one port over SSH. The port is validated first; a session is
 * then started, the port's FRU/CE data is passed to isOpenCAPortMode, and the mapping read for
 * that port is copied into a LunMapping. The session is started inside try and ended in finally,
 * so end() runs even when the mode check or the read throws.
 */
package com.belnonex.storagesystem.micc.norca.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.lunmapping.LunMappingVisibleMappingAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.LunMapping;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SShowLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TLunMapping;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * LUNマッピングの参照（Port指定）を行うクラス。<br>
 * ポートがアフィニティモードでないCAポートであることを確認し、そのポートのマッピングを返します。
 */
public class NOrcaLunMappingVisibleMappingAction extends NOrcaBaseAction implements
		LunMappingVisibleMappingAction {
	private static final String PARAM_PORT = "port";

	@Override
	public LunMapping visibleMapping(PortID portId) throws ETLException {
		// バリデーション
		checkParameters(portId);

		// Validation runs before the accessor is fetched, so a rejected port never opens a
		// session.
		MiccSshAccessor ssh = getMiccSshAccessor();

		try {
			NOrcaLunMappingUtilities lunMappingUtil = new NOrcaLunMappingUtilities();
			// start() sits inside the try, so end() in finally also runs if start() itself throws.
			ssh.start();

			MachineInfoAccessorImpl machineAccessor = new MachineInfoAccessorImpl(ssh);
			// The return value of isOpenCAPortMode is not used, so the request stops here only if
			// that call throws.
			lunMappingUtil.isOpenCAPortMode(portId, machineAccessor.getFruCe(portId));

			AffinityInfoAccessor view = new AffinityInfoAccessorImpl(ssh);
			TLunMapping viewResult = lunMappingUtil.getLunMappingInfo(
					view.getMapping(new SShowLunMapping(portId)), portId);

			return toLunMapping(portId, viewResult);
		} finally {
			ssh.end();
		}
	}

	/**
	 * Copies only the LUN, volume number and volume name of each entry, in the order getMapping
	 * returns them; an empty mapping gives an empty list, not null.
	 */
	private LunMapping toLunMapping(PortID portId, TLunMapping viewResult) {
		LunMapping lunMapping = new LunMapping();
		lunMapping.setPortId(portId);

		List<AffinityGroupLunMappingVolume> mappingVolume = new ArrayList<AffinityGroupLunMappingVolume>();
		for (TAffinityMapping map : viewResult.getMapping()) {
			AffinityGroupLunMappingVolume lunVolume = new AffinityGroupLunMappingVolume();
			lunVolume.setLun(map.getLun());
			lunVolume.setVolumeNo(map.getVolumeNo());
			lunVolume.setVolumeName(map.getVolumeName());
			mappingVolume.add(lunVolume);
		}
		lunMapping.setMappingVolume(mappingVolume);
		return lunMapping;
	}

	private void checkParameters(PortID portId) throws ETLException {
		ParameterUtilities check = ParameterUtilities.getInstance();

		// This must stay before portId.isInvalidCA(), which dereferences portId.
		check.checkRequiredParam(PARAM_PORT, portId);
		// CAの範囲外が指定されていないかチェックする
		if (portId.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT,
					portId);
		}
	}
}
