/*
 * Collects what a mount operation needs: the snapshot to mount, the chosen NFS datastore, storage
 * details, the chosen host as a ManagedObjectReference, the host addresses to allow, plus an IP
 * address, account, resource type and resource value. All fields start null and are filled only
 * through the setters; the class does no checking between them.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.vmware.vim25.ManagedObjectReference;

/**
 *  ボリュームマウント時に必要なデータを保持する。
 *
 */
public class ExecMountParameter {

	/**
	 * マウントするスナップショット情報
	 */
	private SnapshotVolume snapshot = null;

	/**
	 * 選択したデータストア情報
	 */
	private NfsDatastore selectedDatastore = null;

	/**
	 * ストレージ情報
	 */
	private StorageInformation storage = null;

	/**
	 * 選択したESXホストのManagedObjectReference
	 */
	private ManagedObjectReference selectedHost = null;

	/**
	 * マウントするホストのIPアドレス
	 */
	private String allowedHosts = null;

	/**
	 * IPアドレス
	 */
	private String ipAddress = null;

	/**
	 * ユーザーのアカウント名
	 */
	private String accountName = null;

	/**
	 * リソース種別(MICC/AdvancedCopy)
	 */
	private String resourceType = null;

	/**
	 * マウント結果
	 */
	private String resourceValue = null;

	/**
	 * Declared ahead of the accessors but behaves like the other parameter classes, printing each
	 * of the nine fields in declaration order.
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("snapshot", snapshot);
		sb.append("selectedDatastore", selectedDatastore);
		sb.append("storage", storage);
		// Prints only the reference's value string instead of the whole ManagedObjectReference;
		// the null check keeps toString from throwing when no host has been selected yet.
		sb.append("selectedHost", selectedHost == null ? null : selectedHost.getValue());
		sb.append("allowedHosts", allowedHosts);
		sb.append("ipAddress", ipAddress);
		sb.append("accountName", accountName);
		sb.append("resourceType", resourceType);
		sb.append("resourceValue", resourceValue);
		sb.appendEnd();

		return sb.toString();
	}

	/**
	 * Getters and Setters
	 */
    public SnapshotVolume getSnapshot() {
        return snapshot;
    }
    public void setSnapshot(SnapshotVolume snapshot) {
        this.snapshot = snapshot;
    }
    public NfsDatastore getSelectedDatastore() {
        return selectedDatastore;
    }
    public void setSelectedDatastore(NfsDatastore selectedDatastore) {
        this.selectedDatastore = selectedDatastore;
    }
    public StorageInformation getStorage() {
        return storage;
    }
    public void setStorage(StorageInformation storage) {
        this.storage = storage;
    }
    public ManagedObjectReference getSelectedHost() {
        return selectedHost;
    }
    public void setSelectedHost(ManagedObjectReference selectedHost) {
        this.selectedHost = selectedHost;
    }
    public String getAllowedHosts() {
        return allowedHosts;
    }
    /**
     * allowedHosts is a single String, so if several hosts are meant, the caller has to encode
     * them in one value; the setter stores it unchanged.
     */
    public void setAllowedHosts(String allowedHosts) {
        this.allowedHosts = allowedHosts;
    }
    public String getIpAddress() {
		return ipAddress;
	}
    public String getAccountName() {
		return accountName;
	}
    public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
    public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

    public String getResourceType() {
		return resourceType;
	}

    public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

    public String getResourceValue() {
		return resourceValue;
	}

    /**
     * Stored exactly as given; nothing here ties resourceValue to resourceType.
     */
    public void setResourceValue(String resourceValue) {
		this.resourceValue = resourceValue;
	}
}
