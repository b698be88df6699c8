package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * The interface of Migration.
 */
public interface VolumeSetSetMigrationForPoolAction extends Action {

    /**
     * Migrates the specified volume to the specified Pool.
     *
     * @param volume The volume which wants to migrate.
     * @param poolId The Pool which wants to migrate to.
     * @throws ETLException If fail to migrate.
     */
    public void setMigrationForPool(PositiveInt volume, PositiveInt poolId)
        throws ETLException;

}
