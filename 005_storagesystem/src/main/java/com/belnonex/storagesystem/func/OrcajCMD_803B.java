package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends command 0x803B with an empty parameter block and an extended block that maps host numbers
 * to affinity groups for one CA module port. The constructor calls the three-argument toExparam,
 * which packs module id, port and host list into a single host-info record and passes it to the
 * list-based toExparam, so the block carries exactly one record. That method writes a 2-byte
 * little-endian record count and 2 reserved bytes. Each record then gets a module byte, a port
 * byte, 2 reserved bytes and 32 four-byte (host number, affinity group) slots, with empty slots
 * set to 0xFF. One record gives 4 + 4 + 128 = 136 bytes.
 */
public class OrcajCMD_803B extends CMCommand {

    private static final String CMD_CODE = "803B";

    /**
     * Reading a host-info record starts at this position and advances by one for the port and the
     * host list, so the record order must match these three index constants.
     */
    private static final int INDEX_CA_MODULE_ID = 0;

    private static final int INDEX_PORT_NO      = 1;

    private static final int INDEX_HOST_NO = 2;

    /**
     * Every record carries exactly this many 4-byte slots, 128 bytes, however many pairs are
     * supplied.
     */
    private static final int COUNT_HOST_NUMBER = 32;

    /**
     * コンストラクタ<br>
     *
     * @throws ETLException
     */
    public OrcajCMD_803B(InetAddress      in_address,
                         int              in_caModuleId,
                         int              in_portNo,
                         List             in_hostList
                        )
        throws ETLException {

        // With int, int and List arguments this resolves to the three-argument toExparam, not the
        // ArrayList overload.
        super(in_address,
              Integer.parseInt(CMD_CODE, 16),
              new byte[0],              // パラメータ情報はない
              toExparam(in_caModuleId,  // 拡張パラメータ情報
                        in_portNo,
                        in_hostList
                       ));

        // Reached only after conversion succeeds, since a size error throws out of super first.
        final String methodName = "OrcajCMD_803B";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {in_address,
                                                                       Integer.valueOf(in_caModuleId),
                                                                       Integer.valueOf(in_portNo),
                                                                       in_hostList}, TraceTool.TRACE_LEVEL_COMMON);

        // コマンド実行
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /***********************************************************************************************************************
     * Host情報配列をbyte[]に変換する。<br>
     *
     * @param  in_HostInfoArray   ArrayList    :Host情報配列
     * @return byte[]                          :byte配列
     * @throws ETLException                    : ETL共通例外
     */
    protected static byte[] toExparam(ArrayList in_HostInfoArray)
        throws ETLException {

        final String methodName = "toExparam";
        TraceTool.addMethodEntranceLog(OrcajCMD_803B.class, methodName, new Object[] {in_HostInfoArray}, TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream toByteArray = new ByteArrayOutputStream();

        // The record count is written as two little-endian bytes. A null list throws
        // NullPointerException, unwrapped because this method has no try.
        int count_registedHost = in_HostInfoArray.size();

        // Host情報数
        toByteArray.write((byte)(count_registedHost >>> 0 & 0xFF));
        toByteArray.write((byte)(count_registedHost >>> 8 & 0xFF));

        // 予備
        toByteArray.write(0x00);
        toByteArray.write(0x00);

        // 各々Host情報の構造
        for (int i = 0; i < count_registedHost; i++) {

            // Each record must be an ArrayList holding an Integer module id, an Integer port
            // number, and a list of int[] pairs or null.
            ArrayList lineHostInfo = (ArrayList)in_HostInfoArray.get(i);

            int index = INDEX_CA_MODULE_ID;

            // ＣＡモジュール番号
            int ca_moduleNumber = ((Integer)lineHostInfo.get(index++)).intValue();
            // Module id and port number each keep only their low 8 bits.
            toByteArray.write((byte)(ca_moduleNumber & 0xFF));

            // ポート番号
            int portNumber = ((Integer)lineHostInfo.get(index++)).intValue();
            toByteArray.write((byte)(portNumber & 0xFF));

            // 予備
            toByteArray.write(0x00);
            // Two reserved bytes put the first slot at record offset 4.
            toByteArray.write(0x00);

            // ホスト番号とアフィニティグループ番号
            ArrayList hostNumber_AffinityArray = (ArrayList)lineHostInfo.get(index++);
            
            // A null host list is not an error; all 32 slots are written as 0xFFFFFFFF.
            if (hostNumber_AffinityArray != null) {
                // More than 32 pairs raises 9032 directly to the caller, before any slot of this
                // record is written.
                if (hostNumber_AffinityArray.size() > COUNT_HOST_NUMBER) {
                    throw new ETLException(9032,
                                           new Object[]{"Invalid parameter: Host No & Affinity Group No list size (" + hostNumber_AffinityArray.size() + ")",
                                                        methodName
                                                       });
                }

                // Loops over all 32 slots: with 3 pairs, slots 0 to 2 hold data and slots 3 to 31
                // get the 0xFF filler.
                for (int j = 0; j < COUNT_HOST_NUMBER; j++) {
                    // Host数以外の場合、0xFFFFFFFFを書き込む。
                    if (j < hostNumber_AffinityArray.size()) {
                        // Each element must be an int[] with at least two entries, where [0] is
                        // the host number and [1] the affinity group. A shorter array throws
                        // ArrayIndexOutOfBoundsException to the caller.
                        int[] hostNumber_Affinity = (int[])hostNumber_AffinityArray.get(j);

                        int hostNumber    = hostNumber_Affinity[0];
                        int affinityGroup = hostNumber_Affinity[1];

                        // The host number and then the affinity group are written as two
                        // little-endian bytes each, so host 5 in group 2 gives 05 00 02 00.
                        toByteArray.write((byte)(hostNumber >>> 0 & 0xFF));
                        toByteArray.write((byte)(hostNumber >>> 8 & 0xFF));

                        toByteArray.write((byte)(affinityGroup >>> 0 & 0xFF));
                        toByteArray.write((byte)(affinityGroup >>> 8 & 0xFF));
                    } else {
                        // Four 0xFF bytes mark an empty slot.
                        toByteArray.write(0xFF);
                        toByteArray.write(0xFF);
                        toByteArray.write(0xFF);
                        toByteArray.write(0xFF);
                    }
                }
            } else {
                for (int j = 0; j < COUNT_HOST_NUMBER; j++) {
                    toByteArray.write(0xFF);
                    toByteArray.write(0xFF);
                    toByteArray.write(0xFF);
                    toByteArray.write(0xFF);
                }
            }
        }

        TraceTool.addMethodExitLog(OrcajCMD_803B.class, methodName, new Object[] {toByteArray.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return toByteArray.toByteArray();
    }

    /***********************************************************************************************************************
     * Host情報をbyte[]に変換する。<br>
     *
     * @param  in_caModuleId      int          :ＣＡモジュールＩＤ
     * @param  in_portNo          int          :ポートＮＯ
     * @param  in_hostList        List         :（ホストＮＯ，アフィニティグループＮＯ）一覧
     * @return byte[]                          :byte配列
     * @throws ETLException                    :ETL共通例外
     */
    protected static byte[] toExparam(int     in_caModuleId,
                                      int     in_portNo,
                                      List    in_hostList)
        throws ETLException {

        final String methodName = "toExparam";
        TraceTool.addMethodEntranceLog(OrcajCMD_803B.class, methodName, new Object[] {Integer.valueOf(in_caModuleId), Integer.valueOf(in_portNo), in_hostList}, TraceTool.TRACE_LEVEL_COMMON);

        // Entries are added in INDEX_CA_MODULE_ID, INDEX_PORT_NO, INDEX_HOST_NO order, which the
        // list-based toExparam relies on.
        ArrayList hostInfoArray = new ArrayList(0);

        // ＣＡモジュールＩＤ
        hostInfoArray.add(Integer.valueOf(in_caModuleId));

        // ポートＮＯ
        hostInfoArray.add(Integer.valueOf(in_portNo));

        // （ホストＮＯ，アフィニティグループＮＯ）一覧
        hostInfoArray.add(in_hostList);

        // The outer list holds this one record, so the count written is 1.
        ArrayList paramArray = new ArrayList(0);

        // Host情報
        paramArray.add(hostInfoArray);

        // toExparamメソッドを使って変換する
        byte[] toByte = toExparam(paramArray);

        TraceTool.addMethodExitLog(OrcajCMD_803B.class, methodName, new Object[] {toByte}, TraceTool.TRACE_LEVEL_COMMON);
        return toByte;
    }
}
