package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import javax.xml.bind.annotation.XmlType;

/**
 * Backup VMDK record. propOrder fixes the XML element order, and each name must match a getter and
 * setter pair in this class. Renaming one without the other makes the JAXB context fail to build.
 */
@XmlType(propOrder = {
	"vmUuid",
	"parentVmdk",
	"originalVmdk",
	"connectedDevice",
	"dirPath",
	"parentStorageSerial",
	"parentSdvNo",
})
public class BackupVmdk extends Vmdk {
	/**UUID: for example 422a27b1-c2f9-56c2-2275-e730d63f7a61*/
	private String vmUuid = null;
	/**vmdk file name of parent volume*/
	private String parentVmdk = "-";
	/**vmdk file name of origial target volume*/
	private String originalVmdk = null;
	/**deviceUuids: for example 6006016048651E00BA341A440095E611*/
	private String connectedDevice = null;
	/*VM Directory Path*/
	private String dirPath = null;
	/**The serial no of the parent storage for this Backup VMDK */
	private String parentStorageSerial = null;
	/**The sdv no of the parent storage for this VMDK */
	private int parentSdvNo = -1;
	/**
	 * Constructor
	 */
	public BackupVmdk() {
	}

	/**
	 * Get VM UUI.
	 * @return The VM UUID.
	 */
	public String getVmUuid() {
		return vmUuid;
	}

	/**
	 * Set VM UUID.
	 * @params The VM UUID.
	 */
	public void setVmUuid(String vmUuid) {
		this.vmUuid = vmUuid;
	}

	/**
	 * Get parent volume.
	 * @return The name of the parent volume.
	 */
	public String getParentVmdk() {
		// Defaults to "-" rather than null, so a record with no parent set reports "-".
		return parentVmdk;
	}

	/**
	 * Set parent volume.
	 * @params The name of the parent volume.
	 */
	public void setParentVmdk(String parentVmdk) {
		this.parentVmdk = parentVmdk;
	}

	/**
	 * Get origial target volume.
	 * @return The name of the origial target volume.
	 */
	public String getOriginalVmdk() {
		return originalVmdk;
	}

	/**
	 * Set origial target volume.
	 * @params The name of the origial target volume.
	 */
	public void setOriginalVmdk(String originalVmdk) {
		this.originalVmdk = originalVmdk;
	}

	/**
	 * Get deviceUuids.
	 * @return The deviceUuids.
	 */
	public String getConnectedDevice() {
		return connectedDevice;
	}

	/**
	 * Set deviceUuids.
	 * @params The deviceUuids.
	 */
	public void setConnectedDevice(String connectedDevice) {
		this.connectedDevice = connectedDevice;
	}

	/**
	 * Get VM Directory Path
	 * @return The values for VM Directory Path.
	 */
	public String getDirPath() {
		return dirPath;
	}

	/**
	 * Set VM Directory Path
	 * @params The values for VM Directory Path.
	 */
	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}

	/**
	 * Get backup parent storage serial.
	 * @return The parent serial.
	 */
	public String getParentStorageSerial() {
		return parentStorageSerial;
	}

	/**
	 * Set backup parent storage serial.
	 * @parentStorageSerial:The parent serial.
	 */
	public void setParentStorageSerial(String parentStorageSerial) {
		this.parentStorageSerial = parentStorageSerial;
	}

	/**
	 * Get backup parent SdvNo.
	 * @return The parent SdvNo.
	 */
	public int getParentSdvNo() {
		// -1 until set.
		return parentSdvNo;
	}

	/**
	 * Set backup parent SdvNo.
	 * @parentSdvNo:The parent SdvNo.
	 */
	public void setParentSdvNo(int parentSdvNo) {
		this.parentSdvNo = parentSdvNo;
	}

	// Appends only the fields declared in this class, none inherited.
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("vmUuid", vmUuid);
		sb.append("parentVmdk", parentVmdk);
		sb.append("originalVmdk", originalVmdk);
		sb.append("connectedDevice", connectedDevice);
		sb.append("dirPath", dirPath);
		sb.append("parentStorageSerial", parentStorageSerial);
		sb.append("parentSdvNo", parentSdvNo);
		sb.appendEnd();
		return sb.toString();
	}
}
