/*
 * Polls formatting progress on an enclosure by creating a fresh command every five seconds until
 * the done count reaches the target count, an SLU reports status 4, or progress stalls.
 * getFormatStartedInfo returns a two-element result, and checkFormatStarted turns its failure
 * codes into ETLException 5001 or 5003.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMCommand;
import com.belnonex.storagesystem.func.Orcaj3CMD_409E_Base;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * EXEC FORMATTING STATUS INFORMATIONコマンド
 */
public class Orcaj3CMD_409E extends
		Orcaj3CMD_409E_Base {

	public Orcaj3CMD_409E(InetAddress ip) throws ETLException {
		super(ip);
	}

	/**
	 * フォーマット状態チェック<BR>
	 * <BR>
	 * フォーマット動作状態を取得し、タイムアウトまたは異常状態の場合は例外を送出します。<BR>
	 * <BR>
	 * 
	 * @param target_ip
	 *            ターゲットエンクロージャIPアドレス
	 * @throws ETLException
	 */
	public static void checkFormatStarted(InetAddress target_ip)
			throws ETLException {
		String methodName = "checkFormatStarted";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_409E.class,
				methodName, new Object[] { target_ip }, TraceTool.TRACE_LEVEL_COMMON);
		// The result code is 0 on completion, 0xEC00 on stall or interrupt, and 4 on an SLU fault;
		// only the last two throw.
		int[] iStatus = getFormatStartedInfo(target_ip);
		if (iStatus[0] == 0xEC00) {
			// タイムアウト の場合
			throw new ETLException(5001,
					new Object[] { "409E" });
		} else if (iStatus[0] == 4) {
			// 異常状態の場合
			throw new ETLException(5003,
					new Object[] { "409E",
							CMCommand.intTo4String(iStatus[0]) });
		}
		TraceTool.addMethodExitLog(Orcaj3CMD_409E.class,
				methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * フォーマット動作状態取得<BR>
	 * <BR>
	 * フォーマット動作状態を取得します。<BR>
	 * <BR>
	 * 
	 * @param target_ip
	 *            ターゲットエンクロージャIPアドレス
	 * @return　フォーマット状態
	 * @throws ETLException
	 *             ETL共通例外
	 */
	public static int[] getFormatStartedInfo(InetAddress target_ip)
			throws ETLException {
		String methodName = "getFormatStartedInfo";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_409E.class,
				methodName, new Object[] { target_ip }, TraceTool.TRACE_LEVEL_COMMON);
		int iCount = 0;
		int iSuccessCount = 0;
		// Index 0 holds the result code; index 1 holds the faulty SLU index, staying -1 unless
		// status 4 is found.
		int[] iStatus = new int[] { 0, -1 };
		while (true) {
			// 完了数が180回連続で進まなければタイムアウト
			if (iCount == 180) {
				iStatus[0] = 0xEC00;
				return iStatus;
			}
			// A new instance is created on every pass instead of reusing one.
			Orcaj3CMD_409E cmd409e = new Orcaj3CMD_409E(
					target_ip);
			ArrayList sluList = cmd409e.getSLUInfoList();
			//
			// 異常状態チェック
			//
			for (int i = 0; i < sluList.size(); i++) {
				// SLU安否確認
				if (cmd409e.getStatus(i) == 4) {
					iStatus[0] = 4;
					iStatus[1] = i;
					return iStatus;
				}
			}
			//
			// 完成状態チェック
			//
			int iEndCount = cmd409e.getDoneCount();
			// Example: with a target count of 4 and a done count of 4, this returns {0, -1}.
			if (iEndCount == cmd409e.getTargetCount()) {
				TraceTool.addMethodExitLog(Orcaj3CMD_409E.class,
						methodName, new Object[] { iStatus }, TraceTool.TRACE_LEVEL_COMMON);
				return iStatus;
			}
			try {
				Thread.sleep(5 * 1000);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and reports the interruption as a timeout, so
				// checkFormatStarted throws 5001.
				Thread.currentThread().interrupt();
				iStatus[0] = 0xEC00;
				return iStatus;
			}
			//
			// リトライカウント判定
			//
			if (iEndCount == iSuccessCount) {
				iCount++;
			} else {
				iCount = 0;
				iSuccessCount = iEndCount;
			}
		}
	}
}
