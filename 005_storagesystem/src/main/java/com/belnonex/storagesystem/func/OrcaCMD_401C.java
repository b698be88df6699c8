package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * OrcaCMD 401C CM(Controller Module)の情報を取得するクラス
 *
 */
public class OrcaCMD_401C extends CMCommand {

	/** 機能コードの16進数文字列 */
	private static final String CMD_CODE = "401C";

	/** CM Infomation の1PKG分のデータサイズ */
	private static final int SIZE_CM_INFO = 180;
	/** OrcaCMD 401C CM情報の数 */
	private static final int COUNT_CM_INFO = 8;
	
	/** OrcaCMD 401C CM(Controller Module)の項目IDの返却値中のオフセットバイト位置　*/
	private static final int OFFSET_CM_ITEM_ID = 0;
	/** OrcaCMD 401C CPU RawStatus 0 のオフセットバイト位置　*/
	private static final int OFFSET_CPU_RAW_STATUS_0 = 4;
	/** OrcaCMD 401C CPU 要因コード 0 のオフセットバイト位置　*/
	private static final int OFFSET_CPU_FACTOR_CODE_0 = 8;
	/** OrcaCMD 401C CPU RawStatus 1 のオフセットバイト位置　*/
	private static final int OFFSET_CPU_RAW_STATUS_1 = 6;
	/** OrcaCMD 401C CPU 要因コード 1 のオフセットバイト位置　*/
	private static final int OFFSET_CPU_FACTOR_CODE_1 = 10;
	/** OrcaCMD 401C configured module のオフセットバイト位置　*/
	private static final int OFFSET_CM_MODULE_TYPE = 12;
	/** OrcaCMD 401C current module のオフセットバイト位置　*/
	private static final int OFFSET_CM_REAL_TYPE = 14;

	/** CMの項目IDのインデックス */
	public static final int INDEX_CM_ITEM_ID = 0;
	/** CPU RawStatus 0のインデックス */
	public static final int INDEX_CPU_RAW_STATUS_0 = 1;
	/** CPU 要因コード 0のインデックス */
	public static final int INDEX_CPU_FACTOR_CODE_0 = 2;
	/** CPU RawStatus 1のインデックス */
	public static final int INDEX_CPU_RAW_STATUS_1 = 3;
	/** CPU 要因コード 1のインデックス */
	public static final int INDEX_CPU_FACTOR_CODE_1 = 4;
	/** CMのコンフィグされたモジュールのインデックス */
	public static final int INDEX_CM_MODULE_TYPE = 5;
	/** 実態のモジュールのインデックス */
	public static final int INDEX_CM_REAL_TYPE = 6;
	/** CMのシリアルナンバーのインデックス */
	public static final int INDEX_CM_SERIAL_NUMBER = 7;
	/** CMのハードウェア版数のインデックス */
	public static final int INDEX_CM_HARDWARE_VERSION = 8;
	/** CMのアクティブECナンバーのインデックス */
	public static final int INDEX_CM_ACTIVE_EC = 9;
	/** CMの次のECナンバーのインデックス */
	public static final int INDEX_CM_NEXT_EC = 10;
	
	/** CMのファームウェア版数(EC1)のインデックス */
	public static final int INDEX_CM_FIRMWARE_VERSION_EC1 = 11;
	
	/** CMのファームウェア版数(EC2)のインデックス */
	public static final int INDEX_CM_FIRMWARE_VERSION_EC2 = 12;
	
	/** CMのBIOSの情報のインデックス */
	public static final int INDEX_BIOS_INFO = 13;
	
	/** SMC-MMC情報のインデックス */
	public static final int INDEX_SMC_MMC_INFO = 14;
	
	/** DMA-NP情報のインデックス */
	public static final int INDEX_DMA_NP_INFO = 15;
	
	/** DMA-SP情報のインデックス */
	public static final int INDEX_DMA_SP_INFO = 16;
	
	/** 実装メモリサイズのインデックス */
	public static final int INDEX_INSTALLED_MEMORY_SIZE = 17;

	/** CPU情報1のインデックス */
	public static final int INDEX_CPU_INFORMATION_0 = 18;

	/** CPU情報2のインデックス */
	public static final int INDEX_CPU_INFORMATION_1 = 19;

	/** DI Port情報のインデックス */
	public static final int INDEX_DI_PORT_INFO = 20;
	
	/** Bios Info のアクティブECナンバー */
	public static final int INDEX_BIOS_ACTIVE_EC = 0;
	/** Bios Info の次のECナンバー */
	public static final int INDEX_BIOS_NEXT_EC = 1;
	/** Bios Info のファームウェア版数(EC1) */
	public static final int INDEX_BIOS_FIRMWARE_VERSION_EC1 = 2;
	/** Bios Info のファームウェア版数(EC2) */
	public static final int INDEX_BIOS_FIRMWARE_VERSION_EC2 = 3;
	
	/** SMC-MMC Info の rawステータス */
	public static final int INDEX_SMC_MMC_RAW_STATUS = 0;
	/** SMC-MMC Info の 要因コード*/
	public static final int INDEX_SMC_MMC_FACTOR_CODE = 1;
	/** SMC-MMC Info の Active EC*/
	public static final int INDEX_SMC_MMC_ACTIVE_EC = 2;
	/** SMC-MMC Info の Next EC*/
	public static final int INDEX_SMC_MMC_NEXT_EC = 3;
	
	/** SMC-MMC Info の ファームウェア版数(EC1)*/
	public static final int INDEX_SMC_MMC_FIRMWARE_VERSION_EC1 = 4;
	
	/** SMC-MMC Info の ファームウェア版数(EC2)*/
	public static final int INDEX_SMC_MMC_FIRMWARE_VERSION_EC2 = 5;
	
	/** CMのDMA-NPの番号のインデックス */
	public static final int INDEX_DMA_NP_NO = 0;
	/** CMのDMA-NP の rawステータス*/
	public static final int INDEX_DMA_NP_RAW_STATUS = 1;
	/** CMのDMA-NP の 要因コード*/
	public static final int INDEX_DMA_NP_FACTOR_CODE = 2;
	
	/** CMのDMA-SPの番号のインデックス */
	public static final int INDEX_DMA_SP_NO = 0;
	/** CMのDMA-SP の rawステータス*/
	public static final int INDEX_DMA_SP_RAW_STATUS = 1;
	/** CMのDMA-SP の 要因コード*/
	public static final int INDEX_DMA_SP_FACTOR_CODE = 2;
	
	/** CMのDI Portのインデックス */
	public static final int INDEX_DI_PORT_NO = 0;
	/** CMのDI Portのエラー要因コード*/
	public static final int INDEX_DI_PORT_FACTOR_CODE = 1;
	/** CMのDI Portのrawステータス*/
	public static final int INDEX_DI_PORT_RAW_STATUS = 2;

	
	/**
	 * CM情報を取得する。
	 * @param p_target Orcaの宛先.
	 * @exception ETLException モジュール外にスローするException.
	 */
	public OrcaCMD_401C(InetAddress p_target) throws ETLException {
		
		// Output format 0 is used when none is given.
		this(p_target, 0);
	
	}
	
	/**
	 * CM情報を取得する。
	 * @param p_target Orcaの宛先.
	 * @param p_outputformat 出力フォーマット.
	 * @exception ETLException モジュール外にスローするException.
	 */
	public OrcaCMD_401C(InetAddress p_target, int p_outputformat) throws ETLException {
		// The parameter bytes come from a static method because no instance state exists before
		// super runs. "401C" is parsed as hex, giving 0x401C (16412).
		super(p_target, Integer.parseInt(CMD_CODE, 16), toParamByte(p_outputformat));
		
		String l_methodName = "OrcaCMD_401C";
		// Trace.
		Object[] l_arg = {p_target, new Integer(p_outputformat)};
		// The command runs in the constructor, so getCMInfoList and getCMInfo only read the
		// response it left.
		TraceTool.addMethodEntranceLog(this, l_methodName, l_arg, TraceTool.TRACE_LEVEL_COMMON);

		// 共通処理(実行)
		super.executeCMD(CMD_CODE);

		// Trace.
		TraceTool.addMethodExitLog(this, l_methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	/**
	 * CM情報リストを返却する。
	 * @return CM情報. index番目にCM情報.
	 * @exception ETLException モジュール外にスローするException.
	 * 	情報取得に障害が発生した場合
	 */
	public ArrayList getCMInfoList() throws ETLException{
		String l_methodName_ = "getCMInfoList";
		TraceTool.addMethodEntranceLog(this, l_methodName_, null, TraceTool.TRACE_LEVEL_COMMON);
		
		/*
		 * 401Cの返却値には以下の情報が含まれる。(1PKG 180バイト)
		 * ＜項目ID＞ : CM 情報取得
		 * オフセット　バイト数：要素名
		 *  0  4 CM : 項目ID
		 *  4  2 CPU RawStatus 0
		 *  6  2 CPU RawStatus 1
		 *  8  2 CPU 要因コード 0
		 * 10  2 CPU 要因コード 1
		 * 12  2 configured module
		 * 14  2 current module
		 */
		
		// Array.
		ArrayList l_cmInfoList = new ArrayList(0);
		
		// All 8 entries are read at 180-byte strides with no leading header. The last byte read is
		// 7 * 180 + 15 = 1275, so the response must hold at least 1276 bytes.
		for(int i=0; i<COUNT_CM_INFO; i++){
			l_cmInfoList.add( this.getCMInfo(i) );
		}
		
		TraceTool.addMethodExitLog(this, l_methodName_, new Object[]{l_cmInfoList}, TraceTool.TRACE_LEVEL_COMMON);
		return l_cmInfoList;
	}
	
	/**
	 * CM情報を返却する。(1PKG分)
	 * @param p_cmIndex CMの取得対象
	 * @return 0:項目ID, 1:CPU RawStatus 0, 2:CPU 要因コード 0,
	 * 3:CPU RawStatus 1, 4:CPU 要因コード 1,
	 * 5:configured module, 6:current module
	 * @exception ETLException モジュール外にスローするException.
	 * 	情報取得に障害が発生した場合
	 */
	public int[] getCMInfo(int p_cmIndex) throws ETLException{
		String l_methodName_ = "getCMInfo";
		TraceTool.addMethodEntranceLog(this, l_methodName_, 
				new Object[]{new Integer(p_cmIndex)},TraceTool.TRACE_LEVEL_COMMON);
		// Indexes outside 0 to 7 raise ETLException 9032 before the response is touched, instead
		// of an ArrayIndexOutOfBoundsException.
		if( !(0 <= p_cmIndex && COUNT_CM_INFO > p_cmIndex) ){
			// 配列のインデックスエラー
			throw new ETLException(9032, 
				new Object[]{"Invalid array's index: CM Info ("+p_cmIndex+")", l_methodName_});
		}
		
		byte[] l_exParam = super.getExParamBytes();
		
		// Holds only indexes 0 to 6. INDEX_CM_SERIAL_NUMBER (7) and the later INDEX_* constants
		// are never filled by this method.
		int[] l_cmInfo = new int[7];
		
		// No header precedes the CM entries, so entry 3 starts at byte 540.
		int l_offset = SIZE_CM_INFO * p_cmIndex;

		// Assembled little-endian, with byte 0 as the least significant; bytes 01 02 03 04 give
		// 0x04030201. Masking with 0xFF stops a byte such as 0x80 from sign-extending to
		// 0xFFFFFF80. A top byte of 0x80 or more still makes the item ID negative.
		l_cmInfo[INDEX_CM_ITEM_ID] = 
			( (0xFF & l_exParam[l_offset + OFFSET_CM_ITEM_ID + 3]) <<24 |
					(0xFF & l_exParam[l_offset + OFFSET_CM_ITEM_ID + 2]) <<16 |
					(0xFF & l_exParam[l_offset + OFFSET_CM_ITEM_ID + 1]) <<8 |
					(0xFF & l_exParam[l_offset + OFFSET_CM_ITEM_ID + 0]) <<0 );
			
		// In the response both raw statuses (offsets 4 and 6) come before both factor codes (8 and
		// 10). The array instead interleaves them as raw 0, factor 0, raw 1, factor 1, so keep
		// each OFFSET_ constant paired with its INDEX_ constant, not in sequence.
		l_cmInfo[INDEX_CPU_RAW_STATUS_0] = 
			( (0xFF & l_exParam[l_offset + OFFSET_CPU_RAW_STATUS_0 + 1]) <<8 |
					(0xFF & l_exParam[l_offset + OFFSET_CPU_RAW_STATUS_0 + 0]) <<0 );
		
		l_cmInfo[INDEX_CPU_RAW_STATUS_1] = 
			( (0xFF & l_exParam[l_offset + OFFSET_CPU_RAW_STATUS_1 + 1]) <<8 |
					(0xFF & l_exParam[l_offset + OFFSET_CPU_RAW_STATUS_1 + 0]) <<0 );
		
		l_cmInfo[INDEX_CPU_FACTOR_CODE_0] = 
			( (0xFF & l_exParam[l_offset + OFFSET_CPU_FACTOR_CODE_0 + 1]) <<8 |
					(0xFF & l_exParam[l_offset + OFFSET_CPU_FACTOR_CODE_0 + 0]) <<0 );
		
		l_cmInfo[INDEX_CPU_FACTOR_CODE_1] = 
			( (0xFF & l_exParam[l_offset + OFFSET_CPU_FACTOR_CODE_1 + 1]) <<8 |
					(0xFF & l_exParam[l_offset + OFFSET_CPU_FACTOR_CODE_1 + 0]) <<0 );
		
		l_cmInfo[INDEX_CM_MODULE_TYPE] = 
			( (0xFF & l_exParam[l_offset + OFFSET_CM_MODULE_TYPE + 1]) <<8 |
					(0xFF & l_exParam[l_offset + OFFSET_CM_MODULE_TYPE + 0]) <<0 );
		
		l_cmInfo[INDEX_CM_REAL_TYPE] = 
			( (0xFF & l_exParam[l_offset + OFFSET_CM_REAL_TYPE + 1]) <<8 |
					(0xFF & l_exParam[l_offset + OFFSET_CM_REAL_TYPE + 0]) <<0 );
		
		TraceTool.addMethodExitLog(this, l_methodName_, new Object[]{l_cmInfo},
				TraceTool.TRACE_LEVEL_COMMON);
		return l_cmInfo;
	}
	
	/**
	 * パラメータを作成する。
	 * Orcaコマンドパケットにつけるパラメータを作成する。
	 * @return 作成したパラメータ
	 * @param p_outputformat 出力フォーマット.
	 */
	protected static byte[] toParamByte(int p_outputformat){
		String l_methodName = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcaCMD_401C.class, l_methodName, 
				new Object[]{new Integer(p_outputformat)},
				TraceTool.TRACE_LEVEL_COMMON);
		
		byte[] l_paramByte = new byte[4];
		
		// Only the low 8 bits of the format are sent; 0x1FF goes out as FF 00 00 00.
		l_paramByte[0] = (byte)(0xFF & p_outputformat);	//LSB
		l_paramByte[1] = 0x00;
		l_paramByte[2] = 0x00;
		l_paramByte[3] = 0x00;	//MSB
			
		TraceTool.addMethodExitLog(OrcaCMD_401C.class, l_methodName, new Object[]{l_paramByte},
				TraceTool.TRACE_LEVEL_COMMON);
		return l_paramByte;
	}

}
// End of File.
