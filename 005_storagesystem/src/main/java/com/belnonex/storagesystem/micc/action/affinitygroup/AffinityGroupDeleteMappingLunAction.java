/*
 * Declares the action that removes the mappings of the listed LUNs from one affinity group; only
 * NOrca models have a class for it.
 */
package com.belnonex.storagesystem.micc.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * Action of the affinity group function.
 */
public interface AffinityGroupDeleteMappingLunAction extends Action {

    void deleteMappingLun(PositiveInt affinityGroupNo, List<PositiveInt> lunList) throws ETLException;
}
