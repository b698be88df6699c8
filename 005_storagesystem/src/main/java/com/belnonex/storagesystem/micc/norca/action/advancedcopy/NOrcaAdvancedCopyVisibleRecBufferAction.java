/*
 * Lists the device's REC buffers over SSH. visibleRECBuffer starts a session, reads the buffer
 * list through CopyInfoAccessorImpl and turns each raw entry into a RECBuffer. The numeric codes
 * for size, copy type, use, halt timer, interval and monitoring time are converted by the private
 * switch methods, while status and busy ratio are wrapped as PositiveInt. Each converter returns
 * null for a code it does not list, so those RECBuffer fields can be null. The session is ended in
 * a finally block, and an empty device list gives an empty result.
 */
package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleRecBufferAction;
import com.belnonex.storagesystem.micc.constants.CopyType;
import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.constants.RECBufferType;
import com.belnonex.storagesystem.micc.constants.RECHaltWaitTimer;
import com.belnonex.storagesystem.micc.constants.RECIntervalTime;
import com.belnonex.storagesystem.micc.constants.RECMonitoringTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECBuffer;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecBufferDetail;

import java.util.ArrayList;
import java.util.List;

public class NOrcaAdvancedCopyVisibleRecBufferAction extends NOrcaBaseAction
	implements AdvancedCopyVisibleRecBufferAction
{

	@Override
	public List<RECBuffer> visibleRECBuffer() throws ETLException {
		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		List<RECBuffer> recList = new ArrayList<RECBuffer>();

		try {
			miccSshAccessor.start();
            CopyInfoAccessorImpl copyInfoAccessor = new CopyInfoAccessorImpl(miccSshAccessor);
			// Buffers are added in the order the device returns them.
			for (TRecBufferDetail detail : copyInfoAccessor.getRecBuffer().getRecBufferList()) {
				RECBuffer buffer = new RECBuffer();
				buffer.setNumber(detail.getBufferGroupNo());					// バッファグループ番号
				buffer.setRemoteBoxID(detail.getRemoteBoxId());					// リモートボックス情報
				buffer.setBufferSize(this.toBufferSize(detail.getBufferSize()));	// バッファ容量
				// getRecBufferType feeds the copy type and getBufferaUseType feeds the buffer
				// type; both converters use the codes 0x01 and 0x02 but map them to different
				// enums.
				buffer.setCopyType(this.toCopyType(detail.getRecBufferType()));		// リモート装置タイプ
				buffer.setBufferType(this.toBufferType(detail.getBufferaUseType()));// バッファ用途
				buffer.setHaltWaitTimer(this.toHaltWaitTimer(detail.getHaltTime()));// 停止待ちタイマ時間
				buffer.setInterval(this.toInterval(detail.getInterval()));			// RECインターバル間隔
				buffer.setMonitoringTime(this.toMonitoringTime(detail.getWatchTime()));// 監視タイマ時間
				buffer.setStatus(PositiveInt.valueOf(detail.getBufferStatus()));	// RECバッファの状態
				buffer.setBusy(PositiveInt.valueOf(detail.getUsedRatio()));			// 使用率(%)
				recList.add(buffer);
			}
		} finally {
			miccSshAccessor.end();
		}

		return recList;
	}

	private CopyType toCopyType(int copyType) {
		switch (copyType) {
		case 0x01:
			return CopyType.OPEN;
		case 0x02:
			return CopyType.MAINFRAME;
		default:
			return null;
		}
	}

	private RECBufferType toBufferType(int recBufferType) {
		switch (recBufferType) {
		case 0x01:
			return RECBufferType.REC_BUFFER_SEND;
		case 0x02:
			return RECBufferType.REC_BUFFER_RECV;
		default:
			return null;
		}
	}

	/**
	 * Each code is 0x80 plus the number in the enum name: 0x80 is 0, 0x85 is 5, 0x8a is 10 and
	 * 0x8f is 15.
	 */
	private RECHaltWaitTimer toHaltWaitTimer(int waitTime) {
		switch (waitTime) {
		case 0x80:
			return RECHaltWaitTimer.REC_HALT_WAIT_TIME_0;
		case 0x85:
			return RECHaltWaitTimer.REC_HALT_WAIT_TIME_5;
		case 0x8a:
			return RECHaltWaitTimer.REC_HALT_WAIT_TIME_10;
		case 0x8f:
			return RECHaltWaitTimer.REC_HALT_WAIT_TIME_15;
		default:
			return null;
		}
	}

	/**
	 * Each code is the number in the enum name written in hex: 0x0f is 15, 0x3c is 60 and 0x78 is
	 * 120. Values between the listed steps, such as 0x03, give null.
	 */
	private RECIntervalTime toInterval(int interval) {
		switch (interval) {
		case 0x01:
			return RECIntervalTime.REC_INTERVAL_TIME_1;
		case 0x02:
			return RECIntervalTime.REC_INTERVAL_TIME_2;
		case 0x04:
			return RECIntervalTime.REC_INTERVAL_TIME_4;
		case 0x08:
			return RECIntervalTime.REC_INTERVAL_TIME_8;
		case 0x0f:
			return RECIntervalTime.REC_INTERVAL_TIME_15;
		case 0x1e:
			return RECIntervalTime.REC_INTERVAL_TIME_30;
		case 0x2d:
			return RECIntervalTime.REC_INTERVAL_TIME_45;
		case 0x3c:
			return RECIntervalTime.REC_INTERVAL_TIME_60;
		case 0x4b:
			return RECIntervalTime.REC_INTERVAL_TIME_75;
		case 0x5a:
			return RECIntervalTime.REC_INTERVAL_TIME_90;
		case 0x69:
			return RECIntervalTime.REC_INTERVAL_TIME_105;
		case 0x78:
			return RECIntervalTime.REC_INTERVAL_TIME_120;
		default:
			return null;
		}
	}

	/**
	 * Codes 0x00 to 0x0F map one-to-one onto REC_WATCH_TIME_0 through REC_WATCH_TIME_15; 0x10 and
	 * above give null.
	 */
	private RECMonitoringTime toMonitoringTime(int watchTime) {
		switch (watchTime) {
		case 0x00:
			return RECMonitoringTime.REC_WATCH_TIME_0;
		case 0x01:
			return RECMonitoringTime.REC_WATCH_TIME_1;
		case 0x02:
			return RECMonitoringTime.REC_WATCH_TIME_2;
		case 0x03:
			return RECMonitoringTime.REC_WATCH_TIME_3;
		case 0x04:
			return RECMonitoringTime.REC_WATCH_TIME_4;
		case 0x05:
			return RECMonitoringTime.REC_WATCH_TIME_5;
		case 0x06:
			return RECMonitoringTime.REC_WATCH_TIME_6;
		case 0x07:
			return RECMonitoringTime.REC_WATCH_TIME_7;
		case 0x08:
			return RECMonitoringTime.REC_WATCH_TIME_8;
		case 0x09:
			return RECMonitoringTime.REC_WATCH_TIME_9;
		case 0x0A:
			return RECMonitoringTime.REC_WATCH_TIME_10;
		case 0x0B:
			return RECMonitoringTime.REC_WATCH_TIME_11;
		case 0x0C:
			return RECMonitoringTime.REC_WATCH_TIME_12;
		case 0x0D:
			return RECMonitoringTime.REC_WATCH_TIME_13;
		case 0x0E:
			return RECMonitoringTime.REC_WATCH_TIME_14;
		case 0x0F:
			return RECMonitoringTime.REC_WATCH_TIME_15;
		default:
			return null;
		}
	}

	/**
	 * Accepts only the powers of two from 0x80 (128) to 0x1000 (4096), each mapped to the enum
	 * carrying that number, e.g. 0x400 gives 1024. Any other size, including 0x2000, gives null.
	 */
	private RECBufferSize toBufferSize(int size) {
		switch (size) {
		case 0x80:
			return RECBufferSize.REC_BUFFER_SIZE_128;
		case 0x100:
			return RECBufferSize.REC_BUFFER_SIZE_256;
		case 0x200:
			return RECBufferSize.REC_BUFFER_SIZE_512;
		case 0x400:
			return RECBufferSize.REC_BUFFER_SIZE_1024;
		case 0x800:
			return RECBufferSize.REC_BUFFER_SIZE_2048;
		case 0x1000:
			return RECBufferSize.REC_BUFFER_SIZE_4096;
		default:
			return null;
		}
	}
}
