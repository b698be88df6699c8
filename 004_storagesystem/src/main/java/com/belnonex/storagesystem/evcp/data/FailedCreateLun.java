package com.belnonex.storagesystem.evcp.data;

/**
 * Records a LUN creation failure for a RAID group. The int fields are 0 and miccErrorCode is null
 * until set.
 */
public class FailedCreateLun {

	private int raidGroupNo;

	private int volumeCount;

	private String miccErrorCode;

	/**
	 * LUNの作成に失敗したRAIDGroupを取得する.
	 * @return LUNの作成に失敗したRAIDGroup
	 */
	public int getRaidGroupNo() {
		return raidGroupNo;
	}

	/**
	 * LUNの作成に失敗したRAIDGroupを設定する.
	 * @param rgNo LUNの作成に失敗したRAIDGroup
	 */
	public void setRaidGroupNo(int rgNo) {
		// The parameter rgNo is stored as raidGroupNo.
		this.raidGroupNo = rgNo;
	}

	/**
	 * LUNの作成に失敗した回数を取得する.
	 * @return LUNの作成に失敗した回数
	 */
	public int getVolumeCount() {
		return volumeCount;
	}
	/**
	 * LUNの作成に失敗した回数を設定する.
	 * @param volumeCount LUNの作成に失敗した回数
	 */
	public void setVolumeCount(int volumeCount) {
		this.volumeCount = volumeCount;
	}

	/**
	 * MICCから返却されたエラーIDを取得する.
	 * @return MICCから返却されたエラーID
	 */
	public String getMiccErrorCode() {
		return miccErrorCode;
	}
	/**
	 * MICCから返却されたエラーIDを設定する.
	 * @param miccErrorCode String
	 */
	public void setMiccErrorCode(String miccErrorCode) {
		this.miccErrorCode = miccErrorCode;
	}
}
