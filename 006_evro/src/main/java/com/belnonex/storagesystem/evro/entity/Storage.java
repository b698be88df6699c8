/*
 * Represents one storage system in the plug-in inventory: it can be made empty through the SDK
 * constructor and filled by setters, or copied from a StorageInformation record together with an
 * unusable flag. The finder annotation reads the id through getObjectId, shows eight connection
 * and identity properties, and links the storage to its child groupings, such as RAID groups,
 * pools, LUN groups, hosts, ports and connectivity, through named relations. The object holds only
 * its own values; it has no fields for those child groupings.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(name = "Storage", datasource = "main-datasource", 
	image = "images/Storage_16x16.png", idAccessor = "getObjectId()", relations = {
		@VsoRelation(name = "getRaidGroups", type = "RaidGroups"),
		@VsoRelation(name = "getThinProvisioningPools", type = "ThinProvisioningPools"),
		@VsoRelation(name = "getFlexibleTierPools", type = "FlexibleTierPools"),
		@VsoRelation(name = "getLunGroups", type = "LunGroups"),
		@VsoRelation(name = "getHostGroups", type = "HostGroups"),
		@VsoRelation(name = "getHosts", type = "Hosts"),
		@VsoRelation(name = "getPortGroups", type = "PortGroups"),
		@VsoRelation(name = "getPorts", type = "Ports"),
		@VsoRelation(name = "getConnectivity", type = "Connectivity")
}, properties = {
		@VsoProperty(name = "ip", displayName = "IP Address"),
		@VsoProperty(name = "sshPort", displayName = "SSH Port"),
		@VsoProperty(name = "name", displayName = "Name"),
		@VsoProperty(name = "storageModelName", displayName = "Storage Model Name"),
		@VsoProperty(name = "status", displayName = "Status"),
        @VsoProperty(name = "firmwareVersion", displayName = "Firmware Version"),
        @VsoProperty(name = "serialNumber", displayName = "Serial No."),
        @VsoProperty(name = "modeType", displayName = "Model Type")
})
@VsoObject(create = true, strict = true, description = "Storage Object")
public class Storage {
	
	private String objectId;
	private String ip;
	// Defaults to 22, the standard SSH port, for instances made by the no-argument constructor;
	// the copying constructor always replaces it with the port from StorageInformation.
	private Integer sshPort = 22;
	private String name;
	// This field and deviceIDNo, factorCode, cacheMode, remoteSupport, operationMode and
	// connectingCM are set by neither constructor and are not listed as finder properties; they
	// stay null until their setters are called.
	private String modelUpgradeStatus;
	private String storageModelName;
	private String serialNumber;
	private String deviceIDNo;
	private String status;
	private Integer factorCode;
	private Integer cacheMode;
	private Integer remoteSupport;
	private Integer operationMode;
	private String connectingCM;
	private String firmwareVersion;
	private String modeType;
	
	// Used by the SDK to create an empty Storage; every field except sshPort starts null.
	@VsoConstructor
	public Storage() {
		
	}
	
	// Copies the identity and connection values from storageInfo; storageInfo must not be null,
	// since its getters are called without a check.
	public Storage(StorageInformation storageInfo, boolean isUnUsable) {
		
		this.objectId = storageInfo.getObjectId();
		this.ip = storageInfo.getIpAddress();
		this.sshPort = storageInfo.getPort();
		this.name = storageInfo.getName();
		this.serialNumber = storageInfo.getSerialNumber();
		this.storageModelName = storageInfo.getModelName();
		this.firmwareVersion = storageInfo.getFirmwareVersion();
		// When isUnUsable is true, the stored status is the fixed text [Unusable] and the status
		// from storageInfo is dropped; for example new Storage(info, true).getStatus() returns
		// [Unusable] whatever info.getStatus() returns.
		this.status = isUnUsable ? "[Unusable]" : storageInfo.getStatus();
		this.modeType = storageInfo.getModeType();
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	@VsoProperty(description = "ipAddress")
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	@VsoProperty(description = "SSH Port")
	public Integer getSshPort() {
		return sshPort;
	}

	public void setSshPort(Integer sshPort) {
		this.sshPort = sshPort;
	}

	@VsoProperty(description = "Storage System Name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getModelUpgradeStatus() {
		return modelUpgradeStatus;
	}

	public void setModelUpgradeStatus(String modelUpgradeStatus) {
		this.modelUpgradeStatus = modelUpgradeStatus;
	}
	
	@VsoProperty(description = "Storage Model Name")
	public String getStorageModelName() {
		return storageModelName;
	}

	public void setStorageModelName(String storageModelName) {
		this.storageModelName = storageModelName;
	}
	
	@VsoProperty(description = "Serial Number")
	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getDeviceIDNo() {
		return deviceIDNo;
	}

	public void setDeviceIDNo(String deviceIDNo) {
		this.deviceIDNo = deviceIDNo;
	}

	@VsoProperty(description = "Storage Status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setFactorCode(Integer factorCode) {
		this.factorCode = factorCode;
	}

	public Integer getFactorCode() {
		return factorCode;
	}
	
	public Integer getCacheMode() {
		return cacheMode;
	}

	public void setCacheMode(Integer cacheMode) {
		this.cacheMode = cacheMode;
	}
	
	public Integer getRemoteSupport() {
		return remoteSupport;
	}

	public void setRemoteSupport(Integer remoteSupport) {
		this.remoteSupport = remoteSupport;
	}
	
	public Integer getOperationMode() {
		return operationMode;
	}

	public void setOperationMode(Integer operationMode) {
		this.operationMode = operationMode;
	}
	
	public String getConnectingCM() {
		return connectingCM;
	}

	public void setConnectingCM(String connectingCM) {
		this.connectingCM = connectingCM;
	}
	
	@VsoProperty(description = "Firmware Version")
    public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	
	// The property is named modeType both here and in the finder list, with Model Type only as its
	// display name, so renaming the accessor would also need the annotation changed.
	@VsoProperty(description = "Model Type")
    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }
	
}
