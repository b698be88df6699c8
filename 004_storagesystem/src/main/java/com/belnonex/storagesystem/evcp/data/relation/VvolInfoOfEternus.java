package com.belnonex.storagesystem.evcp.data.relation;

import java.math.BigInteger;

/**
 * VVOL所属Eternus情報を保持する。
 * 
 */
public class VvolInfoOfEternus {

	/**
	 * Starts at -1 rather than 0, so a number that was never set can be told apart from number 0.
	 */
	private int volNo = -1;

	private String volName = null;

	/**
	 * All String fields stay null until their setter is called, so readers must allow for null.
	 */
	private String status = null;

	private String type = null;

	private String usage = null;

	/**
	 * -1 until setPoolNo is called; the setter's parameter is named rgNo but it fills this field.
	 */
	private int poolNo = -1;

	private String poolName = null;

	/**
	 * Null until set; check for null before any BigInteger arithmetic on the size.
	 */
	private BigInteger volSize = null;

	/**
	 * Null until set, independently of volSize, so one can be present without the other.
	 */
	private BigInteger usedCapacity = null;


	private String copyProtection = null;

	private String usedStatus = null;

	private String mesurement = null;

	/**
	 * VVOL DGNoを取得する
	 * 
	 * @return VVOL DGNo
	 */
	public int getVolNo() {
		return volNo;
	}

	/**
	 * VVOL DGNoを設定する
	 * 
	 * @param volNo
	 *            VVOL DGNo
	 */
	public void setVolNo(int volNo) {
		this.volNo = volNo;
	}

	/**
	 * VVOL 名前を取得する
	 * 
	 * @return VVOL 名前
	 */
	public String getVolName() {
		return volName;
	}

	/**
	 * VVOL 名前を設定する
	 * 
	 * @param volName
	 *            VVOL 名前
	 */
	public void setVolName(String volName) {
		this.volName = volName;
	}

	/**
	 * VVOL Statusを取得する
	 * 
	 * @return VVOL Status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * VVOL Statusを設定する
	 * 
	 * @param status
	 *            VVOL Status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * VVOL Typeを取得する
	 * 
	 * @return VVOL Type
	 */
	public String getType() {
		return type;
	}

	/**
	 * VVOL Typeを設定する
	 * 
	 * @param type
	 *            VVOL Type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * VVOL ForkUsageを取得する
	 * 
	 * @return VVOL ForkUsage
	 */
	public String getUsage() {
		return usage;
	}

	/**
	 * VVOL ForkUsageを設定する
	 * 
	 * @param usage
	 *            VVOL ForkUsage
	 */
	public void setUsage(String usage) {
		this.usage = usage;
	}

	/**
	 * VVOL RGNoを取得する
	 * 
	 * @return VVOL RGNo
	 */
	public int getPoolNo() {
		return poolNo;
	}

	/**
	 * VVOL RGNoを設定する
	 * 
	 * @param rgNo
	 *            VVOL RGNo
	 */
	public void setPoolNo(int rgNo) {
		this.poolNo = rgNo;
	}

	/**
	 * VVOL RG名前を取得する
	 * 
	 * @return VVOL　RG名前
	 */
	public String getPoolName() {
		return poolName;
	}

	/**
	 * VVOL　RG名前を設定する
	 * 
	 * @param rgName
	 *            VVOL　RG名前
	 */
	public void setPoolName(String rgName) {
		this.poolName = rgName;
	}

	/**
	 * VVOL サイズを取得する
	 * 
	 * @return VVOL サイズ
	 */
	public BigInteger getVolSize() {
		return volSize;
	}

	/**
	 * VVOL サイズを設定する
	 * 
	 * @param volSize
	 *            VVOL サイズ
	 */
	public void setVolSize(BigInteger volSize) {
		this.volSize = volSize;
	}

	/**
	 * VVOL CopyProtectionを取得する
	 * 
	 * @return VVOL CopyProtection
	 */
	public String getCopyProtection() {
		return copyProtection;
	}

	/**
	 * VVOL CopyProtectionを設定する
	 * 
	 * @param copyProtection
	 *            VVOL CopyProtection
	 */
	public void setCopyProtection(String copyProtection) {
		this.copyProtection = copyProtection;
	}

	/**
	 * VVOL UsedStatusを取得する
	 * 
	 * @return VVOL UsedStatus
	 */
	public String getUsedStatus() {
		return usedStatus;
	}

	/**
	 * VVOL UsedStatusを設定する
	 * 
	 * @param usedStatus
	 *            VVOL UsedStatus
	 */
	public void setUsedStatus(String usedStatus) {
		this.usedStatus = usedStatus;
	}

	/**
	 * VVOL mesurementを取得する
	 * 
	 * @return VVOL mesurement
	 */
	public String getmesurement() {
		// The accessor names keep the lowercase spelling of the field; callers bind to these exact
		// names, so renaming them breaks those callers.
		return mesurement;
	}

	/**
	 * VVOL mesurementを設定する
	 * 
	 * @param mesurement
	 *            VVOL mesurement
	 */
	public void setmesurement(String mesurement) {
		this.mesurement = mesurement;
	}




	/**
	 * VVOL 使用済みサイズを取得する
	 * 
	 * @return VVOL 使用済みサイズ
	 */
	public BigInteger getUsedCapacity() {
		return usedCapacity;
	}

	/**
	 * VVOL 使用済みサイズを設定する
	 * 
	 * @param usedCapacity
	 *            VVOL 使用済みサイズ
	 */
	public void setUsedCapacity(BigInteger usedCapacity) {
		this.usedCapacity = usedCapacity;
	}
}
