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
    public abstract List<Integer> createVolumes(String allocationSizeByKbl,String countMax, String tmnMax,RaidGroup raidGroup,List<RaidGroup> raidGroupList,ThinProvisioningPool thinProPool,
                                                String volumeName,String newName,Integer offset,String volumeClass,Integer volumeCount,String poolId,String tPCTrim,String controlPriority,String userid,String passwd,String verifyOption,FlexibleTierPool flexibleTierPool,String volumeType,FlexibleTierSubPool flexibleTierSubPool,String dataReduction,String extremeCache) throws VROException;

    /**
     * Expand volume.
     *
     */
    public abstract Result expandVolume(String volumeName,String allocationSizeByKbl,String controlPriority,String tPCTrim) throws VROException;

    public abstract Result mapLun(String lunId, String hostId) throws VROException;

    public abstract Result mapLunForNewGroup(String lunId, String groupId, String hostId) throws VROException;

    /**
     * Get Thin-Provisioning Pool List
     *
     */
    public abstract List<ThinProvisioningPool> getThinProPoolList() throws VROException;

    /**
     * Get Thin-Provisioning Pool Detail by Name
     *
     */
    public abstract ThinProvisioningPool getThinProPoolById(String poolName) throws VROException;


    public abstract Result addHost(String hostName, String hba_wwn1, String hba_wwn2, String hba_wwn3, String hba_wwn4, String hba_wwn5, String hba_wwn6, String hba_wwn7, String hba_wwn8, String hba_iqn, String hba_sasAddress, String hostAffinityMode, SasHostGroup sasHostGroup, FcHostGroup fcHostGroup, IscsiHostGroup iscsiHostGroup, String allowCHAMutualAuth, HostResponse hostResponse) throws VROException;

    public abstract Result unmapLun(String lunId, String hostId) throws VROException;



    public abstract Result removeFCHosts(String hostId) throws VROException;

    public abstract Result removeISCSIHosts(String hostId) throws VROException;

    public abstract Result removeSASHosts(String hostId) throws VROException;

    /**
     * Get Volume Detail by Tpp-Name.
     */
    public abstract List<Volume> getVolumeListByPoolId(String poolId) throws VROException;


    public abstract List<Volume> getAllVolume() throws VROException;

    public abstract Volume getVolumeById(String volumeId) throws VROException;

    public abstract List<LunGroup> getLunGroupList() throws VROException;

    public abstract LunGroup getLunGroupById(String lgid) throws VROException;

    public abstract Result removeHostFromGroup(String id, String hostName) throws VROException;

    public abstract Result deleteVolumes(String arg1Leftarg1Right,boolean string) throws VROException;

    public abstract Result deleteSDPVs(String  ftvNo, String flag) throws VROException;

    public abstract Result deleteFTVs(String arg1Leftarg1Right) throws VROException;

    public abstract List<HostAffinity> getHostAffinity(String hostName) throws VROException;

    public abstract FcHostGroup getFcHostGroupById(String hostId) throws VROException;

    public abstract IscsiHostGroup getIscsiHostGroupById(String hostId) throws VROException;

    public abstract SasHostGroup getSasHostGroupById(String hostId) throws VROException;


    public abstract List<HostGroupAffinity> getHostGroupAffinity() throws  VROException;

    public abstract List<Integer> getAffinitylgId(String hostName) throws VROException;

    public abstract List<Integer> getGroupAffinitylgId(String hostId) throws VROException;

    public abstract Result releaseGroupAffinity(String specifiedHostId,String hostGroupId) throws VROException;

    public abstract FlexibleTierPool getFlexibleTierPoolById(String flexibleTierPoolId) throws VROException;

    public abstract List<FlexibleTierPool> getFlexibleTierPoolList() throws VROException;

    public abstract List<Volume> getFTVListByPoolId(String poolId) throws VROException;

    public abstract String getDedupMode() throws VROException;

    public abstract FlexibleTierSubPool getFlexibleTierSubPoolById(String TpPoolId) throws VROException;

    public abstract List<FlexibleTierSubPool> getFlexibleTierSubPoolList() throws VROException;

    public abstract List<PortGroup> getPortGroupList(String portName) throws VROException;

    public abstract PortGroup getPortByPortGroupId(String portId,String remotePortNo) throws VROException ;

    public abstract Result releaseGroupHostAffinity(String hostAffinityId,String unitLgId) throws VROException;

    public abstract Result releaseSingleHostAffinity(String hostName, String id) throws VROException;

    public abstract List<HostAffinity> getHostAffinityByHostName(String lgId,String id) throws VROException;

    public abstract Result setGroupHostAffinity(String groupId,String hostGroupId1, String hostGroupId3) throws VROException;

    public abstract Result setSingleHostAffinity(String singleHostId,String hostWwn,String hostNumber) throws VROException;

    public abstract List<IscsiHostGroup> getIscsiHostGroupList() throws VROException;

    public abstract List<FcHostGroup> getFcHostGroupList() throws VROException;

    public abstract List<SasHostGroup> getSasHostGroupList() throws VROException;

    public abstract List<HostResponse> getHostResponseList() throws VROException;

    public abstract List<RaidGroup> getRaidGroupList(String poolId) throws VROException;

    public abstract RaidGroup getRaidGroupById(String poolId,String raidGroupId) throws VROException;

    public abstract List<Volume> getRgVolumeListByPoolId(String rgId) throws VROException;

    public abstract Result releaseAffinity(String volumeFilter,List<Integer> lunIds) throws VROException;

    public abstract List<IscsiHost> getSingleIscsiHost() throws VROException;

    public abstract List<FcHost> getSingleFcHost() throws VROException;

    public abstract List<SasHost> getSingleSasHost() throws VROException;

    public abstract IscsiHost getIscsiHostById(String hostId) throws VROException;

    public abstract List<FcHost> getAllFcHost() throws VROException;

    public abstract List<SasHost> getAllSasHost() throws VROException;

    public abstract List<IscsiHost> getAllIscsiHost() throws VROException;

    public abstract LunGroup getLunGroupByName(String hostgroupname) throws VROException;

    public abstract List<Port> getPort(String controlid, String adp) throws VROException;

    public abstract List<Port> getAllPorts(String controlid,String adp) throws VROException;

    public abstract List<Long> getSDVsizesById(String volumeid) throws VROException;

    public abstract String getModeType() throws VROException;

    public abstract String getDataReduction() throws VROException;

    public abstract String getExtremeCache(String volumeId) throws VROException;
}
