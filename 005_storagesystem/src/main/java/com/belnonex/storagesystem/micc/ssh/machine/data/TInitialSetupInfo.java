package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.data.Wwn;

/**
 * 初期設定情報.<br>
 */
public class TInitialSetupInfo {
	/**
	 * 機番
	 */
	private String _serialNo;
	/**
	 * タイプ
	 */
	private String _type;
	/**
	 * モデル名称
	 */
	private String _modelType;
	/**
	 * ベンダID
	 */
	private String _vendorId;
	/**
	 * WWN
	 */
	private Wwn _wwn;
	/**
	 * iSCSIネームストリング
	 */
	private String _iscsiName;
	/**
	 * プロダクトID
	 */
	private String _productId;
	/**
	 * シリーズ名
	 */
	private String _seriesName;
	/**
	 * CM数
	 */
	private int _cmCount;
	/**
	 * 機能ビット
	 */
	private int _functionBits;
	/**
	 * 機種情報数
	 */
	private int _modelInfo;
	/**
	 * 単一CMであるか
	 */
	private boolean _singleCMModel;
	/**
	 * 単一のホストI/Fポートとして見せている機種
	 */
	private boolean _singleHostIFPort;
	/**
	 * 暗号化機能の有するか
	 */
	private boolean _encryption;
	/**
	 * 遠隔保守(REMCS)有効か
	 */
	private boolean _remcs;
	/**
	 * AIS Connect
	 */
	private boolean _aisConnect;
	/**
	 * AFA Option
	 */
	private boolean _afaOption;

	/**
	 * 機番取得.<br>
	 * 
	 * @return 機番
	 */
	public String getSerialNo() {
		// A plain holder with no checks. Strings and the WWN stay null, and numbers stay zero,
		// until their setters run.
		return _serialNo;
	}

	/**
	 * 機番設定.<br>
	 * 
	 * @param serialNo
	 *            機番
	 */
	public void setSerialNo(String serialNo) {
		_serialNo = serialNo;
	}

	/**
	 * タイプ取得.<br>
	 * 
	 * @return タイプ
	 */
	public String getType() {
		return _type;
	}

	/**
	 * タイプ設定.<br>
	 * 
	 * @param type
	 *            タイプ
	 */
	public void setType(String type) {
		_type = type;
	}

	/**
	 * モデル名称取得.<br>
	 * 
	 * @return モデル名称
	 */
	public String getModelType() {
		return _modelType;
	}

	/**
	 * モデル名称設定.<br>
	 * 
	 * @param modelType
	 *            モデル名称
	 */
	public void setModelType(String modelType) {
		_modelType = modelType;
	}

	/**
	 * ベンダID取得.<br>
	 * 
	 * @return ベンダID
	 */
	public String getVendorId() {
		return _vendorId;
	}

	/**
	 * ベンダID設定.<br>
	 * 
	 * @param vendorId
	 *            ベンダID
	 */
	public void setVendorId(String vendorId) {
		_vendorId = vendorId;
	}

	/**
	 * WWN取得.<br>
	 * 
	 * @return WWN
	 */
	public Wwn getWwn() {
		return _wwn;
	}

	/**
	 * WWN設定.<br>
	 * 
	 * @param wwn
	 *            WWN
	 */
	public void setWwn(Wwn wwn) {
		_wwn = wwn;
	}

	/**
	 * iSCSIネームストリング取得.<br>
	 * 
	 * @return iSCSIネームストリング
	 */
	public String getIscsiName() {
		return _iscsiName;
	}

	/**
	 * iSCSIネームストリング設定.<br>
	 * 
	 * @param iscsiName
	 *            iSCSIネームストリング
	 */
	public void setIscsiName(String iscsiName) {
		_iscsiName = iscsiName;
	}

	/**
	 * プロダクトID取得.<br>
	 * 
	 * @return プロダクトID
	 */
	public String getProductId() {
		return _productId;
	}

	/**
	 * プロダクトID設定.<br>
	 * 
	 * @param productId
	 *            プロダクトID
	 */
	public void setProductId(String productId) {
		_productId = productId;
	}

	/**
	 * シリーズ名取得.<br>
	 * 
	 * @return シリーズ名
	 */
	public String getSeriesName() {
		return _seriesName;
	}

	/**
	 * シリーズ名設定.<br>
	 * 
	 * @param seriesName
	 *            シリーズ名
	 */
	public void setSeriesName(String seriesName) {
		_seriesName = seriesName;
	}

	/**
	 * CM数取得.<br>
	 * 
	 * @return CM数
	 */
	public int getCmCount() {
		return _cmCount;
	}

	/**
	 * CM数設定.<br>
	 * 
	 * @param cmCount
	 *            CM数
	 */
	public void setCmCount(int cmCount) {
		// Stored as given. Nothing here ties this count to the single-CM flag, which is set on its
		// own.
		_cmCount = cmCount;
	}

	/**
	 * 機能ビット取得.<br>
	 * 
	 * @return 機能ビット
	 */
	public int getFunctionBits() {
		return _functionBits;
	}

	/**
	 * 機能ビット設定.<br>
	 * 
	 * @param functionBits
	 *            機能ビット
	 */
	public void setFunctionBits(int functionBits) {
		// The raw bits are kept whole; this class decodes none of them.
		_functionBits = functionBits;
	}

	/**
	 * 単一CMであるかどうか取得
	 * 
	 * @return 単一CMであるかどうか true :単一CM false:複数CM
	 */
	public boolean isSingleCMModel() {
		return _singleCMModel;
	}

	/**
	 * 単一CMであるか設定
	 * 
	 * @param flag
	 *            単一CMであるか true :単一CM false:複数CM
	 */
	public void setSingleCMModel(boolean flag) {
		// Independent of the CM count field; nothing here keeps the two consistent.
		_singleCMModel = flag;
	}

	/**
	 * 単一のホストI/Fポートとして見せている機種であるか
	 * 
	 * @return true :単一のポート数として見せている機種である false :対象でない
	 */
	public boolean isSingleHostIFPort() {
		return _singleHostIFPort;
	}

	/**
	 * 単一のホストI/Fポートとして見せている機種対象に設定
	 * 
	 * @param singleHostIFPort
	 *            true :単一のポート数として見せている機種である false :対象でない
	 */
	public void setSingleHostIFPort(boolean singleHostIFPort) {
		_singleHostIFPort = singleHostIFPort;
	}

	/**
	 * 暗号化機能を有するか
	 * 
	 * @return true :有効 false :無効
	 */
	public boolean isEncryptionEnabled() {
		// False until setEncryptionEnabled or setEncryptionDisabled runs.
		return _encryption;
	}

	/**
	 * 暗号化機能 無効設定
	 * 
	 * @param encryption
	 *            true:無効 false:有効
	 */
	public void setEncryptionDisabled(boolean encryption) {
		// Inverted: true here means disabled, so passing true stores false. This writes the same
		// field as setEncryptionEnabled, so whichever setter runs last wins.
		setEncryptionEnabled(!encryption);
	}

	/**
	 * 暗号化機能 有効設定
	 * 
	 * @param encryption
	 *            true:有効 false:無効
	 */
	public void setEncryptionEnabled(boolean encryption) {
		_encryption = encryption;
	}

	/**
	 * 遠隔保守(REMCS)有効か.<br>
	 * 
	 * @return 遠隔保守(REMCS)有効か true:有効、false:無効
	 */
	public boolean isRemcsEnabled() {
		return _remcs;
	}

	/**
	 * 遠隔保守(REMCS)無効設定.<br>
	 * 
	 * @param remcs
	 *            遠隔保守(REMCS)無効設定 true:無効、false:有効
	 */
	public void setRemcsDisabled(boolean remcs) {
		// Same inversion as the encryption setter: passing true turns REMCS off. This shares the
		// field with setRemcsEnabled, so the later call decides.
		setRemcsEnabled(!remcs);
	}

	/**
	 * 遠隔保守(REMCS)有効設定.<br>
	 * 
	 * @param remcs
	 *            遠隔保守(REMCS)有効設定 true:有効、false:無効
	 */
	public void setRemcsEnabled(boolean remcs) {
		_remcs = remcs;
	}

	/**
	 * 機種数取得.<br>
	 * 
	 * @return 機種数
	 */
	public int getModelInfo() {
		return _modelInfo;
	}

	/**
	 * 機種数設定.<br>
	 * 
	 * @param modelInfo
	 *            機種数
	 */
	public void setModelInfo(int modelInfo) {
		// Stored as a plain int; nothing in this class relates it to TModelInfo.
		_modelInfo = modelInfo;
	}

	/**
	 * ブランド取得.<br>
	 * 
	 * @return ブランド
	 */
	public int getBrand() {
		// Constant result; no field backs it and no setter changes it.
		return 0;
	}

	/**
	 * 検査コード取得.<br>
	 * 
	 * @return 検査コード
	 */
	public String getCheckCode() {
		// Constant result; no field backs it and no setter changes it.
		return "";
	}

	/**
	 * AIS Connect有効か取得.<br>
	 * 
	 * @return AIS Connect有効か取得。true:有効、false:無効
	 */
	public boolean isAisConnectEnabled() {
		return _aisConnect;
	}

	/**
	 * AIS Connect有効か設定.<br>
	 * 
	 * @param aisConnect
	 *            AIS Connect有効か true:有効、false:無効
	 */
	public void setAisConnectEnabled(boolean aisConnect) {
		// Independent of the REMCS flag; false until set.
		_aisConnect = aisConnect;
	}

	/**
	 * AFA Option
	 * 
	 * @return AFAオプション true:オプション有効 false:オプション無効
	 */
	public boolean isAfaOptionEnabled() {
		return _afaOption;
	}

	/**
	 * AFA Option
	 * 
	 * @param afaOption
	 *            設定値 true:オプション有効 false:オプション無効
	 */
	public void setAfaOptionEnabled(boolean afaOption) {
		// Independent flag; false until set.
		_afaOption = afaOption;
	}
}
