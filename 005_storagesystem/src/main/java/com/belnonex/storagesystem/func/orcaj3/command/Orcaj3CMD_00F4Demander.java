/*
 * ORCAj3 demander for the 0x00F4 command, built only through the superclass's no-argument
 * constructor.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.func.CMD_00F4Demander;

public class Orcaj3CMD_00F4Demander extends CMD_00F4Demander {

	/**
	 * コンストラクタ
	 */
	public Orcaj3CMD_00F4Demander() {
		// 上位の引数無しを呼ぶ
		super();
	}

}
