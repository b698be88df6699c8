/*
 * Supplies the model-specific parts of the inherited REC buffer delete action.
 * createRECConsistencyBuffer returns a buffer for the given group with every other setting put
 * back to its invalid, not-used or zero constant. validatePartitionNo accepts only partition
 * numbers 0 to 7.
 */
package com.belnonex.storagesystem.micc.orcae.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopyDeleteRecBufferAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

public class OrcaeAdvancedCopyDeleteRecBufferAction extends AbstractAdvancedCopyDeleteRecBufferAction {

	/**
	 * Inclusive bounds used by validatePartitionNo, allowing eight partitions.
	 */
	private static final int PARTITION_MIN = 0;
	private static final int PARTITION_MAX = 7;
    
    @Override
    protected RECConsistencyBuffer createRECConsistencyBuffer(int groupID) {
        // Only the group ID keeps a caller-supplied value. Box index, copy type, halt time, usage,
        // size, interval, monitor time and each RLUN slot below take their invalid, unused or zero
        // constants, so the buffer describes a group with no buffer configured.
        RECConsistencyBuffer rcb = new RECConsistencyBuffer();
        rcb.setGroupId(groupID);
        rcb.setBoxIdIndex(RECConsistencyBuffer.BOXID_INVALID);
        rcb.setCopyType(RECConsistencyBuffer.COPY_TYPE_INVALID);
        rcb.setHaltTime(RECConsistencyBuffer.HALT_TIME_INVALID);
        rcb.setUsage(RECConsistencyBuffer.USAGE_NOT_USE);
        rcb.setSize(RECConsistencyBuffer.SIZE_ZERO);
        rcb.setInterval(RECConsistencyBuffer.INTERVAL_NOT_USE);
        rcb.setMonitorTime(RECConsistencyBuffer.MONITOR_TIME_ZERO);
        // set -1 to all of RLUN
        for (int i = 0; i < rcb.getRlun().length; i++) {
            rcb.setRlun(i, RECConsistencyBuffer.RLUN_INVALID);
        }
        return rcb;
    }

    /**
     * Check partition no.
     * @param partitionNo partition no.
     * @throws ETLException invalid parameter values
     */
	@Override
	protected void validatePartitionNo(PositiveInt partitionNo) throws ETLException {
		// Both bounds are inclusive: 0 and 7 pass, while 8 is rejected with an invalid-parameter
		// error naming "partition".
		if (PARTITION_MIN <= partitionNo.intValue() && PARTITION_MAX >= partitionNo.intValue()) {
			return;
		}
		throw ParameterExceptionCreator.invalidParameterValue("partition", partitionNo);
	}
}
