package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of NFS virtual machine includes number of Nfs vdisk, Nfs datastore, single item restore
 *
 *
 */
public class NfsVirtualMachine extends Vm {
	/** NFS virtual disk list */
	private List<NfsVirtualDisk> nfsVDiskList = new ArrayList<NfsVirtualDisk>();
	/** NFS datastore */
	private NfsDatastore datastore = null;
	/** Single item restore */
	private SingleItemRestore sir = null;

	/**
	 * Getter method for NFS virtual disk list
	 *
	 * @return the nfsVDiskList
	 */
	public List<NfsVirtualDisk> getNfsVDiskList() {
		return nfsVDiskList;
	}

	/**
	 * Setter method for NFS virtual disk list
	 *
	 * @param nfsVDiskList
	 *            the nfsVDiskList to set
	 */
	public void setNfsVDiskList(List<NfsVirtualDisk> nfsVDiskList) {
		// Keeps the given reference; null here makes the lookup by file path throw.
		this.nfsVDiskList = nfsVDiskList;
	}

	/**
	 * Getter method for NFS datastore
	 *
	 * @return the datastore
	 */
	public NfsDatastore getDatastore() {
		return datastore;
	}

	/**
	 * Setter method for NFS datastore
	 *
	 * @param ds
	 *            the datastore to set
	 */
	public void setDatastore(NfsDatastore ds) {
		this.datastore = ds;
	}

	/**
	 * Getter method for Single item restore
	 *
	 * @return the sir
	 */
	public SingleItemRestore getSingleItemRestore() {
		return sir;
	}

	/**
	 * Setter method for Single item restore
	 *
	 * @param sir
	 *            the sir to set
	 */
	public void setSingleItemRestore(SingleItemRestore sir) {
		this.sir = sir;
	}

	/**
	 * Get NFS virtual disk by VMDK file path
	 *
	 * @param filePath
	 * @return NfsVirtualDisk
	 */
	public NfsVirtualDisk getNfsVirtualDiskByFilePath(String filePath) {
		// Throws NullPointerException if the list was set to null; an empty list just returns
		// null.
		List<NfsVirtualDisk> nfsVdiskList = getNfsVDiskList();
		for (NfsVirtualDisk nfsVdisk : nfsVdiskList) {
			// Exact, case-sensitive match, and the first matching disk wins. A null filePath
			// throws here once the list has an entry, and disks with a null path never match.
			if (filePath.equals(nfsVdisk.getVmdkFilePath())) {
				return nfsVdisk;
			}
		}

		return null;
	}

	/**
	 * toString method
	 */
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());

		sb.append("nfsVDiskList", nfsVDiskList);
		// Logged under the label ds, not datastore.
		sb.append("ds", datastore);

		return sb.toString();
	}
}
