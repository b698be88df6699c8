/*
 * Issues the 000F request and turns its background status into a precondition check.
 * checkConfigurationChange sends one 000F command and throws ETLException 4000 for any nonzero
 * value, so callers continue only when the configuration is in a state that can be processed.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_000F_Base;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * CA構成状態の取得要求
 *
 */
public class OrcaeCMD_000F extends OrcaeCMD_000F_Base {

	/**
	 * コンストラクタ。<br/>
	 * CA構成状態を取得
	 *
	 * @param address 対象筐体
	 * @throws ETLException コマンド発行、応答解析に失敗した場合
	 */
	public OrcaeCMD_000F(InetAddress address) throws ETLException {
		super(address);
	}

	/**
	 * CA構成状態が処理可能かチェックする。
	 *
	 * @param target 対象筐体
	 * @return CA構成要因
	 * @throws ETLException 処理進捗状態が不正の場合
	 */
	public static long checkConfigurationChange(InetAddress target) throws ETLException {
		String methodName = "checkConfigurationChange";
		TraceTool.addMethodEntranceLog(OrcaeCMD_000F.class, methodName, new Object[] { target },
				TraceTool.TRACE_LEVEL_COMMON);

		// CA構成要因の取得
		OrcaeCMD_000F cmd0000F = new OrcaeCMD_000F(target);
		long factor = cmd0000F.getBackGroundStatus();
		// Pads to 16 uppercase hex digits for the error and the exit log; for example 0x10 becomes
		// "0000000000000010".
		String factorString = String.format("%016X", factor);

		// CA構成状態を判定して状態が不正の場合エラー
		if (factor != 0L) {
			throw new ETLException(4000, new Object[] { factorString });
		}

		TraceTool.addMethodExitLog(OrcaeCMD_000F.class, methodName, new Object[] { factorString },
				TraceTool.TRACE_LEVEL_COMMON);
		// The throw above covers every nonzero value, so this return is always 0.
		return factor;
	}

}
