/*
 * Releases chosen LUNs from a port's LUN mapping over SSH. deleteMappingLun validates the port and
 * LUN list, starts a session, and checks the CA port mode. It then reads the port's current
 * mapping and confirms that every requested LUN is mapped before sending one release request for
 * all of them. Because the whole list is checked before the release, a single unmapped LUN stops
 * the operation with nothing released.
 */
package com.belnonex.storagesystem.micc.norca.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.lunmapping.LunMappingDeleteMappingLunAction;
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
 * LUNマッピングの指定のLUNのマッピングを解除します。
 * 
 */
public class NOrcaLunMappingDeleteMappingLunAction extends NOrcaBaseAction
		implements LunMappingDeleteMappingLunAction {

	private static final String PARAM_PORT = "port";
	private static final String PARAM_LUN = "lun";

	/** {@inheritDoc} */
	@Override
	public void deleteMappingLun(PortID portId, List<PositiveInt> lun)
			throws ETLException {
		// バリデーション
		checkParameters(portId, lun);

		MiccSshAccessor ssh = getMiccSshAccessor();

		try {
			NOrcaLunMappingUtilities lunMappingUtil = new NOrcaLunMappingUtilities();
			ssh.start();

			MachineInfoAccessorImpl out = new MachineInfoAccessorImpl(ssh);
			// The CA port mode is checked before the mapping is read.
			lunMappingUtil.isOpenCAPortMode(portId, out.getFruCe(portId));

			AffinityInfoAccessor view = new AffinityInfoAccessorImpl(ssh);

			// マッピング情報を取得
			TLunMapping viewResult = lunMappingUtil.getLunMappingInfo(view
					.getMapping(new SShowLunMapping(portId)), portId);
			// 指定されたLunのマッピングが存在するかチェック
			checkMappingLunList(viewResult.getMapping(), lun);

			// LUマッピング解除情報を作成
			SReleaseLunMapping in = new SReleaseLunMapping(portId);
			// All requested LUNs go into a single release request, in the caller's order.
			in.addAllLun(lun);
			view.releaseMapping(in);

		} finally {
			ssh.end();
		}
	}

	/**
	 * 入力値チェックを行う。
	 * 
	 * @param portId
	 *            PortID型
	 * @param lun
	 *            PositiveInt型のリスト
	 * @throws ETLException
	 */
	private void checkParameters(PortID portId, List<PositiveInt> lun)
			throws ETLException {
		ParameterUtilities check = ParameterUtilities.getInstance();

		check.checkRequiredParam(PARAM_PORT, portId);
		// Both the port and the LUN list must be present before the CA range and element checks
		// below.
		check.checkRequiredParam(PARAM_LUN, lun);

		// CAの範囲外が指定されていないかチェックする
		if (portId.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT,
					portId);
		}
		// Null LUNs and repeated LUNs are rejected, so each LUN is named at most once in the
		// release.
		check.checkNoNullElements(PARAM_LUN, lun);
		check.checkDuplication(PARAM_LUN, lun);

	}

	/**
	 * 指定されたLunのマッピングをチェックします。<BR>
	 * <br>
	 * マッピングが存在しないLunが指定された場合はエラーとします。
	 * 
	 * @param maps
	 *            LUマッピング情報
	 * @param lun
	 *            指定Lun
	 * @throws ETLException
	 */
	private void checkMappingLunList(List<TAffinityMapping> maps,
			List<PositiveInt> lun) throws ETLException {
		// Only labels the exception thrown below.
		MethodName method = new MethodName(this.getClass(),
				"getMappingLunList");

		// LUマッピング情報が存在しない場合はエラーとします。
		if (maps == null) {
			// When the port has no mapping at all, the error names the first requested LUN.
			throw MsgCode2Exception.toException(method,
					MsgCode2Exception.MsgCode.CD_4056, new Object[] { lun
							.get(0) });
		}

		// Collects the LUNs currently mapped on the port so that each requested LUN can be looked
		// up.
		List<PositiveInt> mapLun = new ArrayList<PositiveInt>();
		for (TAffinityMapping map : maps) {
			mapLun.add(map.getLun());
		}

		// パラメータで指定されたLunがマッピングに存在するかチェック
		for (PositiveInt tmp : lun) {
			// Example: mapped LUNs {0,2} and a request of [2,5] throw CD_4056 naming 5. The first
			// missing LUN in request order is the one reported.
			if (!mapLun.contains(tmp)) {
				throw MsgCode2Exception.toException(method,
						MsgCode2Exception.MsgCode.CD_4056, new Object[] { tmp });
			}
		}

	}
}
