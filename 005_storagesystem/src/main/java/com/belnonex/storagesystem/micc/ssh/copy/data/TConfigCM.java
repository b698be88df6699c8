package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.constants.CM;

import java.math.BigInteger;

/**
 * CMの識別情報を格納するクラスです。
 * 
 */
public class TConfigCM {
    /**
     * Sizes for one CM in a REC disk buffer, all null until set. The free size is stored as given
     * and is not computed as buffer size minus stored size, so the three values agree only if the
     * caller keeps them so.
     */
    private CM              _cm;                    // CMの識別番号
    private BigInteger      _diskBufferSize;        // 対象CMのディスクバッファサイズ
    private BigInteger      _storagedDataSize;      // 対象CMのデータ転送済みサイズ
    private BigInteger      _freeDiskBufferSize;    // 対象CMの空きサイズ
    
    /**
     * CMの識別番号を取得します。
     * @return CMの識別番号。
     */
	public CM getCm() {
		return _cm;
	}
	/**
	 * CMの識別番号を設定します。
	 * @param cm CMの識別番号。
	 */
	public void setCm(CM cm) {
		this._cm = cm;
	}
	/**
	 * ディスクバッファサイズを取得します。
	 * @return ディスクバッファサイズ。
	 */
	public BigInteger getDiskBufferSize() {
		return _diskBufferSize;
	}
	/**
	 * ディスクバッファサイズを設定します。
	 * @param diskBufferSize ディスクバッファサイズ。
	 */
	public void setDiskBufferSize(BigInteger diskBufferSize) {
		this._diskBufferSize = diskBufferSize;
	}
	/**
	 * データ転送済みサイズを取得します。
	 * @return データ転送済みサイズ。
	 */
	public BigInteger getStoragedDataSize() {
		return _storagedDataSize;
	}
	/**
	 * データ転送済みサイズを設定します。
	 * @param storagedDataSize データ転送済みサイズ。
	 */
	public void setStoragedDataSize(BigInteger storagedDataSize) {
		this._storagedDataSize = storagedDataSize;
	}
	/**
	 * 空きバッファサイズを取得します。
	 * @return 空きバッファサイズ。
	 */
	public BigInteger getFreeDiskBufferSize() {
		return _freeDiskBufferSize;
	}
	/**
	 * 空きバッファサイズを設定します。
	 * @param freeDiskBufferSize 空きバッファサイズ。
	 */
	public void setFreeDiskBufferSize(BigInteger freeDiskBufferSize) {
		this._freeDiskBufferSize = freeDiskBufferSize;
	}
}
