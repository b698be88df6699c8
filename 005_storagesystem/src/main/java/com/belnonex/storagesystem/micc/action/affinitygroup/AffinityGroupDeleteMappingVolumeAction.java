package com.belnonex.storagesystem.micc.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import java.util.List;

/**
 * Action.
 */
public interface AffinityGroupDeleteMappingVolumeAction extends Action {

    void deleteMappingVolume(PositiveInt arg0, List<PositiveInt> arg1) throws ETLException;
}
