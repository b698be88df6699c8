/*
 * Runs command 0x409B through executeCMD once, in the constructor, and then decodes the reply
 * bytes that getExParamBytes returns. The reply starts with a 16-bit little-endian session count,
 * and fixed 48-byte session records follow from byte 16. getSessionInfo turns one record into an
 * 11-element list whose positions are the INDEX_ constants. getSessionInfoList walks all the
 * records, orders them by session ID and appends repeated IDs at the end.
 * getSessionInfoListExtended keeps that ordered list in a field, so the decoding runs only once
 * per instance, and the getINDEX_ methods expose the element positions through the implemented
 * response interface.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * ストレージと直接通信してデータを取得するfunctionクラス<br>
 * [機能概要]<br>
 * OrcaOSに対して「409B Data Migration Status」を実行し、<br>
 * データ取得を行う<br>
 */
public class OrcaCMD_409B extends CMCommand implements Label, CMD_409BResponseInterface {
	/** Cmdコード */
	private static final String CMD_CODE = "409B";
	
	/** 有効セッション数位置 */
	private static final int OFFSET_SESSION_COUNT = 0;
	/** セッション情報位置 */
	private static final int OFFSET_SESSION_INFO = 16;

	/** セッションID位置(セッション情報内の相対位置) */
	private static final int OFFSET_SESSION_ID = 0;
	/** ステータス位置(セッション情報内の相対位置) */
	private static final int OFFSET_STATUS = 2;
	/** エラーコード位置(セッション情報内の相対位置) */
	private static final int OFFSET_ERROR_CODE = 4;
	/** ボリュームタイプ位置(セッション情報内の相対位置) */
	private static final int OFFSET_VOLUME_TYPE = 5;
	/** 全ブロック数位置(セッション情報内の相対位置) */
	private static final int OFFSET_TOTAL_BLOCK_COUNT = 16;
	/** コピー済みブロック数位置(セッション情報内の相対位置) */
	private static final int OFFSET_COPIED_BLOCK_COUNT = 24;
	/** 経過時間位置(セッション情報内の相対位置) */
	private static final int OFFSET_ELAPSE_TIME = 36;
	/** コピー元OLU番号位置(セッション情報内の相対位置) */
	private static final int OFFSET_SOURCE_OLUN = 40;
	/** コピー先OLU番号位置(セッション情報内の相対位置) */
	private static final int OFFSET_DESTINATION_OLUN = 42;
	/** コピー元RAIDGプ番号位置(セッション情報内の相対位置) */
	private static final int OFFSET_SOURCE_RLU = 44;
	/** コピー先RAIDGプ番号位置(セッション情報内の相対位置) */
	private static final int OFFSET_DESTINATION_RLU = 46;

	/** セッションID格納位置(セッション情報内の各項目格納位置) */
	protected static final int INDEX_SESSION_ID = 0;
	/** ステータス格納位置(セッション情報内の各項目格納位置) */
	protected static final int INDEX_STATUS = 1;
	/** エラーコード格納位置(セッション情報内の各項目格納位置) */
	protected static final int INDEX_ERROR_CODE = 2;
	/** ボリュームタイプ格納位置(セッション情報内の各項目格納位置) */
	public static final int INDEX_VOLUME_TYPE = 3;
	/** 全ブロック数格納位置(セッション情報内の各項目格納位置) */
	protected static final int INDEX_TOTAL_BLOCK_COUNT = 4;
	/** コピー済みブロック数格納位置(セッション情報内の各項目格納位置) */
	protected static final int INDEX_COPIED_BLOCK_COUNT = 5;
	/** 経過時間格納位置(セッション情報内の各項目格納位置) */
	protected static final int INDEX_ELAPSE_TIME = 6;
	/** コピー元OLU番号格納位置(セッション情報内の各項目格納位置) */
	public static final int INDEX_SOURCE_OLUN = 7;
	/** コピー先OLU番号格納位置(セッション情報内の各項目格納位置) */
	public static final int INDEX_DESTINATION_OLUN = 8;
	/** コピー元RAIDGプ番号格納位置(セッション情報内の各項目格納位置) */
	protected static final int INDEX_SOURCE_RLU = 9;
	/** コピー先RAIDGプ番号格納位置(セッション情報内の各項目格納位置) */
	protected static final int INDEX_DESTINATION_RLU = 10;

	/** セッション情報サイズ */
	private static final int SIZE_SESSION_INFO = 48;

	/** 最大セッション数 */
	public static final int MAX_SESSION_INFO = 32;

	/** セッションステータス：Reserved */
	protected static final int STATUS_RESERVED = 1;
	/** セッションステータス：OK */
	protected static final int STATUS_OK = 2;
	/** セッションステータス：Error Suspend */
	protected static final int STATUS_ERROR_SUSPEND = 3;
	/** セッションステータス：Suspend */
	protected static final int STATUS_SUSPEND = 4;
	/** セッションステータス：Hard Suspend */
	protected static final int STATUS_HARD_SUSPEND = 5;

	/** ボリュームタイプ：MLU */
	protected static final int VOLUME_TYPE_MLU = 0;
	/** ボリュームタイプ：OLU */
	public static final int VOLUME_TYPE_OLU = 1;

	/** データ移行セッションの最大サイズ */
	public static final long MAX_SESSION_SIZE = 17179869184L;

	/** CMD_409Bレスポンスデータキャッシュ */
	private ArrayList sessionInfoList = null;

	/**
	 * コストラクタ<br>
	 * [機能概要]<br>
	 * インスタンス化して、コマンド実行
	 * 
	 * @param addr OrcaOSに対するＩＰアドレス
	 * @throws ETLException コマンド実行失敗
	 */
	public OrcaCMD_409B(InetAddress addr) throws ETLException {

		// The command number is the hex code string parsed as an integer, 0x409B or 16539, so the
		// code string and the number given to the superclass agree.
		super(addr, Integer.parseInt(CMD_CODE, 16));
		// The command runs here, before any method below can read the reply bytes.
		executeCMD(CMD_CODE);
	}

	/**
	 * セッション数取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_409Bレスポンスデータからセッション数取得
	 * 
	 * @return セッション数
	 * @throws ETLException コマンドエラー
	 */
	public int getSessionCount() throws ETLException {
		String METHOD_NAME = "getSessionCount";

		TraceTool.addTraceLog(this, METHOD_NAME, "start", TraceTool.TRACE_LEVEL_COMMON);

		// レスポンスデータ取得
		byte[] data = super.getExParamBytes();
		int sessionCount = 0;
		// The count is a 16-bit little-endian value in bytes 0 and 1. The char cast keeps the sign
		// extension, and & 0xff then strips it. Example: bytes 0x2C, 0x01 give (0x01 << 8) + 0x2C
		// = 300.
		sessionCount += ((char)data[1 + OFFSET_SESSION_COUNT] 
		                                                      & 0xff) << 8;
		sessionCount += ((char)data[0 + OFFSET_SESSION_COUNT] 
		                                                      & 0xff) << 0;

		TraceTool.addTraceLog(this, METHOD_NAME, "end", TraceTool.TRACE_LEVEL_COMMON);
		// Nothing caps the count here, but getSessionInfo rejects indexes of 32 or more, so a
		// count above 32 makes getSessionInfoList throw when it reaches the 33rd record.
		return sessionCount;
	}

	/**
	 * セッション情報取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_409Bレスポンスデータからセッション情報取得
	 * 
	 * @return セッション情報
	 * @throws ETLException コマンドエラー
	 */
	public ArrayList getSessionInfoList() throws ETLException {
		String METHOD_NAME = "getSessionInfoList";

		TraceTool.addTraceLog(this, METHOD_NAME, "start", TraceTool.TRACE_LEVEL_COMMON);

		// [STEP01] セッションID毎のセッション情報取得
		
		// セッションIDが重複したデータはソート済みデータの後ろに格納する。

		// セッションID毎のセッション情報を一時保持(ソート後再格納用)
		TreeMap   sortedSession = new TreeMap();		// 正常セッション情報(ソート後)
		// The TreeMap orders records by ascending session ID and keeps the first record seen for
		// each ID; later records whose ID is already in the map go here, in reply order.
		ArrayList duplSession   = new ArrayList();		// 重複セッション情報(ソート前)
		// getSessionCount is read again on every pass of the loop below; a count of zero gives an
		// empty list.
		ArrayList ret;									// 戻り値
		
		// セッション数分取得
		for(int index=0; index<getSessionCount(); index++) {
			ArrayList session = getSessionInfo(index);									// セッション情報取得
			// Element 0 is the session ID boxed as an Integer, which is the key the TreeMap
			// compares.
			Integer   id      = (Integer)session.get(OrcaCMD_409B.INDEX_SESSION_ID);	// セッションID取得

			// セッション情報格納
			if(sortedSession.containsKey(id)) {
				// セッションIDの重複があった場合
				duplSession.add(session);
			} else {
				// セッションIDの重複がない場合
				sortedSession.put(id, session);
			}
		}
		
		// ソートされた情報をリストにコピー
		ret = new ArrayList(sortedSession.values());
		
		// 重複したセッション情報を格納
		ret.addAll(duplSession);
		
		TraceTool.addTraceLog(this, METHOD_NAME, "end", TraceTool.TRACE_LEVEL_COMMON);
		// Example: records with IDs 5, 2, 5 in reply order come back as ID 2, then the first ID 5,
		// then the second ID 5.
		return ret;
	}

	/**
	 * 409Bレスポンスキャッシュ情報取得メソッド<br>
	 * @return 409Bレスポンスキャッシュ
	 * @throws ETLException コマンドエラー
	 */
	public ArrayList getSessionInfoListExtended() throws ETLException {
		String METHOD_NAME = "getSessionInfoListExtended";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

		// The list is decoded on the first call only; if that call throws, the field stays null
		// and the next call decodes again.
		if(sessionInfoList == null){
			sessionInfoList = getSessionInfoList();
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{sessionInfoList}, TraceTool.TRACE_LEVEL_COMMON);
		// Every call after the first returns the same list object, so any change a caller makes to
		// it is seen by later callers of this method.
		return sessionInfoList;

	}

	/**
	 * セッション情報取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_409Bレスポンスデータからセッション情報取得
	 * 
	 * @param sessionIndex セッションインデックス
	 * @return セッション情報
	 * @throws ETLException コマンドエラー
	 */
	private ArrayList getSessionInfo(int sessionIndex)
	throws ETLException {
		String METHOD_NAME = "getSessionInfo";

		TraceTool.addTraceLog(this, METHOD_NAME, "start", TraceTool.TRACE_LEVEL_COMMON);

		// 引数チェック
		if(sessionIndex < 0 || sessionIndex >= MAX_SESSION_INFO || sessionIndex >= getSessionCount()) {
			// The index is checked against both the fixed limit of 32 records and the count in the
			// reply, and a miss throws ETLException 9032 before any record byte is read.
			throw new ETLException(9032, new Object[]{"Invalid Array Index Data Migration Session." + "("+sessionIndex +")", METHOD_NAME});
		}
		
		// Elements are appended in the order of the INDEX_ constants, 0 to 10, so callers can read
		// them by those positions.
		ArrayList data = new ArrayList(0);
		
		// レスポンスデータ取得
		byte[] exParamBytes = super.getExParamBytes();
		
		// セッション情報位置取得
		int sessionInfoOffset = OFFSET_SESSION_INFO + (SIZE_SESSION_INFO * sessionIndex);

		// セッションID取得
		int sessionId = 0;
		// Each record starts at 16 + 48 × index, so index 2 starts at byte 112 and its session ID
		// is bytes 112 and 113, low byte first.
		sessionId += ((char)exParamBytes[sessionInfoOffset + OFFSET_SESSION_ID + 1]  & 0xff) << 8;
		sessionId += ((char)exParamBytes[sessionInfoOffset + OFFSET_SESSION_ID + 0]  & 0xff) << 0;
		data.add(new Integer(sessionId));

		// ステータス取得
		byte status = 0;
		// The cast back to byte undoes the & 0xff, so a status, error code or volume type of 0x80
		// or above is stored as a negative Byte.
		status = (byte)(exParamBytes[sessionInfoOffset + OFFSET_STATUS] & 0xff);
		data.add(new Byte(status));

		// エラーコード取得
		byte errorCode = 0;
		errorCode = (byte)(exParamBytes[sessionInfoOffset + OFFSET_ERROR_CODE] & 0xff);
		data.add(new Byte(errorCode));

		// ボリュームタイプ取得
		byte volumeType = 0;
		volumeType = (byte)(exParamBytes[sessionInfoOffset + OFFSET_VOLUME_TYPE] & 0xff);
		data.add(new Byte(volumeType));

		// 全ブロック数取得
		long totalBlockCount = 0;
		// The total block count is eight little-endian bytes at record offsets 16 to 23; a top
		// byte of 0x80 or more, shifted by 56, sets the sign bit and gives a negative long.
		totalBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_TOTAL_BLOCK_COUNT + 7]  & 0xff) << 56;
		totalBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_TOTAL_BLOCK_COUNT + 6]  & 0xff) << 48;
		totalBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_TOTAL_BLOCK_COUNT + 5]  & 0xff) << 40;
		totalBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_TOTAL_BLOCK_COUNT + 4]  & 0xff) << 32;
		totalBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_TOTAL_BLOCK_COUNT + 3]  & 0xff) << 24;
		totalBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_TOTAL_BLOCK_COUNT + 2]  & 0xff) << 16;
		totalBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_TOTAL_BLOCK_COUNT + 1]  & 0xff) <<  8;
		totalBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_TOTAL_BLOCK_COUNT + 0]  & 0xff) <<  0;
		data.add(new Long(totalBlockCount));

		// コピー済みブロック数取得
		long copiedBlockCount = 0;
		// The copied count uses the same eight-byte layout at offsets 24 to 31; record bytes 3, 6
		// to 15 and 32 to 35 are never read.
		copiedBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_COPIED_BLOCK_COUNT + 7]  & 0xff) << 56;
		copiedBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_COPIED_BLOCK_COUNT + 6]  & 0xff) << 48;
		copiedBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_COPIED_BLOCK_COUNT + 5]  & 0xff) << 40;
		copiedBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_COPIED_BLOCK_COUNT + 4]  & 0xff) << 32;
		copiedBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_COPIED_BLOCK_COUNT + 3]  & 0xff) << 24;
		copiedBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_COPIED_BLOCK_COUNT + 2]  & 0xff) << 16;
		copiedBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_COPIED_BLOCK_COUNT + 1]  & 0xff) <<  8;
		copiedBlockCount  += ((long)exParamBytes[sessionInfoOffset + OFFSET_COPIED_BLOCK_COUNT + 0]  & 0xff) <<  0;
		data.add(new Long(copiedBlockCount));

		// 経過時間取得
		int elapseTime = 0;
		// The elapsed time is four little-endian bytes at offsets 36 to 39 held in an int, so a
		// top byte of 0x80 or more makes it negative.
		elapseTime += ((char)exParamBytes[sessionInfoOffset + OFFSET_ELAPSE_TIME + 3]  & 0xff) << 24;
		elapseTime += ((char)exParamBytes[sessionInfoOffset + OFFSET_ELAPSE_TIME + 2]  & 0xff) << 16;
		elapseTime += ((char)exParamBytes[sessionInfoOffset + OFFSET_ELAPSE_TIME + 1]  & 0xff) << 8;
		elapseTime += ((char)exParamBytes[sessionInfoOffset + OFFSET_ELAPSE_TIME + 0]  & 0xff) << 0;
		data.add(new Integer(elapseTime));

		// コピー元OLU番号
		int sourceOlun = 0;
		// The last four fields are 16-bit little-endian numbers at offsets 40, 42, 44 and 46,
		// ending at byte 47, the last byte of the 48-byte record.
		sourceOlun += ((char)exParamBytes[sessionInfoOffset + OFFSET_SOURCE_OLUN + 1]  & 0xff) << 8;
		sourceOlun += ((char)exParamBytes[sessionInfoOffset + OFFSET_SOURCE_OLUN + 0]  & 0xff) << 0;
		data.add(new Integer(sourceOlun));

		// コピー先OLU番号
		int destinationOlun = 0;
		destinationOlun += ((char)exParamBytes[sessionInfoOffset + OFFSET_DESTINATION_OLUN + 1]  & 0xff) << 8;
		destinationOlun += ((char)exParamBytes[sessionInfoOffset + OFFSET_DESTINATION_OLUN + 0]  & 0xff) << 0;
		data.add(new Integer(destinationOlun));

		// コピー元RAIDG.プ番号
		int sourceRlu = 0;
		sourceRlu += ((char)exParamBytes[sessionInfoOffset + OFFSET_SOURCE_RLU + 1]  & 0xff) << 8;
		sourceRlu += ((char)exParamBytes[sessionInfoOffset + OFFSET_SOURCE_RLU + 0]  & 0xff) << 0;
		data.add(new Integer(sourceRlu));

		// コピー先RAIDG.プ番号
		int destinationRlu = 0;
		destinationRlu += ((char)exParamBytes[sessionInfoOffset + OFFSET_DESTINATION_RLU + 1]  & 0xff) << 8;
		destinationRlu += ((char)exParamBytes[sessionInfoOffset + OFFSET_DESTINATION_RLU + 0]  & 0xff) << 0;
		data.add(new Integer(destinationRlu));

		TraceTool.addTraceLog(this, METHOD_NAME, "end", TraceTool.TRACE_LEVEL_COMMON);
		// In order, the list holds one Integer, three Byte, two Long and five Integer values.
		return data;
	}

	/** {@inheritDoc} */
	public int getINDEX_SESSION_ID(){
		// These getters hand the INDEX_ constants to code that uses the response interface; the
		// two RAID group positions, 9 and 10, have no getter.
		return INDEX_SESSION_ID;
	}

	/** {@inheritDoc} */
	public int getINDEX_STATUS(){
		return INDEX_STATUS;
	}
	/** {@inheritDoc} */
	public int getINDEX_ERROR_CODE(){
		return INDEX_ERROR_CODE;
	}
	/** {@inheritDoc} */
	public int getINDEX_VOLUME_TYPE(){
		return INDEX_VOLUME_TYPE;
	}
	/** {@inheritDoc} */
	public int getINDEX_TOTAL_BLOCK_COUNT(){
		return INDEX_TOTAL_BLOCK_COUNT;
	}
	/** {@inheritDoc} */
	public int getINDEX_COPIED_BLOCK_COUNT(){
		return INDEX_COPIED_BLOCK_COUNT;
	}
	/** {@inheritDoc} */
	public int getINDEX_ELAPSE_TIME(){
		return INDEX_ELAPSE_TIME;
	}
	/** {@inheritDoc} */
	public int getINDEX_SOURCE_OLUN(){
		return INDEX_SOURCE_OLUN;
	}
	/** {@inheritDoc} */
	public int getINDEX_DESTINATION_OLUN(){
		return INDEX_DESTINATION_OLUN;
	}
	/** {@inheritDoc} */
	public boolean hasType(){
		// This reply has no type element, so the type index is reported as -1, which is never a
		// valid position in a session list.
		return false;
	}
	/** {@inheritDoc} */
	public int getINDEX_TYPE(){
		return -1;
	}
}
