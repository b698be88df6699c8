package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.vmware.vim25.ManagedObjectReference;

/**
 * LUNマッピング状況を保持するクラス。
 */
public class ConnectedPortAndHba {

	//ストレージ上のポート情報
	private String portName = null;

	/**
	 * This is the storage-side port identifier, held separately from portName. Neither one is
	 * filled in from the other here.
	 */
	private String portId = null;

	//ストレージ上のポートの種別を保持する。
	private String portType = null;

	//このポートに接続しているHBAの名前
	private String hbaDevice = null;

	/**
	 * This is the model of the HBA named by hbaDevice. It stays null until set.
	 */
	private String hbaModel = null;

	//ESXi上のポートのWWNを保持する。
	private String portWorldWideName = null;
	
	/**
	 * The iSCSI name and alias stay null unless set. Nothing here derives them from
	 * portWorldWideName.
	 */
	private String iScsiName = null;
	
	private String iScsiAlias = null;
	
	/**
	 * Stays -1 until set. resultMapping, hostNo and tfoGrpNo start at -1 in the same way.
	 */
	private int hbaType = -1;

	//マッピングの結果
	private int resultMapping = -1;

	//エラーコード
	private String errorCode = "-";
	
	//HOST名
	private String hostName;

	//HOST名No.
	private int hostNo = -1;

	//TFO Group No.
	private int tfoGrpNo = -1;

	//ESXi(ホストシステムオブジェクト)
	private ManagedObjectReference morHostSystem;

	//ストレージでのポート情報
	
	/**
	 * ポート名(ストレージで認識している)を取得する。
	 * 
	 * @return ポート名
	 */
	public String getPortName() {
		return this.portName;
	}

	/**
	 * ポート名(ストレージで認識している)を設定する。
	 * 
	 * @param portName ポート名
	 */
	public void setPortName(String portName) {
		this.portName = portName;
	}

	public String getPortId() {
		return this.portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	/**
	 * ポートの種別を取得する。
	 * 
	 * @return ポートの種別
	 */
	public String getPortType() {
		return this.portType;
	}

	/**
	 * ポートの種別を設定する。
	 * 
	 * @param portType ポートの種別
	 */
	public void setPortType(String portType) {
		this.portType = portType;
	}
	
	/**
	 * Only the port and HBA fields are written. The mapping result, error code, host fields and
	 * WWN do not appear in this output.
	 */
	@Override
	public String toString(){
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("portId",this.portId);
		sb.append("portType",this.portType);
		sb.append("hbaModel", this.hbaModel);
		sb.append("hbaDevice", this.hbaDevice);
		return sb.toString();
	}

	/**
	 * マッピングの結果を取得する。
	 * 
	 * @return マッピングの結果
	 */
	public int getResultMapping() {
		return this.resultMapping;
	}

	/**
	 * マッピングの結果を設定する。
	 * 
	 * @param resultMapping マッピングの結果
	 */
	public void setResultMapping(int resultMapping) {
		this.resultMapping = resultMapping;
	}

	/**
	 * エラーコードを取得する。
	 * 
	 * @return エラーコード
	 */
	public String getErrorCode() {
		return this.errorCode;
	}

	/**
	 * エラーコードを設定する。
	 * 
	 * @param errorCode エラーコード
	 */
	public void setErrorCode(String errorCode) {
		// Keep "-" for a path that succeeded. CreateLunsResult counts an entry as successful only
		// when its code is exactly "-", so null or any other string counts as a failure.
		this.errorCode = errorCode;
	}

	
	//ESXi上でのhba情報
	
	/**
	 * HBAの名前を取得する。
	 * @return HBAの名前
	 */
	public String getHbaDevice() {
		return this.hbaDevice;
	}

	/**
	 * HBAの名前を設定する。
	 * @param device HBAの名前
	 */
	public void setHbaDevice(String device) {
		this.hbaDevice = device;
	}

	/**
	 * HBAのモデルを取得する。
	 * @return HBAのモデル
	 */
	public String getHbaModel() {
		return this.hbaModel;
	}

	/**
	 * HBAのモデルを設定する。
	 * @param model HBAのモデル
	 */
	public void setHbaModel(String model) {
		this.hbaModel = model;
	}

	/**
	 * ポートのWWNを取得する。
	 * @return ポートのWWN
	 */
	public String getPortWorldWideName() {
		return this.portWorldWideName;
	}

	/**
	 * ポートのWWNを設定する。
	 * @param portWorldWideName ポートのWWN
	 */
	public void setPortWorldWideName(String portWorldWideName) {
		this.portWorldWideName = portWorldWideName;
	}

	public String getIScsiName() {
		return this.iScsiName;
	}

	public void setIScsiName(String iScsiName) {
		this.iScsiName = iScsiName;
	}

	public String getIScsiAlias() {
		return this.iScsiAlias;
	}

	public void setIScsiAlias(String iScsiAlias) {
		this.iScsiAlias = iScsiAlias;
	}

	/**
	 * HBAタイプ
	 * @return HBAタイプ
	 */
	public int getHbaType() {
		return hbaType;
	}

	/**
	 * HBAタイプ
	 * @param hbaType HBAタイプ
	 */
	public void setHbaType(int hbaType) {
		this.hbaType = hbaType;
	}

	/**
	 * HOST名
	 * @return HOST名
	 */
	public String getHostName() {
		return this.hostName;
	}

	/**
	 * HOST名
	 * @param hostName HOST名
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	/**
	 * HOST名 No.
	 * @return HOST名 No.
	 */
	public int getHostNo() {
		return hostNo;
	}

	/**
	 * HOST名 No.
	 * @param hostNo HOST名 No.
	 */
	public void setHostNo(int hostNo) {
		this.hostNo = hostNo;
	}

	/**
	 * TFO Group No.
	 * @return TFO Group No.
	 */
	public int getTfoGrpNo() {
		return this.tfoGrpNo;
	}

	/**
	 * TFO Group No.
	 * @param tfoGrpNo TFO Group No.
	 */
	public void setTfoGrpNo(int tfoGrpNo) {
		this.tfoGrpNo = tfoGrpNo;
	}
	
	/**
	 * ホストシステムMORを取得する。
	 * @return ホストシステムMOR
	 */
	public ManagedObjectReference getMorHostSystem() {
		return morHostSystem;
	}

	/**
	 * ホストシステムMORを設定する。
	 * @param morHostSystem ホストシステムMOR
	 */
	public void setMorHostSystem(ManagedObjectReference morHostSystem) {
		this.morHostSystem = morHostSystem;
	}
}
