/*
 * Turns a nested ArrayList describing logical units and their slices into a little-endian byte
 * payload, then sends it as command 0x8032. The constructor builds the payload inside the super
 * call, hands CMCommand an empty param array plus that payload, and then calls executeCMD. The
 * payload is built top-down: toExParamByte writes the unit count, cnvLU_Info writes one record per
 * unit, and cnvSLU_Info writes that unit's slice block, padded to COUNT_SLU entries. More than 16
 * slices fails with ETLException 9032. Other failures in the three builders, including bad casts
 * and missing elements, surface as ETLException 9002.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeEncryptionDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 *	Establish Logical Unit Configuration.
 *	コマンドに対してCM電文で要求するところを担うクラス。<br>
 *	以下のヘッダークラスを継承。<br>
 *	<ul>
 *	<li>OrcaeEncryptionDefines
 *  </ul>
 *
 */
 public abstract class OrcaeCMD_8032_Base extends CMCommand implements OrcaeEncryptionDefines {

	/***************************************************************************************
	 * 定数定義
	 **************************************************************************************/
	/** Command Code **/
	private static final String CMD_CODE = "8032";
	/** singel logical unit 上限 **/
	private static final int COUNT_SLU = 16;
	/** Encrypt Flag length **/
	private static final int LENGTH_ENCRYPT_FLAG = 1;

	/* 以下、固有パラメータに関連する定数宣言 */
	/** 各ハッシュインデックス **/
	/** ListのLU 情報のインデックス **/
	public static final int INDEX_LU_LU_NO = 0;				/** Logical Unit Numver のインデックス **/
	public static final int INDEX_LU_LU_TYPE = 1;				/** Logical Unit タイプのインデックス **/
	public static final int INDEX_LU_ENCRYPT_FLAG = 2;			/** Encrypt Flagのインデックス **/
	public static final int INDEX_LU_TYPE_INDEX = 3;			/** Type Indexのインデックス **/
	public static final int INDEX_LU_MLU_MODE = 4;				/** MLU Modeのインデックス **/
	public static final int INDEX_LU_SLU_CYLINDER_COUNT = 5;	/** SLU Cylinder count のインデックス **/
	/**
	 * The element at this position must itself be an ArrayList of per-slice ArrayLists indexed by
	 * the INDEX_SLU_ constants; a null here makes slu_list.size() in cnvLU_Info throw, which is
	 * reported as ETLException 9002.
	 */
	public static final int INDEX_LU_SLU_INFO = 6;				/** SLU InfoのListのインデックス **/
	/** ListのSLU 情報のインデックス **/
	public static final int INDEX_SLU_SLU_NO = 0;				/** Singel Logical Unit Numver のインデックス **/
	public static final int INDEX_SLU_RLU_NO = 1;				/** RLU Numver のインデックス **/
	public static final int INDEX_SLU_OLU_NO = 2;				/** OLU Numver のインデックス **/
	public static final int INDEX_SLU_MLU_NO = 3;				/** MLU Numver のインデックス **/
	/**
	 * Elements at positions 4 to 6 must be boxed Long, while positions 0 to 3 must be Integer; a
	 * mismatched box type fails the cast in cnvSLU_Info and is reported as ETLException 9002.
	 */
	public static final int INDEX_SLU_START_LBA = 4;			/** Start SLBA  のインデックス **/
	public static final int INDEX_SLU_SLBA_COUNT = 5;			/** SLBA Count のインデックス **/
	public static final int INDEX_SLU_VIRTUAL_LBA_COUNT = 6;	/** Virtual LBA Count のインデックス **/


	/***************************************************************************************
	 * メソッド：コンストラクタ <br>
	 **************************************************************************************/
	/**
	 * コンストラクタ 以下の処理を順次行う
	 * <ol>
	 * <li>CM電文の発行パラメータを作成
	 * <li>LU設定のCM電文の発行
	 * </ol>
	 * @param	mnt_IP	マウント対象のストレージのIPアドレス
	 *			この値を元に通信コネクション等を設定する
	 * @param	list	LU情報のArrayList
	 */
	public OrcaeCMD_8032_Base(InetAddress mnt_IP, ArrayList list ) throws ETLException{

		/* コンストラクタ：スーパークラスの生成 */
		super(mnt_IP,
				Integer.parseInt(CMD_CODE, 16),
				new byte[0],
				toExParamByte(list)
				);
		// By this point the payload has already been built in the super call, so an invalid list
		// throws before the entry trace is written and before any command is sent.
		final String mthName = "OrcaeCMD_8032_Base";
		TraceTool.addMethodEntranceLog(this, mthName,
				new Object[]{ mnt_IP, list }, TraceTool.TRACE_LEVEL_COMMON);

		//LUの設定
		executeCMD(CMD_CODE);
		// Reached only if executeCMD returns normally; an exception from it skips this exit trace.
		TraceTool.addMethodExitLog(this, mthName, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	/**
	 * CM電文発行のためのexparamを生成
	 * @param	ArrayList
	 *				+-INDEX_LU_LU_NO
	 *				+-INDEX_LU_LU_TYPE
	 *				+-INDEX_LU_ENCRYPT_FLAG
	 *				+-INDEX_LU_TYPE_INDEX
	 *				+-INDEX_LU_MLU_MODE
	 *				+-INDEX_LU_SLU_CYLINDER_COUNT
	 *				+-INDEX_LU_SLU_INFO(ArrayList)
	 *					 +-INDEX_SLU_SLU_NO
	 *					 +-INDEX_SLU_RLU_NO
	 *					 +-INDEX_SLU_OLU_NO
	 *					 +-INDEX_SLU_MLU_NO
	 *					 +-INDEX_SLU_START_LBA
	 *					 +-INDEX_SLU_SLBA_COUNT
	 *					 +-INDEX_SLU_VIRTUAL_LBA_COUNT
	 *				(LU情報のArrayList+)
	 *				(LU情報のArrayList+)
	 *			...
	 * @return         CM電文の発行パラメータ
	 */
	 protected static byte[] toExParamByte( ArrayList list ) throws ETLException {

		// Layout is a 4-byte little-endian unit count, 4 reserved zero bytes, then one 528-byte
		// record per unit (16 header bytes plus 16 slices of 32 bytes). For example, two units
		// give 8 + 2 * 528 = 1064 bytes, and an empty list gives just the 8-byte header with count
		// 0.
		final String mthName = "toExParamByte";
		TraceTool.addMethodEntranceLog(OrcaeCMD_8032_Base.class, mthName,
		         new Object[]{ list }, TraceTool.TRACE_LEVEL_COMMON);

		/* 変数宣言 */
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try{
			//NLUの設定

			int nlu = list.size();
			// Each byte is taken by shifting and masking, least significant first; nlu = 3 is
			// written as 03 00 00 00.
			b.write((byte)((nlu >>>0 ) &0x000000ff));
			b.write((byte)((nlu >>>8 ) &0x000000ff));
			b.write((byte)((nlu >>>16) &0x000000ff));
			b.write((byte)((nlu >>>24) &0x000000ff));

			//Reservedを追加
			b.write(0);
			b.write(0);
			b.write(0);
			b.write(0);


			// Each element must be an ArrayList; any other type fails the cast and is caught below
			// as 9002.
			for(int i=0; i<list.size(); i++){
				//LU情報をByte配列に変換して書き込む
				b.write( cnvLU_Info( (ArrayList)list.get(i)));
			}

		}catch (ETLException e2) {
			// Caught first so that the 9032 raised by cnvSLU_Info keeps its own code instead of
			// reaching the generic handler, which would rewrap it as 9002.
			throw e2;
		}catch (IOException e2) {
			// 入出力エラー発生
			// 例外情報を設定する
			throw new ETLException(9002, new Object[]{e2, mthName});
		}catch (Exception e3) {
			// 想定外の例外発生
			// 例外情報を設定する
			throw new ETLException(9002, new Object[]{e3, mthName});

		}
		TraceTool.addMethodExitLog(OrcaeCMD_8032_Base.class, mthName,
				new Object[]{b.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);

		// Returns the bytes accumulated so far; exceptions above leave no partial result for the
		// caller.
		return b.toByteArray();
	}

	 /**
	  * Multi Logical Unit情報のArrayListをByte配列に変換
	  * @param	ArrayList
	  * 			+-INDEX_LU_LU_NO
	  *				+-INDEX_LU_LU_TYPE
	  *				+-INDEX_LU_ENCRYPT_FLAG
	  *				+-INDEX_LU_TYPE_INDEX
	  *				+-INDEX_LU_MLU_MODE
	  *				+-INDEX_LU_SLU_CYLINDER_COUNT
	  *				+-INDEX_LU_SLU_INFO(ArrayList)
	  *					 +-INDEX_SLU_SLU_NO
	  *					 +-INDEX_SLU_RLU_NO
	  *					 +-INDEX_SLU_OLU_NO
	  *					 +-INDEX_SLU_MLU_NO
	  *					 +-INDEX_SLU_START_LBA
	  *					 +-INDEX_SLU_SLBA_COUNT
	  *					 +-INDEX_SLU_VIRTUAL_LBA_COUNT
	  * @return	Byte配列
	  */
	 protected static byte[] cnvLU_Info( ArrayList lu ) throws ETLException{

		// The record header occupies 16 bytes: LU number at offsets 0-1, type 2, encrypt flag 3,
		// type index 4, MLU mode 5, reserved 6-7, cylinder count 8-11, slice count 12-15. The
		// 512-byte slice block follows the header.
		final String mthName = "cnvLU_Info";
		TraceTool.addMethodEntranceLog(OrcaeCMD_8032_Base.class, mthName,
		         new Object[]{ lu }, TraceTool.TRACE_LEVEL_COMMON);

		/* 変数宣言 */
		ByteArrayOutputStream b = new ByteArrayOutputStream();

		try{
			// LUNo. Byte出力
			int lu_no = (Integer) lu.get(INDEX_LU_LU_NO);
			// Only the low 16 bits are kept; lu_no = 0x12345 is written as 45 23 and the 1 is
			// dropped.
			b.write((byte)((lu_no >>>0) &0x000000ff));
			b.write((byte)((lu_no >>>8) &0x000000ff));

			// LU Type byte出力
			int lu_type = (Integer) lu.get(INDEX_LU_LU_TYPE);
			// A single byte, so only values 0-255 survive unchanged.
			b.write((byte)((lu_type >>>0) &0x000000ff));

			// Encryption Flag出力
			int enc_flg = (Integer) lu.get(INDEX_LU_ENCRYPT_FLAG);
			byte[] srcbyte;
			// Only the first LENGTH_ENCRYPT_FLAG byte of the converted array is written, so the
			// flag occupies exactly one byte.
			srcbyte = Endian.convertIntToLittleEndian(enc_flg, LENGTH_ENCRYPT_FLAG );
			b.write(srcbyte,0,LENGTH_ENCRYPT_FLAG);

			//Type Index出力
			int type_index = (Integer) lu.get(INDEX_LU_TYPE_INDEX);
			b.write((byte)((type_index>>>0) &0x000000ff));

			//MLU Mode出力
			int mlu_mode = (Integer) lu.get(INDEX_LU_MLU_MODE);
			b.write((byte)((mlu_mode>>>0) &0x000000ff));
			//Reserved出力
			b.write(0);
			// These two zero bytes bring the fixed fields to 8 bytes, so the cylinder count starts
			// at offset 8.
			b.write(0);

			//SLU cylinder count出力
			int slu_cyl = (Integer) lu.get(INDEX_LU_SLU_CYLINDER_COUNT);
			b.write((byte)((slu_cyl >>>0 ) &0x000000ff));
			b.write((byte)((slu_cyl >>>8 ) &0x000000ff));
			b.write((byte)((slu_cyl >>>16) &0x000000ff));
			b.write((byte)((slu_cyl >>>24) &0x000000ff));

			//SLU情報の出力
			ArrayList slu_list = (ArrayList) lu.get(INDEX_LU_SLU_INFO);
			// This is the real slice count, not 16; the block written next still always holds
			// COUNT_SLU entries, with the unused ones filled with 0xFF.
			int nslu = slu_list.size();
			b.write((byte)((nslu >>>0 ) &0x000000ff));
			b.write((byte)((nslu >>>8 ) &0x000000ff));
			b.write((byte)((nslu >>>16) &0x000000ff));
			b.write((byte)((nslu >>>24) &0x000000ff));

			// cnvSLU_Info may throw 9032 for more than 16 slices; that exception is rethrown
			// unchanged by the ETLException catch below.
			b.write(cnvSLU_Info(slu_list));

		}catch (ETLException e2) {
			throw e2;
		}catch (IOException e2) {
			// 入出力エラー発生
			// 例外情報を設定する
			throw new ETLException(9002, new Object[]{e2, mthName});
		}catch (Exception e3) {
			// 想定外の例外発生
			// 例外情報を設定する
			throw new ETLException(9002, new Object[]{e3, mthName});

		}
		TraceTool.addMethodExitLog(OrcaeCMD_8032_Base.class, mthName,
				new Object[]{b.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);

		return b.toByteArray();
	}

	 /**
	  * Singel Logical Unit 情報のArrayListをByte配列に変換
	  * (COUNT_SLUに満たない分は0xFFで埋める)
	  * @param	ArrayList
	  * 			+-INDEX_SLU_SLU_NO
	  *				+-INDEX_SLU_RLU_NO
	  *				+-INDEX_SLU_OLU_NO
	  *				+-INDEX_SLU_MLU_NO
	  *				+-INDEX_SLU_START_LBA
	  *				+-INDEX_SLU_SLBA_COUNT
	  *				+-INDEX_SLU_VIRTUAL_LBA_COUNT
	  * @return	Byte配列
	  */
	 protected static byte[] cnvSLU_Info( ArrayList slu_list ) throws ETLException{
		//変数宣言
		ByteArrayOutputStream b = new ByteArrayOutputStream();

		// Each slice takes 32 bytes: SLU, RLU, OLU and MLU numbers as 16-bit little-endian values,
		// then start LBA, SLBA count and virtual LBA count as 64-bit little-endian values. For a
		// list of at most 16 slices the output is always 512 bytes.
		final String mthName = "cnvSLU_Info";
		// メソッドの開始をログに記録
		TraceTool.addMethodEntranceLog(OrcaeCMD_8032_Base.class, mthName,
		         new Object[]{ slu_list }, TraceTool.TRACE_LEVEL_COMMON);

		try{
			// SLU数の確認
			if(slu_list.size() > COUNT_SLU){
				// スライス数が不正
				throw new ETLException(9032,
						new Object[]{"Invalid parameter: SLU Info size (" + slu_list.size() + ")", mthName});
			}

			// Each element must be an ArrayList whose first four entries are Integer and whose
			// last three are Long.
			for(int i =0; i< slu_list.size(); i++){
				ArrayList slu = (ArrayList) slu_list.get(i);

				// SLU No.
				int slu_no = (Integer)slu.get( INDEX_SLU_SLU_NO);
				b.write((byte)((slu_no>>>0) & 0x000000ff));
				b.write((byte)((slu_no>>>8) & 0x000000ff));

				// RLU
				int rlu_no = (Integer)slu.get( INDEX_SLU_RLU_NO);
				b.write((byte)((rlu_no>>>0) & 0x000000ff));
				b.write((byte)((rlu_no>>>8) & 0x000000ff));

				// OLU
				int olu_no = (Integer)slu.get( INDEX_SLU_OLU_NO);
				b.write((byte)((olu_no>>>0) & 0x000000ff));
				b.write((byte)((olu_no>>>8) & 0x000000ff));

				// MLU
				int mlu_no = (Integer)slu.get( INDEX_SLU_MLU_NO);
				b.write((byte)((mlu_no>>>0) & 0x000000ff));
				b.write((byte)((mlu_no>>>8) & 0x000000ff));

				//slice start lba
				long s_lba = (Long) slu.get(INDEX_SLU_START_LBA);
				// Bytes go out least significant first; s_lba = 0x100000000 becomes 00 00 00 00 01
				// 00 00 00.
				b.write( (byte)( (int)( (s_lba >>>0) & 0x000000ff )) );
				b.write( (byte)((int)((s_lba >>>8) & 0x000000ff) ));
				b.write( (byte)((int)((s_lba >>>(16)) & 0x000000ff) ));
				b.write( (byte)((int)((s_lba >>>(24)) & 0x000000ff) ));
				b.write( (byte)((int)((s_lba >>>(32)) & 0x000000ff) ));
				b.write( (byte)((int)((s_lba >>>(40)) & 0x000000ff) ));
				b.write( (byte)((int)((s_lba >>>(48)) & 0x000000ff) ));
				b.write( (byte)((int)((s_lba >>>(56)) & 0x000000ff) ));

				//slice size
				long slba_c = (Long) slu.get(INDEX_SLU_SLBA_COUNT);
				b.write((byte) ((int)( (slba_c >>> 0) & 0x000000ff )));
				b.write((byte) ((int)( (slba_c >>> 8) & 0x000000ff )));
				b.write((byte) ((int)( (slba_c >>> 16) & 0x000000ff )));
				b.write((byte) ((int)( (slba_c >>> 24) & 0x000000ff )));
				b.write((byte) ((int)( (slba_c >>> 32) & 0x000000ff )));
				b.write((byte) ((int)( (slba_c >>> 40) & 0x000000ff )));
				b.write((byte) ((int)( (slba_c >>> 48) & 0x000000ff )));
				b.write((byte) ((int)( (slba_c >>> 56) & 0x000000ff )));

				//virtual LBA Count
				long virtual_lba = (Long) slu.get(INDEX_SLU_VIRTUAL_LBA_COUNT);
				b.write((byte) ((int)( (virtual_lba >>> 0) & 0x000000ff )));
				b.write((byte) ((int)( (virtual_lba >>> 8) & 0x000000ff )));
				b.write((byte) ((int)( (virtual_lba >>> 16) & 0x000000ff )));
				b.write((byte) ((int)( (virtual_lba >>> 24) & 0x000000ff )));
				b.write((byte) ((int)( (virtual_lba >>> 32) & 0x000000ff )));
				b.write((byte) ((int)( (virtual_lba >>> 40) & 0x000000ff )));
				b.write((byte) ((int)( (virtual_lba >>> 48) & 0x000000ff )));
				b.write((byte) ((int)( (virtual_lba >>> 56) & 0x000000ff )));
			}

			//COUNT_SLUに満たないSLU情報を0xFFで埋める
			for(int i =0;i< COUNT_SLU - slu_list.size(); i++){
				// Each missing slice is filled with 32 bytes of 0xFF. With 3 real slices, 13
				// fillers add 416 bytes, for a total of 96 + 416 = 512.
				byte[] lb = new byte[32];
				for(int j =0; j< lb.length; j++){
					lb[j] = (byte)0xFF;
				}
				b.write(lb);
			}
		}catch (ETLException e2) {
			// Rethrown as is so the 9032 size error above keeps its code.
			throw e2;
		}catch (IOException e2) {
			// 入出力エラー発生
			// 例外情報を設定する
			throw new ETLException(9002, new Object[]{e2, mthName});
		}catch (Exception e3) {
			// 想定外の例外発生
			// 例外情報を設定する
			throw new ETLException(9002, new Object[]{e3, mthName});

		}
		// メソッドの終了をログに記録
		TraceTool.addMethodExitLog(OrcaeCMD_8032_Base.class, mthName,
		         new Object[]{ b.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);

		// The result is 512 bytes whenever the size check passes, including the case of an empty
		// list.
		return b.toByteArray();
	}
}
