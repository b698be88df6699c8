/*
 * Describes one volume that is a candidate for deletion, together with the StorageInformation it
 * belongs to and an optional shared folder. Capacity and resource number are held twice: as
 * display strings and as numeric sort keys. The storage serial and IP address are not stored here;
 * their getters read them from the attached StorageInformation and fall back to "-". Host system
 * references are gathered in a list that starts empty.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.vmware.vim25.ManagedObjectReference;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class DeletionLUN {

	/**
	 * -1 until setVolumeNo is called; toString prints it under the key volNo.
	 */
	private int volumeNo = -1;
	
	private String volumeName;
	
	private String volumeType;

	// ボリューム容量表示用文字列
	private String volumeCapacity;
	
	/**
	 * Kept as text; volumeResourceNoSort holds the numeric form and defaults to -1.
	 */
	private String volumeResourceNo;

	private String virtualMachineName;

	private String identifier;

	/**
	 * A single string. The separate references to the host systems are kept in hostSystemMorList.
	 */
	private String hostNames;

	private String storageSystemName;
	
	// 共有か否か
	private boolean isShare = false;
	
	// ストレージ情報
	private StorageInformation storageInformation;
	
	// フォルダ情報
	private SharedFolder sharedFolderInfo;
	
	// ソート用ボリューム容量
	private BigInteger volumeCapacitySort = null;
	
	// ソート用ボリューム管理番号
	private int volumeResourceNoSort = -1;
	
	/**
	 * The getter returns this same list instance, so adding through the getter or through
	 * addHostSystemMor changes this object. setHostSystemMorList swaps in the caller's list.
	 */
	private List<ManagedObjectReference> hostSystemMorList = new ArrayList<ManagedObjectReference>();
	

	public void setStorageName(String storageName) {

	}
    
	/**
	 * Derived on every call and never null: it returns "-" when no StorageInformation is attached
	 * or its serial is null. Otherwise it returns the serial.
	 */
	public String getStorageSerial() {
		// The null check on storageInformation comes first and short-circuits, so getSerial is
		// never called on a null reference.
		if (storageInformation == null || storageInformation.getSerial() == null) {
			return "-";
		}
		return storageInformation.getSerial();
	}

	public void setStorageSerial(String storageSerial) {
		
	}
    
	/**
	 * Same fallback as getStorageSerial. For example, with storageInformation unset, or set but
	 * with a null IP address, the result is "-".
	 */
	public String getStorageIpAddress() {
		if (storageInformation == null || storageInformation.getIpAddress() == null) {
			return "-";
		}
		return storageInformation.getIpAddress();
	}

	public void setStorageIpAddress(String storageIpAddress) {
		
	}

	public int getVolumeNo() {
		return volumeNo;
	}

	public void setVolumeNo(int volNo) {
		this.volumeNo = volNo;
	}

	public String getVolumeName() {
		return volumeName;
	}	

	public void setVolumeName(String volName) {
		this.volumeName = volName;
	}

	public String getVolumeType() {
		return volumeType;
	}
	public void setVolumeType(String volType) {
		this.volumeType = volType;
	}

	public String getVolumeCapacity() {
		return volumeCapacity;
	}

	public void setVolumeCapacity(String volumeCapacity) {
		this.volumeCapacity = volumeCapacity;
	}

	public String getVolumeResourceNo() {
		return volumeResourceNo;
	}

	public void setVolumeResourceNo(String volumeResourceNo) {
		this.volumeResourceNo = volumeResourceNo;
	}

	public String getVirtualMachineName() {
		return virtualMachineName;
	}

	public void setVirtualMachineName(String virtualMachineName) {
		this.virtualMachineName = virtualMachineName;
	}
    
    /**
     * storageInformation を返します。
     *
     * @return  storageInformation
     */
    public StorageInformation getStorageInformation() {
        return storageInformation;
    }

    /**
     * storageInformation を設定します。
     *
     * @param storageInformation  storageInformation
     */
    public void setStorageInformation(StorageInformation storageInformation) {
        this.storageInformation = storageInformation;
    }	

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getHostNames() {
		return hostNames;
	}
	
	public void setHostNames(String hostNames) {
		this.hostNames = hostNames;
	}
	
	public boolean getIsShare() {
		return isShare;
	}
	
	public void setIsShare(boolean isShare) {
		this.isShare = isShare;
	}

	/**
	 * Null until set, unlike volumeResourceNoSort, which defaults to -1. Code that compares on
	 * this key has to handle null.
	 */
	public BigInteger getVolumeCapacitySort() {
		return volumeCapacitySort;
	}

	public void setVolumeCapacitySort(BigInteger volumeCapacitySort) {
		this.volumeCapacitySort = volumeCapacitySort;
	}

	public int getVolumeResourceNoSort() {
		return volumeResourceNoSort;
	}

	public void setVolumeResourceNoSort(int volumeResourceNoSort) {
		this.volumeResourceNoSort = volumeResourceNoSort;
	}

	public String getStorageSystemName() {
		return storageSystemName;
	}

	public void setStorageSystemName(String storageSystemName) {
		this.storageSystemName = storageSystemName;
	}

    /**
     * hostSystemMorList を返します。
     *
     // @return hostSystemMorList
     */
	public List<ManagedObjectReference> getHostSystemMorList() {
		return hostSystemMorList;
	}

    /**
     * hostSystemMorList を設定します。
     *
     // @param hostSystemMorList hostSystemMorList
     */
	public void setHostSystemMorList(List<ManagedObjectReference> hostSystemMorList) {
		this.hostSystemMorList = hostSystemMorList;
	}

    /**
     * hostSystemMorList へ追加します。
     *
     // @param hostSystemMor hostSystemMor
     */
	public void addHostSystemMor(ManagedObjectReference hostSystemMor) {
		this.hostSystemMorList.add(hostSystemMor);
	}

    /**
     * sharedFolderInfo を返します。
     *
     // @return sharedFolderInfo
     */
	public SharedFolder getSharedFolderInfo() {
		return sharedFolderInfo;
	}

    /**
     * sharedFolderInfo を設定します。
     *
     // @param sharedFolderInfo sharedFolderInfo
     */
	public void setSharedFolderInfo(SharedFolder sharedFolderInfo) {
		this.sharedFolderInfo = sharedFolderInfo;
	}

	
	/**
	 * Neither hostSystemMorList nor the derived serial and IP getters are appended. Only the
	 * fields listed below appear in the text.
	 */
	@Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        
        // The keys volNo, volName and volType are shorter than the field names, so the output uses
        // these keys rather than the field names.
        sb.append("volNo", volumeNo);
        sb.append("volName", volumeName);
        sb.append("volType", volumeType);
        sb.append("volumeCapacity", volumeCapacity);
        sb.append("volumeResourceNo", volumeResourceNo);
        sb.append("virtualMachineName", virtualMachineName);
        sb.append("identifier", identifier);
        sb.append("hostNames", hostNames);
        sb.append("storageSystemName", storageSystemName);
        sb.append("isShare", isShare);
        sb.append("storageInformation", storageInformation);
        sb.append("sharedFolderInfo", sharedFolderInfo);
        sb.append("volumeCapacitySort", volumeCapacitySort);
        sb.append("volumeResourceNoSort", volumeResourceNoSort);
        
        sb.appendEnd();

        return sb.toString();
    }	

}
