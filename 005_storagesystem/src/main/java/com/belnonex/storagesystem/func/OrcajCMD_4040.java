/*
 * Keeps CMD_4040's behaviour but overrides two counts it asks for: 4 ports and 1 bitmap per port.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 *
 * CM の CMD:FCコンフィグレーション情報表示の実装クラスです。<br>
 * 固定値を2つ取得する処理をオーバーライドします。
 */
public class OrcajCMD_4040 extends CMD_4040 {
	
	/** PORT数 */
	protected static final int COUNT_PORT = 0x04; 
	/** 1ポートに対するビットマップ数 */
	private static final int COUNT_1PORT_BITMAP = 0x01;

	/**
	 * CMD:FCコンフィグレーション情報表示
	 * @param addr CM接続IPアドレス
	 * @throws ETLException
	 */
	public OrcajCMD_4040(InetAddress addr) throws ETLException
	{
		super(addr);
	}

	@Override
	protected int getPortCount(){
		return COUNT_PORT;
	}

	@Override
	protected int getCount1PortBitmap(){
		return COUNT_1PORT_BITMAP;
	}

}
