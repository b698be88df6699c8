/*
 * Pre-checks for storage mapping requests: adding and removing hosts, mapping and unmapping LUNs,
 * checking a LUN removal list, and releasing or setting host affinities. Each method returns an
 * error code from CommonConstant, or an empty string when every check passes, and stops at the
 * first failure. Most methods first require their inputs, then reduce each object id to a storage
 * IP with IDUtils.getStorageIPFromObjectID and compare it with a reference IP. They also ask
 * CommonValidate.isStorageRegisted whether the storage is registered. validateLunlist instead
 * queries the storage itself through a Connector. The methods share no state besides the logger,
 * so they can be called in any order.
 */
package com.belnonex.storagesystem.evro.validate;

import com.belnonex.storagesystem.evro.cli.Connector;
import com.belnonex.storagesystem.evro.cli.ConnectorFactory;
import com.belnonex.storagesystem.evro.entity.FcHost;
import com.belnonex.storagesystem.evro.entity.FcHostGroup;
import com.belnonex.storagesystem.evro.entity.HostAffinity;
import com.belnonex.storagesystem.evro.entity.HostGroupAffinity;
import com.belnonex.storagesystem.evro.entity.HostResponse;
import com.belnonex.storagesystem.evro.entity.IscsiHost;
import com.belnonex.storagesystem.evro.entity.IscsiHostGroup;
import com.belnonex.storagesystem.evro.entity.Lun;
import com.belnonex.storagesystem.evro.entity.LunGroup;
import com.belnonex.storagesystem.evro.entity.Port;
import com.belnonex.storagesystem.evro.entity.PortGroup;
import com.belnonex.storagesystem.evro.entity.SasHost;
import com.belnonex.storagesystem.evro.entity.SasHostGroup;
import com.belnonex.storagesystem.evro.entity.Storage;
import com.belnonex.storagesystem.evro.entity.Volume;
import com.belnonex.storagesystem.evro.exception.VROException;
import com.belnonex.storagesystem.evro.parser.LunGroupParser;
import com.belnonex.storagesystem.evro.utils.IDUtils;
import com.belnonex.storagesystem.evro.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.belnonex.storagesystem.evro.constants.CommonConstant;

/**
 * Holds no instance state, only the static logger, so one instance can serve any number of calls.
 */
public class MappingValidate {
    private static final Logger LOG = LoggerFactory.getLogger(MappingValidate.class);

    /**
     * Checks an add-host request. The host type must come with its matching address: a WWN for FC,
     * a name for iSCSI, or a SAS address for SAS. The group policy then decides whether a new
     * group name or an existing host group of the same type is required. Every supplied group or
     * host response must sit on the same storage as storage. That storage must be registered.
     */
    public String validateAddHost(Storage storage, String hostType, String wwn,
                                  String iscsiName, String sasAddress, String hostGroupPolicy, SasHostGroup sasHostGroup,
                                  FcHostGroup fcHostGroup, IscsiHostGroup iscsiHostGroup, String hostGroupName,
                                  HostResponse hostResponse) {
        LOG.info("validateAddHost() --> start");
        //validate input parameter
        if (null == storage || StringUtil.isBlank(hostType)
                || StringUtil.isBlank(hostGroupPolicy)) {
            LOG.error("validateAddHost() --> end(ErrorCode: 20001001)");
            return CommonConstant.ECODE_PARAM_NOT_INPUT;
        }
        
        // The type is compared case-insensitively. A type other than FC, iSCSI or SAS passes all
        // three address checks without needing any address.
        if ("FC".equalsIgnoreCase(hostType) && StringUtil.isBlank(wwn)) {
            LOG.error("validateAddHost() --> end(ErrorCode: 20001001)");
            return CommonConstant.ECODE_PARAM_NOT_INPUT;
        }
        
        if ("iSCSI".equalsIgnoreCase(hostType) && StringUtil.isBlank(iscsiName)) {
            LOG.error("validateAddHost() --> end(ErrorCode: 20001001)");
            return CommonConstant.ECODE_PARAM_NOT_INPUT;
        }
        
        if ("SAS".equalsIgnoreCase(hostType) && StringUtil.isBlank(sasAddress)) {
            LOG.error("validateAddHost() --> end(ErrorCode: 20001001)");
            return CommonConstant.ECODE_PARAM_NOT_INPUT;
        }
        
        // storage is known to be non-null here. Its IP is the reference that every other supplied
        // object's IP is compared against.
        String ipAddress = IDUtils.getStorageIPFromObjectID(storage.getObjectId());
        
        //validate host Group input
        if ("Add To New Host Group".equals(hostGroupPolicy)) {
            if (StringUtil.isBlank(hostGroupName)) {
                LOG.error("validateAddHost() --> end(ErrorCode: 20001001)");
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            }
            
        } else if ("Existing Host Group".equals(hostGroupPolicy)) {
            String hostGroupIp = "";
            
            // Only the host group parameter matching hostType is required and read. The other two
            // group parameters are ignored even when supplied.
            if ("FC".equalsIgnoreCase(hostType)) {
                if (null == fcHostGroup) {
                    LOG.error("validateAddHost() --> end(ErrorCode: 20001001)");
                    return CommonConstant.ECODE_PARAM_NOT_INPUT;
                }
                hostGroupIp = IDUtils.getStorageIPFromObjectID(fcHostGroup.getObjectId());
            }
            
            if ("iSCSI".equalsIgnoreCase(hostType)) {
                if (null == iscsiHostGroup) {
                    LOG.error("validateAddHost() --> end(ErrorCode: 20001001)");
                    return CommonConstant.ECODE_PARAM_NOT_INPUT;
                }
                hostGroupIp = IDUtils.getStorageIPFromObjectID(iscsiHostGroup.getObjectId());
            }
            
            if ("SAS".equalsIgnoreCase(hostType)) {
                if (null == sasHostGroup) {
                    LOG.error("validateAddHost() --> end(ErrorCode: 20001001)");
                    return CommonConstant.ECODE_PARAM_NOT_INPUT;
                }
                hostGroupIp = IDUtils.getStorageIPFromObjectID(sasHostGroup.getObjectId());
            }
            
            if (!ipAddress.equals(hostGroupIp)) {
                LOG.error("validateAddHost() --> end(ErrorCode: 20001003)");
                return CommonConstant.ECODE_STORAGE_NOT_SAME;
            }
        }
        
        // hostResponse is optional. It is checked only for policies other than the existing-group
        // one, so an existing group and a host response are never both compared.
        if (!"Existing Host Group".equals(hostGroupPolicy) && null != hostResponse) {
            String hostResponseIp = IDUtils.getStorageIPFromObjectID(hostResponse.getObjectId());
            if (!ipAddress.equals(hostResponseIp)) {
                LOG.error("validateAddHost() --> end(ErrorCode: 20001003)");
                return CommonConstant.ECODE_STORAGE_NOT_SAME;
            }
        }
        
        //validate storage
        boolean isStorageRegistered = CommonValidate.isStorageRegisted(ipAddress);
        // Registration is checked last, after all input and same-storage checks have passed.
        if (!isStorageRegistered) {
            LOG.error("validateAddHost() --> end(ErrorCode: 20001004)");
            return CommonConstant.ECODE_STORAGE_UNREGISTERD;
        }
        
        LOG.info("validateAddHost() --> end");
        return "";
    }

    /**
     * Checks a remove-hosts request. Only the list matching hostType is used. hostType must be
     * non-null, because equalsIgnoreCase is called on it directly.
     */
    public String validateRemoveHosts(String hostType, List<FcHost> fcHosts,
                                      List<IscsiHost> iscsiHosts, List<SasHost> sasHosts) {
        LOG.info("validateRemoveHosts() --> start");
        // The list for the chosen type must be non-null and non-empty. The lists for the other two
        // types are not looked at.
        if (hostType.equalsIgnoreCase("FC") && (null == fcHosts || fcHosts.isEmpty())
                || hostType.equalsIgnoreCase("iSCSI") && (null == iscsiHosts || iscsiHosts.isEmpty())
                || hostType.equalsIgnoreCase("SAS") && (null == sasHosts || sasHosts.isEmpty())) {
            LOG.error("validateRemoveHosts() --> end(ErrorCode: 20001001)");
            return CommonConstant.ECODE_PARAM_NOT_INPUT;
        }
        
        // Each host is checked on its own and never compared with the other hosts. A list may
        // therefore span several storages, as long as each one is registered.
        if (hostType.equalsIgnoreCase("FC")) {
            for (FcHost host : fcHosts) {
                if (null == host) {
                    LOG.error("validateRemoveHosts() --> end(ErrorCode: 20001001)");
                    return CommonConstant.ECODE_PARAM_NOT_INPUT;
                }
                
                String ipAddress = IDUtils.getStorageIPFromObjectID(host.getObjectId());
                
                boolean isStorageRegistered = CommonValidate.isStorageRegisted(ipAddress);
                if (!isStorageRegistered) {
                    LOG.error("validateRemoveHosts() --> end(ErrorCode:20001002)");
                    return CommonConstant.ECODE_BELONG_STORAGE_UNREGISTERD;
                }
            }
        } else if (hostType.equalsIgnoreCase("iSCSI")) {
            for (IscsiHost host : iscsiHosts) {
                if (null == host) {
                    LOG.error("validateRemoveHosts() --> end(ErrorCode: 20001001)");
                    return CommonConstant.ECODE_PARAM_NOT_INPUT;
                }
                
                String ipAddress = IDUtils.getStorageIPFromObjectID(host.getObjectId());
                
                boolean isStorageRegistered = CommonValidate.isStorageRegisted(ipAddress);
                if (!isStorageRegistered) {
                    LOG.error("validateRemoveHosts() --> end(ErrorCode:20001002)");
                    return CommonConstant.ECODE_BELONG_STORAGE_UNREGISTERD;
                }
            }
        } else {
            for (SasHost host : sasHosts) {
                if (null == host) {
                    LOG.error("validateRemoveHosts() --> end(ErrorCode: 20001001)");
                    return CommonConstant.ECODE_PARAM_NOT_INPUT;
                }
                
                String ipAddress = IDUtils.getStorageIPFromObjectID(host.getObjectId());
                
                boolean isStorageRegistered = CommonValidate.isStorageRegisted(ipAddress);
                if (!isStorageRegistered) {
                    LOG.error("validateRemoveHosts() --> end(ErrorCode:20001002)");
                    return CommonConstant.ECODE_BELONG_STORAGE_UNREGISTERD;
                }
            }
        }
        LOG.info("validateRemoveHosts() --> end");
        return "";
    }

    /**
     * Checks a map-LUNs request. In existing-group mode the reference storage comes from the LUN
     * group. In any other mode a group name and a LUN list are required, and the reference storage
     * comes from the first volume. Every volume must then be on that reference storage.
     */
    public String validatemapLuns(String lunGroupMode, String lunGroupName,
                                  LunGroup lunGroup, List<Volume> volumeList, String luns) {
        LOG.info("validatemapLuns() --> start");
        //validate LunGroupMode and volume list
        if (StringUtil.isBlank(lunGroupMode) || null == volumeList
                || volumeList.isEmpty()) {
            LOG.error("validatemapLuns() --> end(ErrorCode:20001001)");
            return CommonConstant.ECODE_PARAM_NOT_INPUT;
        }
        String storageIpAddress = null;
        // The mode is compared case-insensitively. Every other mode value is treated as creating a
        // new group.
        if (lunGroupMode.equalsIgnoreCase("Existing LUN Group")) {
            if (null == lunGroup) {
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            }
            
            String objectId = lunGroup.getObjectId();
                      
            boolean isStorageRegistered = CommonValidate.isStorageRegisted(objectId);
            if (!isStorageRegistered) {
                LOG.error("validatemapLuns() --> end(ErrorCode:20001002)");
                return CommonConstant.ECODE_BELONG_STORAGE_UNREGISTERD;
            }
            
            // The reference IP is taken from the group only after the registration check has
            // passed.
            storageIpAddress = IDUtils.getStorageIPFromObjectID(objectId);
        } else {
            if (StringUtil.isBlank(lunGroupName) || StringUtil.isBlank(luns)) {
                LOG.error("validatemapLuns() --> end(ErrorCode:20001001)");
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            } else {
            	// entries are single LUN numbers or ranges written as "start-end"
            	String[] lun = luns.split(",");
            	// The count starts at the number of comma-separated entries. Each "start-end"
            	// entry then adds end minus start, so a range counts end - start + 1 in total. For
            	// example, "1,3-5" gives 2 + (5 - 3) = 4, and volumeList must then hold exactly
            	// four volumes. A non-numeric part makes Integer.valueOf throw
            	// NumberFormatException, which this method does not catch.
            	int luncount = lun.length;
            	for (int i = 0; i < lun.length; i++ ) {
            		if (lun[i].contains("-")) {
	            		String[] lunno = lun[i].split("-");
            			luncount += Integer.valueOf(lunno[1]).intValue() - Integer.valueOf(lunno[0]).intValue();
            		}
            	}
            	// On a count mismatch the method returns the literal "0005", not a CommonConstant
            	// code.
            	if (luncount != volumeList.size()) {
            		LOG.error("validatemapLuns() --> end(ErrorCode:0005)");
            		return "0005";
            	}                
            }
            // A null first volume leaves the reference IP null. The loop below then returns
            // PARAM_NOT_INPUT on that same element before any IP comparison is made.
            storageIpAddress = null != volumeList.get(0)
                    ? IDUtils.getStorageIPFromObjectID(volumeList.get(0)
                    .getObjectId()) : null;
        }
        
        for (Volume volume : volumeList) {
            if (null == volume) {
                LOG.error("validatemapLuns() --> end(ErrorCode:20001001)");
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            }
            
            String volumeIp = IDUtils.getStorageIPFromObjectID(volume.getObjectId());
            // Each volume must resolve to exactly the reference IP. In existing-group mode that is
            // the group's storage; otherwise it is the first volume's storage.
            if (!volumeIp.equals(storageIpAddress)) {
                LOG.error("validatemapLuns() --> end(ErrorCode:20001003)");
                return CommonConstant.ECODE_STORAGE_NOT_SAME;
            }
        }
        LOG.info("validatemapLuns() --> end");
        return "";
    }

    /**
     * Checks an unmap-LUNs request. Every LUN needs an object id, a LUN group id and a LUN id, and
     * its storage must be registered. The LUNs are not compared with each other.
     */
    public String validateUnmapLuns(List<Lun> lunList) {
        LOG.info("validateUnmapLuns() --> start");
        String result = "";
        
        //validate input parameter
        if (null == lunList || lunList.isEmpty()) {
            LOG.error("validateUnmapLuns() --> end(ErrorCode:20001001)");
            return CommonConstant.ECODE_PARAM_NOT_INPUT;
        }
        
        for (Lun lun : lunList) {
            // The flag is true when the entry is unusable: it is null, its object id is blank, or
            // its group id or LUN id is missing.
            boolean isParameterValidate = null == lun
                    || StringUtil.isBlank(lun.getObjectId())
                    || null == lun.getLunGroupId() || null == lun.getLunId();
            if (isParameterValidate) {
                LOG.error("validateUnmapLuns() --> end(ErrorCode:20001001)");
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            }
            
            //validate Storage
            boolean isStorageRegistered = CommonValidate
                    .isStorageRegisted(lun.getObjectId());
            if (!isStorageRegistered) {
                LOG.error("validatemapLuns() --> end(ErrorCode:20001002)");
                return CommonConstant.ECODE_BELONG_STORAGE_UNREGISTERD;
            }
        }
               
        LOG.info("validateUnmapLuns() --> end");
        return result;
    }

    /**
     * Checks that a LUN removal list names only LUNs present in their groups on the storage, and
     * leaves at least one LUN in each group. The storage is read live through a Connector for
     * every group. The method catches nothing, so any VROException propagates to the caller.
     */
    public String validateLunlist(List<Lun> lunList) throws VROException {
        
        LunGroupParser parser = new LunGroupParser();
        // The parser groups the LUNs twice. The outer key is passed to
        // ConnectorFactory.getConnection, and the inner key is used as the LUN group id for
        // getLunGroupById.
        Map<String, Map<String, List<Lun>>> mapOfLunList = parser.lunListParse(lunList);
        
        Iterator<Map.Entry<String, Map<String, List<Lun>>>> iterator = mapOfLunList.entrySet().iterator();
        while (iterator.hasNext()) {
            
            Map.Entry<String, Map<String, List<Lun>>> dataEntry = iterator.next();
            String ipAddress = dataEntry.getKey();
            // One connection is obtained per outer key and reused for every LUN group under that
            // key.
            Connector connect = ConnectorFactory.getConnection(ipAddress);
            Map<String, List<Lun>> mapOfLunListForOneStorage = dataEntry.getValue();
            
            Iterator<Map.Entry<String, List<Lun>>> iter = mapOfLunListForOneStorage.entrySet().iterator();
            while (iter.hasNext()) {            
                Map.Entry<String, List<Lun>> lunGroupEntry = iter.next();
                String lunGroupNumber = lunGroupEntry.getKey();
                List<Lun> lunListOfOneGroup = lunGroupEntry.getValue();
    
                // LUN ids are compared as strings, through toString, on both sides of the
                // comparison.
                List<String> lunIdList = new ArrayList<String>();
                for (Lun lun : lunListOfOneGroup) {                   
                    lunIdList.add(lun.getLunId().toString());
                }
                
                List<Lun> lunListOfStorage = connect.getLunGroupById(lunGroupNumber).getLunList();
                List<String> lunIdListOfStorage = new ArrayList<String>();            
                for (Lun lun : lunListOfStorage) {                
                    lunIdListOfStorage.add(lun.getLunId().toString());
                }
                
                // Every requested id must be present in the group. For example, if the group holds
                // 1, 2 and 3, a request for 4 returns RESOURCE_NOT_EXIST.
                boolean isExist = lunIdListOfStorage.containsAll(lunIdList);
                if (!isExist) {
                    LOG.error("validateLunlist() --> end(ErrorCode:20001007)");
                    return CommonConstant.ECODE_RESOURCE_NOT_EXIST;
                }
                
                // If the request also covers every id in the group, it would empty the group. For
                // example, if the group holds 1, 2 and 3, a request for 1, 2 and 3 returns
                // DELETE_ENTIRE_GROUP_ERROR, while a request for 1 and 2 passes.
                boolean isEquals = lunIdList.containsAll(lunIdListOfStorage);
                if (isEquals) {
                    LOG.error("validateLunlist() --> end(ErrorCode:20001010)");
                    return CommonConstant.ECODE_DELETE_ENTIRE_GROUP_ERROR;
                }
            }
        }        
        return "";
    }

    /**
     * Checks a release-affinity request. At least one of the two affinity lists must be non-empty.
     * The storage must be registered, and every affinity must be on that storage.
     */
    public String validateReleaseAffinity(Storage storage, List<HostAffinity> singleAffinity, 
                                        List<HostGroupAffinity> groupAffinity) {
        LOG.info("validateReleaseAffinity() --> start");
        
        // storage is required. One null or empty list is allowed as long as the other list has
        // entries.
        if (null == storage || !(null != groupAffinity && !groupAffinity.isEmpty() 
                || null != singleAffinity && !singleAffinity.isEmpty())) {
            LOG.error("validateReleaseAffinity() --> end(ErrorCode:20001001)");
            return CommonConstant.ECODE_PARAM_NOT_INPUT;
        }
        
        String ipAddress = IDUtils.getStorageIPFromObjectID(storage.getObjectId());
        
        // Registration is checked before the affinities are walked. An unregistered storage
        // therefore fails even when an affinity is also null or on another storage.
        boolean isStorageRegistered = CommonValidate.isStorageRegisted(ipAddress);
        if (!isStorageRegistered) {
            LOG.error("validateReleaseAffinity() --> end(ErrorCode:20001002)");
            return CommonConstant.ECODE_BELONG_STORAGE_UNREGISTERD;
        }
        
        // Both lists are checked in full when present, group affinities first. A null element in
        // either list returns PARAM_NOT_INPUT.
        if (null != groupAffinity && !groupAffinity.isEmpty()) {
            for (HostGroupAffinity hga : groupAffinity) {
                if (null == hga) {
                    LOG.error("validateReleaseAffinity() --> end(ErrorCode:20001001)");
                    return CommonConstant.ECODE_PARAM_NOT_INPUT;
                }
                
                String hgaIpaddr = IDUtils.getStorageIPFromObjectID(hga.getObjectId());
                if (!ipAddress.equals(hgaIpaddr)) {
                    LOG.error("validateReleaseAffinity() --> end(ErrorCode:20001003)");
                    return CommonConstant.ECODE_STORAGE_NOT_SAME;
                }
            }
        }
        
        if (null != singleAffinity && !singleAffinity.isEmpty()) {
            for (HostAffinity ha : singleAffinity) {
                if (null == ha) {
                    LOG.error("validateReleaseAffinity() --> end(ErrorCode:20001001)");
                    return CommonConstant.ECODE_PARAM_NOT_INPUT;
                }
                
                String haIpaddr = IDUtils.getStorageIPFromObjectID(ha.getObjectId());
                if (!ipAddress.equals(haIpaddr)) {
                    LOG.error("validateReleaseAffinity() --> end(ErrorCode:20001003)");
                    return CommonConstant.ECODE_STORAGE_NOT_SAME;
                }
            }
        }
        
        LOG.info("validateReleaseAffinity() --> end");
        return "";
    }

    /**
     * Checks a set-host-affinity request for one of two affinity shapes: port group, host group
     * and LUN group, or ports, hosts and LUN groups. Every supplied object must be on the storage
     * given by storage. Any other affinity type skips both shapes and is checked only for
     * registration.
     */
    public String validateSetHostAffinity(Storage storage, String affinityType, String hostType, 
            List<IscsiHost> iscsiHostList, List<FcHost> fcHostList, List<SasHost> sasHostList, 
            IscsiHostGroup iscsiHostGroup, FcHostGroup fcHostGroup, SasHostGroup sasHostGroup,
            List<Port> portList, PortGroup portGroup, LunGroup lunGroup, List<LunGroup> lunGroupList) {
        LOG.info("validateSetHostAffinity() --> start");
        
	    if (null == storage || StringUtil.isBlank(affinityType) || StringUtil.isBlank(hostType)) {
	            LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
	            return CommonConstant.ECODE_PARAM_NOT_INPUT;
	    }        
	    
        String ipAddress = IDUtils.getStorageIPFromObjectID(storage.getObjectId());
        
	    // Affinity types are compared case-insensitively.
	    if (affinityType.equalsIgnoreCase("Port Group - Host Group - LUN Group")) {
	        
	        // At least one host group is required here. The checks below then require the specific
	        // group for hostType.
	        if (null == portGroup || null == lunGroup || null == fcHostGroup && null == iscsiHostGroup && null == sasHostGroup) {
	            LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
	            return CommonConstant.ECODE_PARAM_NOT_INPUT;
	        }
	        
	        // indexOf is a case-sensitive substring match. For example, a port type of "FC" with
	        // hostType "fc" is refused with DIFF_TYPE_ERROR, even though host types are matched
	        // case-insensitively elsewhere in this method.
	        if (portGroup.getPortType().indexOf(hostType) == -1) {
	        	LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001013)");
	        	return CommonConstant.ECODE_DIFF_TYPE_ERROR;
	        }
	    	        
            String hostGroupIp = null;
            if (hostType.equalsIgnoreCase("iSCSI")) {
            	if (null == iscsiHostGroup) {
            		LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
    	            return CommonConstant.ECODE_PARAM_NOT_INPUT;
            	}
            	hostGroupIp = IDUtils.getStorageIPFromObjectID(iscsiHostGroup.getObjectId());
            }
            
            if (hostType.equalsIgnoreCase("FC")) {
            	if (null == fcHostGroup) {
            		LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
    	            return CommonConstant.ECODE_PARAM_NOT_INPUT;
            	}
            	hostGroupIp = IDUtils.getStorageIPFromObjectID(fcHostGroup.getObjectId());
            }
            
            if (hostType.equalsIgnoreCase("SAS")) {
            	if (null == sasHostGroup) {
            		LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
    	            return CommonConstant.ECODE_PARAM_NOT_INPUT;
            	}
            	hostGroupIp = IDUtils.getStorageIPFromObjectID(sasHostGroup.getObjectId());
            }          
	        	        
	        // The port group and LUN group IPs are read before the comparison. portGroup and
	        // lunGroup are known to be non-null at this point.
	        String portGroupIp = IDUtils.getStorageIPFromObjectID(portGroup.getObjectId());
	        String lunGroupIp = IDUtils.getStorageIPFromObjectID(lunGroup.getObjectId());
	        
	        // A host type other than FC, iSCSI or SAS leaves hostGroupIp null and is refused here.
	        if (null == hostGroupIp || !hostGroupIp.equals(ipAddress) || !portGroupIp.equals(ipAddress) || !lunGroupIp.equals(ipAddress)) {
	            LOG.error("validateSetHostAffinity() --> end(ErrorCode:20001003)");
	            return CommonConstant.ECODE_STORAGE_NOT_SAME;
	        }
	    }
	    
	    if (affinityType.equalsIgnoreCase("Port - Host - LUN Group")) {
	    	
	    	// && binds tighter than ||. The host-list part therefore refuses the request only when
	    	// all three host lists are empty, while the ports and LUN groups are each required on
	    	// their own.
	    	if (null == portList || portList.isEmpty() || null == lunGroupList || lunGroupList.isEmpty() || (null == fcHostList || fcHostList.isEmpty()) 
	    			&& (null == sasHostList || sasHostList.isEmpty()) && (null == iscsiHostList || iscsiHostList.isEmpty())) {
                LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
	            return CommonConstant.ECODE_PARAM_NOT_INPUT;
	        }        
	    	 	        
	        for (Port port : portList) {
	        	if (null == port) {
	        		LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
		            return CommonConstant.ECODE_PARAM_NOT_INPUT;
	                }
	            String portIp = IDUtils.getStorageIPFromObjectID(port.getObjectId());
	            if (!portIp.equals(ipAddress)) {
	                LOG.error("validateSetHostAffinity() --> end(ErrorCode:20001003)");
	                return CommonConstant.ECODE_STORAGE_NOT_SAME;
	            }
	            
	            // Each port's type must contain hostType exactly as written, using the same
	            // case-sensitive substring test as the port group check.
	            if (port.getType().indexOf(hostType) == -1) {
		        	LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001013)");
		        	return CommonConstant.ECODE_DIFF_TYPE_ERROR;
		        }
	            
	        	        }
	        
	        for (LunGroup lg : lunGroupList) {
	        	if (null == lg) {
	        		LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
		            return CommonConstant.ECODE_PARAM_NOT_INPUT;
	        		}
	            String lgIp = IDUtils.getStorageIPFromObjectID(lg.getObjectId());
	            if (!lgIp.equals(ipAddress)) {
	                LOG.error("validateSetHostAffinity() --> end(ErrorCode:20001003)");
	                return CommonConstant.ECODE_STORAGE_NOT_SAME;
	        	}	            	        	}
	        
	        // Only the host list matching hostType is required and checked. A hostType other than
	        // FC, iSCSI or SAS skips the host checks altogether.
	        if (hostType.equalsIgnoreCase("FC")) {
	        	if (null == fcHostList || fcHostList.isEmpty()) {
	        		LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
		            return CommonConstant.ECODE_PARAM_NOT_INPUT;
	        		}
	        	for (FcHost host : fcHostList) {
	        		if (null == host) {
	            		LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
	    	            return CommonConstant.ECODE_PARAM_NOT_INPUT;
	            	}                        
	                String hostIp = IDUtils.getStorageIPFromObjectID(host.getObjectId());
	                if (!hostIp.equals(ipAddress)) {
	                    LOG.error("validateSetHostAffinity() --> end(ErrorCode:20001003)");
	                    return CommonConstant.ECODE_STORAGE_NOT_SAME;
	                } 
	        	} 
	        } else if (hostType.equalsIgnoreCase("iSCSI")) {
	        	if (null == iscsiHostList || iscsiHostList.isEmpty()) {
	        		LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
		            return CommonConstant.ECODE_PARAM_NOT_INPUT;
	        		}
	        	for (IscsiHost host : iscsiHostList) {
	        		if (null == host) {
	            		LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
	    	            return CommonConstant.ECODE_PARAM_NOT_INPUT;
	            	}                        
	                String hostIp = IDUtils.getStorageIPFromObjectID(host.getObjectId());
	                if (!hostIp.equals(ipAddress)) {
	                    LOG.error("validateSetHostAffinity() --> end(ErrorCode:20001003)");
	                    return CommonConstant.ECODE_STORAGE_NOT_SAME;
	                } 
	        	} 
	        } else  if (hostType.equalsIgnoreCase("SAS")) {
	        	if (null == sasHostList || sasHostList.isEmpty()) {
	        		LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
		            return CommonConstant.ECODE_PARAM_NOT_INPUT;
	        		}
	        	for (SasHost host : sasHostList) {
	        		if (null == host) {
	            		LOG.error("validateSetHostAffinity() --> end(ErrorCode: 20001001)");
	    	            return CommonConstant.ECODE_PARAM_NOT_INPUT;
	            	}                        
	                String hostIp = IDUtils.getStorageIPFromObjectID(host.getObjectId());
	                if (!hostIp.equals(ipAddress)) {
	                    LOG.error("validateSetHostAffinity() --> end(ErrorCode:20001003)");
	                    return CommonConstant.ECODE_STORAGE_NOT_SAME;
	                } 
	        	} 
	        } 
                
	    }
	    
	    // Registration is checked last for every affinity type, including types that matched
	    // neither shape.
	    boolean isStorageRegistered = CommonValidate.isStorageRegisted(ipAddress);
        if (!isStorageRegistered) {
            LOG.error("validateAddHost() --> end(ErrorCode: 20001004)");
            return CommonConstant.ECODE_STORAGE_UNREGISTERD;
        }
                       
        LOG.info("validateSetHostAffinity() --> end");
        return "";
    }
}
