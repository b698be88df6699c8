package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/****************************************************<br>
 * 【概 要】EC/OPCコピー速度情報<br>
 * 【説 明】
 * <ul>EC/OPCコピー速度情報を保持するクラス。
 * </ul>
 ***************************************************/
public class EcOpcRate {

	/**
	 * EC/OPCコピー速度。
	 */
	private int _ecOpcRate;

	/**
	 * コンストラクタ。
	 */
	public EcOpcRate() {
		// The rate reads 0 until setEcOpcRate is called. The setter takes any int with no range
		// check.
		_ecOpcRate = 0;
	}

	/**
	 * EC/OPCコピー速度を取得する。
	 *
	 * @return EC/OPCコピー速度。
	 */
	public int getEcOpcRate() {
		return _ecOpcRate;
	}

	/**
	 * EC/OPCコピー速度を設定する。
	 *
	 * @param ecOpcRate EC/OPCコピー速度。
	 */
	public void setEcOpcRate(int ecOpcRate) {
		this._ecOpcRate = ecOpcRate;
	}

	/**
	 * 文字列情報を取得する。
	 *
	 * @return 文字列情報。
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart("EcOpcRate");
		builder.append("ecOpcRate", _ecOpcRate);
		builder.appendEnd();

		return builder.toString();
	}
}
