/*
 * Groups the parameters for an unmount call: the NAS volume, the selected NFS datastore, its
 * snapshot volumes, the storage information, a message and a vSphere ManagedObjectReference for a
 * host system. Each setter stores the reference it is given as is, so the caller and this object
 * share the same list and objects.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.vmware.vim25.ManagedObjectReference;

import java.util.List;

/**
 * unmountメソッドに必要なパラメータを設定します。
 * 
 */
public class UnmountInfo {

	private NasVolume nasVol;

	private NfsDatastore selectedDatastore;

	/**
	 * The list object passed to setSnapshotList is kept as is, so later changes the caller makes
	 * to it show through here.
	 */
	private List<SnapshotVolume> snapshotList;

	private StorageInformation storage;

	private String message = null;

	/**
	 * Its accessors are named gethostSystemMor and sethostSystemMor, with a lowercase h.
	 */
	private ManagedObjectReference hostSystemMor = null;

	public NasVolume getNasVol() {
		return nasVol;
	}

	public void setNasVol(NasVolume nasVol) {
		this.nasVol = nasVol;
	}

	public NfsDatastore getSelectedDatastore() {
		return selectedDatastore;
	}

	public void setSelectedDatastore(NfsDatastore selectedDatastore) {
		this.selectedDatastore = selectedDatastore;
	}

	public List<SnapshotVolume> getSnapshotList() {
		return snapshotList;
	}

	public void setSnapshotList(List<SnapshotVolume> snapshotList) {
		this.snapshotList = snapshotList;
	}

	public StorageInformation getStorage() {
		return storage;
	}

	public void setStorage(StorageInformation storage) {
		this.storage = storage;
	}

	/**
	 * @return message
	 */
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ManagedObjectReference gethostSystemMor() {
		return hostSystemMor;
	}

	public void sethostSystemMor(ManagedObjectReference hostSystemMor) {
		this.hostSystemMor = hostSystemMor;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// The string lists every field except hostSystemMor.
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("selectedDatastore", selectedDatastore);
		sb.append("snapshotList", snapshotList);
		sb.append("nasVolume", nasVol);
		sb.append("storage", storage);
		sb.append("message", message);
		sb.appendEnd();
		return sb.toString();
	}
}
