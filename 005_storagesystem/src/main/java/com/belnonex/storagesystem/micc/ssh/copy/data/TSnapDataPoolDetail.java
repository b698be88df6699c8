/*
 * Holds the size figures of one snap data pool, split into an unencrypted part and an encrypted
 * part. Each part has a total block count and two used-block counts, one from host access and one
 * from copy access. Every size is a BigInteger stored exactly as it is passed in. No sum,
 * difference or ratio is computed in this type.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

public class TSnapDataPoolDetail {
	private PositiveInt _sdpId; // REC のスナップデータプールID。
	private BigInteger _unencryptedTotalSize; // 非暗号化 空予約を含む総ブロック数
	private BigInteger _unencryptedHostSize; // 非暗号化 ホスト⇔SDPによる使用済みブロック数
	private BigInteger _unencryptedCopySize; // 非暗号化 REC⇔TFOV⇔SDPによる使用済みブロック数
	private BigInteger _encryptedTotalSize; // 暗号化 空予約を含む総ブロック数
	private BigInteger _encryptedHostSize; // 暗号化 ホスト⇔SDPによる使用済みブロック数
	private BigInteger _encryptedCopySize; // 暗号化 REC⇔TFOV⇔SDPによる使用済みブロック数

	public PositiveInt getSdpId() {
		return _sdpId;
	}

	public void setSdpId(int sdpId) {
		// Wraps the int in a new PositiveInt; getSdpId returns null until this runs.
		_sdpId = new PositiveInt(sdpId);
	}

	public BigInteger getUnencryptedTotalSize() {
		// Every size getter returns null for a size whose setter was never called.
		return _unencryptedTotalSize;
	}

	public void setUnencryptedTotalSize(BigInteger unencryptedTotalSize) {
		// BigInteger is immutable, so keeping the caller's reference means the caller cannot
		// change the stored value afterwards.
		_unencryptedTotalSize = unencryptedTotalSize;
	}

	public BigInteger getUnencryptedHostSize() {
		return _unencryptedHostSize;
	}

	public void setUnencryptedHostSize(BigInteger unencryptedHostSize) {
		_unencryptedHostSize = unencryptedHostSize;
	}

	public BigInteger getUnencryptedCopySize() {
		return _unencryptedCopySize;
	}

	public void setUnencryptedCopySize(BigInteger unencryptedCopySize) {
		_unencryptedCopySize = unencryptedCopySize;
	}

	public BigInteger getEncryptedTotalSize() {
		return _encryptedTotalSize;
	}

	public void setEncryptedTotalSize(BigInteger encryptedTotalSize) {
		_encryptedTotalSize = encryptedTotalSize;
	}

	public BigInteger getEncryptedHostSize() {
		return _encryptedHostSize;
	}

	public void setEncryptedHostSize(BigInteger encryptedHostSize) {
		_encryptedHostSize = encryptedHostSize;
	}

	public BigInteger getEncryptedCopySize() {
		return _encryptedCopySize;
	}

	public void setEncryptedCopySize(BigInteger encryptedCopySize) {
		_encryptedCopySize = encryptedCopySize;
	}
}
