package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RetrieveWWN;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveWWNLegacy;
import com.belnonex.storagesystem.micc.data.legacy.WWNHostLegacy;

import java.util.List;

/**
 * Host Function.
 */
public interface HostWWNFunction extends Function {

    /**
     * Add host.
     * @param param WWN data.
     * @return List of Identifier Management.
     * @throws ETLException Internal error occurred.
     */
    List<PositiveInt> add(List<WWNHost> param) throws ETLException;

    /**
     * Set WWN host.
     * @param hostId Hosts Id.
     * @param wwn WWN list.
     * @throws ETLException Internal error occurred.
     * @deprecated Use {@link #set(List)}
     */
    @Deprecated
    void set(List<PositiveInt> hostId, List<Wwn> wwn) throws ETLException;

    /**
     * Set WWN host.
     * @param param WWN data.
     * @throws ETLException Internal error occurred.
     */
    void set(List<WWNHost> param) throws ETLException;

    /**
     * Delete WWN host.
     * @param hostId Hosts Id.
     * @throws ETLException Internal error occurred.
     */
    void delete(List<PositiveInt> hostId) throws ETLException;

    /**
     * Get visible host.
     * @return List of registered device information {@link com.belnonex.storagesystem.micc.data.WWNHost}.
     * @throws ETLException Internal error occurred.
     */
    List<WWNHost> visible() throws ETLException;

    /**
     * Get visible host (Legacy).
     * @return List of registered device information {@link com.belnonex.storagesystem.micc.data.legacy.WWNHostLegacy}.
     * @throws ETLException Internal error occurred.
     */
    List<WWNHostLegacy> visibleLegacy() throws ETLException;

    /**
     * Retrieve host WWN.
     * @param port port ID.
     * @return port list.
     * @throws ETLException Internal error occurred.
     */
    List<Wwn> visibleRetrieve(PortID port) throws ETLException;

    /**
     * Retrieve host WWN.
     * @return List of retrieved WWN list {@link com.belnonex.storagesystem.micc.data.RetrieveWWN}.
     * @throws ETLException Internal error occurred.
     */
    List<RetrieveWWN> visibleRetrieveAll() throws ETLException;

    /**
     * Retrieve host WWN by specific type.
     * @param target port type.
     * @return List of retrieved WWN list {@link com.belnonex.storagesystem.micc.data.RetrieveWWN}.
     * @throws ETLException Internal error occurred.
     */
    List<RetrieveWWN> visibleRetrieveAllSpecifiedType(PortType target) throws ETLException;

    /**
     * Retrieve host WWN (Legacy).
     * @return List of retrieved WWN list {@link com.belnonex.storagesystem.micc.data.legacy.RetrieveWWNLegacy}.
     * @throws ETLException Internal error occurred.
     */
    List<RetrieveWWNLegacy> visibleRetrieveAllLegacy() throws ETLException;

    /**
     * Retrieve host WWN by specific type (Legacy).
     * @param target port type.
     * @return List of retrieved WWN list {@link com.belnonex.storagesystem.micc.data.legacy.RetrieveWWNLegacy}.
     * @throws ETLException Internal error occurred.
     */
    List<RetrieveWWNLegacy> visibleRetrieveAllSpecifiedTypeLegacy(PortType target) throws ETLException;
}
