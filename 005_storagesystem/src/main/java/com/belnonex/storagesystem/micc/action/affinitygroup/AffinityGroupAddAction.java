/*
 * Declares the action that creates an affinity group from a LUN mapping and returns the group's
 * number as a PositiveInt.
 */
package com.belnonex.storagesystem.micc.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Action of the affinity group function.
 */
public interface AffinityGroupAddAction extends Action {

    PositiveInt add(AffinityGroupLunMapping lunMapping) throws ETLException;
}
