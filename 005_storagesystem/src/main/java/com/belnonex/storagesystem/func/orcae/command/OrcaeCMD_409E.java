/*
 * Polls a DE unit's format progress with this command and turns the outcome into a status pair or
 * an exception. getFormatStartedInfo builds a fresh command on each pass. It returns {4, index} at
 * the first SLU whose status is 4 and returns {0, -1} once the done count equals the target count.
 * Otherwise it sleeps five seconds and counts the passes that made no progress. checkFormatStarted
 * calls it once and throws ETLException 5001 or 5003 for the two failure statuses.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMCommand;
import com.belnonex.storagesystem.func.OrcaeCMD_409E_Base;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * ORCAE用 409E のクラスです。
 *
 */
public class OrcaeCMD_409E extends OrcaeCMD_409E_Base {
	/**
	 * OrcaeCMD_409Eを生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_409E(InetAddress ia) throws ETLException {
		super( ia);
	}




	/**
	 * フォーマット開始に失敗しているかチェックします。
	 * <p>
	 * @param ia	フォーマット対象のDE装置のIPアドレス
	 *
	 * @throws ETLException	DEが応答を返さない,または失敗応答の場合
	 */
	public static void checkFormatStarted(InetAddress ia) throws ETLException {
		String methodName = "checkFormatStarted";
		TraceTool.addMethodEntranceLog(OrcaeCMD_409E.class, methodName, new Object[] { ia }, TraceTool.TRACE_LEVEL_COMMON);
		int[] info = getFormatStartedInfo(ia);
		// A status of 0 matches no case, so the method returns normally; a status of 4 throws 5003
		// carrying info[0] as formatted by intTo4String.
		switch (info[0]) {
		case 60416: // 進捗がないままリトライ上限に達した
			throw new ETLException(5001,
					new Object[] { "409E" });
		case 4:
			throw new ETLException(5003,
					new Object[] { "409E", CMCommand.intTo4String(info[0]) });
		}
		TraceTool.addMethodExitLog(OrcaeCMD_409E.class, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * フォーマット開始の状態を取得します。
	 * <p>
	 * @param ia	フォーマット対象のDE装置のIPアドレス
	 * @return	[0]に状態、[1]に失敗したSLUの位置(なければ-1)
	 *
	 * @throws ETLException	コマンドの発行に失敗した場合
	 */
	public static int[] getFormatStartedInfo(InetAddress ia) throws ETLException {
		String methodName = "checkFormatStarted";
		TraceTool.addMethodEntranceLog(OrcaeCMD_409E.class, methodName, new Object[] { ia }, TraceTool.TRACE_LEVEL_COMMON);
		OrcaeCMD_409E cmd;
		int retry = 0;
		int finish = 0;
		int[] ary = { 0, -1 };
		for (;;) {
			// 180 passes in a row without progress, five seconds apart, take about 15 minutes
			// before 60416 is returned.
			if (retry == 180) {
				ary[0] = 60416;
				return ary;
			}
			//進捗を取得
			cmd = new OrcaeCMD_409E(ia);
			ArrayList list = cmd.getSLUInfoList();
			boolean isChecked = false; // 失敗したSLUが見つかったかどうか
			// Only the first SLU with status 4 is reported, and its list index goes into ary[1].
			for (int i = 0; i < list.size(); i++) {
				if (cmd.getStatus(i) == 4) { // 失敗状態
					ary[0] = 4;
					ary[1] = i;
					isChecked = true;
					break;
				}
			}
			if (isChecked)
				return ary;

			//完了の確認
			int value = cmd.getDoneCount();
			if (value == cmd.getTargetCount()) {//全スレッドが完了
				TraceTool.addMethodExitLog(OrcaeCMD_409E.class, methodName,
						new Object[] { ary }, TraceTool.TRACE_LEVEL_COMMON);
				return ary;
			}

			//リトライ
			try {
				Thread.sleep(5000L);
			} catch (InterruptedException localInterruptedException) {
				// Restores the interrupt flag and reports the same status 60416 as the stall
				// limit.
				Thread.currentThread().interrupt();
				ary[0] = 60416;
				return ary;
			}
			// finish starts at 0, so done counts of 0, 0, 3, 3 give retry values of 1, 2, 0, 1.
			if (value == finish) {//前回チェック時から進捗なし
				retry++;
			} else {//進捗あり
				finish = value;
				retry = 0;
			}
		}
	}
}
