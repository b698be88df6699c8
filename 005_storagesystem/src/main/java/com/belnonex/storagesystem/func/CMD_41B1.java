package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.TreeMap;

/**
 * クラス概要
 *
 * コマンドコード 41B1 のデータイメージクラスです。
 *
 *
 * 処理概要
 *
 * CM に 41B1 コマンドを発行し、
 * 実行結果を表すデータイメージを構築します。
 *
 *
 * 備考
 *
 * 【コマンド】プール情報リストの取得 [41B1h]
 * 　Thin Provisioning のプール一覧を取得する。
 */
public abstract class CMD_41B1 extends CMCommand {
    /** コマンドコード 41B1。 */
    private static final String CMD_CODE = "41B1";

    /** 実行情報リストの先頭 リストの先頭位置。 */
    private static final int OFFSET_POOL_COUNT = 0;
    /** 実行情報リストの先頭 プールインフォ。 */
    private static final int OFFSET_POOL_INFO = 8;
    
    /** プール情報リスト0x0000 プール番号。 */
    private static final int OFFSET_POOL_NUMBER = 0;
    /** プール情報リスト0x0002 ステータス。 */
    private static final int OFFSET_POOL_STATUS = 2;
    /** プール情報リスト0x0004 利用用途。 */
    private static final int OFFSET_PURPOSE = 4;
    /** プール情報リスト0x0005 RAID 種別。 */
    private static final int OFFSET_RAID_LEVEL = 5;
    /** プール情報リスト0x0006 RAID Group 数。 */
    private static final int OFFSET_MEM_DISK_COUNT = 6;
    /** プール情報リスト0x0007 HDD種別。 */
    private static final int OFFSET_DISK_KIND = 7;
    /** プール情報リスト0x0008 最大 LBA 数。 */
    private static final int OFFSET_MAX_POOL_LBA_COUNT = 8;
    /** プール情報リスト0x0010 使用済みプール LBA 数。 */
    private static final int OFFSET_USED_POOL_LBA_COUNT = 16;
    /** プール情報リスト0x0018 プール名。 */
    private static final int OFFSET_POOL_NAME = 24;
    /** プール情報リスト0x0028 暗号化フラグ 0x0028 */
    private static final int OFFSET_ENCRYPT_FLAG = 40;
    /** プール情報リスト0x0029 EcoMode状態。 */
    private static final int OFFSET_ECO_FLAG = 41;
    /** プール情報リスト0x002A MOTOR_RESET_COUNT。 */
    private static final int OFFSET_ECO_MOTOR = 42;
    /** プール情報リスト0x002C 閾値Y。 */
    private static final int OFFSET_THRESHOLD_Y = 44;
    /** プール情報リスト0x002D 閾値R。 */
    private static final int OFFSET_THRESHOLD_R = 45;
    /** プール情報リスト0x002E LU 数。 */
    private static final int OFFSET_LU_COUNT = 46;
    
    /** 実行情報リストの先頭 リストの先頭位置バイト数。 */
    private static final int LENGTH_POOL_COUNT = 2;
    /** 実行情報リストのインフォバイト数。 */
    private static final int LENGTH_POOL_INFO = 80;
    
    /** プール情報リストのプール番号バイト数。 */
    private static final int LENGTH_POOL_NUMBER = 2;
    /** プール情報リストのステータスバイト数。 */
    private static final int LENGTH_POOL_STATUS = 2;
    /** プール情報リストの利用用途バイト数。 */
    private static final int LENGTH_PURPOSE = 1;
    /** プール情報リストの RAID 種別バイト数。 */
    private static final int LENGTH_RAID_LEVEL = 1;
    /** プール情報リストの RAID Group 数バイト数。 */
    private static final int LENGTH_MEM_DISK_COUNT = 1;
    /** プール情報リストの HDD種別バイト数。 */
    private static final int LENGTH_DISK_KIND = 1;
    /** プール情報リストの最大 LBA 数バイト数。 */
    private static final int LENGTH_MAX_POOL_LBA_COUNT = 8;
    /** プール情報リストの使用済みプール LBA 数バイト数。 */
    private static final int LENGTH_USED_POOL_LBA_COUNT = 8;
    /** プール情報リストのプール名バイト数。 */
    private static final int LENGTH_POOL_NAME = 16;
    /** プール情報リストの暗号化フラグ バイト数 */
    private static final int LENGTH_ENCRYPT_FLAG = 1;
    /** プール情報リストのEcoMode状態 0x0029 バイト数 */
    private static final int LENGTH_ECO_FLAG = 1;
    /** プール情報リストのMOTOR_RESET_COUNT 0x002A バイト数 */
    private static final int LENGTH_ECO_MOTOR = 1;
    /** プール情報リストの閾値Y バイト数 */
    private static final int LENGTH_THRESHOLD_Y = 1;
    /** プール情報リストの閾値R バイト数 */
    private static final int LENGTH_THRESHOLD_R = 1;
    /** プール情報リストのLU 数 バイト数 */
    private static final int LENGTH_LU_COUNT = 2;

    /** ステータス FFFF:使用不可 */
    public static final int POOL_STATUS_NOT_AVAILABLE = 0xffff;
    /** ステータス 10:使用可 */
    public static final int POOL_STATUS_AVAILABLE = 0x10;
    /** ステータス 20:曝表中 */
    public static final int POOL_STATUS_EXPOSED = 0x20;
    /** ステータス 30:一部準備中 */
    public static final int POOL_STATUS_PART_READYING = 0x30;
    /** ステータス 40:全部準備中 */
    public static final int POOL_STATUS_ALL_READYING = 0x40;
    /** ステータス 50:保守中 */
    public static final int POOL_STATUS_MAINTENAICE = 0x50;
    /** ステータス 60:障害中 */
    public static final int POOL_STATUS_BROKEN = 0x60;
    /** ステータス 70:データロス */
    public static final int POOL_STATUS_DATA_LOST = 0x70;
    /** ステータス 80:ディスクパス消断中 */
    public static final int POOL_STATUS_NO_DISK_PATH = 0x80;
    
    /** 利用用途 高信頼性。 */
    public static final int PURPOSE_BIT_HIGH_RELIABILITY = 0x1;
    /** 利用用途 中信頼性。 */
    public static final int PURPOSE_BIT_MIDDLE_RELIABILITY = 0x2;
    /** 利用用途 無信頼性。 */
    public static final int PURPOSE_BIT_NO_RELIABILITY = 0x4;
    /** 利用用途 拡張Bit3用。 */
    public static final int PURPOSE_BIT_EXPANSION_BIT3 = 0x8;
    /** 利用用途 OnlineDisk。 */
    public static final int PURPOSE_BIT_ONLINE_DISK = 0x10;
    /** 利用用途 NearlineDisk。 */
    public static final int PURPOSE_BIT_NEARLINE_DISK = 0x20;
    /** 暗号化フラグ : 暗号化してないプール */
    public static final int ENCRYPT_FLAG_NOT_ENCRYPTION = 0x00;
    /** 暗号化フラグ : 暗号化プール */
    public static final int ENCRYPT_FLAG_ENCRYPTION = 0x01;
     /** HDD種別の FC。 */
    public static final int DISK_KIND_FC = 0x0;
    /** HDD種別の S-ATA。 */
    public static final int DISK_KIND_SATA = 0x2;
    /** HDD種別の SED。 */
    public static final int DISK_KIND_SED = 0x4;
    
    
    
    /**
     * コンストラクタ。
     * <BR>
     * 指定されたアドレスを利用してコマンド 41B1 を発行し、
     * 実行結果のデータイメージを生成します。
     *
     * @param softwareCMIp ソフト IP
     * @throws ETLException 例外
     */
    public CMD_41B1(final InetAddress softwareCMIp) throws ETLException {
        // The hex code string is parsed to its numeric value, 0x41B1 (16817), for the superclass.
        // Java requires this call to come before the entrance log.
        super(softwareCMIp, Integer.parseInt(CMD_CODE, 16));
        TraceTool.addMethodEntranceLog(this, "CMD_41B1", new Object[]{softwareCMIp}, TraceTool.TRACE_LEVEL_COMMON);
        // The command is issued inside the constructor, so creating an instance sends it. If this
        // call throws, construction fails and the exit log is not written.
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, "CMD_41B1", null, TraceTool.TRACE_LEVEL_COMMON);
    }

// ----------------
// Main Method
// ----------------

    /** 返却されたデータイメージ。 */
    protected TpPoolList tpPoolListData = null;

    /**
     * 実行コマンドに関する情報を返します。
     *
     * @return 返却情報
     * @throws ETLException 処理異常
     */
    public TpPoolList getTpPoolListData() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getTpPoolListData", null, TraceTool.TRACE_LEVEL_COMMON);
        // After the first call builds the object, the same instance is returned without reparsing.
        // Changes made through its setters are therefore seen by later callers.
        if(tpPoolListData != null) {
            TraceTool.addMethodExitLog(this, "getTpPoolListData", new Object[]{tpPoolListData}, TraceTool.TRACE_LEVEL_COMMON);
            return tpPoolListData;
        }
        TraceTool.addTraceLog(this, "getTpPoolListData", "Getting demander object.", TraceTool.TRACE_LEVEL_COMMON);

        tpPoolListData = new TpPoolList();

        // getPoolInfos reads the same header field again, so the stored count matches the array
        // length while bExParam is unchanged between the two reads.
        int poolCount = this.getPoolCount();
        TraceTool.addTraceLog(this,
        		"getTpPoolListData", "setting Pool Count(value=" + poolCount + ")", TraceTool.TRACE_LEVEL_COMMON);
        tpPoolListData.setPoolCount(poolCount);
        
        TraceTool.addTraceLog(this, "getTpPoolListData", "setting Pool Info.", TraceTool.TRACE_LEVEL_COMMON);
        tpPoolListData.setPoolInfos(this.getPoolInfos());
        
        return tpPoolListData;
    }
	

    /**
     * プールの数を取得します。
     * @return プール数
     */
	protected int getPoolCount() {
	    // The count is a 2-byte little-endian field at the start of the response; bytes 0x05 0x00
	    // give 5. Bytes 2 to 7 of the header are not read here.
	    return Endian.convertLittleEndianToInt(
	            bExParam, OFFSET_POOL_COUNT, LENGTH_POOL_COUNT);
	}
	
	
	/**
	 * プール情報を取得します。
	 * @return PoolInfo[] プール情報
	 */
	protected TpPoolList.PoolInfo[] getPoolInfos() {
	    int poolCount = this.getPoolCount();
	    // The array length is the header count, so a count of zero returns an empty array without
	    // reading the entry area. Every slot below the count is filled, so no element is null.
	    TpPoolList.PoolInfo[] infos = new TpPoolList.PoolInfo[poolCount];
	    for (int loop = 0; loop < poolCount; loop++) {
	        // Each pool entry is 80 bytes, and entries start right after the 8-byte header, so
	        // entry n begins at 8 + n * 80. For n = 2 that is 168, and its used LBA count is read
	        // at 168 + 16 = 184. Only the first 48 bytes of an entry are read; byte 0x2B and bytes
	        // 0x30 to 0x4F are skipped.
	        int infoOffset = OFFSET_POOL_INFO + (loop * LENGTH_POOL_INFO);
	        infos[loop] = new TpPoolList.PoolInfo();
	        infos[loop].setPoolNumber(Endian.convertLittleEndianToInt(
	                bExParam,
	                infoOffset + OFFSET_POOL_NUMBER,
	                LENGTH_POOL_NUMBER));
	        // Status is kept as the raw 2-byte value so it can be compared with the POOL_STATUS
	        // constants, whose largest, 0xFFFF, needs both bytes.
	        infos[loop].setPoolStatus(Endian.convertLittleEndianToInt(
	                bExParam,
	                infoOffset + OFFSET_POOL_STATUS,
	                LENGTH_POOL_STATUS));
	        infos[loop].setPurpose(Endian.convertLittleEndianToInt(
	                bExParam,
	                infoOffset + OFFSET_PURPOSE,
	                LENGTH_PURPOSE));
	        infos[loop].setRaidLevel(Endian.convertLittleEndianToInt(
	                bExParam,
	                infoOffset + OFFSET_RAID_LEVEL,
	                LENGTH_RAID_LEVEL));
	        infos[loop].setMemDiskCount(Endian.convertLittleEndianToInt(
	                bExParam,
	                infoOffset + OFFSET_MEM_DISK_COUNT,
	                LENGTH_MEM_DISK_COUNT));
	        infos[loop].setDiskKind(Endian.convertLittleEndianToInt(
	                bExParam,
	                infoOffset + OFFSET_DISK_KIND,
	                LENGTH_DISK_KIND));
	        // Both LBA counts are 8-byte fields, so they are read as long; an int could not hold
	        // the full range.
	        infos[loop].setMaxPoolLbaCount(Endian.convertLittleEndianToLong(
	                bExParam,
	                infoOffset + OFFSET_MAX_POOL_LBA_COUNT,
	                LENGTH_MAX_POOL_LBA_COUNT));
	        infos[loop].setUsedPoolLbaCount(Endian.convertLittleEndianToLong(
	                bExParam,
	                infoOffset + OFFSET_USED_POOL_LBA_COUNT,
	                LENGTH_USED_POOL_LBA_COUNT));
	        // The pool name is a fixed 16-byte field at entry offset 0x18. Turning those bytes
	        // into a String is left to convertByteToString.
	        infos[loop].setPoolName(CMCommand.convertByteToString(
	                bExParam,
	                infoOffset + OFFSET_POOL_NAME,
	                LENGTH_POOL_NAME));
	        infos[loop].setEncryptFlag(Endian.convertLittleEndianToInt(
	                bExParam,
	                infoOffset + OFFSET_ENCRYPT_FLAG,
	                LENGTH_ENCRYPT_FLAG));
	        infos[loop].setEcoFlag(Endian.convertLittleEndianToInt(
	                bExParam,
	                infoOffset + OFFSET_ECO_FLAG,
	                LENGTH_ECO_FLAG));
	        infos[loop].setEcoMotor(Endian.convertLittleEndianToInt(
	                bExParam,
	                infoOffset + OFFSET_ECO_MOTOR,
	                LENGTH_ECO_MOTOR));
	        infos[loop].setThresholdY(Endian.convertLittleEndianToInt(
	                bExParam,
	                infoOffset + OFFSET_THRESHOLD_Y,
	                LENGTH_THRESHOLD_Y));
	        infos[loop].setThresholdR(Endian.convertLittleEndianToInt(
	                bExParam,
	                infoOffset + OFFSET_THRESHOLD_R,
	                LENGTH_THRESHOLD_R));
	        infos[loop].setLuCount(Endian.convertLittleEndianToInt(
	                bExParam,
	                infoOffset + OFFSET_LU_COUNT,
	                LENGTH_LU_COUNT));
	    }
	    return infos;
	}
	

    /**
     * ＜概要＞
     * コマンドコード 41B1 により取得したＴＰプール情報データを格納する
     * クラスです。<br>
     * 取得したデータのイメージクラスです。<br>
     *
     * ＜推奨メソッド＞<br>
     * <li>getPoolCount() プール数の取得</li>
     * <li>getPoolInfoMap() プール情報を TreeMap 形式に整理して取得(推奨)</li>
     * 
     * <br>
     *
     * ＜注意事項＞<br>
     * <li>MVC物理Model クラス</li>
     * <li>参照系クラス</li>
     * <br>
     */
	public static class TpPoolList {

		/** Pool の数。 */
		protected int poolCount;

        /** プール情報。 */
        protected PoolInfo poolInfos[];

        /** プール番号をキーとしたプール情報のマップ。初回参照時に生成します。 */
        protected TreeMap poolInfoMap = null;
        
        
		/** ＜コンストラクタ＞ */
		public TpPoolList() {}
		
        /**
         * プール数を取得します。
         * @return Pool の数
         */
        public int getPoolCount() {
        	return poolCount;
        }

        /**
         * プール数をセットします。
         * @param poolCount Set the Pool Count.
         */
        public void setPoolCount(final int poolCount) {
        	this.poolCount = poolCount;
        }

		/**
		 * プール情報を取得します。
		 * @return PoolInfo[] プール情報
		 */
		public PoolInfo[] getPoolInfos() {
			// The clone is shallow. Callers may reorder or replace slots without affecting this
			// object, but the PoolInfo elements are shared, so their setters change the stored
			// data. Throws NullPointerException if setPoolInfos was never called.
			return poolInfos.clone();
		}

        /**
         * プール情報を TreeMap にセットして取得します。
         * @return TreeMap プール情報
         */
		public TreeMap getPoolInfoMap() {
		    // The map is built once, from the array held at the first call, and the same map
		    // object is returned afterwards. A later setPoolInfos does not rebuild it, so the
		    // array must be set before the first call. Calling this before setPoolInfos throws
		    // NullPointerException on the null array.
		    if (poolInfoMap == null) {
		        poolInfoMap = new TreeMap();
		        for (int loop = 0; loop < poolInfos.length; loop++) {
		            // Keys are pool numbers as Integer, so iteration follows ascending pool
		            // number. If two entries share a pool number, the later one in the array
		            // replaces the earlier.
		            poolInfoMap.put(new Integer(poolInfos[loop].getPoolNumber()), poolInfos[loop]);
		        }
		    }
		    return poolInfoMap;
		}

		/**
		 * プール情報をセットします。
		 * @param infos プール情報
		 */
		public void setPoolInfos(final PoolInfo[] infos) {
		    // Stores a shallow copy of the array, so later changes to the caller's array slots do
		    // not reach this object. A null argument throws NullPointerException.
		    this.poolInfos = infos.clone();
		}

        /**
         * ＜概要＞
         * コマンドコード 41B1 により取得したＴＰプール情報データを格納するクラスです。<br>
         * 41B1のTpPoolListクラスの中のクラスです。一つのプール情報を担当するクラスです。<br>
         * <br>
         *
         * 0x0000-0x0001 プール番号   ( 2 Byte)<br>
         * 0x0002-0x0003 プールステータス( 2 Byte)<br>
         * 0x0004-0x0004 利用用途     ( 1 Byte)<br>
         * 0x0005-0x0005 RAID種別     ( 1 Byte)<br>
         * 0x0006-0x0006 RAID Group数 ( 1 Byte)<br>
         * 0x0007-0x0007 HDD種別      ( 1 Byte)<br>
         * 0x0008-0x000F 最大LBA数   ( 8 Byte)<br>
         * 0x0010-0x0017 使用済みプールLBA数( 8 Byte)<br>
         * 0x0018-0x0027 プール名     (16 Byte)<br>
         * 0x0028-0x0028 暗号化フラグ ( 1 Byte)<br>
         * 0x0029-0x0029 EcoMode状態  ( 1 Byte)<br>
         * 0x002A-0x002A Motor Reset Count ( 1 Byte)<br>
         * 0x002B-0x002B Reserved     ( 1 Byte)<br>
         * 0x002C-0x002C 閾値Y        ( 1 Byte)<br>
         * 0x002D-0x002D 閾値R        ( 1 Byte)<br>
         * 0x002E-0x002F LU数([1])    ( 2 Byte)<br>
         * 0x0030-0x004F Reserved     (32 Byte)<br>
         * <br>
         * [1] プールに作成されたLUの数<br>
         * <br>
         *
         * Ethernetパケットデータのこの「プール情報」以降の部分を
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
        public static class PoolInfo {
            
            /** プール番号(アドレス 0x0000-0x0001)の変換後データ。 */
            protected int poolNumber;
            
            /** プールステータス(アドレス 0x0002-0x0003)の変換後データ。 */
            protected int poolStatus;
            
            /** 利用用途(アドレス 0x0004-0x0004)の変換後データ。 */
            protected int purpose;
            
            /** RAID種別(アドレス 0x0005-0x0005)の変換後データ。 */
            protected int raidLevel;
            
            /** RAID Group数(アドレス 0x0006-0x0006)の変換後データ。 */
            protected int memDiskCount;
            
            /** HDD種別(アドレス 0x0007-0x0007)の変換後データ。 */
            protected int diskKind;
            
            /** 最大LBA数(アドレス 0x0008-0x000F)の変換後データ。 */
            protected long maxPoolLbaCount;
            
            /** 使用済みプールLBA数(アドレス 0x0010-0x0017)の変換後データ。 */
            protected long usedPoolLbaCount;
            
            /** プール名(アドレス 0x0018-0x0027)の変換後データ。 */
            protected String poolName;
            
            /** 暗号化フラグ(アドレス 0x0028-0x0028)の変換後データ。 */
            protected int encryptFlag;

            /** EcoMode(アドレス 0x0029-0x0029)の変換後データ。 */
            protected int ecoFlag;
            
            /** MOTOR_RESET_COUNT(アドレス 0x002A-0x002A)の変換後データ。 */
            protected int ecoMotor;

            /** 閾値y(アドレス 0x002C-0x002C)の変換後データ。 */
            protected int thresholdY;
            
            /** 閾値r(アドレス 0x002D-0x002D)の変換後データ。 */
            protected int thresholdR;

            /** LUの個数(アドレス 0x002E-0x002F)の変換後データ。 */
            protected int luCount;
            
            /**
             * プール暗号化フラグを返します。
             * @return プール暗号化フラグ
             */
            public int getEncryptFlag() {
                return encryptFlag;
            }
            
            /**
             * プール暗号化フラグをセットします。
             * @param encryptFlag Set the Encrypt Flag.
             */
            public void setEncryptFlag(final int encryptFlag) {
                this.encryptFlag = encryptFlag;
            }

            /**
             * HDD種別を返します。
             * @return HDD種別
             */
            public int getDiskKind() {
                return diskKind;
            }

            /**
             * HDD種別をセットします。 
             * @param diskKind HDD種別
             */
            public void setDiskKind(final int diskKind) {
                this.diskKind = diskKind;
            }

            /**
             * EcoModeフラグを返します。
             * @return EcoModeフラグ
             */
            public int getEcoFlag() {
                return ecoFlag;
            }

            /**
             * EcoModeフラグ をセットします。
             * @param ecoFlag EcoModeフラグ
             */
            public void setEcoFlag(final int ecoFlag) {
                this.ecoFlag = ecoFlag;
            }

            /**
             * Returns the raw byte read from entry offset 0x2A.
             */
            public int getEcoMotor() {
                return ecoMotor;
            }

            public void setEcoMotor(final int ecoMotor) {
                this.ecoMotor = ecoMotor;
            }

            /**
             * LUの個数を返します。
             * @return LUの個数
             */
            public int getLuCount() {
                return luCount;
            }

            /**
             * LUの個数をセットします。
             * @param luCount LUの個数
             */
            public void setLuCount(final int luCount) {
                this.luCount = luCount;
            }

            /**
             * 最大LBA数を返します。
             * @return 最大LBA数
             */
            public long getMaxPoolLbaCount() {
                return maxPoolLbaCount;
            }

            /**
             * 最大LBA数をセットします。
             * @param maxPoolLbaCount 最大LBA数
             */
            public void setMaxPoolLbaCount(final long maxPoolLbaCount) {
                this.maxPoolLbaCount = maxPoolLbaCount;
            }

            /**
             * RAID Group数を返します。
             * @return RAID Group数
             */
            public int getMemDiskCount() {
                return memDiskCount;
            }

            /**
             * RAID Group数をセットします。
             * @param memDiskCount RAID Group数
             */
            public void setMemDiskCount(final int memDiskCount) {
                this.memDiskCount = memDiskCount;
            }

            /**
             * プール名を返します。
             * @return プール名
             */
            public String getPoolName() {
                return poolName;
            }

            /**
             * プール名をセットします。
             * @param poolName プール名
             */
            public void setPoolName(final String poolName) {
                this.poolName = poolName;
            }

            /**
             * プール番号を返します。
             * @return プール番号
             */
            public int getPoolNumber() {
                return poolNumber;
            }

            /**
             * プール番号をセットします。
             * @param poolNumber プール番号
             */
            public void setPoolNumber(final int poolNumber) {
                this.poolNumber = poolNumber;
            }

            /**
             * プールステータスを返します。
             * @return プールステータス
             */
            public int getPoolStatus() {
                return poolStatus;
            }

            /**
             * プールステータスをセットします。
             * @param poolStatus プールステータス
             */
            public void setPoolStatus(final int poolStatus) {
                this.poolStatus = poolStatus;
            }

            /**
             * 利用用途を返します。
             * @return 利用用途
             */
            public int getPurpose() {
                return purpose;
            }

            /**
             * 利用用途が 高信頼性 かどうかを返します。
             * @return 利用用途が 高信頼性 かどうか
             */
            public boolean isHighReliabilityPurpose() {
                boolean isHighReliabilityPurpose = false;
                // True only when bit 0x1 is set and both 0x2 and 0x4 are clear. For purpose 0x11
                // this is true, while 0x03 makes both this and isMediumReliabilityPurpose false.
                // Bits 0x8, 0x10 and 0x20 do not affect the result.
                if ((this.purpose & PURPOSE_BIT_HIGH_RELIABILITY)
                        == PURPOSE_BIT_HIGH_RELIABILITY
                        && (this.purpose & PURPOSE_BIT_MIDDLE_RELIABILITY)
                        != PURPOSE_BIT_MIDDLE_RELIABILITY
                        && (this.purpose & PURPOSE_BIT_NO_RELIABILITY)
                        != PURPOSE_BIT_NO_RELIABILITY) {
                    isHighReliabilityPurpose = true;
                }
                return isHighReliabilityPurpose;
            }

            /**
             * 利用用途が 中信頼性 かどうかを返します。
             * @return 利用用途が 中信頼性 かどうか
             */
            public boolean isMediumReliabilityPurpose() {
                boolean isMediumReliabilityPurpose = false;
                // True only when 0x2 is the sole one of the three reliability bits set. A value of
                // 0x06 returns false here and in isNoneReliabilityPurpose.
                if ((this.purpose & PURPOSE_BIT_HIGH_RELIABILITY)
                        != PURPOSE_BIT_HIGH_RELIABILITY
                        && (this.purpose & PURPOSE_BIT_MIDDLE_RELIABILITY)
                        == PURPOSE_BIT_MIDDLE_RELIABILITY
                        && (this.purpose & PURPOSE_BIT_NO_RELIABILITY)
                        != PURPOSE_BIT_NO_RELIABILITY) {
                    isMediumReliabilityPurpose = true;
                }
                return isMediumReliabilityPurpose;
            }
            
            /**
             * 利用用途が Expansion bit3 かどうかを返します。
             * @return 利用用途が Expansion bit3 かどうか
             */
            public boolean isExpansionBit3Purpose() {
                boolean isExpansionBit3Purpose = false;
                // Unlike the reliability checks, this tests bit 0x8 alone, whatever the other bits
                // are.
                if ((this.purpose & PURPOSE_BIT_EXPANSION_BIT3)
                        == PURPOSE_BIT_EXPANSION_BIT3) {
                    isExpansionBit3Purpose = true;
                }
                return isExpansionBit3Purpose;
            }

            /**
             * 利用用途が 無信頼性 かどうかを返します。
             * @return 利用用途が 無信頼性 かどうか
             */
            public boolean isNoneReliabilityPurpose() {
                boolean isNoneReliabilityPurpose = false;
                // True only when 0x4 is the sole reliability bit set. A purpose of 0 makes all
                // three reliability checks false.
                if ((this.purpose & PURPOSE_BIT_HIGH_RELIABILITY)
                        != PURPOSE_BIT_HIGH_RELIABILITY
                        && (this.purpose & PURPOSE_BIT_MIDDLE_RELIABILITY)
                        != PURPOSE_BIT_MIDDLE_RELIABILITY
                        && (this.purpose & PURPOSE_BIT_NO_RELIABILITY)
                        == PURPOSE_BIT_NO_RELIABILITY) {
                    isNoneReliabilityPurpose = true;
                }
                return isNoneReliabilityPurpose;
            }

            /**
             * 利用用途が Online Disk かどうかを返します。
             * @return 利用用途が Online Disk かどうか
             */
            public boolean isOnlinePurpose() {
                boolean isOnlinePurpose = false;
                // True only when 0x10 is set and 0x20 is clear. A purpose with both bits, such as
                // 0x30, is neither online nor nearline.
                if ((this.purpose & PURPOSE_BIT_ONLINE_DISK)
                        == PURPOSE_BIT_ONLINE_DISK
                        && (this.purpose & PURPOSE_BIT_NEARLINE_DISK)
                        != PURPOSE_BIT_NEARLINE_DISK) {
                    isOnlinePurpose = true;
                }
                return isOnlinePurpose;
            }


            /**
             * 利用用途が Nearline かどうかを返します。
             * @return 利用用途が Nearline かどうか
             */
            public boolean isNearlinePurpose() {
                boolean isNearlinePurpose = false;
                // True only when 0x20 is set and 0x10 is clear, the mirror of isOnlinePurpose.
                if ((this.purpose & PURPOSE_BIT_ONLINE_DISK)
                        != PURPOSE_BIT_ONLINE_DISK
                        && (this.purpose & PURPOSE_BIT_NEARLINE_DISK)
                        == PURPOSE_BIT_NEARLINE_DISK) {
                    isNearlinePurpose = true;
                }
                return isNearlinePurpose;
            }


            /**
             * 利用用途をセットします。
             * @param purpose 利用用途
             */
            public void setPurpose(final int purpose) {
                this.purpose = purpose;
            }

            /**
             * RAID種別を返します。
             * @return RAID種別
             */
            public int getRaidLevel() {
                return raidLevel;
            }

            /**
             * RAID種別をセットします。
             * @param raidLevel RAID種別
             */
            public void setRaidLevel(final int raidLevel) {
                this.raidLevel = raidLevel;
            }

            /**
             * 閾値Rを返します。
             * @return 閾値R
             */
            public int getThresholdR() {
                return thresholdR;
            }

            /**
             * 閾値Rをセットします。
             * @param thresholdR 閾値R
             */
            public void setThresholdR(final int thresholdR) {
                this.thresholdR = thresholdR;
            }

            /**
             * 閾値Yを返します。
             * @return 閾値Y
             */
            public int getThresholdY() {
                return thresholdY;
            }

            /**
             * 閾値Yをセットします。
             * @param thresholdY 閾値Y
             */
            public void setThresholdY(final int thresholdY) {
                this.thresholdY = thresholdY;
            }

            /**
             * 使用済みプールLBA数を返します。
             * @return 使用済みプールLBA数
             */
            public long getUsedPoolLbaCount() {
                return usedPoolLbaCount;
            }

            /**
             * 使用済みプールLBA数をセットします。
             * @param usedPoolLbaCount 使用済みプールLBA数
             */
            public void setUsedPoolLbaCount(final long usedPoolLbaCount) {
                this.usedPoolLbaCount = usedPoolLbaCount;
            }
            
            /**
             * 閾値Yが設定されていないかを返します。
             * @return 閾値Yが設定されていないか
             */
            public boolean isUnsetThresholdY() {
                boolean isUnsetThresholdY = false;
                // A raw threshold byte of 0 counts as unset; any other value, including 0xFF,
                // counts as set.
                if (this.thresholdY == 0x00) {
                    isUnsetThresholdY = true;
                }
                return isUnsetThresholdY;
            }
        }
	}

}
