/*
 * Refuses enclosure status queries on this device. Both the plain and the mode 1 query throw the
 * "DevSts" unsupported-type error for every enclosure type, null included, so no list is ever
 * returned.
 */
package com.belnonex.storagesystem.micc.dolphin.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleEncStsMode1Action;
import com.belnonex.storagesystem.micc.action.devsts.IDevStsVisibleEncStsAction;
import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.data.EnclosureInformation;
import com.belnonex.storagesystem.micc.dolphin.action.DolphinBaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class DolphinDevStsVisibleEncStsAction
    extends DolphinBaseAction
    implements IDevStsVisibleEncStsAction, DevStsVisibleEncStsMode1Action {

    @Override
    public List<EnclosureInformation> visibleEncStsMode1(EnclosureType type) throws ETLException {
        throw MsgCode2Exception.unsupportedType("DevSts");
    }

    @Override
    public List<EnclosureInformation> visibleEncSts(EnclosureType type) throws ETLException {
        throw MsgCode2Exception.unsupportedType("DevSts");
    }

}
