/*
 * Builds the detailed view of one iSCSI port. It checks the model and the port ID, fetches the
 * port's PortInfo from CAInformation, and requires it to be an iSCSI port defined as CA or RA. The
 * port info is wrapped in ISCSIPortInfoAdapter, and each section of the returned ISCSIPort is
 * filled from the adapter's getters. These sections cover port, network, iSNS server, alias,
 * transfer rate, bandwidth, MTU, affinity and host response, reset scope, chip-reset reservation,
 * CHAP, digests and jumbo frame. Unlike the list view, forVisible is false, and CHAP carries only
 * the flag and user name.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.Chap;
import com.belnonex.storagesystem.micc.data.HostResponse;
import com.belnonex.storagesystem.micc.data.IPAddress;
import com.belnonex.storagesystem.micc.data.ISCSIDigest;
import com.belnonex.storagesystem.micc.data.ISCSINetwork;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISNSServer;
import com.belnonex.storagesystem.micc.data.Port;
import com.belnonex.storagesystem.micc.data.PortAffinityMode;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

/**
 * iSCSIポートの詳細表示を行うAction。
 *
 */
public class ISCSIPortVisibleDetailAction extends BaseAction implements IISCSIPortVisibleDetailAction {

	/** PARAMETER:ポート */
	private static final String PARM_PORT = "port";

	@Override
	public ISCSIPort visibleDetail(PortID portID) throws ETLException {

		// Used only to tag the CD_4102 exception raised when the port ID is unknown.
		MethodName methodName = new MethodName(this.getClass(), "visibleDetail");

		// モデル適合チェック
		ISCSIPortChecker.checkISCSIModel(getDeviceInfo());

		//必須アイテムチェック
		if (portID == null) {
			//必須パラメータ未指定の場合
			throw ParameterExceptionCreator.requiredParameterOmitted(PARM_PORT);
		}

		//CA情報取得。
		CAInformation caInf = CAInformationFactory.getInstance().create(getDeviceInfo());
		// Must be set before getPortInfo so the lookup follows the same undefined-port setting as
		// the list view.
		caInf.setIncludeUndefinedPort(ETLProperty.getInstance().getCompatibleUndefinedPortView());
		//ポート情報取得。
		PortInfo portInfo = caInf.getPortInfo(portID);

		//指定したUINポート情報取得出来ない。例外送出。
		if (portInfo == null){
			// An unknown ID raises CD_4102 here, before the type check in getIscsiPortInfo, so a
			// missing port and a port of the wrong type give different errors.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4102,
					new Object[] {portID.toString()});
		}
		//portアダプタ。
		ISCSIPortInfoAdapter iscsiPortInfoAdapter = new ISCSIPortInfoAdapter(getIscsiPortInfo(portInfo, portID), getDeviceInfo());

		//ISCSIPortオブジェクト生成
		ISCSIPort iscsiPortData = new ISCSIPort();

		//詳細表示を指定
		iscsiPortData.setForVisible(false);

		//ポートオブジェクト作成
		Port port = new Port();

		//ポートIDを設定
		port.setPortID(portID);
		//ポートタイプを設定
		port.setPortType(iscsiPortInfoAdapter.getPortType());
		//ポートを表示項目に設定
		iscsiPortData.setPort(port);

		//ISCSINetworkオブジェクト生成
		ISCSINetwork iscsiNetwork = new ISCSINetwork();

		//ISCSINetworkオブジェクトにIPAddressオブジェクト生成
		IPAddress ipAdress = new IPAddress();

		//IPv4アドレス格納
		ipAdress.setIpAddress(iscsiPortInfoAdapter.getIscsiIpAddress());

		//デフォルトゲートウェイ格納。
		ipAdress.setGateway(iscsiPortInfoAdapter.getIscsiGateway());

		//サブネットマスク格納。
		ipAdress.setSubnetMask(iscsiPortInfoAdapter.getIscsiSubnetMask());

		//IPv4アドレス
		iscsiNetwork.setIPAddress(ipAdress);
		//名称設定
		iscsiNetwork.setISCSIName(iscsiPortInfoAdapter.getName());

		//iSCSIネットワークを設定。
		iscsiPortData.setISCSINetwork(iscsiNetwork);

		//iSNSServerオブジェクト生成
		ISNSServer isnsserver = new ISNSServer();

		//IPv4アドレス格納
		isnsserver.setInternetAddress(iscsiPortInfoAdapter.getIsnsServerIpAddress());

		//iSNSServer格納。
		isnsserver.setISNSServer(iscsiPortInfoAdapter.getIscsiFlag());

		//iSNSServerを設定。
		iscsiPortData.setISNSServer(isnsserver);

		//エイリアス
		iscsiPortData.setAliasName(iscsiPortInfoAdapter.getAliasName());

		//転送レート
		iscsiPortData.setTransferRate(iscsiPortInfoAdapter.getTransferRate(caInf));

		//帯域幅
		if (iscsiPortInfoAdapter.getBandwidthLimit() != -1) {
			//コンフィグレーション情報から帯域幅が指定されている場合のみ設定
			iscsiPortData.setBandWidthLimit(PositiveInt.valueOf(iscsiPortInfoAdapter.getBandwidthLimit()));
		}

		//MTUサイズ
		iscsiPortData.setMtuSize(iscsiPortInfoAdapter.getMtuSize());


		//ポートアフィニティー
		//アフィリニティーモード
		//Mode:値
		//ホストレスポンス
		//No:値
		//   :特定モード値

		//ポートアフィニティーモードオブジェクト作成。
		PortAffinityMode portAffinityMode = new PortAffinityMode();

		//ホストレスポンスオブジェクト作成。
		HostResponse hostResponse = new HostResponse();

		//ホストレスポンス名設定。
		hostResponse.setHostResponseName(iscsiPortInfoAdapter.getHostResonseName());

		//ホストレスポンス使用可否
		iscsiPortData.setHostResponseUsable(iscsiPortInfoAdapter.isValidHostResponse());
		//ホストレスポンスNo.指定ありの場合のみ。
		if (iscsiPortInfoAdapter.getHostResponseNo() != -1) {
			// -1 marks an unset host response number, in which case setHostResponseNo is not
			// called; bandwidth above follows the same rule, where -1 leaves BandWidthLimit unset.
			hostResponse.setHostResponseNo(PositiveInt.valueOf(iscsiPortInfoAdapter.getHostResponseNo()));
		}

		//ホストレスポンス特定モード
		hostResponse.setHostSpecificMode(iscsiPortInfoAdapter.getHostSpecificMode());

		//アフィリニティモード設定。
		//アフィリニティモード。
		//コンフィグレーション情報読み取り値に変換(VisibleではON/OFFとする。)
		portAffinityMode.setAffinityMode(iscsiPortInfoAdapter.getAffinityOnOffValue());

		//ホストレスポンスを設定
		portAffinityMode.setHostResponse(hostResponse);

		//ポートアフィニティーを表示に設定。
		iscsiPortData.setPortAffinityMode(portAffinityMode);

		//リセット範囲。
		iscsiPortData.setResetScope(iscsiPortInfoAdapter.getLuResetScope());

		//チップリセット
		iscsiPortData.setReserveCancelAtChipReset(iscsiPortInfoAdapter.getReserveCancel());


		//CHAP
		//CHAP:値
		//CHAPユーザ:値

		//CHAPオブジェクト生成。
		Chap chap = new Chap();

		//CHAP設定
		chap.setChap(iscsiPortInfoAdapter.getIscsiOptionFlag());

		//CHAPユーザオブジェクト生成。
		User chapUser = new User();

		//ユーザ名設定。
		chapUser.setUserName(iscsiPortInfoAdapter.getChapUser());

		//ユーザをCHAPに設定。
		chap.setChapUser(chapUser);

		//CHAPを表示に設定。
		iscsiPortData.setChap(chap);


		//ISCSIダイジェストオブジェクト作成。
		ISCSIDigest iscsiDigest = new ISCSIDigest();

		//ヘッダーダイジェスト格納
		iscsiDigest.setHeaderDigest(iscsiPortInfoAdapter.getHeaderDigest());

		//データダイジェスト格納
		iscsiDigest.setDataDigest(iscsiPortInfoAdapter.getDataDigest());

		//ダイジェストを表示に設定。
		iscsiPortData.setISCSIDigest(iscsiDigest);

		//ジャンボフレーム
		iscsiPortData.setJumboFrame(iscsiPortInfoAdapter.getJumboFrame());

		return iscsiPortData;

	}

	/**
	 * iSCSIポート情報取得。
	 *
	 * @param f_PortInfo ポート情報
	 * @param portID ポートID
	 *
	 * @return iSCSIポート情報
	 * @throws ETLException ETL共通例外
	 */
	private IscsiPortInfo getIscsiPortInfo(PortInfo f_PortInfo, PortID portID) throws ETLException{
		IscsiPortInfo iscsiPortInfo = null;

		// The cast happens only when isIscsiPort is true and CAInformation.getPortType reports
		// ISCSI_CA or ISCSI_RA, so the cast cannot fail.
		if (f_PortInfo.isIscsiPort() &&
					(PortType.ISCSI_CA.equals(CAInformation.getPortType(f_PortInfo)) ||
					PortType.ISCSI_RA.equals(CAInformation.getPortType(f_PortInfo)))){
			iscsiPortInfo = (IscsiPortInfo)f_PortInfo;
		}

		// A null here means the port is not a CA- or RA-defined iSCSI port, so unsupportedPortType
		// is thrown with the ID; callers never receive null.
		if (iscsiPortInfo == null) {
			throw MsgCode2Exception.unsupportedPortType(portID);
		}

		return iscsiPortInfo;
	}

}
