/*
 * Specializes CMD_4040 by answering its two count hooks with fixed values, eight ports and one
 * bitmap per port, and otherwise only passes the address up.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_4040;

import java.net.InetAddress;

/**
 * Port情報取得(Show Port Information)コマンド
 */
public class Orcaj3CMD_4040 extends CMD_4040 {

	/**
	 * Protected so further subclasses can read the same fixed port count.
	 */
	protected final static int COUNT_PORT = 8;
	private final static int COUNT_1PORT_BITMAP = 1;

	public Orcaj3CMD_4040(InetAddress ip) throws ETLException {
		super(ip);
	}

	@Override
	protected int getPortCount() {
		return COUNT_PORT;
	}

	@Override
	protected int getCount1PortBitmap() {
		return COUNT_1PORT_BITMAP;
	}
}
