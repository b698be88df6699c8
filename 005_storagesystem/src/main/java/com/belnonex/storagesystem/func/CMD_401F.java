/*
 * Sends command 401Fh once, in the constructor, and keeps the response parameter bytes. On
 * request, it turns those bytes into a HardInformation tree of per-part records. The data area is
 * a run of fixed-size records, grouped by part kind in a fixed order. Subclasses supply how many
 * records of each kind there are through the abstract getCount methods. getHardInformation adds up
 * count times record size to find where each group starts, and createIndividualInfo or
 * createDiskInfos then walks one group. createString cuts each text field out of the shared byte
 * buffer at the first NUL. Every call to getHardInformation parses the buffer again and returns
 * new objects.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

// 筐体内部ハードウェア情報取得(401Fh)レスポンス共通化クラス
public abstract class CMD_401F extends CMCommand {
	
	//	コマンドコード
	private static final String CMD_CODE = "401F";
	
	//	Data部 先頭固定長部分フィールドオフセット
	private static final int OFFSET_DATA_HEAD = 0;

	//	CM/IOM/SFP/BBU/SEF/DEC/PSU/CM FAN/DE FAN/DE CTRL FAN/DISK情報のフィールド長
	private static final int LENGTH_INDIVIDUAL_INFO_ITEM_ID = Integer.SIZE / Byte.SIZE;
	private static final int LENGTH_INDIVIDUAL_INFO_PARTS_NUMBER = 20;
	private static final int LENGTH_INDIVIDUAL_INFO_SERIAL_NUMBER = 20;
	private static final int LENGTH_INDIVIDUAL_INFO_REVISION = 8;
	private static final int LENGTH_INDIVIDUAL_INFO_OTHER_INFO = 12;
	/**
	 * Each individual record is 4 + 20 + 20 + 8 + 12 = 64 bytes: a 4-byte item ID (Integer.SIZE /
	 * Byte.SIZE = 32 / 8) followed by four text fields. getHardInformation steps by this size
	 * between records and between groups.
	 */
	private static final int LENGTH_INDIVIDUAL_INFO = LENGTH_INDIVIDUAL_INFO_ITEM_ID
			+ LENGTH_INDIVIDUAL_INFO_PARTS_NUMBER + LENGTH_INDIVIDUAL_INFO_SERIAL_NUMBER
			+ LENGTH_INDIVIDUAL_INFO_REVISION + LENGTH_INDIVIDUAL_INFO_OTHER_INFO;
	
	//	Disk情報のフィールド長
	private static final int LENGTH_DISK_INFO_ITEM_ID = Integer.SIZE / Byte.SIZE;
	private static final int LENGTH_DISK_INFO_PARTS_NUMBER = 16;
	private static final int LENGTH_DISK_INFO_SERIAL_NUMBER = 16;
	private static final int LENGTH_DISK_INFO_REVISION = 8;
	/**
	 * Disk records have no other-info field and have narrower text fields, so they are 4 + 16 + 16
	 * + 8 = 44 bytes. The disk group must be stepped with this size, not the 64-byte one.
	 */
	private static final int LENGTH_DISK_INFO = LENGTH_DISK_INFO_ITEM_ID
			+ LENGTH_DISK_INFO_PARTS_NUMBER + LENGTH_DISK_INFO_SERIAL_NUMBER
			+ LENGTH_DISK_INFO_REVISION;
	
	//	コマンド実行後のデータが格納されるプロパティ
	private byte[] transParam;

	//-----------------------------------------------------------------------------------
	/**
	 * コンストラクタ.
	 * @param iP	IPアドレス
	 * @throws ETLException 	共通コマンド実行失敗
	 */
	public CMD_401F(InetAddress iP) throws ETLException {
		// The hex code string is parsed to the number 0x401F (16415) for the base class, while
		// executeCMD below receives the same string unparsed.
		super(iP, Integer.parseInt(CMD_CODE, 16));
		
		TraceTool.addMethodEntranceLog(this, "CMD_401F", new Object[] { iP }, TraceTool.TRACE_LEVEL_COMMON);
		
		executeCMD(CMD_CODE);
		// The response bytes are captured once here, and the parse methods of this class read only
		// this array afterwards.
		transParam = super.getExParamBytes();
		
		TraceTool.addMethodExitLog(this, "CMD_401F", null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	//-----------------------------------------------------------------------------------
	/**
	 * ハードウェア情報を参照する
	 * @return ハードウェア情報インスタンス
	 */
	public HardInformation getHardInformation() {
		
		TraceTool.addMethodEntranceLog(this, "getHardInformation", null, TraceTool.TRACE_LEVEL_COMMON);
		
		// The groups must be read in exactly this order, because each start offset is the sum of
		// the sizes of all groups before it. Inserting, removing or reordering a block shifts
		// every later group.
		HardInformationImpl hardInfo = new HardInformationImpl();
		//	各情報の数をカウントし、Strutsに格納する
		int offset = CMD_401F.OFFSET_DATA_HEAD;
		int objCount;
		//	CM情報
		objCount = getCountCMIndividualInfos();
		hardInfo.cmIndividualInfos = createIndividualInfo(objCount, offset);
		// Example: with 2 CM records the DIMM group starts at 2 * 64 = 128, and with 4 DIMMs the
		// SFP group then starts at 128 + 4 * 64 = 384. A count of zero yields an empty array and
		// leaves the offset unchanged.
		offset += objCount * LENGTH_INDIVIDUAL_INFO;
		//	DIMM情報
		objCount = getCountDIMMIndividualInfos();
		hardInfo.dimmIndividualInfos= createIndividualInfo(objCount, offset);
		offset += objCount * LENGTH_INDIVIDUAL_INFO;
		//	SFP情報
		objCount = getCountSFPIndividualInfos();
		hardInfo.sfpIndividualInfos = createIndividualInfo(objCount, offset);
		offset += objCount * LENGTH_INDIVIDUAL_INFO;
		//	BBU情報
		objCount = getCountBBUIndividualInfos();
		hardInfo.bbuIndividualInfos = createIndividualInfo(objCount, offset);
		offset += objCount * LENGTH_INDIVIDUAL_INFO;
		//	SCU情報
		objCount = getCountSCUIndividualInfos();
		hardInfo.scuIndividualInfos = createIndividualInfo(objCount, offset);
		offset += objCount * LENGTH_INDIVIDUAL_INFO;
		//	EXPANDER情報
		objCount = getCountExpanderIndividualInfos();
		hardInfo.expanderIndividualInfos = createIndividualInfo(objCount, offset);
		offset += objCount * LENGTH_INDIVIDUAL_INFO;
		//	PSU情報
		objCount = getCountPSUIndividualInfos();
		hardInfo.psuIndividualInfos = createIndividualInfo(objCount, offset);
		offset += objCount * LENGTH_INDIVIDUAL_INFO;
		//	CM FANS情報
		objCount = getCountCMFansIdividualInfos();
		hardInfo.cmFanIndividualInfos = createIndividualInfo(objCount, offset);
		offset += objCount * LENGTH_INDIVIDUAL_INFO;
		//	DE FANS情報
		objCount = getCountDEFansIndividualInfos();
		hardInfo.deFanIndividualInfos = createIndividualInfo(objCount, offset);
		offset += objCount * LENGTH_INDIVIDUAL_INFO;
		//	DE CTRL FANS情報
		objCount = getCountExpFansIndividualInfos();
		hardInfo.expFanIndividualInfos = createIndividualInfo(objCount, offset);
		offset += objCount * LENGTH_INDIVIDUAL_INFO;
		//	Disk情報
		objCount = getCountDiskInfos();
		// Disk records use their own parser and, on the next line, their own 44-byte stride, so 3
		// disks advance the offset by 132 bytes rather than 192.
		hardInfo.diskInfos = createDiskInfos(objCount, offset);
		offset += objCount * LENGTH_DISK_INFO;
		//	DE情報
		objCount = getCountDEIndividualInfos();
		// The DE group follows the disks and is the last group, so the offset needs no further
		// advance.
		hardInfo.deIndividualInfos = createIndividualInfo(objCount, offset);
		
		return hardInfo;
	}
	
	//-----------------------------------------------------------------------------------
	/**
	 * CM/IOM/SFP/BBU/SEF/DEC/PSU/CMFAN/DEFAN/DEC FAN情報を生成する（内部メソッド）
	 * @param objCount 配列のサイズ
	 * @param offset   開始オフセット
	 * @return CM/IOM/SFP/BBU/SEF/DEC/PSU/CMFAN/DEFAN/CTRLFAN情報マップ
	 */
	protected IndividualInformation[] createIndividualInfo(
			final int objCount, int offset) {
		// objCount sizes the array directly. Zero returns an empty array without touching the
		// buffer, and a negative count throws NegativeArraySizeException.
		IndividualInformation[] individualInfos = new IndividualInformation[objCount];
		for (int cnt = 0; cnt < objCount; cnt++) {
			//	Individual情報生成(objCount分)
			IndividualInformationImpl indivInfosImpl = new IndividualInformationImpl();
			// offset is a local copy, advanced field by field so that each record begins 64 bytes
			// after the previous one. The caller's variable is not changed, which is why
			// getHardInformation adds the group size itself.
			indivInfosImpl.itemID = Endian.convertLittleEndianToInt(
					transParam, offset, LENGTH_INDIVIDUAL_INFO_ITEM_ID);
			offset += LENGTH_INDIVIDUAL_INFO_ITEM_ID;
			indivInfosImpl.partsNumber = createString(
					offset, LENGTH_INDIVIDUAL_INFO_PARTS_NUMBER);
			offset += LENGTH_INDIVIDUAL_INFO_PARTS_NUMBER;
			indivInfosImpl.serialNumber = createString(
					offset, LENGTH_INDIVIDUAL_INFO_SERIAL_NUMBER);
			offset += LENGTH_INDIVIDUAL_INFO_SERIAL_NUMBER;
			indivInfosImpl.revision = createString(
					offset, LENGTH_INDIVIDUAL_INFO_REVISION);
			offset += LENGTH_INDIVIDUAL_INFO_REVISION;
			indivInfosImpl.otherInfo = createString(
					offset, LENGTH_INDIVIDUAL_INFO_OTHER_INFO);
			offset += LENGTH_INDIVIDUAL_INFO_OTHER_INFO;
			//	IndividualInfoマップにセット
			individualInfos[cnt] = indivInfosImpl;
		}
		// Slot cnt holds the cnt-th record of the group, so array order follows byte order in the
		// response.
		return individualInfos;
	}
	
	//-----------------------------------------------------------------------------------
	/**
	 * Disk情報を生成する（内部メソッド）
	 * @param objCount 配列のサイズ
	 * @param offset   開始オフセット
	 * @return Disk情報マップ
	 */
	protected DiskInformation[] createDiskInfos(
			final int objCount, int offset) {
		DiskInformation[] diskInfos = new DiskInformation[objCount];
		for (int cnt = 0; cnt < objCount; cnt++) {
			//	Disk情報生成(objCount分)
			DiskInformationImpl diskInfosImpl = new DiskInformationImpl();
			// Same walk as createIndividualInfo but with the disk field widths: there is no
			// otherInfo, and each record advances 44 bytes.
			diskInfosImpl.itemID = Endian.convertLittleEndianToInt(
					transParam, offset, LENGTH_DISK_INFO_ITEM_ID);
			offset += LENGTH_DISK_INFO_ITEM_ID;
			diskInfosImpl.partsNumber = createString(
					offset, LENGTH_DISK_INFO_PARTS_NUMBER);
			offset += LENGTH_DISK_INFO_PARTS_NUMBER;
			diskInfosImpl.serialNumber = createString(
					offset, LENGTH_DISK_INFO_SERIAL_NUMBER);
			offset += LENGTH_DISK_INFO_SERIAL_NUMBER;
			diskInfosImpl.revision = createString(
					offset, LENGTH_DISK_INFO_REVISION);
			offset += LENGTH_DISK_INFO_REVISION;
			//	Diskマップにセット
			diskInfos[cnt] = diskInfosImpl;
		}
		return diskInfos;
	}
	
	//-----------------------------------------------------------------------------------
	/**
	 * 文字列フィールドに対応するオブジェクトを生成する.<br>
	 * @param offset 開始オフセット
	 * @param length フィールド長
	 * @return 対応する文字列
	 */
	 private String createString(int offset, int length) {
		 	//	0x00で終端することに対応する
			int endIndex = -1;
			// Scans at most length bytes for the first NUL. Every byte read must lie inside
			// transParam, or the array access throws ArrayIndexOutOfBoundsException.
			for (int cnt = 0; cnt < length; cnt++) {
				// Example: a 20-byte field holding 'AB' then 0x00 gives endIndex 2 and the string
				// "AB". A field whose first byte is 0x00 gives an empty string, and a field with
				// no 0x00 keeps all 20 bytes.
				if (transParam[offset + cnt] == (byte) 0x00) {
					endIndex = cnt;
					break;
				}
			}
			//	フィールド長の全領域に文字列情報がある場合
			int stringLength = (endIndex == -1) ? length : endIndex;
			//	Stringを生成
			String partsNumber = new String(transParam, offset, stringLength);
			// The string was decoded with the platform default charset, since new String(byte[],
			// int, int) is given none.
			return partsNumber;
	 }
	 
	//-----------------------------------------------------------------------------------
	/**
	 * オーダ CM装着数取得（内部メソッド）
	 * @return オーダ CM装着数
	 */
	protected abstract int getCountCMIndividualInfos();
	
	//-----------------------------------------------------------------------------------
	/**
	 * オーダ DIMM装着数取得（内部メソッド）
	 * @return オーダ DIMM装着数
	 */
	protected abstract int getCountDIMMIndividualInfos();
	
	//-----------------------------------------------------------------------------------
	/**
	 * オーダ SFP装着数取得（内部メソッド）
	 * @return オーダ SFP装着数
	 */
	protected abstract int getCountSFPIndividualInfos();
	
	//-----------------------------------------------------------------------------------
	/**
	 * オーダ BBU装着数取得（内部メソッド）
	 * @return オーダ BBU装着数
	 */
	protected abstract int getCountBBUIndividualInfos();
	
	//-----------------------------------------------------------------------------------
	/**
	 * オーダ SCU装着数取得（内部メソッド）
	 * @return オーダ SCU装着数
	 */
	protected abstract int getCountSCUIndividualInfos();
	
	//-----------------------------------------------------------------------------------
	/**
	 * オーダ EXP装着数取得（内部メソッド）
	 * @return オーダ EXP装着数
	 */
	protected abstract int getCountExpanderIndividualInfos();
	
	//-----------------------------------------------------------------------------------
	/**
	 * オーダ DE-PSU装着数取得（内部メソッド）
	 * @return オーダ DE-PSU装着数
	 */
	protected abstract int getCountPSUIndividualInfos();
	
	//-----------------------------------------------------------------------------------
	/**
	 * オーダ CMFAN装着数取得（内部メソッド）
	 * @return オーダ CMFAN装着数
	 */
	protected abstract int getCountCMFansIdividualInfos();
	
	//-----------------------------------------------------------------------------------
	/**
	 * オーダ DEFAN装着数取得（内部メソッド）
	 * @return オーダ DEFAN装着数
	 */
	protected abstract int getCountDEFansIndividualInfos();
	
	//-----------------------------------------------------------------------------------
	/**
	 * オーダ DE-CTRL-FAN装着数取得（内部メソッド）
	 * @return オーダ DE-CTRL-FAN装着数
	 */
	protected abstract int getCountExpFansIndividualInfos();
	
	//-----------------------------------------------------------------------------------
	/**
	 * オーダ DISK装着数取得（内部メソッド）
	 * @return オーダ DISK装着数
	 */
	protected abstract int getCountDiskInfos();
	
	//-----------------------------------------------------------------------------------
	/**
	 * オーダ DE装着数取得（内部メソッド）
	 * @return オーダ DE装着数
	 */
	protected abstract int getCountDEIndividualInfos();
	
	//-----------------------------------------------------------------------------------
	/**
	 * 内部で使用する Individual Information Impl.
	 */
	public static class IndividualInformationImpl implements CMD_401F.IndividualInformation {
		
		//	メンバ変数
		private int itemID;
		/**
		 * These fields are written only by createIndividualInfo in the enclosing class, which can
		 * reach these private members; there are no setters.
		 */
		private String partsNumber;
		private String serialNumber;
		private String revision;
		private String otherInfo;
		
		//	getter
		public int getItemID() {
			return itemID;
		}
		public String getPartsNumber() {
			return partsNumber;
		}
		public String getSerialNumber() {
			return serialNumber;
		}
		public String getRevision() {
			return revision;
		}
		public String getOtherInfo() {
			return otherInfo;
		}
	}

	//-----------------------------------------------------------------------------------
	/**
	 * 内部で使用する DiskInformationImpl.
	 */
	public static class DiskInformationImpl implements CMD_401F.DiskInformation {
		
		//	メンバ変数
		private int itemID;
		/**
		 * Filled only by createDiskInfos, and it has no otherInfo because the disk record carries
		 * none.
		 */
		private String partsNumber;
		private String serialNumber;
		private String revision;
		
		//	getter
		public int getItemID() {
			return itemID;
		}
		public String getPartsNumber() {
			return partsNumber;
		}
		public String getSerialNumber() {
			return serialNumber;
		}
		public String getRevision() {
			return revision;
		}
	}
	
	//-----------------------------------------------------------------------------------
	/**
	 * 内部で使用する HardInformation Impl.
	 */
	public static class HardInformationImpl implements CMD_401F.HardInformation {
		
		//	メンバ変数
		private IndividualInformation[] cmIndividualInfos;
		/**
		 * All twelve arrays are assigned only by getHardInformation. On an instance not built
		 * there they stay null, and the matching getter throws NullPointerException when calling
		 * clone.
		 */
		private IndividualInformation[] dimmIndividualInfos;
		private IndividualInformation[] sfpIndividualInfos;
		private IndividualInformation[] bbuIndividualInfos;
		private IndividualInformation[] scuIndividualInfos;
		private IndividualInformation[] expanderIndividualInfos;
		private IndividualInformation[] psuIndividualInfos;
		private IndividualInformation[] cmFanIndividualInfos;
		private IndividualInformation[] deFanIndividualInfos;
		private IndividualInformation[] expFanIndividualInfos;
		private DiskInformation[]       diskInfos;
		private IndividualInformation[] deIndividualInfos;
		
		//	getter
		public IndividualInformation[] getCMIndividualInfos() {
			// Each getter returns a shallow copy of the array. Callers can replace or reorder
			// entries in their copy without affecting this object, but the record objects
			// themselves are shared.
			return this.cmIndividualInfos.clone();
		}
		public IndividualInformation[] getDIMMIndividualInfos() {
			return this.dimmIndividualInfos.clone();
		}
		public IndividualInformation[] getSFPIndividualInfos() {
			return this.sfpIndividualInfos.clone();
		}
		public IndividualInformation[] getBBUIndividualInfos() {
			return this.bbuIndividualInfos.clone();
		}
		public IndividualInformation[] getSCUIndividualInfos() {
			return this.scuIndividualInfos.clone();
		}
		public IndividualInformation[] getExpanderIndividualInfos() {
			return this.expanderIndividualInfos.clone();
		}
		public IndividualInformation[] getPSUIndividualInfos() {
			return this.psuIndividualInfos.clone();
		}
		public IndividualInformation[] getCMFansIndividualInfos() {
			return this.cmFanIndividualInfos.clone();
		}
		public IndividualInformation[] getDEFansIndividualInfos() {
			return this.deFanIndividualInfos.clone();
		}
		public IndividualInformation[] getExpFansIndividualInfos() {
			return this.expFanIndividualInfos.clone();
		}
		public DiskInformation[] getDiskInfos() {
			return this.diskInfos.clone();
		}
		public IndividualInformation[] getDEIndividualInfos() {
			return this.deIndividualInfos.clone();
		}
	}
	
	//-----------------------------------------------------------------------------------
	/**
	 * 筐体の CM/IOM/SFP/BBU/SEF/DEC/PSU/CM FAN/DE FAN/DE CTRL FAN 情報IFを供給する.<br>
	 */
	public interface IndividualInformation {

		int getItemID();
		String getPartsNumber();
		String getSerialNumber();
		String getRevision();
		String getOtherInfo();
		
	}

	//-----------------------------------------------------------------------------------
	/**
	 * Disk情報IFを供給する.<br>
	 */
	public interface DiskInformation {

		int getItemID();
		String getPartsNumber();
		String getSerialNumber();
		String getRevision();
		
	}
	
	//-----------------------------------------------------------------------------------
	/**
	 * ハードウェア情報IFを供給する.
	 */
	public interface HardInformation {
		
		IndividualInformation[] getCMIndividualInfos();
		IndividualInformation[] getDIMMIndividualInfos();
		IndividualInformation[] getSFPIndividualInfos();
		IndividualInformation[] getBBUIndividualInfos();
		IndividualInformation[] getSCUIndividualInfos();
		IndividualInformation[] getExpanderIndividualInfos();
		IndividualInformation[] getPSUIndividualInfos();
		IndividualInformation[] getCMFansIndividualInfos();
		IndividualInformation[] getDEFansIndividualInfos();
		IndividualInformation[] getExpFansIndividualInfos();
		DiskInformation[]       getDiskInfos();
		IndividualInformation[] getDEIndividualInfos();
	}
}
