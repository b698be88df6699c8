/*
 * Sends command 0x403C and decodes the reply bytes into affinity groups. The reply holds a 16-bit
 * little-endian group count at byte 0, then 12-byte records from byte 4. Each record has the AG
 * number (2 bytes, little-endian) at its start and a name of up to 8 bytes at record offset 4.
 * getAffinityGroupList calls getAffinityGroupInfo for each counted record, and each result is a
 * two-element list of an Integer number and a String name.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * CM の CMD：アフィニティグループ情報表示の実装クラスです。
 */
public class OrcajCMD_403C extends CMCommand {
    /** コマンドコード */
    private static final String CMD_CODE = "403C";

    /** 拡張データ部のオフセット */
    /** 格納アフィニティグループ数 */
    private static final int OFFSET_GROUP_COUNT = 0;
    /** アフィニティグループ情報格納開始位置 */
    private static final int OFFSET_AFFINITY_GROUP_INFO = 4;

    /** アフィニティ情報のオフセット値 */
    /** AG番号 */
    private static final int OFFSET_AFFINITY_GROUP_NO = 0;
    /** AG名称 */
    private static final int OFFSET_AFFINITY_GROUP_NAME = 4;

    /** アフィニティ情報のインデックス値 */
    /** AG番号 */
    protected static final int INDEX_AFFINITY_GROUP_NO = 0;
    /** AG名称 */
    protected static final int INDEX_AFFINITY_GROUP_NAME = 1;

    /** アフィニティグループ情報1回分のサイズ */
    private static final int SIZE_AFFINITY_GROUP_INFO = 12;
    /** AG名称範囲 */
    private static final int SIZE_AFFINITY_GROUP_NAME = 8;

    /**
     * コンストラクタ
     * 
     * @param addr
     * @throws ETLException
     */
    public OrcajCMD_403C(InetAddress addr) throws ETLException {
        super(addr, Integer.parseInt(CMD_CODE, 16));
        final String METHOD = "OrcajCMD_403C";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { addr }, TraceTool.TRACE_LEVEL_COMMON);

        // The command runs in the constructor, so every getter reads the reply of that one call.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * アフィニティグループ数の取得
     * 
     * @return アフィニティグループ数
     * @throws ETLException
     */
    public int getGroupCount() throws ETLException {
        final String METHOD = "getGroupCount";
        TraceTool.addMethodEntranceLog(this, METHOD, null, TraceTool.TRACE_LEVEL_COMMON);

        byte[] datas = super.getExParamBytes();
        int num = 0;
        // Byte 0 is the low half and byte 1 the high half of the count, each masked so that values
        // above 0x7F stay positive.
        num |= (datas[OFFSET_GROUP_COUNT + 0] & 0xFF) << 0;
        num |= (datas[OFFSET_GROUP_COUNT + 1] & 0xFF) << 8;
        // AG数

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { new Integer(num) }, TraceTool.TRACE_LEVEL_COMMON);
        return num;
    }

    /**
     * AG情報セットリストの取得
     * 
     * @return AG情報セットリスト
     *         AG数分のAG情報セットのリスト
     * @throws ETLException
     */
    public ArrayList getAffinityGroupList() throws ETLException {
        final String METHOD = "getAffinityGroupList";
        TraceTool.addMethodEntranceLog(this, METHOD, null, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList groupListList = new ArrayList(0);
    
        // 個数分だけ取得する
        for (int n = 0; n < getGroupCount(); n++) {
            groupListList.add(this.getAffinityGroupInfo(n));

        }
        TraceTool.addMethodExitLog(this, METHOD, new Object[] { groupListList }, TraceTool.TRACE_LEVEL_COMMON);
        return groupListList;
    }

    /**
     * AG情報セットの取得
     * 
     * @param index
     *            AG情報のインデックス
     * @return AG情報セット
     * @throws ETLException
     */
    //return:ArrayList
    // [0]:アフィニティグループ番号
    // [1]:AGのAscii名称
    public ArrayList getAffinityGroupInfo(int index) throws ETLException {
        final String METHOD = "getAffinityGroupInfo";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { new Integer(index) }, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList groupInfoList = new ArrayList(0);

        byte[] datas = super.getExParamBytes();

        // AG番号を取得
        int agNoStartPosition = (index * SIZE_AFFINITY_GROUP_INFO)
                + (OFFSET_AFFINITY_GROUP_INFO + OFFSET_AFFINITY_GROUP_NO);
        // Record i starts at 4 + 12 * i. For i = 2 the number comes from bytes 28-29 and the name
        // from bytes 32-39.
        int agNo = 0;
        agNo |= (datas[agNoStartPosition + 0] & 0xFF) << 0;
        agNo |= (datas[agNoStartPosition + 1] & 0xFF) << 8;
        groupInfoList.add(new Integer(agNo));

        // AGのAscii名称を取得
        int agNameStartPosition = index * SIZE_AFFINITY_GROUP_INFO
                + (OFFSET_AFFINITY_GROUP_INFO + OFFSET_AFFINITY_GROUP_NAME);
        StringBuffer agName = new StringBuffer();

        // The name ends at the first zero byte or after 8 bytes. Each byte is masked to 0-255 and
        // cast straight to char, so no charset decoding is applied.
        for (int i = 0; i < SIZE_AFFINITY_GROUP_NAME; i++) {
            // 0が現れた場合はそこで終端とする
            if (datas[agNameStartPosition + i] == 0x00) {
                break;
            }
            agName.append((char)(datas[agNameStartPosition + i] & 0xFF));
        }
        groupInfoList.add(agName.toString());

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { groupInfoList }, TraceTool.TRACE_LEVEL_COMMON);
        return groupInfoList;
    }
}
