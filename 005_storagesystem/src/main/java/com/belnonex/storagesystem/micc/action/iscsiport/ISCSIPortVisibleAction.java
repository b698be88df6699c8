/*
 * Builds the iSCSI port list. For each port ID from CAInformation it looks up that port's info in
 * the valid-port map and skips IDs with no entry. Every remaining ID gives one ISCSIPort marked
 * for list view, holding port ID, status, type, affinity mode, IQN and IPv4 address. Type,
 * affinity, name and address come from ISCSIPortInfoAdapter only for ports defined as iSCSI CA or
 * RA. Other ports keep these null, with an invalid affinity value. Whether undefined ports appear
 * follows the ETLProperty compatibility setting.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortStatus;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.IPAddress;
import com.belnonex.storagesystem.micc.data.ISCSINetwork;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.Port;
import com.belnonex.storagesystem.micc.data.PortAffinityMode;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.util.ETLProperty;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * iSCSIポートの一覧表示を行うAction。
 *
 */
public class ISCSIPortVisibleAction extends BaseAction implements IISCSIPortVisibleAction {

	@Override
	public List<ISCSIPort> visible() throws ETLException {

		// モデル適合チェック
		ISCSIPortChecker.checkISCSIModel(getDeviceInfo());

		//iSCSIポート一覧表示結果の初期化
		List<ISCSIPort> resultList = new ArrayList<ISCSIPort>();

		//CA情報取得。
		CAInformation caInf = CAInformationFactory.getInstance().create(getDeviceInfo());
		// Set on caInf before the port map and ID list are built from it.
		caInf.setIncludeUndefinedPort(ETLProperty.getInstance().getCompatibleUndefinedPortView());
		//ポートマップ取得。
		Map<PortID, PortInfo> portMap = caInf.createValidPortMap();
		//Port一覧取得。(UIN)
		List<PortID> portList = caInf.getPortIDList();

		//取得したiSCSIポート個数分取り出す。
		for (PortID portID : portList) {
			//取得出来ない場合、次のポートIDへ。
			PortInfo portInfo = portMap.get(portID);
			// An ID listed but absent from the map produces no entry, so the result can be shorter
			// than portList.
			if (portInfo == null) {
				continue;
			}

			//ISCSIPortオブジェクト生成
			ISCSIPort iscsiPortData = new ISCSIPort();

			//一覧表示情報を格納。
			iscsiPortData.setForVisible(true);

			//portアダプタ。
			ISCSIPortInfoAdapter iscsiPortInfoAdapter = null;

			//ポート情報検索
			if (portInfo.isIscsiPort()) {
				//iSCSIポートアダプタにポート情報を設定する(UIN)
				iscsiPortInfoAdapter = new ISCSIPortInfoAdapter((IscsiPortInfo)portInfo, getDeviceInfo());
			}

			//ポート種別判定
			PortType portType = null;
			//I-O対応オンオフ
			OnOff affinityonoff = null;
			//IQN
			String name = null;
			//IPアドレス
			InetAddress iscsiIpAddress = null;
			// The adapter exists only for iSCSI ports; for example an iSCSI port whose type is
			// neither ISCSI_CA nor ISCSI_RA, like any non-iSCSI port, ends with null type, name
			// and address and an invalid affinity mode.
			if (iscsiPortInfoAdapter != null &&
					(PortType.ISCSI_CA.equals(iscsiPortInfoAdapter.getPortType()) ||
					PortType.ISCSI_RA.equals(iscsiPortInfoAdapter.getPortType()))) {

				//ポート種別取得
				portType = iscsiPortInfoAdapter.getPortType();

				//I-O対応あり
				affinityonoff = iscsiPortInfoAdapter.getAffinityOnOffValue();

				// 定義済みデータ取得
				name = iscsiPortInfoAdapter.getName();
				iscsiIpAddress = iscsiPortInfoAdapter.getIscsiIpAddress();

			}else{
				// CA定義、RA定義以外の場合、affinityModeは無効
				affinityonoff = OnOff.createInvalid();
			}

			//ポートオブジェクト作成
			Port port = new Port();

			//ポート情報を格納
			//ポートID
			port.setPortID(portID);
			//ポートステータス
			port.setPortStatus(PortStatus.exists(portInfo.getPortRawStatus()) ?
					PortStatus.valueOf(portInfo.getPortRawStatus()) :
						PortStatus.createUnknown(portInfo.getPortRawStatus()));

			//ポートタイプ
			port.setPortType(portType);

			//表示結果格納。
			iscsiPortData.setPort(port);

			//ポートアフィニティーモード
			PortAffinityMode portAffinityMode = new PortAffinityMode();
			portAffinityMode.setAffinityMode(affinityonoff);
			iscsiPortData.setPortAffinityMode(portAffinityMode);

			//ISCSINetworkオブジェクト生成
			ISCSINetwork iscsiNetwork = new ISCSINetwork();

			//名称設定
			iscsiNetwork.setISCSIName(name);
			//ISCSINetworkオブジェクトにIPAddressオブジェクト生成
			IPAddress ipAdress = new IPAddress();
			//IPv4アドレス格納
			ipAdress.setIpAddress(iscsiIpAddress);
			//IPv4アドレス
			iscsiNetwork.setIPAddress(ipAdress);

			//iSCSIポート一覧表示結果格納。
			iscsiPortData.setISCSINetwork(iscsiNetwork);

			//リストにiSCSIポートを設定。
			resultList.add(iscsiPortData);

		}

		// The list may be empty when no listed ID resolves to port info.
		return resultList;
	}
}
