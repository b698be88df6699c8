/*
 * Checks a device for configuration change by reading the background status from a 0x000C command
 * object built for the given address. Any nonzero status becomes an ETLException.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_000C_Base;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * ORCAj_3 000Cコマンドオブジェクト
 * 0x000Cコマンドは、装置構成変更の有無を確認するためのコマンドである。
 * 本クラスは、コマンドを確認し、結果を通知する機能を提供する。
 */
public class Orcaj3CMD_000C extends Orcaj3CMD_000C_Base {

	/**
	 * 装置構成変更の有無を確認する。バックグラウンド状態が0以外なら例外。
	 * 
	 * @param address
	 *            対象の装置のInetAddress
	 * @throws ETLException
	 *             バックグラウンド状態が0以外の場合、例外が投げられる
	 * @return 実行結果
	 */
	public static long checkConfigurationChange(InetAddress address)
		throws ETLException {
		
		String methodName = "checkConfigurationChange";
		// 計測開始
		TraceTool.addMethodEntranceLog(Orcaj3CMD_000C.class, methodName, null,
				TraceTool.TRACE_LEVEL_COMMON);

		// 0x000Cコマンド発行
		Orcaj3CMD_000C cmd = new Orcaj3CMD_000C(address); // CMDを発行する
		long status = cmd.getBackgroundStatus();
		// The status is formatted as 16 uppercase, zero-padded hex digits, so 0x1A becomes
		// 000000000000001A; this text is used both in the exception and in the exit log.
		String hexStatus = String.format("%016X", Long.valueOf(status));

		// A nonzero status throws code 4000 before the exit log is written, so this method can
		// only ever return 0.
		if (status != 0) {
			// 例外の生成
			throw new ETLException(4000, new Object[] { hexStatus });
		}

		// 計測終了
		TraceTool.addMethodExitLog(Orcaj3CMD_000C.class, methodName,
				new Object[] { hexStatus }, TraceTool.TRACE_LEVEL_COMMON);

		return status;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param machine_name
	 *            引数。
	 * @throws ETLException
	 *             InetAddressでキャストしたときの例外
	 * 
	 */
	public Orcaj3CMD_000C(InetAddress machine_name) throws ETLException {
		// 上位クラスに処理を委譲
		super(machine_name);
	}

}
