package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.math.BigInteger;

/**
 * ストレージＬＵＮ情報
 */
public class StorageLUN {

    /** No. */
    private String no = null;

    /** Name */
    private String name = null;

    /** Status */
    private String status = null;

    /** Type */
    private String type = null;

    /** Capacity */
    private String capacity = null;

    /** NoOfRgOfTpp */
    private String noOfRgOfTpp = null;

    /** Encryption */
    private String encryption = null;

    /** ForbidAc */
    private String forbidAc = null;
    
    /** noSort(ソート用) */
    private int noSort = -1;

    /** capacitySort(ソート用) */
    private BigInteger capacitySort = null;

    /** noOfRgOfTppSort(ソート用) */
    private int noOfRgOfTppSort = -1;

    /**
     * コンストラクター
     */
    public StorageLUN() {
	// Leaves all text fields null, capacitySort null, and both int sort keys at -1.
	super();
    }

    /**
     * コンストラクター
     *
     * @param no
     * @param name
     * @param status
     * @param type
     * @param capacity
     * @param noOfRgOfTpp
     * @param encryption
     * @param forbidAc
     * @param capacitySort
     * @param noSort
     * @param noOfRgOfTppSort
     */
    public StorageLUN(String no, String name,String status,String type,String capacity, String
	    noOfRgOfTpp,String encryption, String forbidAc,BigInteger capacitySort,int noSort,int noOfRgOfTppSort) {
	super();
	this.no = no;
	this.name = name;
	this.status = status;
	this.type = type;
	this.capacity = capacity;
	this.noOfRgOfTpp = noOfRgOfTpp;
	this.encryption = encryption;
	this.forbidAc = forbidAc;
	// Each sort value must describe the same LUN as its matching text field, e.g. capacity "100"
	// with capacitySort 100.
	this.capacitySort = capacitySort;
	this.noSort = noSort;
	this.noOfRgOfTppSort = noOfRgOfTppSort;
    }

    /**
     * Volume No. Set
     * 
     * @param no
     *            Volume No.
     */
    public void setVolumeNo(String no) {
	// The field is named no but is set here under the VolumeNo name. noSort is not updated to
	// match.
	this.no = no;
    }

    /**
     * Volume No. Get
     * 
     * @return Volume No.
     */
    public String getVolumeNo() {
	return no;
    }

    /**
     * Volume Name Set
     * 
     * @param name
     *            Volume Name
     */
    public void setVolumeName(String name) {
	this.name = name;
    }

    /**
     * Volume Name Get
     * 
     * @return Volume Name
     */
    public String getVolumeName() {
	return name;
    }

    /**
     * Volume Status.
     * 
     * @param status
     *            Volume Status
     */
    public void setVolumeStatus(String status) {
	this.status = status;
    }

    /**
     * Volume Status Get
     *
     * @return Volume Status
     */
    public String getVolumeStatus() {
	return status;
    }

    /**
     * Type
     * 
     * @param type
     *            Type
     */
    public void setType(String type) {
	this.type = type;
    }

    /**
     * Type
     * 
     * @return Type
     */
    public String getType() {
	return type;
    }

    /**
     * Capacity
     * 
     * @param capacity
     *            Capacity
     */
    public void setCapacity(String capacity) {
	// Only the text changes here. capacitySort must be set separately to keep ordering right.
	this.capacity = capacity;
    }

    /**
     * Capacity
     * 
     * @return Capacity
     */
    public String getCapacity() {
	return capacity;
    }

    /**
     * NoOfRgOfTpp
     * 
     * @param noOfRgOfTpp
     *            NoOfRgOfTpp
     */
    public void setNoOfRgOfTpp(String noOfRgOfTpp) {
	this.noOfRgOfTpp = noOfRgOfTpp;
    }

    /**
     * NoOfRgOfTpp
     * 
     * @return NoOfRgOfTpp
     */
    public String getNoOfRgOfTpp() {
	return noOfRgOfTpp;
    }

    /**
     * Encryption
     * 
     * @param encryption
     *            Encryption
     */
    public void setEncryption(String encryption) {
	this.encryption = encryption;
    }

    /**
     * Encryption
     * 
     * @return Encryption
     */
    public String getEncryption() {
	return encryption;
    }

    /**
     * Forbid Advanced copy
     * 
     * @param forbidAc
     *            Forbid Advanced copy
     */
    public void setForbidAdvancedCopy(String forbidAc) {
	this.forbidAc = forbidAc;
    }

    /**
     * Forbid Advanced copy
     * 
     * @return Forbid Advanced copy
     */
    public String getForbidAdvancedCopy() {
	return forbidAc;
    }

    /**
     * toString
     */
    @Override
    public String toString() {
        // Prints the text fields only. The three sort keys never appear in this output.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());

        sb.append("no", no);
        sb.append("name", name);
        sb.append("status", status);
        sb.append("type", type);
        sb.append("capacity", capacity);
        sb.append("noOfRgOfTpp", noOfRgOfTpp);
        sb.append("encryption", encryption);
        sb.append("forbidAc", forbidAc);
        return sb.toString();
    }

    /**
     * capacitySort
     * @param capacitySort capacitySort Set
     */
    public void setCapacitySort(BigInteger capacitySort) {
        // Null is allowed and is also the default. Code that compares capacities must handle it.
        this.capacitySort = capacitySort;
    }

    /**
     * capacitySort
     * @return capacitySort capacitySort Get
     */
    public BigInteger getCapacitySort() {
        return capacitySort;
    }

    /**
     * noSort
     * @param noSort noSort Set
     */
    public void setNoSort(int noSort) {
        // Should match getVolumeNo as a number. It stays -1 if never set.
        this.noSort = noSort;
    }

    /**
     * noSort
     * @return noSort noSort Get
     */
    public int getNoSort() {
        return noSort;
    }

    /**
     * noOfRgOfTppSort
     * @param noOfRgOfTppSort noOfRgOfTppSort Set
     */
    public void setNoOfRgOfTppSort(int noOfRgOfTppSort) {
        // Pairs with the noOfRgOfTpp text. It stays -1 if never set.
        this.noOfRgOfTppSort = noOfRgOfTppSort;
    }

    /**
     * noOfRgOfTppSort
     * @return noOfRgOfTppSort noOfRgOfTppSort Get
     */
    public int getNoOfRgOfTppSort() {
        return noOfRgOfTppSort;
    }
}
