/*
 * Issues command 0x409B to a storage device as soon as an instance is built, then decodes the
 * reply bytes into Data Migration session records. The reply starts with a 2-byte little-endian
 * session count, and fixed 48-byte session entries follow from byte 16. getSessionInfo turns one
 * entry into an 11-element ArrayList, and getSessionInfoList collects all entries sorted by
 * session ID. getSessionInfoListExtended keeps the first sorted list in a field and returns that
 * same list afterwards. The remaining public getters report list positions through
 * CMD_409BResponseInterface, so callers can read the elements without this class's constants.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 機能：Data Migration情報参照(0x409B)<br>
 * 
 */
public class OrcajCMD_409B extends CMCommand implements CMD_409BResponseInterface{

	
	/**
	 * コマンドコード
	 */
	private static final String CMD_CODE = "409B";

	/**
	 * セッション数 オフセット
	 */
	private static final int OFFSET_SESSION_COUNT = 0;
	
	/**
	 * セッション情報 オフセット
	 */
	private static final int OFFSET_SESSION_INFO = 16;
	
	/**
	 * セッションID  オフセット
	 */
	private static final int OFFSET_SESSION_ID = 0;
	
	/**
	 * 状態 オフセット
	 */
	private static final int OFFSET_STATUS = 2;
	
	/**
	 * エラーコード  オフセット
	 */
	private static final int OFFSET_ERROR_CODE = 4;
	
	/**
	 * ボリュームタイプ  オフセット
	 */
	private static final int OFFSET_VOLUME_TYPE = 5;
	
	/**
	 * 総ブロック数 オフセット
	 */
	private static final int OFFSET_TOTAL_BLOCK_COUNT = 16;
	
	/**
	 * コピー済ブロック数  オフセット
	 */
	private static final int OFFSET_COPIED_BLOCK_COUNT = 24;
	
	/**
	 * 経過時間 オフセット
	 */
	private static final int OFFSET_ELAPSE_TIME = 36;
	
	/**
	 * コピー元OLUN  オフセット
	 */
	private static final int OFFSET_SOURCE_OLUN = 40;
	
	/**
	 * コピー先OLUN  オフセット
	 */
	private static final int OFFSET_DESTINATION_OLUN = 42;
	
	/**
	 * コピー元RLUN 未使用 オフセット
	 */
	private static final int OFFSET_SOURCE_RLU = 44;
	
	/**
	 * コピー先RLUN  未使用 オフセット
	 */
	private static final int OFFSET_DESTINATION_RLU = 46;

	/**
	 * セッションID  インデックス
	 */
	protected static final int INDEX_SESSION_ID = 0;
	
	/**
	 * 状態 インデックス
	 */
	protected static final int INDEX_STATUS = 1;
	
	/**
	 * エラーコード  インデックス
	 */
	protected static final int INDEX_ERROR_CODE = 2;
	
	/**
	 * ボリュームタイプ  インデックス
	 */
	public static final int INDEX_VOLUME_TYPE = 3;
	
	/**
	 * 総ブロック数 インデックス
	 */
	protected static final int INDEX_TOTAL_BLOCK_COUNT = 4;
	
	/**
	 * コピー済ブロック数  インデックス
	 */
	protected static final int INDEX_COPIED_BLOCK_COUNT = 5;
	
	/**
	 * 経過時間 インデックス
	 */
	protected static final int INDEX_ELAPSE_TIME = 6;
	
	/**
	 * コピー元OLUN  インデックス
	 */
	public static final int INDEX_SOURCE_OLUN = 7;
	
	/**
	 * コピー先OLUN  インデックス
	 */
	public static final int INDEX_DESTINATION_OLUN = 8;
	
	/**
	 * コピー元RLUN  インデックス
	 */
	protected static final int INDEX_SOURCE_RLU = 9;
	
	/**
	 * コピー先RLUN  インデックス
	 */
	protected static final int INDEX_DESTINATION_RLU = 10;

	
	
	/**
	 * セッション情報 サイズ
	 */
	private static final int SIZE_SESSION_INFO = 48;
	/**
	 * 最大セッション情報数
	 */
	public static final int MAX_SESSION_INFO = 32;

	
	
	/**
	 * 状態：未使用
	 */
	protected static final int STATUS_RESERVED = 1;	
	
	/**
	 * 状態：OK
	 */
	protected static final int STATUS_OK = 2;

	/**
	 * 状態：Suspend(異常)
	 */
	protected static final int STATUS_ERROR_SUSPEND = 3;

	/**
	 * 状態：Suspend(ユーザ)
	 */
	protected static final int STATUS_SUSPEND = 4;

	/**
	 * 状態：Suspend(装置)
	 */
	protected static final int STATUS_HARD_SUSPEND = 5;

	/**
	 * ボリュームタイプ：OLU
	 */
	public static final int VOLUME_TYPE_OLU = 1;
	
	/**
	 * セッション当たりの最大セッションサイズ。<br>
	 * 16GiB
	 */
	public static final long MAX_SESSION_SIZE = 17179869184L;

	
	/**
	 * セッション情報リスト
	 */
	private ArrayList sessionInfoList = null;

	/**
	 * インスタンス生成
	 * 
	 * @param addr IPアドレス<br>
	 * @throws ETLException 
	 */
	public OrcajCMD_409B(InetAddress addr) throws ETLException{

		
		// The base class gets the command code as a number parsed from hex, so "409B" gives 16539;
		// executeCMD below gets the same code as text.
		super(addr, Integer.parseInt(OrcajCMD_409B.CMD_CODE,16));
		
		String METHOD_NAME = "OrcajCMD_409B";

		// The command runs inside the constructor, so a failed exchange surfaces as an
		// ETLException from new, and any instance that exists has already run 0x409B once.
		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				new Object[] { addr }, TraceTool.TRACE_LEVEL_COMMON);
		
		//
		// コマンドを実行
		//
		super.executeCMD(OrcajCMD_409B.CMD_CODE);
		

		TraceTool.addMethodExitLog(this, METHOD_NAME, null,TraceTool.TRACE_LEVEL_COMMON);

	}

	
	/**
	 * セッション数を取得
	 * 
	 * @return セッション数
	 * @throws ETLException 
	 */
	public int getSessionCount() throws ETLException{
		
		
		// Reads bytes 0 and 1 of the reply as an unsigned little-endian 16-bit count, low byte
		// first. For example, bytes 0x03, 0x00 give 3, and the masks keep the result in 0 to
		// 65535.
		String METHOD_NAME = "getSessionCount";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

		
		//
		// EXバイト配列を取得
		//
		byte[] exBytes = super.getExParamBytes();
		
		//
		// セッション数を取得
		//
		int sessionCount = 
			((exBytes[OrcajCMD_409B.OFFSET_SESSION_COUNT + 1] &0xFF) << 8) |
				((exBytes[OrcajCMD_409B.OFFSET_SESSION_COUNT + 0] &0xFF) << 0);
		
		
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { new Integer(sessionCount)}, TraceTool.TRACE_LEVEL_COMMON);
		
		return sessionCount;
	}

	
	/**
	 * セッション情報リストを取得(ソート後)。
	 * 
	 * @return セッション情報リスト
	 * @throws ETLException 
	 */
	public ArrayList getSessionInfoList() throws ETLException {
		
		// Builds a fresh list on every call. Each entry is decoded and keyed by its session ID in
		// a TreeMap, so the first entry for each ID comes out in ascending ID order. Any later
		// entry with an ID already seen is appended after those, in reply order.
		String METHOD_NAME = "getSessionInfoList";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				null, TraceTool.TRACE_LEVEL_COMMON);
		
		//
		// ソートのためにTreeMapを使用
		//
		TreeMap sessionInfoListTemp = new TreeMap();
		
		
		// Holds the second and later entries for a session ID already in the map, so none is
		// dropped even though the map keeps only one per key.
		ArrayList dupedSessionList = new ArrayList();
		
		// The count is read again from the reply on each pass. A count above MAX_SESSION_INFO (32)
		// makes getSessionInfo throw at index 32, so the whole call fails and no partial list is
		// returned. A count of 0 yields an empty list.
		for(int i = 0; i < this.getSessionCount();i++){

			ArrayList sessionInfo = this.getSessionInfo(i);
			// Element 0 is the session ID, boxed as an Integer in getSessionInfo, which lets the
			// TreeMap order the keys numerically.
			Integer sessionId = (Integer)sessionInfo.get(0);
			
			//
			// 重複キーは並べる
			//
			if(sessionInfoListTemp.containsKey(sessionId)){

				// Example: IDs 5, 2, 5 in reply order put 2 and the first 5 into the map, and the
				// second 5 lands here. The result is 2, 5, 5, with the first 5 ahead of the
				// second.
				dupedSessionList.add(sessionInfo);
			}else{

				sessionInfoListTemp.put(sessionId,sessionInfo);
			}
		}

		//
		// result作成
		//
		ArrayList result = new ArrayList(sessionInfoListTemp.values());
		
		//
		// 重複キー分を足す
		//
		result.addAll(dupedSessionList);

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{result},TraceTool.TRACE_LEVEL_COMMON);

		return result;
	}

	
	/**
	 * 拡張用セッション情報リストを取得。
	 * 
	 * @return セッション情報リスト
	 * @throws ETLException 
	 */
	public ArrayList getSessionInfoListExtended() throws ETLException{
		
		// Unlike getSessionInfoList, this decodes only once per instance. The list built on the
		// first call is stored in sessionInfoList and the same object is returned afterwards, so a
		// change one caller makes to it is seen by later callers.
		String METHOD_NAME = "getSessionInfoListExtended";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				null, TraceTool.TRACE_LEVEL_COMMON);

		//
		// sessionInfoListをまだ作っていない場合は作る
		//
		if(this.sessionInfoList == null){

			// If getSessionInfoList throws, the field stays null and the next call tries again.
			this.sessionInfoList = this.getSessionInfoList();
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{this.sessionInfoList},TraceTool.TRACE_LEVEL_COMMON);
		return this.sessionInfoList;
	}

	/**
	 * 指定されたインデックスからそのセッションの
	 * [0]:セッションID<br>
	 * [1]:状態<br>
	 * [2]:エラーコード<br>
	 * [3]:ボリュームタイプ<br>
	 * [4]:総ブロック数<br>
	 * [5]:コピー済ブロック数<br>
	 * [6]:経過時間<br>
	 * [7]:コピー元OLUN<br>
	 * [8]:コピー先OLUN<br>
	 * [9]:コピー元RLUN<br>
	 * [10]:コピー先RLUN<br>
	 * の11個組のArrayListを返す。
	 * 
	 * 例外処理仕様<br>
	 * index<0、index>=MAX_SESSION_INFO、またはindex>=セッション数<br>
	 * 　===>　ETLException発行
	 * 
	 * @param index セッションのインデックス
	 * @return セッション情報ArrayList
	 * @throws ETLException 
	 */
	private ArrayList getSessionInfo(int index) throws ETLException{
		// Entry i starts at byte 16 + 48 * i. For i = 2 that is byte 112, so the session ID is
		// bytes 112-113, status is 114, error code 116 and volume type 117. Total blocks are
		// 128-135, copied blocks 136-143 and elapsed time 148-151. Source and destination OLUN are
		// 152-153 and 154-155, and the two RLUN fields are 156-157 and 158-159. Each multi-byte
		// field is little-endian, with the low byte at the lower offset.
		String METHOD_NAME = "getSessionInfo";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				new Object[]{ new Integer(index) }, TraceTool.TRACE_LEVEL_COMMON);

		//
		// 範囲外インデックスなら例外
		//
		if( (index < 0) ||
			(index >= OrcajCMD_409B.MAX_SESSION_INFO) || 
			(index >= this.getSessionCount())){
			
			// Three bounds apply: a negative index, an index at or past MAX_SESSION_INFO (32), or
			// an index at or past the reported session count. Each raises ETLException 9032 before
			// any byte is read, so the real limit is the smaller of 32 and the count.
			throw new ETLException(9032
					,new Object[]{"Invalid Array Index Data Migration Session.("+index+")",METHOD_NAME });		}

		//
		// セッション情報ArrayList作成
		//
		ArrayList sessionInfo = new ArrayList(0);
		
		//
		// EXバイト配列を取得
		//
		byte[] exBytes = super.getExParamBytes();

		//
		// セッション情報 index該当オフセットを調べる。
		//
		int offset = 
			OrcajCMD_409B.SIZE_SESSION_INFO * index + OrcajCMD_409B.OFFSET_SESSION_INFO;
		
		//
		// セッションIDを取得
		//
		int sessionId = 
			((exBytes[offset + OrcajCMD_409B.OFFSET_SESSION_ID + 1] &0xFF) << 8) |
				((exBytes[offset + OrcajCMD_409B.OFFSET_SESSION_ID + 0] &0xFF) << 0);

		//
		// 結果に追加
		//
		sessionInfo.add(new Integer(sessionId));

		//
		// 状態
		//
		byte status = (byte)((exBytes[offset+ OrcajCMD_409B.OFFSET_STATUS] &0xFF));
		
		//
		// 結果に追加
		//
		sessionInfo.add(new Byte(status));

		//
		// エラーコード
		//
		byte errorCode = (byte)((exBytes[offset+ OrcajCMD_409B.OFFSET_ERROR_CODE] &0xFF));
		
		//
		// 結果に追加
		//
		sessionInfo.add(new Byte(errorCode));

		//
		// ボリュームタイプ
		//
		byte volumeType = (byte)((exBytes[offset+ OrcajCMD_409B.OFFSET_VOLUME_TYPE] &0xFF));
		
		//
		// 結果に追加
		//
		sessionInfo.add(new Byte(volumeType));

		//
		// 総ブロック
		//
		long totalBlockCount = 
			((exBytes[offset + OrcajCMD_409B.OFFSET_TOTAL_BLOCK_COUNT + 7] &0xFFL) << 56) |
			((exBytes[offset + OrcajCMD_409B.OFFSET_TOTAL_BLOCK_COUNT + 6] &0xFFL) << 48) |
			((exBytes[offset + OrcajCMD_409B.OFFSET_TOTAL_BLOCK_COUNT + 5] &0xFFL) << 40) |
			((exBytes[offset + OrcajCMD_409B.OFFSET_TOTAL_BLOCK_COUNT + 4] &0xFFL) << 32) |
			((exBytes[offset + OrcajCMD_409B.OFFSET_TOTAL_BLOCK_COUNT + 3] &0xFFL) << 24) |
			((exBytes[offset + OrcajCMD_409B.OFFSET_TOTAL_BLOCK_COUNT + 2] &0xFFL) << 16) |
			((exBytes[offset + OrcajCMD_409B.OFFSET_TOTAL_BLOCK_COUNT + 1] &0xFFL) << 8) |
				((exBytes[offset + OrcajCMD_409B.OFFSET_TOTAL_BLOCK_COUNT + 0] &0xFFL) << 0);
		
		//
		// 結果に追加
		//
		sessionInfo.add(new Long(totalBlockCount));

		//
		// コピー済ブロック数
		//
		long copiedBlockCount = 
			((exBytes[offset + OrcajCMD_409B.OFFSET_COPIED_BLOCK_COUNT + 7] &0xFFL) << 56) |
			((exBytes[offset + OrcajCMD_409B.OFFSET_COPIED_BLOCK_COUNT + 6] &0xFFL) << 48) |
			((exBytes[offset + OrcajCMD_409B.OFFSET_COPIED_BLOCK_COUNT + 5] &0xFFL) << 40) |
			((exBytes[offset + OrcajCMD_409B.OFFSET_COPIED_BLOCK_COUNT + 4] &0xFFL) << 32) |
			((exBytes[offset + OrcajCMD_409B.OFFSET_COPIED_BLOCK_COUNT + 3] &0xFFL) << 24) |
			((exBytes[offset + OrcajCMD_409B.OFFSET_COPIED_BLOCK_COUNT + 2] &0xFFL) << 16) |
			((exBytes[offset + OrcajCMD_409B.OFFSET_COPIED_BLOCK_COUNT + 1] &0xFFL) << 8) |
				((exBytes[offset + OrcajCMD_409B.OFFSET_COPIED_BLOCK_COUNT + 0] &0xFFL) << 0);
		
		//
		// 結果に追加
		//
		sessionInfo.add(new Long(copiedBlockCount));

		//
		// 経過時間
		//
		int elapseTime = 
			((exBytes[offset + OrcajCMD_409B.OFFSET_ELAPSE_TIME+ 3] &0xFF) << 24) |
				((exBytes[offset + OrcajCMD_409B.OFFSET_ELAPSE_TIME + 2] &0xFF) << 16) |
				((exBytes[offset + OrcajCMD_409B.OFFSET_ELAPSE_TIME + 1] &0xFF) << 8) |
				((exBytes[offset + OrcajCMD_409B.OFFSET_ELAPSE_TIME + 0] &0xFF) << 0);
		
		//
		// 結果に追加
		//
		sessionInfo.add(new Integer(elapseTime));

		//
		// コピー元OLUN 
		//
		int sourceOlun =
				((exBytes[offset + OrcajCMD_409B.OFFSET_SOURCE_OLUN + 1] &0xFF) << 8) |
					((exBytes[offset + OrcajCMD_409B.OFFSET_SOURCE_OLUN + 0] &0xFF) << 0);
			
		//
		// 結果に追加
		//
		sessionInfo.add(new Integer(sourceOlun));

		//
		// コピー先OLUN 
		//
		int destinationOlun =
				((exBytes[offset + OrcajCMD_409B.OFFSET_DESTINATION_OLUN + 1] &0xFF) << 8) |
					((exBytes[offset + OrcajCMD_409B.OFFSET_DESTINATION_OLUN + 0] &0xFF) << 0);
		
		//
		// 結果に追加
		//
		sessionInfo.add(new Integer(destinationOlun));

		//
		// コピー元RLUN 未使用
		//
		int sourceRlu =
				((exBytes[offset + OrcajCMD_409B.OFFSET_SOURCE_RLU + 1] &0xFF) << 8) |
					((exBytes[offset + OrcajCMD_409B.OFFSET_SOURCE_RLU + 0] &0xFF) << 0);
		
		//
		// 結果に追加
		//
		sessionInfo.add(new Integer(sourceRlu));

		//
		// コピー先RLUN 未使用
		//
		int destinationRlu =
				((exBytes[offset + OrcajCMD_409B.OFFSET_DESTINATION_RLU + 1] &0xFF) << 8) |
					((exBytes[offset + OrcajCMD_409B.OFFSET_DESTINATION_RLU + 0] &0xFF) << 0);
		
		//
		// 結果に追加
		//
		sessionInfo.add(new Integer(destinationRlu));


		TraceTool.addMethodExitLog(this, METHOD_NAME,new Object[]{sessionInfo}, TraceTool.TRACE_LEVEL_COMMON);

		// The list holds 11 values in the order of the INDEX_ constants: an Integer, three Bytes,
		// two Longs and four Integers. The three one-byte fields are cast back to byte after
		// masking, so a raw byte of 0x80 or more comes back negative; for example, 0xC8 becomes
		// -56. The two 8-byte counts are assembled with 0xFFL, so no byte is sign-extended.
		return sessionInfo;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#getINDEX_SESSION_ID()
	 */
	public int getINDEX_SESSION_ID() {

		// These interface getters return the INDEX_ positions, so code that holds only a
		// CMD_409BResponseInterface can pick elements out of the session lists.
		return OrcajCMD_409B.INDEX_SESSION_ID;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#getINDEX_STATUS()
	 */
	public int getINDEX_STATUS() {

		return OrcajCMD_409B.INDEX_STATUS;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#getINDEX_ERROR_CODE()
	 */
	public int getINDEX_ERROR_CODE() {

		return OrcajCMD_409B.INDEX_ERROR_CODE;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#getINDEX_VOLUME_TYPE()
	 */
	public int getINDEX_VOLUME_TYPE() {

		return OrcajCMD_409B.INDEX_VOLUME_TYPE;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#getINDEX_TOTAL_BLOCK_COUNT()
	 */
	public int getINDEX_TOTAL_BLOCK_COUNT() {

		return OrcajCMD_409B.INDEX_TOTAL_BLOCK_COUNT;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#getINDEX_COPIED_BLOCK_COUNT()
	 */
	public int getINDEX_COPIED_BLOCK_COUNT() {

		return OrcajCMD_409B.INDEX_COPIED_BLOCK_COUNT;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#getINDEX_ELAPSE_TIME()
	 */
	public int getINDEX_ELAPSE_TIME() {

		return OrcajCMD_409B.INDEX_ELAPSE_TIME;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#getINDEX_SOURCE_OLUN()
	 */
	public int getINDEX_SOURCE_OLUN() {

		return OrcajCMD_409B.INDEX_SOURCE_OLUN;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#getINDEX_DESTINATION_OLUN()
	 */
	public int getINDEX_DESTINATION_OLUN() {
		return OrcajCMD_409B.INDEX_DESTINATION_OLUN;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#hasType()
	 */
	public boolean hasType() {

		// Session lists from this command carry no type element. getINDEX_TYPE matches this by
		// returning -1, which is never a valid list position.
		return false;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#getINDEX_TYPE()
	 */
	public int getINDEX_TYPE() {

		return -1;
	}


}
