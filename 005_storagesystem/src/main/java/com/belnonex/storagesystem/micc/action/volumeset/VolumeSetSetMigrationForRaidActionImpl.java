/*
 * Handles volume migration to a RAID group by always throwing an ETLException from
 * MsgCode2Exception.unsupportedType, so the volume, block size and RAID group are never read.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * The Action class of Migration.  for RAID Group.
 */
public class VolumeSetSetMigrationForRaidActionImpl extends BaseAction implements
    VolumeSetSetMigrationForRaidAction {

    /** The Constant FUNC_NAME. */
    private static final String FUNC_NAME = "VolumeSet";

    @Override
    public void setMigrationForRaid(PositiveInt volume, Size blockSize,
        PositiveInt rgno) throws ETLException {

        // Raised before any device access, so every input, including nulls, gets the same error.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);

    }

}
