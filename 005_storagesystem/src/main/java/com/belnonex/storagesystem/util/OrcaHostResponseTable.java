/*
 * Reads the whole host response table of one storage system once, in the constructor, through
 * OrcaCMD_4047, and keeps it as a list with one nested list per host response number. getRecord
 * wraps one number in a Record, which copies fields out of that nested list by fixed positions.
 * getIndexOfValidTable scans the same list for entries whose valid flag is 1. The position layout
 * returned by OrcaCMD_4047 is therefore the contract for both, and the data is a snapshot that is
 * not refreshed after construction.
 */
package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.OrcaCMD_4047;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 *
 * ホストレスポンステーブル用クラスです.<p>
 * ORCAシリーズ用
 */
public class OrcaHostResponseTable extends HostResponseTable implements Label {

    /** このテーブルが転送されたStorage System */
    private final InetAddress addr;
    /** ホストレスポンス情報リスト */
    private ArrayList hostRespInfoList;

    /** ホストレスポンスの取得を行うモードです.<p>
     *  このモードを用いた場合は, ホスト応答番号0は取得されません.<br>
     *  ホスト応答番号0はコントローラ内部で保持している規定値です.<br>
     *  setIndex()の際に番号0を指定するのではなく, このモードを用いることを推奨します.<br>
     *  このモードが指定されなかった場合は, 規定値(ホスト応答番号=0)も取得します.
     */
    public static final int MODE_NOT_CONTAIN_DEFAULT = 0;

    /** ホストレスポンスの取得を行うモードです.<p>
     *  このモードを用いた場合は, ホスト応答番号0も取得されます.
     */
    public static final int MODE_CONTAIN_DEFAULT = 1;

    /** コンストラクタ */
    public OrcaHostResponseTable(InetAddress addr) throws ETLException {

        /* **********************************
        * トレースログの出力
        ************************************ */
        final String methodName = "OrcaHostResponseTable";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{ addr }, TraceTool.TRACE_LEVEL_FUNCTION);

        /* **********************************
        * 処理の実行
        ************************************ */
        this.addr = addr;
        /* トレースログの出力 */
        TraceTool.addTraceLog(this, methodName, "Executing OrcaCMD_4047..... Adderss[" + addr + "]", TraceTool.TRACE_LEVEL_FUNCTION);
        // Any ETLException from OrcaCMD_4047 propagates out of the constructor, so an instance is
        // never created without a loaded list.
        this.hostRespInfoList =
            (new OrcaCMD_4047(this.addr)).getHostResponseInformationList();
        /* トレースログの出力 */
        TraceTool.addTraceLog(this, methodName, "Executing OrcaCMD_4047..... Normally End.", TraceTool.TRACE_LEVEL_FUNCTION);

        /* **********************************
        * トレースログの出力
        ************************************ */
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

    }

    /**
     * 指定されたホスト応答番号のレコードを取得します.<p>
     *
     * @param index 取得したいレコードのホスト応答番号
     * @return {@link HostResponseTable.AbstractRecord}のサブクラス
     */
    @Override
    public AbstractRecord getRecord(int index) {
        // A new Record is built on each call, and invalid entries are still parsed. An
        // out-of-range index fails inside the Record constructor with the list's
        // IndexOutOfBoundsException.
        return new Record(index);
    }

    
    /**
     * Returns the host response numbers whose entry has 1 at position 1, in ascending order. Any
     * fetchMode other than MODE_NOT_CONTAIN_DEFAULT starts at 0, so number 0 is included when it
     * is valid.
     */
    @Override
    public int[] getIndexOfValidTable(int fetchMode) throws ETLException {
        final String methodName = "getIndexOfValidTable";
        TraceTool.addMethodEntranceLog(OrcaCMDUtility.class, methodName, new Object[] { new Integer(fetchMode) }, TraceTool.TRACE_LEVEL_FUNCTION);

        ArrayList list = new ArrayList();
        ArrayList info = this.hostRespInfoList;

        // The scan bound is 256 for every model, so the list from OrcaCMD_4047 must hold at least
        // 256 entries or get throws.
        int maxCount = OrcaDeviceConfig.getMaxCountHostRsp();
        int startIndex = 0;

        // Example: if numbers 0, 3 and 7 are valid, MODE_NOT_CONTAIN_DEFAULT yields {3, 7} and
        // MODE_CONTAIN_DEFAULT yields {0, 3, 7}.
        if (fetchMode == MODE_NOT_CONTAIN_DEFAULT) {
            startIndex = 1;
        }

        for (int i=startIndex; i<maxCount; i++) {
            ArrayList targetInfo = (ArrayList) info.get(i);
            if (((Integer) targetInfo.get(1)).intValue() == 1) {
                list.add(new Integer(i));
            }
        }

        // Unboxes the collected Integers into the int[] that the method returns; the result is
        // empty when no entry is valid.
        int[] array = new int[list.size()];
        for (int i=0; i<array.length; i++) {
            array[i] = ((Integer) list.get(i)).intValue();
        }

        TraceTool.addMethodExitLog(OrcaCMDUtility.class, methodName, new Object[] { array }, TraceTool.TRACE_LEVEL_FUNCTION);

        return array;
    }

    /** レコード */
    public class Record extends AbstractRecord {

        /** コンストラクタ */
        public Record(int hostRespNo) {
            super();
            // Record is an inner class and reads the enclosing table's list; hostRespNo is set
            // first because it selects which nested entry is read.
            this.hostRespNo = hostRespNo;
            ArrayList target = (ArrayList) hostRespInfoList.get(this.hostRespNo);

            // Entry layout by position: 1 valid flag, 2 name, 3 sccMode, 4 timeout, 5 status
            // bytes, 6 host mode list, 7 sense list, 8 veritas bit bytes, then 9 to 12
            // protocolTimer, commandTimer, useIPSec and senseControl.
            this.valid = ((Integer) target.get(1)).intValue()
                == 1;

            this.name    = (String) target.get(2);
            this.timeout = (Integer) target.get(4);

            // statusArray must hold at least six bytes. Index 0 is status, 1 to 3 are the unit
            // attention SK, SC and SS, 4 is delay mode and 5 is delay value.
            byte[] statusArray =
                (byte[]) target.get(5);
            this.status = statusArray[0];

            // hostMode positions: 0 vendor ID, 1 product ID, 2 inquiry, 3 vpd, 4 version.
            ArrayList hostMode =
                (ArrayList) target.get(6);
            this.inquiry  = ((Byte) hostMode.get(2)).byteValue();
            this.vpd      = ((Byte) hostMode.get(3)).byteValue();
            this.version  = ((Byte) hostMode.get(4)).byteValue();

            byte[] veritasBitArray =
                (byte[]) target.get(8);
            this.veritasBit = veritasBitArray[0];

            this.senseControl =
                ((Integer) target.get(12)).intValue();

            // sense positions: 0 sense delay, 1 entry count, and the entries themselves from 2
            // onward.
            ArrayList sense =
                (ArrayList) target.get(7);
            this.senseEntryCount =
                ((Integer) sense.get(1)).intValue();
            // subList returns a view backed by the nested list rather than a copy, so senseList
            // shares that list's elements.
            this.senseList =
                sense.subList(2, sense.size());

            this.sccMode = ((Integer) target.get(3)).intValue();

            this.unitAttentionSK = statusArray[1];
            this.unitAttentionSC = statusArray[2];
            this.unitAttentionSS = statusArray[3];
            this.delayMode  = statusArray[4];
            this.delayValue = statusArray[5];

            this.venderID  = (String)  hostMode.get(0);
            this.productID = (String)  hostMode.get(1);

            this.senseDelay = ((Integer) sense.get(0)).intValue();

            this.protocolTimer = ((Integer) target.get(9)).intValue();
            this.commandTimer = ((Integer) target.get(10)).intValue();
            this.useIPSec = ((Integer) target.get(11)).intValue();
        }

        
        @Override
        public int getHostRespNo() {
            return this.hostRespNo;
        }

        
        @Override
        public String getHostRespName() {
            return this.name;
        }

        
        @Override
        public boolean isValid() {
            return this.valid;
        }

        
        @Override
        public String getDisplayHostRespName() {
            String result;
            if (isValid()) {
                result = getHostRespName();
            } else {
                // An invalid entry shows "Unknown" rather than whatever name the table holds.
                result = "Unknown";
            }
            return result;
        }

        
        @Override
        public String getDisplayHostMode() {
            final String methodName = "getDisplayHostMode";
            TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

            String result;

            // An invalid record returns "-" directly, so no exit log is written on that path.
            if (!isValid()) {
                return "-";
            } else {
                // The mask 0xe6 keeps bits 0x80, 0x40, 0x20, 0x04 and 0x02 and ignores the rest.
                // For example, 0x83 masks to 0x82 and gives the extended-address AIX mode, while a
                // combination not listed, such as 0x06, gives "Unknown".
                switch (this.veritasBit & 0xe6) {
                case 0x00:
                    result = "Normal Mode";
                    break;
                case 0x02:
                    result = "AIX Mode";
                    break;
                case 0x04:
                    result = "HP-UX Mode";
                    break;
                case 0x20:
                    result = "VMware Mode";
                    break;
                case 0x40:
                    result = "Linux/NR1000V Mode (Extended Address)";
                    break;
                case 0x82:
                    result = "AIX Mode (Extended Address)";
                    break;
                default:
                    result = "Unknown";
                }
            }

            TraceTool.addMethodExitLog(this, methodName, new Object[]{  result }, TraceTool.TRACE_LEVEL_FUNCTION);

            return result;
        }

        /**
         * #getSenseEntry(int)を用いて指定可能なSenseEntryに含まれる項目の中で, SKを示す項目のインデックスを取得します.
         *
         * @return SKを示す項目のインデックス
         */
        
        @Override
        public int getINDEX_ENTRY_SK() {
            return 0;
        }

        /**
         * #getSenseEntry(int)を用いて指定可能なSenseEntryに含まれる項目の中で, SCを示す項目のインデックスを取得します.
         *
         * @return SCを示す項目のインデックス
         */
        
        @Override
        public int getINDEX_ENTRY_SC() {
            return 1;
        }

        /**
         * #getSenseEntry(int)を用いて指定可能なSenseEntryに含まれる項目の中で, SSを示す項目のインデックスを取得します.
         *
         * @return SSを示す項目のインデックス
         */
        
        @Override
        public int getINDEX_ENTRY_SS() {
            return 2;
        }

        /**
         * #getSenseEntry(int)を用いて指定可能なSenseEntryに含まれる項目の中で, Convert Bitを示す項目のインデックスを取得します.
         *
         * @return Convert Bitを示す項目のインデックス
         */
        
        @Override
        public int getINDEX_ENTRY_CONVERT_BIT() {
            return 3;
        }

        /**
         * #getSenseReport(int)を用いて指定可能なSenseReportに含まれる項目の中で, SKを示す項目のインデックスを取得します.
         *
         * @return SKを示す項目のインデックス
         */
        
        @Override
        public int getINDEX_REPORT_SK() {
            // Report items use positions 4 to 7, following the four entry items at 0 to 3 in the
            // same order: SK, SC, SS, Convert Bit.
            return 4;
        }

        /**
         * #getSenseReport(int)を用いて指定可能なSenseReportに含まれる項目の中で, SCを示す項目のインデックスを取得します.
         *
         * @return SCを示す項目のインデックス
         */
        
        @Override
        public int getINDEX_REPORT_SC() {
            return 5;
        }

        /**
         * #getSenseReport(int)を用いて指定可能なSenseReportに含まれる項目の中で, SSを示す項目のインデックスを取得します.
         *
         * @return SSを示す項目のインデックス
         */
        
        @Override
        public int getINDEX_REPORT_SS() {
            return 6;
        }

        /**
         * #getSenseReport(int)を用いて指定可能なSenseReportに含まれる項目の中で, Convert Bitを示す項目のインデックスを取得します.
         *
         * @return Convert Bitを示す項目のインデックス
         */
        
        @Override
        public int getINDEX_REPORT_CONVERT_BIT() {
            return 7;
        }

    }
}
