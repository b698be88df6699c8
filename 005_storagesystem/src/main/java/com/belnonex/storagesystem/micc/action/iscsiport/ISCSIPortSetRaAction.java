/*
 * Defines an iSCSI port as an RA port. setRa runs a fixed chain of ISCSIPortChecker checks on the
 * requested ISCSIPort and the device. It then copies each accepted setting through
 * ISCSIPortInfoAdapter into the IscsiPortInfo the checker holds, and writes that one record with
 * DiskInfoAccess.writeCaInfo. A failing check throws ETLException before the write. After the
 * write, progress is checked and the configuration is updated. The ISCSIPortMode1 overload
 * converts its input with DataTypeConverter and follows the same path.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.DataTypeConverter;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.util.IPv6Refuser;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

/**
 * iSCSIポートのRA定義を行うAction。
 *
 */
public class ISCSIPortSetRaAction extends BaseUpdateAction implements IISCSIPortSetRaAction {

	/**
	 * Checks on the request's own parameters run first, followed by those that compare it with the
	 * installed ports and existing addresses and aliases; the first failing check throws and
	 * nothing reaches the device.
	 */
	@Override
	public void setRa(ISCSIPort isp) throws ETLException {

		// Built up front so that a NIMException from the write can be turned into an ETLException
		// tagged with this method.
		MethodName methodName = new MethodName(this.getClass(), "setRa");

		// The same checker instance later supplies the IscsiPortInfo for the adapter and takes
		// part in the password check, so every check and the adapter work on one shared state.
		ISCSIPortChecker checker = new ISCSIPortChecker(isp, getDeviceInfo());

		//iSCSIポートのRA定義可否チェック
		ISCSIPortChecker.checkISCSIRaSupported(getDeviceInfo());

		//ポートIDの設定有無チェック
		checker.checkPortIDNotNull();

		//RA定義時に指定不要パラメータの設定有無チェック
		checker.checkUnnecessaryParameterNotSpecifiedForRa();

		//user、passwordパラメータ必須チェック
		checker.checkPasswordAndUserParameter();

		// IPv6非サポート
		IPv6Refuser.refuseIPv6(isp);

		//IPアドレス、ゲートウェイ、サブネットパラメータ形式チェック
		checker.checkIpSubnetGatewayParameterFormat();

		//iSNSパラメータ形式チェック
		checker.checkIsnsParameter();

		//エイリアスチェック
		checker.checkAliasParameter();

		//転送レートチェック
		checker.checkRate(PortType.ISCSI_RA);

		//帯域幅パラメータチェック
		checker.checkBandwidthParameter();

		//MTUサイズチェック
		checker.checkMTUParameter();

		//chap.user,passwordパラメータ形式チェック
		checker.checkUserPasswordParameterFormatForRA();

		//ダイジェストチェック
		checker.checkDigestParameter();

		//IPv6対応パラメータチェック
		checkParametersInIPv6Unsupported(isp);

		//パラメータ未設定チェック
		checker.checkAnyParameterSpecifiedWithPort(PortType.ISCSI_RA);

		//ポートインストールチェック
		checker.checkPortImplemented();

		//iSCSIポートインストールチェック
		checker.checkIscsiRA();

		//IPアドレス、ゲートウェイ、Subnetマスク存在チェック
		checker.checkIpSubnetGatewayAddress();

		//IPアドレス重複、iSCSIポートインストールチェック
		checker.checkIpAndIscsi(getMachineInfoAccess());

		//エイリアス重複チェック
		checker.checkAliasDuplicatation();

		// The adapter wraps the checker's port info and the checker itself; checkPasswordCorrect
		// uses it before any setter runs, so the password is checked while the record is still
		// unchanged.
		ISCSIPortInfoAdapter iscsiPortInfoAdapter = new ISCSIPortInfoAdapter(checker.getIscsiPortInfo(), getDeviceInfo(), checker);
		checker.checkPasswordCorrect(iscsiPortInfoAdapter);

		//IPアドレスをデータオブジェクトに設定
		iscsiPortInfoAdapter.setIscsiIpAddress();

		//ゲートウェイをデータオブジェクトに設定
		iscsiPortInfoAdapter.setIscsiGateway();

		//サブネットマスクをデータオブジェクトに設定
		iscsiPortInfoAdapter.setIscsiSubnetMask();

		//iSNSサーバーIPアドレスをデータオブジェクトに設定
		iscsiPortInfoAdapter.setIsnsServerIpAddress();

		//エイリアスをデータオブジェクトに設定
		iscsiPortInfoAdapter.setAliasName();

		//転送レートをデータオブジェクトに設定
		iscsiPortInfoAdapter.setTransferRate();

		//帯域幅をデータオブジェクトに設定
		iscsiPortInfoAdapter.setBandwidth();

		//MTUサイズをデータオブジェクトに設定
		iscsiPortInfoAdapter.setMtuSize();

		//CHAPユーザをデータオブジェクトに設定
		iscsiPortInfoAdapter.setChapUser();

		//CHAPパスワードをデータオブジェクトに設定
		iscsiPortInfoAdapter.setChapPassword();

		//ダイジェストオプションをデータオブジェクトに設定
		iscsiPortInfoAdapter.setHeaderDigest();
		iscsiPortInfoAdapter.setDataDigest();

		//RA定義データ格納
		List<PortInfo> writeinf = new ArrayList<PortInfo>();
		// writeCaInfo takes a list; here it holds exactly one PortInfo, the record edited by the
		// setters above.
		writeinf.add(iscsiPortInfoAdapter.getIscsiPortInfo());

		//コンフィグレーション使用禁止チェック
		checkConfigurationChange();

		//ディスクアクセス(UINコンポーネント)Factory
		DiskInfoAccessFactory factory = new DiskInfoAccessFactory();

		//ディスクアクセス(UINコンポーネント)
		DiskInfoAccess diskInfoAccess = factory.create(getDeviceInfo());


		// Only NIMException is converted, via Nim2Etl, to an ETLException carrying methodName;
		// when it is thrown, checkProgress and updateConfiguration are skipped.
		try {
			//NIMコマンドRA定義書き込み実行
			diskInfoAccess.writeCaInfo(writeinf);

		}catch (NIMException e) {
			//NIMコマンド実行例外→ETL例外
			throw Nim2Etl.toETLException(methodName, e);
		}
		//進捗チェック
		checkProgress(32830);
		//コンフィグレーション更新
		updateConfiguration();
	}

	/**
	 * IPv6対応パラメータの設定チェック出来ない場合チェック
	 *
	 * @param isp ポートオブジェクト
	 *
	 * @exception ETLException ETL共通例外
	 */
	private void checkParametersInIPv6Unsupported(ISCSIPort isp) throws ETLException {

		// Each IPv6-related field must be null; the first non-null one, checked in the order
		// v4disable, v6disable, v6localip, v6connip, v6gtway, raises
		// unusableParameterForThisDevice naming that parameter.
		if (isp.getV4Disable() != null) {
			//利用できないパラメータの場合
			throw MsgCode2Exception.unusableParameterForThisDevice("v4disable");
		}

		if (isp.getV6Disable() != null) {
			//利用できないパラメータの場合
			throw MsgCode2Exception.unusableParameterForThisDevice("v6disable");
		}

		if (isp.getLinkLocalAddress() != null) {
			//利用できないパラメータの場合
			throw MsgCode2Exception.unusableParameterForThisDevice("v6localip");
		}

		if (isp.getConnectIpAddress() != null) {
			//利用できないパラメータの場合
			throw MsgCode2Exception.unusableParameterForThisDevice("v6connip");
		}

		if (isp.getV6GatewayAddress() != null) {
			//利用できないパラメータの場合
			throw MsgCode2Exception.unusableParameterForThisDevice("v6gtway");
		}
	}

	@Override
	public void setRa(ISCSIPortMode1 inputIscsiPort) throws ETLException {

		//入力データをisp用データオブジェクトへ変換
		DataTypeConverter dataTypeConverter = new DataTypeConverter();
		// Mode1 input is converted to an ISCSIPort first, so it gets exactly the same validation
		// and write as a direct ISCSIPort request.
		ISCSIPort isp = dataTypeConverter.toISCSIPort(inputIscsiPort);

		setRa(isp);

	}
}
