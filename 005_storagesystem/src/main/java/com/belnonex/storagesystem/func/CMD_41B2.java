package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.TreeMap;

/**
 * クラス概要
 *
 * コマンドコード 41B2 のデータイメージクラスです。
 *
 *
 * 処理概要
 *
 * CM に 41B2 コマンドを発行し、
 * 実行結果を表すデータイメージを構築します。
 *
 *
 * 備考
 *
 * 【コマンド】プールマップリストの取得 [41B2h]
 * 　指定されたＴＰプールに設定されているＬＵ情報を取得する。
 */
public abstract class CMD_41B2 extends CMCommand {
    /** コマンドコード 41B2。 */
    private static final String CMD_CODE = "41B2";

    /** プールマップリスト 0x0000 - 0x0003 LU数 */
    private static final int OFFSET_LU_COUNT    = 0x0000;
    /** プールマップリスト 0x0008 - 0x0027 LU情報 */
    private static final int OFFSET_LU_INFO     = 0x0008;
    
    /** LU情報リスト0x0000 LU番号。 */
    private static final int OFFSET_OLUN = 0;
    /** LU情報リスト0x0002 ステータス。 */
    private static final int OFFSET_LU_STATUS = 2;
    /** LU情報リスト0x0004 SLUN。 */
    private static final int OFFSET_SLUN = 4;
    /** LU情報リスト0x0006 暗号化フラグ。 */
    private static final int OFFSET_ENCRYPT_FLAG = 6;
    /** LU情報リスト0x0007 暗号化ステータス。 */
    private static final int OFFSET_ENCRYPT_STATUS = 7;
    /** LU情報リスト0x0008 制御CM。 */
    private static final int OFFSET_CTRL_CM = 8;
    /** LU情報リスト0x0010 LU LBA 数。 */
    private static final int OFFSET_LU_LBA_COUNT = 16;
    
    /** プールマップリストのLU数バイト数。 */
    private static final int LENGTH_LU_COUNT = 4;
    /** プールマップリストのLU情報バイト数。 */
    private static final int LENGTH_LU_INFO = 32;
    
    /** LU情報リストのLU番号バイト数。 */
    private static final int LENGTH_OLUN = 2;
    /** LU情報リストのステータスバイト数。 */
    private static final int LENGTH_LU_STATUS = 2;
    /** LU情報リストのSLUNバイト数。 */
    private static final int LENGTH_SLUN = 2;
    /** LU情報リストの暗号化フラグバイト数。 */
    private static final int LENGTH_ENCRYPT_FLAG = 1;
    /** LU情報リストの暗号化ステータスバイト数。 */
    private static final int LENGTH_ENCRYPT_STATUS = 1;
    /** LU情報リストの制御CMバイト数。 */
    private static final int LENGTH_CTRL_CM = 1;
    /** LU情報リストのLU LBA 数バイト数。 */
    private static final int LENGTH_LU_LBA_COUNT = 8;
    
    /** 暗号化フラグ : 暗号化してないLU */
    public static final int ENCRYPT_FLAG_NOT_ENCRYPTION = 0x00;
    /** 暗号化フラグ : 暗号化LU */
    public static final int ENCRYPT_FLAG_ENCRYPTION = 0x01;
    
    /** 暗号化ステータス : 非動作中 */
    public static final int ENCRYPT_STATUS_UNOPERATING = 0x00;
    /** 暗号化ステータス : 暗号化中 */
    public static final int ENCRYPT_STATUS_UNDER_ENCRYPTING = 0x01;
    /** 暗号化ステータス : 復号化中 */
    public static final int ENCRYPT_STATUS_UNDER_DECRYPTING = 0x02;
    /** 暗号化ステータス : 暗号化鍵変更中 */
    public static final int ENCRYPT_STATUS_UNDER_CHANGE_ENCRYPTION_KEY = 0x03;
    
    
    
    /**
     * コンストラクタ。
     * <BR>
     * 指定されたアドレスを利用してコマンド 41B2 を発行し、
     * 実行結果のデータイメージを生成します。
     * @param softwareCMIp ソフト IP
     * @param demander リクエストパラメータ「取得デマンダー」
     * @throws ETLException 例外
     */
    public CMD_41B2(
            final InetAddress softwareCMIp,
            final CMD_41B2Demander demander) throws ETLException {
        // The request bytes are built from the demander before the superclass call, so a null
        // demander throws NullPointerException before anything is logged. The code string parses
        // to 0x41B2 (16818).
        super(softwareCMIp, Integer.parseInt(CMD_CODE, 16), demander.toRequestParamByte());
        TraceTool.addMethodEntranceLog(
                this, "CMD_41B2", new Object[]{softwareCMIp, demander}, TraceTool.TRACE_LEVEL_COMMON);
        // Issued inside the constructor. If this call throws, construction fails and the exit log
        // is not written.
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, "CMD_41B2", null, TraceTool.TRACE_LEVEL_COMMON);
    }

// ----------------
// Main Method
// ----------------

    /** 返却されたデータイメージ。 */
    protected TpPoolMap tpPoolMapData = null;

    /**
     * 実行コマンドに関する情報を返します。
     *
     * @return 返却情報
     * @throws ETLException 処理異常
     */
    public TpPoolMap getTpPoolMapData() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getTpPoolMapData", null, TraceTool.TRACE_LEVEL_COMMON);
        // After the first call, the same cached object is returned without reparsing.
        if(tpPoolMapData != null) {
            TraceTool.addMethodExitLog(this,
                    "getTpPoolMapData", new Object[]{tpPoolMapData}, TraceTool.TRACE_LEVEL_COMMON);
            return tpPoolMapData;
        }
        TraceTool.addTraceLog(this, "getTpPoolMapData", "Getting demander object.", TraceTool.TRACE_LEVEL_COMMON);

        tpPoolMapData = new TpPoolMap();

        // getLuInfos reads the same header field, so the stored count matches the array length
        // while bExParam is unchanged.
        int luCount = this.getLuCount();
        TraceTool.addTraceLog(this,
        		"getTpPoolMapData", "setting LU Count(value=" + luCount + ")", TraceTool.TRACE_LEVEL_COMMON);
        tpPoolMapData.setLuCount(luCount);
        
        TraceTool.addTraceLog(this, "getTpPoolMapData", "setting LU Info.", TraceTool.TRACE_LEVEL_COMMON);
        tpPoolMapData.setLuInfos(this.getLuInfos());
        
        return tpPoolMapData;
    }

    /**
     * LUの数を取得します。
     * @return LUの数
     */
    protected int getLuCount() {
        // Unlike the 2-byte pool count of 41B1, the LU count here is a 4-byte little-endian field;
        // bytes 0x02 0x00 0x00 0x00 give 2. Bytes 4 to 7 of the header are not read here.
        return Endian.convertLittleEndianToInt(
                bExParam, OFFSET_LU_COUNT, LENGTH_LU_COUNT);
    }

    /**
     * LU情報を取得します。
     * @return LuInfo[] LU情報
     */
    protected TpPoolMap.LuInfo[] getLuInfos() {
        int luCount = this.getLuCount();
        // A count of zero gives an empty array without reading the entry area. Every slot below
        // the count is filled, so no element is null.
        TpPoolMap.LuInfo[] infos = new TpPoolMap.LuInfo[luCount];
        for (int loop = 0; loop < luCount; loop++) {
            // Each LU entry is 32 bytes after an 8-byte header, so entry n begins at 8 + n * 32.
            // For n = 3 that is 104, and its LBA count is read at 104 + 16 = 120. Bytes 0x09 to
            // 0x0F of each entry are skipped.
            int infoOffset = OFFSET_LU_INFO + (loop * LENGTH_LU_INFO);
            infos[loop] = new TpPoolMap.LuInfo();
            infos[loop].setOlun(Endian.convertLittleEndianToInt(
                    bExParam,
                    infoOffset + OFFSET_OLUN,
                    LENGTH_OLUN));
            infos[loop].setLuStatus(Endian.convertLittleEndianToInt(
                    bExParam,
                    infoOffset + OFFSET_LU_STATUS,
                    LENGTH_LU_STATUS));
            infos[loop].setSlun(Endian.convertLittleEndianToInt(
                    bExParam,
                    infoOffset + OFFSET_SLUN,
                    LENGTH_SLUN));
            infos[loop].setEncryptFlag(Endian.convertLittleEndianToInt(
                    bExParam,
                    infoOffset + OFFSET_ENCRYPT_FLAG,
                    LENGTH_ENCRYPT_FLAG));
            infos[loop].setEncryptStatus(Endian.convertLittleEndianToInt(
                    bExParam,
                    infoOffset + OFFSET_ENCRYPT_STATUS,
                    LENGTH_ENCRYPT_STATUS));
            infos[loop].setCtrlCm(Endian.convertLittleEndianToInt(
                    bExParam,
                    infoOffset + OFFSET_CTRL_CM,
                    LENGTH_CTRL_CM));
            // The LBA count is an 8-byte field, so it is read as long.
            infos[loop].setLuLbaCount(Endian.convertLittleEndianToLong(
                    bExParam,
                    infoOffset + OFFSET_LU_LBA_COUNT,
                    LENGTH_LU_LBA_COUNT));
        }
        return infos;
    }

    /**
     * ＜概要＞
     * コマンドコード 41B2 により取得したＴＰプールマップ情報データを格納
     * するクラスです。<br>
     * 取得したデータのイメージクラスです。<br>
     *
     * ＜推奨メソッド＞<br>
     * <li>getPoolNumber() プール番号の取得</li>
     * <li>getLuInfoMap() LU情報リストの取得 (推奨)</li>
     * <li>getLuCount() LU数を取得</li>
     *
     * <br>
     *
     * ＜注意事項＞<br>
     * <li>MVC物理Model クラス</li>
     * <li>参照系クラス</li>
     * <br>
     */
	public static class TpPoolMap {

		/** プール番号  */
		protected int poolNumber;
		/** プールマップリスト 0x0000 - 0x0003 LU数  */
		protected int luCount;

        /** LU情報リスト。 */
        protected LuInfo luInfos[];

		/** ＜コンストラクタ＞ */
		public TpPoolMap() {}

		
        /**
         * プール番号を取得します。
         * @return プール番号
         */
        public int getPoolNumber() {
        	// getTpPoolMapData does not set this field, so it stays 0 until setPoolNumber is
        	// called.
        	return poolNumber;
        }

        /**
         * プール番号をセットします。
         * @param poolNumber Set the Pool Number.
         */
        public void setPoolNumber(final int poolNumber) {
        	this.poolNumber = poolNumber;
        }

        /**
		 * LU情報を取得します。
		 * @return LuInfo[] LU情報
		 */
		public LuInfo[] getLuInfos() {
			// The clone is shallow: the array is new, but the LuInfo elements are shared with this
			// object. Throws NullPointerException if setLuInfos was never called.
			return luInfos.clone();
		}

        /**
         * LU情報を TreeMap にセットして取得します。
         * @return TreeMap LU情報
         */
		public TreeMap getLuInfoMap() {
		    // A new map is built on every call from the current array, so it reflects the latest
		    // setLuInfos, unlike the cached pool map of 41B1. Keys are LU numbers in ascending
		    // order, and a repeated LU number keeps the later entry. Throws NullPointerException
		    // if setLuInfos was never called.
		    TreeMap infoMap = new TreeMap();
	        for (int loop = 0; loop < luInfos.length; loop++) {
	            infoMap.put(new Integer(luInfos[loop].getOlun()), luInfos[loop]);
	        }
		    return infoMap;
		}

		/**
		 * LU情報をセットします。
		 * @param infos LU情報
		 */
		public void setLuInfos(final LuInfo[] infos) {
		    // Stores a shallow copy of the caller's array. A null argument throws
		    // NullPointerException.
		    this.luInfos = infos.clone();
		}


        /**
         * LU数を返します。
         * @return LU数
         */
        public int getLuCount() {
            return luCount;
        }

        /**
         * LU数をセットします。
         * @param luCount LU数
         */
        public void setLuCount(final int luCount) {
            this.luCount = luCount;
        }

		
        /**
         * ＜概要＞
         * コマンドコード 41B2 により取得したＬＵ情報データを格納する
         * クラスです。<br>
         * 41B2のTpPoolMapクラスの中のクラスです。一つのLU情報を担当するクラスです。<br>
         * <br>
         *
         * 0x0000-0x0001 LU番号       ( 2 Byte)<br>
         * 0x0002-0x0003 LUステータス( 2 Byte)<br>
         * 0x0004-0x0005 SLUN         ( 2 Byte)<br>
         * 0x0006-0x0006 暗号化フラグ ( 1 Byte)<br>
         * 0x0007-0x0007 暗号化ステータス( 1 Byte)<br>
         * 0x0008-0x0008 制御CM       ( 1 Byte)<br>
         * 0x0009-0x000F 予約         ( 7 Byte)<br>
         * 0x0010-0x0017 LU LBA数    ( 8 Byte)<br>
         * <br>
         *
         * Ethernetパケットデータのこの「LU情報」以降の部分を
         * 扱いやすいデータ形式に変換して格納します。<br>
         * 変換作業そのものは外部メソッドコールにより実施され、本クラスでは格納の
         * みを行います。<br>
         *
         * <br>
         *
         * ＜推奨メソッド＞<br>
         * <li>set～メソッド各種 各項目の設定</li>
         * <li>get～        各項目の取得</li>
         * <br>
         *
         * ＜注意事項＞<br>
         * <li>MVC物理Model クラス</li>
         * <li>参照系クラス</li>
         * <br>
         */
        public static class LuInfo {

            /** LU情報リスト0x0000-0x0001 LU番号。 */
            protected int olun;
            
            /** LU情報リスト0x0002-0x0003 ステータス。 */
            protected int luStatus;
            
            /** LU情報リスト0x0004-0x0005 SLUN。 */
            protected int slun;
            
            /** 暗号化フラグ(アドレス 0x0006-0x0006)の変換後データ。 */
            protected int encryptFlag;
            
            /** 暗号化ステータス(アドレス 0x0007-0x0007)の変換後データ。 */
            protected int encryptStatus;

            /** 制御CM(アドレス 0x0008-0x0008)の変換後データ。 */
            protected int ctrlCm;
            
            /** LU 当たりの LBA 数。 */
            protected long luLbaCount;
            
            /**
             * 制御CMを返します。
             * @return 制御CM
             */
            public int getCtrlCm() {
                return ctrlCm;
            }

            /**
             * 制御CMをセットします。
             * @param ctrlCm 制御CM
             */
            public void setCtrlCm(final int ctrlCm) {
                this.ctrlCm = ctrlCm;
            }

            /**
             * 暗号化フラグを返します。
             * @return 暗号化フラグ
             */
            public int getEncryptFlag() {
                return encryptFlag;
            }

            /**
             * 暗号化フラグをセットします。
             * @param encryptFlag 暗号化フラグ
             */
            public void setEncryptFlag(final int encryptFlag) {
                this.encryptFlag = encryptFlag;
            }

            /**
             * 暗号化ステータスを返します。
             * @return 暗号化ステータス
             */
            public int getEncryptStatus() {
                return encryptStatus;
            }

            /**
             * 暗号化ステータスをセットします。
             * @param encryptStatus 暗号化ステータス
             */
            public void setEncryptStatus(final int encryptStatus) {
                this.encryptStatus = encryptStatus;
            }

            /**
             * LU 当たりの LBA 数を返します。
             * @return LU 当たりの LBA数
             */
            public long getLuLbaCount() {
                return luLbaCount;
            }

            /**
             * LU 当たりの LBA 数をセットします。
             * @param luLbaCount LU 当たりの LBA数
             */
            public void setLuLbaCount(final long luLbaCount) {
                this.luLbaCount = luLbaCount;
            }

            /**
             * LU番号を返します。
             * @return LU番号
             */
            public int getOlun() {
                return olun;
            }

            /**
             * LU番号をセットします。
             * @param olun LU番号
             */
            public void setOlun(final int olun) {
                this.olun = olun;
            }

            /**
             * ステータスを返します。
             * @return ステータス
             */
            public int getLuStatus() {
                return luStatus;
            }

            /**
             * ステータスをセットします。
             * @param luStatus ステータス
             */
            public void setLuStatus(final int luStatus) {
                this.luStatus = luStatus;
            }

            /**
             * SLUNを返します。
             * @return SLUN
             */
            public int getSlun() {
                return slun;
            }

            /**
             * SLUNをセットします。
             * @param slun SLUN
             */
            public void setSlun(final int slun) {
                this.slun = slun;
            }
        }
	}
}
