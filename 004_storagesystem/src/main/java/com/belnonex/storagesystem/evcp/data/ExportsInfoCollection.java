/*
 * Collects what is gathered about NFS exports for one storage: the storage itself, the NFS
 * datastore, whether NFS backup is allowed, and a message. It is a mutable holder. toString writes
 * all four fields in declaration order through ToStringBuilder.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

public class ExportsInfoCollection {
	/** ストレージ情報 */
	private StorageInformation storage = null;

	/** メッセージ */
	private String message = null;

	/** Nfsバックアップ可否 */
	private String nfsAllowed = null;

	/** Nfsデータストア情報 */
	private NfsDatastore nfsDs = null;

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getNfsAllowed() {
		return nfsAllowed;
	}
	/**
	 * The allow-backup value is kept as a string rather than a boolean and stored as given, with
	 * no check of its content. Null means it was never set.
	 */
	public void setNfsAllowed(String nfsAllowed) {
		this.nfsAllowed = nfsAllowed;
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

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("storage", storage);
		sb.append("message", message);
		sb.append("nfsAllowed", nfsAllowed);
		sb.append("nfsDs", nfsDs);
		sb.appendEnd();
		return sb.toString();
	}
}
