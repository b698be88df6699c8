package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * This class has attributes of the backup VM.
 *
 */
@XmlType(propOrder = { 
	"dirPath",
	"parentStorageSerial",
	"parentSdvNo",
	"template",
	"multiVolume",
	"resourcePoolType",
	"resourcePoolValue",
	"parentVAppValue",
}
)
public class BackupVm extends Vm {
	// VM directory path; null until set.
	private String dirPath = null;
	/**The serial no of the parent storage for this backup VM */
	private String parentStorageSerial = null;
	/**The sdv no of the parent OS partition for this backup VM */
	private int parentSdvNo = -1;
	/**VM template, if VM template, it is true*/
	private boolean template = false;
	/**Multi volume, if VM that has multi volume, it is true*/
	private boolean multiVolume = false;
	/**Resource Pool, if VMware is 5.1, this HOST is Cluster*/
	private String resourcePoolType = null;
	/**Resource Pool, if VMware is 5.1, this HOST is Cluster*/
	private String resourcePoolValue = null;
	/**parent virtual APP value*/
	private String parentVAppValue = null;
	/**The list of backup VMDKs */
	private List<BackupVmdk> backupVmdkList = new ArrayList<BackupVmdk>();

	/**
	 * Constructor
	 */
	public BackupVm() {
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
	 * Get parent volume serial number.
	 * @return The serial for the parent volume.
	 */
	public String getParentStorageSerial() {
		return parentStorageSerial;
	}

	/**
	 * Set parent volume serial number.
	 * @params The serial for the parent volume.
	 */
	public void setParentStorageSerial(String parentStorageSerial) {
		this.parentStorageSerial = parentStorageSerial;
	}

	/**
	 * Get parent sdv number.
	 * @return The sdv No for the parent volume.
	 */
	public int getParentSdvNo() {
		return parentSdvNo;
	}

	/**
	 * Set parent sdv number.
	 * @params The sdv No for the parent volume.
	 */
	public void setParentSdvNo(int parentSdvNo) {
		this.parentSdvNo = parentSdvNo;
	}

	/**
	 * Get VM template, if VM template, it is true.
	 * @return The the VM template.
	 */
	public boolean getTemplate() {
		// JAXB takes the property name "template" from this getter and setter pair, which must
		// match propOrder.
		return template;
	}

	/**
	 * Set VM template, if VM template, it is true.
	 * @params The the VM template.
	 */
	public void setTemplate(boolean template) {
		this.template = template;
	}

	/**
	 * Get multi volume, if VM has multi voume, it is true.
	 * @return The the multi volume.
	 */
	public boolean getMultiVolume() {
		return multiVolume;
	}

	/**
	 * Set multi volume, if VM has multi voume, it is true.
	 * @params The the multi volume.
	 */
	public void setMultiVolume(boolean multiVolume) {
		this.multiVolume = multiVolume;
	}


	/**
	 * Get the value of Resource Pool. If VM of VMware5.1, the value is Cluster.
	 * @return The the Resource Pool value.
	 */
	public String getResourcePoolValue() {
		return resourcePoolValue;
	}

	/**
	 * Set the value of Resource Pool. If VM of VMware5.1, the value is Cluster.
	 * @params The the Resource Pool value.
	 */
	public void setResourcePoolValue(String resourcePoolValue) {
		this.resourcePoolValue = resourcePoolValue;
	}

	/**
	 * Get the list of backup vm.
	 * @return The list of backup vm files.
	 */
	@XmlTransient
	public List<BackupVmdk> getBackupVmdkList() {
		// @XmlTransient keeps this list out of the XML, so it must stay out of propOrder. Returns
		// the live list.
		return backupVmdkList;
	}

	/**
	 * Set the list of backup vm.
	 * @params The list of backup vm files.
	 */
	public void setBackupVmdkList(List<BackupVmdk> backupVmdkList) {
		// Stores the caller's list, not a copy; null replaces the empty default.
		this.backupVmdkList = backupVmdkList;
	}

	/**
	 * Get parent vapp value. If VM of VMware5.1 and has parent vapp, there is value.
	 * @return If VM of VMware5.1 and has parent vapp, there is parent vapp value.
	 */
	public String getParentVAppValue() {
		return parentVAppValue;
	}

	/**
	 * Set parent vapp value. If VM of VMware5.1 and has parent vapp, there is value.
	 * @params If VM of VMware5.1 and has parent vapp, there is parent vapp value.
	 */
	public void setParentVAppValue(String parentVAppValue) {
		this.parentVAppValue = parentVAppValue;
	}

	/**
	 * Get resource pool type. If VMware5.1, the value is Cluster.
	 * @return resource pool type.
	 */
	public String getResourcePoolType() {
		return resourcePoolType;
	}

	/**
	 * Set resource pool type. If VMware5.1, the value is Cluster.
	 * @params resource pool type.
	 */
	public void setResourcePoolType(String resourcePoolType) {
		this.resourcePoolType = resourcePoolType;
	}

	// Appends only the fields declared in this class, none inherited. It includes backupVmdkList,
	// although that list is not written to XML.
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("dirPath", dirPath);
		sb.append("parentStorageSerial", parentStorageSerial);
		sb.append("parentSdvNo", parentSdvNo);
		sb.append("template", template);
		sb.append("multiVolume", multiVolume);
		sb.append("resourcePoolType", resourcePoolType);
		sb.append("resourcePoolValue", resourcePoolValue);
		sb.append("parentVAppValue", parentVAppValue);
		sb.append("backupVmdkList", backupVmdkList);
		sb.appendEnd();
		return sb.toString();
	}
}
