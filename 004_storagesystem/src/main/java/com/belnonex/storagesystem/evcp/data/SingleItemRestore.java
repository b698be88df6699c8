package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.Date;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * SingleItemRestore. 
 */
@XmlType (propOrder = {
		"vmUuid",
		"endDate",
		"status",
		"parentSdvNo",
		"collectionDate",
		"parentStorageSerial",
		"parentVolNo",
		"connectedVmdks",
		"destDir",
		"serverIpAddr"
})
public class SingleItemRestore {
	/** コピー終了日時 */
	private Date endDate = null;
	/** ステータス */
	private String status = null;
	/** VM UUID */
	private String vmUuid = null;
	/** 親となるSDV番号 */
	private int parentSdvNo = -1;
	/** バックアップが収集された日時 */
	private Date collectionDate = null;
	/** バックアップが取得されているストレージのシリアル番号 */
	private String parentStorageSerial = null;
	/** バックアップが取得されているプライマリボリューム番号 */
	private int parentVolNo = -1;
	/** 接続しているVMDK情報 */
	private HashMap<String, String[]> connectedVmdks = new HashMap<String, String[]>();
	/** ダウンロード先ディレクトリ */
	private String destDir = null;
	/** サーバのIPアドレス */
	private String serverIpAddr = null;

	/**
	 * getEndDateの取得メソッド.
	 * @return 終了時刻
	 */
	public Date getEndDate() {
		// propOrder on this class lists property names that must match these getter and setter
		// names. Renaming one requires updating propOrder, or creating the JAXB context fails.
		return endDate;
	}
	/**
	 * endDateのセットメソッド.
	 * @param endDate セットするendDate
	 */
	public void setEndDate(Date endDate) {
		// The Date is stored by reference, so changes made by the caller afterwards affect this
		// object.
		this.endDate = endDate;
	}
	/**
	 * statusの取得メソッド.
	 * @return ステータス情報
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * statusのセットメソッド.
	 * @param status セットするstatus
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * VMのuuidの取得メソッド.
	 * @return VM UUID
	 */
	@XmlAttribute
	public String getVmUuid() {
		// The @XmlAttribute on this getter maps vmUuid to an XML attribute rather than a child
		// element.
		return vmUuid;
	}
	/**
	 * vmUuidのセットメソッド.
	 * @param vmUuid セットするvmUuid
	 */
	public void setVmUuid(String vmUuid) {
		this.vmUuid = vmUuid;
	}
	/**
	 * parentSdvNoのゲットメソッド.
	 * @return parentSdvNo
	 */
	public int getParentSdvNo() {
		// Stays at -1 until set, and so does parentVolNo.
		return parentSdvNo;
	}
	/**
	 * parentSdvNoのセットメソッド
	 * @param parentSdvNo セットするparentSdvNo
	 */
	public void setParentSdvNo(int parentSdvNo) {
		this.parentSdvNo = parentSdvNo;
	}
	/**
	 * getCollectionDateの取得メソッド.
	 * @return コレクションDate
	 */
	public Date getCollectionDate() {
		return collectionDate;
	}
	/**
	 * collectionDateのセットメソッド.
	 * @param collectionDate セットするcollectionDate
	 */
	public void setCollectionDate(Date collectionDate) {
		this.collectionDate = collectionDate;
	}
	/**
	 * parentStorageSerialのゲットメソッド.
	 * @return 親となるストレージシリアルNo
	 */
	public String getParentStorageSerial() {
		return parentStorageSerial;
	}
	/**
	 * parentStorageSerialのセットメソッド.
	 * @param parentStorageSerial セットするparentStorageSerial
	 */
	public void setParentStorageSerial(String parentStorageSerial) {
		this.parentStorageSerial = parentStorageSerial;
	}
	/**
	 * parentVolNoの取得メソッド.
	 * @return ParentVolNo
	 */
	public int getParentVolNo() {
		return parentVolNo;
	}
	/**
	 * parentVolNoのセットメソッド.
	 * @param parentVolNo セットするparentVolNo
	 */
	public void setParentVolNo(int parentVolNo) {
		this.parentVolNo = parentVolNo;
	}
	/**
	 * connectedVmdksの取得メソッド.
	 * @return connectedVmdks
	 */
	public HashMap<String, String[]> getConnectedVmdks() {
		// Returns the live map, which starts empty, never null, unless a setter passes null.
		return connectedVmdks;
	}
	/**
	 * connectedVmdksのセットメソッド.
	 * @param connectedVmdks セットするconnectedVmdks
	 */
	public void setConnectedVmdks(HashMap<String, String[]> connectedVmdks) {
		// Stored by reference. Null replaces the empty default map.
		this.connectedVmdks = connectedVmdks;
	}
	/**
	 * destDirの取得メソッド.
	 * @return ダウンロード先ディレクトリ
	 */
	public String getDestDir() {
		return destDir;
	}
	/**
	 * destDirのセットメソッド.
	 * @param destDir セットするdestDir
	 */
	public void setDestDir(String destDir) {
		this.destDir = destDir;
	}
	/**
	 * serverIpAddrの取得メソッド.
	 * @return サーバのIPアドレス
	 */
	public String getServerIpAddr() {
		return serverIpAddr;
	}
	/**
	 * serverIpAddrのセットメソッド.
	 * @param serverIpAddr セットするserverIpAddr
	 */
	public void setServerIpAddr(String serverIpAddr) {
		this.serverIpAddr = serverIpAddr;
	}

	/**
	 * このクラスの全属性値をトレース用の文字列で返す.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("endDate", endDate);
		sb.append("status", status);
		sb.append("vmUuid", vmUuid);
		sb.append("parentSdvNo", parentSdvNo);
		sb.append("collectionDate", collectionDate);
		sb.append("parentStorageSerial", parentStorageSerial);
		sb.append("parentVolNo", parentVolNo);
		sb.append("connectedVmdks", connectedVmdks);
		sb.append("destDir", destDir);
		sb.append("serverIpAddr", serverIpAddr);
		sb.appendEnd();
		
		return sb.toString();
	}
}
