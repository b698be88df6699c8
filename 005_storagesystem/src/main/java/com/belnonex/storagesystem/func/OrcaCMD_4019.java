package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * OrcaCMD 4019 情報取得クラス
 *
 */
public class OrcaCMD_4019 extends CMCommand {

	/** 機能コード16進数 */
	private static final String CMD_CODE = "4019";

	/** 項目ID バイト長 */
	private static final int LENGTH_ITEM_ID = 4;
	/** 型名 バイト長 */
	private static final int LENGTH_TYPE = 1;
	/** 部位情報(HDD)未対策情報 RawStatus バイト長 */
	private static final int LENGTH_RAW_STATUS = 2;
	/** 要因コード バイト長 */
	private static final int LENGTH_FACTOR_CODE = 2;
	/** ディスクスロット番号 バイト長 */
	private static final int LENGTH_DISK_SLOT_NO = 1;
	/** 用途 バイト長 */
	private static final int LENGTH_USAGE = 1;
	/** Rebuild/Copyback進捗 バイト長 */
	private static final int LENGTH_REBUILD_COPYBACK_PROGRESS = 1;
	/** PLU No. バイト長 */
	private static final int LENGTH_PLU_NO = 2;
	/** RLU No. バイト長 */
	private static final int LENGTH_RLU_NO = 2;
	/** Disk Spead(RPM) バイト長 */
	private static final int LENGTH_DISK_SPEED = 2;
	/** Motor バイト長 */
	private static final int LENGTH_MOTOR = 1;
	/** Revision バイト長 */
	private static final int LENGTH_REVISION = 4;
	/** WWN(World Wide Name) バイト長 */
	private static final int LENGTH_WWN = 8;
	/** ベンダID バイト長 */
	private static final int LENGTH_VENDOR_ID = 8;
	/** プロダクトID バイト長 */
	private static final int LENGTH_PRODUCT_ID = 16;
	/** シリアル番号 バイト長 */
	private static final int LENGTH_SERIAL_NUMBER = 16;
	/** Disk Media Size(LBA count=sector数) バイト長 */
	private static final int LENGTH_LBA_COUNT = 4;

	/** Disk information 項目ID */
	private static final int OFFSET_DISK_ITEM_ID = 0;
	/** Disk information RawStatus オフセットバイト */
	private static final int OFFSET_DISK_RAW_STATUS = 4;
	/** Disk information 要因コード オフセットバイト */
	private static final int OFFSET_FACTOR_CODE = 8;
	/** Disk information ディスクスロット番号 オフセットバイト */
	private static final int OFFSET_DISK_SLOT_NO = 12;
	/** Disk information 型名 オフセットバイト */
	private static final int OFFSET_DISK_TYPE = 13;
	/** Disk information 用途 オフセットバイト */
	private static final int OFFSET_USAGE = 14;
	/** Disk information Rebuild/Copyback進捗 オフセットバイト */
	private static final int OFFSET_REBUILD_COPYBACK_PROGRESS = 15;
	/** Disk information PLU No オフセットバイト */
	private static final int OFFSET_PLU_NO = 16;
	/** Disk information RLU No オフセットバイト */
	private static final int OFFSET_RLU_NO = 18;
	/** Disk information Disk Spead(RPM) オフセットバイト */
	private static final int OFFSET_DISK_SPEED = 20;
	/** Disk information Motor オフセットバイト */
	private static final int OFFSET_MOTOR = 22;
	/** Disk information Revision オフセットバイト */
	private static final int OFFSET_REVISION = 24;
	/** Disk information WWN(World Wide Name) オフセットバイト */
	private static final int OFFSET_WWN = 28;
	/** Disk information ベンダーID オフセットバイト */
	private static final int OFFSET_VENDOR_ID = 36;
	/** Disk information プロダクトID オフセットバイト */
	private static final int OFFSET_PRODUCT_ID = 44;
	/** Disk information シリアル番号 オフセットバイト */
	private static final int OFFSET_SERIAL_NUMBER = 60;
	/** Disk information Disk Media Size(LBA count) オフセットバイト */
	private static final int OFFSET_LBA_COUNT = 76;

	/** DE info. 項目ID */
	private static final int OFFSET_DE_ITEM_ID = 0;
	/** DE info. DE Type */
	private static final int OFFSET_DE_TYPE = 4;
	/** Disk information offset */
	private static final int OFFSET_DISK_INFO = 8;

	/** Diskの項目IDのindex. */
	public static final int INDEX_DISK_ITEM_ID = 0;
	/** Diskの部位情報(HDD)未対策情報 RawStatusのindex. */
	public static final int INDEX_DISK_RAW_STATUS = 1;
	/** Diskの要因コードのindex */
	public static final int INDEX_FACTOR_CODE = 2;
	/** Diskのスロット番号(ディスク番号)のindex */
	public static final int INDEX_DISK_SLOT_NO = 3;
	/** Diskの型名のindex */
	public static final int INDEX_DISK_TYPE = 4;
	/** Diskの用途のindex */
	public static final int INDEX_USAGE = 5;
	/** Rebuild/Copyback進捗のindex */
	public static final int INDEX_REBUILD_COPYBACK_PROGRESS = 6;
	/** PLU Noのindex */
	public static final int INDEX_PLU_NO = 7;
	/** RLU Noのindex */
	public static final int INDEX_RLU_NO = 8;
	/** Disk(Spead)のindex */
	public static final int INDEX_DISK_SPEED = 9;
	/** Motorのindex */
	public static final int INDEX_MOTOR = 10;
	/** Revision(ファームウェア・Revision)のindex */
	public static final int INDEX_REVISION = 11;
	/** WWNのindex */
	public static final int INDEX_WWN = 12;
	/** ベンダーIDのindex */
	public static final int INDEX_VENDOR_ID = 13;
	/** プロダクトIDのindex */
	public static final int INDEX_PRODUCT_ID = 14;
	/** シリアル番号のindex */
	public static final int INDEX_SERIAL_NUMBER = 15;
	/** Disk Media Size(LBA count)のindex */
	public static final int INDEX_LBA_COUNT = 16;

	/** 返却データ中のDisk info 1件分のバイト長 */
	private static final int SIZE_DISK_INFO = 80;
	/** 最大Disk情報数 */
	public static final int NUMBER_DISK_INFO = 15 + 15;

	/** 入力パラメータ. 抑止モード.有効 */
	public static final int SUPPRESS_MODE_ENABLE = 1;
	/** 入力パラメータ. 抑止モード.無効 */
	public static final int SUPPRESS_MODE_DISABLE = 0;

	/** 型名(DE Type). 15DE構成 */
	public static final int DE_TYPE_15DE = 1;
	/** 型名(DE Type). 30DE構成(Non Backup) */
	public static final int DE_TYPE_30DE_NON_BACKUP = 2;
	/** 型名(DE Type). 30DE構成(Backup) */
	public static final int DE_TYPE_30DE_BACKUP = 3;

	/** 型名(Disk Type). 9GB HDD */
	public static final int DISK_TYPE_9GB = 1;
	/** 型名(Disk Type). 18GB HDD */
	public static final int DISK_TYPE_18GB = 2;
	/** 型名(Disk Type). 36GB HDD */
	public static final int DISK_TYPE_36GB = 3;
	/** 型名(Disk Type). 73GB HDD */
	public static final int DISK_TYPE_73GB = 4;
	/** 型名(Disk Type). 146GB HDD */
	public static final int DISK_TYPE_146GB = 5;
	/** 型名(Disk Type). 300GB HDD */
	public static final int DISK_TYPE_300GB = 6;
	/** 型名(Disk Type). 400GB HDD */
	public static final int DISK_TYPE_400GB = 7;
	/** 型名(Disk Type). 500GB HDD */
	public static final int DISK_TYPE_500GB = 8;
	/** 型名(Disk Type). 750GB HDD */
	public static final int DISK_TYPE_750GB = 10;
	/** 型名(Disk Type). 450GB HDD */
	public static final int DISK_TYPE_450GB = 11;
	/** 型名(Disk Type). 1TB HDD */
	public static final int DISK_TYPE_1TB = 12;
	/** 型名(Disk Type). 749GB HDD */
	public static final int DISK_TYPE_749GB = 13;

	/** 用途(Usage). 未使用 */
	public static final int USAGE_UNUSED = 0;
	/** 用途(Usage). データディスク */
	public static final int USAGE_DATA_DISK = 1;
	/** 用途(Usage). ホットスペアディスク */
	public static final int USAGE_HOT_SPARE_DISK = 2;
	/** 用途(Usage). システムディスク */
	public static final int USAGE_SYSTEM_DISK = 4;

	/** Rebuild/Copyback進捗. Rebuild/Copyback完了または未使用 */
	public static final int REBUILD_COPYBACK_PROGRESS_COMPLETE_OR_NOT_DONE = 100;

	/** Motor(監視項目). ディスク起動中 */
	public static final int MOTOR_STARTING = 0;
	/** Motor(監視項目). ディスク起動処理中 */
	public static final int MOTOR_STARTING_PROCESSING = 1;
	/** Motor(監視項目). ディスク停止中 */
	public static final int MOTOR_STOPPING = 2;
	/** Motor(監視項目). ディスク起動停止中 */
	public static final int MOTOR_STARTING_STOP = 3;

	/**
	 * 情報を取得する。
	 * @param p_target Orcaの宛先.
	 * @param p_suppress_mode 情報抑止モード.
	 * @param p_disk_index 取得対象のディスクのスロット番号.
	 * @exception ETLException モジュール外にスローするException.
	 */
	public OrcaCMD_4019(InetAddress p_target, int p_suppress_mode, int p_disk_index)
			throws ETLException {
		// The parameter bytes come from a static method because no instance state exists before
		// super runs. CMD_CODE is parsed as hex, so "4019" is passed on as 0x4019 (16409).
		super(p_target, Integer.parseInt(CMD_CODE, 16), toParamByte(p_suppress_mode,
				p_disk_index));

		String l_methodName = "OrcaCMD_4019";
		// Trace.
		Object[] l_arg = { p_target, new Integer(p_suppress_mode), new Integer(p_disk_index) };
		// The command is executed inside the constructor, so getDiskInfoList and getDiskInfo only
		// read the response it leaves behind.
		TraceTool.addMethodEntranceLog(this, l_methodName, l_arg, TraceTool.TRACE_LEVEL_COMMON);

		// 共通処理(実行)
		super.executeCMD(CMD_CODE);

		// Trace.
		TraceTool.addMethodExitLog(this, l_methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * パラメータを作成する。
	 * Orcaコマンドパケットにつけるパラメータを作成する。
	 * @return 作成したパラメータ.
	 * @param p_suppress_mode CMDオプションの設定値.
	 * @param p_disk_index 取得対象のディスクのスロット番号.
	 */
	protected static byte[] toParamByte(int p_suppress_mode, int p_disk_index) {
		// Builds 8 parameter bytes: byte 0 is the suppress mode, bytes 1 to 3 are zero, and bytes
		// 4 to 7 hold the disk index as produced by Endian.convertIntToLittleEndian.
		String l_methodName = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcaCMD_4019.class, l_methodName, null,
				TraceTool.TRACE_LEVEL_COMMON);

		ByteArrayOutputStream l_paramByteOut = new ByteArrayOutputStream();
		// ByteArrayOutputStream.write(int) keeps only the low 8 bits, so a suppress mode of 257 is
		// sent as 1. The values meant for this byte are SUPPRESS_MODE_ENABLE and
		// SUPPRESS_MODE_DISABLE.
		l_paramByteOut.write(p_suppress_mode);
		// The three zero bytes pad the mode out to 4 bytes, so the disk index always starts at
		// byte 4.
		for (int i = 0; i < 3; i++) {
			l_paramByteOut.write(0); // 予備
		}
		byte[] l_index = Endian.convertIntToLittleEndian(p_disk_index, 4);
		l_paramByteOut.write(l_index, 0, l_index.length);

		TraceTool.addMethodExitLog(OrcaCMD_4019.class, l_methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		return l_paramByteOut.toByteArray();
	}

	/**
	 * ディスク情報のリストを返却する。
	 * @return ディスク情報のリスト(30個分).
	 * 	リストの中の ＜項目ID＞（「全ディスクパッケージの場合」と同じ）.
	 * @exception ETLException モジュール外にスローするException.
	 * 	情報取得エラーが発生した場合.
	 */
	public ArrayList getDiskInfoList() throws ETLException {
		String l_methodName = "getDiskInfoList()";
		TraceTool.addMethodEntranceLog(this, l_methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		// Array.
		ArrayList l_diskInfoList = new ArrayList(NUMBER_DISK_INFO);

		// All NUMBER_DISK_INFO (30) entries are read, whichever slot was passed to the
		// constructor. The last entry ends at byte 8 + 80 * 30 = 2408, so a shorter response fails
		// partway through the final entries.
		for (int i = 0; i < NUMBER_DISK_INFO; i++) {
			l_diskInfoList.add(this.getDiskInfo(i));
		}

		TraceTool.addMethodExitLog(this, l_methodName, new Object[] {l_diskInfoList}, TraceTool.TRACE_LEVEL_COMMON);
		return l_diskInfoList;

	}

	/**
	 * ディスク情報を返却する。
	 * @param p_diskIndex ディスク番号.
	 * @return ディスク情報.
	 * 	＜項目ID＞（「全ディスクパッケージの場合」と同じ）.
	 * @exception ETLException モジュール外にスローするException.
	 * 	情報取得エラーが発生した場合.
	 */
	private ArrayList getDiskInfo(int p_diskIndex) throws ETLException {
		String l_methodName = "getDiskInfo(int)";
		TraceTool.addMethodEntranceLog(this, l_methodName, new Object[] { new Integer(p_diskIndex) }, TraceTool.TRACE_LEVEL_COMMON);

		// Entries are added in INDEX_* order: 0 to 10 as Integer, 11 to 15 as String, and 16 as
		// Long. Callers read by those indexes and cast accordingly, so reordering or retyping any
		// add breaks them.
		ArrayList l_diskInfo = new ArrayList();

		/*
		 * 4019の返却値には以下の情報が含まれる。
		 * ＜項目ID＞ :Disk information
		 * オフセット　用途　　バイト数：要素名.
		 *  0  0  4  Disk : 項目ID.
		 *  4  0  2  部位情報(HDD)未対策情報 RawStatus.
		 *  6  0  2  Reserved.
		 *  8  0  2  要因コード.
		 * 10  0  2  Reserved.
		 * 12  1  1  ディスクスロット番号.
		 * 13  1  1  Disk Typeフィールド 型名.
		 * 14  1  1  Usageフィールド 用途.
		 * 15  1  1  Rebuild/Copyback進捗.
		 * 16  1  2  PLU No.
		 * 18  1  2  RLU No.
		 * 20  1  2  Disk Spead(RPM).
		 * 22  1  1  Motor.
		 * 23  1  1  Reserved.
		 * 24  1  4  Revision.
		 * 28  1  8  WWN(World Wide Name) .
		 * 36  1  8  ベンダID.
		 * 44  1  16 プロダクトID.
		 * 60  1  16 シリアル番号.
		 * 76  1  4  Disk Media Size(LBA count).
		 */

		byte[] l_infoResponce = super.getExParamBytes();

		// 項目ID.
		int l_diskItemId = Endian.convertLittleEndianToInt(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_DISK_ITEM_ID, LENGTH_ITEM_ID);
		// Each entry starts at OFFSET_DISK_INFO + SIZE_DISK_INFO * index, after the 8-byte DE
		// header (item ID at 0, DE type at 4). For index 2 that is 8 + 160 = 168, so its serial
		// number starts at byte 228.
		l_diskInfo.add(new Integer(l_diskItemId));

		// 部位情報未対策情報        RawStatus.
		int l_diskRawStatus = Endian.convertLittleEndianToInt(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_DISK_RAW_STATUS, LENGTH_RAW_STATUS);
		// Offsets 6 to 7, 10 to 11 and 23 are reserved and are never read.
		l_diskInfo.add(new Integer(l_diskRawStatus));

		// 要因コード.
		int l_factorCode = Endian.convertLittleEndianToInt(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_FACTOR_CODE, LENGTH_FACTOR_CODE);
		l_diskInfo.add(new Integer(l_factorCode));

		// ディスクスロット番号.
		int l_diskSlotNo = Endian.convertLittleEndianToInt(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_DISK_SLOT_NO, LENGTH_DISK_SLOT_NO);
		l_diskInfo.add(new Integer(l_diskSlotNo));

		// 型名.
		int l_diskType = Endian.convertLittleEndianToInt(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_DISK_TYPE, LENGTH_TYPE);
		l_diskInfo.add(new Integer(l_diskType));

		// 用途.
		int l_usage = Endian.convertLittleEndianToInt(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_USAGE, LENGTH_USAGE);
		l_diskInfo.add(new Integer(l_usage));

		// Rebuild/Copyback進捗.
		int l_rebuildCopybackProgress = Endian.convertLittleEndianToInt(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_REBUILD_COPYBACK_PROGRESS, LENGTH_REBUILD_COPYBACK_PROGRESS);
		l_diskInfo.add(new Integer(l_rebuildCopybackProgress));

		// PLU No.
		int l_pluNo = Endian.convertLittleEndianToInt(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_PLU_NO, LENGTH_PLU_NO);
		l_diskInfo.add(new Integer(l_pluNo));

		// RLU No.
		int l_rluNo = Endian.convertLittleEndianToInt(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_RLU_NO, LENGTH_RLU_NO);
		l_diskInfo.add(new Integer(l_rluNo));

		// Disk Spead(RPM).
		int l_speed = Endian.convertLittleEndianToInt(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_DISK_SPEED, LENGTH_DISK_SPEED);
		l_diskInfo.add(new Integer(l_speed));

		// Motor.
		int l_motor = Endian.convertLittleEndianToInt(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_MOTOR, LENGTH_MOTOR);
		l_diskInfo.add(new Integer(l_motor));

		// Revision.
		String l_revision = new String(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_REVISION, LENGTH_REVISION);
		// Revision keeps all 4 bytes, including any 0x00 padding, and is decoded with the platform
		// default charset. This differs from the 0x00-terminated ID fields below.
		l_diskInfo.add(l_revision);

		// WWN(World Wide Name) .
		byte[] l_wwnByte = new byte[LENGTH_WWN];

		// The 8 WWN bytes are copied unchanged, with no stop at 0x00, and then formatted by
		// CMCommand.bytesToString.
		for (int i = 0; i < l_wwnByte.length; i++) {
			l_wwnByte[i] = l_infoResponce[OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_WWN + i];
		}
		l_diskInfo.add(CMCommand.bytesToString(l_wwnByte));

		// ベンダID.
		int l_vendorIdLength = 0;
		byte[] l_vendorIdByte = new byte[LENGTH_VENDOR_ID];

		// Copies bytes up to the first 0x00. Bytes after it are ignored even if non-zero, a field
		// with no 0x00 uses all 8 bytes, and a leading 0x00 gives an empty string.
		for (int offset = 0; offset < l_vendorIdByte.length; offset++) {
			if (l_infoResponce[OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_VENDOR_ID +
					offset] == 0x00) {
				break;
			}
			l_vendorIdByte[offset] = l_infoResponce[OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_VENDOR_ID +
					offset];
			l_vendorIdLength++;
		}
		l_diskInfo.add(new String(l_vendorIdByte, 0, l_vendorIdLength));

		// プロダクトID.
		int l_productIdLength = 0;
		byte[] l_productIdByte = new byte[LENGTH_PRODUCT_ID];

		// Uses the same 0x00-terminated rule as the vendor ID, over at most 16 bytes.
		for (int offset = 0; offset < l_productIdByte.length; offset++) {
			if (l_infoResponce[OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_PRODUCT_ID +
					offset] == 0x00) {
				break;
			}
			l_productIdByte[offset] = l_infoResponce[OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_PRODUCT_ID +
					offset];
			l_productIdLength++;
		}
		l_diskInfo.add(new String(l_productIdByte, 0, l_productIdLength));

		// シリアル番号.
		int l_serialNumberLength = 0;
		byte[] l_serialNumberByte = new byte[LENGTH_SERIAL_NUMBER];

		// Uses the same 0x00-terminated rule, over at most 16 bytes.
		for (int offset = 0; offset < l_serialNumberByte.length; offset++) {
			if (l_infoResponce[OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_SERIAL_NUMBER +
					offset] == 0x00) {
				break;
			}
			l_serialNumberByte[offset] = l_infoResponce[OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_SERIAL_NUMBER +
					offset];
			l_serialNumberLength++;
		}
		l_diskInfo.add(new String(l_serialNumberByte, 0, l_serialNumberLength));

		// Disk Media Size(LBA count).
		long l_lbaCount = Endian.convertLittleEndianToLong(l_infoResponce, OFFSET_DISK_INFO + SIZE_DISK_INFO * p_diskIndex + OFFSET_LBA_COUNT, LENGTH_LBA_COUNT);
		// Stored as Long rather than Integer, so callers must cast the entry at INDEX_LBA_COUNT to
		// Long.
		l_diskInfo.add(new Long(l_lbaCount));

		TraceTool.addMethodExitLog(this, l_methodName, new Object[] { l_diskInfo }, TraceTool.TRACE_LEVEL_COMMON);
		return l_diskInfo;

	}

}
// End of File.
