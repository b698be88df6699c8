package com.belnonex.storagesystem.micc.ssh.affinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SAffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostAffinity;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostSense;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SReleaseHostAffinity;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SReleaseLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SShowHostAffinity;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SShowLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityGroup;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostAffinityGroup;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponse;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseHostSense;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TLunMapping;

import java.util.List;

/**
 * Provides method to manipulate affinity information.<BR>
 * <BR>
 * Note: All of following methods correspond to target instance.<BR>
 *
 */
public interface AffinityInfoAccessor {
    /**
     * Creates affinity group. Call createAffinityGroup command of CLI.
     * @param sAffinityGroupLunMapping request data
     * @return affinity group number
     * @throws ETLException
     */
    public List<PositiveInt> createAffinityGroup(SAffinityGroupLunMapping sAffinityGroupLunMapping) throws ETLException;

    /**
     * Sets affinity group. Call setAffinityGroup command of CLI.
     * @param sAffinityGroupLunMapping request data
     * @throws ETLException
     */
    public void setAffinityGroup(SAffinityGroupLunMapping sAffinityGroupLunMapping) throws ETLException;

    /**
     * Deletes affinity group. Call deleteAffinityGroup command of CLI.
     * @param list
     * @throws ETLException
     */
    public void deleteAffinityGroup(List<PositiveInt> list) throws ETLException;

    /**
     * Deletes mapping for affinity group. Call deleteAffinityGroup command of CLI.
     * @param agn
     * @param lunnList
     * @throws ETLException
     */
    public void deleteAffinityGroupMapping(PositiveInt agn, List<PositiveInt> lunnList) throws ETLException;

    /**
     * Retrieves all affinity group. Call showAffinityGroups command of CLI.
     * @return affinity group
     * @throws ETLException
     *
     */
    public List<TAffinityGroup> getAllAffinityGroups( ) throws ETLException;

    /**
     * Retrieves all details of affinity group. Call showAffinityGroups command of CLI.
     * @return affinity group
     * @throws ETLException
     *
     */
    public List<TAffinityGroup> getAllDetailAffinityGroups( ) throws ETLException;

    /**
     * Retrieves affinity group details. Call showAffinityGroupsDetail command of CLI.
     * @param list option data
     * @return affinity group
     * @throws ETLException
     *
     */
    public List<TAffinityGroup> getAffinityGroups(List<PositiveInt> list) throws ETLException;

    /**
     * Sets host affinity. Call setHostAffinity command of CLI.
     * @param obj request data
     * @throws ETLException
     */
    public void setHostAffinity(SHostAffinity obj)throws ETLException;

    /**
     * Release host affinity. Call releaseHostAffinity command of CLI.
     * @param obj  request data
     * @throws ETLException
     */
    void releaseHostAffinity(SReleaseHostAffinity obj) throws ETLException;

    /**
     * Show host affinity. Call showHostAffinity command of CLI.
     * @param obj request data
     * @return host affinity information
     * @throws ETLException
     */
    List<THostAffinityGroup> getHostAffinity(SShowHostAffinity obj) throws ETLException;

    /**
     * Show all host affinity. Call showHostAffinity command of CLI.
     * @return host affinity information
     * @throws ETLException
     */
    List<THostAffinityGroup> getAllHostAffinity() throws ETLException;

    /**
     * Sets mapping. Call setMapping command of CLI.
     * @param obj request data
     * @throws ETLException
     */
    void setMapping(SLunMapping obj) throws ETLException;

    /**
     * Release mapping. Call releaseMapping command of CLI.
     * @param obj request data
     * @throws ETLException
     */
    void releaseMapping(SReleaseLunMapping obj) throws ETLException;

    /**
     * Retrieves all mapping. Call showMapping command of CLI.
     * @return mapping
     * @throws ETLException
     */
    List<TLunMapping> getAllMapping() throws ETLException;

    /**
     * Retrieves mapping. Call showMapping command of CLI.
     * @param obj request data
     * @return mapping
     * @throws ETLException
     */
    List<TLunMapping> getMapping(SShowLunMapping obj) throws ETLException;

    /**
     * Sets host response. Call setHostResponse command of CLI.
     * @param obj request data
     * @throws ETLException
     */
    public void setHostResponse(SHostResponseDetail obj) throws ETLException;

    /**
     * Deletes host response. Call deleteHostResponse command of CLI.
     * @param list
     * @throws ETLException
     */
    public void deleteHostResponse(List<PositiveInt> list) throws ETLException;

    /**
     * Retrieves all host response. Call showHostResponse command of CLI.
     * @return host response
     * @throws ETLException
     *
     */
    public List<THostResponse> getHostResponse() throws ETLException;

    /**
     * Retrieves host response detail. Call showHostResponseDetail command of CLI.
     * @param list host response numbers
     * @return list of host response detail
     * @throws ETLException
     */
    public List<THostResponseDetail> getHostResponse(List<PositiveInt> list) throws ETLException;

    /**
     * Retrieves host response detail. Host response Number will be specified.
     * @param hostResponseNo host response number
     * @return host response detail
     * @throws ETLException
     */
    public THostResponseDetail getHostResponse(PositiveInt hostResponseNo) throws ETLException;

    /**
     * Sets host sense. Call setHostSense command of CLI.
     * @param obj request data
     * @throws ETLException
     *
     */
    public void setHostSense(SHostSense obj) throws ETLException;

    /**
     * Retrieves host sense data. Call showHostSense command of CLI.
     * @param list
     * @throws ETLException
     *
     */
    public List<THostResponseHostSense> getHostSense(List<PositiveInt> list) throws ETLException;

    /**
     * Retrieves host sense data. Call showHostSense command of CLI.
     * Host response number will be specified.
     * @param hostResponseNo
     * @return host sense data, or null if none
     * @throws ETLException
     *
     */
    public THostResponseHostSense getHostSense(PositiveInt hostResponseNo) throws ETLException;
}
