/*
 * Pairs a list of StorageSystemView entries with a message string so both can be returned
 * together. With the no-argument constructor both stay null until set. The two-argument
 * constructor takes the message first and the list second, and stores the list reference as given.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.List;

public class StorageSystemViewCollection {
	private List<StorageSystemView> storageList;
	private String message = null;

	public StorageSystemViewCollection() {
	}

	public StorageSystemViewCollection(String message, List<StorageSystemView> storageList) {
		this.message = message;
		this.storageList = storageList;
	}

	public List<StorageSystemView> getStorageList() {
		return storageList;
	}

	public void setStorageList(List<StorageSystemView> storageList) {
		this.storageList = storageList;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Logs the list under the key storageSystemViewList, which differs from the field name
	 * storageList.
	 */
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());

		sb.append("storageSystemViewList", storageList);
		sb.append("message", message);

		sb.appendEnd();

		return sb.toString();
	}
}
