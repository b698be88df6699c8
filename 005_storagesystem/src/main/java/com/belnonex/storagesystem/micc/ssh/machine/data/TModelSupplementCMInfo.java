package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * 機種補足情報CM.<br>
 */
public class TModelSupplementCMInfo {
	/**
	 * ＣＰＵ数
	 */
	private int _cpuCount;
	/**
	 * メモリ数
	 */
	private int _memoryCount;
	/**
	 * バッテリ数
	 */
	private int _budCount;
	/**
	 * ファン数
	 */
	private int _fanCount;
	/**
	 * ＣＡ数
	 */
	private int _caCount;
	/**
	 * ＣＭ増設数
	 */
	private int _cmExpCount;
	/**
	 * ＮＡＮＤコントローラ数
	 */
	private int _nandControllerCount;
	/**
	 * ＳＣＵ数
	 */
	private int _scuCount;

	/**
	 * ＣＰＵ取得.<br>
	 * 
	 * @return ＣＰＵ数
	 */
	public int getCpuCount() {
		// Counts are stored unchecked, so zero, negative and large values come back unchanged;
		// each reads zero until its setter runs.
		return _cpuCount;
	}

	/**
	 * ＣＰＵ設定.<br>
	 * 
	 * @param cpuCount
	 *            ＣＰＵ数
	 */
	public void setCpuCount(int cpuCount) {
		_cpuCount = cpuCount;
	}

	/**
	 * メモリ取得.<br>
	 * 
	 * @return メモリ数
	 */
	public int getMemoryCount() {
		return _memoryCount;
	}

	/**
	 * メモリ設定.<br>
	 * 
	 * @param memoryCount
	 *            メモリ数
	 */
	public void setMemoryCount(int memoryCount) {
		_memoryCount = memoryCount;
	}

	/**
	 * バッテリ取得.<br>
	 * 
	 * @return バッテリ数
	 */
	public int getBudCount() {
		return _budCount;
	}

	/**
	 * バッテリ設定.<br>
	 * 
	 * @param budCount
	 *            バッテリ数
	 */
	public void setBudCount(int budCount) {
		_budCount = budCount;
	}

	/**
	 * ファン取得.<br>
	 * 
	 * @return ファン数
	 */
	public int getFanCount() {
		return _fanCount;
	}

	/**
	 * ファン設定.<br>
	 * 
	 * @param fanCount
	 *            ファン数
	 */
	public void setFanCount(int fanCount) {
		_fanCount = fanCount;
	}

	/**
	 * ＣＡ取得.<br>
	 * 
	 * @return ＣＡ数
	 */
	public int getCaCount() {
		return _caCount;
	}

	/**
	 * ＣＡ設定.<br>
	 * 
	 * @param caCount
	 *            ＣＡ数
	 */
	public void setCaCount(int caCount) {
		_caCount = caCount;
	}

	/**
	 * ＣＭ増設取得.<br>
	 * 
	 * @return ＣＭ増設数
	 */
	public int getCmExpCount() {
		return _cmExpCount;
	}

	/**
	 * ＣＭ増設設定.<br>
	 * 
	 * @param cmExpCount
	 *            ＣＭ増設数
	 */
	public void setCmExpCount(int cmExpCount) {
		// Held apart from the CM count in TInitialSetupInfo; nothing here links the two.
		_cmExpCount = cmExpCount;
	}

	/**
	 * ＮＡＮＤコントローラ取得.<br>
	 * 
	 * @return ＮＡＮＤコントローラ数
	 */
	public int getNandControllerCount() {
		return _nandControllerCount;
	}

	/**
	 * ＮＡＮＤコントローラ設定.<br>
	 * 
	 * @param nandControllerCount
	 *            ＮＡＮＤコントローラ数
	 */
	public void setNandControllerCount(int nandControllerCount) {
		_nandControllerCount = nandControllerCount;
	}

	/**
	 * ＳＣＵ取得.<br>
	 * 
	 * @return ＳＣＵ数
	 */
	public int getScuCount() {
		return _scuCount;
	}

	/**
	 * ＳＣＵ設定.<br>
	 * 
	 * @param scuCount
	 *            ＳＣＵ数
	 */
	public void setScuCount(int scuCount) {
		// Each setter changes only its own field; no sum or total is derived from the eight
		// counts.
		_scuCount = scuCount;
	}
}
