/*
 * Reads the LUN mappings of one port on Orca-family models through the legacy command path, and
 * only when the hidden function setting for LUN mapping view is enabled. visibleMapping runs the
 * legacy View Mapping command for the port, and parseCSV turns the returned lines into one
 * LunMapping. toPortID and toNumber convert single columns.
 */
package com.belnonex.storagesystem.micc.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.LunMapping;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

public class LunMappingVisibleMappingActionImpl extends BaseAction implements LunMappingVisibleMappingAction {

	// ========================================================================
	// Method.
	// ========================================================================
	/**
	 * LUNマッピングの情報を参照する。<br>
	 * @param portID ポートID
	 * @return マッピング
	 * @throws ETLException ETL例外
	 */
	@Override
	public LunMapping visibleMapping(PortID portID) throws ETLException {
		// 隠し機能が有効な場合のみ実行する。
		if (!isEnableHiddenFunction("com.belnonex.storagesystem.lunmapping.view")) {
			// 非サポート
			throw MsgCode2Exception.unsupportedType("LunMapping");
		}

		// 隠し機能で設定が有効の場合、旧系のコマンドを実行
		LegacyCodeExecutor lce = new LegacyCodeExecutor();
		// The legacy executor targets the same address as this action and uses the device's SSL
		// setting.
		lce.setAddress(getAddress());
		lce.setSSLMode(getDeviceInfo().isSSLMode());

		// The port is passed as a single option of the form port=<value>.
		StringBuilder options = new StringBuilder()
			.append("port=").append(portID.value());


		LunMapping lunMapping = null;
		List<String> lineList = null;

		// The output lines are handed unchanged to parseCSV.
		lineList = lce.execute(LegacyCodeExecutor.FunctionName.LunMapping, LegacyCodeExecutor.ActionOperator.View,
				LegacyCodeExecutor.ActionOption.Mapping, options.toString()).getLines();

		// 結果のパース処理
		lunMapping = parseCSV(lineList);

		return lunMapping;
	}

	private LunMapping parseCSV(List<String> list) {
		LunMapping lunMapping = new LunMapping();
		// The first line is dropped without parsing, and the caller's list is modified in place.
		list.remove(0);
		List<AffinityGroupLunMappingVolume> mappingVolume = new ArrayList<AffinityGroupLunMappingVolume>();

		for (String string : list) {
			LegacyCodeUtil lu = new LegacyCodeUtil();
			List<String> columnList = lu.split(string);

			// Port, affinity group number and group name are set from every row, so the last row's
			// values win. Each row needs at least six columns.
			lunMapping.setPortId(toPortID(columnList.get(0)));
			lunMapping.setAffinityGroupNo(toNumber(columnList.get(1)));
			lunMapping.setAffinityGroupName(columnList.get(2));

			// Columns four to six become one volume entry per row, kept in row order.
			AffinityGroupLunMappingVolume lunVolume = new AffinityGroupLunMappingVolume();
			lunVolume.setLun(toNumber(columnList.get(3)));
			lunVolume.setVolumeNo(toNumber(columnList.get(4)));
			lunVolume.setVolumeName(columnList.get(5));

			mappingVolume.add(lunVolume);
		}

		// With no rows after the first line, the mapping keeps no port or group values and gets an
		// empty volume list.
		lunMapping.setMappingVolume(mappingVolume);
		return lunMapping;
	}

	/**
	 * Removes every CM, CA and Port substring before the lookup; for example, CM0CA1Port2 becomes
	 * 012.
	 */
	private PortID toPortID(String port) {
		return PortID.valueOfID(port.replace("CM", "").replace("CA", "").replace("Port", ""));
	}

	/**
	 * Unknown or an empty column yields null; any other text is parsed by PositiveInt.valueOf.
	 */
	private PositiveInt toNumber(String number) {
		if (number.equals("Unknown") || number.equals("")) {
			return null;
		}
		return PositiveInt.valueOf(number);
	}
}
