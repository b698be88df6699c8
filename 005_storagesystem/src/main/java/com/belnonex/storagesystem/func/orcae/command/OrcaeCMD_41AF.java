/*
 * Issues 41AF for ORCAE through CMD_41AF. The second constructor also hands an optional array to
 * setOKList once the base constructor has returned.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41AF;
import com.belnonex.storagesystem.func.CMD_41AFDemander;

import java.net.InetAddress;

/**
 * ORCAE用の41AF を扱うクラスです。
 *
 */
public class OrcaeCMD_41AF extends CMD_41AF {

	/**
	 * OrcaeCMD_41AFを生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @param demand CMD_41AFの要求条件
	 * 
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_41AF(InetAddress ia, CMD_41AFDemander demand) throws ETLException {
		super(ia, demand);
	}
	public OrcaeCMD_41AF(InetAddress ia
			, CMD_41AFDemander demand,int[] oka) throws ETLException {
		super(ia, demand);
        // A null array skips setOKList, so this constructor then behaves exactly like the
        // two-argument one.
        if ( oka != null ) {
            super.setOKList(oka);
        }
	}
}
