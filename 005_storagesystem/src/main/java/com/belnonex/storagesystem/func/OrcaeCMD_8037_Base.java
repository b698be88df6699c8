/*
 * Builds and sends command 0x8037, which carries affinity group records. The constructor always
 * uses MODE_ALL_LUN_MAPPING: an 8-byte param with mode 0 and group number FFFF, and an exParam
 * made of exactly 640 group records. Each record from getAffinityGroup is 1048 bytes: 24 bytes of
 * fixed fields plus 512 two-byte mapping entries, so the full payload is 640 * 1048 = 670720
 * bytes. Both builders also accept MODE_ONE_LUN_MAPPING, which selects a single group number and a
 * single record.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 *	Set Affinity Group<br>
 *
 */
 public abstract class OrcaeCMD_8037_Base extends CMCommand {

	/***************************************************************************************
	 * 定数定義
	 **************************************************************************************/
	/** Command Code **/
	private static final String CMD_CODE = "8037";

	/* 引数に関連する定数定義 */
	/** 各リストのインデックス **/
	public static final int INDEX_AFFINITY_GROUP_NO		= 0;	/** AffinityGroup No **/
	public static final int INDEX_USAGE					= 1;	/** usage **/
	public static final int INDEX_AFFINITY_GROUP_NAME	= 2;	/** AffinityGroup Name **/
	public static final int INDEX_PREVIOUS_NO			= 3;	/** Prvious No **/
	public static final int INDEX_NEXT_NO				= 4;	/** Next No **/
	/**
	 * The element at this position must be an int[] with at most COUNT_MAPPING entries; each entry
	 * keeps only its low 16 bits.
	 */
	public static final int INDEX_MAPPING				= 5; 	/** Mapping table Array **/


	/* Removeパラメータに関連する定数定義 */
	/** AffinityGroup removeモード **/
	public static final int MODE_ALL_LUN_MAPPING = 0;
	/** AffinityGroup removeモード**/
	public static final int MODE_ONE_LUN_MAPPING = 1;

	/** usageのON OFF **/
	public static final int USAGE_ON = 0x80;
	/**
	 * Both values fit the single usage byte that getAffinityGroup writes from the low 8 bits of
	 * INDEX_USAGE.
	 */
	public static final int USAGE_OFF = 0x00;

	/***************************************************************************************
	 * 内部定数定義 <br>
	 **************************************************************************************/
	/** 最大Affinity Group数 **/
	private static final int MAX_AFFINITY_GROUP = 640;
	/** マッピングテーブルの最大数 **/
	private static final int COUNT_MAPPING = 512;

	/***************************************************************************************
	 * メソッド：コンストラクタ <br>
	 **************************************************************************************/
	/**
	 * コンストラクタ 以下の処理を順次行う
	 * <ol>
	 * <li>CM電文の発行パラメータを作成
	 * <li>発行
	 * </ol>
	 * @param	mnt_IP	マウント対象のストレージのIPアドレス
	 *			この値を元に通信コネクション等を設定する
	 * @param	 ArrayList (Affinity GroupのArrayListをMAX_AFFINITY_GROUP個)
	 * 			+- INDEX_AFFINITY_GROUP_NO
	 * 			+- INDEX_USAGE
	 * 			+- INDEX_AFFINITY_GROUP_NAME
	 * 			+- INDEX_PREVIOUS_NO
	 * 			+- INDEX_NEXT_NO
	 * 			+- INDEX_MAPPING (int[]指定)
	 */
	public OrcaeCMD_8037_Base(InetAddress mnt_IP, ArrayList list ) throws ETLException{

		/* コンストラクタ：スーパークラスの生成 */
		super(mnt_IP,
				Integer.parseInt(CMD_CODE, 16),
				toParamByte(MODE_ALL_LUN_MAPPING, 0),
				toExParamByte(MODE_ALL_LUN_MAPPING, list)
				);
		// Both param and exParam are built in the super call, so a list whose size is not 640
		// fails with 9032 before this entry trace.
		final String mthName = "OrcaeCMD_8037_Base";
		TraceTool.addMethodEntranceLog(this, mthName,
				new Object[]{ mnt_IP, list }, TraceTool.TRACE_LEVEL_COMMON);

		//Affinity Groupの設定
		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, mthName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * パラメータ生成
	 * @param	remove_mode パラメータ設定モード
	 *			MODE_ALL_LUN_MAPPING:全パラメータ設定
	 *			MODE_ONE_LUN_MAPPING:AfinityGroup Noのみ設定
	 * @param	affinity_no 対象のAfinity Group No(remove_mode = MODE_ONE_LUN_MAPPINGのとき)
	 * @return         CM電文の発行パラメータを返す
	 */
	 protected static byte[] toParamByte(int remove_mode, int affinity_no ) throws ETLException {

		final String mthName = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcaeCMD_8037_Base.class, mthName,
		         new Object[]{new Integer(remove_mode), new Integer(affinity_no) }, TraceTool.TRACE_LEVEL_COMMON);

		// Layout is mode at byte 0, reserved byte 1, group number at bytes 2-3, and reserved bytes
		// 4-7.
		byte[] param = new byte[8];

		// The range is checked only in one-group mode; valid numbers are 0 to 639, so 640 or -1
		// raises 9032.
		if(remove_mode == MODE_ONE_LUN_MAPPING && (0 > affinity_no || MAX_AFFINITY_GROUP <= affinity_no)){
			throw new ETLException(9032,
					new Object[]{"Invalid Array Index Affinity Group Number.(" + affinity_no + ")", mthName });
		}

		//モードの設定
		param[0] = (byte)(remove_mode & 0x000000ff);
		/* リザーブ */
		param[1] = 0;
		//対象のAffinityGroup No(MODE_ONE_LUN_MAPPINGのとき)
		if(remove_mode == MODE_ONE_LUN_MAPPING){
			// Little-endian; affinity_no = 300 gives 2C 01.
			param[2] = (byte)((affinity_no >>> 0) & 0x000000ff);
			param[3] = (byte)((affinity_no >>> 8) & 0x000000ff);
		}else{
			//2Byteに0xffffを入れる。
			param[2] = (byte)0xffffffff;
			// (byte)0xffffffff evaluates to 0xFF, so in any other mode bytes 2-3 are FF FF and
			// affinity_no is ignored.
			param[3] = (byte)0xffffffff;
		}
		/* リザーブ */
		param[4] = 0;
		param[5] = 0;
		param[6] = 0;
		param[7] = 0;

		TraceTool.addMethodExitLog(OrcaeCMD_8037_Base.class, mthName,
				new Object[]{ param }, TraceTool.TRACE_LEVEL_COMMON);

		return param;
	}
	/**
	  * exParamパラメータ生成
	  * @param	set_mode exParam設定モード
	  * 			MODE_ONE_LUN_MAPPING:Affinity Group1個分のArrayListを指定
	  *				MODE_ALL_LUN_MAPPING:Affinity GroupのArrayListをMAX_AFFINITY_GROUP個並べたArrayListを指定
	  *				その他:空のパラメータ
	  * @param	 list Affinity Group情報
	  * @return	CM電文の発行パラメータを返す
	  */
	 protected static byte[] toExParamByte(int set_mode, ArrayList list )
		 throws ETLException {

		 final String mthName = "toExParamByte";
		 TraceTool.addMethodEntranceLog(OrcaeCMD_8037_Base.class, mthName,
		         new Object[]{new Integer(set_mode), list }, TraceTool.TRACE_LEVEL_COMMON);

		/* 変数宣言 */
		ByteArrayOutputStream b = new ByteArrayOutputStream();

		// Only ETLException and IOException are handled here; a ClassCastException or
		// NullPointerException from the casts leaves this method unwrapped.
		try{
			// In this mode the list is itself one group's field list, not a list of groups.
			if(set_mode == MODE_ONE_LUN_MAPPING){
				b.write( getAffinityGroup(list));
			}else if(set_mode == MODE_ALL_LUN_MAPPING ){
				// The list must hold exactly 640 group lists; fewer or more raise 9032 before
				// anything is written.
				if(list.size() != MAX_AFFINITY_GROUP ){
					throw new ETLException(9032,
							new Object[]{"Invalid Array Size Affinity Group list size.(" + list.size() + ")", mthName });
				}
				for(int i =0;i<list.size();i++){
					//AffinityGroupのリストを書き出す
					ArrayList ag_list = (ArrayList) list.get(i);
					// The records are concatenated in list order, so list index i becomes record
					// i.
					b.write( getAffinityGroup( ag_list ) );
				}
			}else{
			// それ以外のモードの場合はexparamを空にする
				b.reset();
			}
		}catch (ETLException e2) {
			// Rethrown so that the 9032 errors from here and from getAffinityGroup keep their
			// code.
			throw e2;
		}catch (IOException e2) {
			// 入出力エラー発生
			// 例外情報を設定する
			throw new ETLException(9002, new Object[]{e2, mthName});
		}

		// 正常終了
		TraceTool.addMethodExitLog(OrcaeCMD_8037_Base.class, mthName,
				new Object[]{ b.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);

		// For a mode other than the two handled above, the result is an empty array.
		return b.toByteArray();
	}
	/**
	 * ArrayListからAffinity Groupを生成し、byte配列で返す
	 * @param	affinity groupのArrayList
	 *				 +-INDEX_AFFINITY_GROUP_NO
	 *				 +-INDEX_USAGE
	 *				 +-INDEX_AFFINITY_GROUP_NAME
	 *				 +-INDEX_PREVIOUS_NO
	 *				 +-INDEX_NEXT_NO
	 *				 +-INDEX_MAPPING(int[]指定)
	 * @return	 byte配列
	 */
	 protected static byte[] getAffinityGroup( ArrayList ag_list ) throws ETLException{

		// Record layout: group number at 0-1, usage at 2, reserved at 3, name at 4-19, previous
		// number at 20-21, next number at 22-23, then 512 mapping entries of 2 bytes each at
		// 24-1047.
		final String mthName = "getAffinityGroup";
		TraceTool.addMethodEntranceLog(OrcaeCMD_8037_Base.class, mthName,
		         new Object[]{ ag_list }, TraceTool.TRACE_LEVEL_COMMON);

		//変数宣言
		ByteArrayOutputStream b = new ByteArrayOutputStream();

		try{
			//Group No. Byte出力
			int ag_no = (Integer) ag_list.get(INDEX_AFFINITY_GROUP_NO);
			// Group number is 16-bit little-endian; higher bits are dropped.
			b.write((byte)((ag_no >>> 0) & 0x000000ff ));
			b.write((byte)((ag_no >>> 8) & 0x000000ff ));

			//Usage Byte出力
			int ag_usage = (Integer) ag_list.get(INDEX_USAGE);
			b.write( (byte)(ag_usage & 0x000000ff));
			//Reserved出力
			b.write(0);

			//NAME Stringの出力
			if(ag_list.get(INDEX_AFFINITY_GROUP_NAME) != null ){
				// getBytes() uses the platform default charset. The new 16-byte array starts at
				// zero, so a 3-byte name fills bytes 0-2 and leaves 13 zero bytes, while a name
				// longer than 16 bytes is cut to its first 16.
				byte[] str = ((String)ag_list.get(INDEX_AFFINITY_GROUP_NAME)).getBytes();
				byte[] ags = new byte[16];
				int copy_size= 0;

				if(str.length <= 16){
					copy_size = str.length;
				}else copy_size = 16;

				for(int i =0;i<copy_size;i++){
					ags[i] = str[i];
				}

				b.write(ags);

			}else{
				//Nameが存在しない場合はnull文字を書き込む
				byte[] str = new byte[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
				// A null name yields 16 zero bytes, so the record length stays 1048.
				b.write(str);
			}

			//前のAffinity No（リンクリスト）
			int ag_prev = (Integer) ag_list.get(INDEX_PREVIOUS_NO);
			// Previous and next group numbers are written as 16-bit little-endian values, like the
			// group number.
			b.write((byte)((ag_prev >>> 0)&0x000000ff));
			b.write((byte)((ag_prev >>> 8)&0x000000ff));

			//次のAffinity No（リンクリスト）
			int ag_next = (Integer) ag_list.get(INDEX_NEXT_NO);
			b.write((byte)((ag_next >>> 0)&0x000000ff));
			b.write((byte)((ag_next >>> 8)&0x000000ff));

			//マッピングテーブルのインデックス出力
			//要素をint[]にキャストする
			int[] data = (int[]) ag_list.get(INDEX_MAPPING);

			// More than 512 mapping entries raise 9032; this error propagates through
			// toExParamByte unchanged.
			if(data.length> COUNT_MAPPING){
				//引数個数不正
				throw new ETLException(9032,
						new Object[]{"Invalid Array Size Mapping table size.(" + data.length + ")", mthName });
			}

			// Each mapping entry is written low byte first, and only its low 16 bits are kept.
			for(int i =0,offset = 16; i<data.length; i++, offset+=2){
				b.write((byte)((data[i] >>> 0)&0x000000ff));
				b.write((byte)((data[i] >>> 8)&0x000000ff));
			}
			//コマンドに満たないマッピングテーブルを0xFFFFで埋める
			for(int i =0; i < COUNT_MAPPING - data.length; i++){
				// Unused slots are filled with FF FF; with 100 entries, 412 fillers follow,
				// keeping the mapping block at 1024 bytes.
				b.write(0xFF);
				b.write(0xFF);
			}

		}catch (ETLException e2) {
			throw e2;
		}catch (IOException e2) {
			// 入出力エラー発生
			// 例外情報を設定する
			throw new ETLException(9002, new Object[]{e2, mthName});
		}
		 // メソッドの終了をログに記録
		TraceTool.addMethodExitLog(OrcaeCMD_8037_Base.class, mthName,
		         new Object[]{ b.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);

		// The record is always 1048 bytes when the mapping check passes.
		return b.toByteArray();
	}
}
