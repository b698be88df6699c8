/*
 * Loads the host response table of one device once, in the constructor, by running OrcaeCMD_4047
 * and keeping its result as a list of per-entry lists addressed by position. getIndexOfValidTable
 * scans that list for entries whose position-1 flag equals 1. getRecord wraps one entry in the
 * inner Record, which copies fields out of that positional layout. Records read the list stored at
 * construction, so they do not see later changes on the device unless a new table is built.
 */
package com.belnonex.storagesystem.util.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4047;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * ORCAeシリーズのホストレスポンステーブルを扱うクラスです。
 *
 */

public class OrcaeHostResponseTable extends HostResponseTable implements Label {

	/** 通信先IPアドレス */
	private final InetAddress addr;


	 /** ホストレスポンステーブル群の情報 */
	private ArrayList hostRespInfoList;

	/** Default以外のみ */
	public static final int MODE_NOT_CONTAIN_DEFAULT = 0;

	/** Defaultを含める */
	public static final int MODE_CONTAIN_DEFAULT = 1;

	/**
	 * ホストレスポンステーブルをCMDから設定します。
	 *
	 * @param addr 通信先IPアドレス
	 * @throws ETLException Orcaコマンドの返値エラー
	 */
	public OrcaeHostResponseTable(InetAddress addr) throws ETLException {
		String METHOD_NAME = "OrcaeHostResponseTable";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				new Object[] { addr }, TraceTool.TRACE_LEVEL_FUNCTION);
		this.addr = addr;
		TraceTool.addTraceLog(this, METHOD_NAME, "Executing OrcaeCMD_4047....."
				+ " Adderss[" + addr + "]", TraceTool.TRACE_LEVEL_FUNCTION);
		// Any ETLException from the command propagates out of the constructor, so no table object
		// exists without loaded data.
		hostRespInfoList = new OrcaeCMD_4047(this.addr)
				.getHostResponseInformationList();
		TraceTool.addTraceLog(this, METHOD_NAME, "Executing OrcaeCMD_4047....."
				+ " Normally End.", TraceTool.TRACE_LEVEL_FUNCTION);
		TraceTool.addMethodExitLog(this, METHOD_NAME, null,
				TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * 引数にrecordNoを持つhostRespInfoList内の対向情報をHostResponseRecordインスタンスに格納し、返します。
	 *
	 * @param recordNo 対向番号
	 * @return HostResponseRecordインスタンス
	 */
	@Override
	public HostResponseTable.AbstractRecord getRecord(int recordNo) {
		return new Record(recordNo);
	}

	/**
	 * 有効なホストレスポンスのリストを返します。
	 *
	 * @param mode MODE_NOT_CONTAIN_DEFAULT(Default以外のみ)<br>MODE_CONTAIN_DEFAULT(Defaultを含める)
	 * @return 有効なホストレスポンスのリスト
	 * @throws ETLException 装置通信エラー
	 */
	@Override
	public int[] getIndexOfValidTable(int mode) throws ETLException {
		String METHOD_NAME = "getIndexOfValidTable";
		TraceTool.addMethodEntranceLog(OrcaeCMDUtility.class, METHOD_NAME,
				new Object[] { Integer.valueOf(mode) },
				TraceTool.TRACE_LEVEL_FUNCTION);

		ArrayList retIndexList = new ArrayList(); // 帰り値のList
		ArrayList orcahr = hostRespInfoList; // 装置情報
		// The scan bound is the fixed count from OrcaeDeviceConfig, not the list size, so the list
		// must hold at least that many entries or get throws IndexOutOfBoundsException.
		int maxCountRsp = OrcaeDeviceConfig.getMaxCountHostRsp(); // 最大テーブル数
		// Only MODE_NOT_CONTAIN_DEFAULT skips entry 0; MODE_CONTAIN_DEFAULT and any other mode
		// value start at 0.
		int startIndex = (mode == MODE_NOT_CONTAIN_DEFAULT) ? 1 : 0; // 開始Index(Default除外のため)

		for (int i = startIndex; i < maxCountRsp; i++) {
			// Position 1 of each entry is the validity flag; only the exact value 1 counts as
			// valid, the same test that Record uses.
			Integer validValue = (Integer) ((ArrayList) orcahr.get(i)).get(1);
			if (validValue.intValue() == 1) {
				retIndexList.add(Integer.valueOf(i));
			}
		}

		// 含まれているIndexを帰り値として返す
		int[] retIndexByte = new int[retIndexList.size()];
		for (int i = 0; i < retIndexByte.length; i++) {
			retIndexByte[i] = ((Integer) retIndexList.get(i)).intValue();
		}

		TraceTool.addMethodExitLog(OrcaeCMDUtility.class, METHOD_NAME,
				new Object[] { retIndexByte }, TraceTool.TRACE_LEVEL_FUNCTION);
		return retIndexByte;
	}


	/**
	 * ホストレスポンスの対向情報を扱うクラスです。<br>
	 *
	 *
	 */
	public class Record extends AbstractRecord {
		/**
		 * コンストラクタ。
		 *
		 * @param hostRespNo ホストレスポンス対向番号
		 */
		public Record(int hostRespNo) {
			// Entry layout used below: 1 valid flag, 2 name, 3 SCC mode, 4 timeout, 5 status byte
			// array, 6 inquiry data, 7 sense data, 8 additional information, 9 to 11 timers and
			// IPSec, 12 sense control.
			this.hostRespNo = hostRespNo;
			ArrayList hostRespInfo = (ArrayList) hostRespInfoList
					.get(this.hostRespNo); // 対向1つ

			valid = ((Integer) hostRespInfo.get(1)).intValue() == 1;

			// 対向名称
			name = (String) hostRespInfo.get(2);

			timeout = (Integer) hostRespInfo.get(4);
			byte[] bArrayLd = (byte[]) hostRespInfo.get(5);
			// In this byte array, index 0 is the status, 1 to 3 are the unit attention SK/SC/SS
			// and 4 to 5 are the delay mode and value.
			status = bArrayLd[0]; // bStatus

			ArrayList inquiryDataInfo = (ArrayList) hostRespInfo.get(6);
			inquiry = (Byte) inquiryDataInfo.get(2); // Inquiry
			vpd = (Byte) inquiryDataInfo.get(3); // VPD
			version = (Byte) inquiryDataInfo.get(4); // Version

			// Additional Information<CMD4047>
			byte[] Additional_info = (byte[])hostRespInfo.get(8);
			veritasBit = Additional_info[0];

			senseControl = (Integer) hostRespInfo.get(12); //SenseControl

			ArrayList senseInfo = (ArrayList) hostRespInfo.get(7);
			senseEntryCount = (Integer) senseInfo.get(1);
			// Sense entries start at position 2, after the delay and count values. subList returns
			// a view backed by senseInfo, not an independent copy.
			senseList = senseInfo.subList(2, senseInfo.size());

			sccMode = (Integer) hostRespInfo.get(3); // SCCMode

			unitAttentionSK = bArrayLd[1];
			unitAttentionSC = bArrayLd[2];
			unitAttentionSS = bArrayLd[3];

			// OrcaDelayCondition
			delayMode = bArrayLd[4];
			delayValue = bArrayLd[5];

			venderID = (String) inquiryDataInfo.get(0); // VENDER ID
			productID = (String) inquiryDataInfo.get(1); // PRODUCT ID

			senseDelay = (Integer) senseInfo.get(0); // Sense With Delay

			// タイマー・IPSec情報
			protocolTimer = (Integer) hostRespInfo.get(9);//ProtocolTimer
			commandTimer = (Integer) hostRespInfo.get(10);//CommandTimer
			useIPSec = (Integer) hostRespInfo.get(11);//IPSec
		}

		@Override
		public int getHostRespNo() {
			return hostRespNo;
		}

		@Override
		public String getHostRespName() {
			return name;
		}

		@Override
		public boolean isValid() {
			return valid;
		}

		@Override
		public String getDisplayHostRespName() {
			if (isValid()) {
				return getHostRespName();
			} else {
				return "Unknown";
			}
		}

		@Override
		public String getDisplayHostMode() {
			String METHOD_NAME = "getDisplayHostMode";
			TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
					TraceTool.TRACE_LEVEL_FUNCTION);
			String retString = "Unknown";
			// Invalid records return "-" early, without writing the exit log.
			if (!isValid()) {
				retString = "-";
				return retString;
			}

			// Masking with 0xC6 keeps only the bits tested below. For example, veritasBit 0x83
			// masks to 0x82 and yields "AIX Mode (Extended Address)"; any combination not listed
			// yields "Unknown".
			int answer = veritasBit & 0xC6;
			switch (answer) {
			case 0x00:
				retString = "Normal Mode";
				break;
			case 0x02:
				retString = "AIX Mode";
				break;
			case 0x04:
				retString = "HP-UX Mode";
				break;
			case 0x82:
				retString = "AIX Mode (Extended Address)";
				break;
			case 0x40:
				retString = "Linux/NR1000V Mode (Extended Address)";
				break;
			default:
				retString = "Unknown";
				break;
			}

			TraceTool.addMethodExitLog(this, METHOD_NAME,
					new Object[] { retString }, TraceTool.TRACE_LEVEL_FUNCTION);
			return retString;
		}

		@Override
		public int getINDEX_ENTRY_SK() {
			// These overrides return fixed positions: 0 to 3 for the entry SK, SC, SS and convert
			// bit, and 4 to 7 for the matching report fields.
			return 0;
		}

		@Override
		public int getINDEX_ENTRY_SC() {
			return 1;
		}

		@Override
		public int getINDEX_ENTRY_SS() {
			return 2;
		}

		@Override
		public int getINDEX_ENTRY_CONVERT_BIT() {
			return 3;
		}

		@Override
		public int getINDEX_REPORT_SK() {
			return 4;
		}

		@Override
		public int getINDEX_REPORT_SC() {
			return 5;
		}

		@Override
		public int getINDEX_REPORT_SS() {
			return 6;
		}

		@Override
		public int getINDEX_REPORT_CONVERT_BIT() {
			return 7;
		}
	}
}
