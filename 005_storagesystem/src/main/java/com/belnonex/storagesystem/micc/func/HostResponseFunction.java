package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.HostResponse;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.HostResponseDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.HostResponseLegacy;

import java.util.List;

/**
 * HostResponse function.
 */
public interface HostResponseFunction extends Function {

    /**
     * Register Response Modes.
     * @param hostres Host responses {@link com.belnonex.storagesystem.micc.data.HostResponseDetail}.
     * A volume response mode is registered with HostResponseDetail.
     * @return The response mode ID.
     * @throws ETLException Internal error occurred.
     */
    PositiveInt add(HostResponseDetail hostres) throws ETLException;

    /**
     * Set Response Border.
     * @param hostres Host responses {@link com.belnonex.storagesystem.micc.data.HostResponseDetail}.
     * A response border is set.
     * @throws ETLException Internal error occurred.
     */
    void set(HostResponseDetail hostres) throws ETLException;

    /**
     * Delete Response Modes.
     * @param hostres List of response mode ID.
     * @throws ETLException Internal error occurred.
     */
    void delete(List<PositiveInt> hostres) throws ETLException;

    /**
     * Get visible response modes.
     * @return List of response information {@link com.belnonex.storagesystem.micc.data.HostResponse}.
     * @throws ETLException Internal error occurred.
     */
    List<HostResponse> visible() throws ETLException;

    /**
     * Get visible response modes (Legacy).
     * @return List of response information {@link com.belnonex.storagesystem.micc.data.legacy.HostResponseLegacy}.
     * @throws ETLException Internal error occurred.
     */
    List<HostResponseLegacy> visibleLegacy() throws ETLException;

    /**
     * Get visible detailed response  modes.
     * @param hostresid Response mode Id to be specified.
     * @return Response mode detail {@link com.belnonex.storagesystem.micc.data.HostResponseDetail}.
     * @throws ETLException Internal error occurred.
     */
    HostResponseDetail visibleDetail(PositiveInt hostresid) throws ETLException;

    /**
     * Get visible detailed response  modes (Legacy).
     * @param hostresid Response mode Id to be specified.
     * @return Response mode detail {@link com.belnonex.storagesystem.micc.data.legacy.HostResponseDetailLegacy}.
     * @throws ETLException Internal error occurred.
     */
    HostResponseDetailLegacy visibleDetailLegacy(PositiveInt hostresid) throws ETLException;
}
