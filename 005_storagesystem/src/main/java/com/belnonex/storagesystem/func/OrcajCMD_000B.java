/*
 * Builds a 16-byte parameter block for command 0x000B and reads fields back from the parameter
 * bytes held by CMCommand. The block carries a module ID, a destination IPv4 byte, this host's
 * IPv4 address and an operation code: get lock info, lock or unlock. Unlike most command classes
 * here, the constructor only builds the block; nothing is sent until executeCMD_000B is called.
 * getIPAddressStr formats the four values from getIPAddress as dotted text.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.net.NetUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * rbaase
 * CM のロック情報取得・ロック・アンロックを行う
 */
public class OrcajCMD_000B extends CMCommand {

	/**
	 * Parsed as hex to give the base class its command number (0x000B = 11), and also passed as
	 * text to executeCMD.
	 */
	private static final String CMD_CODE							= "000B";

	/**
	 * Byte offsets into the parameter bytes: getID reads one byte at 0x00, and getIPAddress reads
	 * four bytes starting at 0x04.
	 */
	private static final int OFFSET_MODULE_ID						= 0x00;
	private static final int OFFSET_IP_ADDRESS						= 0x04;

	/** status  Lock 情報取得*/
	public static final int OPERATION_GET_LOCKINFO					= 0x01;

	/** status  Lock 取得*/
	public static final int OPERATION_LOCK							= 0x02;

	/** status  Unlock */
	public static final int OPERATION_UNLOCK  						= 0x03;

	/** Orca-j ERROR CODE */
	public static final int CMD_STATUS_LOCK_ERROR					= 0xE2;

	/**
	 * コンストラクタ。
	 * @param ia_ 接続先（自分自身）
	 * @param moduleId_ moduleId
	 * @param ipv4Addr_ ipaddr
	 * @param operation_ operation
	 * @throws UnknownHostException ローカルアドレス取得失敗
	 * @throws ETLException ETL例外
	 */
	public OrcajCMD_000B(InetAddress ia_, int moduleId_, int ipv4Addr_, int operation_)
								throws UnknownHostException, ETLException {
		// The block must exist before super() runs, so toParamByte is static.
		// NetUtil.getLocalAddress supplies the source address, and its UnknownHostException leaves
		// the constructor unchanged.
		super(ia_,Integer.parseInt(CMD_CODE,16), toParamByte(moduleId_, ipv4Addr_,
												NetUtil.getLocalAddress(), operation_ ));

		final String mn = "OrcajCMD_000B";
		TraceTool.addMethodEntranceLog(this, mn, new Object[]{ia,moduleId_, ipv4Addr_, operation_}, TraceTool.TRACE_LEVEL_COMMON);
		TraceTool.addMethodExitLog( this ,mn,null,TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * モジュールIDを取得する。
	 * @return モジュールID
	 * @throws ETLException ETL例外
	 */
	public int getID() throws ETLException {
		final String mn = "getID";
		TraceTool.addMethodEntranceLog(this, mn, null, TraceTool.TRACE_LEVEL_COMMON);
		byte[] rb = super.getParamBytes();
		// Masking turns the signed byte into the range 0..255, so a stored byte of -1 yields ID
		// 255.
		int id = (rb[OFFSET_MODULE_ID] & 0xff);
		TraceTool.addMethodExitLog(this, mn, new Object[]{id}, TraceTool.TRACE_LEVEL_COMMON);
		return id;
	}

	/**
	 * IPアドレスを文字列で取得する。
	 * @return IPアドレス 文字列表現
	 * @throws ETLException ETL例外
	 */
	public String getIPAddressStr() throws ETLException {
		final String mn = "getIPAddressStr";
		TraceTool.addMethodEntranceLog(this, mn, null, TraceTool.TRACE_LEVEL_COMMON);

		StringBuilder sb = new StringBuilder();
		int[] ia = getIPAddress();
		for (int i = 0; i < ia.length; i++) {
			sb.append(ia[i]);
			// A dot goes only after the first three values, which relies on getIPAddress always
			// returning exactly four elements.
			if (i < 3) {
				sb.append(".");
			}
		}
		TraceTool.addMethodExitLog(this, mn, new Object[]{sb.toString()}, TraceTool.TRACE_LEVEL_COMMON);
		return sb.toString();
	}

	/**
	 * IPアドレスを取得する。
	 * @return IPアドレス
	 * @throws ETLException ETL例外
	 */
	public int[] getIPAddress() throws ETLException {
		final String mn = "getIPAddress";
		TraceTool.addMethodEntranceLog(this, mn, null, TraceTool.TRACE_LEVEL_COMMON);
		byte[] rb = super.getParamBytes();
		int[] sAddr = new int[4];
		for (int i = 0; i < sAddr.length; i++) {
			// Reads offsets 4..7, each masked to 0..255.
			sAddr[i] = (rb[OFFSET_IP_ADDRESS + i] & 0xff);
		}
		TraceTool.addMethodExitLog(this, mn, new Object[]{sAddr}, TraceTool.TRACE_LEVEL_COMMON);
		return sAddr;
	}

	/**
	 * CM Lock獲得用/ CM UnLock獲得用のパラメータを生成する。
	 * @param moduleId_ moduleId
	 * @param ipv4Addr_ ipaddr
	 * @param ia_ 送信元アドレス
	 * @param operation_ operation
	 * @return ParameterBytes
	 */
	protected static byte[] toParamByte(int moduleId_, int ipv4Addr_, InetAddress ia_, int operation_) {
		final String mn = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcajCMD_000B.class, mn, new Object[]{moduleId_, ipv4Addr_, ia_, operation_}, TraceTool.TRACE_LEVEL_COMMON);
		// Layout is module ID in bytes 0-3 (low byte only), destination in 4-7 (low byte only),
		// source address in 8-11 and operation in 12-15.
		byte[] pByte = new byte[16];
		//moduleId
		pByte[0] = (byte)(moduleId_ & 0xff);
		pByte[1] = 0x00;
		pByte[2] = 0x00;
		pByte[3] = 0x00;

		//ＩＰv4Ｄｅｓｔ．１～４
		pByte[4] = (byte) (ipv4Addr_ & 0xff);
		pByte[5] = 0x00;
		pByte[6] = 0x00;
		pByte[7] = 0x00;

		//ＩＰv4Ｓｏｕｒｃｅ１～４
		byte[] saddr = ia_.getAddress();
		// Copies the first four bytes of the raw address; for an IPv4 address getAddress returns
		// four bytes in network order.
		pByte[8] = saddr[0];
		pByte[9] = saddr[1];
		pByte[10] = saddr[2] ;
		pByte[11] = saddr[3];

		//Ｃｍｄｉｓｔ チェーン Lock/UnLock獲得要否
		pByte[12] = (byte) (operation_ & 0xff);
		// The operation is stored little-endian, so OPERATION_UNLOCK (3) becomes 03 00 00 00.
		pByte[13] = (byte) (operation_ >>> 8 & 0xff);
		pByte[14] = (byte) (operation_ >>> 16 & 0xff);
		pByte[15] = (byte) (operation_ >>> 24 & 0xff);

		TraceTool.addMethodExitLog(OrcajCMD_000B.class, mn,new Object[]{pByte}, TraceTool.TRACE_LEVEL_COMMON);
		return pByte;
	}

	/**
	 * Sends the block built in the constructor; call it once construction is done, and any failure
	 * surfaces as ETLException.
	 */
	public void executeCMD_000B() throws ETLException {
		final String mn = "executeCMD_000B";
		TraceTool.addMethodEntranceLog(this, mn,null, TraceTool.TRACE_LEVEL_COMMON);
		super.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, mn,null, TraceTool.TRACE_LEVEL_COMMON);
	}
}
