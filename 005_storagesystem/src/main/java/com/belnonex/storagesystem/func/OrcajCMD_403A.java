/*
 * Sends command 0x403A for one port module and port, then reads up to 32 host/affinity-group pairs
 * from the reply bytes. Pair i holds the host number at byte 4 + 4i and the AG number at byte 6 +
 * 4i, both 16-bit little-endian. getHostAffinityGroupInfoList stops at the first host number
 * 0xFFFF, returns unique pairs sorted by host then AG, and appends repeats after them.
 * getAllHostAffinityInfo runs one command per port listed by OrcajCAInfo.listValidPortID.
 * getMappedGroup feeds each per-port list to getAffinityGroupMappedToHost and merges the AG
 * numbers found for one host.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * CM の CMD：ホストアフィニティ情報表示のポート毎の実装クラスです。
 */
public class OrcajCMD_403A extends CMCommand {
    /** コマンドコード */
    private static final String CMD_CODE = "403A";

    /** 拡張データ部のオフセット(名称) */
    /** ホスト番号 */
    private static final int OFFSET_HOST_NO = 4;
    /** AG番号 */
    private static final int OFFSET_AFFINITY_GROUP_NO = 6;

    /** 格納データのインデックス(名称) */
    /** ホスト番号 */
    protected static final int INDEX_HOST_NO = 0;
    /** AG番号 */
    protected static final int INDEX_AFFINITY_GROUP_NO = 1;

    /** ホストアフィニティ情報1回分のサイズ */
    private static final int SIZE_HOST_AFFINITY_GROUP_INFO = 4;

    /** 取得するホスト・AGのペア数(未使用を含めた量) */
    private static final int COUNT_NUMBER = 0x20;
    /** 無効なホスト番号 */
    private static final int INVALID_HOSTNO = 0xFFFF;

    /**
     * コンストラクタ
     * 
     * @param addr
     *            CM接続IPアドレス
     * @param portModuleID
     *            ポートモジュールID
     * @param port
     *            ポート番号
     * @throws ETLException
     */
    public OrcajCMD_403A(InetAddress addr, int portModuleID, int port) throws ETLException {
        // toParamByte is static so that it can build the parameter inside the super(...) call,
        // before the instance exists.
        super(addr, Integer.parseInt(CMD_CODE, 16), toParamByte(portModuleID, port));
        final String METHOD = "OrcajCMD_403A";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { addr, new Integer(portModuleID), new Integer(port) },
                                       TraceTool.TRACE_LEVEL_COMMON);

        // The command runs in the constructor, so the reply is already present when
        // getHostAffinityGroupInfoList reads it.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * ホストアフィニティ情報リストの取得
     * 
     * @return ホストアフィニティ情報リスト
     * @throws ETLException
     */
    // 各要素は int[]{ホスト番号, AG番号}
    public ArrayList getHostAffinityGroupInfoList() throws ETLException {
        final String METHOD = "getHostAffinityGroupInfoList";
        TraceTool.addMethodEntranceLog(this, METHOD, null, TraceTool.TRACE_LEVEL_COMMON);

        // ホスト番号・AG番号の組でソートし、重複分は末尾に並べる
        TreeMap tmpMap = new TreeMap();
        ArrayList duplicateList = new ArrayList();

        // At most COUNT_NUMBER (32) slots are read. The first slot whose host number is 0xFFFF
        // ends the scan, so no later slot is examined.
        for (int idx = 0; idx < COUNT_NUMBER; idx++) {
            int[] hostAffinityGroupNumberInfo = getHostAffinityGroupInfo(idx);

            // ホスト番号が無効値の場合、ここ以降は処理しない
            if (hostAffinityGroupNumberInfo[INDEX_HOST_NO] == INVALID_HOSTNO) {
                break;
            }

            // The host number goes in the high 32 bits and the AG number in the low 32 bits: host
            // 2 with AG 5 gives 0x0000000200000005. Both values are below 0x10000, so keys are
            // non-negative, distinct pairs never collide, and TreeMap orders by host first, then
            // AG.
            Long hostAgnoInfo = new Long(((long)hostAffinityGroupNumberInfo[INDEX_HOST_NO] << 32) 
                                         | (long)hostAffinityGroupNumberInfo[INDEX_AFFINITY_GROUP_NO]);
            // A pair already seen is kept in duplicateList in read order, which is appended after
            // the sorted unique pairs.
            if (tmpMap.containsKey(hostAgnoInfo)) {
                // すでに登録されているものは、重複リストに退避する
                duplicateList.add(hostAffinityGroupNumberInfo);
            } else {
                tmpMap.put(hostAgnoInfo, hostAffinityGroupNumberInfo);
            }

        }

        ArrayList result = new ArrayList(tmpMap.values());
        result.addAll(duplicateList);

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * ホストアフィニティ情報リスト内の個別のホストアフィニティ情報の取得
     * 
     * @param index
     *            ホストアフィニティ情報リストのインデックス
     * @return int[0,1]= {ホスト番号, AGNo}
     * @throws ETLException
     */
    private int[] getHostAffinityGroupInfo(int index) throws ETLException {
        final String METHOD = "getHostAffinityGroupInfo";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { new Integer(index) }, TraceTool.TRACE_LEVEL_COMMON);

        byte[] datas = super.getExParamBytes();

        // 引数チェック
        if (0 <= index && COUNT_NUMBER > index) {
            // OK
        } else {
            // Any index outside 0 to 31 raises ETLException 9032 before any slot bytes are read.
            throw new ETLException(9032, new Object[] { "Invalid array's index: Host Affinity Group ("
                    + index + ")", METHOD });
        }

        // ホスト番号を取得
        int hostNumberStartPosition = OFFSET_HOST_NO + (index * SIZE_HOST_AFFINITY_GROUP_INFO);
        // Slot 3, for example, reads the host number from bytes 16-17 and the AG number from
        // 18-19, each with the low byte first.
        int hostNumber = 0;
        hostNumber |= (datas[hostNumberStartPosition + 0] & 0xFF) << 0;
        hostNumber |= (datas[hostNumberStartPosition + 1] & 0xFF) << 8;

        // AGNOを取得
        int agNumberStartPosition = OFFSET_AFFINITY_GROUP_NO + (index * SIZE_HOST_AFFINITY_GROUP_INFO);
        int agNumber = 0;
        agNumber |= (datas[agNumberStartPosition + 0] & 0xFF) << 0;
        agNumber |= (datas[agNumberStartPosition + 1] & 0xFF) << 8;

        int[] result = new int[] { hostNumber, agNumber };

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * コマンド引数の作成
     * 
     * @param portModuleID
     *            ポートモジュールID
     * @param port
     *            ポート番号
     * @return コマンド引数
     * @throws ETLException
     */
    protected static byte[] toParamByte(int portModuleID, int port) throws ETLException {
        final String METHOD = "toParamByte";
        TraceTool.addMethodEntranceLog(OrcajCMD_403A.class, METHOD, new Object[] { new Integer(portModuleID),
                                                                                  new Integer(port) },
                                       TraceTool.TRACE_LEVEL_COMMON);

        // The parameter is four bytes: the low 8 bits of the module ID, the low 8 bits of the
        // port, then two zero bytes. Module 0x11 with port 0x102 gives {0x11, 0x02, 0x00, 0x00};
        // higher bits are dropped.
        byte[] result = new byte[4];

        result[0] = (byte)(portModuleID & 0xFF);
        result[1] = (byte)(port & 0xFF);
        result[2] = (byte)0x00;
        result[3] = (byte)0x00;

        TraceTool.addMethodExitLog(OrcajCMD_403A.class, METHOD, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * 指定ホストにマッピングされているAG番号を取得します。
     * 
     * @param hostAffinityGroupInfoList
     *            ホストアフィニティ情報のリスト
     *            各要素は int[]{ホスト番号, AG番号}
     * @param hostNumber
     *            ホスト番号
     * @return AGNoのセット(Integer)
     */
    public static final Set getAffinityGroupMappedToHost(ArrayList hostAffinityGroupInfoList, int hostNumber) throws ETLException {
        final String METHOD = "getAffinityGroupMappedToHost";
        TraceTool.addMethodEntranceLog(OrcajCMD_403A.class, METHOD, new Object[] { hostAffinityGroupInfoList,
                                                                                  new Integer(hostNumber) },
                                       TraceTool.TRACE_LEVEL_COMMON);

        // Each element must be an int[] pair as getHostAffinityGroupInfoList returns them. The
        // HashSet merges repeated AG numbers, and a host with no pairs gives an empty set.
        Set result = new HashSet();

        // 検索しているホスト番号を使用しているAGを検索する。
        for (int cnt = 0, j = hostAffinityGroupInfoList.size(); cnt < j; cnt++) {
            int[] useHostAG = (int[])hostAffinityGroupInfoList.get(cnt);

            // 現在、検索中のホスト番号を使用しているアフィニティグループが存在するか検索
            if (useHostAG[OrcajCMD_403A.INDEX_HOST_NO] != hostNumber) {
                continue;
            }

            int agNo = useHostAG[OrcajCMD_403A.INDEX_AFFINITY_GROUP_NO];
            result.add(new Integer(agNo));
        }

        TraceTool.addMethodExitLog(OrcajCMD_403A.class, METHOD, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * 有効な全ポートのホストアフィニティ情報を取得します。
     * @param addr
     *            CM 接続IP アドレス
     * @return ポート毎のホストアフィニティ情報リストのリスト
     * @throws ETLException
     */
    public static ArrayList getAllHostAffinityInfo(InetAddress addr) throws ETLException {
        final String METHOD = "getAllHostAffinityInfo";
        TraceTool.addMethodEntranceLog(OrcajCMD_403A.class, METHOD, new Object[] { addr }, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList allHostAffinityInfo = new ArrayList();

        // 有効なポートの一覧を取得する
        String[] portNumberList = OrcajCAInfo.listValidPortID();

        for (int i = 0, j = portNumberList.length; i < j; i++) {
            // Element 0 of the converted port ID becomes the module ID and element 1 the port,
            // matching the constructor's parameters. The outer list follows the order of
            // listValidPortID, one per-port list for each port.
            int port[] = OrcajCAInfo.toPortModuleID(portNumberList[i]);

            OrcajCMD_403A cmd = new OrcajCMD_403A(addr, port[0], port[1]);
            allHostAffinityInfo.add(cmd.getHostAffinityGroupInfoList());
        }

        TraceTool.addMethodExitLog(OrcajCMD_403A.class, METHOD, new Object[] { allHostAffinityInfo },
                                   TraceTool.TRACE_LEVEL_COMMON);
        return allHostAffinityInfo;
    }

    /**
     * 全ポートのホストアフィニティ情報から、指定ホストにマッピングされているAG番号を取得します。
     * @param hostAffinityInfoList
     * ポート毎のホストアフィニティ情報のリスト
     * @param hostNumberStart
     * ホスト番号
     * @return AGnoのセット
     */
    public static Set getMappedGroup(ArrayList hostAffinityInfoList, int hostNumberStart) throws ETLException {
        final String METHOD = "getMappedGroup";
        TraceTool.addMethodEntranceLog(OrcajCMD_403A.class, METHOD, new Object[] { hostAffinityInfoList,
                                                                                  new Integer(hostNumberStart) },
                                       TraceTool.TRACE_LEVEL_COMMON);

        // This is the union over all ports, so an AG mapped to the host on several ports appears
        // once.
        Set mappedAgNoList = new HashSet();

        // 各ポート毎のホストAGマッピング情報の取得
        for (Iterator allHostAffinityInfoItr = hostAffinityInfoList.iterator(); allHostAffinityInfoItr.hasNext();) {
            ArrayList hostAffinityInfo = (ArrayList)allHostAffinityInfoItr.next();
            Set tmpCollection = getAffinityGroupMappedToHost(hostAffinityInfo, hostNumberStart);
            mappedAgNoList.addAll(tmpCollection);
        }

        TraceTool.addMethodExitLog(OrcajCMD_403A.class, METHOD, new Object[] { mappedAgNoList },
                                   TraceTool.TRACE_LEVEL_COMMON);
        return mappedAgNoList;
    }

}
