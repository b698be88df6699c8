/*
 * Declares every storage operation the CLI layer offers as abstract methods, with no fields or
 * shared state, so all behaviour lives in a subclass; ConnectorFactory hands out EternusConnector
 * for it. The operations cover storage and mode queries; volume creation, expansion and deletion;
 * pool and RAID group lookups; and LUN group mapping. They also cover host registration and
 * removal for FC, iSCSI and SAS, plus host affinity set and release. Every method reports failure
 * through VROException. Every change except createVolumes, which returns a List<Integer>, returns
 * a Result.
 */
package com.belnonex.storagesystem.evro.cli;

import com.belnonex.storagesystem.evro.entity.FcHost;
import com.belnonex.storagesystem.evro.entity.FcHostGroup;
import com.belnonex.storagesystem.evro.entity.FlexibleTierPool;
import com.belnonex.storagesystem.evro.entity.FlexibleTierSubPool;
import com.belnonex.storagesystem.evro.entity.HostAffinity;
import com.belnonex.storagesystem.evro.entity.HostGroupAffinity;
import com.belnonex.storagesystem.evro.entity.HostResponse;
import com.belnonex.storagesystem.evro.entity.IscsiHost;
import com.belnonex.storagesystem.evro.entity.IscsiHostGroup;
import com.belnonex.storagesystem.evro.entity.LunGroup;
import com.belnonex.storagesystem.evro.entity.Port;
import com.belnonex.storagesystem.evro.entity.PortGroup;
import com.belnonex.storagesystem.evro.entity.RaidGroup;
import com.belnonex.storagesystem.evro.entity.Result;
import com.belnonex.storagesystem.evro.entity.SasHost;
import com.belnonex.storagesystem.evro.entity.SasHostGroup;
import com.belnonex.storagesystem.evro.entity.Storage;
import com.belnonex.storagesystem.evro.entity.ThinProvisioningPool;
import com.belnonex.storagesystem.evro.entity.Volume;
import com.belnonex.storagesystem.evro.exception.VROException;

import java.util.List;

public abstract class Connector {

    /**
     * Get Storage Information
     *
     */
    public abstract Storage getStorageInfo() throws VROException;

    /**
     * Create new volumes
     *
     */
    public abstract List<Integer> createVolumes(String modeType,String type, String volumeName,RaidGroup raidGroup,List<RaidGroup> raidGroups,ThinProvisioningPool pool,
                                                String capacity,String virtualSize,Integer volumeCount,String copyProtection,Integer capacityThreshold,String encryption,String wideStripeSize,String concatenationOrder,String extremeCache,String allocation,String nasBlockSize,FlexibleTierPool flexibleTierPool,String ftvName,FlexibleTierSubPool flexibleTierSubPool,String dataReduction,String extremeCacheMode) throws VROException;

    /**
     * Expand volume.
     *
     */
    public abstract Result expandVolume(String volumeName,String rgNumbers,String capacities,String volumeType) throws VROException;

    /**
     * Takes the existing LUN group number and the volume numbers each as one String.
     * mapLunForNewGroup instead takes a group name and a separate luns string.
     */
    public abstract Result mapLun(String sourceLunGroupNumber, String volumeNumbers) throws VROException;

    public abstract Result mapLunForNewGroup(String lunGroupName, String volumeNumbers, String luns) throws VROException;

    /**
     * Get Thin-Provisioning Pool List
     *
     */
    public abstract List<ThinProvisioningPool> getThinProPoolList() throws VROException;

    /**
     * Get Thin-Provisioning Pool Detail by Name
     *
     */
    public abstract ThinProvisioningPool getThinProPoolById(String poolId) throws VROException;


    /**
     * One call carries the identifiers of every host kind: wwn, iSCSI name and alias, IP settings,
     * CHAP user and password, and SAS address. It also takes a group object of each kind,
     * alongside hostType and a HostResponse.
     */
    public abstract Result addHost(String hostType, String name, String wwn, String iscsiName, String iscsiAliasName, String ipVersion, String ip, String chapUser, String chapPwd, String cmdsnCount, String sasAddress, String hostGroupPolicy, SasHostGroup sasHostGroup, FcHostGroup fcHostGroup, IscsiHostGroup iscsiHostGroup, String hostGroupName, HostResponse hostResponse) throws VROException;

    public abstract Result unmapLun(String lunGroupNumber, String lunId) throws VROException;



    /**
     * Removal is split per transport, and each method takes its host numbers as a single String.
     */
    public abstract Result removeFCHosts(String hostNumbers) throws VROException;

    public abstract Result removeISCSIHosts(String hostNumbers) throws VROException;

    public abstract Result removeSASHosts(String hostNumbers) throws VROException;

    /**
     * Get Volume Detail by Tpp-Name.
     */
    public abstract List<Volume> getVolumeListByPoolId(String poolId) throws VROException;


    /**
     * Returns every volume. The per-pool variants are getVolumeListByPoolId, getFTVListByPoolId
     * and getRgVolumeListByPoolId, and the last one takes an rgId.
     */
    public abstract List<Volume> getAllVolume() throws VROException;

    public abstract Volume getVolumeById(String volumeId) throws VROException;

    public abstract List<LunGroup> getLunGroupList() throws VROException;

    public abstract LunGroup getLunGroupById(String lgid) throws VROException;

    public abstract Result removeHostFromGroup(String hostGroupNumber, String hostNumber) throws VROException;

    /**
     * Deletion differs per volume kind: deleteVolumes takes a boolean force flag, deleteSDPVs
     * takes a mode string, and deleteFTVs takes no option.
     */
    public abstract Result deleteVolumes(String ids,boolean isForceDelete) throws VROException;

    public abstract Result deleteSDPVs(String  ids, String deleteMode) throws VROException;

    public abstract Result deleteFTVs(String ids) throws VROException;

    /**
     * modeType is also a parameter of the group affinity id, port group, RAID group, port and
     * extreme cache queries. getModeType returns a String of the same name.
     */
    public abstract List<HostAffinity> getHostAffinity(String modeType) throws VROException;

    public abstract FcHostGroup getFcHostGroupById(String id) throws VROException;

    public abstract IscsiHostGroup getIscsiHostGroupById(String id) throws VROException;

    public abstract SasHostGroup getSasHostGroupById(String id) throws VROException;


    public abstract List<HostGroupAffinity> getHostGroupAffinity() throws  VROException;

    /**
     * Both affinity id queries return LUN group ids as Integer lists, one for single-host affinity
     * and one for host-group affinity.
     */
    public abstract List<Integer> getAffinitylgId(String modeType) throws VROException;

    public abstract List<Integer> getGroupAffinitylgId(String modeType) throws VROException;

    /**
     * Takes the host group first and the port group second. releaseGroupHostAffinity takes them in
     * the opposite order, so the arguments are easy to swap.
     */
    public abstract Result releaseGroupAffinity(String hostGroupId,String portGroupId) throws VROException;

    public abstract FlexibleTierPool getFlexibleTierPoolById(String flexibleTierPoolId) throws VROException;

    public abstract List<FlexibleTierPool> getFlexibleTierPoolList() throws VROException;

    public abstract List<Volume> getFTVListByPoolId(String poolId) throws VROException;

    public abstract String getDedupMode() throws VROException;

    public abstract FlexibleTierSubPool getFlexibleTierSubPoolById(String id) throws VROException;

    public abstract List<FlexibleTierSubPool> getFlexibleTierSubPoolList() throws VROException;

    public abstract List<PortGroup> getPortGroupList(String modeType) throws VROException;

    /**
     * Returns a PortGroup, not a Port, and needs the modeType as well as the id.
     */
    public abstract PortGroup getPortByPortGroupId(String id,String modeType) throws VROException ;

    public abstract Result releaseGroupHostAffinity(String portGroupNumber,String hostGroupNumber) throws VROException;

    public abstract Result releaseSingleHostAffinity(String portNumber, String hostNumber) throws VROException;

    public abstract List<HostAffinity> getHostAffinityByHostName(String name,String modeType) throws VROException;

    /**
     * The group form takes port group, LUN group and host group numbers. The single form takes
     * port, LUN group and host numbers. The matching release methods drop the LUN group.
     */
    public abstract Result setGroupHostAffinity(String portGroupNumber,String lunGroupNumber, String hostGroupNumber) throws VROException;

    public abstract Result setSingleHostAffinity(String portNumber,String lunGroupNumber,String hostNumber) throws VROException;

    /**
     * The list methods for each transport complement the by-id host group lookups declared above.
     */
    public abstract List<IscsiHostGroup> getIscsiHostGroupList() throws VROException;

    public abstract List<FcHostGroup> getFcHostGroupList() throws VROException;

    public abstract List<SasHostGroup> getSasHostGroupList() throws VROException;

    public abstract List<HostResponse> getHostResponseList() throws VROException;

    public abstract List<RaidGroup> getRaidGroupList(String modeType) throws VROException;

    public abstract RaidGroup getRaidGroupById(String rgId,String modeType) throws VROException;

    public abstract List<Volume> getRgVolumeListByPoolId(String rgId) throws VROException;

    /**
     * Takes host ids as a List<Integer>, unlike the methods that pass numbers inside one String.
     */
    public abstract Result releaseAffinity(String port,List<Integer> hostIdList) throws VROException;

    /**
     * Each transport has both a getSingle and a getAll host query. Only iSCSI also has a by-id
     * host lookup.
     */
    public abstract List<IscsiHost> getSingleIscsiHost() throws VROException;

    public abstract List<FcHost> getSingleFcHost() throws VROException;

    public abstract List<SasHost> getSingleSasHost() throws VROException;

    public abstract IscsiHost getIscsiHostById(String hostId) throws VROException;

    public abstract List<FcHost> getAllFcHost() throws VROException;

    public abstract List<SasHost> getAllSasHost() throws VROException;

    public abstract List<IscsiHost> getAllIscsiHost() throws VROException;

    /**
     * Looks a LUN group up by name, complementing getLunGroupById.
     */
    public abstract LunGroup getLunGroupByName(String lunGroupName) throws VROException;

    public abstract List<Port> getPort(String type, String modeType) throws VROException;

    /**
     * Has the same parameters as getPort, type followed by modeType.
     */
    public abstract List<Port> getAllPorts(String type,String modeType) throws VROException;

    /**
     * Takes the ids as one String and returns their sizes as Long values.
     */
    public abstract List<Long> getSDVsizesById(String sdvIds) throws VROException;

    public abstract String getModeType() throws VROException;

    /**
     * The data reduction setting comes back as a raw String. getExtremeCache additionally needs
     * the modeType.
     */
    public abstract String getDataReduction() throws VROException;

    public abstract String getExtremeCache(String modeType) throws VROException;
}
