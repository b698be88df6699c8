package com.belnonex.storagesystem.micc.ssh.thinpro.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.FRMode;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

/**
 * <p>Classname:			SAdditionalTPPAuto</p>
 *
 * <p>Overview:			Hold information of Additional TPP. (Auto configuration)</p>
 *
 */
public class SAdditionalTPPAuto {
	
	/**
	 * There is no constructor, so every field starts null. Callers set only what the request
	 * needs, and a null field means the value was not given.
	 */
	private String _poolName;
    
    private TPPDiskKind _attribute;
    
    private Encryption _encryption;
    
    private RaidLevel _raidLevel;
    
    private PositiveInt _warning;
    
    private PositiveInt _attention;
    
    /**
     * Null means no RAID group was named. The pool then goes on an automatically determined new
     * RAID group, as the setter's doc says.
     */
    private String _raidGroupName;
    
    /**
     * The auto form carries a target capacity where the manual form carries an explicit disk list.
     */
    private Size _capacity;
    
    private CM _assignedCM;
    
    /* Pool Stripe Size */
    private PositiveInt _stripeDepth;
    
    /* Fast Recovery Mode; null if unknown */
    private FRMode _frMode;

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
	 * Pool alert (attention). It is stored as given, and nothing here checks it against the
	 * warning value.
	 */
	public PositiveInt getAttention() {
		return _attention;
	}

	/**
	 * Null clears the attention value. No range or order check is made here.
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
	 * the automatically determined new RAID Group.
	 * </p>
	 * @param raidGroupName RAID group name.
	 */
	public void setRaidGroupName(String raidGroupName) {
		this._raidGroupName = raidGroupName;
	}

	/**
	 * Gets the pool capacity.
	 *
	 * @return the pool capacity.
	 */
	public Size getCapacity() {
		return _capacity;
	}

	/**
	 * Sets the pool capacity.
	 *
	 * @param capacity the pool capacity to set.
	 */
	public void setCapacity(Size capacity) {
		this._capacity = capacity;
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
	 * Get CE which the pool belongs to. (CE use priority)
	 *
	 * @return CE which the pool belongs to.
	 */
	public CM getAssignedCM() {
		return _assignedCM;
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
	 * @return Fast Recovery Mode. null if unknown.
	 */
	public FRMode getFastRecoveryMode() {
		return _frMode;
	}

	/**
	 * @param mode Fast Recovery Mode. null if unknown.
	 */
	public void setFastRecoveryMode(FRMode mode) {
		this._frMode = mode;
	}
}
