package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_0009_Base;

import java.net.InetAddress;

/**
 * ORCAシリーズ0009コマンドのオブジェクト。Orcaj3CMD_0009_Baseを継承する。
 * 
 * 説明：ログ回収CMDの情報を取得するオブジェクト
 * 
 */
public class Orcaj3CMD_0009 extends Orcaj3CMD_0009_Base {

	/**
	 * @param machine_name
	 *            CMDを送受信する際の宛先。
	 * @param index
	 *            RoamingLogのインデックス。CMD_0009_Base参照のこと。
	 * @param boxMachineNo
	 * @param controllerMachineNo
	 * @param memberNo
	 * @throws ETLException
	 */
	public Orcaj3CMD_0009(InetAddress machine_name, int index,
			String boxMachineNo, String controllerMachineNo, int[] memberNo)
			throws ETLException {
		// 上位クラスに処理を委譲
		super(machine_name, index, boxMachineNo, controllerMachineNo, memberNo);
	}
	
	/**
	 * @param machine_name
	 *            CMDを送受信する際の宛先。
	 * @param index
	 *            RoamingLogのインデックス。CMD_0009_Base参照のこと。
	 * @param returnCode
	 * @throws ETLException
	 */
	public Orcaj3CMD_0009(InetAddress machine_name, int index, int returnCode)
		throws ETLException {
		// 上位クラスに処理を委譲
		super(machine_name, index, returnCode);
	}	
}
