/*
 * Releases the LUNs bound to chosen volumes on a port over SSH. deleteMappingVolume validates the
 * port and volume list, starts a session, checks the CA port mode, and reads the port's current
 * mapping. getMappingLunList then confirms that every requested volume is mapped and converts the
 * volumes into their LUNs. Those LUNs go into one release request, so the device is given LUNs,
 * never volume numbers.
 */
package com.belnonex.storagesystem.micc.norca.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.lunmapping.LunMappingDeleteMappingVolumeAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SReleaseLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SShowLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TLunMapping;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * LUNマッピングの指定のボリュームのマッピングを解除します。
 * 
 */
public class NOrcaLunMappingDeleteMappingVolumeAction extends NOrcaBaseAction
		implements LunMappingDeleteMappingVolumeAction {

	private static final String PARAM_PORT = "port";
	private static final String PARAM_VOLUME_NO = "volumeNo";

	/** {@inheritDoc} */
	@Override
	public void deleteMappingVolume(PortID portId, List<PositiveInt> volumeNo)
			throws ETLException {
		// バリデーション
		checkParameters(portId, volumeNo);

		MiccSshAccessor ssh = getMiccSshAccessor();

		try {
			NOrcaLunMappingUtilities lunMappingUtil = new NOrcaLunMappingUtilities();
			ssh.start();

			MachineInfoAccessorImpl out = new MachineInfoAccessorImpl(ssh);
			// The CA port mode is checked from the port's FRU CE information before the mapping is
			// read.
			lunMappingUtil.isOpenCAPortMode(portId, out.getFruCe(portId));

			AffinityInfoAccessor view = new AffinityInfoAccessorImpl(ssh);

			// マッピング情報を取得
			TLunMapping viewResult = lunMappingUtil.getLunMappingInfo(view
					.getMapping(new SShowLunMapping(portId)), portId);

			// 指定されたボリュームのマッピングが存在するかチェック
			List<PositiveInt> lun = getMappingLunList(viewResult.getMapping(),
					volumeNo);

			// The release request carries LUNs found in the mapping, not the requested volume
			// numbers.
			SReleaseLunMapping in = new SReleaseLunMapping(portId);
			in.addAllLun(lun);
			view.releaseMapping(in);

		} finally {
			ssh.end();
		}
	}

	/**
	 * 入力値チェックを行う
	 * 
	 * @param portId
	 *            PortID型
	 * @param volumeNo
	 *            PositiveInt型のリスト
	 * @throws ETLException
	 */
	private void checkParameters(PortID portId, List<PositiveInt> volumeNo)
			throws ETLException {
		ParameterUtilities check = ParameterUtilities.getInstance();

		check.checkRequiredParam(PARAM_PORT, portId);
		// Both the port and the volume list must be present before the CA range and element
		// checks.
		check.checkRequiredParam(PARAM_VOLUME_NO, volumeNo);

		// CAの範囲外が指定されていないかチェックする
		if (portId.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT,
					portId);
		}
		// Null and repeated volume numbers are rejected before any SSH work.
		check.checkNoNullElements(PARAM_VOLUME_NO, volumeNo);
		check.checkDuplication(PARAM_VOLUME_NO, volumeNo);
	}

	/**
	 * 指定されたボリュームのLunを取得します。<BR>
	 * <br>
	 * 指定されたボリュームのマッピングが存在しない場合は、エラーとします。
	 * 
	 * @param maps
	 *            LUマッピング情報
	 * @param volumeNo
	 *            マッピング解除するボリュームNo
	 * @return 指定されたボリュームのLunリスト
	 * @throws ETLException
	 */
	private List<PositiveInt> getMappingLunList(List<TAffinityMapping> maps,
			List<PositiveInt> volumeNo) throws ETLException {
		MethodName method = new MethodName(this.getClass(),
				"getMappingLunList");

		// Collects the volume numbers currently mapped on the port.
		List<PositiveInt> mapVol = new ArrayList<PositiveInt>();
		for (TAffinityMapping map : maps) {
			mapVol.add(map.getVolumeNo());
		}

		// Every requested volume must be mapped, or CD_4055 is thrown naming the first missing one
		// and nothing is released.
		for (PositiveInt tmp : volumeNo) {
			if (!mapVol.contains(tmp)) {
				throw MsgCode2Exception.toException(method,
						MsgCode2Exception.MsgCode.CD_4055, new Object[] { tmp });
			}
		}

		// パラメータで指定されたボリュームのLunの情報を取得
		List<PositiveInt> lun = new ArrayList<PositiveInt>();
		// A second pass over the mapping collects the LUNs of the requested volumes in mapping
		// order, not request order. Example: 5→LUN0, 7→LUN1, 9→LUN2 with a request of [9,5] gives
		// [0,2]. A volume mapped under several LUNs contributes each of them.
		for (TAffinityMapping map : maps) {
			if (volumeNo.contains(map.getVolumeNo())) {
				lun.add(map.getLun());
			}
		}
		return lun;
	}
}
