/*
 * Contract for reading tier volume details, for all volumes or for given sub-pool numbers;
 * TierAction rejects both overloads, and NOrca models get a NOrca implementation.
 */
package com.belnonex.storagesystem.micc.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.TierVolumeDetailLegacy;

import java.util.List;

public interface TierVolumeVisibleDetailAction extends Action {

    List<TierVolumeDetailLegacy> getTierVolume() throws ETLException;

    List<TierVolumeDetailLegacy> getTierVolume(List<PositiveInt> subPoolNumberList)
            throws ETLException;
}
