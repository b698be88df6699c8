/*
 * Sets eco mode on, off, or on in power mode for a list of ThinPro pools over SSH. All three
 * public methods call setPool, which validates the pool list and opens the session. It refuses
 * power mode on devices whose support flag lacks it, and for the off case checks each pool against
 * the device's eco schedule. It then sends one SEcoThinProPool request and ends the session in the
 * finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.ecomode.EcoModeSetPoolAction;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SEcoThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TEcoThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolInfo;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ThinProプールに対するエコモードの設定を行うコマンドの実装クラスです。
 *
 */
public class NOrcaEcoModeSetPoolAction extends NOrcaBaseAction implements EcoModeSetPoolAction {
    private static final String PARAM_POOL = "pool"; // パラメータ名

    /** {@inheritDoc} */
    @Override
    public void setPoolOn(List<PositiveInt> pool) throws ETLException {
        setPool(pool, EcoMode.ECO_MODE_ON);
    }

    /** {@inheritDoc} */
    @Override
    public void setPoolOff(List<PositiveInt> pool) throws ETLException {
        setPool(pool, EcoMode.ECO_MODE_OFF);
    }

    @Override
    public void setPoolOnPowerMode(List<PositiveInt> pool) throws ETLException {
        setPool(pool, EcoMode.ECO_MODE_ON_POWER);
    }

    private void setPool(List<PositiveInt> pool, EcoMode ecoMode) throws ETLException {
        // The list must be present and hold no null entries and no duplicates; these checks run
        // before the session opens.
        checkParameters(pool);

        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            accessor.start();

            NOrcaSshAccessor nOrcaSshAccessor = NOrcaSshAccessorImpl.newInstance(accessor);
            // Power mode is rejected only when the device reports it unsupported; on and off are
            // sent regardless of the flag.
            if (!nOrcaSshAccessor.getSupportFlag().isEcoModePowerModeSUpported()) {
                if (ecoMode == EcoMode.ECO_MODE_ON_POWER) {
                    throw MsgCode2Exception.unsupportedParameterValue("control", ecoMode.toString());
                }
            }
            ThinProInfoAccessor thinProInfoAccessor = nOrcaSshAccessor.getThinProInfoAccessor();

            // Only turning eco mode off is checked against the schedule; on and power mode go
            // straight to the device.
            if (ecoMode == EcoMode.ECO_MODE_OFF) {
                checkSetSoftware(pool, thinProInfoAccessor);
            }

            thinProInfoAccessor.setEcoThinProPool(new SEcoThinProPool(pool, ecoMode));
        } finally {
            accessor.end();
        }
    }

    /**
     * Builds two lookups keyed by pool number, one from the eco schedule entries and one from all
     * existing pools. A requested pool fails when it exists but has no eco entry, or its entry is
     * not an external schedule; a pool that does not exist passes this check. Example: if pool 3
     * exists with no eco entry, off for [3] throws, while a nonexistent pool 99 passes.
     */
    private void checkSetSoftware(List<PositiveInt> pool, ThinProInfoAccessor thinProInfoAccessor) throws ETLException {
        List<TEcoThinProPool> list = thinProInfoAccessor.getEcoThinProPools();
        Map<PositiveInt, TEcoThinProPool> ecoRaidGroupMap = new HashMap<PositiveInt, TEcoThinProPool>();
        for (TEcoThinProPool item : list) {
            ecoRaidGroupMap.put(item.getPoolInfo().getThinProNo(), item);
        }

        TThinProPoolInfo thinProPools = thinProInfoAccessor.getThinProPool();
        Map<PositiveInt, TThinProPool> thinProPoolsMap = new HashMap<PositiveInt, TThinProPool>();
        List<TThinProPool> poolList = thinProPools.getThinProPoolList();
        for (TThinProPool item : poolList) {
            thinProPoolsMap.put(item.getThinProNo(), item);
        }

        for (PositiveInt item : pool) {
            TEcoThinProPool ecoRaidGroup = ecoRaidGroupMap.get(item);
            if ((ecoRaidGroup == null) || !ecoRaidGroup.isExternalSchedule()) {
                if (thinProPoolsMap.containsKey(item)) {
                    throw MsgCode2Exception.poolNotSetInScheduleBySoftware(item);
                }
            }
        }
    }

    private void checkParameters(List<PositiveInt> pool) throws ETLException {
        ParameterUtilities utils = ParameterUtilities.getInstance();
        utils.checkRequiredParam(PARAM_POOL, pool);
        utils.checkNoNullElements(PARAM_POOL, pool);
        utils.checkDuplication(PARAM_POOL, pool);
    }
}
