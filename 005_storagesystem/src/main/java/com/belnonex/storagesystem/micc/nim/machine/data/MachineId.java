package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * <p>ディスクアレイ筐体の固定长部分を示すデータクラスです。
 *
 */
public class MachineId
{
	/** ブランドを区別する定数　E4000/E8000 */
	public static final int BRAND_E4000_E8000 = 0;
	
	/** ブランドを区別する定数　DXシリーズ */
	public static final int BRAND_DX = 1;

	/** ドメインType */
	private String _type = null;

	/** 機種シリーズ名 */
	private String _seriesName = null;
	
	/** 機種名 */
	private String _modelName = null;

	/** チェックコード */
	private String _checkCode = null;

	/** 機番 */
	private String _serialNo = null;

	/** システムワールドワイドネーム */
	private String _wwn = null;

	/** iScsi Name */
	private String _iScsiName = null;
	
	/** ベンダーＩＤ */
	private String _vendorId = null;
	
	/** プロダクトＩＤ */
	private String _productId = null;
	
	/** 機種情報 */
	private int _modelInfo = 0;
	
	/** 機種タイプ */
	private int _modelType = 0;
	
	/** ブランドタイプ */
	private int _brand = BRAND_E4000_E8000;
	
	/** シングルポート設定 */
	private boolean _singlePort = false;
	
	/** シングルＣＭ設定 */
	private boolean _singleCM = false;
	
	/** システムディクススロット二重化設定 */
	private boolean _twoSysDisk = false;
	
	/** カスタマーモード */
	private int _customerMode = 0;
	
	/** 暗号化設定 */
	private boolean _encryption = false;
	
	/** REMCS設定 */
	private boolean _remcs = false;

	
	/**
	 * ドメインTypeを取得します。
	 * @return String ドメインType
	 */
	public String getType()
	{
		// Every String field starts as null, unlike other data classes that start with "", so all
		// these getters can return null until set.
		return _type;
	}
	
	/**
	 * ドメインTypeをセットします。
	 * @param type ドメインType
	 */
	public void setType(String type)
	{
		_type = type;
	}

	/**
	 * 機種シリーズ名を取得します。
	 * @return String 機種シリーズ名
	 */
	public String getSeriesName()
	{
		return _seriesName;
	}

	/**
	 * 機種シリーズ名をセットします。
	 * @param seriesName 機種シリーズ名
	 */
	public void setSeriesName(String seriesName)
	{
		_seriesName = seriesName;
	}

	/**
	 * 機種名を取得します。
	 * @return String 機種名
	 */
	public String getModelName()
	{
		return _modelName;
	}

	/**
	 * 機種名をセットします。
	 * @param modelName 機種名
	 */
	public void setModelName(String modelName)
	{
		_modelName = modelName;
	}

	/**
	 * チェックコードを取得します。
	 * @return String チェックコード
	 */
	public String getCheckCode()
	{
		return _checkCode;
	}

	/**
	 * チェックコードをセットします。
	 * @param checkCode チェックコード
	 */
	public void setCheckCode(String checkCode)
	{
		_checkCode = checkCode;
	}

	/**
	 * 機番を取得します。
	 * @return String 機番
	 */
	public String getSerialNo()
	{
		return _serialNo;
	}

	/**
	 * 機番をセットします。
	 * @param serialNo 機番
	 */
	public void setSerialNo(String serialNo)
	{
		_serialNo = serialNo;
	}

	/**
	 * システムワールドワイドネームを取得します。
	 * @return String システムワールドワイドネーム
	 */
	public String getWwn()
	{
		return _wwn;
	}

	/**
	 * システムワールドワイドネームをセットします。
	 * @param wwn システムワールドワイドネーム
	 */
	public void setWwn(String wwn)
	{
		_wwn = wwn;
	}
	
	/**
	 * iScsi Nameを取得します。
	 * @return String iScsi Name
	 */
	public String getIScsiName()
	{
		return _iScsiName;
	}

	/**
	 * iScsi Nameをセットします。
	 * @param iScsiName iScsi Name
	 */
	public void setIScsiName(String iScsiName)
	{
		_iScsiName = iScsiName;
	}
	
	/**
	 * ベンダーＩＤを取得します。
	 * @return String ベンダーＩＤ
	 */
	public String getVendorId()
	{
		return _vendorId;
	}

	/**
	 * ベンダーＩＤをセットします。
	 * @param vendorId ベンダーＩＤ
	 */
	public void setVendorId(String vendorId)
	{
		_vendorId = vendorId;
	}
	
	/**
	 * プロダクトＩＤを取得します。
	 * @return String プロダクトＩＤ
	 */
	public String getProductId()
	{
		return _productId;
	}

	/**
	 * プロダクトＩＤをセットします。
	 * @param productId プロダクトＩＤ
	 */
	public void setProductId(String productId)
	{
		_productId = productId;
	}

	/**
	 * 機種タイプを取得します。
	 * @return int 機種タイプ
	 */
	public int getModelType()
	{
		// modelType and modelInfo are separate values. Nothing here keeps them consistent with
		// each other or with brand.
		return _modelType;
	}

	/**
	 * 機種タイプをセットします。
	 * @param modelType 機種タイプ
	 */
	public void setModelType(int modelType)
	{
		_modelType = modelType;
	}

	/**
	 * ブランドを取得します。<br>
	 * @return int ブランド
	 */
	public int getBrand()
	{
		// The brand defaults to BRAND_E4000_E8000 (0).
		return _brand;
	}
	
	/**
	 * 機種が富士通製品かどうかを判定します。<br>
	 *  true  ⇒ 富士通
	 *  false ⇒ 富士通以外
	 * @return boolean 富士通製品の場合:true
	 *                 富士通以外の製品の場合:false
	 */
	public boolean isFujitsu()
	{
		// The comparison ignores case but does not trim, so "fujitsu" matches and "FUJITSU " does
		// not. _vendorId starts as null, so calling this before setVendorId throws
		// NullPointerException.
		return (_vendorId.equalsIgnoreCase("FUJITSU"));
	}

	/**
	 * ブランドをセットします。<br>
	 * @param brand ブランド
	 */
	public void setBrand(int brand)
	{
		// Any int is accepted, not only BRAND_E4000_E8000 or BRAND_DX.
		_brand = brand;
	}

	/**
	 * シングルポート設定を取得します。<br>
	 *  true  ⇒ シングルポート設定
	 *  false ⇒ デュアルポート設定
	 * @return boolean シングルポート設定の場合:true<br>
	 *                 デュアルポート設定の場合:false
	 */
	public boolean isSinglePortModel()
	{
		// false means the dual-port setting. It is also the default until set.
		return _singlePort;
	}
	
	/**
	 * シングルポート設定をセットします。<br>
	 *  true  ⇒ シングルポート設定
	 *  false ⇒ デュアルポート設定
	 * @param singlePort シングルポート設定
	 */
	public void setSinglePortModel(boolean singlePort)
	{
		_singlePort = singlePort;
	}

	/**
	 * シングルCM設定を取得します。<br>
	 *  true  ⇒ シングルCM設定
	 *  false ⇒ デュアルCM設定
	 * @return boolean シングルCM設定の場合:true<br>
	 *                 デュアルCM設定の場合:false
	 */
	public boolean isSingleCM()
	{
		// false means the dual-CM setting, and it is the default.
		return _singleCM;
	}
	
	/**
	 * シングルCM設定をセットします。<br>
	 *  true  ⇒ シングルCM設定
	 *  false ⇒ デュアルCM設定
	 * @param singleCM シングルCM設定
	 */
	public void setSingleCM(boolean singleCM)
	{
		_singleCM = singleCM;
	}

	
	/**
	 * システムディスクスロット二重化設定を取得します。<br>
	 *  true  ⇒ システムディスクスロット二重化設定
	 *  false ⇒ システムディスクスロット単一化設定
	 * @return boolean システムディスクスロット二重化設定の場合:true<br>
	 *                 システムディスクスロット単一化設定の場合:false
	 */
	public boolean isTwoSysDisk()
	{
		// false means a single system disk slot, and it is the default.
		return _twoSysDisk;
	}

	/**
	 * システムディスクスロット二重化設定をセットします。<br>
	 *  true  ⇒ システムディスクスロット二重化設定
	 *  false ⇒ システムディスクスロット単一化設定
	 * @param twoSysDisk システムディスクスロット二重化設定
	 */
	public void setTwoSysDisk(boolean twoSysDisk)
	{
		_twoSysDisk = twoSysDisk;
	}

	/**
	 * カスタマーモードを取得します。
	 * @return int カスタマーモード
	 */
	public int getCustomerMode()
	{
		return _customerMode;
	}
	
	/**
	 * カスタマーモードをセットします。
	 * @param customerMode カスタマーモード
	 */
	public void setCustomerMode(int customerMode)
	{
		// The mode is stored as any int without a range check.
		_customerMode = customerMode;
	}
	
	
	/**
	 * 暗号化設定を取得します。<br>
	 *  true  ⇒ 暗号化設定
	 *  false ⇒ 暗号化設定なし
	 * @return boolean 暗号化設定ありの場合:true<br>
	 *                 暗号化設定なしの場合:false
	 */
	public boolean isEncryptionEnable()
	{
		return _encryption;
	}
	
	/**
	 * 暗号化設定をセットします。<br>
	 *  true  ⇒ 暗号化設定
	 *  false ⇒ 暗号化設定なし
	 * @param encryption 暗号化設定
	 */
	public void setEncryptionEnable(boolean encryption)
	{
		_encryption = encryption;
	}
	
	/**
	 * REMCS設定を取得します。<br>
	 *  true  ⇒ REMCS設定
	 *  false ⇒ REMCS設定なし
	 * @return boolean REMCS設定ありの場合:true<br>
	 *                 REMCS設定なしの場合:false
	 */
	public boolean isREMCSEnable()
	{
		return _remcs;
	}
	
	/**
	 * REMCS設定をセットします。<br>
	 *  true  ⇒ REMCS設定
	 *  false ⇒ REMCS設定なし
	 * @param remcs REMCS設定
	 */
	public void setREMCSEnable(boolean remcs)
	{
		_remcs = remcs;
	}

	
	/**
	 * 機種情報を取得します。
	 * @return int 機種情報
	 */
	public int getModelInfo()
	{
		return _modelInfo;
	}

	/**
	 * 機種情報をセットします。
	 * @param modelInfo 機種情報
	 */
	public void setModelInfo(int modelInfo)
	{
		_modelInfo = modelInfo;
	}

	/**
	 * Return the String object that shows a class of a type was inquired.<br>
	 */
	public String toString()
	{
		ToStringBuilder tb = new ToStringBuilder();
		tb.appendStart("MachineId");
		// Fields still unset are passed as null.
		tb.append("Type", _type);
		tb.append("SeriesName", _seriesName);
		tb.append("ModelName", _modelName);
		tb.append("CheckCode", _checkCode);
		tb.append("SerialNo", _serialNo);
		tb.append("Wwn", _wwn);
		tb.append("iScsiName", _iScsiName);
		tb.append("VendorId", _vendorId);
		tb.append("ProductId", _productId);
		// The order follows the field declarations, with the flag fields after the numeric ones.
		tb.append("ModelInfo", _modelInfo);
		tb.append("ModelType", _modelType);
		tb.append("Brand", _brand);
		tb.append("SinglePort", _singlePort);
		tb.append("SingleCM", _singleCM);
		tb.append("TwoSysDisk", _twoSysDisk);
		tb.append("CustomerMode", _customerMode);
		tb.append("Encrypton", _encryption);
		tb.append("REMCS", _remcs);
		tb.appendEnd();
		return tb.toString();
	}
}
