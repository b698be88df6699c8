/*
 * Bundles an NFS datastore, its storage and a message for a datastore expansion, as a mutable
 * holder with getters and setters.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

public class ExpandDatastoreInfo {
	/** メッセージ */
	private String message = null;
	/** NFSデータストア情報 */
	private NfsDatastore nfsDs = null;
	/** 対象ストレージ情報 */
	private StorageInformation storage = null;
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public NfsDatastore getNfsDs() {
		return nfsDs;
	}
	public void setNfsDs(NfsDatastore nfsDs) {
		this.nfsDs = nfsDs;
	}
	public StorageInformation getStorage() {
		return storage;
	}
	public void setStorage(StorageInformation storage) {
		this.storage = storage;
	}

	/**
	 * Writes nfsDs and storage before message, which differs from the field declaration order.
	 * Each object is rendered by its own toString through ToStringBuilder.
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("nfsDs", nfsDs);
		sb.append("storage", storage);
		sb.append("message", message);
		sb.appendEnd();
		return sb.toString();
	}
}
