/*
 * Decodes the extended-parameter bytes of command 4115 into eco-mode schedules. The constructor
 * passes the code to CMCommand and calls executeCMD. After that, every getter reads
 * super.getExParamBytes(). getScheduleInfoList walks 64 fixed-size schedule records. For each one,
 * getScheduleInfo yields a name, a valid flag and eight events, and getEventInfo reads eleven
 * one-byte fields per event. sortEventInfoList then moves the events whose flag is 236 to the
 * front of the list. getEcoModeScheduleListData wraps the whole result in EcoModeScheduleList
 * objects and caches it in ecoModeScheduleListData.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

public abstract class OrcaeCMD_4115_Base extends CMCommand implements OrcaeEcologyModeDefines {

    private static final String CMD_CODE = "4115";
    /**
     * The name takes record bytes 0 to 15 and is read up to its first zero byte; the schedule
     * valid flag follows at byte 16.
     */
    private static final int OFFSET_NAME = 0;  // 1byte*16
    private static final int OFFSET_VALID_FLAG = 16;  // 1byte
    /**
     * Eight 16-byte events start at byte 24 of a schedule record, so record bytes 17 to 23 are not
     * read.
     */
    private static final int OFFSET_EVENT_INFO = 24;  // 16byte*8
    /**
     * Offsets from here to the operation minute are relative to the start of one event; event
     * bytes 1 to 3, 11 and 15 are not read, and every field is one byte.
     */
    private static final int OFFSET_EVENT_VALID_FLAG = 0; // 1byte
    private static final int OFFSET_MONTH = 4;  // 1byte
    private static final int OFFSET_DAY = 5;  // 1byte
    private static final int OFFSET_HOUR = 6;  // 1byte
    private static final int OFFSET_MINUTE = 7;  // 1byte
    private static final int OFFSET_WEEK_NUMBER = 8;  // 1byte
    private static final int OFFSET_START_DAY_OF_WEEK = 9;  // 1byte
    private static final int OFFSET_END_DAY_OF_WEEK = 10;  // 1byte
    private static final int OFFSET_OPERATION_DAY = 12;  // 1byte
    private static final int OFFSET_OPERATION_HOUR = 13;  // 1byte
    private static final int OFFSET_OPERATION_MINUTE = 14;  // 1byte
    /**
     * Entries in each per-schedule list: name, valid flag, sorted event list.
     */
    private static final int ELEMENT_NUMBER_SCHEDULE_INFO = 3;  // 1Schedule
    /**
     * 152 bytes per schedule: a 24-byte header plus 8 events of 16 bytes, so schedule n starts at
     * byte 152*n.
     */
    private static final int SIZE_SCHEDULE_INFO = 24 + 16 * 8; // 1Schedule
    /** Event情報項目個数 */
    protected static final int ELEMENT_NUMBER_EVENT_INFO = 11; // 1Event
    /**
     * Stride between consecutive events inside one schedule record.
     */
    private static final int SIZE_EVENT_INFO = 16;  // 1Event

    /**
     * Null until the first call to getEcoModeScheduleListData, which fills it; later calls return
     * this same object.
     */
    protected EcoModeScheduleList ecoModeScheduleListData;

    /**
     * コンストラクタ
     *
     * @param inetAddress
     * @throws com.belnonex.storagesystem.common.ETLException
     */
    public OrcaeCMD_4115_Base(InetAddress inetAddress) throws ETLException {
        // "4115" parsed as hex gives 16661, the numeric code handed to CMCommand; the string form
        // is passed to executeCMD below.
        super(inetAddress, Integer.parseInt(CMD_CODE, 16));
        final String METHOD_NAME = "OrcaeCMD_4115_Base";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{inetAddress},
                TraceTool.TRACE_LEVEL_COMMON);

        // executeCMD runs during construction; the getters afterwards only read
        // super.getExParamBytes() and never call it again.
        this.executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * スケジュール行列を取得する。
     *
     * @return スケジュール情報行列
     * @throws com.belnonex.storagesystem.common.ETLException
     */
    public ArrayList getScheduleInfoList() throws ETLException {
        final String METHOD_NAME = "getScheduleInfoList()";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        /* スケジュール数: 64 */
        ArrayList scheduleInfoList = new ArrayList(64);
        // The count of 64 is fixed rather than read from the data, so the ex-param bytes must
        // reach the last field of schedule 63 (byte 9576 + 24 + 112 + 14 = 9726) or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < 64; i++) {
            scheduleInfoList.add(getScheduleInfo(i));
        }

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{scheduleInfoList},
                TraceTool.TRACE_LEVEL_COMMON);
        return scheduleInfoList;
    }

    /**
     * スケジュール情報を取得する。
     *
     * @param scheduleIndex 取得したいスケジュールのIndex
     * @return スケジュール数据
     * @throws com.belnonex.storagesystem.common.ETLException
     */
    private ArrayList getScheduleInfo(int scheduleIndex) throws ETLException {
        final String METHOD_NAME = "getScheduleInfo(int)";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(scheduleIndex)},
                TraceTool.TRACE_LEVEL_COMMON);

        ArrayList scheduleInfo = new ArrayList(ELEMENT_NUMBER_SCHEDULE_INFO);
        int i;
        // Fetched again on every call; the name, flag and events are decoded straight from this
        // array.
        byte[] rawData = super.getExParamBytes();
        // Example: scheduleIndex 2 starts at byte 304, its valid flag is at 320 and its first
        // event at 328.
        int index = SIZE_SCHEDULE_INFO * scheduleIndex;

        /* スケジュール名 */
        byte[] scheduleNameByte = new byte[16];
        // Copies at most 16 bytes and stops at the first zero, leaving i as the name length; a
        // zero first byte yields an empty name, and 16 non-zero bytes yield a 16-byte name.
        for (i = 0;
                i < scheduleNameByte.length
                && rawData[index + OFFSET_NAME + i] != 0;
                i++) {
            scheduleNameByte[i] = rawData[index + OFFSET_NAME + i];
        }
        // No charset is given, so the bytes are decoded with the platform default charset.
        String scheduleName = new String(scheduleNameByte, 0, i);
        scheduleInfo.add(scheduleName);

        /* ValidFlag */
        int validFlag = Endian.convertLittleEndianToInt(rawData, index + OFFSET_VALID_FLAG, 1);
        scheduleInfo.add(new Integer(validFlag));

        /* イベント (1スケジュールあたり8件) */
        ArrayList eventInfoList = new ArrayList(8);
        for (int e_index = 0; e_index < 8; e_index++) {
            eventInfoList.add(getEventInfo(scheduleIndex, e_index));
        }
        // The third entry is the list returned by sortEventInfoList, so an event's position in it
        // need not match its position in the record.
        scheduleInfo.add(sortEventInfoList(eventInfoList));

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{scheduleInfo},
                TraceTool.TRACE_LEVEL_COMMON);
        return scheduleInfo;
    }

    /**
     * イベント情報を取得する。
     *
     * @param scheduleIndex スケジュールのIndex
     * @param eventIndex イベントのIndex
     * @return イベント情報
     * @throws com.belnonex.storagesystem.common.ETLException
     */
    private ArrayList getEventInfo(int scheduleIndex, int eventIndex) throws ETLException {
        final String METHOD_NAME = "getEventInfo(int,int)";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(scheduleIndex),
                new Integer(eventIndex)}, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList eventInfo = new ArrayList(ELEMENT_NUMBER_EVENT_INFO);
        byte[] rawData = super.getExParamBytes();
        // Example: schedule 2, event 3 gives 304 + 24 + 48 = 376, so the month is read at 380 and
        // the operation minute at 390.
        int index = (SIZE_SCHEDULE_INFO * scheduleIndex) + OFFSET_EVENT_INFO + (SIZE_EVENT_INFO * eventIndex);

        /* ValidFlag */
        int validFlag = Endian.convertLittleEndianToInt(rawData, index + OFFSET_EVENT_VALID_FLAG, 1);
        // Entries are added in a fixed order: valid flag, month, day, hour, minute, week number,
        // start and end day of week, operation day, hour, minute; sortEventInfoList relies on the
        // flag being at position 0.
        eventInfo.add(new Integer(validFlag));
        /* 月 */
        int month = Endian.convertLittleEndianToInt(rawData, index + OFFSET_MONTH, 1);
        eventInfo.add(new Integer(month));
        /* 日 */
        int day = Endian.convertLittleEndianToInt(rawData, index + OFFSET_DAY, 1);
        eventInfo.add(new Integer(day));
        /* 時 */
        int hour = Endian.convertLittleEndianToInt(rawData, index + OFFSET_HOUR, 1);
        eventInfo.add(new Integer(hour));
        /* 分 */
        int minute = Endian.convertLittleEndianToInt(rawData, index + OFFSET_MINUTE, 1);
        eventInfo.add(new Integer(minute));
        /* 第N週 */
        int week_number = Endian.convertLittleEndianToInt(rawData, index + OFFSET_WEEK_NUMBER, 1);
        eventInfo.add(new Integer(week_number));
        /* 曜日(開始) */
        int start_day_of_week = Endian.convertLittleEndianToInt(rawData, index + OFFSET_START_DAY_OF_WEEK, 1);
        eventInfo.add(new Integer(start_day_of_week));
        /* 曜日(終了) */
        int end_day_of_week = Endian.convertLittleEndianToInt(rawData, index + OFFSET_END_DAY_OF_WEEK, 1);
        eventInfo.add(new Integer(end_day_of_week));
        /* 実行(日) */
        int operation_day = Endian.convertLittleEndianToInt(rawData, index + OFFSET_OPERATION_DAY, 1);
        eventInfo.add(new Integer(operation_day));
        /* 実行(時間) */
        int operation_hour = Endian.convertLittleEndianToInt(rawData, index + OFFSET_OPERATION_HOUR, 1);
        eventInfo.add(new Integer(operation_hour));
        /* 実行(分) */
        int operation_minute = Endian.convertLittleEndianToInt(rawData, index + OFFSET_OPERATION_MINUTE, 1);
        eventInfo.add(new Integer(operation_minute));

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{eventInfo},
                TraceTool.TRACE_LEVEL_COMMON);
        return eventInfo;
    }

    /**
     * 開始日で設定している全てのイベント情報を優先するようにソートする。
     *
     * @param eventInfoArrayList イベント情報行列
     * @return ソートした後のイベント情報行列
     * @throws com.belnonex.storagesystem.common.ETLException
     */
    protected static ArrayList sortEventInfoList(ArrayList eventInfoArrayList)
            throws ETLException {
        final String METHOD_NAME = "sortEventIfoList";
        TraceTool.addMethodEntranceLog(OrcaeCMD_4115_Base.class, METHOD_NAME,
                new Object[]{eventInfoArrayList},
                TraceTool.TRACE_LEVEL_FUNCTION_EX);

        ArrayList beforeArrayList = new ArrayList();
        ArrayList nowArrayList = new ArrayList();
        // Stable partition: each group keeps its input order. Example: flags 0, 236, 1, 236 come
        // out as 236, 236, 0, 1, with the first 236 taken from position 1. An empty input gives an
        // empty list. A first element that is not an Integer throws ClassCastException.
        for (int i = 0; i < eventInfoArrayList.size(); i++) {
            ArrayList eventInfo = (ArrayList) eventInfoArrayList.get(i);
            /* ValidFlag が 236 のイベントを先頭に置く */
            if (((Integer) eventInfo.get(0)).intValue() == 236) {
                beforeArrayList.add(eventInfo);
            } else {
                nowArrayList.add(eventInfo);
            }
        }
        // The result is a new list holding the same event list objects as the input; the input
        // list is left as it was.
        beforeArrayList.addAll(nowArrayList);

        TraceTool.addMethodExitLog(OrcaeCMD_4115_Base.class, METHOD_NAME, new Object[]{beforeArrayList},
                TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return beforeArrayList;
    }

    /**
     * 全てのスケジュール情報を取得する。
     *
     * @return スケジュール情報
     * @throws com.belnonex.storagesystem.common.ETLException
     */
    public EcoModeScheduleList getEcoModeScheduleListData()
            throws ETLException {
        final String METHOD_NAME = "getEcoModeScheduleListData";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
                TraceTool.TRACE_LEVEL_COMMON);

        // Parsed once per instance; later calls return the same object, so changes made through
        // its setters are seen by every later caller.
        if (this.ecoModeScheduleListData == null) {
            this.ecoModeScheduleListData = new EcoModeScheduleList();
            ArrayList scheduleInfoList = getScheduleInfoList();
            // One EcoModeScheduleInfo per schedule, 64 in total, each storing the three-entry list
            // from getScheduleInfo without copying it.
            EcoModeScheduleList.EcoModeScheduleInfo[] scheduleInfos = new EcoModeScheduleList.EcoModeScheduleInfo[scheduleInfoList.size()];
            for (int i = 0; i < scheduleInfos.length; i++) {
                scheduleInfos[i] = new EcoModeScheduleList.EcoModeScheduleInfo();
                scheduleInfos[i].setEcoModeScheduleInfo((ArrayList) scheduleInfoList.get(i));
            }
            this.ecoModeScheduleListData.setEcoModeScheduleInfos(scheduleInfos);
        }

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{this.ecoModeScheduleListData},
                TraceTool.TRACE_LEVEL_COMMON);
        return this.ecoModeScheduleListData;
    }

    /**
     * The array must be set through setEcoModeScheduleInfos before either getter is used,
     * otherwise they throw NullPointerException.
     */
    public static class EcoModeScheduleList {

        protected EcoModeScheduleInfo[] ecoModeScheduleInfos;

        /**
         * eco モードスケジュール情報アレイを返す。
         *
         * @return eco モードスケジュール情報アレイ
         */
        public EcoModeScheduleInfo[] getEcoModeScheduleInfos() {
            // Shallow copy: the array is new but its EcoModeScheduleInfo elements are shared with
            // this holder.
            return this.ecoModeScheduleInfos.clone();
        }

        /**
         * eco モードスケジュール情報アレイを設定する。
         *
         * @param ecoModeScheduleInfos eco モードスケジュール情報アレイ
         */
        public void setEcoModeScheduleInfos(EcoModeScheduleInfo[] ecoModeScheduleInfos) {
            // Keeps the caller's array itself, so later changes to that array show through here.
            this.ecoModeScheduleInfos = ecoModeScheduleInfos;
        }

        /**
         * スケジュール数を返す。
         *
         * @return スケジュール数
         */
        public int getScheduleCount() {
            return this.ecoModeScheduleInfos.length;
        }

        /**
         * Wraps one schedule list whose entries are the name, the valid flag and the sorted event
         * list.
         */
        public static class EcoModeScheduleInfo {

            protected ArrayList ecoModeScheduleInfo;

            /**
             * eco モードスケジュール情報を返す。
             *
             * @return eco モードスケジュール情報
             */
            public ArrayList getEcoModeScheduleInfo() {
                // Shallow copy: the outer list is new, but the name, flag and event list inside it
                // are the same objects.
                return (ArrayList) this.ecoModeScheduleInfo.clone();
            }

            /**
             * eco モードスケジュール情報を設定する。
             *
             * @param ecoModeScheduleInfo eco モードスケジュール情報
             */
            public void setEcoModeScheduleInfo(ArrayList ecoModeScheduleInfo) {
                this.ecoModeScheduleInfo = ecoModeScheduleInfo;
            }

            /**
             * スケジュール名を返す。<br>順序：<br> スケジュール名<br>
             * validflag<br> イベント数据<br>
             *
             * @return スケジュール名
             */
            public String getName() {
                // Position 0 holds the name String that getScheduleInfo adds first.
                return (String) this.ecoModeScheduleInfo.get(0);
            }
        }
    }
}
