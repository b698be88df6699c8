/*
 * Decodes the extended parameter bytes of a 41AE command into a fixed set of integer limits and
 * capability values, such as RAID member counts and LUN size bounds. newInstance builds one from
 * an existing CMD_41AE by copying its command number, parameter arrays, status and header.
 * getModelSupplementInformation then reads each value at OFFSET_SUPPLEMENT_INFO plus a per-field
 * offset and length, and stores it in an Orcaj3ModelSupplementInformationImple. The decoded object
 * is cached in supplementInfo, so the bytes are parsed at most once per instance and later calls
 * return the same object.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41AE;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * Adds decoding of the supplement block to CMD_41AE; the offset and length constants below are
 * used only by getModelSupplementInformation.
 */
public class Orcaj3CMD_41AE extends CMD_41AE {




	/**
	 * Start of the supplement block inside exParam; every field offset is added to this, so a
	 * field offset of 8 means absolute byte 24.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO = 16;

	// Field offsets below are relative to OFFSET_SUPPLEMENT_INFO
	private static final int OFFSET_SUPPLEMENT_INFO_RLU_MAX = 0;


	/**
	 * Bytes 2 to 7 of the block, between the 2-byte RLU max and this field, are not read.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO_RLU_CATALOG_MAX = 8;

	private static final int OFFSET_SUPPLEMENT_INFO_SLU_CATALOG_MAX = 10;


	private static final int OFFSET_SUPPLEMENT_INFO_OLU_CATALOG_MAX = 12;

	/**
	 * Block bytes 14 and 15 are skipped before this field, which sits at absolute byte 32.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO_WWN_MAX = 16;

	private static final int OFFSET_SUPPLEMENT_INFO_AFFINITY_GROUP_MAX = 18;

	private static final int OFFSET_SUPPLEMENT_INFO_HOST_AFFINITY_MAX = 20;


	/**
	 * Block bytes 22 and 23 are skipped; the affinity fields before this one fill bytes 16 through
	 * 21.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO_START_AFFINITY_GROUP_NO = 24;

	private static final int OFFSET_SUPPLEMENT_INFO_FRIENDLY_NAME_MAX_SIZE = 26;


	private static final int OFFSET_SUPPLEMENT_INFO_DEVELOPMENT_LUN_MINIMUM_SIZE = 28;

	private static final int OFFSET_SUPPLEMENT_INFO_EXPANSION_LUN_MINIMUM_SIZE = 30;


	/**
	 * The only 4-byte LUN size field: it covers block bytes 32 to 35, so the next field can start
	 * at 36 without overlap.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO_DEVELOPMENT_LUN_MAXIMUM_SIZE = 32;

	private static final int OFFSET_SUPPLEMENT_INFO_EXPANDED_LUN_MAXIMUM_SIZE = 36;


	/**
	 * Ends at block byte 39; bytes 40 to 47 are not read before SLU_MAX_IN_RLU at 48.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO_SLU_MAX_IN_OLU = 38;


	private static final int OFFSET_SUPPLEMENT_INFO_SLU_MAX_IN_RLU = 48;


	/**
	 * Bit values for this field are named by the SUPPORT_RAID_LEVEL constants of
	 * Orcaj3ModelSupplementInformation; block bytes 50, 51, 54 and 55 around it are not read.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO_SUPPORT_RAID_LEVEL = 52;

	/**
	 * The twelve RAID count fields are single bytes packed back to back from block byte 56 to 67,
	 * a minimum and then a maximum for each level.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO_RAID0_MINIMUM_COUNT = 56;

	private static final int OFFSET_SUPPLEMENT_INFO_RAID0_MAXIMUM_COUNT = 57;

	private static final int OFFSET_SUPPLEMENT_INFO_RAID1_MINIMUM_COUNT = 58;

	private static final int OFFSET_SUPPLEMENT_INFO_RAID1_MAXIMUM_COUNT = 59;

	private static final int OFFSET_SUPPLEMENT_INFO_RAID10_MINIMUM_COUNT = 60;

	private static final int OFFSET_SUPPLEMENT_INFO_RAID10_MAXIMUM_COUNT = 61;

	private static final int OFFSET_SUPPLEMENT_INFO_RAID5_MINIMUM_COUNT = 62;

	private static final int OFFSET_SUPPLEMENT_INFO_RAID5_MAXIMUM_COUNT = 63;

	private static final int OFFSET_SUPPLEMENT_INFO_RAID50_MINIMUM_COUNT = 64;

	private static final int OFFSET_SUPPLEMENT_INFO_RAID50_MAXIMUM_COUNT = 65;

	private static final int OFFSET_SUPPLEMENT_INFO_RAID6_MINIMUM_COUNT = 66;

	private static final int OFFSET_SUPPLEMENT_INFO_RAID6_MAXIMUM_COUNT = 67;

	/**
	 * Block bytes 68 to 79 are skipped; this 4-byte field covers block bytes 80 to 83, which are
	 * absolute bytes 96 to 99.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO_COPY_BITMAP_MAXIMUM_SIZE = 80;

	/**
	 * Block bytes 84 to 127 are not read; this single byte is at absolute offset 144.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO_CM_MAX = 128;


	/**
	 * Block bytes 129 and 130 are skipped before this one-byte field.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO_CA_PORT_MAX = 131;

	/**
	 * The last field read: block byte 137 is absolute byte 153, so exParam must hold at least 154
	 * bytes for every field to lie inside the array.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO_COMMON_USE_FLAG = 137;





	/**
	 * Byte widths for the fields above, passed as the length argument of each read. Each width
	 * must fit the gap before the next used offset, or fields would overlap.
	 */
	private static final int LENGTH_SUPPLEMENT_INFO_RLU_MAX = 2;


	private static final int LENGTH_SUPPLEMENT_INFO_RLU_CATALOG_MAX = 2;

	private static final int LENGTH_SUPPLEMENT_INFO_SLU_CATALOG_MAX = 2;


	private static final int LENGTH_SUPPLEMENT_INFO_OLU_CATALOG_MAX = 2;

	private static final int LENGTH_SUPPLEMENT_INFO_WWN_MAX = 2;

	private static final int LENGTH_SUPPLEMENT_INFO_AFFINITY_GROUP_MAX = 2;

	private static final int LENGTH_SUPPLEMENT_INFO_HOST_AFFINITY_MAX = 2;


	private static final int LENGTH_SUPPLEMENT_INFO_START_AFFINITY_GROUP_NO = 2;

	private static final int LENGTH_SUPPLEMENT_INFO_FRIENDLY_NAME_MAX_SIZE = 2;


	private static final int LENGTH_SUPPLEMENT_INFO_DEVELOPMENT_LUN_MINIMUM_SIZE = 2;

	private static final int LENGTH_SUPPLEMENT_INFO_EXPANSION_LUN_MINIMUM_SIZE = 2;


	/**
	 * Four bytes, unlike the other LUN size fields, matching the four-byte gap before
	 * EXPANDED_LUN_MAXIMUM_SIZE at offset 36.
	 */
	private static final int LENGTH_SUPPLEMENT_INFO_DEVELOPMENT_LUN_MAXIMUM_SIZE = 4;

	private static final int LENGTH_SUPPLEMENT_INFO_EXPANDED_LUN_MAXIMUM_SIZE = 2;


	private static final int LENGTH_SUPPLEMENT_INFO_SLU_MAX_IN_OLU = 2;


	private static final int LENGTH_SUPPLEMENT_INFO_SLU_MAX_IN_RLU = 2;


	private static final int LENGTH_SUPPLEMENT_INFO_SUPPORT_RAID_LEVEL = 2;

	private static final int LENGTH_SUPPLEMENT_INFO_RAID0_MINIMUM_COUNT = 1;

	private static final int LENGTH_SUPPLEMENT_INFO_RAID0_MAXIMUM_COUNT = 1;

	private static final int LENGTH_SUPPLEMENT_INFO_RAID1_MINIMUM_COUNT = 1;

	private static final int LENGTH_SUPPLEMENT_INFO_RAID1_MAXIMUM_COUNT = 1;

	private static final int LENGTH_SUPPLEMENT_INFO_RAID10_MINIMUM_COUNT = 1;

	private static final int LENGTH_SUPPLEMENT_INFO_RAID10_MAXIMUM_COUNT = 1;

	private static final int LENGTH_SUPPLEMENT_INFO_RAID5_MINIMUM_COUNT = 1;

	private static final int LENGTH_SUPPLEMENT_INFO_RAID5_MAXIMUM_COUNT = 1;

	private static final int LENGTH_SUPPLEMENT_INFO_RAID50_MINIMUM_COUNT = 1;

	private static final int LENGTH_SUPPLEMENT_INFO_RAID50_MAXIMUM_COUNT = 1;

	private static final int LENGTH_SUPPLEMENT_INFO_RAID6_MINIMUM_COUNT = 1;

	private static final int LENGTH_SUPPLEMENT_INFO_RAID6_MAXIMUM_COUNT = 1;

	/**
	 * Four bytes; together with DEVELOPMENT_LUN_MAXIMUM_SIZE, it is one of only two wide fields in
	 * the block.
	 */
	private static final int LENGTH_SUPPLEMENT_INFO_COPY_BITMAP_MAXIMUM_SIZE = 4;

	private static final int LENGTH_SUPPLEMENT_INFO_CM_MAX = 1;


	private static final int LENGTH_SUPPLEMENT_INFO_CA_PORT_MAX = 1;

	private static final int LENGTH_SUPPLEMENT_INFO_COMMON_USE_FLAG = 1;




	/**
	 * Cache for the decoded block: it is null until the first getModelSupplementInformation call
	 * and is reused after that. newInstance leaves it null, so a copied command decodes its own
	 * exParam on demand.
	 */
	protected Orcaj3ModelSupplementInformationImple supplementInfo = null;

	/**
	 * Passes the address to the CMD_41AE constructor and adds no state of its own; supplementInfo
	 * stays null.
	 */
	public Orcaj3CMD_41AE(InetAddress ia) throws ETLException {
		super(ia);
	}

	/**
	 * Rewraps an existing command so its reply can be decoded with the layout above. A null
	 * argument fails with a NullPointerException when cmd_41AE.ia is read.
	 */
	public static Orcaj3CMD_41AE newInstance(CMD_41AE cmd_41AE) throws ETLException {

		TraceTool.addMethodEntranceLog(Orcaj3CMD_41AE.class, "newInstance", null, TraceTool.TRACE_LEVEL_COMMON);

		// The address comes straight from the source command's ia field; the remaining state is
		// copied field by field below.
		Orcaj3CMD_41AE retObj = new Orcaj3CMD_41AE(cmd_41AE.ia);

		// The array references come from the source getters, and newInstance does not clone them
		// itself, so any copying depends on those getters.
		retObj.iCmd = cmd_41AE.getCmdInt();
		retObj.bParam = cmd_41AE.getParamBytes();
		retObj.bExParam = cmd_41AE.getExParamBytes();
		retObj.iStatus = cmd_41AE.getStatus();
		// Cast to the concrete header class: a header of any other implementation throws
		// ClassCastException here, while null passes through.
		retObj.header = (ModelSupplementInformationHeaderImple) cmd_41AE.getModelSupplementInformationHeader();

		TraceTool.addMethodExitLog(Orcaj3CMD_41AE.class, "newInstance", new Object[] { retObj }, TraceTool.TRACE_LEVEL_COMMON);

		return retObj;
	}

	/**
	 * Decodes the supplement block lazily and returns the cached object on every later call. The
	 * returned object offers getters only, so callers cannot change the decoded values.
	 */
	public Orcaj3ModelSupplementInformation getModelSupplementInformation() {

		TraceTool.addMethodEntranceLog(this, "getModelSupplementInformation", null, TraceTool.TRACE_LEVEL_COMMON);

		// Cached path: returns without reading exParam again, so later changes to the parameter
		// bytes are not reflected in the result.
		if (this.supplementInfo != null) {
			TraceTool.addMethodExitLog(this, "getModelSupplementInformation", new Object[] { this.supplementInfo }, TraceTool.TRACE_LEVEL_COMMON);
			return this.supplementInfo;
		}

		// All fields are read from this one array, at OFFSET_SUPPLEMENT_INFO plus the per-field
		// constant.
		byte[] exParam = super.getExParamBytes();

		Orcaj3ModelSupplementInformationImple rsObj = new Orcaj3ModelSupplementInformationImple();

		this.supplementInfo = rsObj;

		// Each assignment passes the absolute offset and the byte count to
		// Endian.convertLittleEndianToInt; for example, RLU max reads two bytes starting at 16 + 0
		// = 16.
		rsObj.rluMax = Endian
				.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO + OFFSET_SUPPLEMENT_INFO_RLU_MAX, LENGTH_SUPPLEMENT_INFO_RLU_MAX);

		rsObj.rluCatalogMax = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RLU_CATALOG_MAX, LENGTH_SUPPLEMENT_INFO_RLU_CATALOG_MAX);

		rsObj.sluCatalogMax = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_SLU_CATALOG_MAX, LENGTH_SUPPLEMENT_INFO_SLU_CATALOG_MAX);

		rsObj.oluCatalogMax = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_OLU_CATALOG_MAX, LENGTH_SUPPLEMENT_INFO_OLU_CATALOG_MAX);

		rsObj.wwnMax = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_WWN_MAX, LENGTH_SUPPLEMENT_INFO_WWN_MAX);

		rsObj.affinityGroupMax = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_AFFINITY_GROUP_MAX, LENGTH_SUPPLEMENT_INFO_AFFINITY_GROUP_MAX);

		rsObj.hostAffinityMax = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_HOST_AFFINITY_MAX, LENGTH_SUPPLEMENT_INFO_HOST_AFFINITY_MAX);

		rsObj.startAffinityGroupNo = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_START_AFFINITY_GROUP_NO, LENGTH_SUPPLEMENT_INFO_START_AFFINITY_GROUP_NO);

		rsObj.friendlyNameMaxSize = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_FRIENDLY_NAME_MAX_SIZE, LENGTH_SUPPLEMENT_INFO_FRIENDLY_NAME_MAX_SIZE);

		rsObj.developmentLUNMinimumSize = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_DEVELOPMENT_LUN_MINIMUM_SIZE, LENGTH_SUPPLEMENT_INFO_DEVELOPMENT_LUN_MINIMUM_SIZE);

		rsObj.expansionLUNMinimumSize = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_EXPANSION_LUN_MINIMUM_SIZE, LENGTH_SUPPLEMENT_INFO_EXPANSION_LUN_MINIMUM_SIZE);

		// A four-byte read at 16 + 32 = 48; it is the widest read, tied with
		// copyBitmapMaximumSize.
		rsObj.developmentLUNMaximumSize = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_DEVELOPMENT_LUN_MAXIMUM_SIZE, LENGTH_SUPPLEMENT_INFO_DEVELOPMENT_LUN_MAXIMUM_SIZE);

		// A two-byte read at 16 + 36 = 52, directly after the four-byte field that ends at 51.
		rsObj.expandedLUNMaximumSize = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_EXPANDED_LUN_MAXIMUM_SIZE, LENGTH_SUPPLEMENT_INFO_EXPANDED_LUN_MAXIMUM_SIZE);

		rsObj.sluMaxinOLU = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_SLU_MAX_IN_OLU, LENGTH_SUPPLEMENT_INFO_SLU_MAX_IN_OLU);

		rsObj.sluMaxinRLU = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_SLU_MAX_IN_RLU, LENGTH_SUPPLEMENT_INFO_SLU_MAX_IN_RLU);

		// The decoded value is a bit set. The SUPPORT_RAID_LEVEL constants name single bits 15
		// down to 10, so a value of 36864 has the RAID_0 (32768) and RAID_5 (4096) bits set.
		rsObj.supportRAIDLevel = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_SUPPORT_RAID_LEVEL, LENGTH_SUPPLEMENT_INFO_SUPPORT_RAID_LEVEL);

		// The one-byte reads start at 16 + 56 = 72 and advance one byte per field, up to
		// raid6MaximumCount at 83.
		rsObj.raid0MinimumCount = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RAID0_MINIMUM_COUNT, LENGTH_SUPPLEMENT_INFO_RAID0_MINIMUM_COUNT);

		rsObj.raid0MaximumCount = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RAID0_MAXIMUM_COUNT, LENGTH_SUPPLEMENT_INFO_RAID0_MAXIMUM_COUNT);

		rsObj.raid1MinimumCount = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RAID1_MINIMUM_COUNT, LENGTH_SUPPLEMENT_INFO_RAID1_MINIMUM_COUNT);

		rsObj.raid1MaximumCount = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RAID1_MAXIMUM_COUNT, LENGTH_SUPPLEMENT_INFO_RAID1_MAXIMUM_COUNT);

		rsObj.raid10MinimumCount = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RAID10_MINIMUM_COUNT, LENGTH_SUPPLEMENT_INFO_RAID10_MINIMUM_COUNT);

		rsObj.raid10MaximumCount = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RAID10_MAXIMUM_COUNT, LENGTH_SUPPLEMENT_INFO_RAID10_MAXIMUM_COUNT);

		rsObj.raid5MinimumCount = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RAID5_MINIMUM_COUNT, LENGTH_SUPPLEMENT_INFO_RAID5_MINIMUM_COUNT);

		rsObj.raid5MaximumCount = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RAID5_MAXIMUM_COUNT, LENGTH_SUPPLEMENT_INFO_RAID5_MAXIMUM_COUNT);

		rsObj.raid50MinimumCount = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RAID50_MINIMUM_COUNT, LENGTH_SUPPLEMENT_INFO_RAID50_MINIMUM_COUNT);

		rsObj.raid50MaximumCount = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RAID50_MAXIMUM_COUNT, LENGTH_SUPPLEMENT_INFO_RAID50_MAXIMUM_COUNT);

		rsObj.raid6MinimumCount = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RAID6_MINIMUM_COUNT, LENGTH_SUPPLEMENT_INFO_RAID6_MINIMUM_COUNT);

		rsObj.raid6MaximumCount = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_RAID6_MAXIMUM_COUNT, LENGTH_SUPPLEMENT_INFO_RAID6_MAXIMUM_COUNT);

		// A four-byte read at 16 + 80, covering absolute bytes 96 through 99.
		rsObj.copyBitmapMaximumSize = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_COPY_BITMAP_MAXIMUM_SIZE, LENGTH_SUPPLEMENT_INFO_COPY_BITMAP_MAXIMUM_SIZE);

		rsObj.cmMax = Endian.convertLittleEndianToInt(exParam,
				OFFSET_SUPPLEMENT_INFO + OFFSET_SUPPLEMENT_INFO_CM_MAX, LENGTH_SUPPLEMENT_INFO_CM_MAX);

		rsObj.caPortMax = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_CA_PORT_MAX, LENGTH_SUPPLEMENT_INFO_CA_PORT_MAX);

		// Read from absolute byte 153; COMMON_USE_FLAG_OK and COMMON_USE_FLAG_NG name the values 1
		// and 0.
		rsObj.commonUseFlag = Endian.convertLittleEndianToInt(exParam, OFFSET_SUPPLEMENT_INFO
				+ OFFSET_SUPPLEMENT_INFO_COMMON_USE_FLAG, LENGTH_SUPPLEMENT_INFO_COMMON_USE_FLAG);

		// Both exit paths log the same cached object, so entrance and exit trace entries stay
		// paired.
		TraceTool.addMethodExitLog(this, "getModelSupplementInformation", new Object[] { this.supplementInfo }, TraceTool.TRACE_LEVEL_COMMON);

		return this.supplementInfo;
	}

	/**
	 * Read-only view of the decoded block: every method is a getter, and the constants name the
	 * bit and flag values of getSupportRAIDLevel and getCommonUseFlag.
	 */
	public static interface Orcaj3ModelSupplementInformation {
		/**
		 * Each SUPPORT_RAID_LEVEL value is a single bit: 32768 is 1 << 15, down to 1024 at 1 <<
		 * 10, so they can be combined or tested with bitwise AND against getSupportRAIDLevel.
		 */
		int SUPPORT_RAID_LEVEL_RAID_0 = 32768;

		int SUPPORT_RAID_LEVEL_RAID_1 = 16384;

		int SUPPORT_RAID_LEVEL_RAID_10 = 8192;

		int SUPPORT_RAID_LEVEL_RAID_5 = 4096;

		int SUPPORT_RAID_LEVEL_RAID_50 = 2048;

		int SUPPORT_RAID_LEVEL_RAID_6 = 1024;

		/**
		 * Named values for getCommonUseFlag; the decoded byte is not checked against them, so
		 * other values may come through.
		 */
		int COMMON_USE_FLAG_NG = 0;

		int COMMON_USE_FLAG_OK = 1;

		/**
		 * Sizes and counts are returned as the raw integers read from exParam, with no unit
		 * conversion.
		 */
		int getRluMax();


		int getRluCatalogMax();

		int getSluCatalogMax();


		int getOluCatalogMax();

		int getWwnMax();

		int getAffinityGroupMax();

		int getHostAffinityMax();


		int getStartAffinityGroupNo();

		int getFriendlyNameMaxSize();

		int getDevelopmentLUNMinimumSize();

		int getExpansionLUNMinimumSize();


		int getDevelopmentLUNMaximumSize();

		int getExpandedLUNMaximumSize();


		int getSluMaxinOLU();


		int getSluMaxinRLU();

		int getCopyBitmapMaximumSize();

		int getSupportRAIDLevel();

		int getRaid0MinimumCount();

		int getRaid0MaximumCount();

		int getRaid1MinimumCount();

		int getRaid1MaximumCount();

		int getRaid10MinimumCount();

		int getRaid10MaximumCount();

		int getRaid5MinimumCount();

		int getRaid5MaximumCount();

		int getRaid50MinimumCount();

		int getRaid50MaximumCount();

		int getRaid6MinimumCount();

		int getRaid6MaximumCount();

		int getCommonUseFlag();

		int getCaPortMax();


		int getCmMax();
	}

	/**
	 * A value holder filled only by getModelSupplementInformation, which, as code of the enclosing
	 * class, assigns its private fields directly. It has no setters, so the values are fixed after
	 * decoding.
	 */
	public static class Orcaj3ModelSupplementInformationImple implements Orcaj3ModelSupplementInformation {

		/**
		 * Every field defaults to 0 until decoding assigns it.
		 */
		private int rluMax;


		private int rluCatalogMax;

		private int sluCatalogMax;


		private int oluCatalogMax;

		private int wwnMax;

		private int affinityGroupMax;

		private int hostAffinityMax;


		private int startAffinityGroupNo;

		private int friendlyNameMaxSize;


		private int developmentLUNMinimumSize;

		private int expansionLUNMinimumSize;


		private int developmentLUNMaximumSize;

		private int expandedLUNMaximumSize;


		private int sluMaxinOLU;


		private int sluMaxinRLU;


		/**
		 * A bit set whose bits are named by the SUPPORT_RAID_LEVEL constants.
		 */
		private int supportRAIDLevel;

		private int raid0MinimumCount;

		private int raid0MaximumCount;

		private int raid1MinimumCount;

		private int raid1MaximumCount;

		private int raid10MinimumCount;

		private int raid10MaximumCount;

		private int raid5MinimumCount;

		private int raid5MaximumCount;

		private int raid50MinimumCount;

		private int raid50MaximumCount;

		private int raid6MinimumCount;

		private int raid6MaximumCount;

		private int copyBitmapMaximumSize;

		private int cmMax;

		private int caPortMax;


		private int commonUseFlag;

		/**
		 * The getters return the stored field with no computation, so an instance created outside
		 * getModelSupplementInformation reports 0 for everything.
		 */
		public int getAffinityGroupMax() {
			return this.affinityGroupMax;
		}

		public int getCmMax() {
			return this.cmMax;
		}

		public int getCaPortMax() {
			return this.caPortMax;
		}

		public int getCommonUseFlag() {
			return this.commonUseFlag;
		}

		public int getDevelopmentLUNMaximumSize() {
			return this.developmentLUNMaximumSize;
		}

		public int getDevelopmentLUNMinimumSize() {
			return this.developmentLUNMinimumSize;
		}

		public int getExpandedLUNMaximumSize() {
			return this.expandedLUNMaximumSize;
		}

		public int getExpansionLUNMinimumSize() {
			return this.expansionLUNMinimumSize;
		}

		public int getFriendlyNameMaxSize() {
			return this.friendlyNameMaxSize;
		}

		public int getHostAffinityMax() {
			return this.hostAffinityMax;
		}

		public int getOluCatalogMax() {
			return this.oluCatalogMax;
		}

		public int getRaid0MaximumCount() {
			return this.raid0MaximumCount;
		}

		public int getRaid0MinimumCount() {
			return this.raid0MinimumCount;
		}

		public int getRaid10MaximumCount() {
			return this.raid10MaximumCount;
		}

		public int getRaid10MinimumCount() {
			return this.raid10MinimumCount;
		}

		public int getRaid1MaximumCount() {
			return this.raid1MaximumCount;
		}

		public int getRaid1MinimumCount() {
			return this.raid1MinimumCount;
		}

		public int getRaid50MaximumCount() {
			return this.raid50MaximumCount;
		}

		public int getRaid50MinimumCount() {
			return this.raid50MinimumCount;
		}

		public int getRaid5MaximumCount() {
			return this.raid5MaximumCount;
		}

		public int getRaid5MinimumCount() {
			return this.raid5MinimumCount;
		}

		public int getRaid6MaximumCount() {
			return this.raid6MaximumCount;
		}

		public int getRaid6MinimumCount() {
			return this.raid6MinimumCount;
		}

		public int getRluCatalogMax() {
			return this.rluCatalogMax;
		}

		public int getRluMax() {
			return this.rluMax;
		}

		public int getSluCatalogMax() {
			return this.sluCatalogMax;
		}

		public int getSluMaxinOLU() {
			return this.sluMaxinOLU;
		}

		public int getSluMaxinRLU() {
			return this.sluMaxinRLU;
		}

		public int getStartAffinityGroupNo() {
			return this.startAffinityGroupNo;
		}

		public int getSupportRAIDLevel() {
			return this.supportRAIDLevel;
		}

		public int getWwnMax() {
			return this.wwnMax;
		}

		public int getCopyBitmapMaximumSize() {
			return this.copyBitmapMaximumSize;
		}
	}
}
