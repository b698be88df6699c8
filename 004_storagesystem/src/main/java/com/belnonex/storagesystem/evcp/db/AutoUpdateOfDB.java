/*
 * Runs as a background thread that rebuilds the in-memory databases on a repeating schedule. Each
 * pass reads the update interval from the parameter file and sleeps that long, except on the first
 * pass. It then reads the vCenter server list and registers progress tasks through
 * DBTaskManagerMonitor. Next it calls DBUtil's createDb, createVvolDb and createNfsDb in that
 * order, and closes the tasks as success or error. The loop ends only when the sleep is
 * interrupted.
 */
package com.belnonex.storagesystem.evcp.db;

import com.belnonex.storagesystem.evcp.data.file.ParameterInformation;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.fileio.ParameterFile;
import com.belnonex.storagesystem.evcp.fileio.ServerFile;
import com.belnonex.storagesystem.evcp.log.AutoUpdateLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.List;

/**
 * 自動更新処理クラス
 * 
 */
public class AutoUpdateOfDB extends Thread {

	/** Updateのインターバル */
	private static final int INTERVAL_DEFAULT = 30;

	/** Updateのインターバルの最小値 */
	private static final int INTERVAL_MIN = 5;

	/** Updateのインターバルの最大値 */
	private static final int INTERVAL_MAX = 1440;

	/**
	 * 自動更新処理
	 * 
	 */
	@Override
	public void run() {
		final MethodName MN = new MethodName(this.getClass(), "run");
		final AutoUpdateLogManager LOG = AutoUpdateLogManager.getInstance();
		LOG.start(MN);

		ParameterInformation paramInfo = null;
		boolean isFirst = true;
		while (true) {
			// Reset on each pass, so a failed read or parse falls back to 30 minutes rather than
			// keeping the previous pass's value.
			int interval = INTERVAL_DEFAULT;

			try {
				paramInfo = ParameterFile.readParameterFile();
				interval = Integer.valueOf(paramInfo.getUpdateInterval());
			} catch (NumberFormatException nfe) {
				LOG.warning(MN, "Formats of sentences are illegal. ["
						+ paramInfo.getUpdateInterval() + "]");
			} catch (Exception e) {
				LOG.warning(MN, e);
			}

			int intervalMillisecond = ConvertMillisecond(interval);

			// sleep
			try {
				// The first pass rebuilds at once after start; every later pass waits the interval
				// first.
				if (!isFirst) {
					sleep(intervalMillisecond);
				} else {
					isFirst = false; // 初回更新時のみはsleepしない
				}
			} catch (InterruptedException e) {
				// This is the loop's only exit; the thread logs its end and stops.
				LOG.info(MN, "Thread is stopped.");
				LOG.end(MN);
				return;
			}

			List<ServerInformation> serverList;
			DBTaskManagerMonitor monitor = null;

			try {
				serverList = ServerFile.readServerFile();
			} catch (Exception e) {
				String parameter = "readServerFile";
				LOG.warning(MN, parameter);
				// A failure skips to the next pass, which reads the interval again and sleeps
				// before retrying.
				continue;
			}

			try {
				monitor = new DBTaskManagerMonitor(serverList);
			} catch (Exception e) {
				LOG.warning(MN, e, "");
				// The constructor throws when no vCenter task could be registered, so no rebuild
				// runs on this pass.
				continue;
			}

			try {
				// DB再作成
				DBUtil util = DBUtil.getInstance();
				util.createDb();
				// Progress sequence: 50 after the base DB, 75 set inside createVvolDb, 99 inside
				// createNfsDb, and 100 from end().
				monitor.update(50);
				util.createVvolDb(monitor, false);
				util.createNfsDb(monitor, false);
				monitor.end();
				LOG.info(MN, "DataBase was collected.");
			} catch (Exception e) {
				LOG.warning(MN, e);
				monitor.errorEnd("5900");
			} catch (Error e) {
				LOG.warning(MN, e);
				monitor.errorEnd("5900");
			}
		}

	}

	/**
	 * 自動更新のインターバルをミリ秒に変換する
	 * 
	 * @param interval
	 *            インターバル（分）
	 * @return ミリセカンド
	 */
	private int ConvertMillisecond(int interval) {
		final MethodName MN = new MethodName(this.getClass(),
				"ConvertMillisecond");
		final AutoUpdateLogManager LOG = AutoUpdateLogManager.getInstance();

		StringBuilder parameter = new StringBuilder();
		parameter.append("interval=").append(interval);
		LOG.start(MN);

		int reInterval;

		// Example: 30 minutes gives 30*60*1000 = 1,800,000 ms, and the largest accepted value,
		// 1440, gives 86,400,000, within int range. A value such as 2 or 2000 is logged and
		// replaced with 30 minutes.
		if (interval >= INTERVAL_MIN && INTERVAL_MAX >= interval) {
			reInterval = interval * 60 * 1000;
		} else {
			String msg = "The update interval is outside the range. ["
					+ interval + "]";
			LOG.warning(MN, msg);
			reInterval = INTERVAL_DEFAULT * 60 * 1000;
		}

		LOG.end(MN);

		return reInterval;
	}
}
