package com.belnonex.storagesystem.micc.ssh.thinpro.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Classname:			SAdditionalTPPManual</p>
 *
 * <p>Overview:			Hold information of Additional TPP. (Manual configuration)</p>
 *
 */
public class SAdditionalTPPManual {
	
	/**
	 * Every field except the disk list starts null. The constructor makes the disk list, so adding
	 * disks never needs a null check.
	 */
	private String _poolName;
    
    private TPPDiskKind _attribute;
    
    private Encryption _encryption;
    
    private RaidLevel _raidLevel;
    
    private PositiveInt _warning;
    
    private PositiveInt _attention;
    
    /**
     * Null means no group was named. The pool is then put on a new RAID group, as the setter's doc
     * says.
     */
    private String _raidGroupName;
    
    /**
     * Disks the pool is built from, in the order they were added. Nothing here filters them, so
     * duplicates are kept.
     */
    private List<PositiveInt> _diskList;
    
    private CM _assignedCM;
    
    /* Pool Stripe Size */
    private PositiveInt _stripeDepth;
    
    /* Fast Recovery Consistency; null if unknown */
    private String _frConsist;

	/**
	 * Starts with an empty, mutable list so addDisk and addDiskList work before any other setup.
	 */
	public SAdditionalTPPManual() {
		this._diskList = new ArrayList<PositiveInt>();
	}

	/**
	 * @return pool name.
	 */
	public String getPoolName() {
		return _poolName;
	}

	/**
	 * @param name pool name to set.
	 */
	public void setPoolName(String name) {
		this._poolName = name;
	}

	/**
	 * @return Disk Type.
	 */
	public TPPDiskKind getAttribute() {
		return _attribute;
	}

	/**
	 * Set Disk Type.
	 *
	 * @param attribute Disk Type to set.
	 */
	public void setAttribute(TPPDiskKind attribute) {
		this._attribute = attribute;
	}

	/**
	 * Gets the Encryption mode.
	 *
	 * @return Encryption mode.
	 */
	public Encryption getEncryption() {
		return _encryption;
	}

	/**
	 * Sets the Encryption mode.
	 *
	 * @param encryption Encryption mode to set.
	 */
	public void setEncryption(Encryption encryption) {
		this._encryption = encryption;
	}

	/**
	 * @return RAID level.
	 */
	public RaidLevel getRaidLevel() {
		return _raidLevel;
	}

	/**
	 * @param raidLevel RAID level to set.
	 */
	public void setRaidLevel(RaidLevel raidLevel) {
		this._raidLevel = raidLevel;
	}

	/**
	 * Gets the pool alert(warning).
	 *
	 * @return the pool alert (warning).
	 */
	public PositiveInt getWarning() {
		return _warning;
	}

	/**
	 * Sets the pool alert(warning).
	 *
	 * @param warning the pool alert (warning) to set.
	 */
	public void setWarning(PositiveInt warning) {
		this._warning = warning;
	}

	/**
	 * @return Pool alert (attention)
	 */
	public PositiveInt getAttention() {
		return _attention;
	}

	/**
	 * @param attention pool alert (attention).
	 */
	public void setAttention(PositiveInt attention) {
		this._attention = attention;
	}

	/**
	 * @return RAID group name.
	 */
	public String getRaidGroupName() {
		return _raidGroupName;
	}

	/**
	 * Set RAID group name.
	 * <p>
	 * If <code>raidGroupName</code> is set, Pool is create on the specified
	 * RAID group. However, if RAID group does not exist, a new RAID group is
	 * created. If <code>raidGroupName</code> is not set, Pool is generated on
	 * the new RAID Group.
	 * </p>
	 * @param raidGroupName RAID group name.
	 */
	public void setRaidGroupName(String raidGroupName) {
		this._raidGroupName = raidGroupName;
	}

	/**
	 * Gets the disk list.
	 *
	 * @return Disk list.
	 */
	public List<PositiveInt> getDiskList() {
		// Returns the held list itself, not a copy. Changes made through it change this object's
		// disk list.
		return _diskList;
	}

	/**
	 * Add disk.
	 *
	 * @param disk Item Name of the disk.
	 */
	public void addDisk(PositiveInt disk) {
		this._diskList.add(disk);
	}

	/**
	 * Add disk list.
	 *
	 * @param diskList Item Name of the disk.
	 */
	public void addDiskList(List<PositiveInt> diskList) {
		// A null argument throws NullPointerException from ArrayList.addAll. An empty list changes
		// nothing.
		this._diskList.addAll(diskList);
	}

	/**
	 * Get CE which the pool belongs to. (CE use priority)
	 *
	 * @return CE which the pool belongs to.
	 */
	public CM getAssignedCM() {
		return _assignedCM;
	}

	/**
	 * Set CE which the pool belongs to. (CE use priority)
	 *
	 * @param assignedCM CE which the pool belongs to.
	 */
	public void setAssignedCM(CM assignedCM) {
		this._assignedCM = assignedCM;
	}

	/**
	 * Sets the Pool Stripe Size.
	 *
	 * @param stripeDepth Stripe Depth.
	 */
	public void setStripeDepth(PositiveInt stripeDepth) {
		this._stripeDepth = stripeDepth;
	}
	/**
	 * Gets the Pool Stripe Size.
	 *
	 * @return Stripe Depth.
	 */
	public PositiveInt getStripeDepth() {
		return _stripeDepth;
	}

	/**
	 * @return Fast Recovery Consistency. null if unknown.
	 */
	public String getFastRecoveryConsist() {
		// Kept as a plain String, unlike the FRMode held by the auto form, so no set of allowed
		// values is enforced here.
		return _frConsist;
	}

	/**
	 * @param consist Fast Recovery Consistency. null if unknown.
	 */
	public void setFastRecoveryConsist(String consist) {
		this._frConsist = consist;
	}
}
