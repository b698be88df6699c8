/*
 * Wraps ORCAJ command 401C: the constructor builds a 4-byte parameter holding a CM number and
 * executes the command. getCMInfo then decodes one of two 100-byte CM records from getExParamBytes
 * into an int array laid out by the INDEX_* constants. Records sit back to back from offset 0, so
 * record 1 begins at byte 100, and getCMInfoList returns both in order. No parsed state is kept;
 * each call re-reads the bytes.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 *  <PRE>
 *  ORCAJ コマンド 401C:CMモジュール情報要求<br>
 *  </PRE>
 *  ORCAJ コマンドのWrapperクラス
 */
public class OrcajCMD_401C extends CMCommand {

	/**
	 *  ORCAJ コマンド種別 
	 */
	private static final String CMD_CODE = "401C";
	
	/**
	 * CM情報のバイト長 
	 */
	private static final int SIZE_CM_INFO = 100;
	/**
	 * CM情報の数
	 */
	private static final int COUNT_CM_INFO = 2;
	
	/**
	 * リスト構造INDEX : CM項目ID
	 */
	public static final int INDEX_CM_ITEM_ID = 0;
	/**
	 * リスト構造INDEX : CPUステータス情報
	 */
	public static final int INDEX_CPU_RAW_STATUS = 1;
	/**
	 * リスト構造INDEX : CPU状態
	 */
	public static final int INDEX_CPU_FACTOR_CODE = 2;
	/**
	 * リスト構造INDEX : CPUクロック
	 */
	public static final int INDEX_CPU_CLOCK = 3;
	/**
	 * リスト構造INDEX : CM種別
	 */
	public static final int INDEX_CM_MODULE_TYPE = 4;
	/**
	 * リスト構造INDEX : CM型名
	 */
	public static final int INDEX_CM_REAL_TYPE = 5;
	/**
	 * リスト構造INDEX : CM役割
	 */
	public static final int INDEX_CM_ROLE = 6;
	/**
	 * リスト構造INDEX : Active EC種別
	 */
	public static final int INDEX_CM_ACTIVE_EC = 7;
	/**
	 * リスト構造INDEX : Next EC種別
	 */
	public static final int INDEX_CM_NEXT_EC = 8;
	
	/**
	 * 項目IDのオフセット
	 */
	private static final int OFFSET_CM_ITEM_ID = 0;
	/**
	 * CPUステータス情報のオフセット
	 */
	private static final int OFFSET_CPU_RAW_STATUS = (OFFSET_CM_ITEM_ID + 1) * 4;
	/**
	 * CPU状態のオフセット
	 */
	private static final int OFFSET_CPU_FACTOR_CODE = OFFSET_CPU_RAW_STATUS + 2;
	/**
	 * CPUクロックのオフセット
	 */
	private static final int OFFSET_CPU_CLOCK = OFFSET_CPU_FACTOR_CODE + 2;
	/**
	 * CM種別のオフセット
	 */
	private static final int OFFSET_CM_MODULE_TYPE = OFFSET_CPU_CLOCK + 4;
	/**
	 * CM型名のオフセット
	 */
	private static final int OFFSET_CM_REAL_TYPE = OFFSET_CM_MODULE_TYPE + 2;
	/**
	 * CM役割のオフセット
	 */
	private static final int OFFSET_CM_ROLE = OFFSET_CM_REAL_TYPE + 2;
	/**
	 * Active EC種別のオフセット
	 */
	private static final int OFFSET_CM_ACTIVE_EC = OFFSET_CM_ROLE + 4;
	/**
	 * Next EC種別のオフセット
	 */
	private static final int OFFSET_CM_NEXT_EC = OFFSET_CM_ACTIVE_EC + 1;
	
	/**
	 * 項目IDのバイト長
	 */
	private static final int LENGTH_ITEM_ID = 4;
	/**
	 * CPUステータス情報のバイト長
	 */
	private static final int LENGTH_RAW_STATUS = 2;
	/**
	 * CPU状態のバイト長
	 */
	private static final int LENGTH_FACTOR_CODE = 2;
	/**
	 * CPUクロックのバイト長
	 */
	private static final int LENGTH_CLOCK = 4;
	/**
	 * CM型(CM種別/CM型名)バイト長
	 */
	private static final int LENGTH_TYPE = 2;
	/**
	 * CM役割のバイト長
	 */
	private static final int LENGTH_ROLE = 1;
	/**
	 * EC種別(Active EC種別/Next EC種別) バイト長
	 */
	private static final int LENGTH_EC = 1;
	
	/**
	 * コンストラクタ(CM#0)
	 * 
	 * @param cm 対象CM
	 * @throws ETLException
	 */
	public OrcajCMD_401C(InetAddress cm) throws ETLException {
		// Defaults the CM number to 0, so the parameter becomes 00 00 00 00.
		this(cm, 0);
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param cm 対象CM
	 * @param cmId 0～1
	 * @throws ETLException
	 */
	public OrcajCMD_401C(InetAddress cm, int cmId) throws ETLException {
		// The code string is parsed as hex, 0x401C = 16412, and toParamByte runs first because it
		// is an argument to the superclass constructor.
		super(cm, Integer.parseInt(CMD_CODE, 16), toParamByte(cmId));
		String method = "OrcajCMD_401C";
		TraceTool.addMethodEntranceLog(this, method, new Object[]{cm, new Integer(cmId)}, TraceTool.TRACE_LEVEL_COMMON);
		// Executing inside the constructor means an ETLException from executeCMD aborts
		// construction, and no separate execute call is needed before getCMInfo.
		this.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	/**
	 * 全CM-INFO を 既定順返す<br>
	 *  
	 * @return CM-INFO (int[]) のリスト
	 * @throws ETLException
	 */
	public ArrayList getCMInfoList() throws ETLException {
		String method = "getCMInfoList";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
		// Always yields exactly COUNT_CM_INFO (2) arrays, record 0 then 1, and both indices pass
		// the range check in getCMInfo.
		ArrayList cmList = new ArrayList(COUNT_CM_INFO);
		for (int i = 0; i < COUNT_CM_INFO; i++) {
			cmList.add(this.getCMInfo(i));
		}
		TraceTool.addMethodExitLog(this, method, new Object[]{cmList}, TraceTool.TRACE_LEVEL_COMMON);
		return cmList;
	}

	/**
	 * CM-INFO を 整数として返す<br>
	 *  
	 * @param index
	 * @return [0] : CM項目ID
	 * 		   [1] : CPUステータス情報
	 * 		   [2] : CPU状態
	 * 		   [3] : CPUクロック
	 * 		   [4] : CM種別
	 * 		   [5] : CM型名
	 * 		   [6] : CM役割
	 * 		   [7] : Active EC種別
	 * 		   [8] : Next EC種別
	 * @throws ETLException
	 */
	public int[] getCMInfo(int index) throws ETLException {
		String method = "getCMInfo";
		TraceTool.addMethodEntranceLog(this, method, new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);
		// Rejects any index outside 0 to 1 with error 9032 before reading, e.g. index 2 would
		// otherwise start at byte 200.
		if( ( (index >= 0) && (COUNT_CM_INFO > index) ) == false) {
			throw new ETLException(9032, new Object[] {
					"Invalid array's index: CM Info (" + index + ")", method });
		}
		byte[] ret = super.getExParamBytes();
		// Length INDEX_CM_NEXT_EC + 1 = 9 gives one slot per INDEX_* constant.
		int[] rtnDat = new int[OrcajCMD_401C.INDEX_CM_NEXT_EC + 1];
		
		// Within each 100-byte record: ID at 0, CPU status at 4, CPU state at 6, clock at 8,
		// module type at 12, type name at 14, role as one byte at 16 with three unread bytes after
		// it, Active EC at 20 and Next EC at 21. For index 1 the clock comes from bytes 108 to
		// 111.
		int stOffset = SIZE_CM_INFO * index;
		// 0
		rtnDat[OrcajCMD_401C.INDEX_CM_ITEM_ID] = Endian.convertLittleEndianToInt(ret, stOffset + OFFSET_CM_ITEM_ID, LENGTH_ITEM_ID);
		// 1
		rtnDat[OrcajCMD_401C.INDEX_CPU_RAW_STATUS] = Endian.convertLittleEndianToInt(ret, stOffset + OFFSET_CPU_RAW_STATUS, LENGTH_RAW_STATUS);
		// 2
		rtnDat[OrcajCMD_401C.INDEX_CPU_FACTOR_CODE] = Endian.convertLittleEndianToInt(ret, stOffset + OFFSET_CPU_FACTOR_CODE, LENGTH_FACTOR_CODE);
		// 3
		rtnDat[OrcajCMD_401C.INDEX_CPU_CLOCK] = Endian.convertLittleEndianToInt(ret, stOffset + OFFSET_CPU_CLOCK, LENGTH_CLOCK);
		// 4
		rtnDat[OrcajCMD_401C.INDEX_CM_MODULE_TYPE] = Endian.convertLittleEndianToInt(ret, stOffset + OFFSET_CM_MODULE_TYPE, LENGTH_TYPE);
		// 5
		rtnDat[OrcajCMD_401C.INDEX_CM_REAL_TYPE] = Endian.convertLittleEndianToInt(ret, stOffset + OFFSET_CM_REAL_TYPE, LENGTH_TYPE);
		// 6
		rtnDat[OrcajCMD_401C.INDEX_CM_ROLE] = Endian.convertLittleEndianToInt(ret, stOffset + OFFSET_CM_ROLE, LENGTH_ROLE);
		// 7
		rtnDat[OrcajCMD_401C.INDEX_CM_ACTIVE_EC] = Endian.convertLittleEndianToInt(ret, stOffset + OFFSET_CM_ACTIVE_EC, LENGTH_EC);
		// 8
		rtnDat[OrcajCMD_401C.INDEX_CM_NEXT_EC] = Endian.convertLittleEndianToInt(ret, stOffset + OFFSET_CM_NEXT_EC, LENGTH_EC);
		
		TraceTool.addMethodExitLog(this, method, new Object[]{rtnDat}, TraceTool.TRACE_LEVEL_COMMON);
		return rtnDat;
	}
	
	/**
	 * パラメータバイト列生成<br>
	 * 
	 *@param cmId 対象CM番号
	 *@return bytes[]
	 */
	protected static byte [] toParamByte(int cmId) {
		String method = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcajCMD_401C.class, method, new Object[]{new Integer(cmId)}, TraceTool.TRACE_LEVEL_COMMON);
		byte [] paramByte = new byte[4];
		// Only the low 8 bits of cmId are kept, so 1 gives 01 00 00 00 while 256 would give 00 00
		// 00 00; bytes 1 to 3 are zero padding.
		paramByte[0] = (byte)((cmId) & 0xFF);
		paramByte[1] = 0;
		paramByte[2] = 0;
		paramByte[3] = 0;
		TraceTool.addMethodExitLog(OrcajCMD_401C.class, method, new Object[]{paramByte}, TraceTool.TRACE_LEVEL_COMMON);
		return paramByte;
	}
	
}
