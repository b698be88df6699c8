package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * 機種補足情報CE.<br>
 */
public class TModelSupplementCEInfo {
	/**
	 * ディスク数
	 */
	private int _ceDiskCount;
	/**
	 * パワサプ数
	 */
	private int _cePsuCount;
	/**
	 * SVC数
	 */
	private int _ceSvcCount;
	/**
	 * FRT数
	 */
	private int _ceFrtCount;
	/**
	 * BRT数
	 */
	private int _ceBrtCount;
	/**
	 * ファン数
	 */
	private int _ceFanCount;

	/**
	 * ディスク取得.<br>
	 * 
	 * @return ディスク数
	 */
	public int getCeDiskCount() {
		// Counts are stored as given, with no range check, so zero or negative values pass
		// through; each reads zero until set.
		return _ceDiskCount;
	}

	/**
	 * ディスク設定.<br>
	 * 
	 * @param ceDiskCount
	 *            ディスク数
	 */
	public void setCeDiskCount(int ceDiskCount) {
		_ceDiskCount = ceDiskCount;
	}

	/**
	 * パワサプ取得.<br>
	 * 
	 * @return パワサプ数
	 */
	public int getCePsuCount() {
		return _cePsuCount;
	}

	/**
	 * パワサプ設定.<br>
	 * 
	 * @param cePsuCount
	 *            パワサプ数
	 */
	public void setCePsuCount(int cePsuCount) {
		_cePsuCount = cePsuCount;
	}

	/**
	 * SVC取得.<br>
	 * 
	 * @return SVC数
	 */
	public int getCeSvcCount() {
		return _ceSvcCount;
	}

	/**
	 * SVC設定.<br>
	 * 
	 * @param ceSvcCount
	 *            SVC数
	 */
	public void setCeSvcCount(int ceSvcCount) {
		_ceSvcCount = ceSvcCount;
	}

	/**
	 * FRT取得.<br>
	 * 
	 * @return FRT数
	 */
	public int getCeFrtCount() {
		return _ceFrtCount;
	}

	/**
	 * FRT設定.<br>
	 * 
	 * @param ceFrtCount
	 *            FRT数
	 */
	public void setCeFrtCount(int ceFrtCount) {
		_ceFrtCount = ceFrtCount;
	}

	/**
	 * BRT取得.<br>
	 * 
	 * @return BRT数
	 */
	public int getCeBrtCount() {
		return _ceBrtCount;
	}

	/**
	 * BRT設定.<br>
	 * 
	 * @param ceBrtCount
	 *            BRT数
	 */
	public void setCeBrtCount(int ceBrtCount) {
		_ceBrtCount = ceBrtCount;
	}

	/**
	 * ファン取得.<br>
	 * 
	 * @return ファン数
	 */
	public int getCeFanCount() {
		return _ceFanCount;
	}

	/**
	 * ファン設定.<br>
	 * 
	 * @param ceFanCount
	 *            ファン数
	 */
	public void setCeFanCount(int ceFanCount) {
		// Each setter changes only its own count; no total is kept across the six.
		_ceFanCount = ceFanCount;
	}
}
