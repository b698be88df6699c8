package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.data.EnclosureInformation;

import java.util.List;

/**
 *  Interface of DevStsVisibleEncStsAction.
 *  This interface extends Action.
 */
public interface IDevStsVisibleEncStsAction extends Action {

    /**
     *  Gets temperature and parts status of controller enclosures and drive enclosures.
     *  @param type Enclosure type.
     *  @return List of enclosure information included all device status.
     *  @throws ETLException
     */
    List<EnclosureInformation> visibleEncSts(EnclosureType type) throws ETLException;
}
