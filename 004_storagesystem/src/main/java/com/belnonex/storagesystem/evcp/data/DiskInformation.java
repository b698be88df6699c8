/*
 * Bundles what is known about one disk: the details reported by ESX, the matched storage overview
 * and LUN information, the adapters, an int error code, three status flags, and the
 * StorageInformation used to reach the storage. Several getters forward to that StorageInformation
 * for the IP address, SSH port, account, password, product and serial. Two predicates report
 * whether the matched storage data and the ESX disk data are present.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class DiskInformation {
	//DiskInformationを保持するクラスです。
	
	private DiskInfoFromESX diskInfoFromESX = new DiskInfoFromESX();
	
	/**
	 * Null until set. isExistLunInfoAndStorageOverview tests this field together with
	 * lunInformation.
	 */
	private StorageOverview storageOverview = null;
	
	private LUNInformation lunInformation = null;

	/**
	 * Starts empty. addAdapterList appends to whichever list is current, so after setAdapterList
	 * it appends to the caller's list.
	 */
	private List<Adapter> adapterList = new ArrayList<Adapter>();

	/**
	 * 0 by default. toString prints this value under the key errMsg.
	 */
	private int errorCode = 0;
	/**
	 * isSupported, isRegsited and isAvailable all start true and stay true until a setter clears
	 * them.
	 */
	private boolean isSupported = true;
	private boolean isRegsited = true;
	private boolean isAvailable = true;
	private StorageInformation storageInfo = null;
	/**
     * storageOverview を設定します。
     *
     // @param storageOverview storageOverview
     */
	public void setStorageOverview(StorageOverview storageOverview) {
		this.storageOverview = storageOverview;
	}
	/**
     * storageOverview を返します。
     *
     // @return storageOverview
     */
	public StorageOverview getStorageOverview() {
		return storageOverview;
	}
	
    /**
     * lunInformation を設定します。
     *
     // @param lunInformation lunInformation
     */
	public void setLunInformation(LUNInformation lunInformation) {
		this.lunInformation = lunInformation;
	}
	/**
     * lunInformation を返します。
     *
     // @return lunInformation
     */
	public LUNInformation getLunInformation() {
		return lunInformation;
	}
	
    /**
     * diskInfo を設定します。
     *
     // @param diskInfoESX diskInfo
     */
	public void setDiskInfoFromESX(DiskInfoFromESX diskInfoESX) {
		// The field starts with a new instance, so passing null here is the only way
		// isExistEsxDisk can return false.
		this.diskInfoFromESX = diskInfoESX;
	}
	/**
     * diskInfo を返します。
     *
     // @return diskInfo
     */
	public DiskInfoFromESX getDiskInfoFromESX() {
		return diskInfoFromESX;
	}
    /**
     * adapter を追加します。
     *
     // @param adapter adapter
     */
	public void addAdapterList(Adapter adapter) {
		this.adapterList.add(adapter);
	}
	/**
     * adapter を設定します。
     *
     // @param adapterList adapter
     */
	public void setAdapterList(List<Adapter> adapterList) {
		this.adapterList = adapterList;
	}
	/**
     * adapter を返します。
     *
     // @return adapter
     */
	public List<Adapter> getAdapterList() {
		return adapterList;
	}
    /**
     * isSupported を設定します。
     *
    // @param isSupported Supported
        */
	public void setSupported(boolean isSupported) {
		this.isSupported = isSupported;
	}
	/**
     * isSupported を返します。
     *
     // @return Supported
     */
	public boolean isSupported() {
		return isSupported;
	}
    /**
     * isRegsited を設定します。
     *
    // @param isRegsited regsited
        */
	public void setRegsited(boolean isRegsited) {
		this.isRegsited = isRegsited;
	}
	/**
     * isRegsited を返します。
     *
    // @return regsited
        */
	public boolean isRegsited() {
		return isRegsited;
	}
    /**
     * isAvailable を設定します。
     *
    // @param isAvailable available
        */
	public void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}
	/**
     * isAvailable を返します。
     *
    // @return available
        */
	public boolean isAvailable() {
		return isAvailable;
	}
	    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // isAvailable and storageInfo are not included in this text.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        
        sb.append("diskInfoFromESX", diskInfoFromESX);
        sb.append("storageOverview", storageOverview);
        sb.append("lunInformation", lunInformation);
        
        sb.append("adapter", adapterList);
        sb.append("isSupported", isSupported);
        sb.append("isRegsited", isRegsited);
        sb.append("errMsg", errorCode);
        return sb.toString();
    }
    /**
     * Stores the int as given; no message text is looked up here.
     */
    public void setErrorCode( int errMsg ){
		errorCode = errMsg;
	}
	public int getErrorCode(){
		return errorCode;
	}
	public void setStorageInfo( StorageInformation storage ){
		storageInfo = storage;
	}
	public StorageInformation getStorageInfo(){
		return storageInfo;
	}
	/**
	 * This getter and the ones after it dereference storageInfo without a null check.
	 * setStorageInfo must be called first, otherwise they throw NullPointerException.
	 */
	public String getStorageIpAddress(){
		return storageInfo.getIpAddress();
	}
	public String getStorageSshPort(){
		return storageInfo.getSshPort();
	}
	/**
	 * The user name is read from the account field of StorageInformation.
	 */
	public String getStorageUserName(){
		return storageInfo.getAccount();
	}
	public String getStoragePassword(){
		return storageInfo.getPassword();
	}
	public String getStorageProduct(){
		return storageInfo.getProductId();
	}
	public String getStorageSerial(){
		return storageInfo.getSerial();
	}
	/**
	 * True only when both objects are non-null. For example, with lunInformation set and
	 * storageOverview still null, it returns false.
	 */
	public boolean isExistLunInfoAndStorageOverview(){
		if ( (storageOverview == null) || (lunInformation == null) ) {
			return false;
    	}

		return true;
	}
	
	/**
	 * Checks only the reference, not whether any of the ESX disk fields were filled in.
	 */
	public boolean isExistEsxDisk(){
		if (diskInfoFromESX == null) {
			return false;
    	}

		return true;
	}
}
