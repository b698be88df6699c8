package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * Represent a NFS virtual disk data.
 *
 *
 */
public class NfsVirtualDisk extends Vmdk {
	/** Vm key */
	private String vmKey = null;
	/** Capacity of the vdisk for display */
	private String capacity = null;
	/** Capacity of the vdisk for sorting */
	private long capacitySort = 0;
	/** Type of the virtual disk */
	private String type = null;
	/** Datastore of this NFS virtual disk */
	private NfsDatastore ds = null;
	/** Is single item restore target vdisk */
	private boolean isSingleItemRestore = false;

	/**
	 * getVmKey method
	 *
	 * @return String
	 */
	public String getVmKey() {
		return vmKey;
	}

	/**
	 * setVmKey method
	 *
	 * @param vmKey
	 *            String
	 *
	 * @return void
	 */
	public void setVmKey(String vmKey) {
		// Stored as given with no check, and null is accepted.
		this.vmKey = vmKey;
	}

	/**
	 * setCapacity method
	 *
	 * @param capacity
	 *            String
	 *
	 * @return void
	 */
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	/**
	 * getCapacity method
	 *
	 * @return String
	 */
	public String getCapacity() {
		return capacity;
	}

	/**
	 * getCapacitySort method
	 *
	 * @return long
	 */
	public long getCapacitySort() {
		// Long defaulting to 0, so an unset capacity sorts together with a real zero.
		return capacitySort;
	}

	/**
	 * setCapacitySort method
	 *
	 * @param capacitySort
	 *            long
	 *
	 * @return void
	 */
	public void setCapacitySort(long capacitySort) {
		// Set separately from the display capacity; nothing keeps the two consistent.
		this.capacitySort = capacitySort;
	}

	/*
	 * Type of the virtual disk
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Get type of the virtual disk
	 *
	 * @return String
	 */
	public String getType() {
		return type;
	}

	/*
	 * Datastore of this NFS virtual disk
	 */
	public NfsDatastore getDatastore() {
		return ds;
	}

	/**
	 * @param ds
	 *            Set datastore of this NFS virtual disk
	 */
	public void setDatastore(NfsDatastore ds) {
		// Keeps the reference, so later changes to that datastore object show through this disk.
		this.ds = ds;
	}

	/**
	 * Getter method for Is single item restore target vdisk
	 *
	 * @return the isSingleItemRestore
	 */
	public boolean isSingleItemRestore() {
		// False unless set; being primitive, it is never null.
		return isSingleItemRestore;
	}

	/**
	 * Setter method for Is single item restore target vdisk
	 *
	 * @param isSingleItemRestore
	 *            the isSingleItemRestore to set
	 */
	public void setSingleItemRestore(boolean isSingleItemRestore) {
		this.isSingleItemRestore = isSingleItemRestore;
	}

	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		// Uses the runtime class name, so subclasses print their own name.
		sb.appendStart(getClass().getSimpleName());

		sb.append("vmKey", vmKey);
		sb.append("capacity", capacity);
		sb.append("capacitySort", capacitySort);
		sb.append("type", type);
		sb.append("ds", ds);
		sb.append("isSingleItemRestore", isSingleItemRestore);
		return sb.toString();
	}
}
