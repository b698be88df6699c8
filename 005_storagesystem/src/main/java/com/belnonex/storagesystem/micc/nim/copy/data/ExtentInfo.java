package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/****************************************************<br>
 * 【概 要】エクステント情報<br>
 * 【説 明】
 * <ul>エクステント情報を保持するクラス。
 * </ul>
 ***************************************************/
public class ExtentInfo {

	/**
	 * コピー元LBA。
	 */
	private BigInteger _sourceLBA;
	/**
	 * ブロック数。
	 */
	private BigInteger _blockCount;
	/**
	 * コピー先LBA。
	 */
	private BigInteger _destinationLBA;

	/**
	 * コンストラクタ。
	 */
	public ExtentInfo() {
		// All three start at BigInteger.ZERO, not null. Nothing here checks that the count is
		// positive or that either LBA fits a volume.
		_sourceLBA = BigInteger.ZERO;
		_blockCount = BigInteger.ZERO;
		_destinationLBA = BigInteger.ZERO;
	}

	/**
	 * コピー元LBAを取得する。
	 *
	 * @return コピー元LBA。
	 */
	public BigInteger getSourceLBA() {
		return _sourceLBA;
	}

	/**
	 * コピー元LBAを設定する。
	 *
	 * @param sourceLBA コピー元LBA。
	 */
	public void setSourceLBA(BigInteger sourceLBA) {
		this._sourceLBA = sourceLBA;
	}

	/**
	 * ブロック数を取得する。
	 *
	 * @return ブロック数。
	 */
	public BigInteger getBlockCount() {
		return _blockCount;
	}

	/**
	 * ブロック数を設定する。
	 *
	 * @param blockCount ブロック数。
	 */
	public void setBlockCount(BigInteger blockCount) {
		this._blockCount = blockCount;
	}

	/**
	 * コピー先LBAを取得する。
	 *
	 * @return コピー先LBA。
	 */
	public BigInteger getDestinationLBA() {
		return _destinationLBA;
	}

	/**
	 * コピー先LBAを設定する。
	 *
	 * @param destinationLBA コピー先LBA。
	 */
	public void setDestinationLBA(BigInteger destinationLBA) {
		this._destinationLBA = destinationLBA;
	}

	/**
	 * 文字列情報を取得する。
	 *
	 * @return 文字列情報。
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		// The simple class name is used, so a subclass prints under its own name.
		builder.appendStart(getClass().getSimpleName());
		builder.append("SourceLBA", _sourceLBA);
		builder.append("BlockCount", _blockCount);
		builder.append("DestinationLBA", _destinationLBA);
		builder.appendEnd();

		return builder.toString();
	}

}
