/*
 * Models one thin provisioning pool by combining a TPPInformation object, which holds number,
 * name, disk kind, reliability, status and dedup, with fields kept here for capacity, alarm
 * thresholds, encryption, usage and dedup rate. Setters and getters for the basic fields forward
 * to the inner object, so both views always hold the same values. Every other field is stored
 * directly and stays null or false until set.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.EncryptionStatus;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.constants.TPPAlarmStatus;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;
import com.belnonex.storagesystem.micc.constants.TPPUsage;

import java.math.BigInteger;

/**
 * class for Thin Provisioning Pool
 *
 */
public class TPP {
	/**
	 * Created eagerly so the forwarding setters and getters never meet a null inner object; it is
	 * not exposed, so the only way to reach it is through these methods.
	 */
	private TPPInformation _tppInfo = new TPPInformation();
	/**
	 * Capacity and used capacity are stored as given; nothing here computes free space or a usage
	 * percentage from them.
	 */
	private BigInteger _capacity;
	private BigInteger _usedCapacity;
	private TPPAlarmStatus _alarmSts;
	/**
	 * Current, warning and caution are separate values with no check tying them together or to the
	 * capacities.
	 */
	private PositiveInt _current;
	private PositiveInt _warning;
	private PositiveInt _caution;
	private Encryption _encryption;
	private EncryptionStatus _enc;
	private TPPUsage _usage;
	
	/**
	 * Starts false, meaning no encryption-status support is recorded, until a caller sets it.
	 */
	private boolean _isEncryptionStatusSupported = false;
	
	private PositiveInt _dedupRate;
	
	public void setNo(PositiveInt i) {
		_tppInfo.setNo(i);
	}
	
	public PositiveInt getNo() {
		return _tppInfo.getNo();
	}
	
	public void setName(String n) {
		_tppInfo.setName(n);
	}
	
	public String getName() {
		return _tppInfo.getName();
	}
	
	public void setDiskKind(TPPDiskKind s) {
		_tppInfo.setDiskKind(s);
	}
	
	public TPPDiskKind getDiskKind() {
		return _tppInfo.getDiskKind();
	}
	
	public void setReliability(TPPReliability s) {
		_tppInfo.setReliability(s);
	}
	
	public TPPReliability getReliability() {
		return _tppInfo.getReliability();
	}
		
	public void setStatus(String s) {
		_tppInfo.setStatus(s);
	}
	
	public String getStatus() {
		return _tppInfo.getStatus();
	}
	
	public void setCapacity(BigInteger s) {
		_capacity = s;
	}
	
	public BigInteger getCapacity() {
		return _capacity;
	}
	
	/**
	 * Kept only as a misspelled alias that forwards to setUsedCapacity, so both names write the
	 * same field.
	 */
	@Deprecated
	public void setUsedCapacitiy(BigInteger s) {
		setUsedCapacity(s);
	}
	
	public void setUsedCapacity(BigInteger s) {
		_usedCapacity = s;
	}
	
	/**
	 * Forwards to getUsedCapacity, so the old and new names always return the same value.
	 */
	@Deprecated
	public BigInteger getUsedCapacitiy() {
		return getUsedCapacity();
	}
	
	public BigInteger getUsedCapacity() {
		return _usedCapacity;
	}
	
	public void setAlarmStatus(TPPAlarmStatus s) {
		_alarmSts = s;
	}
	
	public TPPAlarmStatus getAlarmStatus() {
		return _alarmSts;
	}
	
	public void setCurrent(PositiveInt n) {
		_current = n;
	}
	
	public PositiveInt getCurrent() {
		return _current;
	}

	public void setWarning(PositiveInt n) {
		_warning = n;
	}
	
	public PositiveInt getWarning() {
		return _warning;
	}
	
	public void setCaution(PositiveInt n) {
		_caution = n;
	}
	
	public PositiveInt getCaution() {
		return _caution;
	}
	
	public void setEncryption(Encryption s) {
		_encryption = s;
	}
	
	public Encryption getEncryption() {
		return _encryption;
	}
	
	public void setEncryptionStatus(EncryptionStatus s) {
		_enc = s;
	}
	
	public EncryptionStatus getEncryptionStatus() {
		return _enc;
	}
	
	public void setUsage(TPPUsage s) {
		_usage = s;
	}
	
	public TPPUsage getUsage() {
		return _usage;
	}
	
	public void setEncryptionStatusSupported(boolean b) {
		_isEncryptionStatusSupported = b;
	}
	
	public boolean isEncryptionStatusSupported() {
		return _isEncryptionStatusSupported;
	}	
	
	/**
	 * Dedup on or off is read from the inner object, while the dedup rate below is held in this
	 * class.
	 */
	public OnOffEnum getDedup() {
		return _tppInfo.getDedup();
	}
	
	public void setDedup(OnOffEnum dedup) {
		_tppInfo.setDedup(dedup);
	}
	
	public PositiveInt getDedupRate() {
		return _dedupRate;
	}
	
	public void setDedupRate(PositiveInt dedupRate) {
		_dedupRate = dedupRate;
	}
	
}
