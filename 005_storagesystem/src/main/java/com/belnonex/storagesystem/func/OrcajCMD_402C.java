/*
 * Sends command 0x402C to the unit at the given address and decodes its reply into nested lists of
 * LU and SLU records. The constructor builds a 64-byte request through toParamByte and runs the
 * command at once, so every reader afterwards works on the reply bytes that getExParamBytes
 * returns. getLUInfo cuts one 272-byte LU record from the reply and calls getSLUInfo for each of
 * its 16 fixed SLU slots. getLUinfoList orders these records by LUN, and getLUinfoListExtended
 * keeps that list in a field. getSluNumberSet and getOLUInfo call getLUinfoListExtended first so
 * that the field is filled before they read it, and the getINDEX_ methods expose list positions to
 * callers that work through the response interface.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajEncryptionDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * Every multi-byte field in the reply is little-endian: the low byte sits at the lowest offset,
 * and each value is rebuilt by shifting byte k left by 8*k bits.
 */
public class OrcajCMD_402C extends CMCommand implements OrcajEncryptionDefines, 
                                                         CMD_402CResponseInterface {

    // コマンドコード
    private static final String CMD_CODE = "402C";

    // offset for LU_SLU_Count
    private static final int OFFSET_LU_COUNT = 0;
    // offset for LU info
    private static final int OFFSET_LU_INFO = 8;

    // length for ENCRYPTION flag
    private static final int LENGTH_ENCRYPT_FLAG = 1;
    // length for ENCRYPTION status
    private static final int LENGTH_ENCRYPT_STATUS = 1;

    // LU info offset
    private static final int OFFSET_LUN = 0;
    /**
     * Byte offsets inside one LU record: LUN and status take two bytes each, LU type and MLU type
     * one byte each, and the encryption flag and status sit at bytes 6 and 7, before the four-byte
     * SLU count at 8.
     */
    private static final int OFFSET_LU_STATUS = 2;
    private static final int OFFSET_LU_TYPE = 4;
    private static final int OFFSET_MLU_TYPE = 5;
    private static final int OFFSET_ENCRYPT_FLAG = 6;
    private static final int OFFSET_ENCRYPT_STATUS = 7;
    private static final int OFFSET_SLU_INFO_COUNT = 8;
    /**
     * The 16 SLU slots of 16 bytes each start here and run to byte 271, which is why SIZE_LU_INFO
     * is 16 + 16 * 16 = 272.
     */
    private static final int OFFSET_SLU_INFO = 16;

    // SLU info offset
    private static final int OFFSET_SLU_SLUN = 0;
    private static final int OFFSET_SLU_STATUS = 2;
    private static final int OFFSET_SLU_LUN = 4;
    private static final int OFFSET_SLU_RLUN = 6;
    /**
     * The block count is eight bytes, filling bytes 8 to 15 of the 16-byte SLU slot.
     */
    private static final int OFFSET_SLU_LBA_COUNT = 8;

    // for LUInfo Index
    protected static final int INDEX_LU_SLU_COUNT = 0;
    protected static final int INDEX_LU_INFO = 1;
    // for LUInfo's OLU Index
    protected static final int INDEX_LUN = 0;
    /**
     * Positions in the list that getLUInfo returns. They follow the order of its add calls, not
     * the byte offsets, so the encryption bytes at offsets 6 and 7 land after the SLU entries.
     */
    protected static final int INDEX_LU_STATUS = 1;
    protected static final int INDEX_LU_TYPE = 2;
    protected static final int INDEX_MLU_TYPE = 3;
    protected static final int INDEX_SLU_INFO_COUNT = 4;
    /**
     * Positions 5 to 20 hold the 16 SLU lists, one per slot, whatever SLU count the record
     * reports.
     */
    protected static final int INDEX_SLU_INFO = 5;

    // for LUInfo's ENCRYPTION flag & status Index (after the 16 SLU info entries)
    protected static final int INDEX_ENCRYPT_FLAG = 21;
    /**
     * Position 22 follows the flag at 21, and both come after the last SLU list at 20.
     */
    protected static final int INDEX_ENCRYPT_STATUS = INDEX_ENCRYPT_FLAG + 1;

    // for SLUInfo Index
    protected static final int INDEX_SLU_SLUN = 0;
    /**
     * Positions in each SLU list, matching the add order in getSLUInfo. The block count at 4 is a
     * Long and the others are Integers.
     */
    protected static final int INDEX_SLU_STATUS = 1;
    protected static final int INDEX_SLU_LUN = 2;
    protected static final int INDEX_SLU_RLUN = 3;
    protected static final int INDEX_SLU_LBA_COUNT = 4;

    // size for LU info
    private static final int SIZE_LU_INFO = 272;
    // size for SLU info
    private static final int SIZE_SLU_INFO = 16;
    // count for SLUN
    private static final int COUNT_SLUN = 16;

    // *** ALL ***
    public static final int LU_TYPE_ALL = 0x0000;

    // *** OLU only ***
    public static final int LU_TYPE_OLU = 0x0001;

    // to save LUinfo List extended.
    private ArrayList luInfoList = null;

    /**
     * コンストラクタ
     * 
     * @param ia LUC-IP Address
     * @param luType LUタイプ選択
     * @throws ETLException
     */
    public OrcajCMD_402C(InetAddress ia, int luType) throws ETLException {
        // The command code is parsed as hex, so 0x402C = 16428, and it goes to the superclass
        // together with the request bytes built for luType.
        super(ia, Integer.parseInt(CMD_CODE, 16), toParamByte(luType));

        String methodName = "OrcajCMD_402C";

        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {
            ia,
            new Integer(luType)
        }, TraceTool.TRACE_LEVEL_COMMON);

        // If running the command throws ETLException, no instance is created; otherwise the reply
        // is in place for every getter below.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * コンストラクタ
     * 
     * @param ia LUC-IP Address
     * @throws ETLException
     */
    public OrcajCMD_402C(InetAddress ia) throws ETLException {
        // Delegates with luType 0, the LU_TYPE_ALL value, so the command has already run and
        // logged before this constructor writes its own entrance log.
        this(ia, 0);

        String methodName = "OrcajCMD_402C";

        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {
            ia
        }, TraceTool.TRACE_LEVEL_COMMON);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * LUCから構成定義情報一覧を取得し、格納されるLUの数を返します。
     * @return 構成情報数
     * @throws ETLException
     */
    public int getLUCount() throws ETLException {

        String methodName = "getLUCount";

        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        int result;

        byte[] b = super.getExParamBytes();

        // Four-byte little-endian count at offset 0, so bytes 03 00 00 00 give 3. A top byte of
        // 0x80 or more gives a negative int, and the loops and range checks that compare against
        // this count then accept no index.
        int luCount = ((b[OFFSET_LU_COUNT + 3] & 0xff) << 24 | (b[OFFSET_LU_COUNT + 2] & 0xff) << 16
                | (b[OFFSET_LU_COUNT + 1] & 0xff) << 8 | (b[OFFSET_LU_COUNT] & 0xff) << 0);
        result = luCount;

        TraceTool.addMethodExitLog(this, methodName, new Object[] {
            new Integer(result)
        }, TraceTool.TRACE_LEVEL_COMMON);

        return result;
    }

    /**
     * LUCから構成定義情報を取得し、ArrayListに格納して返します。 LU情報、SLU情報の順にリスト化されます。<br/>
     * LU情報の要素は以下の通り：<br/>
     *  0 : LUN(0 : Integer)<br/>
     *  1 : ステータス(1 : Integer)<br/>
     *  2 : LUタイプ(2 : Integer)<br/>
     *  3 : MLUタイプ(3 : Integer)<br/>
     *  4 : SLU Count(4 : Integer)<br/>
     * <br/>
     * SLU情報の要素は以下の通り：<br/>
     *  0 : SLUN(0 : Integer)<br/>
     *  1 : ステータス(1 : Integer)<br/>
     *  2 : LUN(2 : Integer)<br/>
     *  3 : RLUN(3 : Integer)<br/>
     *  4 : LBA数(4 : Long)<br/>
     * <br/>
     * LUの数だけSLU情報が続きます。
     * @return 構成情報
     * @throws ETLException
     */
    public ArrayList getLUinfoList() throws ETLException {
        String methodName = "getLUinfoList";

        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        TreeMap treeMap = null;
        ArrayList duplicateList = null;

        treeMap = new TreeMap();
        duplicateList = new ArrayList();

        // LU Count分処理する
        for (int i = 0; i < getLUCount(); i++) {

            // LU情報を取得する
            ArrayList luinfo = getLUInfo(i);

            // The LUN at list position 0 is the key. The TreeMap keeps the first record for each
            // LUN in ascending LUN order, and later records whose LUN was already seen go to
            // duplicateList in reply order. getLUCount is re-read from the reply bytes on every
            // pass of the loop.
            Integer lun = (Integer)luinfo.get(OrcajCMD_402C.INDEX_LUN);

            // 同一LUNのLUC-LUの存在チェック
            if (treeMap.containsKey(lun) == true) {
                duplicateList.add(luinfo);
            } else {
                treeMap.put(lun, luinfo);
            }
        }

        // Sorted unique records come first and duplicates follow: reply LUNs 5, 2, 5 give [LU 2,
        // first LU 5, second LU 5].
        ArrayList result = new ArrayList(treeMap.values());

        result.addAll(duplicateList);

        TraceTool.addMethodExitLog(this, methodName, new Object[] {
            result
        }, TraceTool.TRACE_LEVEL_COMMON);

        return result;
    }

    /**
     * LUの計構成定義情報を取得し、ArrayListに格納して返します。 LU情報、SLU情報の順にリスト化されます。<br/>
     * LU情報の要素は以下の通り：<br/>
     *  0 : LUN(0 : Integer)<br/>
     *  1 : ステータス(1 : Integer)<br/>
     *  2 : LUタイプ(2 : Integer)<br/>
     *  3 : MLUタイプ(3 : Integer)<br/>
     *  4 : SLU Count(4 : Integer)<br/>
     * <br/>
     * SLU情報の要素は以下の通り：<br/>
     *  0 : SLUN(0 : Integer)<br/>
     *  1 : ステータス(1 : Integer)<br/>
     *  2 : LUN(2 : Integer)<br/>
     *  3 : RLUN(3 : Integer)<br/>
     *  4 : LBA数(4 : Long)<br/>
     * <br/>
     * LUの数だけSLU情報が続きます。
     * @return 構成情報
     * @throws ETLException
     */
    @Override
    public ArrayList getLUinfoListExtended() throws ETLException {
        String methodName = "getLUinfoListExtended";

        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        // new construction for luInfoList
        if (luInfoList == null) {
            // Built once, on the first call, and then kept. Later calls, getSluNumberSet and
            // getOLUInfo all get this same list object, so any change a caller makes to it is seen
            // by all of them.
            luInfoList = getLUinfoList();
        }

        TraceTool.addMethodExitLog(this, methodName, new Object[] {
            luInfoList
        }, TraceTool.TRACE_LEVEL_COMMON);

        return luInfoList;
    }

    /**
     * 指定されたインデックスのLU情報を返します。
     * @return 引数「index」で指定された位置の構成情報
     * @param index LUリスト番号(0開始)
     * @throws ETLException
     */
    private ArrayList getLUInfo(int index) throws ETLException {

        String methodName = "getLUInfo";

        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {
            ia,
            new Integer(index)
        }, TraceTool.TRACE_LEVEL_COMMON);

        // Rejects any index outside 0 to count-1 with ETLException 9032 before reading any record
        // bytes.
        if (index >= 0 && getLUCount() > index) {

            ArrayList result = new ArrayList(0);

            byte[] b = super.getExParamBytes();

            // Records are 272 bytes each and follow the 8-byte header, so index 2 starts at 8 +
            // 272 * 2 = 552.
            int luInfoOffset = OFFSET_LU_INFO + SIZE_LU_INFO * index;

            // Two-byte little-endian LUN: bytes 0A 01 give 0x010A = 266. Masking each byte with
            // 0xff keeps values of 0x80 and above from sign-extending.
            int lun = ((b[luInfoOffset + OFFSET_LUN + 1] & 0xff) << 8 | (b[luInfoOffset + OFFSET_LUN] & 0xff) << 0);
            result.add(new Integer(lun));

            int status = ((b[luInfoOffset + OFFSET_LU_STATUS + 1] & 0xff) << 8 | (b[luInfoOffset
                    + OFFSET_LU_STATUS] & 0xff) << 0);
            result.add(new Integer(status));

            int luType = (b[luInfoOffset + OFFSET_LU_TYPE] & 0xff);
            result.add(new Integer(luType));

            int mluType = (b[luInfoOffset + OFFSET_MLU_TYPE] & 0xff);
            result.add(new Integer(mluType));

            // The SLU count is stored but does not bound the loop below, which reads all 16 slots
            // of every record.
            int sluInfoCount = ((b[luInfoOffset + OFFSET_SLU_INFO_COUNT + 3] & 0xff) << 24
                    | (b[luInfoOffset + OFFSET_SLU_INFO_COUNT + 2] & 0xff) << 16
                    | (b[luInfoOffset + OFFSET_SLU_INFO_COUNT + 1] & 0xff) << 8 | (b[luInfoOffset
                    + OFFSET_SLU_INFO_COUNT] & 0xff) << 0);
            result.add(new Integer(sluInfoCount));

            for (int i = 0; i < COUNT_SLUN; i++) {
                // get SLU Info
                ArrayList sluInfo = getSLUInfo(index, i);
                result.add(sluInfo);

            }

            // ENCRYPTION Flag
            int encryptFlag = Endian.convertLittleEndianToInt(b, luInfoOffset
                    + OFFSET_ENCRYPT_FLAG, LENGTH_ENCRYPT_FLAG);
            result.add(new Integer(encryptFlag));

            // ENCRYPTION Status
            int encryptStatus = Endian.convertLittleEndianToInt(b, luInfoOffset
                    + OFFSET_ENCRYPT_STATUS, LENGTH_ENCRYPT_STATUS);
            result.add(new Integer(encryptStatus));

            TraceTool.addMethodExitLog(this, methodName, new Object[] {
                result
            }, TraceTool.TRACE_LEVEL_COMMON);

            return result;
        } else {
            // The only caller here, getLUinfoList, passes indexes below getLUCount, so this branch
            // covers other uses.
            throw new ETLException(9032, new Object[] {
                "Invalid Array Index LU.(" + index + ")",
                methodName
            });
        }
    }

    /**
     * 指定されたインデックスのSLU情報を返します。
     * @return 引数「index」で指定された位置の構成情報
     * @param luIndex LUリスト番号(0開始)
     * @param sluIndex SLUリスト番号(0開始)
     * @throws ETLException
     */
    private ArrayList getSLUInfo(int luIndex, int sluIndex) throws ETLException {

        String methodName = "getSLUInfo";

        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {
            new Integer(luIndex),
            new Integer(sluIndex)
        }, TraceTool.TRACE_LEVEL_COMMON);

        // Both indexes are checked. The LU check repeats the one in getLUInfo, and the SLU index
        // must be 0 to 15.
        if (luIndex >= 0 && getLUCount() > luIndex) {

            if (sluIndex >= 0 && COUNT_SLUN > sluIndex) {

                ArrayList result = new ArrayList(0);

                byte[] b = super.getExParamBytes();

                int luInfoOffset = OFFSET_LU_INFO + SIZE_LU_INFO * luIndex;

                // Slot offset is the LU start plus 16, plus 16 per slot: LU 2, slot 3 gives 552 +
                // 16 + 48 = 616.
                int sluInfoOffset = luInfoOffset + OFFSET_SLU_INFO + SIZE_SLU_INFO * sluIndex;

                int slun = ((b[sluInfoOffset + OFFSET_SLU_SLUN + 1] & 0xff) << 8 | (b[sluInfoOffset
                        + OFFSET_SLU_SLUN] & 0xff) << 0);
                result.add(new Integer(slun));

                int sluStatus = ((b[sluInfoOffset + OFFSET_SLU_STATUS + 1] & 0xff) << 8 | (b[sluInfoOffset
                        + OFFSET_SLU_STATUS] & 0xff) << 0);
                result.add(new Integer(sluStatus));

                int lun = ((b[sluInfoOffset + OFFSET_SLU_LUN + 1] & 0xff) << 8 | (b[sluInfoOffset
                        + OFFSET_SLU_LUN] & 0xff) << 0);
                result.add(new Integer(lun));

                int rlun = ((b[sluInfoOffset + OFFSET_SLU_RLUN + 1] & 0xff) << 8 | (b[sluInfoOffset
                        + OFFSET_SLU_RLUN] & 0xff) << 0);
                result.add(new Integer(rlun));

                // Eight-byte little-endian block count. Masking with 0xffL widens each byte to
                // long before the shift, so shifts of 32 and above keep their bits and no byte
                // sign-extends into the higher ones.
                long lbaCount = ((b[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 7] & 0xffL) << 56L
                        | (b[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 6] & 0xffL) << 48L
                        | (b[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 5] & 0xffL) << 40L
                        | (b[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 4] & 0xffL) << 32L
                        | (b[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 3] & 0xffL) << 24L
                        | (b[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 2] & 0xffL) << 16L
                        | (b[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 1] & 0xffL) << 8L | (b[sluInfoOffset
                        + OFFSET_SLU_LBA_COUNT] & 0xffL) << 0L);
                result.add(new Long(lbaCount));

                TraceTool.addMethodExitLog(this, methodName, new Object[] {
                    result
                }, TraceTool.TRACE_LEVEL_COMMON);

                return result;
            } else {
                throw new ETLException(9032, new Object[] {
                    "Invalid Array Index SLU.(" + sluIndex + ")",
                    methodName
                });
            }

        } else {
            throw new ETLException(9032, new Object[] {
                "Invalid Array Index LU.(" + luIndex + ")",
                methodName
            });
        }
    }

    /**
     * 
     * @param luType LUタイプ
     * @return 要求パラメータ
     */
    protected static byte[] toParamByte(int luType) {

        // The request is a fixed 64 bytes. Bytes 0 to 3 are zero, byte 4 holds the low eight bits
        // of luType (so only values 0 to 255 pass intact), and bytes 5 to 7 are zero.
        byte[] result = new byte[64];

        result[0] = (byte)(0 & 0xff);
        result[1] = (byte)(0 & 0xff);
        result[2] = (byte)(0 & 0xff);
        result[3] = (byte)(0 & 0xff);
        result[4] = (byte)(luType & 0xff);
        result[5] = (byte)(0 & 0xff);
        result[6] = (byte)(0 & 0xff);
        result[7] = (byte)(0 & 0xff);
        // The update step sets i first and then j = i * 2, so the 28 passes write the byte pairs
        // 8-9, 10-11, up to 62-63. This fills every byte from 8 to the end of the array with 0xff;
        // more passes would run past the 64 bytes.
        for (int i = 0, j = 0; i < 14 + 14; i++, j = i * 2) {
            result[8 + j + 0] = (byte)(0xff);
            result[8 + j + 1] = (byte)(0xff);
        }
        return result;
    }

    /**
     * return SLU number Set
     * @return SLU number Set
     * @throws ETLException
     */
    @Override
    public Set getSluNumberSet() throws ETLException {

        String methodName = "getSluNumberList";

        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        // Called to fill luInfoList, which the loop below reads directly.
        getLUinfoListExtended();

        Set sluNoSetList = new HashSet();

        for (int i = 0; i < luInfoList.size(); i++) {

            List luInfo = null;
            luInfo = (List)luInfoList.get(i);

            int sluCount = -1;

            sluCount = ((Integer)luInfo.get(OrcajCMD_402C.INDEX_SLU_INFO_COUNT)).intValue();

            // Reads only the first sluCount SLU lists of each LU, at positions 5 onward. The
            // HashSet keeps each SLUN once, even when several LUs report the same one.
            for (int j = 0; j < sluCount; j++) {
                List sluInfoIrodori = null;
                sluInfoIrodori = (List)luInfo.get(OrcajCMD_402C.INDEX_SLU_INFO + j);

                int sluNumber = -1;

                sluNumber = ((Integer)sluInfoIrodori.get(OrcajCMD_402C.INDEX_SLU_SLUN)).intValue();
                sluNoSetList.add(new Integer(sluNumber));
            }
        }

        TraceTool.addMethodExitLog(this, methodName, new Object[] {
            sluNoSetList
        }, TraceTool.TRACE_LEVEL_COMMON);

        return sluNoSetList;
    }

    /**
     * return OLU info List
     * @param olu OLU number 
     * @return OLU info List
     * @throws ETLException
     */
    @Override
    public List getOLUInfo(int olu) throws ETLException {

        String methodName = "getOLUInfo";

        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {
            new Integer(olu)
        }, TraceTool.TRACE_LEVEL_COMMON);

        // Fills luInfoList first. The search returns the first entry whose LUN equals olu, which
        // is the first such record in the reply because duplicates sit at the end. Returns null
        // when no LUN matches.
        getLUinfoListExtended();

        List returnOluInfo = null;

        for (int i = 0; i < luInfoList.size(); i++) {

            List luInfo = null;
            luInfo = (List)luInfoList.get(i);

            // 指定OLUがLU一覧に存在していること
            if (olu == ((Integer)luInfo.get(OrcajCMD_402C.INDEX_LUN)).intValue()) {
                returnOluInfo = luInfo;
                break;
            }
        }

        TraceTool.addMethodExitLog(this, methodName, new Object[] {
            returnOluInfo
        }, TraceTool.TRACE_LEVEL_COMMON);

        return returnOluInfo;
    }

    /**
     * @return INDEX_LUN
     */
    @Override
    public int getINDEX_LUN() {
        return INDEX_LUN;
    }

    /**
     * @return -1 (no pool number in this response)
     */
    @Override
    public int getINDEX_POOL_NUMBER() {
        return -1;
    }

    /**
     * @return INDEX_LU_TYPE
     */
    @Override
    public int getINDEX_LU_TYPE() {
        return INDEX_LU_TYPE;
    }

    /**
     * @return INDEX_LU_STATUS
     */
    @Override
    public int getINDEX_LU_STATUS() {
        return INDEX_LU_STATUS;
    }

    /**
     * @return INDEX_SLU_INFO
     */
    @Override
    public int getINDEX_SLU_INFO() {
        return INDEX_SLU_INFO;
    }

    /**
     * @return INDEX_SLU_INFO_COUNT
     */
    @Override
    public int getINDEX_SLU_INFO_COUNT() {
        return INDEX_SLU_INFO_COUNT;
    }

    /**
     * @return INDEX_SLU_LBA_COUNT
     */
    @Override
    public int getINDEX_SLU_LBA_COUNT() {
        return INDEX_SLU_LBA_COUNT;
    }

    /**
     * @return INDEX_SLU_RLUN
     */
    @Override
    public int getINDEX_SLU_RLUN() {
        return INDEX_SLU_RLUN;
    }
    
    /**
     * @return INDEX_SLU_SLUN
     */
    @Override
    public int getINDEX_SLU_SLUN() {
        return INDEX_SLU_SLUN;
    }

    /**
     * @return INDEX_ENCRYPT_FLAG
     */
    @Override
    public int getINDEX_ENCRYPT_FLAG() {
        return INDEX_ENCRYPT_FLAG;
    }

}
