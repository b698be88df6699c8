package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.data.EnclosureInformation;

import java.util.List;

/**
 *  Interface of DevStsVisibleEncStsMode1Action.
 *  This interface extends Action.
 */
public interface DevStsVisibleEncStsMode1Action extends Action {

    /**
     *  Gets power supply unit status and cooling module status of all controller enclosures and drive enclosures.
     *  @param type Enclosure type.
     *  @return List of enclosure information included all device status.
     *  @throws ETLException
     */
    List<EnclosureInformation> visibleEncStsMode1(EnclosureType type) throws ETLException;
}
