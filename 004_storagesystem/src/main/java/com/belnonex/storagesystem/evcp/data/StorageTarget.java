/*
 * Describes one storage target as seen from a host: storage identity, port details, the LUNs and
 * SCSI LUN numbers behind it, IP addresses, an error code and TFO pairing attributes. Values come
 * in through setters. isExistStorage, isSameStorage and isExistVolUid answer lookups from the
 * stored product, serial and scsiLunNoList. The three list fields start empty rather than null, so
 * add and lookup calls work on a new instance.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.util.ArrayList;
import java.util.List;

public class StorageTarget {
	private String series = null;
	private String storageSystemName = null;
	private String modelName = null;
	private String serialNo = null;
	private String port = null;
	private List<StorageLUN> storageLunList = new ArrayList<StorageLUN>();
	private List<String> scsiLunNoList = new ArrayList<String>();
	private String product = null;
	private String portType = null;
	private Wwn wwn = null;
	private String ipAddress = null;
	private List<String> ipAddressList = new ArrayList<String>();

	private String storageTargetKey = null;

	/**
	 * Starts at 0 and is exposed through getErrorCode and setErrorCode, whose names differ from
	 * the field name.
	 */
	private int errCode = 0;

	private String TFOGroupName = null;
	private String TFOStatus = null;
	private String TFOMode = null;
	private String TFOGRole = null;
	private String TFOPairPort = null;
	private String boxId = null;
	private String pairBoxId = null;
	private String route = null;

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	/**
	 * Matches against the entries of scsiLunNoList, not storageLunList. A null argument returns
	 * false at once, and a null entry in the list never matches, because equals on a non-null
	 * string returns false for null.
	 */
	public boolean isExistVolUid(String volUid) {
		if (volUid == null) {
			return false;
		}

		for (String targVolUid : this.scsiLunNoList) {
			if (volUid.equals(targVolUid)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True only when both product and serialNo are non-null; empty strings still count as present.
	 */
	public boolean isExistStorage() {
		if (this.product == null || this.serialNo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Both arguments must be non-null and equal to the stored product and serial. If this target's
	 * own product or serial is null, equals returns false, so a target with no identity never
	 * matches.
	 */
	public boolean isSameStorage(String product, String serialNo) {
		if (product == null || serialNo == null) {
			return false;
		}
		if (product.equals(this.product) && serialNo.equals(this.serialNo)) {
			return true;
		} else {
			return false;
		}
	}

	public void setSeries(String obj) {
		this.series = obj;
	}

	public String getSeries() {
		return series;
	}

	public void setStorageSystemName(String obj) {
		this.storageSystemName = obj;
	}

	public String getStorageSystemName() {
		return storageSystemName;
	}

	public void setModelName(String obj) {
		this.modelName = obj;
	}

	public String getModelName() {
		return modelName;
	}

	public void setSerialNo(String obj) {
		this.serialNo = obj;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setPort(String obj) {
		this.port = obj;
	}

	public String getPort() {
		return port;
	}

	public void setStorageLunList(List<StorageLUN> list) {
		this.storageLunList = list;
	}

	/**
	 * Appends to the current list, which is whatever setStorageLunList last stored, or the initial
	 * empty list.
	 */
	public void addStorageLunList(StorageLUN obj) {
		storageLunList.add(obj);
	}

	public List<StorageLUN> getStorageLunList() {
		return storageLunList;
	}

	/**
	 * Renders only series, storage system name, model, serial, port and the LUN list.
	 */
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();

		sb.appendStart(this.getClass().getSimpleName());

		sb.append("series", series);
		sb.append("storageSystemName", storageSystemName);
		sb.append("modelName", modelName);
		sb.append("serialNo", serialNo);
		sb.append("port", port);
		sb.append("storageLunList", storageLunList);

		return sb.toString();
	}

	/**
	 * @param storageTargetKey
	 *            設定する storageTargetKey
	 */
	public void setStorageTargetKey(String storageTargetKey) {
		this.storageTargetKey = storageTargetKey;
	}

	/**
	 * @return storageTargetKey
	 */
	public String getStorageTargetKey() {
		return storageTargetKey;
	}

	public void setScsiLunNoList(List<String> list) {
		this.scsiLunNoList = list;
	}

	public List<String> getScsiLunNoList() {
		return scsiLunNoList;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getProduct() {
		return this.product;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}

	public String getPortType() {
		return this.portType;
	}

	public void setWwn(Wwn wwn) {
		this.wwn = wwn;
	}

	public Wwn getWwn() {
		return this.wwn;
	}

	public void setIpAddress(List<String> ipAddressList) {
		for (String ipAddr : ipAddressList) {
			String[] parseIpAddress = ipAddr.split(":");
			if (parseIpAddress.length == 2) {
				this.ipAddressList.add(parseIpAddress[0]);
			} else {
				this.ipAddressList.add(ipAddr);
			}
		}

	}

	public List<String> getIpAddressList() {
		return this.ipAddressList;
	}

	/**
	 * Sets only the single ipAddress field; only the List overload fills ipAddressList.
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpAddress() {
		return this.ipAddress;
	}

	public void setErrorCode(int errCode) {
		this.errCode = errCode;
	}

	public int getErrorCode() {
		return this.errCode;
	}

	public String getTFOGroupName() {
		return TFOGroupName;
	}

	public void setTFOGroupName(String tFOGroupName) {
		TFOGroupName = tFOGroupName;
	}

	public String getTFOStatus() {
		return TFOStatus;
	}

	public void setTFOStatus(String tFOStatus) {
		TFOStatus = tFOStatus;
	}

	public String getTFOMode() {
		return TFOMode;
	}

	public void setTFOMode(String tFOMode) {
		TFOMode = tFOMode;
	}

	public String getTFOGRole() {
		return TFOGRole;
	}

	public void setTFOGRole(String tFOGRole) {
		TFOGRole = tFOGRole;
	}

	public String getTFOPairPort() {
		return TFOPairPort;
	}

	public void setTFOPairPort(String tFOPairPort) {
		TFOPairPort = tFOPairPort;
	}

	public String getBoxId() {
		return boxId;
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}

	public String getPairBoxId() {
		return pairBoxId;
	}

	public void setPairBoxId(String pairBoxId) {
		this.pairBoxId = pairBoxId;
	}

}
