/*
 * Decides whether a volume request is a migration. Volume is required, and rgno and pool are
 * checked as exclusive. Given pool, the request is a migration on Orcae models only and fails on
 * others. Given rgno, it is a migration only when the volume's LU type is 9. In both migration
 * cases size is checked against the argument that is already known to be non-null.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.LuInformationHandler;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

public class VolumeSetCheckSetMigrationForAPIAction extends BaseUpdateAction {

    private static final String PARM_VOLUME = "volume";

    private static final String PARM_SIZE = "size";

    private static final String PARM_POOL = "pool";

    private static final String PARM_RGNO = "rgno";

    /**
     * The logger is reassigned on every call rather than created once.
     */
    private StxsLogManager _log;

    /**
     * Checks whether it is a request for online migration.
     * @param volume
     * @param rgno
     * @param pool
     * @param size
     * @return true if it is a migration request
     * @throws ETLException 
     */
    public boolean checkSetMigrationForAPI(PositiveInt volume,
            PositiveInt rgno, PositiveInt pool, Size size) throws ETLException {

        final MethodName methodName = new MethodName(getClass(),
                "checkSetMigrationForAPI");

        boolean isMigration = false;

        _log = StxsLogManager.getInstance();

        ParameterUtilities util = ParameterUtilities.getInstance();

        //必須パラメータ（排他はあとで）
        util.checkRequiredParam(PARM_VOLUME, volume);

        //rgnoとpoolの排他
        util.checkOnlyOneIsSpecified(PARM_RGNO, rgno, PARM_POOL, pool);

        DeviceInfo deviceInfo = getDeviceInfo();

        if (pool != null) {
            // The pool form is accepted only on Orcae models; every other model throws before any
            // further checks.
            if (deviceInfo.getModel().isOrcae() == false) {
                throw MsgCode2Exception
                        .unusableParameterForThisDevice(PARM_POOL);
            }
            //SDPVのマイグレーション要求
            util.checkOnlyOneIsSpecifiedOrBothNull(PARM_SIZE, size, PARM_POOL,
                    pool);
            isMigration = true;
        } else {
            //EVPのマイグレーション要求
            LuInformationHandler handler = new LuInformationHandler(
                    getDeviceInfo());
            // An LU that is not found gives null, which is logged and makes the result false.
            LuInfo sdpv = handler.getLuInfo(volume);
            if (sdpv == null) {
                _log.info(methodName, "LU type=null");
            } else {
                _log.info(methodName, "LU type=" + sdpv.getLuType());
            }

            if (sdpv != null
                    && sdpv.getLuType() == 9) {

                //排他
                util.checkOnlyOneIsSpecifiedOrBothNull(PARM_SIZE, size,
                        PARM_VOLUME, volume);
                isMigration = true;
            }
        }
        // False when rgno was given and the LU is missing or not type 9.
        return isMigration;
    }
}
