/*
 * Runs volume mapping, host, port and affinity operations against a storage system through
 * connector commands. Each public method opens a Connector from ConnectorFactory, keyed by a
 * storage IP or, in a few methods, by an object id. It then issues one or more commands and shapes
 * the reply. Write operations return a Result holding the connector's outcome, often with a
 * re-read entity, or a failure code and message taken from the VROException. Read operations
 * return lists or objects that stay empty when the connector throws, so a failure looks the same
 * as no data.
 */
package com.belnonex.storagesystem.evro.service;

import com.belnonex.storagesystem.evro.cli.Connector;
import com.belnonex.storagesystem.evro.cli.ConnectorFactory;
import com.belnonex.storagesystem.evro.constants.CommonConstant;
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
import com.belnonex.storagesystem.evro.entity.Result;
import com.belnonex.storagesystem.evro.entity.SasHost;
import com.belnonex.storagesystem.evro.entity.SasHostGroup;
import com.belnonex.storagesystem.evro.entity.StorageInformation;
import com.belnonex.storagesystem.evro.entity.Volume;
import com.belnonex.storagesystem.evro.exception.VROException;
import com.belnonex.storagesystem.evro.parser.NumberParser;
import com.belnonex.storagesystem.evro.utils.IDUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless apart from its two helper services. A connection is fetched per call, so methods can
 * be called in any order.
 */
public class MappingService {
	private static final Logger LOG = LoggerFactory.getLogger(MappingService.class);
	/**
	 * Used only on the detachVolume failure path, to re-read the volume whose unmap failed.
	 */
	private VolumeService volumeService = new VolumeService();
	/**
	 * Supplies the registered storage record whose mode type is passed to affinity queries.
	 * detachVolume and setHostAffinity fall back to an empty mode type when no record is found.
	 */
	private StorageService storageService = new StorageService();

	/**
	 * [Storage Systems-Volume-Mapping] mapping volumes to host 
	 * @param lunGroupMode
	 * @param lunGroupName
	 * @param lunGroup
	 * @param volumeList
	 * @param luns
	 * @return
	 */
	public Result mapLuns(String lunGroupMode, String lunGroupName, LunGroup lunGroup, List<Volume> volumeList,
			String luns) {
		LOG.info("mapLuns() --> start");
		Result result = new Result();
		try {
			// The connection is keyed by the first volume's object id, so every volume in the list
			// is treated as being on that same storage. The list must hold at least one volume.
			Connector connect = ConnectorFactory.getConnection(volumeList.get(0).getObjectId());
			List<String> volumeNumberList = new ArrayList<String>();
			for (Volume volume : volumeList) {
				volumeNumberList.add(volume.getId().toString());
			}
			// Volume ids are sent as one comma-separated argument; for example, volumes 4 and 9
			// become "4,9".
			String volumeNumbers = StringUtils.join(volumeNumberList, ",");

			// The mode string is matched case-insensitively. Any value other than "Existing LUN
			// Group" creates a new group from lunGroupName and luns, and lunGroup is not read.
			if (lunGroupMode.equalsIgnoreCase("Existing LUN Group")) {
				// Map existing lun group
				String lunGroupNumber = lunGroup.getId().toString();
				// On success the connector's Result is returned as is. Only a VROException is
				// turned into a failed Result here; other exceptions propagate.
				result = connect.mapLun(lunGroupNumber, volumeNumbers);
			} else {
				// create new lun group
				result = connect.mapLunForNewGroup(lunGroupName, volumeNumbers, luns);
			}
		} catch (VROException error) {
			// The failed Result keeps the error code and the exception's message so the caller can
			// show both.
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
		}
		LOG.info("mapLuns() --> end");
		return result;
	}

	/**
	 * read lun list by list of volume
	 * @param lunGroup
	 * @param volumeList
	 * @return result
	 */
	public Result getLunListFromVolumes(LunGroup lunGroup, List<Volume> volumeList) {
		LOG.info("getLunListFromVolumes() --> start");
		List<Lun> lunList = new ArrayList<Lun>();
		List<Lun> allLuns = null;
		Result result = new Result();

		try {
			// The group is re-read from the storage by id, so the returned LUNs reflect current
			// storage state rather than the passed-in LunGroup's own list.
			Connector connect = ConnectorFactory.getConnection(lunGroup.getObjectId());
			LunGroup lunGroupEntity = connect.getLunGroupById(String.valueOf(lunGroup.getId()));
			allLuns = lunGroupEntity.getLunList();
		} catch (VROException error) {
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
			LOG.info("getLunListFromVolumes() --> end(" + error.getETERNUSErrorMessage() + ")");
			// Returns before filtering, so on failure the result list is never set.
			return result;
		}

		// Filter lun list by volume id list
		for (Volume volume : volumeList) {
			List<Lun> templunList = allLuns.stream().filter(lun -> volume.getId().equals(lun.getId()))
					.collect(Collectors.toList());
			lunList.addAll(templunList);
		}
		result.setResult(CommonConstant.RESULT_SUCCESS);
		result.setResultList(lunList);
		LOG.info("getLunListFromVolumes() --> end");
		return result;
	}

	/**
	 * Get all luns from Lun Group
	 * @param lunGroupName
	 * @param volumeList
	 * @return Result
	 */
	public Result getLunsFromLunGroup(String lunGroupName, List<Volume> volumeList) {
		LOG.info("getLunsFromLunGroup() --> start");
		List<Lun> allLuns = null;
		Result result = new Result();
		try {
			// volumeList is used only to choose the connection, from its first volume's object id;
			// the group itself is found by name.
			Connector connect = ConnectorFactory.getConnection(volumeList.get(0).getObjectId());
			LunGroup lunGroupEntity = connect.getLunGroupByName(lunGroupName);
			allLuns = lunGroupEntity.getLunList();
		} catch (VROException error) {
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
			LOG.info("getLunsFromLunGroup() --> end(" + error.getETERNUSErrorMessage() + ")");
			return result;
		}
		result.setResult(CommonConstant.RESULT_SUCCESS);
		// The whole LUN list of the named group is returned without filtering by the given
		// volumes.
		result.setResultList(allLuns);
		LOG.info("getLunsFromLunGroup() --> end");
		return result;
	}

	/**
	 * [Storage Systems-Volume-Mapping] Unmapping volumes
	 * @param lun
	 * @return
	 */
	public Result unmapLun(Lun lun) {
		LOG.info("unmapLun() --> start");
		Result result = new Result();

		try {
			// The storage IP is derived from the LUN's object id, so the Lun must carry one.
			String ipAddress = IDUtils.getStorageIPFromObjectID(lun.getObjectId());
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// Both the group id and the LUN id are passed as decimal strings from their toString
			// values.
			result = connect.unmapLun(lun.getLunGroupId().toString(), lun.getLunId().toString());
			// The result is marked successful once the connector call returns without throwing,
			// whatever status the connector's Result held.
			result.setResult(CommonConstant.RESULT_SUCCESS);
		} catch (VROException error) {
			// On failure result is still the fresh Result created above, because the assignment
			// from the connector never happened.
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
		}
		LOG.info("unmapLun() --> end");
		return result;
	}

	/**
	 * Batch detach volume
	 * @return result
	 */
	public Result detachVolume(String ipAddress, List<Volume> volumes, boolean isReleaseHostAffinity) {
		Result result = new Result();
		// Tracks the LUN currently being unmapped so that, on failure, the caller can be told
		// which volume was affected.
		Lun failedlun = null;
		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);

			//get all luns
			List<Lun> lunList = new ArrayList<Lun>();
			// LUNs are gathered from every LUN group on the storage, because a volume can be
			// mapped in more than one group.
			List<LunGroup> lunGroupList = connect.getLunGroupList();
			lunGroupList.forEach(lunGroup -> {
				lunList.addAll(lunGroup.getLunList());
			});

			//get lun list by volume id
			List<Lun> unmapLunList = new ArrayList<Lun>();
			// A volume matches each LUN whose id equals the volume id, so one volume can yield
			// several LUNs to unmap, one per group it sits in.
			for (Volume volume : volumes) {
				List<Lun> luns = lunList.stream().filter(lun -> volume.getId().equals(lun.getId()))
						.collect(Collectors.toList());
				unmapLunList.addAll(luns);
			}

			//check lun group whether has lun group affinity
			if (!isReleaseHostAffinity) {
				//if so, can't unmap it
				//get host affinity
				StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
				// An unregistered storage gives an empty mode type, which is still passed to the
				// affinity queries.
				String modeType = storInfo != null ? storInfo.getModeType() : "";
				List<Integer> lgIdlist = connect.getAffinitylgId(modeType);
				List<Integer> groupLgIdlist = connect.getGroupAffinitylgId(modeType);
				// Both affinity kinds are merged into one list of LUN group ids. For example,
				// single [2] and group [5] give [2, 5], so a LUN in group 5 is refused.
				lgIdlist.addAll(groupLgIdlist);
				for (Lun lun : unmapLunList) {
					List<Integer> ids = lgIdlist.stream().filter(id -> lun.getLunGroupId().equals(id))
							.collect(Collectors.toList());
					if (ids.size() > 0) {
						// Returns with the affinity error code and no message or result list.
						result.setResult(CommonConstant.RESULT_FAILED, CommonConstant.ECODE_IS_IN_HOST_AFFINITY);
						return result;
					}
				}
			}

			//batch unmap lun
			for (Lun lun : unmapLunList) {
				failedlun = lun;
				result = connect.unmapLun(String.valueOf(lun.getLunGroupId()), String.valueOf(lun.getLunId()));
			}
		} catch (VROException error) {
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
			if (failedlun != null) {
				// The failed LUN's volume is re-read from its own storage IP and attached as the
				// result list, so the caller can identify which volume stopped the batch.
				result.setResultList(volumeService
						.getVolumeById(IDUtils.getStorageIPFromObjectID(failedlun.getObjectId()), failedlun.getId().toString()));
			}
		}
		return result;
	}

	/**
	 * [Storage Systems-Volume-Mapping] Add host
	 * @param ipAddress
	 * @param hostType
	 * @param name
	 * @param wwn
	 * @param hostGroupPolicy
	 * @param hostGroupName
	 * @return
	 */
	public Result addHost(String ipAddress, String hostType, String name, String wwn, String iscsiName,
			String iscsiAliasName, String ipVersion, String ip, String chapUser, String chapPwd, String cmdsnCount,
			String sasAddress, String hostGroupPolicy, SasHostGroup sasHostGroup, FcHostGroup fcHostGroup,
			IscsiHostGroup iscsiHostGroup, String hostGroupName, HostResponse hostResponse) {
		LOG.info("addHost() --> start");
		Result result = new Result();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);

			// The connector call does the creation. Its raw result list is then read to find the
			// new host's id so the full host entity can be returned in place of that raw reply.
			result = connect.addHost(hostType, name, wwn, iscsiName, iscsiAliasName, ipVersion, ip, chapUser, chapPwd,
					cmdsnCount, sasAddress, hostGroupPolicy, sasHostGroup, fcHostGroup, iscsiHostGroup, hostGroupName,
					hostResponse);

			List<String> rawList = (List<String>) result.getResultList();
			// The second element of the connector's raw string list is parsed by
			// NumberParser.parseHexInt into the id compared with each host's getId below.
			int hostId = NumberParser.parseHexInt(rawList.get(1));
			// A host outside any group is looked up in the connector's single-host lists.
			// Otherwise it is searched among the hosts of all host groups of that type.
			if ("Not Belong To Any Host Group".equals(hostGroupPolicy)) {
				//refresh single host list
				if ("iSCSI".equalsIgnoreCase(hostType)) {
					List<IscsiHost> hosts = connect.getSingleIscsiHost();
					for (IscsiHost host : hosts) {
						if (hostId == host.getId()) {
							result.setResultList(host);
							break;
						}
					}
				}

				if ("FC".equalsIgnoreCase(hostType)) {
					List<FcHost> hosts = connect.getSingleFcHost();
					for (FcHost host : hosts) {
						if (hostId == host.getId()) {
							result.setResultList(host);
							break;
						}
					}
				}

				if ("SAS".equalsIgnoreCase(hostType)) {
					List<SasHost> hosts = connect.getSingleSasHost();
					for (SasHost host : hosts) {
						if (hostId == host.getId()) {
							result.setResultList(host);
							break;
						}
					}
				}
			} else {
				if ("iSCSI".equalsIgnoreCase(hostType)) {
					// getIscsiHost opens its own connection by IP and flattens the hosts of every
					// iSCSI host group, returning an empty list if that read fails.
					List<IscsiHost> hosts = getIscsiHost(ipAddress);
					for (IscsiHost host : hosts) {
						if (hostId == host.getId()) {
							result.setResultList(host);
							break;
						}
					}
				}

				if ("FC".equalsIgnoreCase(hostType)) {
					List<FcHost> hosts = getFcHost(ipAddress);
					for (FcHost host : hosts) {
						if (hostId == host.getId()) {
							result.setResultList(host);
							break;
						}
					}
				}

				if ("SAS".equalsIgnoreCase(hostType)) {
					List<SasHost> hosts = getSasHost(ipAddress);
					for (SasHost host : hosts) {
						if (hostId == host.getId()) {
							result.setResultList(host);
							break;
						}
					}
				}
			}
		} catch (VROException error) {
			// Unlike the other write paths, only the error code is set here, without the message.
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode());
		}
		LOG.info("addHost() --> end");
		return result;
	}

	/**
	 * [Storage Systems-Volume-Mapping]Get Port Group
	 * @param modeType
	 * @param ipAddress
	 * @return
	 */
	public List<PortGroup> getPortGroupList(String ipAddress, String modeType) {
		LOG.info("getPortGroupList() --> start");
		List<PortGroup> portGroupList = new ArrayList<PortGroup>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// The mode type is passed through unchanged to select the port group listing.
			portGroupList = connect.getPortGroupList(modeType);
		} catch (VROException error) {
			LOG.info("getPortGroupList() --> end(" + error.getETERNUSErrorMessage() + ")");
			// A failure returns the empty list created above, indistinguishable from a storage
			// with no port groups.
			return portGroupList;
		}
		LOG.info("getPortGroupList() --> end");
		return portGroupList;
	}

	/**
	 * [Storage Systems-Volume-Mapping]Get Ports by ip and type
	 * @param modeType
	 */
	public List<Port> getPort(String ipAddress, String type, String modeType) {
		LOG.info("getPort() --> start");
		List<Port> result = new ArrayList<Port>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// On failure the empty list is returned and, unlike the sibling methods, the error
			// message is not logged.
			result = connect.getPort(type, modeType);
		} catch (VROException error) {
			LOG.info("getPort() --> end");
			return result;
		}
		LOG.info("getPort() --> end");
		return result;
	}

	/**
	 * [Storage Systems-Volume-Mapping]Get All Ports by ip and type
	 * @param modeType
	 */
	public List<Port> getAllPorts(String ipAddress, String type, String modeType) {
		LOG.info("getAllPorts() --> start");
		List<Port> result = new ArrayList<Port>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// Passes type and modeType straight to the connector. getPortByPortGroupId and the
			// detach methods reuse the same connector command to resolve port ids.
			result = connect.getAllPorts(type, modeType);
		} catch (VROException error) {
			LOG.info("getAllPorts() --> end(" + error.getETERNUSErrorMessage() + ")");
			return result;
		}
		LOG.info("getAllPorts() --> end");
		return result;
	}

	/**
	 * [Storage Systems-Volume-Mapping]Get Iscsi Host Group
	 */
	public List<IscsiHostGroup> getIscsiHostGroupList(String ipAddress) {
		LOG.info("getIscsiHostGroupList() --> start");
		List<IscsiHostGroup> hostGroupList = new ArrayList<IscsiHostGroup>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// Returns the connector's group list as is; its hosts are flattened by getIscsiHost.
			hostGroupList = connect.getIscsiHostGroupList();
		} catch (VROException error) {
			LOG.info("getIscsiHostGroupList() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostGroupList;
		}
		LOG.info("getIscsiHostGroupList() --> end");
		return hostGroupList;
	}

	/**
	 * [Storage Systems-Volume-Mapping]Get Fc Host Group
	 */
	public List<FcHostGroup> getFcHostGroupList(String ipAddress) {
		LOG.info("getFcHostGroupList() --> start");
		List<FcHostGroup> hostGroupList = new ArrayList<FcHostGroup>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			hostGroupList = connect.getFcHostGroupList();
		} catch (VROException error) {
			LOG.info("getFcHostGroupList() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostGroupList;
		}
		LOG.info("getFcHostGroupList() --> end");
		return hostGroupList;
	}

	/**
	 * [Storage Systems-Volume-Mapping]Get Sas Host Group
	 */
	public List<SasHostGroup> getSasHostGroupList(String ipAddress) {
		LOG.info("getSasHostGroupList() --> start");
		List<SasHostGroup> hostGroupList = new ArrayList<SasHostGroup>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			hostGroupList = connect.getSasHostGroupList();
		} catch (VROException error) {
			LOG.info("getSasHostGroupList() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostGroupList;
		}
		LOG.info("getSasHostGroupList() --> end");
		return hostGroupList;
	}

	/**
	 * Returns all single-host affinities for the given mode type, or an empty list when the
	 * connector throws.
	 */
	public List<HostAffinity> getHostAffinity(String ipAddress, String modeType) {
		LOG.info("getHostAffinity() --> start");

		List<HostAffinity> hostAffinityList = new ArrayList<HostAffinity>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			hostAffinityList = connect.getHostAffinity(modeType);
		} catch (VROException error) {
			LOG.info("getHostAffinity() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostAffinityList;
		}
		LOG.info("getHostAffinity() --> end");
		return hostAffinityList;
	}

	/**
	 * Get Group Host Affinity
	 */
	public List<HostGroupAffinity> getGroupHostAffinity(String ipAddress) {
		LOG.info("getGroupHostAffinity() --> start");

		List<HostGroupAffinity> hostGroupAffinityList = new ArrayList<HostGroupAffinity>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			hostGroupAffinityList = connect.getHostGroupAffinity();
		} catch (VROException error) {
			LOG.info("getGroupHostAffinity() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostGroupAffinityList;
		}
		LOG.info("getGroupHostAffinity() --> end");
		return hostGroupAffinityList;
	}

	/**
	 * Returns the connector's group for the id. On failure it returns a new, empty SasHostGroup
	 * rather than null, so callers must check its fields.
	 */
	public SasHostGroup getSasHostGroupById(String ipAddress, String id) {
		LOG.info("getSasHostGroupById() --> start");

		SasHostGroup hostGroup = new SasHostGroup();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			hostGroup = connect.getSasHostGroupById(id);
		} catch (VROException error) {
			LOG.error("getSasHostGroupById() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostGroup;
		}
		LOG.info("getSasHostGroupById() --> end");
		return hostGroup;
	}

	/**
	 * Same pattern as getSasHostGroupById. A failed lookup yields a new IscsiHostGroup with no
	 * fields set.
	 */
	public IscsiHostGroup getIscsiHostGroupById(String ipAddress, String id) {
		LOG.info("getIscsiHostGroupById() --> start");

		IscsiHostGroup hostGroup = new IscsiHostGroup();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			hostGroup = connect.getIscsiHostGroupById(id);
		} catch (VROException error) {
			LOG.error("getIscsiHostGroupById() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostGroup;
		}
		LOG.info("getIscsiHostGroupById() --> end");
		return hostGroup;
	}

	/**
	 * Same pattern as the other group lookups. A failed lookup yields a new, empty FcHostGroup.
	 */
	public FcHostGroup getFcHostGroupById(String ipAddress, String id) {
		LOG.info("getFcHostGroupById() --> start");

		FcHostGroup hostGroup = new FcHostGroup();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			hostGroup = connect.getFcHostGroupById(id);
		} catch (VROException error) {
			LOG.error("getFcHostGroupById() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostGroup;
		}
		LOG.info("getFcHostGroupById() --> end");
		return hostGroup;
	}

	/**
	 * Returns the port group for the id and mode type. On failure it returns a new, empty
	 * PortGroup whose getId is expected to be unset.
	 */
	public PortGroup getPortGroupById(String ipAddress, String id, String modeType) {
		LOG.info("getPortGroupById() --> start");

		PortGroup portGroup = new PortGroup();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			portGroup = connect.getPortByPortGroupId(id, modeType);
		} catch (VROException error) {
			LOG.error("getPortGroupById() --> end(" + error.getETERNUSErrorMessage() + ")");
			return portGroup;
		}
		LOG.info("getPortGroupById() --> end");
		return portGroup;
	}

	/**
	 * Reads the group by id and returns its hosts.
	 */
	public List<IscsiHost> getIscsiHostByHostGroupId(String ipAddress, String hostGroupId) {
		LOG.info("getIscsiHostByHostGroupId() --> start");

		List<IscsiHost> hostList = new ArrayList<IscsiHost>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			IscsiHostGroup hostGroup = connect.getIscsiHostGroupById(hostGroupId);
			// A group with no id is treated as not found and gives the empty list, which also
			// covers the empty object the connector may return.
			if (hostGroup != null && hostGroup.getId() != null) {
				hostList = hostGroup.getHostList();
			}
		} catch (VROException error) {
			LOG.error("getIscsiHostByHostGroupId() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostList;
		}
		LOG.info("getIscsiHostByHostGroupId() --> end");
		return hostList;
	}

	public List<Port> getPortByPortGroupId(String ipAddress, String portGroupId, String modeType) {
		LOG.info("getPortByPortGroupId() --> start");

		List<Port> portList = new ArrayList<Port>();
		List<Port> rePortList = new ArrayList<Port>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// The group supplies the member port names and the port type. Those names are then
			// resolved against the storage's full port list of that type.
			PortGroup portGroup = connect.getPortByPortGroupId(portGroupId, modeType);
			if (portGroup != null && portGroup.getId() != null) {
				portList = portGroup.getPortList();
				String type = portGroup.getPortType();
				// Ports are resolved on the same connection. On failure the error is logged below
				// and this method returns an empty list.
				List<Port> allTypePorts = connect.getAllPorts(type, modeType);
				// Nested match by port name. Output follows the group's port order but holds the
				// full entries from getAllPorts. A name found twice in the full list adds two
				// entries, and a name not found is dropped.
				for (Port port : portList) {
					for (Port rePort : allTypePorts) {
						if (port.getName().equals(rePort.getName())) {
							rePortList.add(rePort);
						}
					}
				}
			}
		} catch (VROException error) {
			LOG.error("getPortByPortGroupId() --> end(" + error.getETERNUSErrorMessage() + ")");
			return rePortList;
		}
		LOG.info("getPortByPortGroupId() --> end");
		return rePortList;
	}

	/**
	 * Returns the FC group's host list. Only a null group is treated as not found; a group object
	 * without an id still has its host list returned.
	 */
	public List<FcHost> getFcHostByHostGroupId(String ipAddress, String hostGroupId) {
		LOG.info("getFcHostByHostGroupId() --> start");

		List<FcHost> hostList = new ArrayList<FcHost>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			FcHostGroup hostGroup = connect.getFcHostGroupById(hostGroupId);
			if (hostGroup != null) {
				hostList = hostGroup.getHostList();
			}
		} catch (VROException error) {
			LOG.error("getFcHostByHostGroupId() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostList;
		}
		LOG.info("getFcHostByHostGroupId() --> end");
		return hostList;
	}

	/**
	 * Same as getFcHostByHostGroupId for SAS. Only a null group falls back to the empty list.
	 */
	public List<SasHost> getSasHostByHostGroupId(String ipAddress, String hostGroupId) {
		LOG.info("getSasHostByHostGroupId() --> start");

		List<SasHost> hostList = new ArrayList<SasHost>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			SasHostGroup hostGroup = connect.getSasHostGroupById(hostGroupId);
			if (hostGroup != null) {
				hostList = hostGroup.getHostList();
			}
		} catch (VROException error) {
			LOG.error("getSasHostByHostGroupId() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostList;
		}
		LOG.info("getSasHostByHostGroupId() --> end");
		return hostList;
	}

	/**
	 * Flattens the hosts of every iSCSI host group into one list in group order. A host listed
	 * under two groups appears twice, and hosts that belong to no group are not included.
	 */
	public List<IscsiHost> getIscsiHost(String ipAddress) {
		LOG.info("getIscsiHost() --> start");

		List<IscsiHost> hostList = new ArrayList<IscsiHost>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			List<IscsiHostGroup> hostGroupList = connect.getIscsiHostGroupList();
			if (hostGroupList != null && !hostGroupList.isEmpty()) {
				for (IscsiHostGroup hostGroup : hostGroupList) {
					hostList.addAll(hostGroup.getHostList());
				}
			}
		} catch (VROException error) {
			LOG.error("getIscsiHost() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostList;
		}
		LOG.info("getIscsiHost() --> end");
		return hostList;
	}

	/**
	 * Flattens the hosts of every FC host group, in group order. addHost uses it to find a newly
	 * created grouped FC host.
	 */
	public List<FcHost> getFcHost(String ipAddress) {
		LOG.info("getFcHost() --> start");

		List<FcHost> hostList = new ArrayList<FcHost>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			List<FcHostGroup> hostGroupList = connect.getFcHostGroupList();
			if (hostGroupList != null && !hostGroupList.isEmpty()) {
				for (FcHostGroup hostGroup : hostGroupList) {
					hostList.addAll(hostGroup.getHostList());
				}
			}
		} catch (VROException error) {
			LOG.error("getFcHost() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostList;
		}
		LOG.info("getFcHost() --> end");
		return hostList;
	}

	/**
	 * Flattens the hosts of every SAS host group, in group order, and returns an empty list on
	 * failure.
	 */
	public List<SasHost> getSasHost(String ipAddress) {
		LOG.info("getSasHost() --> start");

		List<SasHost> hostList = new ArrayList<SasHost>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			List<SasHostGroup> hostGroupList = connect.getSasHostGroupList();
			if (hostGroupList != null && !hostGroupList.isEmpty()) {
				for (SasHostGroup hostGroup : hostGroupList) {
					hostList.addAll(hostGroup.getHostList());
				}
			}
		} catch (VROException error) {
			LOG.error("getSasHost() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostList;
		}
		LOG.info("getSasHost() --> end");
		return hostList;
	}

	public IscsiHost getIscsiHostById(String ipAddress, String hostId) {
		LOG.info("getIscsiHostById() --> start");

		IscsiHost host = new IscsiHost();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// Delegates the lookup to the connector. A failure returns a new, empty IscsiHost.
			host = connect.getIscsiHostById(hostId);
		} catch (VROException error) {
			LOG.error("getIscsiHostById() --> end(" + error.getETERNUSErrorMessage() + ")");
			return host;
		}
		LOG.info("getIscsiHostById() --> end");
		return host;
	}

	public FcHost getFcHostById(String ipAddress, String hostId) {
		LOG.info("getFcHostById() --> start");

		FcHost host = new FcHost();
		List<FcHost> hostList = new ArrayList<FcHost>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// FC hosts are found by scanning all hosts rather than by a direct lookup by id.
			hostList = connect.getAllFcHost();
			for (FcHost fchost : hostList) {
				// The id is matched on its decimal string form. For example, "7" matches host id 7
				// but "07" does not, and no match returns the empty FcHost.
				if (hostId.equals(String.valueOf(fchost.getId()))) {
					host = fchost;
					break;
				}
			}
		} catch (VROException error) {
			LOG.error("getFcHostById() --> end(" + error.getETERNUSErrorMessage() + ")");
			return host;
		}
		LOG.info("getFcHostById() --> end");
		return host;
	}

	public SasHost getSasHostById(String ipAddress, String hostId) {
		LOG.info("getSasHostById() --> start");

		SasHost host = new SasHost();
		List<SasHost> hostList = new ArrayList<SasHost>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// The lookup scans every SAS host. The first host whose id, as a string, equals hostId
			// wins; otherwise a new, empty SasHost is returned.
			hostList = connect.getAllSasHost();
			for (SasHost sashost : hostList) {
				if (hostId.equals(String.valueOf(sashost.getId()))) {
					host = sashost;
					break;
				}
			}
		} catch (VROException error) {
			LOG.error("getSasHostById() --> end(" + error.getETERNUSErrorMessage() + ")");
			return host;
		}
		LOG.info("getSasHostById() --> end");
		return host;
	}

	public List<FcHost> getAllFCHosts(String ipAddress) {
		LOG.info("getAllFCHosts() --> start");

		List<FcHost> hostList = new ArrayList<FcHost>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// Returns all FC hosts, grouped or not, as the connector lists them.
			hostList = connect.getAllFcHost();
		} catch (VROException error) {
			LOG.error("getAllFCHosts() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostList;
		}
		LOG.info("getAllFCHosts() --> end");
		return hostList;
	}

	public List<IscsiHost> getAlliSCSIHosts(String ipAddress) {
		LOG.info("getAlliSCSIHosts() --> start");

		List<IscsiHost> hostList = new ArrayList<IscsiHost>();

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// Returns every iSCSI host known to the connector, or an empty list on failure.
			hostList = connect.getAllIscsiHost();
		} catch (VROException error) {
			LOG.error("getAlliSCSIHosts() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostList;
		}
		LOG.info("getAlliSCSIHosts() --> end");
		return hostList;
	}

	public List<SasHost> getAllSASHosts(String ipAddress) {
		LOG.info("getAllSASHosts() --> start");

		List<SasHost> hostList = new ArrayList<SasHost>();
		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// Returns every SAS host known to the connector, or an empty list on failure.
			hostList = connect.getAllSasHost();
		} catch (VROException error) {
			LOG.error("getAllSASHosts() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostList;
		}
		LOG.info("getAllSASHosts() --> end");
		return hostList;
	}

	public Result removeFCHosts(String ipAddress, List<FcHost> hosts) {
		LOG.info("removeFCHosts() --> start");
		Result result = new Result();
		// Stays empty when hosts is null or empty, and the empty string is still sent to the
		// connector.
		String hostIds = "";
		if (hosts != null && !hosts.isEmpty()) {
			List<Integer> hostIdList = new ArrayList<Integer>();
			hosts.forEach(host -> {
				hostIdList.add(host.getId());
			});
			// Host ids are joined with commas; for example, hosts 3 and 5 give "3,5".
			hostIds = StringUtils.join(hostIdList, ",");
		}
		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			result = connect.removeFCHosts(hostIds);
		} catch (VROException error) {
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
		}
		LOG.info("removeFCHosts() --> end");
		return result;
	}

	public Result removeiSCSIHosts(String ipAddress, List<IscsiHost> hosts) {
		LOG.info("removeiSCSIHosts() --> start");
		Result result = new Result();
		// Same id joining as removeFCHosts: null or empty input sends "" to the connector.
		String hostIds = "";
		if (hosts != null && !hosts.isEmpty()) {
			List<Integer> hostIdList = new ArrayList<Integer>();
			hosts.forEach(host -> {
				hostIdList.add(host.getId());
			});
			hostIds = StringUtils.join(hostIdList, ",");
		}
		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			result = connect.removeISCSIHosts(hostIds);
		} catch (VROException error) {
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
		}
		LOG.info("removeiSCSIHosts() --> end");
		return result;
	}

	public Result removeSASHosts(String ipAddress, List<SasHost> hosts) {
		LOG.info("removeSASHosts() --> start");
		Result result = new Result();
		// Same id joining as removeFCHosts, for SAS hosts.
		String hostIds = "";
		if (hosts != null && !hosts.isEmpty()) {
			List<Integer> hostIdList = new ArrayList<Integer>();
			hosts.forEach(host -> {
				hostIdList.add(host.getId());
			});
			hostIds = StringUtils.join(hostIdList, ",");
		}
		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			result = connect.removeSASHosts(hostIds);
		} catch (VROException error) {
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
		}
		LOG.info("removeSASHosts() --> end");
		return result;
	}

	public Result detachFCHost(String ipAddress, List<FcHost> hosts, String modeType) {
		LOG.info("detachFCHost() --> start");
		Result result = new Result();
		FcHost failedhost = null;
		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// Each host is handled in turn. failedhost names the host being processed, so an
			// exception reports which host stopped the batch.
			List<String> portidlist = new ArrayList<String>();
			for (FcHost host : hosts) {
				failedhost = host;
				// Affinities are looked up by host name, while the release below uses the host id.
				List<HostAffinity> hostAffinities = connect.getHostAffinityByHostName(host.getName(), modeType);
				// The port list is fetched again for every host. If that fetch fails the error is
				// reported for that host.
				List<Port> ports = connect.getAllPorts("FC", modeType);
				// Port attributes from the host's affinities are kept only if they name an FC
				// port. For example, affinities on ports A and B, with FC ports A and C, release
				// only A.
				List<String> portIds = ports.stream().map(Port::getId).collect(Collectors.toList());
				portidlist = hostAffinities.stream().map(HostAffinity::getPortAttr).collect(Collectors.toList());
				portidlist.retainAll(portIds);
				// A host with no matching port is skipped with no connector call. result therefore
				// holds the last release that ran, or stays a fresh Result when none ran.
				if (portidlist != null && !portidlist.isEmpty()) {
					String portids = StringUtils.join(portidlist, ",");
					result = connect.releaseSingleHostAffinity(portids, host.getId().toString());
				}
			}
		} catch (VROException error) {
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
			if (failedhost != null) {
				// The host being processed when the exception was raised is returned as the result
				// list; earlier hosts stay released.
				result.setResultList(failedhost);
			}
		}
		LOG.info("detachFCHost() --> end");
		return result;
	}

	/**
	 * Same flow as detachFCHost but limited to ports of type iSCSI.
	 */
	public Result detachiSCSIHost(String ipAddress, List<IscsiHost> hosts, String modeType) {
		LOG.info("detachiSCSIHost() --> start");
		Result result = new Result();
		IscsiHost failedhost = null;

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			List<String> portidlist = new ArrayList<String>();
			for (IscsiHost host : hosts) {
				failedhost = host;
				List<HostAffinity> hostAffinities = connect.getHostAffinityByHostName(host.getName(), modeType);
				// The iSCSI port list is re-fetched for each host in the loop.
				List<Port> ports = connect.getAllPorts("iSCSI", modeType);
				List<String> portIds = ports.stream().map(Port::getId).collect(Collectors.toList());
				portidlist = hostAffinities.stream().map(HostAffinity::getPortAttr).collect(Collectors.toList());
				portidlist.retainAll(portIds);
				if (portidlist != null && !portidlist.isEmpty()) {
					String portids = StringUtils.join(portidlist, ",");
					// Only the intersected iSCSI port ids are released for this host, and result
					// is overwritten by each release.
					result = connect.releaseSingleHostAffinity(portids, host.getId().toString());
				}
			}
		} catch (VROException error) {
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
			if (failedhost != null) {
				result.setResultList(failedhost);
			}
		}
		LOG.info("detachiSCSIHost() --> end");
		return result;
	}

	/**
	 * Same flow as detachFCHost but limited to ports of type SAS.
	 */
	public Result detachSASHost(String ipAddress, List<SasHost> hosts, String modeType) {
		LOG.info("detachSASIHost() --> start");
		Result result = new Result();
		SasHost failedhost = null;

		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			List<String> portidlist = new ArrayList<String>();
			for (SasHost host : hosts) {
				failedhost = host;
				List<HostAffinity> hostAffinities = connect.getHostAffinityByHostName(host.getName(), modeType);
				// The SAS port list is re-fetched for each host in the loop.
				List<Port> ports = connect.getAllPorts("SAS", modeType);
				List<String> portIds = ports.stream().map(Port::getId).collect(Collectors.toList());
				portidlist = hostAffinities.stream().map(HostAffinity::getPortAttr).collect(Collectors.toList());
				portidlist.retainAll(portIds);
				if (portidlist != null && !portidlist.isEmpty()) {
					String portids = StringUtils.join(portidlist, ",");
					// Only the intersected SAS port ids are released for this host, and result is
					// overwritten by each release.
					result = connect.releaseSingleHostAffinity(portids, host.getId().toString());
				}
			}
		} catch (VROException error) {
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
			if (failedhost != null) {
				result.setResultList(failedhost);
			}
		}
		LOG.info("detachSASIHost() --> end");
		return result;
	}

	/**
	 * Groups hosts by the storage IP derived from each object id, so callers can run one
	 * connection per storage. LinkedHashMap keeps IPs in first-seen order, and hosts keep input
	 * order within each IP.
	 */
	public Map<String, List<FcHost>> parseFCHostListByIp(List<FcHost> hostList) {
		Map<String, List<FcHost>> hostsMap = new LinkedHashMap<String, List<FcHost>>();
		for (FcHost host : hostList) {
			String ipaddr = IDUtils.getStorageIPFromObjectID(host.getObjectId());
			if (hostsMap.containsKey(ipaddr)) {
				hostsMap.get(ipaddr).add(host);
			} else {
				List<FcHost> hosts = new ArrayList<FcHost>();
				hosts.add(host);
				hostsMap.put(ipaddr, hosts);
			}
		}
		return hostsMap;
	}

	/**
	 * Same grouping as parseFCHostListByIp, applied to iSCSI hosts.
	 */
	public Map<String, List<IscsiHost>> parseiSCSIHostListByIp(List<IscsiHost> hostList) {
		Map<String, List<IscsiHost>> hostsMap = new LinkedHashMap<String, List<IscsiHost>>();
		for (IscsiHost host : hostList) {
			String ipaddr = IDUtils.getStorageIPFromObjectID(host.getObjectId());
			if (hostsMap.containsKey(ipaddr)) {
				hostsMap.get(ipaddr).add(host);
			} else {
				List<IscsiHost> hosts = new ArrayList<IscsiHost>();
				hosts.add(host);
				hostsMap.put(ipaddr, hosts);
			}
		}
		return hostsMap;
	}

	/**
	 * Same grouping as parseFCHostListByIp, applied to SAS hosts.
	 */
	public Map<String, List<SasHost>> parseSASIHostListByIp(List<SasHost> hostList) {
		Map<String, List<SasHost>> hostsMap = new LinkedHashMap<String, List<SasHost>>();
		for (SasHost host : hostList) {
			String ipaddr = IDUtils.getStorageIPFromObjectID(host.getObjectId());
			if (hostsMap.containsKey(ipaddr)) {
				hostsMap.get(ipaddr).add(host);
			} else {
				List<SasHost> hosts = new ArrayList<SasHost>();
				hosts.add(host);
				hostsMap.put(ipaddr, hosts);
			}
		}
		return hostsMap;
	}

	/**
	 * Groups host ids by affinity port attribute, in first-seen port order, keeping duplicates.
	 * For example, (p1, 3), (p1, 5) and (p2, 3) give {p1: [3, 5], p2: [3]}. The grouped entries
	 * suit releaseSingleAffinity, which takes one port with its host ids.
	 */
	public Map<String, List<Integer>> getHostbyport(List<HostAffinity> singleAffinity) {
		Map<String, List<Integer>> hostsMap = new LinkedHashMap<String, List<Integer>>();
		for (HostAffinity ha : singleAffinity) {
			String port = ha.getPortAttr();
			if (hostsMap.containsKey(port)) {
				hostsMap.get(port).add(ha.getHostId());
			} else {
				List<Integer> hostIds = new ArrayList<Integer>();
				hostIds.add(ha.getHostId());
				hostsMap.put(port, hostIds);
			}
		}
		return hostsMap;
	}

	public Result releaseSingleAffinity(String ipAddr, String port, List<Integer> hostIds) {
		Result result = new Result();
		try {
			Connector connect = ConnectorFactory.getConnection(ipAddr);
			// Releases the affinities of the given hosts on one port in a single connector call.
			result = connect.releaseAffinity(port, hostIds);
		} catch (VROException error) {
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
		}
		return result;
	}

	public Result releaseGroupAffinity(HostGroupAffinity groupAffinity) {
		Result result = new Result();

		try {
			// The storage IP is derived from the affinity's object id. The release is keyed by the
			// host group and port group pair.
			String ipAddress = IDUtils.getStorageIPFromObjectID(groupAffinity.getObjectId());
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			String hostGroupId = groupAffinity.getHostGroupId().toString();
			String portGroupId = groupAffinity.getPortGroupId().toString();
			result = connect.releaseGroupAffinity(hostGroupId, portGroupId);
		} catch (VROException error) {
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
		}
		return result;
	}

	public Result setHostAffinity(String ipAddress, String affinityType, String hostType,
			List<IscsiHost> iscsiHostList, List<FcHost> fcHostList, List<SasHost> sasHostList,
			IscsiHostGroup iscsiHostGroup, FcHostGroup fcHostGroup, SasHostGroup sasHostGroup, List<Port> portList,
			PortGroup portGroup, LunGroup lunGroup, List<LunGroup> lunGroupList) {
		LOG.info("setHostAffinity() --> start");
		Result result = new Result();
		try {
			Connector connect = ConnectorFactory.getConnection(ipAddress);
			// The mode type is needed only by the getHostAffinity re-read in the single-affinity
			// branch.
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
			String modeType = storInfo != null ? storInfo.getModeType() : "";

			// affinityType is compared case-insensitively against two fixed strings. Any other
			// value skips both branches and returns the fresh Result with nothing set.
			if (affinityType.equalsIgnoreCase("Port Group - Host Group - LUN Group")) {
				Integer portGroupId = portGroup.getId();
				Integer lunGroupId = lunGroup.getId();
				Integer hostGroupId = null;
				// Only the host group matching hostType is read; the other two group arguments may
				// be null.
				if (hostType.equalsIgnoreCase("iSCSI")) {
					hostGroupId = iscsiHostGroup.getId();
				} else if (hostType.equalsIgnoreCase("FC")) {
					hostGroupId = fcHostGroup.getId();
				} else if (hostType.equalsIgnoreCase("SAS")) {
					hostGroupId = sasHostGroup.getId();
				}
				result = connect.setGroupHostAffinity(String.valueOf(portGroupId), String.valueOf(lunGroupId),
						String.valueOf(hostGroupId));
				// After creating the group affinity, all group affinities are re-read. The first
				// entry matching the same port group, LUN group and host group is returned as the
				// result list.
				List<HostGroupAffinity> groupAffinity = connect.getHostGroupAffinity();
				for (HostGroupAffinity ga : groupAffinity) {
					if (portGroupId.equals(ga.getPortGroupId()) && lunGroupId.equals(ga.getLunGroupId())
							&& hostGroupId.equals(ga.getHostGroupId())) {
						result.setResultList(ga);
						break;
					}
				}
			}

			if (affinityType.equalsIgnoreCase("Port - Host - LUN Group")) {
				List<String> portIds = new ArrayList<String>();
				List<String> lgIds = new ArrayList<String>();
				List<String> hostIds = new ArrayList<String>();
				// Ports, LUN groups and hosts are each collected into an id list and sent as
				// comma-separated strings, so one call covers every combination.
				for (Port port : portList) {
					portIds.add(port.getId());
				}
				for (LunGroup lg : lunGroupList) {
					lgIds.add(String.valueOf(lg.getId()));
				}

				// Only the host list for the chosen hostType is read; the other two host lists may
				// be null.
				if (hostType.equalsIgnoreCase("iSCSI")) {
					for (IscsiHost host : iscsiHostList) {
						hostIds.add(String.valueOf(host.getId()));
					}
				}
				if (hostType.equalsIgnoreCase("FC")) {
					for (FcHost host : fcHostList) {
						hostIds.add(String.valueOf(host.getId()));
					}
				}
				if (hostType.equalsIgnoreCase("SAS")) {
					for (SasHost host : sasHostList) {
						hostIds.add(String.valueOf(host.getId()));
					}
				}

				result = connect.setSingleHostAffinity(String.join(",", portIds), String.join(",", lgIds),
						String.join(",", hostIds));

				//once create affinity success, return it
				List<HostAffinity> successList = new ArrayList<HostAffinity>();
				// The re-read keeps every affinity whose host, port and LUN group are all among
				// the requested ids. This can include affinities that already existed before this
				// call, since no before-and-after comparison is made.
				List<HostAffinity> hostAffinity = connect.getHostAffinity(modeType);
				for (HostAffinity ha : hostAffinity) {
					int reHostId = ha.getHostId();
					String rePort = ha.getPortAttr();
					int reLunId = ha.getLunGroupId();
					boolean host = hostIds.contains(String.valueOf(reHostId));
					boolean port = portIds.contains(rePort);
					boolean lun = lgIds.contains(String.valueOf(reLunId));
					if (host && port && lun) {
						successList.add(ha);
					}
				}
				// The filtered list replaces any result list the connector set, even when it is
				// empty.
				result.setResultList(successList);
			}

		} catch (VROException error) {
			result.setResult(CommonConstant.RESULT_FAILED, error.getErrorCode(), error.getETERNUSErrorMessage());
		}
		LOG.info("setHostAffinity() --> end");
		return result;
	}

	public List<HostResponse> getAllHostResponse(String ipAddr) {
		LOG.info("getAllHostResonse() --> start");
		List<HostResponse> hostResponseList = new ArrayList<HostResponse>();
		try {
			Connector connect = ConnectorFactory.getConnection(ipAddr);
			// Returns the storage's host response entries, or an empty list on failure.
			hostResponseList = connect.getHostResponseList();
		} catch (VROException error) {
			LOG.info("getAllHostResonse() --> end(" + error.getETERNUSErrorMessage() + ")");
			return hostResponseList;
		}
		LOG.info("getAllHostResonse() --> end");
		return hostResponseList;
	}
}
