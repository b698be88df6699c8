package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.FCPortMode1;
import com.belnonex.storagesystem.micc.data.legacy.FCPortLegacy;
import com.belnonex.storagesystem.micc.data.legacy.FCPortMode1Legacy;

import java.util.List;

/**
 * FC Port Function.
 */
public interface FCPortFunction extends Function {

    /**
     * Set Affinity On.
     * @param portNo PortId.
     * @throws ETLException Internal error occurred.
     */
    void setAffinityOn(PortID portNo) throws ETLException;

    /**
     * Set Affinity Off.
     * @param portNo PortId.
     * @throws ETLException Internal error occurred.
     */
    void setAffinityOff(PortID portNo) throws ETLException;

    /**
     * Set mode.
     * @param mode specified port. {@link com.belnonex.storagesystem.micc.data.FCPort}.
     * @throws ETLException Internal error occurred.
     */
    void set(FCPort mode) throws ETLException;

    /**
     * Get visible port infomation.
     * @return List of all ports. {@link com.belnonex.storagesystem.micc.data.FCPort}
     * @throws ETLException Internal error occurred.
     */
    List<FCPort> visible() throws ETLException;

    /**
     * Get visible port infomation (Legacy).
     * @return List of all ports. {@link com.belnonex.storagesystem.micc.data.legacy.FCPortLegacy}
     * @throws ETLException Internal error occurred.
     */
    List<FCPortLegacy> visibleLegacy() throws ETLException;

    /**
     * Get visible port infomation.
     * @param portNo specified port data.
     * @return mode of specified port data. {@link com.belnonex.storagesystem.micc.data.FCPort}.
     * @throws ETLException Internal error occurred.
     */
    FCPort visibleDetail(PortID portNo) throws ETLException;

    /**
     * Get visible port infomation (Legacy).
     * @param portNo specified port data.
     * @return mode of specified port data. {@link com.belnonex.storagesystem.micc.data.legacy.FCPortLegacy}.
     * @throws ETLException Internal error occurred.
     */
    FCPortLegacy visibleDetailLegacy(PortID portNo) throws ETLException;

    /**
     * Get visible port infomation.
     * @param portNo specified port data.
     * @return mode of specified port data. {@link com.belnonex.storagesystem.micc.data.FCPortMode1}.
     * @throws ETLException Internal error occurred.
     */
    FCPortMode1 visibleDetailMode1(PortID portNo) throws ETLException;

    /**
     * Get visible port infomation (Legacy).
     * @param portNo specified port data.
     * @return mode of specified port data. {@link com.belnonex.storagesystem.micc.data.legacy.FCPortMode1Legacy}.
     * @throws ETLException Internal error occurred.
     */
    FCPortMode1Legacy visibleDetailMode1Legacy(PortID portNo) throws ETLException;

    /**
     * Set port mode.
     * @param portNo Port ID.
     * @param carType Port Count Type.
     * @throws ETLException Internal error occurred.
     */
    void setPortMode(PortID portNo, PortRAMode carType) throws ETLException;

    /**
     * set Remote Adapter.
     * @param specifiedParam Parameters.
     * @throws ETLException Internal error occurred.
     */
    void setRa(FCPort specifiedParam) throws ETLException;
}
