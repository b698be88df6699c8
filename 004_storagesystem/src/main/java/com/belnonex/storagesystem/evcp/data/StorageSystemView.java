/*
 * Extends StorageInformation with one storage system's model, firmware, status, management URL,
 * cluster and NAS fields, and carries a StorageOverview and a list of TFO group entries for the
 * home view. The full constructor splits its arguments between the superclass setters and this
 * class's own fields. The no-argument constructor leaves the NAS list, overview and TFO list at
 * their non-null empty defaults. toString logs the connection and identity data from the
 * superclass together with this class's fields.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class StorageSystemView extends StorageInformation {
	private String model = null;
	private String firmware = null;
	private String status = null;
	private String managementUrl = null;
	private String storageCluster = null;
	/**
	 * The NAS list, overview and TFO list start as empty objects rather than null, so their
	 * getters return non-null values until a setter replaces them.
	 */
	private List<NasInterface> nasInterface = new ArrayList<NasInterface>();
	private StorageOverview storageOverview = new StorageOverview();
	private List<TFOGroupsInfoForHomeView> TFOGroupList = new ArrayList<TFOGroupsInfoForHomeView>();

	public StorageSystemView() {
	}

	/**
	 * Connection and identity values go through the superclass setters, while model, firmware and
	 * status are assigned directly. storageCluster is not set here and stays null.
	 */
	public StorageSystemView(String ipAddr, String sshPort, String account, String name,
			String model, String product, String serial, String firmware, String status,
			String managementUrl) {
		super.setIpAddress(ipAddr);
		super.setSshPort(sshPort);
		super.setAccount(account);
		super.setName(name);
		super.setProductId(product);
		super.setSerial(serial);
		this.model = model;
		this.firmware = firmware;
		this.status = status;
		setManagementUrl(managementUrl);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String obj) {
		this.status = obj;
	}

	public String getFirmware() {
		return firmware;
	}

	public void setFirmware(String obj) {
		this.firmware = obj;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String obj) {
		this.model = obj;
	}

	public String getManagementUrl() {
		return managementUrl;
	}

	public void setManagementUrl(String url) {
		this.managementUrl = url;
	}

	public List<NasInterface> getNasInterface() {
		return this.nasInterface;
	}

	public void setNasInterface(List<NasInterface> nas) {
		this.nasInterface = nas;
	}

	public void setStorageOverview(StorageOverview info) {
		this.storageOverview = info;
	}

	public StorageOverview getStorageOverview() {
		return this.storageOverview;
	}

	public String getStorageCluster() {
		return this.storageCluster;
	}

	public void setStorageCluster(String storageCluster) {
		this.storageCluster = storageCluster;
	}

	public List<TFOGroupsInfoForHomeView> getTFOGroupList() {
		return TFOGroupList;
	}

	public void setTFOGroupList(List<TFOGroupsInfoForHomeView> tFOGroupList) {
		TFOGroupList = tFOGroupList;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();

		sb.appendStart(this.getClass().getSimpleName());

		sb.append("ipAddress", super.getIpAddress());
		sb.append("sshPort", super.getSshPort());
		sb.append("account", super.getAccount());
		sb.append("name", super.getName());
		sb.append("product", super.getProductId());
		sb.append("serial", super.getSerial());
		sb.append("model", model);
		sb.append("firmware", firmware);
		sb.append("status", status);
		sb.append("managementUrl", managementUrl);
		sb.append("nasInterface", nasInterface);
		sb.append("isUnified", super.getIsUnified());

		sb.appendEnd();

		return sb.toString();
	}
}
