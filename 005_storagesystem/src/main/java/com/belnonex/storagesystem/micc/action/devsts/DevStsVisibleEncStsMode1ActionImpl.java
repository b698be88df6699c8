package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.data.EnclosureInformation;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 *  The dummy object for the unsupported visibleEncStsMode1 feature. <br>
 *  This class extends BaseAction.<br>
 */
public class DevStsVisibleEncStsMode1ActionImpl extends BaseAction
        implements DevStsVisibleEncStsMode1Action {

    private static final String FUNC_NAME = "DevSts";

    /**
     *  Always throws unsupported type.
     *
     *  @param type Enclosure type.
     *  @return Never returns normally.
     *  @throws ETLException Unsupported type.
     */
    @Override
    public List<EnclosureInformation> visibleEncStsMode1(EnclosureType type)
            throws ETLException {
        // Throws for every type, null included, without touching the device.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }
}
