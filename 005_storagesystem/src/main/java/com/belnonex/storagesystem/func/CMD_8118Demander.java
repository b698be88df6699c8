package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.TreeMap;

/**
 * CMD_8118 parameter demander
 *
 */
public class CMD_8118Demander {
    /*------------------------------------------------------
    〔EXインタフェース仕様書の定義〕
    Set Thin Pro. Pool Eco
    ------------------------------------------------------*/
    /** Length : Pool Count */
    private static final int LENGTH_POOL_COUNT = 0x0002;

    /** Length : Pool No. */
    private static final int LENGTH_POOL_NO = 0x0002;

    /** Length : Flag */
    private static final int LENGTH_FLAG = 0x0001;

    /** Length : Schedule No. */
    private static final int LENGTH_SCHEDULE_NO = 0x0001;

    /** Flag Define Of Eco Mode : Invalid */
    public static final int FLAG_ECO_MODE_INVALID = 0;

    /** Flag Define Of Eco Mode : Vaild */
    public static final int FLAG_ECO_MODE_VALID = 1;

    /** External Schedule Number */
    public static final int SCHEDULE_NO_EXTERNAL = 0x80;

    /** Not Set Up Of Schedule No. */
    public static final int SCHEDULE_NO_NOT_SET = 0xFF;

    /** Pool Eco Definition */
    protected TpPoolEcoInfo[] tpPoolEcoInfos;
    protected TreeMap tpPoolEcoMap;

    /**
     * <FONT COLOR="BLUE">CMD_8118Demander Constructor. </FONT><br> Enter 4119 object input is the gettpPoolEcoInfosList() returned by 4119.
     *
     * @param tpPoolEcoList tpPoolEcoList
     */
    public CMD_8118Demander(CMD_4119.TpPoolEcoList tpPoolEcoList) {
        createTpPoolEcoInfos(tpPoolEcoList);
    }

    /**
     * <FONT COLOR="BLUE">Creat relation of the TP Pool </FONT><br> Creat relation of the TP Pool and define.
     *
     * @param tpPoolEcoList tpPoolEcoList
     */
    private void createTpPoolEcoInfos(CMD_4119.TpPoolEcoList tpPoolEcoList) {

        // The array size comes from getPoolCount() while entries are read from
        // getTpPoolEcoInfos(). If the count exceeds that array's length,
        // ArrayIndexOutOfBoundsException is raised.
        tpPoolEcoInfos = new TpPoolEcoInfo[tpPoolEcoList.getPoolCount()];

        CMD_4119.TpPoolEcoList.TpPoolEcoInfo[] tpEcoInfoAry = tpPoolEcoList.getTpPoolEcoInfos();
        for (int index = 0; index < tpPoolEcoInfos.length; index++) {
            // The int values are copied into new objects, so later changes to the source list do
            // not alter this demander.
            tpPoolEcoInfos[index] = new TpPoolEcoInfo();

            tpPoolEcoInfos[index].setPoolNo(tpEcoInfoAry[index].getPoolNo());
            tpPoolEcoInfos[index].setFlag(tpEcoInfoAry[index].getFlag());
            tpPoolEcoInfos[index].setScheduleNo(tpEcoInfoAry[index].getScheduleNo());
        }

    }

    /**
     * <FONT COLOR="BLUE">Get the execute command parameter byte array. </FONT><br> After organizing API parameter, return the byte array of CM execute parameter.
     *
     * @return byte : CMD byte
     * @throws ETLException Problem happened when generate getExParamByte
     */
    protected byte[] toRequestParamByte() throws ETLException {
        String thisMethod = "toRequestParamByte";
        TraceTool.addMethodEntranceLog(this, thisMethod, null, TraceTool.TRACE_LEVEL_COMMON);

        // Generate CMD byte stream and return
        ByteArrayOutputStream cmdByteStream = new ByteArrayOutputStream();
        // Layout: 2-byte little-endian pool count, 6 reserved zero bytes, then 8 bytes per pool.
        // For example, 3 pools give 8 + 24 = 32 bytes.
        try {
            // Pool Count
            cmdByteStream.write(Endian.convertIntToLittleEndian(tpPoolEcoInfos.length, LENGTH_POOL_COUNT));

            // Reserved
            cmdByteStream.write(new byte[0x0006]);

            // TP Pool Eco Infomation
            cmdByteStream.write(cnvTpPoolEcoInfos());

        } catch (IOException ex) {
            // write(byte[]) is inherited from OutputStream and declares IOException, which is why
            // the catch is needed here.
            throw new ETLException(9002, new Object[] {ex, thisMethod});
        }

        // toByteArray() returns a new copy on each call, so the array logged and the array
        // returned are separate.
        TraceTool.addMethodExitLog(this, thisMethod, new Object[] {cmdByteStream.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return cmdByteStream.toByteArray();
    }

    /**
     * <FONT COLOR="BLUE">tp pool eco infomation. </FONT><br> Create TP Pool Eco Infomation.
     *
     * @return the byte data of send commands
     * @throws ETLException Problem happened when writing the byte data
     */
    protected byte[] cnvTpPoolEcoInfos() throws ETLException {
        String thisMethod = "cnvTpPoolEcoInfos";

        // Generate CMD byte stream and return
        ByteArrayOutputStream cmdByteStream = new ByteArrayOutputStream();
        try {
            // Each pool takes 8 bytes: Pool No (2 bytes, little-endian), Flag (1), Schedule No (1)
            // and 4 reserved zero bytes. Order follows the tpPoolEcoInfos array.
            for (int i = 0; i < tpPoolEcoInfos.length; i++) {

                // Pool No.
                cmdByteStream.write(Endian.convertIntToLittleEndian(tpPoolEcoInfos[i].getPoolNo(), LENGTH_POOL_NO));

                // Flag
                cmdByteStream.write(Endian.convertIntToLittleEndian(tpPoolEcoInfos[i].getFlag(), LENGTH_FLAG));

                // Schedule No.
                cmdByteStream.write(Endian.convertIntToLittleEndian(tpPoolEcoInfos[i].getScheduleNo(),
                                                                    LENGTH_SCHEDULE_NO));

                // Reserved
                cmdByteStream.write(new byte[0x0004]);
            }
        } catch (IOException ex) {
            throw new ETLException(9002, new Object[] {ex, thisMethod});
        }
        return cmdByteStream.toByteArray();
    }

    /**
     * Tp Pool Eco Infomation.
     */
    public static class TpPoolEcoInfo {
        /** Tp Pool No. */
        protected int poolNo;

        /** Flag */
        protected int flag;

        /** Schedule No. */
        protected int scheduleNo;

        /**
         * Tp Pool No. Get
         *
         * @return Tp Pool No.
         */
        public int getPoolNo() {
            return poolNo;
        }

        /**
         * Tp Pool No. Set
         *
         * @param poolNo Set value Tp Pool No.
         */
        public void setPoolNo(int poolNo) {
            this.poolNo = poolNo;
        }

        /**
         * Flag Get
         *
         * @return Flag
         */
        public int getFlag() {
            return flag;
        }

        /**
         * Flag Set
         *
         * @param flag Set value Flag
         */
        public void setFlag(int flag) {
            this.flag = flag;
        }

        /**
         * Schedule No. Get
         *
         * @return Schedule No.
         */
        public int getScheduleNo() {
            return scheduleNo;
        }

        /**
         * Schedule No. Set
         *
         * @param scheduleNo Set value Schedule No.
         */
        public void setScheduleNo(int scheduleNo) {
            this.scheduleNo = scheduleNo;
        }
    }
}
