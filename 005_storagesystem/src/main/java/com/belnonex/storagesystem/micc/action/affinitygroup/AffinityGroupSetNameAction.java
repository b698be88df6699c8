package com.belnonex.storagesystem.micc.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.AffinityGroup;
import java.util.List;

/**
 * Action.
 */
public interface AffinityGroupSetNameAction extends Action {

    void setName(List<AffinityGroup> value) throws ETLException;
}
