/*
 * ORCAj3 demander for the 0x009C command; it only calls the superclass constructor.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.func.CMD_009CDemander;

public class Orcaj3CMD_009CDemander extends CMD_009CDemander {

	/**
	 * コンストラクタ
	 */
	public Orcaj3CMD_009CDemander() {
		super();
	}

}
