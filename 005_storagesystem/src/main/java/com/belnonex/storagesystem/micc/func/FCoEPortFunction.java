package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.data.FCoEPort;
import com.belnonex.storagesystem.micc.data.legacy.FCoEPortLegacy;

import java.util.List;

/**
 * FCoE port operations. These follow the FC port calls for set, visible and setPortMode, using
 * FCoEPort data. This interface has no affinity, detail or remote adapter calls. visibleLegacy
 * returns the legacy data class.
 */
public interface FCoEPortFunction extends Function {

    /**
     * Set mode.
     * @param mode specified port. {@link com.belnonex.storagesystem.micc.data.FCoEPort}.
     * @throws ETLException Internal error occurred.
     */
    void set(FCoEPort mode) throws ETLException;

    /**
     * Get visible port infomation.
     * @return List of all ports. {@link com.belnonex.storagesystem.micc.data.FCoEPort}
     * @throws ETLException Internal error occurred.
     */
    List<FCoEPort> visible() throws ETLException;

    /**
     * Get visible port infomation (Legacy).
     * @return List of all ports. {@link com.belnonex.storagesystem.micc.data.legacy.FCoEPortLegacy}
     * @throws ETLException Internal error occurred.
     */
    List<FCoEPortLegacy> visibleLegacy() throws ETLException;

    /**
     * Set port mode.
     * @param portNo Port ID.
     * @param carType Port Count Type.
     * @throws ETLException Internal error occurred.
     */
    void setPortMode(PortID portNo, PortRAMode carType) throws ETLException;
}
