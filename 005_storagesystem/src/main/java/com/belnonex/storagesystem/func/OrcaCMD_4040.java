package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 * <p>
 * ORCA モデル用：コマンドコード 4040 でアクセスを行う<b>Port Information</b>項目を取得するクラスです。<br>
 * </p>
 * <dl>
 * <dt>メソッド</dt>
 * <dd><b>Port WWN / Port SA Address Information</b>の情報から該当するポートの <b>Port WWN / Port SA
 * Address Information</b> の情報をArrayListに格納して返します。</dd>
 * </dl>
 *
 */
public class OrcaCMD_4040 extends CMD_4040 {
	/**
	 * <b>Port Number</b> 情報のポート数を表します
	 */
	protected static final int COUNT_PORT = 128;

	/**
	 * コンストラクタです。
	 * 
	 * @param host
	 *            InetAddress型の接続設定
	 * @throws ETLException
	 *             コマンド実行に失敗した場合
	 */
	public OrcaCMD_4040(InetAddress host) throws ETLException {
		// Construction is left to the superclass; this class changes only the port count.
		super(host);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @return {@inheritDoc}
	 */
	@Override
	protected int getPortCount() {
		// Fixed at 128 for this model; the value is not read from the response.
		return (COUNT_PORT);
	}
}
