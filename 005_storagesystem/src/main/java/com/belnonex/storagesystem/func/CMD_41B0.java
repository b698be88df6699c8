package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.TreeMap;

/**
 *
 * CMCommand 41B0 Command(RlumlvInformation) Class.
 *
 */
public abstract class CMD_41B0 extends CMCommand {

    /**
     * Command code.
     */
    private static final String CMD_CODE = "41B0";

    ////RluSummaryList////

    /**
     * Offset of RluCount.
     */
    private static final int OFFSET_RLU_COUNT = 0;


    /**
     * Offset of RluInfo.
     */
    private static final int OFFSET_RLU_INFO = 8;

    ////RLUInfo////

    /**
     * Offset of RluNumber.
     */
    private static final int OFFSET_RLU_NUMBER  = 0;

    /**
     * Offset of Status.
     */
    private static final int OFFSET_STATUS  = 2;

    /**
     * Offset of RaidLevel.
     */
    private static final int OFFSET_RAID_LEVEL  = 4;

    /**
     * Offset of DiskType.
     */
    private static final int OFFSET_DISK_TYPE  = 5;

    /**
     * Offset of CtrlCm.
     */
    private static final int OFFSET_CTRL_CM = 6;

    /**
     * Offset of RluMode.
     */
    private static final int OFFSET_RLU_MODE  = 7;

    /**
     * Offset of OluCount.
     */
    private static final int OFFSET_OLU_COUNT  = 8;

    /**
     * Offset of MluCount.
     */
    private static final int OFFSET_MLU_COUNT  = 9;

    /**
     * Offset of MvvCount.
     */
    private static final int OFFSET_MVV_COUNT  = 10;

    /**
     * Offset of PluCount.
     */
    private static final int OFFSET_PLU_COUNT  = 11;

    /**
     * Offset of Blockade.
     */
    private static final int OFFSET_BLOCKADE  = 12;

    /**
     * Offset of DluCount.
     */
    private static final int OFFSET_DLU_COUNT  = 13;

    /**
     * Offset of IopcCount.
     */
    private static final int OFFSET_IOPC_COUNT  = 14;

    /**
     * Offset of BluCount.
     */
    private static final int OFFSET_BLU_COUNT  = 15;

    /**
     * Offset of StripeDepth.
     */
    private static final int OFFSET_STRIPE_DEPTH  = 16;

    /**
     * Offset of StripeSize.
     */
    private static final int OFFSET_STRIPE_SIZE  = 20;

    /**
     * Offset of RlbaCount.
     */
    private static final int OFFSET_RLBA_COUNT  = 24;

    /**
     * Offset of Pluns.
     */
    private static final int OFFSET_PLUN  = 32;

    /**
     * Offset of PoolNumber.
     */
    private static final int OFFSET_POOL_NUMBER  = 288;

    ////RluSummaryList////

    /**
     * Length of RluCount.
     */
    private static final int LENGTH_RLU_COUNT = 2;


    /**
     * Length of RluInfo.
     */
    private static final int LENGTH_RLU_INFO = 296;

    ////RluInfo////

    /**
     * Length of RluNumber.
     */
    private static final int LENGTH_RLU_NUMBER  = 2;

    /**
     * Length of Status.
     */
    private static final int LENGTH_STATUS  = 2;

    /**
     * Length of RaidLevel.
     */
    private static final int LENGTH_RAID_LEVEL  = 1;

    /**
     * Length of DiskType.
     */
    private static final int LENGTH_DISK_TYPE  = 1;

    /**
     * Length of CtrlCm.
     */
    private static final int LENGTH_CTRL_CM = 1;

    /**
     * Length of RluMode.
     */
    private static final int LENGTH_RLU_MODE  = 1;

    /**
     * Length of OluCount.
     */
    private static final int LENGTH_OLU_COUNT  = 1;

    /**
     * Length of MluCount.
     */
    private static final int LENGTH_MLU_COUNT  = 1;

    /**
     * Length of MvvCount.
     */
    private static final int LENGTH_MVV_COUNT  = 1;

    /**
     * Length of PluCount.
     */
    private static final int LENGTH_PLU_COUNT  = 1;

    /**
     * Length of Blockade.
     */
    private static final int LENGTH_BLOCKADE  = 1;

    /**
     * Length of DluCount.
     */
    private static final int LENGTH_DLU_COUNT  = 1;

    /**
     * Length of IopcCount.
     */
    private static final int LENGTH_IOPC_COUNT  = 1;

    /**
     * Length of BluCount.
     */
    private static final int LENGTH_BLU_COUNT  = 1;

    /**
     * Length of StripeDepth.
     */
    private static final int LENGTH_STRIPE_DEPTH  = 4;

    /**
     * Length of StripeSize.
     */
    private static final int LENGTH_STRIPE_SIZE  = 4;

    /**
     * Length of RlbaCount.
     */
    private static final int LENGTH_RLBA_COUNT  = 8;

    /**
     * Length of Pluns.
     */
    private static final int LENGTH_PLUN  = 2;

    /**
     * Length of PoolNumber.
     */
    private static final int LENGTH_POOL_NUMBER  = 2;

    ////etc////

    /**
     * The number of Pluns.
     */
    private static final int COUNT_PLUN = 128;

    ////Status////

    /**
     * Normal.
     */
    public static final int NOT_BLOCKADE = 0X00;

    /**
     * Blockade.
     */
    public static final int BLOCKADE = 0X01;

    /**
     * RLUSummaryList data object.
     */
    protected RluSummaryList rluSummaryListData = null;

    /**
     * This method Constractor.
     * @param ipAddress
     * @throws ETLException
     */
    public CMD_41B0(InetAddress ipAddress) throws ETLException {
        // "41B0" parses to 0x41B0 = 16816.
        super(ipAddress, Integer.parseInt(CMD_CODE, 16));
        TraceTool.addMethodEntranceLog(this,"CMD_41B0",new Object[]{ipAddress}, TraceTool.TRACE_LEVEL_COMMON);
        // Unlike 41AE and 41AF, this command is sent in the constructor, so bExParam is filled
        // before any getter runs. Any exception thrown here leaves the constructor.
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this,"CMD_41B0",null, TraceTool.TRACE_LEVEL_COMMON);
    }
    /**
     * This method return RluSummaryList.
     *
     * @return RluSummaryList instance
     * @throws ETLException 
     */
    public RluSummaryList getRluSummaryListData() throws ETLException {
        TraceTool.addMethodEntranceLog(this,"getRluSummaryListData",null, TraceTool.TRACE_LEVEL_COMMON);
        // The list is built once. Later calls return this same object.
        if(rluSummaryListData != null) {
            TraceTool.addMethodExitLog(this,"getRluSummaryListData",new Object[]{rluSummaryListData}, TraceTool.TRACE_LEVEL_COMMON);
            return rluSummaryListData;
        }

        // rluSummaryListData is assigned below before it is filled. If a read throws, later calls
        // return the partly filled object.
        TraceTool.addTraceLog(this,"getRluSummaryListData","Getting data object.", TraceTool.TRACE_LEVEL_COMMON);

        //data object setting.
        rluSummaryListData = new RluSummaryList();

        //RLU count calculation and setting.
        int rluCount = getRluCount();
        TraceTool.addTraceLog(this,"getRluSummaryListData","setting RLU Count(value=" + rluCount + ")", TraceTool.TRACE_LEVEL_COMMON);
        // The count and the array length are read from the same two bytes, so they agree here.
        // setRluCount and setRluInfos do not check each other.
        rluSummaryListData.setRluCount(rluCount);


        //RLU List setting.
        TraceTool.addTraceLog(this,"getRluSummaryListData","setting RLU List.", TraceTool.TRACE_LEVEL_COMMON);
        rluSummaryListData.setRluInfos(getRluInfos());

        return rluSummaryListData;
    }

    /**
     * This method return RLU count.
     * @return RLU count.
     */
    protected int getRluCount() {
        // The count is two bytes, little-endian, at offset 0; bytes 0x03 0x00 give 3.
        return Endian.convertLittleEndianToInt(bExParam, OFFSET_RLU_COUNT, LENGTH_RLU_COUNT);
	}

    /**
     * This method return RLU Information array.
     * @return RLU Information array.
     */
    protected RluSummaryList.RluInfo[] getRluInfos() {
        // The layout is an 8-byte header followed by rluCount records of 296 bytes. Record i
        // starts at 8 + 296*i, for example 600 for i = 2. The buffer needs 8 + 296*rluCount bytes,
        // which is 896 for 3 records. Each call parses again and returns new objects.
        int rluCount = getRluCount();
        RluSummaryList.RluInfo[] result = new RluSummaryList.RluInfo[rluCount];
        for(int i = 0 ; i< rluCount; i++ ){
            // Offsets below are relative to rluOffset. The scalar fields run 0..31, the PLU table
            // 32..287 and the pool number 288..289. Bytes 290..295 are not read.
            int rluOffset = OFFSET_RLU_INFO + i * LENGTH_RLU_INFO;

            //instance.
            result[i] = new RluSummaryList.RluInfo();

            //RLUNumber
            result[i].setRluNumber(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_RLU_NUMBER, LENGTH_RLU_NUMBER));

            //Status
            result[i].setStatus(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_STATUS, LENGTH_STATUS));

            //RaidLevel
            result[i].setRaidLevel(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_RAID_LEVEL, LENGTH_RAID_LEVEL));

            //DiskType
            result[i].setDiskType(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_DISK_TYPE, LENGTH_DISK_TYPE));

            //CtrlCm
            result[i].setCtrlCm(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_CTRL_CM, LENGTH_CTRL_CM));

            //RluMode
            result[i].setRluMode(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_RLU_MODE, LENGTH_RLU_MODE));

            //OluCount
            result[i].setOluCount(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_OLU_COUNT, LENGTH_OLU_COUNT));

            //MlucCount
            result[i].setMluCount(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_MLU_COUNT, LENGTH_MLU_COUNT));

            //MvvCount
            result[i].setMvvCount(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_MVV_COUNT, LENGTH_MVV_COUNT));

            //PluCount
            result[i].setPluCount(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_PLU_COUNT, LENGTH_PLU_COUNT));

            //Blockade
            result[i].setBlockade(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_BLOCKADE, LENGTH_BLOCKADE));

            //DluCount
            result[i].setDluCount(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_DLU_COUNT, LENGTH_DLU_COUNT));

            //IopcCount
            result[i].setIopcCount(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_IOPC_COUNT, LENGTH_IOPC_COUNT));

            //BluCount
            result[i].setBluCount(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_BLU_COUNT, LENGTH_BLU_COUNT));

            //StripeDepth
            result[i].setStripeDepth(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_STRIPE_DEPTH, LENGTH_STRIPE_DEPTH));

            //StripeSize
            result[i].setStripeSize(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_STRIPE_SIZE, LENGTH_STRIPE_SIZE));

            //RlbaCount
            result[i].setRlbaCount(
                    Endian.convertLittleEndianToLong(bExParam, rluOffset + OFFSET_RLBA_COUNT, LENGTH_RLBA_COUNT));

            //Pluns
            int[] pluns = new int[COUNT_PLUN];
            // The 128 two-byte entries end exactly at 32 + 128*2 = 288, where the pool number
            // begins. Entry j sits at rluOffset + 32 + 2*j.
            for(int j = 0; j < COUNT_PLUN ; j++){
                pluns[j] = Endian.convertLittleEndianToInt(bExParam,rluOffset + OFFSET_PLUN + LENGTH_PLUN*j , LENGTH_PLUN);
            }
            // setPluns stores a copy of this array.
            result[i].setPluns(pluns);

            //PoolNumber
            result[i].setPoolNumber(
                    Endian.convertLittleEndianToInt(bExParam, rluOffset + OFFSET_POOL_NUMBER, LENGTH_POOL_NUMBER));

        }
        return result;
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
////sub class

    public static class RluSummaryList {

        /**
         * RLU count.
         */
        protected int rluCount;

        /**
         * RLU information array.
         */
        protected RluInfo[] rluInfos;

        /**
         * PoolNumber:RluInfoMap Map.
         */
        TreeMap poolRluInfoMap = null;

        /**
         * RluNumber:RluInfo Map.
         */
        TreeMap rluInfoMap = null;

        /**
         * This method return count of RLU Information array.
         *
         * @return RLU count.
         */
        public int getRluCount() {
            // rluCount is set separately from rluInfos, and nothing here keeps it equal to
            // getRluInfos().length.
            return rluCount;
        }

        /**
         *  This method use in initialize.
         * @param rluCount
         */
        public void setRluCount(int rluCount) {
            this.rluCount = rluCount;
        }

        /**
         * This method return RLU information array.
         *
         * @return RLU information array.
         */
        public RluInfo[] getRluInfos() {
            // Returns a shallow copy. Callers cannot replace entries in the stored array, but the
            // RluInfo objects are shared. Throws NullPointerException if setRluInfos was never
            // called.
            return rluInfos.clone();
        }

        /**
         * This method return PoolNumber:RluInfoMap Map.
         * @return PoolNumber:RluInfo Map.
         */
        public TreeMap getPoolRluInfoMap(){
            // The map is built on the first call from the current rluInfos and then returned as
            // the same mutable map; a later setRluInfos does not rebuild it. The outer map is
            // keyed by pool number and the inner maps by RLU number, both sorted ascending.
            if(poolRluInfoMap == null){
                poolRluInfoMap = new TreeMap();
                for(int i = 0; i < rluInfos.length; i++ ){
                    RluInfo rluInfo = rluInfos[i];
                    int poolNumber = rluInfo.getPoolNumber();
                    // 0xFFFF means the RLU belongs to no pool.
                    if(poolNumber != 65535) {
                        // This local rluInfos is the inner map; it hides the field of the same
                        // name.
                        TreeMap rluInfos = (TreeMap)poolRluInfoMap.get(new Integer(poolNumber));
                        if(rluInfos == null){
                            rluInfos = new TreeMap();
                            poolRluInfoMap.put(new Integer(poolNumber), rluInfos);
                        }
                        // When two RLUs in one pool share a number, only the later one is kept.
                        rluInfos.put(new Integer(rluInfo.getRluNumber()), rluInfo);
                    }
                }
            }
            return poolRluInfoMap;
        }

        /**
         * This method return RluNumber:RluInfo Map.
         * @return RluNumber:RluInfo Map.
         */
        public TreeMap getRluInfoMap(){
            // Uses the same build-once caching as getPoolRluInfoMap. Every RLU is included, even
            // those with pool 65535, and a repeated RLU number keeps the later entry.
            if(rluInfoMap == null){
                rluInfoMap = new TreeMap();
                for(int i = 0; i < rluInfos.length; i++ ){
                    RluInfo rluInfo = rluInfos[i];
                    rluInfoMap.put(new Integer(rluInfo.getRluNumber()), rluInfo);
                }
            }
            return rluInfoMap;
        }

        /**
         *  This method use in initialize.
         * @param rluInfos
         */
        public void setRluInfos(RluInfo[] rluInfos) {
            // Stores a shallow copy, and a null argument throws NullPointerException. Maps already
            // built by getPoolRluInfoMap or getRluInfoMap keep their old contents.
            this.rluInfos = rluInfos.clone();
        }

        /**
         * RLU Information.
         *
         *
         */
    public static class RluInfo {

            /**
             * RLU Number.
             */
            protected int rluNumber;

            /**
             * Status.
             */
            protected int status;

            /**
             * RAID Level.
             */
            protected int raidLevel;

            /**
             * Disk Type.
             */
            protected int diskType;

            /**
             * User Specified CM Number.
             */
            protected int ctrlCm;

            /**
             * RLU Mode.
             */
            protected int rluMode;

            /**
             * OluCount.
             */
            protected int oluCount;

            /**
             * MluCount.
             */
            protected int mluCount;

            /**
             * MvvCount.
             */
            protected int mvvCount;

            /**
             * PluCount.
             */
            protected int pluCount;

            /**
             * Blockade.
             */
            protected int blockade;

            /**
             * DluCount.
             */
            protected int dluCount;

            /**
             * IopcCount.
             */
            protected int iopcCount;

            /**
             * BluCount.
             */
            protected int bluCount;

            /**
             * Stripe Depth.
             */
            protected int stripeDepth;

            /**
             * Stripe Size.
             */
            protected int stripeSize;

            /**
             * RLU LBA Count.
             */
            protected long rlbaCount;

            /**
             * PLU Number Array.
             */
            protected int[] pluns;

            /**
             * Pool Number.
             */
            protected int poolNumber;

            /**
             * This method return Blockade.
             *
             * @return Blockade.
             */
            public int getBlockade() {
                // The raw byte from record offset 12; isBlockade interprets it.
                return blockade;
            }

            /**
             *  This method use in initialize.
             * @param blockade
             */
            public void setBlockade(int blockade) {
                // Setters only store the value. getRluInfos fills every field of each new RluInfo
                // from the response.
                this.blockade = blockade;
            }

            /**
             * This method return BluCount.
             *
             * @return BluCount.
             */
            public int getBluCount() {
                return bluCount;
            }

            /**
             *  This method use in initialize.
             * @param bluCount
             */
            public void setBluCount(int bluCount) {
                this.bluCount = bluCount;
            }

            /**
             * This method return CtrlCm.
             *
             * @return CtrlCm.
             */
            public int getCtrlCm() {
                return ctrlCm;
            }

            /**
             *  This method use in initialize.
             * @param ctrlCm
             */
            public void setCtrlCm(int ctrlCm) {
                this.ctrlCm = ctrlCm;
            }

            /**
             * This method return DiskType.
             *
             * @return DiskType.
             */
            public int getDiskType() {
                return diskType;
            }

            /**
             *  This method use in initialize.
             * @param diskType
             */
            public void setDiskType(int diskType) {
                this.diskType = diskType;
            }

            /**
             * This method return DluCount.
             *
             * @return DluCount.
             */
            public int getDluCount() {
                return dluCount;
            }

            /**
             *  This method use in initialize.
             * @param dluCount
             */
            public void setDluCount(int dluCount) {
                this.dluCount = dluCount;
            }

            /**
             * This method return RluMode.
             *
             * @return RluMode.
             */
            public int getRluMode() {
                return rluMode;
            }

            /**
             *  This method use in initialize.
             * @param rluMode
             */
            public void setRluMode(int rluMode) {
                this.rluMode = rluMode;
            }

            /**
             * This method return IopcCount.
             *
             * @return IopcCount.
             */
            public int getIopcCount() {
                return iopcCount;
            }

            /**
             *  This method use in initialize.
             * @param iopcCount
             */
            public void setIopcCount(int iopcCount) {
                this.iopcCount = iopcCount;
            }

            /**
             * This method return MluCount.
             *
             * @return MluCount.
             */
            public int getMluCount() {
                return mluCount;
            }

            /**
             *  This method use in initialize.
             * @param mluCount
             */
            public void setMluCount(int mluCount) {
                this.mluCount = mluCount;
            }

            /**
             * This method return MvvCount.
             *
             * @return MvvCount.
             */
            public int getMvvCount() {
                return mvvCount;
            }

            /**
             *  This method use in initialize.
             * @param mvvCount
             */
            public void setMvvCount(int mvvCount) {
                this.mvvCount = mvvCount;
            }

            /**
             * This method return OluCount.
             *
             * @return OluCount.
             */
            public int getOluCount() {
                return oluCount;
            }

            /**
             *  This method use in initialize.
             * @param oluCount
             */
            public void setOluCount(int oluCount) {
                this.oluCount = oluCount;
            }

            /**
             * This method return PluCount.
             *
             * @return PluCount.
             */
            public int getPluCount() {
                return pluCount;
            }

            /**
             *  This method use in initialize.
             * @param pluCount
             */
            public void setPluCount(int pluCount) {
                this.pluCount = pluCount;
            }

            /**
             * This method return PLU Number array.
             *
             * @return PLU Number array.
             */
            public int[] getPluns() {
                // Returns a copy, so callers cannot change the stored PLU numbers. Throws
                // NullPointerException if setPluns was never called.
                return pluns.clone();
            }

            /**
             *  This method use in initialize.
             * @param pluns
             */
            public void setPluns(int[] pluns) {
                // Copies the argument, so later changes by the caller do not reach this object.
                this.pluns = pluns.clone();
            }

            /**
             * This method return Pool Number.
             *
             * @return Pool Number.
             */
            public int getPoolNumber() {
                // 65535 (0xFFFF) marks an RLU that belongs to no pool; getPoolRluInfoMap leaves
                // such RLUs out.
                return poolNumber;
            }

            /**
             *  This method use in initialize.
             * @param poolNumber
             */
            public void setPoolNumber(int poolNumber) {
                this.poolNumber = poolNumber;
            }

            /**
             * This method return RaidLevel.
             *
             * @return RaidLevel.
             */
            public int getRaidLevel() {
                return raidLevel;
            }

            /**
             *  This method use in initialize.
             * @param raidLevel
             */
            public void setRaidLevel(int raidLevel) {
                this.raidLevel = raidLevel;
            }

            /**
             * This method return RlbaCount.
             *
             * @return RlbaCount.
             */
            public long getRlbaCount() {
                // Read as an 8-byte little-endian long, unlike the int fields.
                return rlbaCount;
            }

            /**
             *  This method use in initialize.
             * @param rlbaCount
             */
            public void setRlbaCount(long rlbaCount) {
                this.rlbaCount = rlbaCount;
            }

            /**
             * This method return Rlu Number.
             *
             * @return RLU Number.
             */
            public int getRluNumber() {
                return rluNumber;
            }

            /**
             *  This method use in initialize.
             * @param rluNumber
             */
            public void setRluNumber(int rluNumber) {
                this.rluNumber = rluNumber;
            }

            /**
             * This method return Status.
             *
             * @return Status.
             */
            public int getStatus() {
                // A two-byte value from record offset 2. NOT_BLOCKADE and BLOCKADE are compared
                // with blockade, not with this value.
                return status;
            }

            /**
             *  This method use in initialize.
             * @param type
             */
            public void setStatus(int type) {
                this.status = type;
            }

            /**
             * This method return StripeDepth.
             *
             * @return StripeDepth.
             */
            public int getStripeDepth() {
                // stripeDepth and stripeSize are four-byte little-endian reads at record offsets
                // 16 and 20.
                return stripeDepth;
            }

            /**
             *  This method use in initialize.
             * @param stripeDepth
             */
            public void setStripeDepth(int stripeDepth) {
                this.stripeDepth = stripeDepth;
            }

            /**
             * This method return StripeSize.
             *
             * @return StripeSize.
             */
            public int getStripeSize() {
                return stripeSize;
            }

            /**
             *  This method use in initialize.
             * @param stripeSize
             */
            public void setStripeSize(int stripeSize) {
                this.stripeSize = stripeSize;
            }

            /**
             * This method return Blockade.
             *
             * @return boolean
             */
            public boolean isBlockade() {
                boolean result = false;
                // Only 0x01 counts as blocked; 0x00 and every other value give false.
                if ((blockade == BLOCKADE)) {
                    result = true;
                }
                return result;
            }
        }
    }
}
