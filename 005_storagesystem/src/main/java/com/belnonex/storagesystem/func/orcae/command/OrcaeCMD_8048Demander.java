/*
 * Serialises one host-response record into a fixed 156-byte (0x9C) block at the offsets declared
 * below. cnvHostResponseInfo allocates a zero-filled buffer and writes each scalar field as one
 * byte or two little-endian bytes. It then copies the arrays from four conversion helpers into
 * their slots. Bytes that no step writes stay zero: byte 3, bytes 143 to 155, and any slack after
 * a short name. Each step is traced at TRACE_LEVEL_FUNCTION_EX.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_8048Demander;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;

/**
 ホストレスポンス情報(0x9Cバイト)の変換を行うClass<br>
*/
public class OrcaeCMD_8048Demander extends CMD_8048Demander {

	/** Table番号 */
	private static final int OFFSET_TABLE_NUMBER = 0;
	/** Validity */
	private static final int OFFSET_VALIDITY = 2;
	/** ホスト情報名 */
	private static final int OFFSET_HOST_RESPONSE_NAME = 4;
	/** SCC-mode */
	private static final int OFFSET_SCC_MODE = 20;
	/** ホストコマンドタイムアウト */
	private static final int OFFSET_HOST_COMMAND_TIMEOUT = 21;
	/** センス制御 */
	private static final int OFFSET_SENSE_CONTROL = 22;
	/** 制御レスポンスステータス情報 */
	private static final int OFFSET_CONTROL_RESPONSE_STATUS_INFO = 24;
	/** Inquiry情報 */
	private static final int OFFSET_INQUIRY_INFO = 32;
	/** 制御センス情報 */
	private static final int OFFSET_CONTROL_SENSE_INFO = 64;
	/** 個別設定情報 */
	private static final int OFFSET_INDIVIDUAL_SETTING_INFO = 132;
	/** プロトコルタイマ */
	private static final int OFFSET_PROTOCOL_TIMER = 140;
	/** コマンドタイマ */
	private static final int OFFSET_COMMAND_TIMER = 141;
	/** IPSec使用 */
	private static final int OFFSET_USE_IP_SEC = 142;

	/** ホストレスポンス情報用変換バッファ長：0x9C */
	private static final int SIZE_HOST_RESPONSE_INFO = 0x9C;
	/** ホストレスポンス名<br> */
	private static final int SIZE_HOST_RESPONSE_NAME = 16;

	/**
	 * コンストラクタ.<br>
	 */
	public OrcaeCMD_8048Demander() {
	}

	/**
	 * ホストレスポンス情報用バイト列サイズ(0x9C)を取得する.
	 * @return ホストレスポンス情報用変換サイズ
	 */
	public int getSizeHostResponseInfo() {
		// Returns 156, the same length as the buffer cnvHostResponseInfo allocates.
		return SIZE_HOST_RESPONSE_INFO;
	}

	/**
	 * ホストレスポンス情報をO/Iデータ用バイト列に変換する.
	 * @param record 処理対象のホストレスポンス情報
	 * @return O/Iデータ用バイト列
	 * @throws ETLException 変換途中にエラーが発生した場合
	 */
	protected byte[] cnvHostResponseInfo(HostResponseTable.AbstractRecord record) throws ETLException {
		// A new Java byte array starts all zero, so fields that are skipped or short end up
		// zero-padded.
		byte[] foColBuff = new byte[SIZE_HOST_RESPONSE_INFO];
		int work = 0;

		TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Table Number.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
		// Stored low byte first; for example, 0x0123 gives byte 0 = 0x23 and byte 1 = 0x01, and
		// bits above 16 are dropped.
		work = record.getHostRespNo();
		foColBuff[OFFSET_TABLE_NUMBER] = (byte)((work >>> 0) & 0xFF);
		foColBuff[OFFSET_TABLE_NUMBER + 1] = (byte)((work >>> 8) & 0xFF);
		// The trace prints signed byte values, so a stored 200 appears as -56.
		TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_TABLE_NUMBER] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
		TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_TABLE_NUMBER + 1] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

		TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Validity.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
		// Validity is a single byte, 1 for valid and 0 otherwise.
		if (record.isValid()) {
			work = 1;
		} else {
			work = 0;
		}
		foColBuff[OFFSET_VALIDITY] = (byte)(work & 0xFF);
		TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_VALIDITY] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

		TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Host Response Name.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
		// A null name leaves bytes 4 to 19 zero. getBytes uses the platform default charset, so
		// the 16-byte cut counts bytes, not characters, and a multi-byte character at the boundary
		// can be split.
		if (record.getHostRespName() != null) {
			byte[] buff = record.getHostRespName().getBytes();
			// 16バイトを超える分は切り捨てる
			int length = 0;
			if (buff.length <= SIZE_HOST_RESPONSE_NAME) {
				length = buff.length;
			} else {
				length = SIZE_HOST_RESPONSE_NAME;
			}
			for (int i = 0; i < length; i++) {
				foColBuff[OFFSET_HOST_RESPONSE_NAME + i] = buff[i];
				TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_HOST_RESPONSE_NAME + i] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
			}
		}

		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "Converting SCC Mode.", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		// This one-byte field keeps only the low 8 bits of the value, as do the timeout, timer and
		// IPSec fields.
		foColBuff[OFFSET_SCC_MODE] = (byte)(record.getSccMode() & 0xff);
		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_SCC_MODE] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX );

		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "Converting Host Command Timeout.", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		foColBuff[OFFSET_HOST_COMMAND_TIMEOUT] = (byte)(record.getTimeout() & 0xff);
		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_HOST_COMMAND_TIMEOUT] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX );

		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "Converting Sense Control.", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		// Two bytes, low byte first, like the table number; for example, 0x0102 becomes 0x02 at 22
		// and 0x01 at 23.
		work = record.getSenseControl();
		foColBuff[OFFSET_SENSE_CONTROL] = (byte)((work >>> 0) & 0xff);
		foColBuff[OFFSET_SENSE_CONTROL + 1] = (byte)((work >>> 8) & 0xff);
		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_SENSE_CONTROL] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_SENSE_CONTROL + 1] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX );

		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "Converting Control Response Status Info.", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		// The whole array is copied, so it must fit in the 8 bytes before offset 32, or it
		// overwrites the inquiry field.
		byte[] buffCrsi = cnvControlResponseStatusInfo( record );
		for( int i = 0; i < buffCrsi.length; i++ )
		{
			foColBuff[OFFSET_CONTROL_RESPONSE_STATUS_INFO + i] = buffCrsi[i];
			TraceTool.addTraceLog( this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_CONTROL_RESPONSE_STATUS_INFO + i] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		}

		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "Converting Inquiry Info.", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		// The inquiry array has 32 bytes of room, up to offset 64.
		byte[] buffIi = cnvInquiryInfo( record );
		for( int i = 0; i < buffIi.length; i++ )
		{
			foColBuff[OFFSET_INQUIRY_INFO + i] = buffIi[i];
			TraceTool.addTraceLog( this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_INQUIRY_INFO + i] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		}

		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "Converting Control Sense Info.", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		// The control-sense array has 68 bytes of room, from 64 up to 132.
		byte[] buffCsi = cnvControlSenseInfo( record );
		for( int i = 0; i < buffCsi.length; i++ )
		{
			foColBuff[OFFSET_CONTROL_SENSE_INFO + i] = buffCsi[i];
			TraceTool.addTraceLog( this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_CONTROL_SENSE_INFO + i] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		}

		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "Converting Individual Setting Info.", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		// The individual-setting array has 8 bytes of room, up to the protocol timer at 140.
		byte[] buffIsi = cnvIndividualSettingInfo( record );
		for( int i = 0; i < buffIsi.length; i++ )
		{
			foColBuff[OFFSET_INDIVIDUAL_SETTING_INFO + i] = buffIsi[i];
			TraceTool.addTraceLog( this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_INDIVIDUAL_SETTING_INFO + i] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		}

		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "Converting Protocol Timer.", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		foColBuff[OFFSET_PROTOCOL_TIMER] = (byte)(record.getProtocolTimer() & 0xff);
		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_PROTOCOL_TIMER] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX );

		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "Converting Command Timer.", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		foColBuff[OFFSET_COMMAND_TIMER] = (byte)(record.getCommandTimer() & 0xff);
		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_COMMAND_TIMER] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX );

		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "Converting Use IP Sec.", TraceTool.TRACE_LEVEL_FUNCTION_EX );
		// This is the last field written; bytes 143 to 155 are never set here and stay zero.
		foColBuff[OFFSET_USE_IP_SEC] = (byte)(record.getUseIPSec() & 0xff);
		TraceTool.addTraceLog( this, "cnvHostResponseInfo", "(Value=" + foColBuff[OFFSET_USE_IP_SEC] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX );

		return foColBuff;
	}
}
