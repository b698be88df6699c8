/*
 * Declares the action that renames affinity groups from a list of AffinityGroup entries; every
 * model has a class for it in the factory.
 */
package com.belnonex.storagesystem.micc.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.AffinityGroup;

import java.util.List;

/**
 * Action of the affinity group function.
 */
public interface AffinityGroupSetNameAction extends Action {

    void setName(List<AffinityGroup> affinityGroupList) throws ETLException;
}
