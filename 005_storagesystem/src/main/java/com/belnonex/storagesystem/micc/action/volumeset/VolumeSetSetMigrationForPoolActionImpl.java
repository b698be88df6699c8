/*
 * Handles volume migration to a pool by always throwing an ETLException built for the VolumeSet
 * function, whatever volume and pool are given.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * The Implementation class class of Migration.
 */
public class VolumeSetSetMigrationForPoolActionImpl extends BaseAction implements
    VolumeSetSetMigrationForPoolAction {

    /** The Constant FUNC_NAME. */
    private static final String FUNC_NAME = "VolumeSet";

    @Override
    public void setMigrationForPool(PositiveInt volume, PositiveInt poolId) throws ETLException {
        // No argument is checked first, so null volume or pool IDs still get this same exception.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }
}
