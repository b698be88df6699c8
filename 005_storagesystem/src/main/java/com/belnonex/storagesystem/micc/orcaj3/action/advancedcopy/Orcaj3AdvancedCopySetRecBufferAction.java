/*
 * Adapts the inherited REC buffer set flow to this device family. Several hooks do nothing here:
 * the open-type check, the memory-size check and the minimum-size check are empty, the memory list
 * is empty and the firmware and cache-size lookups return null. The hooks with real logic work as
 * follows. The maximum-size check sums the sizes of every other group's buffer and requires the
 * requested size to fit in what remains of 512. The entry builder finds the target group in the
 * current list and overwrites only the fields the request supplies. Remote box IDs must appear in
 * the remote path table, and partitions must lie in the range 0 to 3.
 */
package com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy;

import com.belnonex.storagesystem.ConnectionException;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.RECNimConverter;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopySetRecBufferAction;
import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.AdvancedCopyStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.nim.machine.data.BindinCacheSize;
import com.belnonex.storagesystem.micc.nim.machine.data.FlashFirmwareVersion;
import com.belnonex.storagesystem.micc.nim.machine.data.MemoryInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * このクラスは、Advanced Copy SetRECBuffer API(Disk Command for Normal File)
 * 処理用 Action の実装です。
 * 
 * 
 */
public class Orcaj3AdvancedCopySetRecBufferAction extends AbstractAdvancedCopySetRecBufferAction {

    /**
     * This is the ceiling for the sum of all groups' buffer sizes, in the same units that
     * getRECBufferSizeInt returns and that RECBufferSize's string form parses to.
     */
    private static final int REC_BUFFER_SIZE_MAX = 512;

    /**
     * The partition bounds below are inclusive: 0 through 3.
     */
    private static final int PARTITION_MAX = 3;

    private static final int PARTITION_MIN = 0;

    /**
     * This hook has an empty body, so no open-type check is made and nothing is thrown here.
     */
    @Override
    protected void checkRecBufferTypeOpen(PositiveInt partitionNo, AdvancedCopyStatus advancedCopyStatus) throws ETLException {

    }

    /**
     * No memory entries are supplied; a new empty list is returned on every call.
     */
    @Override
    protected List<MemoryInfo> getMemoryListInformation() throws ConnectionException {
        return new ArrayList<MemoryInfo>();
    }

    @Override
    protected void checkCmMemorySize(List<MemoryInfo> memoryList) throws ETLException {

    }

    @Override
    protected void checkBufferSizeMin(RECBufferSize bufferSizeMin) throws ETLException {

    }

    /**
     * No firmware version is supplied; checkBufferSizeMax here does not read this argument.
     */
    @Override
    protected FlashFirmwareVersion getFlashFirmwareVersion() throws ETLException {
        return null;
    }

    @Override
    protected BindinCacheSize getBindInCacheSize() throws ETLException {
        return null;
    }

    /**
     * REC バッファ サイズを確認します。
     * 
     * @param nimConverter
     *            変換用オブジェクト
     * @param groupId
     *            グループID
     * @param inputRecBufferSize
     *            入力RECバッファ設定値
     * @param recConsistencyBufferList
     *            REC一貫性設定配列
     * @param firmwareVersion
     *            フラッシュのファームウェア・バージョン
     * @param memoryList
     *            メモリー・リスト
     * @param bindInCacheSize
     *            OS_RAIDの場合のBindIncache用のキャッシュサイズ
     * @throws ETLException
     */
    @Override
    protected void checkBufferSizeMax(RECNimConverter nimConverter, int groupId,
            RECBufferSize inputRecBufferSize, List<RECConsistencyBuffer> recConsistencyBufferList,
            FlashFirmwareVersion firmwareVersion, List<MemoryInfo> memoryList,
            BindinCacheSize bindInCacheSize) throws ETLException {

        // The method name is used only to tag the CD_4115 exception.
        MethodName methodName = new MethodName(getClass(), "checkBufferSizeMax");

        // A request with no buffer size skips the check entirely.
        if (null == inputRecBufferSize) {
            return;
        }

        /* REC バッファサイズの合計の最大値を求める */
        int maxBufferSize = getMaxBufferSize(getTotalBufferSize(nimConverter, groupId,
                recConsistencyBufferList));

        /* 入力REC バッファサイズが、REC バッファサイズの合計の最大値を超える場合 */
        if (maxBufferSize < PositiveInt.valueOf(inputRecBufferSize.toString()).intValue()) {
            // Worked case: other groups hold 128 and 256, so the total is 384 and the limit is 512
            // - 384 = 128. An input of 128 passes, and 256 raises CD_4115.
            throw MsgCode2Exception.toException(methodName,
                    MsgCode2Exception.MsgCode.CD_4115, new Object[0]);
        }

        return;
    }

    /**
     * REC一貫性設定配列オブジェクトを取得します。
     * 
     * @param nim
     *            NIM変換用オブジェクト
     * @param groupId
     *            ＲＥＣグループ編号
     * @param buffer
     *            REC Buffer オブジェクト
     * @param bufferLs
     *            REC Consistency Buffer オブジェクトリスト
     * @param pathInfo
     *            RECリモートパス情報オブジェクト
     * @param copyTypeIsEmpty
     *            copyType値の有無
     * @return REC Consistency Buffer オブジェクト
     */
    @Override
    protected RECConsistencyBuffer createRECConsistencyBuffer(RECNimConverter nim,
            int groupId,
            RECBuffer buffer, List<RECConsistencyBuffer> bufferLs,
            RemotePathInfo pathInfo, boolean copyTypeIsEmpty) {

        // The entry returned is the list's own object for the group, so the setters below change
        // that list entry in place.
        RECConsistencyBuffer result = null;

        for (RECConsistencyBuffer tmp : bufferLs) {

            if (groupId != tmp.getGroupId()) {
                continue;
            }

            result = tmp;
            break;
        }

        // The group is expected to be in the list already; if it is absent, an AssertionError is
        // thrown rather than an ETLException.
        if (null == result) {
            throw new AssertionError("REC GroupID");
        }

        // Remote Box IDを設定
        if (null != buffer.getRemoteBoxID()) {

            int boxIdIndex = getRemoteBoxIDIndex(buffer.getRemoteBoxID(), pathInfo);
            result.setBoxIdIndex(boxIdIndex);
        }

        // バッファ・サイズを設定
        if (null != buffer.getBufferSize()) {

            RECBufferSize recBufferSize = buffer.getBufferSize();
            result.setSize(nim.getBufferSize(recBufferSize));
        }

        // バッファ使用を設定
        if (null != buffer.getBufferType()) {

            result.setUsage(nim.getBufferUsage(buffer.getBufferType()));
        }

        // バッファ非同期転送間隔を設定
        if (null != buffer.getInterval()) {

            result.setInterval(nim.getBufferInterval(buffer.getInterval()));
        }

        // バッファ異常時停止時間を設定
        if (null != buffer.getHaltWaitTimer()) {

            result.setHaltTime(nim.getBufferHaltTime(buffer.getHaltWaitTimer()));
        }

        // 転送/異常監視時間を設定
        if (null != buffer.getMonitoringTime()) {

            // The monitoring time is turned into an int by parsing its string form through
            // PositiveInt.
            result.setMonitorTime(PositiveInt.valueOf(buffer.getMonitoringTime().toString()).intValue());
        }

        // copyTypeIsEmpty が false の場合、コピータイプに 1 を設定
        if (!copyTypeIsEmpty) {
            // Every field above is changed only when the request supplies it, so null request
            // fields keep the entry's current values; the copy type is set to open only when
            // copyTypeIsEmpty is false.
            result.setCopyType(RECConsistencyBuffer.COPY_TYPE_OPEN);
        }

        return result;
    }

    /**
     * REC 一貫性(REC Consistency) バッファの合計値を取得します。 入力RECグループを除外します。
     * 
     * @param nimConverter
     *            値の変換用オブジェクト
     * @param groupId
     *            RECグループID
     * @param recConsistencyBufferList
     *            REC 一貫性(REC Consistency) エントリー・リスト
     * @return REC 一貫性(REC Consistency) バッファの合計値
     * 
     */
    @Override
    protected int getTotalBufferSize(RECNimConverter nimConverter,
            int groupId,
            List<RECConsistencyBuffer> recConsistencyBufferList) {

        // An empty list gives 0, so the full 512 is then available.
        int result = 0;

        for (RECConsistencyBuffer recConsistencyBuffer : recConsistencyBufferList) {

            // The group being set is left out, so its old size does not count against its new one;
            // for example, with group 0 at 128 and group 1 at 256, a request for group 1 sees a
            // total of 128.
            if (groupId == recConsistencyBuffer.getGroupId()) {
                continue;
            }

            // Each stored size code is first converted to a RECBufferSize, and then to an int,
            // before it is added.
            result += getRECBufferSizeInt(nimConverter.getRECBufferSize(
                    recConsistencyBuffer.getSize()));
        }

        return result;
    }

    /**
     * Remote BOX IDを、RECリモートパス情報に含まれているか確認します。
     * 
     * <ul>
     * <li>REMOTE BOX IDが、RECリモートパス情報に含まれていない場合は、例外をスローする。</li>
     * </ul>
     * 
     * @param convrt
     *            値の変換用オブジェクト
     * @param boxId
     *            REMOTE BOX ID
     * @param pathInfo
     *            RECリモートパス情報
     * @throws ETLException
     *             異常
     */
    @Override
    protected void checkRemoteBoxID(RECNimConverter convrt, String boxId,
            RemotePathInfo pathInfo)
            throws ETLException {

        MethodName methodName = new MethodName(getClass(), "checkRemoteBoxID");

        // REM BOX IDの存在チェック
        boolean existsFlag = false;
        // This is a linear search that stops at the first table row whose box ID equals the
        // requested one.
        for (RemotePathTable rpti : pathInfo.getRemotePathTableList()) {

            if (boxId.equals(rpti.getBoxId())) {
                existsFlag = true;
                break;
            }
        }

        // REM BOX IDが存在しない
        if (false == existsFlag) {
            // If no row matches, CD_4154 is raised with "boxid" and the rejected value as its
            // arguments.
            throw MsgCode2Exception.toException(methodName,
                    MsgCode2Exception.MsgCode.CD_4154, new Object[] { "boxid", boxId });
        }

    }

    /**
     * REC CLI が設定で きるAvailableREC バッファ サイズを取得します。
     * 
     * @return 許可された REC バッファの種類
     */
    @Override
    protected RECBufferSize[] getAvailableRECBufferSize() {
        // Only the sizes 128, 256 and 512 are offered, and a new array is built on each call.
        return new RECBufferSize[] {
                RECBufferSize.REC_BUFFER_SIZE_128,
                RECBufferSize.REC_BUFFER_SIZE_256,
                RECBufferSize.REC_BUFFER_SIZE_512
        };
    }

    @Override
    protected void validatePartitionNo(PositiveInt partitionNo) throws ETLException {
        // The same inclusive 0 to 3 range is used by the delete-buffer action; anything outside it
        // throws an invalid-parameter error for "partition".
        if ((PARTITION_MIN <= partitionNo.intValue())
                && (PARTITION_MAX >= partitionNo.intValue())) {
            return;
        }
        /** パーティション番号 */
        throw ParameterExceptionCreator.invalidParameterValue(
                "partition", partitionNo);

    }

    /**
     * REC バッファの最大値を求めます<br>
     * REC_BUFFER_SIZE_MAX - totalBufferSize
     * 
     * @param totalBufferSize
     *            設定済みの REC バッファの合計
     * @return REC バッファの最大値
     */
    private int getMaxBufferSize(int totalBufferSize) {
        // If the other groups already total more than 512, the result is negative, and any
        // non-negative input then fails the size check.
        return Orcaj3AdvancedCopySetRecBufferAction.REC_BUFFER_SIZE_MAX - totalBufferSize;
    }

}
