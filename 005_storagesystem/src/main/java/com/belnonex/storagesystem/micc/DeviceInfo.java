package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.data.TInitialSetupInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelInfo;

import java.net.InetAddress;

/**
 * デバイス情報インタフェースです。
 *
 *
 */
public interface DeviceInfo {

	/**
	 * サブシステムのIPアドレスを返します。
	 *
	 * @return IPアドレス
	 *
	 */
	InetAddress getAddress();

	/**
	 * サブシステムのポートNOを返します。
	 *
	 * @return ポートNO
	 *
	 */
	int getSshPort();

	/**
	 * モジュールIDを返します。
	 *
	 * @return モジュールID
	 *
	 */
	ModuleId getModuleId();

	/**
	 * 装置のシリアルNOを返します。
	 *
	 * @return 装置のシリアルNO
	 *
	 */
	String getSerialNo();

	/**
	 * 機種を返します。
	 *
	 * @return 機種
	 *
	 */
	Model getModel();

	/**
	 * プロダクトIDを返します。
	 *
	 * @return プロダクトID
	 */
	String getProductId();

	/**
	 * チェックコードを返します。
	 *
	 * @return チェックコード
	 */
	String getCheckCode();

	/**
	 * ユーザを返します。
	 *
	 * @return ユーザ
	 *
	 */
	MiccUser getUser();

	/**
	 * 設定ファイルで指定した管理IPアドレスの管理情報を返します。
	 *
	 * @return 設定ファイルで指定した管理IPアドレスの管理情報
	 *
	 */
	ModelInformation getModelInformation();

	/**
	 * DeviceLockを返します。
	 *
	 * @return DeviceLock
	 *
	 */
	DeviceLock getLock();

	/**
	 * クライアント(本ソフトウェアが配置されている環境)のIPアドレスを返します。
	 *
	 * @return クライアントのIPアドレス
	 *
	 */
	InetAddress getLocalAddress();

	/**
	 * 機器IDを返します。
	 *
	 * @return 機器ID
	 */
	MachineId getMachineId() ;

	/**
	 * 補助情報を返します。
	 *
	 * @return 補助情報
	 */
	ModelSupplementInformation getModelSupplementInfo();

	/*-----------------------
	 * 以下装置機種で分岐する用
	 * ----------------------*/

	/**
	 * ORCA機種判定です。
	 *
	 * @return ORCA機種の場合 true。
	 *
	 */
	boolean isOrca();

	/**
	 * ORCA機種(E)判定です。
	 *
	 * @return ORCA機種(E)の場合 true。
	 *
	 */
	boolean isOrcae();

	/**
	 * ORCA機種(J)判定です。
	 *
	 * @return ORCA機種(J)の場合 true。
	 *
	 */
	boolean isOrcaj();

	/**
	 * ORCA機種(J3)判定です。
	 *
	 * @return ORCA機種(J3)の場合 true。
	 *
	 */
	boolean isOrcaj3();

	/**
	 * ORCA機種(J3,E)判定です。
	 *
	 * @return ORCA機種(J3,E)の場合 true。
	 *
	 */
	boolean isOrcaj3e();

	/**
	 * Norca系機種判定です。
	 *
	 * @return Norca系機種の場合 true。
	 *
	 */
	boolean isNOrca();

	/**
	 * NOrca_1機種判定です。
	 *
	 * @return NOrca_1機種の場合 true。
	 *
	 */
	boolean isNOrca1();

	/**
	 * NOrca_2機種判定です。
	 *
	 * @return NOrca_2機種の場合 true。
	 *
	 */
	boolean isNOrca2();

	/**
	 * NOrca_2_MF機種判定です。
	 *
	 * @return NOrca_2_MF機種の場合 true。
	 *
	 */
	boolean isNOrca2MF();

	/**
	 * NOrca_3機種判定です。
	 *
	 * @return NOrca_3機種の場合 true。
	 *
	 */
	boolean isNOrca3();

	/**
	 * DXS2機種判定です。
	 *
	 * @return DXS2機種の場合 true。
	 *
	 */
	boolean isDXS2();

	/**
	 * DXS3機種判定です。
	 *
	 * @return DXS3機種の場合 true。
	 *
	 */
	boolean isDXS3();

	/**
	 * Tucuxi機種判定です。
	 *
	 * @return Tucuxi機種の場合 true。
	 *
	 */
	boolean isTucuxi();

	/**
	 * Belugaファミリ機種判定です。
	 *
	 * 
	 * @return Belugaファミリ機種(DXHS系)の場合true。
	 *
	 */
	boolean isBeluga();

	/**
	 * DXJS4機種判定です。
	 *
	 * @return DXJS4機種の場合 true。
	 *
	 */
	boolean isDXJS4();

	/**
	 * DXHS4機種判定です。
	 *
	 * @return DXHS4機種の場合 true。
	 *
	 */
	boolean isDXHS4();

	/**
	 * Tucuxi S5機種判定です。
	 *
	 * @return Tucuxi S5機種の場合 true。
	 *
	 */
	boolean isTucuxiS5();

	/**
	 * DXS5機種判定です。
	 *
	 * @return DXS5機種の場合 true。
	 *
	 */
	boolean isDXS5();

	/**
	 * DXMS6機種判定です。
	 *
	 * @return DXMS6機種の場合 true。
	 *
	 */
	boolean isDXMS6();

	/**
	 * DXJS6機種判定です。
	 *
	 * @return DXJS6機種の場合 true。
	 *
	 */
	boolean isDXJS6();

	/**
	 * DXHS6機種判定です。
	 *
	 * @return DXHS6機種の場合 true。
	 *
	 */
	boolean isDXHS6();
	
	  /**
	   * DXS6機種判定です。
	   *
	   * @return DXS6機種の場合 true。
	   *
	   */
	boolean isDXS6();

	/**
	 * TFO機能のサポート判定です。
	 *
	 * @return TFO機能をサポートしている場合 true。
	 *
	 */
	boolean isTfoSupport();

	/**
	 * NAS機能のサポート判定です。
	 *
	 * @return NAS機能をサポートしている場合 true。
	 *
	 */
	boolean isNasSupport();

	/**
	 * VVolをサポートをしているか判定
	 * @return 	サポートしている場合true
	 */
	boolean isVvolSupport();

	/**
	 * SSL通信モードを返します。
	 *
	 * @return SSL通信モード
	 *
	 */
	boolean isSSLMode();

	/**
	 * In DeviceInfoImpl this is null before setMiccSSHAccessor and after endSSH ends a NOrca
	 * session, so a reference taken earlier may point to an ended session.
	 */
	MiccSshAccessor getMiccSshAccessor();

	/**
	 * In DeviceInfoImpl this does nothing unless the model is a NOrca type and an accessor is
	 * held; otherwise the accessor is ended and dropped, so a second call is harmless.
	 */
	void endSSH();

	/**
	 * DeviceInfoImpl.isNasSupport reads the AFA option from this object for DXS3 and DXS5 models,
	 * so it must be set before NAS support is checked on those models.
	 */
	TInitialSetupInfo getInitSetupInfo();

	/**
	 * Norca系機種モデル管理クラスを返します。
	 *
	 * @return モデル管理
	 *
	 */
	TModelInfo getTModelInfo();

	/* サポート機能フラグ */
	SupportFlag getSupportFlag();
}
