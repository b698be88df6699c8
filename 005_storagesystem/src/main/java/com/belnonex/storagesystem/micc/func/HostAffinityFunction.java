package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.HostAffinity;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.HostAffinityLegacy;

import java.util.List;

/**
 * FC Port Affinity Function.
 *
 */
public interface HostAffinityFunction extends Function {

    /**
     * Add Affinity Settings.
     * @param port port ID.
     * @param hostNo host ID.
     * @param lun lun No.
     * @throws ETLException Internal error occurred.
     */
    void add(PortID port, PositiveInt hostNo, PositiveInt lun) throws ETLException;

    /**
     * Delete Affinity Settings.
     * @param port port ID.
     * @param lun LUN Number.
     * @throws ETLException Internal error occurred.
     */
    void delete(PortID port, PositiveInt lun) throws ETLException;

    /**
     * Get visible Affinity Settings.
     * @return status data of Host Affinity. {@link com.belnonex.storagesystem.micc.data.HostAffinity}
     * @throws ETLException Internal error occurred.
     */
    List<HostAffinity> visible() throws ETLException;

    /**
     * Get visible Affinity (Legacy).
     * @return status data of Host Affinity. {@link com.belnonex.storagesystem.micc.data.legacy.HostAffinityLegacy}.
     * @throws ETLException Internal error occurred.
     */
    List<HostAffinityLegacy> visibleLegacy() throws ETLException;
}
