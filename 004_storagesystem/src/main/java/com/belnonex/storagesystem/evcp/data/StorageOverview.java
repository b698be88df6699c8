/*
 * Holds the summary shown for one storage system: identity and status text, counts and capacities
 * for three kinds of pool (rg, tpp and sdp), integer usage ratios, volume counts, and the TFO
 * group list and cluster setting. Callers fill every value through the setters and read it back
 * through the getters. The class computes nothing from these values, so a ratio is never derived
 * from the capacity strings stored beside it, and the caller must keep the two consistent.
 * isStorageCluster interprets the stored cluster string, and toString renders the fields through
 * ToStringBuilder for logging.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.cli.ShowTfoGroupsData;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.List;

public class StorageOverview {
	private String storageName = null;
	private String modelName = null;
	private String serialNo = null;
	private String firmwareVer = null;
	private String storageStatus = null;
	private String managerURL = null;
	/**
	 * Plain boolean that is false until setIsUnified is called; its accessors are named
	 * getIsUnified and setIsUnified rather than following the usual is-prefix form.
	 */
	private boolean isUnified = false;
	/**
	 * Null until setTfoGroupList is called, and the getter returns the same reference, so callers
	 * must allow for null.
	 */
	private List<ShowTfoGroupsData> tfoGroupList = null;
	/**
	 * Raw text that isStorageCluster tests; it is null by default.
	 */
	private String storageClusterString = null;

	/**
	 * Counts and capacities are kept as text exactly as supplied, so this class does no parsing or
	 * unit conversion on them.
	 */
	private String rgCount = null;
	private String openVolCount = null;
	private String rgTotalUsedCapacity = null;
	private String rgTotalFreeCapacity = null;
	private String rgTotalCapacity = null;
	/**
	 * Integer ratio kept apart from the capacity strings above; it holds whatever the caller set,
	 * or 0 if nothing was set.
	 */
	private int usedRaidRatio = 0;

	private String tppCount = null;
	private String tpvCount = null;
	private String tppTotalUsedPhysicalCapacity = null;
	private String tppTotalFreePhysicalCapacity = null;
	private String tppTotalPhysicalCapacity = null;
	private int usedTppRatio = 0;
	/**
	 * Starts at -1, unlike the other int fields, which start at 0; only setTppBoxErrMsgCode
	 * changes it.
	 */
	private int tppBoxErrMsgCode = -1;

	private String sdpCount = null;

	private String sdpTotalUsedCapacity = null;
	private String sdpTotalFreeCapacity = null;
	private String sdpTotalCapacity = null;
	private int usedSdpRatio = 0;

	private String seriesName = null;

	/**
	 * The volume count and its maximum are text, while creatingVolRatio is an int set on its own;
	 * nothing here computes the ratio from the two counts.
	 */
	private String volCount = null;
	private String maxVolCount = null;
	private int creatingVolRatio = 0;

	/**
	 * Leaves every field at its declared default: null strings and list, false for isUnified, 0
	 * for the ratios and -1 for the box error code.
	 */
	public StorageOverview() {
	}

	public void setStorageName(String storageName) {
		this.storageName = storageName;
	}

	public String getStorageName() {
		return storageName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getModelName() {
		return modelName;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setFirmwareVer(String firmwareVer) {
		this.firmwareVer = firmwareVer;
	}

	public String getFirmwareVer() {
		return firmwareVer;
	}

	public void setStorageStatus(String storageStatus) {
		this.storageStatus = storageStatus;
	}

	public String getStorageStatus() {
		return storageStatus;
	}

	public void setManagerURL(String managerURL) {
		this.managerURL = managerURL;
	}

	public String getManagerURL() {
		return managerURL;
	}

	public boolean getIsUnified() {
		return isUnified;
	}

	public void setIsUnified(boolean isUnified) {
		this.isUnified = isUnified;
	}

	public void setRgCount(String rgCount) {
		this.rgCount = rgCount;
	}

	public String getRgCount() {
		return rgCount;
	}

	public void setOpenVolCount(String openVolCount) {
		this.openVolCount = openVolCount;
	}

	public String getOpenVolCount() {
		return openVolCount;
	}

	public void setRgTotalUsedCapacity(String rgTotalUsedCapacity) {
		this.rgTotalUsedCapacity = rgTotalUsedCapacity;
	}

	public String getRgTotalUsedCapacity() {
		return rgTotalUsedCapacity;
	}

	public void setRgTotalFreeCapacity(String rgTotalFreeCapacity) {
		this.rgTotalFreeCapacity = rgTotalFreeCapacity;
	}

	public String getRgTotalFreeCapacity() {
		return rgTotalFreeCapacity;
	}

	public void setRgTotalCapacity(String rgTotalCapacity) {
		this.rgTotalCapacity = rgTotalCapacity;
	}

	public String getRgTotalCapacity() {
		return rgTotalCapacity;
	}

	public void setTppCount(String tppCount) {
		this.tppCount = tppCount;
	}

	public String getTppCount() {
		return tppCount;
	}

	public void setTpvCount(String tpvCount) {
		this.tpvCount = tpvCount;
	}

	public String getTpvCount() {
		return tpvCount;
	}

	public void setTppTotalUsedPhysicalCapacity(String tppTotalUsedPhysicalCapacity) {
		this.tppTotalUsedPhysicalCapacity = tppTotalUsedPhysicalCapacity;
	}

	public String getTppTotalUsedPhysicalCapacity() {
		return tppTotalUsedPhysicalCapacity;
	}

	public void setTppTotalFreePhysicalCapacity(String tppTotalFreePhysicalCapacity) {
		this.tppTotalFreePhysicalCapacity = tppTotalFreePhysicalCapacity;
	}

	public String getTppTotalFreePhysicalCapacity() {
		return tppTotalFreePhysicalCapacity;
	}

	public void setTppTotalPhysicalCapacity(String tppTotalPhysicalCapacity) {
		this.tppTotalPhysicalCapacity = tppTotalPhysicalCapacity;
	}

	public String getTppTotalPhysicalCapacity() {
		return tppTotalPhysicalCapacity;
	}

	public void setSdpCount(String sdpCount) {
		this.sdpCount = sdpCount;
	}

	public String getSdpCount() {
		return sdpCount;
	}

	public void setSdpTotalUsedCapacity(String sdpTotalUsedCapacity) {
		this.sdpTotalUsedCapacity = sdpTotalUsedCapacity;
	}

	public String getSdpTotalUsedCapacity() {
		return sdpTotalUsedCapacity;
	}

	public void setSdpTotalFreeCapacity(String sdpTotalFreeCapacity) {
		this.sdpTotalFreeCapacity = sdpTotalFreeCapacity;
	}

	public String getSdpTotalFreeCapacity() {
		return sdpTotalFreeCapacity;
	}

	public void setSdpTotalCapacity(String sdpTotalCapacity) {
		this.sdpTotalCapacity = sdpTotalCapacity;
	}

	public String getSdpTotalCapacity() {
		return sdpTotalCapacity;
	}

	public void setUsedRaidRatio(int usedRaidRatio) {
		this.usedRaidRatio = usedRaidRatio;
	}

	public int getUsedRaidRatio() {
		return usedRaidRatio;
	}

	public void setUsedTppRatio(int usedTppRatio) {
		this.usedTppRatio = usedTppRatio;
	}

	public int getUsedTppRatio() {
		return usedTppRatio;
	}

	public void setUsedSdpRatio(int usedSdpRatio) {
		this.usedSdpRatio = usedSdpRatio;
	}

	public int getUsedSdpRatio() {
		return usedSdpRatio;
	}

	/**
	 * Appends the identity fields, then the rg, tpp and sdp figures, then the volume figures, in
	 * that order; seriesName, tppBoxErrMsgCode, tfoGroupList and storageClusterString are not part
	 * of the output.
	 */
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();

		sb.appendStart(this.getClass().getSimpleName());

		sb.append("storageName", storageName);
		sb.append("modelName", modelName);
		sb.append("serialNo", serialNo);
		sb.append("firmwareVer", firmwareVer);
		sb.append("storageStatus", storageStatus);
		sb.append("managerURL", managerURL);
		sb.append("isUnified", isUnified);
		sb.append("rgCount", rgCount);
		sb.append("openVolCount", openVolCount);
		sb.append("rgTotalUsedCapacity", rgTotalUsedCapacity);
		sb.append("rgTotalFreeCapacity", rgTotalFreeCapacity);
		sb.append("rgTotalCapacity", rgTotalCapacity);
		sb.append("usedRaidRatio", usedRaidRatio);
		sb.append("tppCount", tppCount);
		sb.append("tpvCount", tpvCount);
		sb.append("tppTotalUsedPhysicalCapacity", tppTotalUsedPhysicalCapacity);
		sb.append("tppTotalFreePhysicalCapacity", tppTotalFreePhysicalCapacity);
		sb.append("tppTotalPhysicalCapacity", tppTotalPhysicalCapacity);
		sb.append("usedTppRatio", usedTppRatio);
		sb.append("sdpCount", sdpCount);
		sb.append("sdpTotalUsedCapacity", sdpTotalUsedCapacity);
		sb.append("sdpTotalFreeCapacity", sdpTotalFreeCapacity);
		sb.append("sdpTotalCapacity", sdpTotalCapacity);
		sb.append("usedSdpRatio", usedSdpRatio);
		sb.append("volCount", volCount);
		sb.append("maxVolCount", maxVolCount);
		sb.append("creatingVolRatio", creatingVolRatio);

		return sb.toString();
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public String getSeriesName() {
		return seriesName;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in tppBoxErrMsgCode.
	 */
	public void setTppBoxErrMsgCode(int boxErrMsgCode) {
		this.tppBoxErrMsgCode = boxErrMsgCode;
	}

	public int getTppBoxErrMsgCode() {
		return tppBoxErrMsgCode;
	}

	public void setVolCount(String volCount) {
		this.volCount = volCount;
	}

	public String getVolCount() {
		return this.volCount;
	}

	public void setMaxVolCount(String maxVol) {
		this.maxVolCount = maxVol;
	}

	public String getMaxVolCount() {
		return this.maxVolCount;
	}

	/**
	 * Takes an int, so a caller must round a fractional ratio before storing it; for example, 37.8
	 * must become 37 or 38 first.
	 */
	public void setCreatingVolRatio(int ratio) {
		this.creatingVolRatio = ratio;
	}

	public int getCreatingVolRatio() {
		return this.creatingVolRatio;
	}

	public List<ShowTfoGroupsData> getTfoGroupList() {
		return tfoGroupList;
	}

	/**
	 * Stores the list reference as given, so later changes the caller makes to that list show up
	 * through getTfoGroupList.
	 */
	public void setTfoGroupList(List<ShowTfoGroupsData> list) {
		this.tfoGroupList = list;
	}

	/**
	 * Returns true only when the stored text is exactly "Enable". The comparison is
	 * case-sensitive, so "enable" or "Enabled" give false. The field is dereferenced directly, so
	 * setStorageClusterString must have been called with a non-null value before this method.
	 */
	public boolean isStorageCluster() {
		if (storageClusterString.equals("Enable")) {
			return true;

		} else {
			return false;
		}
	}

	public String getStorageClusterString() {
		return this.storageClusterString;
	}

	public void setStorageClusterString(String storageClusteString) {
		this.storageClusterString = storageClusteString;
	}
}
