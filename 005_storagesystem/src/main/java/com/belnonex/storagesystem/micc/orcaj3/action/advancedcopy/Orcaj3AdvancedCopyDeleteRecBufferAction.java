/*
 * Supplies the two device-specific pieces of the inherited REC buffer delete flow: the
 * consistency-buffer entry used for a group, and the range check on the partition number. The
 * entry keeps only the caller's group ID and sets every other field to an invalid, not-use or zero
 * constant.
 */
package com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopyDeleteRecBufferAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

/**
 * このクラスは、Advanced Copy DeleteRECBuffer API(Disk Command for Normal File) 処理用
 * Action の実装です。
 * 
 * 
 */
public class Orcaj3AdvancedCopyDeleteRecBufferAction extends AbstractAdvancedCopyDeleteRecBufferAction {

    private static final int PARTITION_MAX = 3;

    private static final int PARTITION_MIN = 0;

    @Override
    protected RECConsistencyBuffer createRECConsistencyBuffer(int groupId) {
        // Each call builds a new object, and every field except the group ID gets its
        // RECConsistencyBuffer constant for invalid, not-use or zero.
        RECConsistencyBuffer recBuffer = new RECConsistencyBuffer();
        recBuffer.setGroupId(groupId);
        recBuffer.setBoxIdIndex(RECConsistencyBuffer.BOXID_INVALID);
        recBuffer.setCopyType(RECConsistencyBuffer.COPY_TYPE_INVALID);
        recBuffer.setHaltTime(RECConsistencyBuffer.HALT_TIME_INVALID);
        recBuffer.setUsage(RECConsistencyBuffer.USAGE_NOT_USE);
        recBuffer.setSize(RECConsistencyBuffer.SIZE_ZERO);
        recBuffer.setInterval(RECConsistencyBuffer.INTERVAL_NOT_USE);
        recBuffer.setMonitorTime(RECConsistencyBuffer.MONITOR_TIME_ZERO);
        return recBuffer;
    }

    @Override
    protected void validatePartitionNo(PositiveInt partitionNo) throws ETLException {
        // Accepts partitions 0 through 3 inclusive; for example 3 returns normally, while 4 throws
        // an invalid-parameter error naming "partition".
        if ((PARTITION_MIN <= partitionNo.intValue())
                && (PARTITION_MAX >= partitionNo.intValue())) {
            return;
        }
        /** パーティション番号 */
        throw ParameterExceptionCreator.invalidParameterValue(
                "partition", partitionNo);

    }

}
