/*
 * Sends command 0x4038 to the CM when an instance is built, then decodes the reply bytes from
 * getExParamBytes into host WWN records. The reply holds a 16-bit little-endian count in bytes
 * 0-1, followed by 12-byte records starting at byte 4. Each record holds a port number (2 bytes,
 * little-endian), a host response number (2 bytes, little-endian) and a WWN (8 bytes, big-endian).
 * getHostWWNInfo() builds the whole list by calling the single-index overload for every counted
 * record, and chkHostWWN scans that list. The static helpers sort or filter such lists without
 * needing an instance.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajHostWWNDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * CM の CMD：ホストWWN情報表示の実装クラスです。
 */
public class OrcajCMD_4038 extends CMD_4038 implements OrcajHostWWNDefines {
    /** コマンドコード */
    private static final String CMD_CODE = "4038";

    /**
     * コンストラクタ
     * 
     * @param addr
     *            CM接続IPアドレス
     * @throws ETLException
     */
    public OrcajCMD_4038(InetAddress addr) throws ETLException {
        // The code string is parsed as base 16, so the superclass receives 0x4038 (16440), the
        // same command whose text form is then passed to executeCMD.
        super(addr, Integer.parseInt(CMD_CODE, 16));
        final String METHOD = "OrcajCMD_4038";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { addr }, TraceTool.TRACE_LEVEL_COMMON);

        // The command runs inside the constructor, so a finished instance already holds the reply
        // that every getter reads, and each new instance issues the command again.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * ホストWWN数の取得
     * 
     * @return ホスト WWN数
     * @throws ETLException
     */
    public int getHostWWNCount() throws ETLException {
        final String METHOD = "getHostWWNCount";
        TraceTool.addMethodEntranceLog(this, METHOD, null, TraceTool.TRACE_LEVEL_COMMON);

        byte[] datas = super.getExParamBytes();
        int wwnCount = 0;
        // Byte 0 is the low half and byte 1 the high half: bytes 0x05, 0x01 give 0x0105 = 261. The
        // 0xFF mask stops bytes above 0x7F from sign-extending into the higher bits.
        wwnCount |= (datas[0] & 0xFF) << 0;
        wwnCount |= (datas[1] & 0xFF) << 8;

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { new Integer(wwnCount) }, TraceTool.TRACE_LEVEL_COMMON);
        return wwnCount;
    }

    /**
     * ホストWWN情報の取得
     * 
     * @return ホストWWN情報一覧
     *         リスト内はホストWWN数分の構成情報リスト
     * @throws ETLException
     */
    // 各要素:ArrayList
    // (
    // [0]:ポート番号
    // [1]:ホストレスポンス番号
    // [2]:WWN
    // )
    public ArrayList getHostWWNInfo() throws ETLException {
        final String METHOD = "getHostWWNInfot";
        TraceTool.addMethodEntranceLog(this, METHOD, null, TraceTool.TRACE_LEVEL_COMMON);

        // ホストWWN数 分だけ、ホストWWN情報を取得する
        ArrayList infoList = new ArrayList(0);
        // The count is re-read from the reply on each pass. A count of zero yields an empty list,
        // and each element is a three-element list built by getHostWWNInfo(int).
        for (int n = 0; n < getHostWWNCount(); n++) {
            infoList.add(getHostWWNInfo(n));
        }

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { infoList }, TraceTool.TRACE_LEVEL_COMMON);
        return infoList;
    }

    /**
     * ホストWWN情報の取得
     * 
     * @param wwnNo
     *            0以上ホストWWN数未満
     * @return ホストWWN情報
     * @throws ETLException
     */
    // return:ArrayList
    // (
    // [0]:ポート番号
    // [1]:ホストレスポンス番号
    // [2]:WWN
    // )
    public ArrayList getHostWWNInfo(int wwnNo) throws ETLException {
        final String METHOD = "getWWNInfo";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { new Integer(wwnNo) }, TraceTool.TRACE_LEVEL_COMMON);

        // パラメータチェック
        if (wwnNo >= 0 && wwnNo < this.getHostWWNCount()) {
            // OK
        } else {
            // Any index outside 0 to count-1 raises ETLException 9032 with the index in the
            // message, before any record byte is read.
            throw new ETLException(9032, new Object[] { "Invalid array's index: Host WWN No ("
                    + wwnNo + ")", METHOD });
        }

        ArrayList wwnInfo = new ArrayList(0);

        byte[] datas = super.getExParamBytes();
        // ホストWWN情報は1件12バイト、先頭4バイト以降に格納
        int portNo = (wwnNo * 12) + 4;
        // Record n starts at 4 + 12 * n. For n = 2 that is byte 28, giving the port at bytes
        // 28-29, the response number at 30-31 and the WWN at 32-39.
        int portNumber = 0;
        portNumber |= (datas[portNo + 0] & 0xFF) << 0;
        portNumber |= (datas[portNo + 1] & 0xFF) << 8;
        // ポート番号
        wwnInfo.add(new Integer(portNumber));

        // ホストレスポンス番号
        int responseNo = 0;
        responseNo |= (datas[portNo + 2] & 0xFF) << 0;
        responseNo |= (datas[portNo + 3] & 0xFF) << 8;
        wwnInfo.add(new Integer(responseNo));

        // ホストWWN 8バイト
        long wwn = 0x00;
        // The WWN is assembled big-endian, first byte into the top eight bits, unlike the two
        // little-endian 16-bit fields. The 0xFFL mask keeps the shift on a long; an int shifted by
        // 56 would only move 24 places.
        wwn |= (datas[portNo + 4] & 0xFFL) << 56;
        wwn |= (datas[portNo + 5] & 0xFFL) << 48;
        wwn |= (datas[portNo + 6] & 0xFFL) << 40;
        wwn |= (datas[portNo + 7] & 0xFFL) << 32;
        wwn |= (datas[portNo + 8] & 0xFFL) << 24;
        wwn |= (datas[portNo + 9] & 0xFFL) << 16;
        wwn |= (datas[portNo + 10] & 0xFFL) << 8;
        wwn |= (datas[portNo + 11] & 0xFFL) << 0;
        // ホストWWN
        wwnInfo.add(new Long(wwn));

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { wwnInfo }, TraceTool.TRACE_LEVEL_COMMON);
        return wwnInfo;
    }

    /**
     * WWNが排他かどうかチェックする。
     * 
     * @param wwn
     *            排他チェック対象WWN
     * @return 排他=true／排他ではない=false
     * @throws ETLException
     */
    protected boolean chkHostWWN(long wwn) throws ETLException {
        final String METHOD = "chkHostWWN";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { new Long(wwn) }, TraceTool.TRACE_LEVEL_COMMON);

        // hostwwn exclusive initialize
        boolean result = true;

        // Hostwwn list get
        ArrayList wwnInfo = getHostWWNInfo();

        // hostwwn exclusive check
        for (int i = 0; i < wwnInfo.size(); i++) {
            // Element 2 is the Long WWN stored by getHostWWNInfo(int). The result starts true and
            // turns false at the first equal WWN, so an empty list gives true.
            Long info = (Long) ((ArrayList) wwnInfo.get(i)).get(2);
            if (info.longValue() == wwn) {
                result = false;
                break;
            }
        }

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { new Boolean(result) }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * ホストWWN情報のリストをポート番号順に並べ替えます。
     * 同じポート番号が既に登録されている情報は、末尾に登録順で追加します。
     * 
     * @param hostWWNNumberHostResponse
     *            ソート前のホストWWN情報リスト
     * @return ソート後のホストWWN情報リスト
     * @throws ETLException
     */
    public static ArrayList sortHostWWNInfoList(ArrayList hostWWNNumberHostResponse) throws ETLException {
        final String METHOD = "sortHostWWNInfoList";
        TraceTool.addMethodEntranceLog(OrcajCMD_4038.class, METHOD, new Object[] { hostWWNNumberHostResponse },
                                       TraceTool.TRACE_LEVEL_COMMON);

        // The TreeMap is keyed by the Integer port number, so first occurrences come out in
        // ascending port order. Later entries with an already-seen port keep their input order in
        // duplicateList. Ports [3, 1, 3, 2] become [1, 2, 3 (first), 3 (second)].
        TreeMap tmpMap = new TreeMap();
        ArrayList duplicateList = new ArrayList();

        for (int i = 0, j = hostWWNNumberHostResponse.size(); i < j; i++) {
            ArrayList useHostWWNInfo = (ArrayList) hostWWNNumberHostResponse.get(i);

            // Element 0 must be an Integer, as getHostWWNInfo(int) builds it; any other type fails
            // with ClassCastException.
            Integer portNumberObj = (Integer) useHostWWNInfo.get(0);

            // すでに登録されているポート番号の場合
            if (tmpMap.containsKey(portNumberObj)) {
                // 重複したポートNoの場合、別のリストに退避する
                duplicateList.add(useHostWWNInfo); // 退避
                continue;
            }

            tmpMap.put(portNumberObj, useHostWWNInfo);
        }

        ArrayList result = new ArrayList(tmpMap.values());
        result.addAll(duplicateList);

        TraceTool.addMethodExitLog(OrcajCMD_4038.class, METHOD, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * 指定されたホストレスポンス番号を使用しているホストWWN情報のポート番号を抽出します。
     * 
     * @param hostWWNInfoList
     *            ホストWWN情報のリスト
     *            ArrayList(ArrayList(port number, host response number, WWN))
     * @param hostResponseNumber
     *            ホストレスポンス番号
     * @return フィルター後のポートNoリスト
     */
    public static List getHostResponseUseHostWWNNumber(ArrayList hostWWNInfoList, int hostResponseNumber) {
        // Keeps element 0 (the port) of each entry whose element 1 equals hostResponseNumber, in
        // list order with repeats kept. No match gives an empty list.
        List hostResponsePortList = new ArrayList();
        for (int i = 0; i < hostWWNInfoList.size(); i++) {
            List eachHostWWNInfo = (List) hostWWNInfoList.get(i);

            // ホストレスポンス番号が一致しないものは対象外
            int registHostResponseNumber = ((Integer) eachHostWWNInfo.get(1)).intValue();
            if (hostResponseNumber != registHostResponseNumber) {
                continue;
            }

            hostResponsePortList.add(eachHostWWNInfo.get(0));
        }

        return hostResponsePortList;
    }
}
