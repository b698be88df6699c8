/*
 * Decodes the model supplement information carried in a 41AE response into read-only int
 * properties. newInstance builds an OrcaeCMD_41AE for the same address and loads it with the
 * command code, parameters, extended parameters, status and header taken from an existing
 * CMD_41AE. getModelSupplementInformation reads fixed offsets of the extended parameter bytes on
 * its first call and caches the result in supplementInfo, so later calls return values as they
 * were at that first call. The nested interface and its implementation hold the parsed values, and
 * only this outer class assigns them.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41AE;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * Orcaeの41AEを扱うクラスです。
 *
 */
public class OrcaeCMD_41AE extends CMD_41AE {

	/**
	 * Base offset of the supplement block within the extended parameters. The catalog and LUN
	 * offsets are relative to it (16+10=26, 28, 30 and 48), while the pool fields count from
	 * OFFSET_POOL_INFO at 80 instead.
	 */
	private static final int OFFSET_SUPPLEMENT_INFO = 16;


	/**
	 * SLUカタログ最大値のオフセットです。
	 */
	private static final int OFFSET_SLU_CATALOG_MAX = OFFSET_SUPPLEMENT_INFO + 10;
	/**
	 * OLUカタログ最大値のオフセットです。
	 */
	private static final int OFFSET_OLU_CATALOG_MAX = OFFSET_SUPPLEMENT_INFO + 12;
	/**
	 * プールカタログ最大値のオフセットです。
	 */
	private static final int OFFSET_POOL_CATALOG_MAX = OFFSET_SUPPLEMENT_INFO + 14;
	/**
	 * 開発用LUN 最大容量のオフセットです。
	 */
	private static final int OFFSET_DEVELOPMENT_LUN_MAXIMUM_SIZE = OFFSET_SUPPLEMENT_INFO + 32;
	/**
	 * プール情報のオフセットです。
	 */
	private static final int OFFSET_POOL_INFO = 80;
	/**
	 * 開発用プールの最大容量のオフセットです。
	 */
	private static final int OFFSET_POOL_MAXIMUM_SIZE = OFFSET_POOL_INFO ;
	/**
	 * コピービットマップの最大容量のオフセットです。
	 */
	private static final int OFFSET_COPY_BITMAP_MAXIMUM_SIZE = OFFSET_POOL_INFO + 48;
	/**
	 * 開発用プールボリューム最小容量のオフセットです。
	 */
	private static final int OFFSET_POOL_VOLUME_MIN = OFFSET_POOL_MAXIMUM_SIZE + 4;
	/**
	 * 開発用プールボリューム最大容量のオフセットです。
	 */
	private static final int OFFSET_POOL_VOLUME_MAX = OFFSET_POOL_MAXIMUM_SIZE + 6;
	/**
	 * プールしきい値R最小値のオフセットです。
	 */
	private static final int OFFSET_POOL_THRESHOLD_R_MIN = OFFSET_POOL_MAXIMUM_SIZE + 32;
	/**
	 * プールしきい値R最大値のオフセットです。
	 */
	private static final int OFFSET_POOL_THRESHOLD_R_MAX = OFFSET_POOL_MAXIMUM_SIZE + 33;
	/**
     * プールしきい値Y最小値のオフセットです。
	 */
	private static final int OFFSET_POOL_THRESHOLD_Y_MIN = OFFSET_POOL_MAXIMUM_SIZE + 34;
	/**
     * プールしきい値Y最大値のオフセットです。
	 */
	private static final int OFFSET_POOL_THRESHOLD_Y_MAX = OFFSET_POOL_MAXIMUM_SIZE + 35;
	/**
     * PVしきい値最小値のオフセットです。
	 */
	private static final int OFFSET_PV_THRESHOLD_MIN = OFFSET_POOL_MAXIMUM_SIZE + 36;
	/**
     * PVしきい値最大値のオフセットです。
	 */
	private static final int OFFSET_PV_THRESHOLD_MAX = OFFSET_POOL_MAXIMUM_SIZE + 37;



	//バイト数

	/**
	 * SLUカタログ最大値のバイト数です。
	 */
	private static final int LENGTH_SLU_CATALOG_MAX = 2;

	/**
	 * OLUカタログ最大値のバイト数です。
	 */
	private static final int LENGTH_OLU_CATALOG_MAX = 2;

	/**
	 * 開発用プールの最大容量のバイト数です。
	 */
	private static final int LENGTH_POOL_MAXIMUM_SIZE = 2 ;
	/**
	 * 開発用LUN 最大容量のバイト数です。
	 */
	private static final int LENGTH_DEVELOPMENT_LUN_MAXIMUM_SIZE = 4;

	/**
	 * プールカタログ最大値のバイト数です。
	 */
	private static final int LENGTH_POOL_CATALOG_MAX = 2;
	/**
	 * コピービットマップの最大容量のバイト数です。
	 */
	private static final int LENGTH_COPY_BITMAP_MAXIMUM_SIZE = 4;

	/**
	 * 開発用プールボリューム最小容量のバイト数です。
	 */
	private static final int LENGTH_POOL_VOLUME_MIN = 2;
	/**
	 * 開発用プールボリューム最大容量のバイト数です。
	 */
	private static final int LENGTH_POOL_VOLUME_MAX = 2;
	/**
	 * プールしきい値R最小値のバイト数です。
	 */
	private static final int LENGTH_POOL_THRESHOLD_R_MIN = 1;
	/**
	 * プールしきい値R最大値のバイト数です。
	 */
	private static final int LENGTH_POOL_THRESHOLD_R_MAX = 1;
	/**
     * プールしきい値Y最小値のバイト数です。
	 */
	private static final int LENGTH_POOL_THRESHOLD_Y_MIN = 1;
	/**
     * プールしきい値Y最大値のバイト数です。
	 */
	private static final int LENGTH_POOL_THRESHOLD_Y_MAX = 1;
	/**
     * PVしきい値最小値のバイト数です。
	 */
	private static final int LENGTH_PV_THRESHOLD_MIN = 1;
	/**
     * PVしきい値最大値のバイト数です。
	 */
	private static final int LENGTH_PV_THRESHOLD_MAX = 1;


	/**
	 * Cache for getModelSupplementInformation: it stays null until the first call parses bExParam,
	 * and that same instance is returned on every later call.
	 */
	protected OrcaeModelSupplementInformationImple supplementInfo = null;

	/**
	 * OrcaeCMD_41AEを生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_41AE(InetAddress ia) throws ETLException {
		// Any ETLException from the base constructor propagates; newInstance also goes through
		// this constructor.
		super(ia);
	}

	/**
	 * CMD_41AEから、ORCAE用の OrcaeCMD_41AEを生成します。
	 *
	 * @param cmd 41AEの実行結果を持ったCMD_41AE
	 * @exception ETLException OrcaeCMD_41AEのコンストラクタで発生した例外をそのまま送ります。
	 */
	public static OrcaeCMD_41AE newInstance(CMD_41AE cmd) throws ETLException {
		TraceTool.addMethodEntranceLog(OrcaeCMD_41AE.class, "newInstance", null, TraceTool.TRACE_LEVEL_COMMON);


		// The constructor runs for cmd.ia before the assignments below, which then replace these
		// fields with the values from cmd's getters.
		OrcaeCMD_41AE or41ae = new OrcaeCMD_41AE(cmd.ia);

		// supplementInfo is left null on the new object, so its first
		// getModelSupplementInformation call parses the bExParam taken from cmd.
		or41ae.iCmd = cmd.getCmdInt();
		or41ae.bParam = cmd.getParamBytes();
		or41ae.bExParam = cmd.getExParamBytes();
		or41ae.iStatus = cmd.getStatus();
		// The cast requires cmd to return a ModelSupplementInformationHeaderImple; any other
		// implementation throws ClassCastException here.
		or41ae.header = (ModelSupplementInformationHeaderImple) cmd.getModelSupplementInformationHeader();


		TraceTool.addMethodExitLog(OrcaeCMD_41AE.class, "newInstance", new Object[] { or41ae }, TraceTool.TRACE_LEVEL_COMMON);

		return or41ae;
	}



	/**
	 * 補足情報を取得します。
	 *
	 * @return 補足情報 (Orcae用)
	 */
	public OrcaeModelSupplementInformation getModelSupplementInformation() {
		TraceTool.addMethodEntranceLog(this, "getModelSupplementInformation", null, TraceTool.TRACE_LEVEL_COMMON);


		// On a cache hit the bytes are not read again, so later changes to bExParam are not
		// reflected.
		if (supplementInfo != null ) {
			TraceTool.addMethodExitLog(this, "getModelSupplementInformation", new Object[] { supplementInfo }, TraceTool.TRACE_LEVEL_COMMON);
			return supplementInfo;
		}


		// The reads below reach up to byte 131 (the copy bitmap at 128, four bytes long), so the
		// array must hold at least 132 bytes.
		final byte[] ex = bExParam;

		// Field layout: SLU, OLU and pool catalog maximums at 26, 28 and 30 (2 bytes each), and
		// the development LUN maximum at 48 (4 bytes). The pool maximum is at 80, volume minimum
		// and maximum at 84 and 86 (2 bytes each), and the copy bitmap at 128 (4 bytes). The R, Y
		// and PV threshold minimums and maximums sit at 112 to 117, one byte each.
		supplementInfo = new OrcaeModelSupplementInformationImple();
		// SLUカタログ最大値
		supplementInfo.sluCatalogMax =
		Endian.convertLittleEndianToInt(ex, OFFSET_SLU_CATALOG_MAX, LENGTH_SLU_CATALOG_MAX);
		// OLUカタログ最大値
		supplementInfo.oluCatalogMax =
		Endian.convertLittleEndianToInt(ex, OFFSET_OLU_CATALOG_MAX, LENGTH_OLU_CATALOG_MAX);
		// プールカタログ最大値
		supplementInfo.poolCatalogMax =
		Endian.convertLittleEndianToInt(ex, OFFSET_POOL_CATALOG_MAX, LENGTH_POOL_CATALOG_MAX);
		// 開発用LUN 最大容量
		supplementInfo.developmentLUNMaximumSize =
		Endian.convertLittleEndianToInt(ex ,OFFSET_DEVELOPMENT_LUN_MAXIMUM_SIZE, LENGTH_DEVELOPMENT_LUN_MAXIMUM_SIZE);
		//コピービットマップの最大容量
		supplementInfo.copyBitmapMaximumSize =
		Endian.convertLittleEndianToInt(ex, OFFSET_COPY_BITMAP_MAXIMUM_SIZE, LENGTH_COPY_BITMAP_MAXIMUM_SIZE);
		//開発用プールの最大容量
		supplementInfo.developmentPoolMaximumSize =
		Endian.convertLittleEndianToInt(ex, OFFSET_POOL_MAXIMUM_SIZE, LENGTH_POOL_MAXIMUM_SIZE);
		//開発用プールボリューム最小容量
		supplementInfo.developmentPoolVolumeMinimumSize =
		Endian.convertLittleEndianToInt(ex, OFFSET_POOL_VOLUME_MIN, LENGTH_POOL_VOLUME_MIN);
		//開発用プールボリューム最大容量
		supplementInfo.developmentPoolVolumeMaximumSize =
		Endian.convertLittleEndianToInt(ex, OFFSET_POOL_VOLUME_MAX, LENGTH_POOL_VOLUME_MAX);
		//プールしきい値R最小値
		supplementInfo.poolThresholdRMinimumRatio =
		Endian.convertLittleEndianToInt(ex, OFFSET_POOL_THRESHOLD_R_MIN, LENGTH_POOL_THRESHOLD_R_MIN);
		//プールしきい値R最大値
		supplementInfo.poolThresholdRMaximumRatio =
		Endian.convertLittleEndianToInt(ex, OFFSET_POOL_THRESHOLD_R_MAX, LENGTH_POOL_THRESHOLD_R_MAX);
		//プールしきい値Y最小値
		supplementInfo.poolThresholdYMinimumRatio =
		Endian.convertLittleEndianToInt(ex, OFFSET_POOL_THRESHOLD_Y_MIN, LENGTH_POOL_THRESHOLD_Y_MIN);
		//プールしきい値Y最大値
		supplementInfo.poolThresholdYMaximumRatio =
		Endian.convertLittleEndianToInt(ex, OFFSET_POOL_THRESHOLD_Y_MAX, LENGTH_POOL_THRESHOLD_Y_MAX);
		//PVしきい値最小値
		supplementInfo.pVThresholdMinimumRatio =
		Endian.convertLittleEndianToInt(ex, OFFSET_PV_THRESHOLD_MIN, LENGTH_PV_THRESHOLD_MIN);
		//PVしきい値最大値
		supplementInfo.pVThresholdMaximumRatio =
		Endian.convertLittleEndianToInt(ex, OFFSET_PV_THRESHOLD_MAX, LENGTH_PV_THRESHOLD_MAX);


		// Reached only on the first call; every later call leaves through the cache branch above.
		TraceTool.addMethodExitLog(this, "getModelSupplementInformation", new Object[] { supplementInfo }, TraceTool.TRACE_LEVEL_COMMON);
		return supplementInfo;

	}



	/**
	 * モデル補足情報です。
	 *
	 */
	public static interface OrcaeModelSupplementInformation {

	    /**
	     * SLUカタログ最大値
	     *
	     * @return SLUカタログ最大値
	     */
		int getSluCatalogMax();

	    /**
	     * OLUカタログ最大値
	     *
	     * @return OLUカタログ最大値
	     */
		int getOluCatalogMax();

	    /**
	     * プールカタログ最大値
	     *
	     * @return プールカタログ最大値
	     */
		int getPoolCatalogMax();

	    /**
	     * 開発用LUNの最大容量(MByte)
	     *
	     * @return 開発用LUNの最大容量(MByte)
	     */
		int getDevelopmentLUNMaximumSize();

	    /**
	     * コピービットマップ データの最大容量(MByte)
	     *
	     * @return コピービットマップ データの最大容量(MByte)
	     */
		int getCopyBitmapMaximumSize();

	    /**
	     * 開発用プールの最大容量(MByte)
	     *
	     * @return 開発用プールの最大容量(MByte)
	     */

		int getDevelopmentPoolMaximumSize();

	    /**
	     * 開発用プールボリューム最小容量(MByte)
	     *
	     * @return 開発用プールボリューム最小容量(MByte)
	     */
		int getDevelopmentPoolVolumeMinimumSize();
	    /**
	     * 開発用プールボリューム最大容量(MByte)
	     *
	     * @return 開発用プールボリューム最大容量(MByte)
	     */
		int getDevelopmentPoolVolumeMaximumSize();
	    /**
	     * プールしきい値R最小値（1%単位）
	     *
	     * @return プールしきい値R最小値（1%単位）
	     */
		int getPoolThresholdRMinimumRatio();
	    /**
	     * プールしきい値R最大値（1%単位）
	     *
	     * @return プールしきい値R最大値（1%単位）
	     */
		int getPoolThresholdRMaximumRatio();
	    /**
	     * プールしきい値Y最小値（1%単位）
	     *
	     * @return プールしきい値Y最小値（1%単位）
	     */
		int getPoolThresholdYMinimumRatio();

	    /**
	     * プールしきい値Y最大値（1%単位）
	     *
	     * @return プールしきい値Y最大値（1%単位）
	     */
		int getPoolThresholdYMaximumRatio();
	    /**
	     * PV しきい値最小値（1%単位）
	     *
	     * @return PV しきい値最小値（1%単位）
	     */
		int getPVThresholdMinimumRatio();

	    /**
	     * PV しきい値最大値（1%単位）
	     *
	     * @return PV しきい値最大値（1%単位）
	     */
		int getPVThresholdMaximumRatio();
	}

	/**
	 * DEの補足情報を実装します。
	 *
	 *
	 */
	public static class OrcaeModelSupplementInformationImple implements OrcaeModelSupplementInformation {
		/**
		 * These private fields are assigned directly by the enclosing OrcaeCMD_41AE, which Java
		 * allows for nested classes; there are no setters, so callers using the interface can only
		 * read them.
		 */
		private int sluCatalogMax;
		private int oluCatalogMax;
		private int poolCatalogMax;
		private int developmentLUNMaximumSize;
		/**
		 * Filled from offset 80, the start of the pool block, which is shared with
		 * OFFSET_POOL_INFO.
		 */
		private int developmentPoolMaximumSize;
		private int copyBitmapMaximumSize;
		private int developmentPoolVolumeMinimumSize;
		private int developmentPoolVolumeMaximumSize;
		/**
		 * This field and the five below it each come from a single byte, at offsets 112 through
		 * 117 in field order.
		 */
		private int poolThresholdRMinimumRatio;
		private int poolThresholdRMaximumRatio;
		private int poolThresholdYMinimumRatio;
		private int poolThresholdYMaximumRatio;
		private int pVThresholdMinimumRatio;
		private int pVThresholdMaximumRatio;


		public int getSluCatalogMax() {
			return sluCatalogMax;
		}

		public int getOluCatalogMax() {
			return oluCatalogMax;
		}

		public int getPoolCatalogMax() {
			return poolCatalogMax;
		}

		public int getDevelopmentLUNMaximumSize() {
			return developmentLUNMaximumSize;
		}

		public int getCopyBitmapMaximumSize() {
			return copyBitmapMaximumSize;
		}

		public int getDevelopmentPoolMaximumSize() {
			return developmentPoolMaximumSize;
		}

		public int getDevelopmentPoolVolumeMinimumSize() {
			return developmentPoolVolumeMinimumSize;
		}

		public int getDevelopmentPoolVolumeMaximumSize() {
			return developmentPoolVolumeMaximumSize;
		}






		public int getPoolThresholdRMinimumRatio() {
			return poolThresholdRMinimumRatio;
		}
		public int getPoolThresholdRMaximumRatio() {
			return poolThresholdRMaximumRatio;
		}
		public int getPoolThresholdYMinimumRatio() {
			return poolThresholdYMinimumRatio;
		}
		public int getPoolThresholdYMaximumRatio() {
			return poolThresholdYMaximumRatio;
		}
		public int getPVThresholdMinimumRatio() {
			return pVThresholdMinimumRatio;
		}
		public int getPVThresholdMaximumRatio() {
			return pVThresholdMaximumRatio;
		}
	}


}
