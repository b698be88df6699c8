/*
 * Configures affinity groups through command 0x8037. It builds a fixed 8-byte parameter block and
 * an extended block, hands both to CMCommand and runs executeCMD. The constructor always uses
 * all-LUN mode: toParamByte writes group number 0xFFFF, and toExParamByte requires exactly 132
 * group records. getAffinityGroup turns each record into a 1040-byte block (a 16-byte header plus
 * 512 two-byte mapping entries), giving 137280 bytes in all. In single-group mode the helpers
 * instead check the group index and serialize the passed list as one record. Size and range
 * violations raise ETLException 9032.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

/**********************************************************************************************************************
 * <b>アフィニティグループ設定コマンド(8037)クラス</b><br>
 */
public class OrcajCMD_8037 extends CMCommand {

    /**
     * コマンドコード<br>
     * アフィニティグループ設定コマンドコード
     */
    private static final String CMD_CODE = "8037";

    /**
     * パラメータ設定<br>
     * アフィニティグループINDEX<br>
     */
    private static final int INDEX_AFFINITY_GROUP_NO = 0;

    /**
     * アフィニティグループINDEX<br>
     * 使用状態
     */
    private static final int INDEX_USAGE = 1;

    /**
     * アフィニティグループINDEX<br>
     * 名称
     */
    private static final int INDEX_AFFINITY_GROUP_NAME = 2;

    /**
     * アフィニティグループINDEX<br>
     * 前局番号
     */
    private static final int INDEX_PREVIOUS_NO = 3;

    /**
     * アフィニティグルーブINDEX<br>
     * 次局番号
     */
    private static final int INDEX_NEXT_NO = 4;

    /**
     * アフィニティグループINDEX<br>
     * マッピングテーブル
     */
    private static final int INDEX_MAPPING = 5;

    /**
     * 設定パラメータ<br>
     * 全LUN対応固定
     */
    public static final int MODE_ALL_LUN_MAPPING = 0x00;

    /**
     * 設定パラメータ<br>
     * 1グループ1LUN対応マップ設定
     */
    public static final int MODE_ONE_LUN_MAPPING = 0x01;

    /**
     * 設定パラメータ<br>
     * 使用状態コード<br>
     * ON : 0x80
     * OFF: 0x00
     */
    public static final int USAGE_ON  = 0x80;
    /**
     * getAffinityGroup writes the low byte of the usage value as given and does not check it
     * against these codes.
     */
    public static final int USAGE_OFF = 0x00;

    /**
     * アフィニティーグループ最大数<br>
     */
    private static final int MAX_AFFINITY_GROUP = 132;

    /**
     * マッピング最大数<br>
     */
    private static final int COUNT_MAPPING  = 512;

    /**********************************************************************************************************************
     * コンストラクタ<br>
     *
     * @param in_address          InetAddress  :CMのアドレス
     * @param in_luNumberArray    ArrayList    :パラメータ設定
     */
    public OrcajCMD_8037(InetAddress   in_address,
                         ArrayList     in_luNumberArray)
        throws ETLException {

        // Both blocks are built in all-LUN mode, where toParamByte ignores the index 0 and
        // toExParamByte expects a list of exactly 132 group records.
        super(in_address,
              Integer.parseInt(CMD_CODE, 16),
              toParamByte(MODE_ALL_LUN_MAPPING, 0),
              toExParamByte(MODE_ALL_LUN_MAPPING, in_luNumberArray));

        // Trace and execution run after super returns, so a size error from the conversion throws
        // before the entrance trace.
        final String methodName = "OrcajCMD_8037";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {in_address,
                                                                       in_luNumberArray}, TraceTool.TRACE_LEVEL_COMMON);

        // コマンド実行
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /***********************************************************************************************************************
     * パラメータ設定の情報をbyte[]に変換する。<br>
     *
     * @param  in_mode            int          :型の取得
     * @param  in_index           int          :アフィニティグループ番号
     * @return byte[]                          :byte配列
     * @throws ETLException                    :ETL共通例外
     */
    protected static byte[] toParamByte(int in_mode,
                                        int in_index)
        throws ETLException {

        final String methodName = "toParamByt";
        TraceTool.addMethodEntranceLog(OrcajCMD_8037.class, methodName, new Object[] {Integer.valueOf(in_mode), Integer.valueOf(in_index)}, TraceTool.TRACE_LEVEL_COMMON);

        // パラメータサイズ
        byte[] toByte = new byte[8];

        // 設定モード
        toByte[0] = (byte)(in_mode & 0xFF);

        // dummy
        toByte[1] = 0x00;

        // アフィ―ニティグループ番号
        if (in_mode == MODE_ONE_LUN_MAPPING) {  // 指定モード
            // 値範囲チェック
            if ((0 > in_index) ||
                (MAX_AFFINITY_GROUP <= in_index)) {
                // Single-group mode accepts group numbers 0 to 131 only. -1 or 132 raises 9032
                // before any further bytes are set.
                throw new ETLException(9032,
                                       new Object[]{"Invalid Array Index Affinity Group Number.(" + in_index + ")",
                                                    methodName
                                                   });
            } else {
                // The group number goes to bytes 2 and 3 little-endian, so 131 gives 83 00.
                toByte[2] = (byte)(in_index >>> 0 & 0xFF);
                toByte[3] = (byte)(in_index >>> 8 & 0xFF);
            }
        } else { // 全モードの場合は0xFFFF
            // Every mode other than MODE_ONE_LUN_MAPPING, including unknown values, takes this
            // branch and writes 0xFFFF.
            toByte[2] = (byte)0xFF;
            toByte[3] = (byte)0xFF;
        }

        // Bytes 4 to 7 are already zero from the array allocation; the explicit writes keep the
        // layout visible.
        toByte[4] = 0x00;  // dummy

        toByte[5] = 0x00;  // 予備

        toByte[6] = 0x00;
        toByte[7] = 0x00;

        TraceTool.addMethodExitLog(OrcajCMD_8037.class, methodName, new Object[] {toByte}, TraceTool.TRACE_LEVEL_COMMON);

        return toByte;
    }

    /***********************************************************************************************************************
     * アフィニティグループ情報配列をbyte[]に変換する。<br>
     *
     * @param  in_mode              int        :型の取得
     * @param  in_affinityGrouArray ArrayList  :アフィニティグループ情報配列
     * @return byte[]                          :byte配列
     * @throws ETLException                    :ETL共通例外
     */
    protected static byte[] toExParamByte(int in_mode,
                                          ArrayList in_affinityGrouArray)
        throws ETLException {

        final String methodName = "toExParamByte";
        TraceTool.addMethodEntranceLog(OrcajCMD_8037.class, methodName, new Object[] {Integer.valueOf(in_mode), in_affinityGrouArray}, TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream toByteArray = new ByteArrayOutputStream();

        try {
            // In single-group mode the list itself is the one group record, so the block is 1040
            // bytes. A mode that is neither constant leaves the stream empty and raises no error.
            if (in_mode == MODE_ONE_LUN_MAPPING) {
                // 指定モード
                toByteArray.write(getAffinityGroup(in_affinityGrouArray));
            } else if (in_mode == MODE_ALL_LUN_MAPPING) {
                // 全ＬＵマッピング
                if (in_affinityGrouArray.size() != MAX_AFFINITY_GROUP) {
                    // All-LUN mode needs exactly 132 records, one per group. 131 or 133 raises
                    // 9032 and nothing is written.
                    throw new ETLException(9032,
                                           new Object[]{"Invalid Array Size Affinity Group list size.(" + in_affinityGrouArray.size() + ")",
                                                        methodName
                                                       });
                }
                // 対象AffinityGroup数
                for (int i = 0; i < in_affinityGrouArray.size(); i++) {
                    // Each element must be an ArrayList. Any other type throws ClassCastException,
                    // which neither catch here handles, so it reaches the caller unwrapped.
                    toByteArray.write(getAffinityGroup((ArrayList)in_affinityGrouArray.get(i)));
                }
            } else {
                // エラー
                toByteArray.reset();
            }
        } catch (ETLException e) {
           throw e;
        } catch (IOException e) {
            // write(byte[]) declares IOException, which is reported as 9002 with the cause and the
            // method name.
            throw new ETLException(9002, new Object[] {e, methodName});
        }

        TraceTool.addMethodExitLog(OrcajCMD_8037.class, methodName, new Object[] {toByteArray.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);

        return toByteArray.toByteArray();
    }

    /***********************************************************************************************************************
     * アフィニティグループ情報をbyte[]に変換する。<br>
     *
     * @param  in_affinityGroup   ArrayList    :アフィニティグループ情報
     * @return byte[]                          :byte配列
     * @throws ETLException                    :ETL共通例外
     */
    protected static byte[] getAffinityGroup(ArrayList in_affinityGroup)
        throws ETLException {

        final String methodName = "getAffinityGroup";
        TraceTool.addMethodEntranceLog(OrcajCMD_8037.class, methodName, new Object[] {in_affinityGroup}, TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream toByteArray = new ByteArrayOutputStream();

        try {
            // １．アフィニティグループ番号
            int index = INDEX_AFFINITY_GROUP_NO;
            // The record holds, in order, an Integer group number, an Integer usage value, a
            // String name or null, Integer previous and next numbers, and an int[] mapping table.
            int affinityGroupNo = ((Integer)in_affinityGroup.get(index++)).intValue();
            // The group number takes record bytes 0 and 1 little-endian, and bits above 16 are
            // dropped.
            toByteArray.write(affinityGroupNo >>> 0 & 0xFF);
            toByteArray.write(affinityGroupNo >>> 8 & 0xFF);

            // ２．使用状態
            int usage = ((Integer)in_affinityGroup.get(index++)).intValue();
            // Usage takes byte 2, and a zero reserved byte follows at byte 3.
            toByteArray.write(usage & 0xFF);

            // ３．予備(0x00)
            toByteArray.write(0x00);

            // ４．アフィニティグループ名称
            if (in_affinityGroup.get(index) != null) {
                // The name is encoded with the platform default charset, so its byte length can
                // differ from its character count for non-ASCII text.
                byte[] readBytes      = (((String)in_affinityGroup.get(index)).getBytes());
                // The name field is always 8 bytes, at record offsets 4 to 11; unused bytes stay
                // zero from allocation.
                byte[] valueName      = new byte[8]; // サイズ拡張余地、変更する場合、要チェック
                int    loopTimeNumber = 0;

                // Copies min(length, 8) bytes: a 4-byte name is followed by four zero bytes, and a
                // 10-byte name keeps only its first 8.
                if (readBytes.length <= 8) { // サイズは　8 byte まで対応してる
                    loopTimeNumber = readBytes.length;
                } else {
                    loopTimeNumber = 8;
                }

                // コピーする
                for (int i = 0; i < loopTimeNumber; i++) {
                    valueName[i] = readBytes[i];
                }
                toByteArray.write(valueName);
            } else {
                // 名称存在しない場合、全て0x00か書き込む
                toByteArray.write(new byte[] {0,0,0,0,0,0,0,0});
            }
            // The name was read with get(index) rather than get(index++), so the index is advanced
            // here once for both branches. Without this step the name slot would be read as the
            // previous number.
            index++;


            // ５．前局番号
            int previousNo = ((Integer)in_affinityGroup.get(index++)).intValue();
            // The previous number takes record bytes 12 and 13 little-endian.
            toByteArray.write(previousNo >>> 0 & 0xFF);
            toByteArray.write(previousNo >>> 8 & 0xFF);

            // ６．次局番号
            int nextNo = ((Integer)in_affinityGroup.get(index++)).intValue();
            // The next number takes record bytes 14 and 15, ending the 16-byte header.
            toByteArray.write(nextNo >>> 0 & 0xFF);
            toByteArray.write(nextNo >>> 8 & 0xFF);

            // ７．マッピングテーブル
            int [] mappingTable = (int [])in_affinityGroup.get(index);
            // At most 512 entries are allowed, and 513 raises 9032. A null table throws
            // NullPointerException, which is not caught here.
            if (mappingTable.length > COUNT_MAPPING) {
                throw new ETLException(9032,
                                       new Object[]{"Invalid Array Size Mapping table size.(" + mappingTable.length + ")",
                                                    methodName
                                                   });
            }

            // マッピングテーブルを書き込む
            for (int i = 0, offset = 16; i < mappingTable.length; i++) {
                // Each mapping entry is two little-endian bytes, appended from record offset 16
                // onward.
                toByteArray.write(mappingTable[i] >>> 0 & 0xFF);
                toByteArray.write(mappingTable[i] >>> 8 & 0xFF);
                offset += 2;
            }

            // マッピング数と最大マッピング数間の差異は0xFFFFに設定
            for (int i = 0; i < COUNT_MAPPING - mappingTable.length; i++) {
                // The remaining slots are filled with 0xFFFF so the table is always 1024 bytes;
                // with 10 entries, 502 filler pairs follow.
                toByteArray.write(0xFF);
                toByteArray.write(0xFF);
            }

        } catch (ETLException e) {
            // Rethrown unchanged so the 9032 code reaches the caller.
            throw e;
        } catch (IOException e) {
            throw new ETLException(9002, new Object[] {e, methodName});
        }

        TraceTool.addMethodExitLog(OrcajCMD_8037.class, methodName, new Object[] {toByteArray.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);

        return toByteArray.toByteArray();
    }

}
