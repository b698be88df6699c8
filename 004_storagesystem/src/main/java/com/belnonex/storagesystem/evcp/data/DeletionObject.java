package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.List;

/**
 * One datastore in a deletion list, together with the LUNs behind it. It starts deletable, with an
 * empty, non-null LUN list.
 */
public class DeletionObject {
	
	/**
	 * True by default, so a caller must call setIsDeletable(false) to mark the datastore as not
	 * deletable.
	 */
	private boolean isDeletable = true;
	
	private String datastoreName;
	
	private String datastoreType;
	
	private List<DeletionLUN> delLunList = new ArrayList<DeletionLUN>();

	private ManagedObjectReference datastoreMor;

	private String storageSystemName;

	private String hostNames;

	private String virtualMachineName;

	/**
     * hostNames を返します。
     *
     // @return hostNames
     */
	public String getHostNames() {
		return hostNames;
	}
	
    /**
     * hostNames を設定します。
     *
     // @param hostNames hostNames
     */
	public void setHostNames(String hostNames) {
		this.hostNames = hostNames;
	}

	/**
     * virtualMachineName を返します。
     *
     // @return virtualMachineName
     */
	public String getVirtualMachineName() {
		return virtualMachineName;
	}
	
    /**
     * virtualMachineName を設定します。
     *
     // @param virtualMachineName virtualMachineName
     */
	public void setVirtualMachineName(String virtualMachineName) {
		this.virtualMachineName = virtualMachineName;
	}

	/**
     * storageSystemName を返します。
     *
     // @return storageSystemName
     */
	public String getStorageSystemName() {
		return storageSystemName;
	}
	
    /**
     * storageSystemName を設定します。
     *
     // @param storageSystemName storageSystemName
     */
	public void setStorageSystemName(String storageSystemName) {
		this.storageSystemName = storageSystemName;
	}
	
    /**
     * deletable を返します。
     *
     // @return delete-able
     */
	public boolean getIsDeletable() {
		return isDeletable;
	}
	
    /**
     * deletable を設定します。
     *
     // @param isDeletable delete-able
     */
	public void setIsDeletable(boolean isDeletable) {
		this.isDeletable = isDeletable;
	}


	/**
     * datastoreName を返します。
     *
     // @return datastoreName
     */
	public String getDatastoreName() {
		return datastoreName;
	}
	
    /**
     * datastoreName を設定します。
     *
     // @param datastoreName datastoreName
     */
	public void setDatastoreName(String datastoreName) {
		this.datastoreName = datastoreName;
	}

    /**
     * delLunList を返します。
     *
     // @return delLunList
     */
	public List<DeletionLUN> getDelLunList() {
		// Returns the live list, not a copy.
		return delLunList;
	}
	
    /**
     * delLunList を設定します。
     *
     // @param delLunList delLunList
     */
	public void setDelLunList(List<DeletionLUN> delLunList) {
		// Stores the reference as given. Later add calls write into it, and a null list makes them
		// throw.
		this.delLunList = delLunList;
	}


    /**
     * delLunList に追加します。
     *
     // @param delLun delLun
     */
	public void addDeletionLunList(DeletionLUN delLun) {
		delLunList.add(delLun);
	}

    /**
     * delLunList に追加します。
     *
     // @param delLunList delLunList
     */
	public void addAllDeletionLunList(List<DeletionLUN> delLunList) {
		// Appends in the given order. A null argument throws NullPointerException.
		this.delLunList.addAll(delLunList);
	}

	/**
     * datastoreMor を返します。
     *
     // @return datastoreMor
     */
	public ManagedObjectReference getDatastoreMor() {
		return datastoreMor;
	}
	
    /**
     * datastoreMor を設定します。
     *
     // @param datastoreMor datastoreMor
     */
	public void setDatastoreMor(ManagedObjectReference datastoreMor) {
		this.datastoreMor = datastoreMor;
	}

	/**
     * datastoreType を返します。
     *
     // @return datastoreType
     */
	public String getDatastoreType() {
		return datastoreType;
	}
	
    /**
     * datastoreType を設定します。
     *
     // @param datastoreType datastoreType
     */
	public void setDatastoreType(String datastoreType) {
		this.datastoreType = datastoreType;
	}

	
	/**
	 * Logs only isDeletable, the name, the type and the LUN list. datastoreMor, storageSystemName,
	 * hostNames and virtualMachineName do not appear.
	 */
	@Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        
        sb.append("isDeletable", isDeletable);
        sb.append("datastoreName", datastoreName);
        sb.append("datastoreType",datastoreType);
        sb.append("delLunList", delLunList);
        sb.appendEnd();

        return sb.toString();
    }	

}
