/*
 * Decodes the reply of command 0x4038 into host WWN entries. The constructor hands the command
 * code to the CMD_4038 superclass and runs the command, and each getter then re-reads the output
 * bytes from getExParamBytes. The reply holds a little-endian 16-bit entry count in bytes 0-1 and
 * 12-byte entries from byte 4 on. getHostWWNInfo(int) turns one entry into [host_no, port_no,
 * WWN], and the no-argument form collects all of them. chkHostWWN searches that list for one WWN,
 * and the static sortHostWWNInfoList orders such a list by host number.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeHostWWNDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * <br>[機能説明]
 * 構成関連(Base)クラス
 *
 */
public abstract class OrcaeCMD_4038_Base extends CMD_4038 implements
		OrcaeHostWWNDefines {

	/**
	 * コマンドコード
	 */
	private static final String CMD_CODE = "4038";

	

	/**
	 * <br>[機能説明]コンストラクタ
	 * <br>[備  考]
	 *
	 * @param ccl 接続先アドレス
	 *
	 * @throws ETLException
	 *             <br>・コマンドの実行に失敗した場合
	 */
	public OrcaeCMD_4038_Base(InetAddress ccl) throws ETLException {
		// Integer.parseInt with radix 16 turns the code string into 0x4038 (16440). executeCMD
		// below gets the same string, so changing CMD_CODE changes both.
		super(ccl, Integer.parseInt(CMD_CODE,16));
		String methodName = "OrcaeCMD_4038_Base";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { ccl }, TraceTool.TRACE_LEVEL_COMMON);

		// 機能実行
		this.executeCMD(CMD_CODE);
		

		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

	}

	/**
	 * <br>[機能説明]Host WWNの個数を取得する
	 * <br>[備  考]
	 * @return ホストWWN数
	 * @throws ETLException 取得失敗
	 */
	public int getHostWWNCount() throws ETLException {
		// The count is bytes 0 and 1, low byte first: bytes 0x03, 0x01 give 3 + (1 << 8) = 259.
		// The 0xFF mask keeps a byte of 0x80 or more from going negative before the shift.
		String methodName = "getHostWWNCount";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		// 出力パラメタ内容取得
		byte[] tmpBuff = super.getExParamBytes();

		// 1-2バイト目の内容を整数に変換
		int hostWWNCount =
			  (tmpBuff[0] & 0xFF) << 0
			| (tmpBuff[1] & 0xFF) << 8;

		TraceTool.addMethodExitLog(this, methodName, new Object[] { new Integer(hostWWNCount) }, TraceTool.TRACE_LEVEL_COMMON);
		return hostWWNCount;
	}

	/**
	 * <br>[機能説明]全Host WWN情報を取得する
	 * <br>[備  考]
	 * @return ホストWWN情報ArrayList
	 * @throws ETLException 取得失敗
	 */
	public ArrayList getHostWWNInfo() throws ETLException {
		String methodName = "getHostWWNInfo";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList hostWWNInfo = new ArrayList(0);

		// The count is decoded again on each loop test, and getHostWWNInfo(i) checks i against it
		// once more. A count of zero gives an empty list.
		for (int i = 0; i < this.getHostWWNCount(); i++) {
			// index番目のホストWWN情報を取得して追加
			hostWWNInfo.add(getHostWWNInfo(i));
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[] { hostWWNInfo }, TraceTool.TRACE_LEVEL_COMMON);
		return hostWWNInfo;
	}

	/**
	 * <br>[機能説明]ホストWWN情報を取得する
	 * <br>[備  考]
	 * @param  index index番目の
	 * @return ホストWWN情報ArrayList
	 * @throws ETLException 取得失敗
	 */
	public ArrayList getHostWWNInfo(int index) throws ETLException {
		// Entries are 12 bytes each from byte 4, so index 2 starts at 4 + 24 = 28. host_no is
		// bytes 28-29 and port_no is bytes 30-31, both little-endian. The WWN is bytes 32-39, read
		// big-endian into a long with 0xFFL masks so no byte sign-extends. The list always holds
		// Integer, Integer, Long in that order, which chkHostWWN and sortHostWWNInfoList rely on.
		String methodName = "getHostWWNInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(index) }, TraceTool.TRACE_LEVEL_COMMON);

		// indexが範囲外ならExcep
		if (index < 0 || index >= this.getHostWWNCount()) {
			// 9032:ArrayIndexOutOfBoundsException
			throw new ETLException(9032, new Object[] {
				"Invalid array's index: Host WWN No (" + index + ")", methodName });
		}

		// 取得したホストWWN情報
		ArrayList hostWWNInfo = new ArrayList(0);

		// 出力パラメタ内容取得
		byte[] tmpBuff = super.getExParamBytes();

		// 4バイト目からWWN情報が存在
		// indexのWWN情報開始位置 tmpBuff[tmpOffset] = WWNInfo[index][0]
		int tmpOffset = 4 + 12 * index;

		// host_no
		hostWWNInfo.add(
				new Integer(
						  (tmpBuff[tmpOffset + 0] & 0xFF) << 0
						| (tmpBuff[tmpOffset + 1] & 0xFF) << 8));
		// port_no
		hostWWNInfo.add(
				new Integer(
						  (tmpBuff[tmpOffset + 2] & 0xFF) << 0
						| (tmpBuff[tmpOffset + 3] & 0xFF) << 8));
		// WWN
		hostWWNInfo.add(
				new Long(
						  (tmpBuff[tmpOffset + 4] & 0xFFL) << 56
						| (tmpBuff[tmpOffset + 5] & 0xFFL) << 48
						| (tmpBuff[tmpOffset + 6] & 0xFFL) << 40
						| (tmpBuff[tmpOffset + 7] & 0xFFL) << 32

						| (tmpBuff[tmpOffset + 8] & 0xFFL) << 24
						| (tmpBuff[tmpOffset + 9] & 0xFFL) << 16
						| (tmpBuff[tmpOffset + 10]& 0xFFL) << 8
						| (tmpBuff[tmpOffset + 11]& 0xFFL) << 0));

		TraceTool.addMethodExitLog(this, methodName, new Object[] { hostWWNInfo }, TraceTool.TRACE_LEVEL_COMMON);
		return hostWWNInfo;
	}

	/**
	 * <br>[機能説明]ホストWWNの重複チェックをする
	 * <br>[備  考]
	 * @param WWNval 調べるWWNの値
	 * @return true 重複なし false 重複あり
	 * @throws ETLException 取得失敗
	 */
	public boolean chkHostWWN(long WWNval) throws ETLException {
		String methodName = "chkHostWWN";
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { new Long(WWNval) }, TraceTool.TRACE_LEVEL_COMMON);

		// 返す結果
		boolean noError = true;

		// 全WWN情報を取得
		ArrayList hostWWNInfo = this.getHostWWNInfo();

		// WWNが重複していないことを確認する
		for (int i = 0; i< hostWWNInfo.size(); i++) {

			// wwn が重複していないかチェック
			if (((Long)((ArrayList)hostWWNInfo.get(i)).get(2)).longValue() == WWNval) {
				// One match is enough to report a duplicate, so the scan stops here. An empty
				// entry list leaves the result true.
				noError = false;
				break;
			}
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[] { new Boolean(noError) }, TraceTool.TRACE_LEVEL_COMMON);
		return noError;
	}

    /**
	 * <br>[機能説明]ホストWWN詳細情報の一覧をソートする。
	 * 				Host No.の昇順とする。
	 * <br>[備  考]
	 * @param  HostWWNInfoList ホストWWN詳細情報の一覧
	 * @return sorted_HostWWNInfoList
	 * @throws ETLException 取得失敗
	 */
    public static ArrayList sortHostWWNInfoList(ArrayList HostWWNInfoList)
    								throws ETLException {
		String methodName = "sortHostWWNInfoList";
		TraceTool.addMethodEntranceLog(OrcaeCMD_4038_Base.class, methodName,
				new Object[] { HostWWNInfoList }, TraceTool.TRACE_LEVEL_COMMON);

		// tmpTree keeps the first entry seen for each host number, in ascending Integer key order.
		// Later entries with a host number already seen go to shortageList in input order, so
		// nothing is dropped.
		TreeMap tmpTree = new TreeMap();
		ArrayList shortageList = new ArrayList();

		int origSize = HostWWNInfoList.size();
		for( int i = 0; i < origSize; i++ ) {
			ArrayList tmpList = (ArrayList)HostWWNInfoList.get(i);
			// Each element must be a list with an Integer at position 0, as getHostWWNInfo builds
			// it. Any other element fails the cast here.
			Integer hostNo = (Integer)tmpList.get(0);

			// Host No.が重複する情報は登録順にリストに取り出すのみ
			if( tmpTree.containsKey(hostNo) ) {
				shortageList.add(tmpList);
			}
			else {
				tmpTree.put(hostNo, tmpList);
			}
		}

		// ホスト情報のリストをソートする。
		ArrayList sorted_HostWWNInfoList = new ArrayList(tmpTree.values());
		// 重複分は末尾へ追加しておく
		sorted_HostWWNInfoList.addAll(shortageList);

		TraceTool.addMethodExitLog(OrcaeCMD_4038_Base.class, methodName,
				new Object[] { sorted_HostWWNInfoList }, TraceTool.TRACE_LEVEL_COMMON);

		// For host numbers 5, 2, 5 the result is the 2 entry, then the first 5 entry, then the
		// second 5 entry. An empty input gives an empty list.
		return sorted_HostWWNInfoList;
	}


}
