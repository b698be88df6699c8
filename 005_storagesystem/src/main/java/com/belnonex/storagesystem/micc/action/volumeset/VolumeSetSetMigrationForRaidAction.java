package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

/**
 * The interface of Migration.
 */
public interface VolumeSetSetMigrationForRaidAction extends Action {

    /**
     * Migrates the specified volume to the specified RAID Group.
     *
     * @param volume The volume which wants to migrate.
     * @param blockSize The block size of the volume to create.
     * @param rgno The RAID Group which want to migrate to.
     * @throws ETLException If fail to migrate.
     */
    public void setMigrationForRaid(PositiveInt volume, Size blockSize,
        PositiveInt rgno) throws ETLException;

}
