package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.micc.constants.UnitType;
import com.belnonex.storagesystem.micc.data.SupportFlag;

import java.net.InetAddress;

/**
 * デバイスインターフェースです。
 *
 *
 */
public interface Device {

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
	 * プロダクトIDを返します。
	 *
	 * @return プロダクトID
	 */
	String getProductId();

	/**
	 * 終了します。
	 * 　SSHを終了します。
	 */
	void endSSH();

	/*------------------------------------
	 *	機種情報を返す
	 *------------------------------------*/

	/**
	 * 装置のシリアルNOを返します。
	 * @return 装置のシリアルNO
	 */
	String getSerialNo();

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
	 * DXHS5 model check; DeviceInfoImpl also counts DXHS5 as part of the Beluga family.
	 */
	boolean isDXHS5();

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
	 * TFO feature support check; in DeviceInfoImpl it uses the same model rule as isVvolSupport.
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
	 * Tucuxi model check; Tucuxi models are excluded from TFO, VVol and NAS support in
	 * DeviceInfoImpl.
	 */
	boolean isTucuxi();

	/**
	 * Beluga family check; DeviceInfoImpl returns true for any DXHS3, DXHS4, DXHS5 or DXHS6 model.
	 */
	boolean isBeluga();

	/*---------------------------------
	 * 機種から算出できる情報を返す
	 *---------------------------------*/

	/**
	 * 装置の装置・機種情報からRECの装置類別を返します。
	 * @return REC-大項番
	 */
	UnitType getRECUnitType();

	/**
	 * Never null in DeviceInfoImpl, which starts with a default SupportFlag and rejects null in
	 * its setter.
	 */
	SupportFlag getSupportFlag();

	/**
	 * May be null in DeviceInfoImpl until setCatalogSpec has been called.
	 */
	CatalogSpec getCatalogSpec();
}
