/*
 * Holds the basic identity and state of one thin provisioning pool: number, name, disk kind,
 * reliability, status text and dedup setting, plus a flag recording that dedup was switched off by
 * force. TPP forwards its basic getters and setters to an instance of this class.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;

/**
 * Basic information of Thin Provisioning Pool
 * 
 * 
 */
public class TPPInformation {
	private PositiveInt _tppNo;
	private String _tppName;
	private TPPDiskKind _kind;
	private TPPReliability _reliability;
	private String _tppSts;
	private OnOffEnum _dedup;
	/**
	 * Starts false and is only ever set to true, by disableDedupForced; nothing in this class
	 * resets it.
	 */
	private boolean _dedupDisableForced;
	
	public void setNo(PositiveInt no) {
		_tppNo = no;
	}
	
	public PositiveInt getNo() {
		return _tppNo;
	}
	
	public void setName(String name) {
		_tppName = name;
	}
	
	public String getName() {
		return _tppName;
	}
	
	public void setDiskKind(TPPDiskKind kind) {
		_kind = kind;
	}
	
	public TPPDiskKind getDiskKind() {
		return _kind;
	}
	
	public void setReliability(TPPReliability relia) {
		_reliability = relia;
	}
	
	public TPPReliability getReliability() {
		return _reliability;
	}
		
	public void setStatus(String poolSts) {
		_tppSts = poolSts;
	}
	
	public String getStatus() {
		return _tppSts;
	}
	
	public OnOffEnum getDedup() {
		return this._dedup;
	}

	public void setDedup(OnOffEnum dedup) {
		this._dedup = dedup;
	}
	
	/**
	 * Sets the flag first and then forces dedup to OFF; a later setDedup call can change dedup
	 * again, but the flag stays true.
	 */
	public void disableDedupForced() {
		_dedupDisableForced = true;
		_dedup = OnOffEnum.OFF;
	}
	
	public boolean isDisableDedupForced() {
		return _dedupDisableForced;
	}
}
