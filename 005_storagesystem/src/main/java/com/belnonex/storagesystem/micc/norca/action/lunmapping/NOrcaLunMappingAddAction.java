/*
 * Adds LUN-to-volume mappings on a port over SSH. add validates the request first, and
 * checkParameters stores the port, volume numbers, LUNs and an explicit-LUN flag in fields. add
 * then starts a session, checks the CA port mode, and reads the port's current mappings. It either
 * rejects requested LUNs that are already in use, or picks the lowest free LUNs itself, and
 * finally writes the new pairs. The fields are overwritten on every add call, so they only hold
 * the current request's values.
 */
package com.belnonex.storagesystem.micc.norca.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.lunmapping.LunMappingAddAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.LunMapping;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SShowLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TLunMapping;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * LUNマッピングの追加登録機能を提供します。
 * 
 */
public class NOrcaLunMappingAddAction extends NOrcaBaseAction implements
		LunMappingAddAction {

	private static final String PARAM_PORT = "port";
	private static final String PARAM_VOLUME = "volume";
	private static final String PARAM_VOLUME_NO = PARAM_VOLUME + "No";
	private static final String PARAM_LUN = "lun";
	private static final String PARAM_NAME = "name";

	/**
	 * Set by checkParameters and used by add for the mode check, the mapping read and the write
	 * request.
	 */
	private PortID _portId = null;

	/**
	 * The volume numbers in request order; index i pairs with LUN i in whichever LUN list add
	 * uses.
	 */
	private List<PositiveInt> _volumeNoList = null;

	/**
	 * Only non-null LUNs from the request are collected, so this list holds either all of them or
	 * none.
	 */
	private List<PositiveInt> _lunList = null;

	/**
	 * True when every volume came with a LUN, false when none did; a mixed request is rejected
	 * before this is read.
	 */
	private boolean _setLunFlag = false;

	/** {@inheritDoc} */
	@Override
	public void add(LunMapping param) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "add");
		// 入力エラーチェック
		checkParameters(param);

		MiccSshAccessor ssh = getMiccSshAccessor();

		try {
			NOrcaLunMappingUtilities lunUtils = new NOrcaLunMappingUtilities();
			ssh.start();

			MachineInfoAccessor out = new MachineInfoAccessorImpl(ssh);
			// CAポートモードのチェック
			lunUtils.isOpenCAPortMode(_portId, out.getFruCe(_portId));

			AffinityInfoAccessor viewAccessor = new AffinityInfoAccessorImpl(
					ssh);

			// 追加処理
			SLunMapping in = new SLunMapping(_portId);

			// 既存のLUNマッピング情報を取得し処理に使用する
			List<TLunMapping> exList = viewAccessor
					.getMapping(new SShowLunMapping(_portId));

			// Explicit-LUN case: if any requested LUN already appears in the port's existing
			// mapping, error CD_4096 is thrown naming that LUN, and nothing is written.
			if (_setLunFlag) {
				// 既存のLUNが登録されていないかチェック
				for (TAffinityMapping tmp : lunUtils.getLunMappingInfo(exList,
						_portId).getMapping()) {
					if (_lunList.contains(tmp.getLun())) {
						throw MsgCode2Exception.toException(methodName,
								MsgCode2Exception.MsgCode.CD_4096,
								new Object[] { tmp.getLun() });
					}
				}
				// LUNマッピング情報の作成
				for (int i = 0; i < _volumeNoList.size(); i++) {
					// Pairs are built by position: the i-th volume gets the i-th requested LUN.
					in.addMapping(_volumeNoList.get(i), _lunList.get(i));
				}
			} else {
				// 既存のLUNマッピング情報から未使用LUNを抽出
				List<PositiveInt> outList = getEmptyLunList(_volumeNoList
						.size(), lunUtils.getLunMappingInfo(exList, _portId));
				// LUNマッピング情報の作成
				for (int i = 0; i < _volumeNoList.size(); i++) {
					// Automatic case: the i-th volume gets the i-th free LUN, in ascending order,
					// from getEmptyLunList.
					in.addMapping(_volumeNoList.get(i), outList.get(i));
				}
			}
			// N-ORCAの登録更新処理を実行
			viewAccessor.setMapping(in);
		} finally {
			ssh.end();
		}
	}

	/**
	 * パラメータチェックを行う。
	 * 
	 * @param param
	 *            LunMapping
	 * @throws ETLException
	 */
	private void checkParameters(LunMapping param) throws ETLException {
		ParameterUtilities check = ParameterUtilities.getInstance();

		// The port is stored in the field before the required check, and add reads it from there
		// later.
		_portId = param.getPortId();
		check.checkRequiredParam(PARAM_PORT, _portId);
		List<AffinityGroupLunMappingVolume> inList = param
				.getMappingVolume();
		check.checkRequiredParam(PARAM_VOLUME, inList);
		// CAの範囲外が指定されていないかチェックする
		if (_portId.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT,
					_portId);
		}
		// nameパラメータが設定されている場合は、Unusable Exception
		if (param.getAffinityGroupName() != null) {
			// An affinity group name is not accepted on this device and is rejected with an
			// unusable-parameter error.
			throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_NAME);
		}

		_volumeNoList = new ArrayList<PositiveInt>();
		_lunList = new ArrayList<PositiveInt>();
		for (AffinityGroupLunMappingVolume map : inList) {
			_volumeNoList.add(map.getVolumeNo());
			// The LUN is optional per entry; null LUNs are skipped, so list positions only line up
			// with volumes when every entry has one.
			if (map.getLun() != null) {
				_lunList.add(map.getLun());
			}
		}
		// Null volume numbers and duplicates are rejected before any SSH work.
		check.checkNoNullElements(PARAM_VOLUME_NO, _volumeNoList);
		// 重複チェック(volumeNo)
		check.checkDuplication(PARAM_VOLUME_NO, _volumeNoList);

		// VolumeNo と LUの数のチェック(lunは省略可能)
		if (_lunList.size() == _volumeNoList.size()) {
			_setLunFlag = true;
			check.checkDuplication(PARAM_LUN, _lunList);
		} else if (_lunList.isEmpty()) {
			_setLunFlag = false;
		} else {
			throw ParameterExceptionCreator.differentParameterSize(PARAM_VOLUME_NO, _volumeNoList.size(), PARAM_LUN,
					_lunList.size());
		}
	}

	/**
	 * 未使用のLunリストを返します。
	 * 
	 * @param size
	 *            必要個数
	 * @param mapping
	 *            LUNマッピング情報
	 * @return 未使用のLunリスト
	 * @throws ETLException
	 */
	private List<PositiveInt> getEmptyLunList(int size, TLunMapping mapping)
			throws ETLException {
		// LUNマッピング情報中の使用済みLunリストを取得
		List<TAffinityMapping> maps = mapping.getMapping();
		// The used LUNs are copied and then sorted, as Arrays.binarySearch needs a sorted array.
		PositiveInt[] luns = new PositiveInt[maps.size()];
		for (int index = 0; index < maps.size(); index++) {
			luns[index] = maps.get(index).getLun();
		}
		Arrays.sort(luns);
		List<PositiveInt> outLun = new ArrayList<PositiveInt>();

		// Counts upward from 0 and keeps each value not found among the used LUNs until size
		// values are collected. Example: used {0,1,3} and size 2 gives [2,4]. No upper limit is
		// applied here.
		for (int i = 0, count = 0; count < size; i++) {
			// binarySearch returns a negative value when the candidate is absent, which relies on
			// the array being sorted above.
			if (Arrays.binarySearch(luns, PositiveInt.valueOf(i)) < 0) {
				outLun.add(PositiveInt.valueOf(i));
				count++;
			}
		}
		return outLun;
	}
}
