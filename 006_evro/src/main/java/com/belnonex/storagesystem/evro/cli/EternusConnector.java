/*
 * Drives a storage array through its command-line interface over SSH. Each public method that
 * talks to the array builds one command string, creates a new Ssh from the shared ConnectInfo and
 * runs the command through CLIClientUtil.excuteCLICommand. It then either hands the returned
 * CLIData to a parser, which usually also gets the array's IP address, or reports success in a
 * Result. The only instance state is the ConnectInfo and CLIClientUtil set by the constructor, so
 * calls need no order among themselves. Some outputs are meant to be passed back in, such as the
 * model string from getModeType or the host groups and host responses from the list methods.
 * getHostCommand and getCreateVolumeCommand only build strings, and addHost and createVolumes run
 * what they build.
 */
package com.belnonex.storagesystem.evro.cli;

import com.belnonex.storagesystem.evro.constants.CommonConstant;
import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.ConnectInfo;
import com.belnonex.storagesystem.evro.entity.FcHost;
import com.belnonex.storagesystem.evro.entity.FcHostGroup;
import com.belnonex.storagesystem.evro.entity.FlexibleTierPool;
import com.belnonex.storagesystem.evro.entity.FlexibleTierSubPool;
import com.belnonex.storagesystem.evro.entity.HostAffinity;
import com.belnonex.storagesystem.evro.entity.HostGroupAffinity;
import com.belnonex.storagesystem.evro.entity.HostResponse;
import com.belnonex.storagesystem.evro.entity.IscsiHost;
import com.belnonex.storagesystem.evro.entity.IscsiHostGroup;
import com.belnonex.storagesystem.evro.entity.LineData;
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
import com.belnonex.storagesystem.evro.parser.FlexibleTierPoolParser;
import com.belnonex.storagesystem.evro.parser.FlexibleTierSubPoolParser;
import com.belnonex.storagesystem.evro.parser.HostAffinityParser;
import com.belnonex.storagesystem.evro.parser.HostGroupParser;
import com.belnonex.storagesystem.evro.parser.HostParser;
import com.belnonex.storagesystem.evro.parser.HostResponseParser;
import com.belnonex.storagesystem.evro.parser.LunGroupParser;
import com.belnonex.storagesystem.evro.parser.ModeTypeParser;
import com.belnonex.storagesystem.evro.parser.PoolParser;
import com.belnonex.storagesystem.evro.parser.PortGroupParser;
import com.belnonex.storagesystem.evro.parser.PortParser;
import com.belnonex.storagesystem.evro.parser.StorageParser;
import com.belnonex.storagesystem.evro.parser.VolumeParser;
import com.belnonex.storagesystem.evro.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds one array's login details and creates a fresh Ssh object for every command it issues, so
 * an instance carries nothing from one call to the next beyond the two fields below.
 */
public class EternusConnector extends Connector {

    private static final Logger LOG = LoggerFactory.getLogger(EternusConnector.class);

    /**
     * Runs a command on a given Ssh and returns the reply as CLIData; shared by every method and
     * never replaced after construction.
     */
    private CLIClientUtil util;

    /**
     * Address, port, user name and password of the array. Read to build each Ssh and to pass the
     * IP to parsers, and getStorageInfo reuses the IP as the storage object id.
     */
    private ConnectInfo connectInfo;

    /**
     * Only stores the four login values in a new ConnectInfo and creates the CLI helper. No
     * command is sent here, so a wrong address or password first shows up on the first method that
     * runs a command.
     */
    public EternusConnector(String userName, Integer port, String password, String ipAddress) {
        LOG.info("EternusConnector() --> start");

        // the password is masked so it never reaches the log
        LOG.debug("EternusConnector({},{},{},{}) called. ", userName, port, "******", ipAddress);

        this.util = new CLIClientUtil();
        this.connectInfo = new ConnectInfo();
        this.connectInfo.setIpAddress(ipAddress);
        this.connectInfo.setPort(port);
        this.connectInfo.setUserName(userName);
        this.connectInfo.setPassWord(password);

        LOG.info("EternusConnector() --> end");
    }

    /**
     * Runs show enclosure-status and lets StorageParser build the Storage. The IP is copied into
     * both ip and objectId, so the array is identified by its address. A null from the parser is
     * returned unchanged, without those fields set.
     */
    public Storage getStorageInfo() throws VROException {
        LOG.info("getStorageInfo() --> start");

        Storage storage = null;

        Ssh ssh = new Ssh(this.connectInfo);
        String command = "show enclosure-status";

        CLIData data = this.util.excuteCLICommand(command, ssh);

        StorageParser parser = new StorageParser();
        storage = parser.parse(data);

        if (storage != null) {
            storage.setIp(this.connectInfo.getIpAddress());
            storage.setObjectId(this.connectInfo.getIpAddress());
        }

        LOG.info("getStorageInfo() --> end");

        return storage;
    }

    /**
     * Creates one FC, iSCSI or SAS host using the command from getHostCommand and returns the
     * CLI's raw output in the Result. The result is marked success as soon as excuteCLICommand
     * returns without throwing VROException.
     */
    public Result addHost(String hostType, String name, String wwn, String iscsiName, String iscsiAliasName,
            String ipVersion, String ip, String chapUser, String chapPwd, String cmdsnCount, String sasAddress,
            String hostGroupPolicy, SasHostGroup sasHostGroup, FcHostGroup fcHostGroup, IscsiHostGroup iscsiHostGroup,
            String hostGroupName, HostResponse hostResponse) throws VROException {
        LOG.info("addHost() --> start");

        Result result = new Result();
        String command = getHostCommand(hostType, name, wwn, iscsiName, iscsiAliasName, ipVersion, ip, chapUser,
                chapPwd, cmdsnCount, sasAddress, hostGroupPolicy, sasHostGroup, fcHostGroup, iscsiHostGroup,
                hostGroupName, hostResponse);

        Ssh ssh = new Ssh(this.connectInfo);

        CLIData cliData = this.util.excuteCLICommand(command, ssh);

        result.setResult(CommonConstant.RESULT_SUCCESS);
        result.setResultList(cliData.getRawData());

        LOG.info("addHost() --> end");

        return result;
    }

    /**
     * Deletes FC hosts by number. hostNumbers is inserted verbatim for $1, so a single number or a
     * comma-joined list like the one releaseAffinity builds can be passed. String.replace swaps
     * every occurrence of $1, and the template has exactly one.
     */
    public Result removeFCHosts(String hostNumbers) throws VROException {
        LOG.info("removeFCHosts() --> start");

        Result result = new Result();
        String command = "delete host-wwn-name -host-number $1";
        command = command.replace("$1", hostNumbers);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("removeFCHosts() --> end");

        return result;
    }

    /**
     * iSCSI counterpart of removeFCHosts; the host numbers are inserted as given and success is
     * set once the command returns.
     */
    public Result removeISCSIHosts(String hostNumbers) throws VROException {
        LOG.info("removeISCSIHosts() --> start");

        Result result = new Result();
        String command = "delete host-iscsi-name -host-number $1";
        command = command.replace("$1", hostNumbers);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("removeISCSIHosts() --> end");

        return result;
    }

    /**
     * SAS counterpart of removeFCHosts, using the host-sas-address verb with the same verbatim
     * substitution of hostNumbers.
     */
    public Result removeSASHosts(String hostNumbers) throws VROException {
        LOG.info("removeSASHosts() --> start");

        Result result = new Result();
        String command = "delete host-sas-address -host-number $1";
        command = command.replace("$1", hostNumbers);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("removeSASHosts() --> end");

        return result;
    }

    /**
     * Builds the create command with getCreateVolumeCommand, runs it and returns the numbers of
     * the volumes it created, read from the reply. The modeType argument is passed last to the
     * builder even though it comes first here, so argument order differs between the two methods.
     */
    public List<Integer> createVolumes(String modeType, String type, String volumeName, RaidGroup raidGroup,
            List<RaidGroup> raidGroups, ThinProvisioningPool pool, String capacity, String virtualSize,
            Integer volumeCount, String copyProtection, Integer capacityThreshold, String encryption,
            String wideStripeSize, String concatenationOrder, String extremeCache, String allocation,
            String nasBlockSize, FlexibleTierPool flexibleTierPool, String ftvName,
            FlexibleTierSubPool flexibleTierSubPool, String dataReduction, String extremeCacheMode)
            throws VROException {
        LOG.info("createVolumes() --> start");

        Result result = new Result();
        String command = getCreateVolumeCommand(type, volumeName, raidGroup, raidGroups, pool, capacity, virtualSize,
                volumeCount, copyProtection, capacityThreshold, encryption, wideStripeSize, concatenationOrder,
                extremeCache, allocation, nasBlockSize, flexibleTierPool, ftvName, flexibleTierSubPool, modeType,
                dataReduction, extremeCacheMode);

        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        List<LineData> lines = data.getData();
        LineData line = null;

        int volumeNum = 0;
        List<Integer> volumeNumList = new ArrayList<Integer>();
        // Lines from index 2 on are each read as one new volume, and the first value of each line
        // is taken with nextHexInt. The first two lines are skipped, just as getVolumeById treats
        // a reply of two lines or fewer as holding no volume. For example, a five-line reply
        // yields three numbers from indices 2, 3 and 4, and a two-line reply yields an empty list.
        for (int i = 2; i < lines.size(); i++) {
            line = lines.get(i);

            volumeNum = line.nextHexInt();
            volumeNumList.add(volumeNum);
        }

        LOG.info("createVolumes() --> end");
        return volumeNumList;
    }

    /**
     * Grows a volume by name. A volumeType of ftv in any case uses the expand flexible-tier-volume
     * verb, and every other value, including null, uses expand volume. In both branches the name
     * is escaped with StringUtil.ConvCliStr and capacities is inserted as given.
     */
    public Result expandVolume(String volumeName, String rgNumbers, String capacities, String volumeType)
            throws VROException {
        LOG.info("expandVolume() --> start");
        Result result = new Result();
        String command = "";
        if ("ftv".equalsIgnoreCase(volumeType)) {
            volumeName = StringUtil.ConvCliStr(volumeName);
            command = "expand flexible-tier-volume -volume-name $1 -size $2";
            command = command.replace("$1", volumeName);
            command = command.replace("$2", capacities);
        } else {
            volumeName = StringUtil.ConvCliStr(volumeName);
            command = "expand volume -volume-name $1 -size $2";
            command = command.replace("$1", volumeName);
            command = command.replace("$2", capacities);
        }
        // The RAID group option is appended after both placeholders are filled, and only when
        // rgNumbers is non-null, for example giving expand volume -volume-name vol1 -size 10gb
        // -rg-number 2 when the values are vol1, 10gb and 2.
        if (rgNumbers != null)
            command = command + " -rg-number " + rgNumbers;

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);
        LOG.info("expandVolume() --> end");
        return result;
    }

    /**
     * Adds volumes to an existing LUN group by number. Both values are inserted as given, unlike
     * names, which this class passes through ConvCliStr.
     */
    public Result mapLun(String sourceLunGroupNumber, String volumeNumbers) throws VROException {
        LOG.info("mapLun() --> start");

        Result result = new Result();

        String command = "set lun-group -lg-number $1 -volume-number $2";
        command = command.replace("$1", sourceLunGroupNumber);
        command = command.replace("$2", volumeNumbers);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("mapLun() --> end");
        return result;
    }

    /**
     * Removes entries from LUN group lunGroupNumber by LUN number. It pairs with mapLun, which
     * adds entries by volume number.
     */
    public Result unmapLun(String lunGroupNumber, String lunId) throws VROException {
        LOG.info("unmapLun() --> start");

        Result result = new Result();

        String command = "delete lun-group -lg-number $1 -lun $2";
        command = command.replace("$1", lunGroupNumber);
        command = command.replace("$2", lunId);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("unmapLun() --> end");
        return result;
    }

    /**
     * Same release host-affinity verb as releaseGroupHostAffinity, with the host group number
     * written before the port group number. Note the argument order: host group first, then port
     * group.
     */
    public Result releaseGroupAffinity(String hostGroupId, String portGroupId) throws VROException {
        LOG.info("releaseGroupAffinity() -- start");

        Result result = new Result();

        String command = "release host-affinity -host-group-number $1 -port-group-number $2";
        command = command.replace("$1", hostGroupId);
        command = command.replace("$2", portGroupId);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("releaseGroupAffinity() -- end");
        return result;
    }

    /**
     * Lists every thin provisioning pool. The array IP is passed to parseList along with the raw
     * reply.
     */
    public List<ThinProvisioningPool> getThinProPoolList() throws VROException {
        LOG.info("getThinProPoolList() --> start");

        String command = "show thin-pro-pools";
        PoolParser parser = new PoolParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<ThinProvisioningPool> resultList = parser.parseList(data, this.connectInfo.getIpAddress());

        LOG.info("getThinProPoolList() --> end");
        return resultList;
    }

    /**
     * Lists every RAID group. The model string is forwarded to parseRaidGroupList, so the caller
     * should obtain it from getModeType first.
     */
    public List<RaidGroup> getRaidGroupList(String modeType) throws VROException {
        LOG.info("getRaidGroupList() --> start");

        String command = "show raid-groups";
        PoolParser parser = new PoolParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<RaidGroup> resultList = parser.parseRaidGroupList(data, this.connectInfo.getIpAddress(), modeType);

        LOG.info("getRaidGroupList() --> end");
        return resultList;
    }

    /**
     * Fetches one thin provisioning pool by number. poolId is inserted verbatim, and the
     * single-object parse is used instead of parseList.
     */
    public ThinProvisioningPool getThinProPoolById(String poolId) throws VROException {
        LOG.info("getThinProPoolById() --> start");

        String command = "show thin-pro-pools -pool-number $1";
        command = command.replace("$1", poolId);

        PoolParser parser = new PoolParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        ThinProvisioningPool pool = parser.parse(data, this.connectInfo.getIpAddress());

        LOG.info("getThinProPoolById() --> end");
        return pool;
    }

    /**
     * Fetches one RAID group by number and parses it with the same model-dependent method family
     * as getRaidGroupList.
     */
    public RaidGroup getRaidGroupById(String rgId, String modeType) throws VROException {
        LOG.info("getRaidGroupById() --> start");

        String command = "show raid-groups -rg-number $1";
        command = command.replace("$1", rgId);

        PoolParser parser = new PoolParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        RaidGroup raidGroup = parser.parseRaidGroup(data, this.connectInfo.getIpAddress(), modeType);

        LOG.info("getRaidGroupById() --> end");
        return raidGroup;
    }

    /**
     * Lists the volumes in one thin provisioning pool through the -pool-number filter. The same
     * VolumeParser.parse handles every volume listing in this class.
     */
    public List<Volume> getVolumeListByPoolId(String poolId) throws VROException {
        LOG.info("getVolumeListByPoolId() --> start");

        String command = "show volumes -pool-number $1";
        command = command.replace("$1", poolId);

        VolumeParser parser = new VolumeParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<Volume> resultList = parser.parse(data, this.connectInfo.getIpAddress());

        LOG.info("getVolumeListByPoolId() --> end");
        return resultList;
    }

    /**
     * Lists every volume on the array, with no filter option.
     */
    public List<Volume> getAllVolume() throws VROException {
        LOG.info("getAllVolume() --> start");

        String command = "show volumes";

        VolumeParser parser = new VolumeParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<Volume> resultList = parser.parse(data, this.connectInfo.getIpAddress());

        LOG.info("getAllVolume() --> end");
        return resultList;
    }

    /**
     * Returns an empty Volume, never null, when the reply has two lines or fewer, meaning no
     * volume was listed. Otherwise it returns the first parsed volume. For example, a three-line
     * reply is parsed and element 0 is returned.
     */
    public Volume getVolumeById(String volumeId) throws VROException {
        LOG.info("getVolumeById() --> start");

        String command = "show volumes -volume-number $1";
        command = command.replace("$1", volumeId);

        VolumeParser parser = new VolumeParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        Volume volume = new Volume();
        if (data.getData().size() > 2) {
            volume = parser.parse(data, this.connectInfo.getIpAddress()).get(0);
        }
        LOG.info("getVolumeById() --> end");
        return volume;
    }

    /**
     * Lists every LUN group using the -all option.
     */
    public List<LunGroup> getLunGroupList() throws VROException {
        LOG.info("getLunGroupList() --> start");

        String command = "show lun-groups -all";
        LunGroupParser parser = new LunGroupParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<LunGroup> resultList = parser.parseList(data, this.connectInfo.getIpAddress());

        LOG.info("getLunGroupList() --> end");
        return resultList;
    }

    /**
     * Fetches one LUN group by number. getLunGroupByName runs the same parse on a lookup by name.
     */
    public LunGroup getLunGroupById(String id) throws VROException {
        LOG.info("getLunGroupById() --> start");

        String command = "show lun-groups -lg-number $1";
        command = command.replace("$1", id);

        LunGroupParser parser = new LunGroupParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        LunGroup lunGroup = parser.parse(data, this.connectInfo.getIpAddress());

        LOG.info("getLunGroupById() --> end");
        return lunGroup;
    }

    /**
     * Lists the volumes of the RAID group whose number is raidGroupId, using the -rg-number filter
     * rather than a pool filter.
     */
    public List<Volume> getRgVolumeListByPoolId(String raidGroupId) throws VROException {
        LOG.info("getRgVolumeListByPoolId() --> start");

        String command = "show volumes -rg-number $1";
        command = command.replace("$1", raidGroupId);

        VolumeParser parser = new VolumeParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<Volume> resultList = parser.parse(data, this.connectInfo.getIpAddress());

        LOG.info("getRgVolumeListByPoolId() --> end");
        return resultList;
    }

    /**
     * Runs show snap-data-volume for the given volume numbers and returns the sizes that parseSDVs
     * reads from the reply. sdvIds is inserted verbatim.
     */
    public List<Long> getSDVsizesById(String sdvIds) throws VROException {
        LOG.info("getSDVsizesById() --> start");

        String command = "show snap-data-volume -volume-number $1";
        command = command.replace("$1", sdvIds);

        VolumeParser parser = new VolumeParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<Long> sdvSizes = parser.parseSDVs(data);

        LOG.info("getSDVsizesById() --> end");
        return sdvSizes;
    }

    /**
     * Unlike the FC and SAS variants, replaces each host of the parsed group with a full record
     * from getIscsiHostById. That costs one extra CLI command, and one extra Ssh object, per host
     * in the group.
     */
    public IscsiHostGroup getIscsiHostGroupById(String id) throws VROException {
        LOG.info("getIscsiHostGroupById() --> start");

        String command = "show host-groups -host-group-number $1";
        command = command.replace("$1", id);

        HostGroupParser parser = new HostGroupParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        IscsiHostGroup result = parser.parseIscsiHostGroup(data, this.connectInfo.getIpAddress());
        List<IscsiHost> hostList = new ArrayList<IscsiHost>();
        List<IscsiHost> reHostList = new ArrayList<IscsiHost>();
        // A parsed group with a null id is returned as the parser built it, skipping the per-host
        // lookups and the end log line.
        if (result.getId() == null) {
            return result;
        }
        hostList = result.getHostList();
        // Only each parsed host's id is used, turned into the string getIscsiHostById expects. The
        // rebuilt list keeps the order of the group's host list and replaces it as a whole.
        for (IscsiHost iscsiHg : hostList) {
            String hostId = String.valueOf(iscsiHg.getId());
            IscsiHost host = getIscsiHostById(hostId);
            reHostList.add(host);
        }
        result.setHostList(reHostList);
        LOG.info("getIscsiHostGroupById() --> end");

        return result;
    }

    /**
     * Runs the same show host-groups query as the iSCSI variant and returns the group straight
     * from parseFcHostGroup, with no per-host query.
     */
    public FcHostGroup getFcHostGroupById(String id) throws VROException {
        LOG.info("getFcHostGroupById() --> start");

        String command = "show host-groups -host-group-number $1";
        command = command.replace("$1", id);

        HostGroupParser parser = new HostGroupParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        FcHostGroup result = parser.parseFcHostGroup(data, this.connectInfo.getIpAddress());

        LOG.info("getFcHostGroupById() --> end");

        return result;
    }

    /**
     * SAS form of the host group lookup. Like the FC form, it returns the parser's group as is,
     * without fetching each host separately.
     */
    public SasHostGroup getSasHostGroupById(String id) throws VROException {
        LOG.info("getSasHostGroupById() --> start");

        String command = "show host-groups -host-group-number $1";
        command = command.replace("$1", id);

        HostGroupParser parser = new HostGroupParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        SasHostGroup result = parser.parseSasHostGroup(data, this.connectInfo.getIpAddress());

        LOG.info("getSasHostGroupById() --> end");

        return result;
    }

    /**
     * Returns the whole PortGroup parsed for one group number, not just its ports. modeType is
     * forwarded to the parser as in getPortGroupList.
     */
    public PortGroup getPortByPortGroupId(String id, String modeType) throws VROException {
        LOG.info("getPortByPortGroupId() --> start");

        String command = "show port-groups -port-group-number $1";
        command = command.replace("$1", id);

        PortGroupParser parser = new PortGroupParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        PortGroup result = parser.parse(data, this.connectInfo.getIpAddress(), modeType);

        LOG.info("getPortByPortGroupId() --> end");

        return result;
    }

    /**
     * Takes the given host numbers out of one host group through set host-group with
     * -release-host-number. Both numbers are inserted as given.
     */
    public Result removeHostFromGroup(String hostGroupNumber, String hostNumber) throws VROException {
        LOG.info("removeHostFromGroup() --> start");

        Result result = new Result();

        String command = "set host-group -host-group-number $1 -release-host-number $2";
        command = command.replace("$1", hostGroupNumber);
        command = command.replace("$2", hostNumber);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("removeHostFromGroup() --> end");

        return result;
    }

    /**
     * Deletes volumes by number. When isForceDelete is true, the same command gets -force
     * appended, and the two templates otherwise match.
     */
    public Result deleteVolumes(String ids, boolean isForceDelete) throws VROException {
        LOG.info("deleteVolumes() --> start");
        Result result = new Result();
        String command = "";
        if (!isForceDelete) {
            command = "delete volume -volume-number $1";
            command = command.replace("$1", ids);
        } else {
            command = "delete volume -volume-number $1 -force";
            command = command.replace("$1", ids);
        }
        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        LOG.info("deleteVolumes() --> end");
        return result;
    }

    /**
     * Deletes snap data pool volumes. Both the numbers and deleteMode are inserted as given, so
     * deleteMode must already be the CLI's own keyword.
     */
    public Result deleteSDPVs(String ids, String deleteMode) throws VROException {
        LOG.info("deleteSDPVs() --> start");
        Result result = new Result();
        String command = "delete snap-data-pool-volume -volume-number $1 -mode $2";
        command = command.replace("$1", ids);
        command = command.replace("$2", deleteMode);

        Ssh ssh = new Ssh(this.connectInfo);
        this.util.excuteCLICommand(command, ssh);
        LOG.info("deleteSDPVs() --> end");
        return result;
    }

    /**
     * Deletes flexible tier volumes by number in one command, without a force option.
     */
    public Result deleteFTVs(String ids) throws VROException {
        LOG.info("deleteFTVs() --> start");
        Result result = new Result();
        String command = "delete flexible-tier-volume -volume-number $1";
        command = command.replace("$1", ids);

        Ssh ssh = new Ssh(this.connectInfo);
        this.util.excuteCLICommand(command, ssh);
        LOG.info("deleteFTVs() --> end");
        return result;
    }

    /**
     * Reads the group-mode affinity listing and parses it into HostAffinity entries using the
     * model string.
     */
    public List<HostAffinity> getHostAffinity(String modeType) throws VROException {
        LOG.info("getHostAffinity() --> start");

        String command = "show host-affinity -mode group";
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);

        HostAffinityParser hostAffinityParser = new HostAffinityParser();
        List<HostAffinity> hostAffinityList = hostAffinityParser.parse(data, this.connectInfo.getIpAddress(), modeType);

        LOG.info("getHostAffinity() --> end");

        return hostAffinityList;

    }

    /**
     * Runs the same command as getHostAffinity but parses it with parseList into HostGroupAffinity
     * entries, which takes no model string.
     */
    public List<HostGroupAffinity> getHostGroupAffinity() throws VROException {
        LOG.info("getHostGroupAffinity() --> start");

        String command = "show host-affinity -mode group";
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);

        HostAffinityParser hostAffinityParser = new HostAffinityParser();
        List<HostGroupAffinity> hostAffinityList = hostAffinityParser.parseList(data, this.connectInfo.getIpAddress());

        LOG.info("getHostGroupAffinity() --> end");

        return hostAffinityList;
    }

    /**
     * Parses the group-mode affinity listing and maps each entry to its LUN group id. No
     * de-duplication is done, so an id appears once for each affinity that uses that LUN group.
     */
    public List<Integer> getAffinitylgId(String modeType) throws VROException {
        LOG.info("getAffinitylgId() --> start");

        String command = "show host-affinity -mode group";
        Ssh ssh = new Ssh(this.connectInfo);
        CLIData data = this.util.excuteCLICommand(command, ssh);
        // Writes the whole raw reply to the info log before parsing.
        LOG.info(data.getRawData().toString());

        HostAffinityParser hostAffinityParser = new HostAffinityParser();
        List<HostAffinity> hostAffinityList = hostAffinityParser.parse(data, this.connectInfo.getIpAddress(), modeType);

        List<Integer> haid = hostAffinityList.stream().map(HostAffinity::getLunGroupId).collect(Collectors.toList());
        LOG.info("getAffinitylgId() --> end");
        return haid;
    }

    /**
     * Uses plain show host-affinity, without -mode group, and lets parseToLgIds pull LUN group
     * numbers straight from the reply. The modeType argument is not used here.
     */
    public List<Integer> getGroupAffinitylgId(String modeType) throws VROException {
        LOG.info("getGroupAffinitylgId() --> start");
        String command = "show host-affinity";
        Ssh ssh = new Ssh(this.connectInfo);
        CLIData data = this.util.excuteCLICommand(command, ssh);

        HostAffinityParser hostAffinityParser = new HostAffinityParser();
        List<Integer> hagroupid = hostAffinityParser.parseToLgIds(data);
        LOG.info("getGroupAffinitylgId() --> end");

        return hagroupid;
    }

    /**
     * The iSCSI, FC and SAS host group lists all issue show host-groups -all and differ only in
     * which parser method is applied to the reply. getSingleIscsiHost calls this to find hosts
     * that are already grouped.
     */
    public List<IscsiHostGroup> getIscsiHostGroupList() throws VROException {
        LOG.info("getIscsiHostGroupList() --> start");

        String command = "show host-groups -all";
        HostGroupParser parser = new HostGroupParser();
        Ssh ssh = new Ssh(this.connectInfo);
        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<IscsiHostGroup> resultList = parser.parseIscsiList(data, this.connectInfo.getIpAddress());

        LOG.info("getIscsiHostGroupList() --> end");
        return resultList;
    }

    /**
     * FC form of the host group list. getSingleFcHost uses it to subtract grouped hosts.
     */
    public List<FcHostGroup> getFcHostGroupList() throws VROException {
        LOG.info("getFcHostGroupList() --> start");

        String command = "show host-groups -all";
        HostGroupParser parser = new HostGroupParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<FcHostGroup> resultList = parser.parseFcList(data, this.connectInfo.getIpAddress());

        LOG.info("getFcHostGroupList() --> end");
        return resultList;
    }

    /**
     * Fetches one flexible tier pool by its -ftrp-number.
     */
    public FlexibleTierPool getFlexibleTierPoolById(String id) throws VROException {
        LOG.info("getFlexibleTierPoolById() --> start");

        String command = "show flexible-tier-pools -ftrp-number $1";
        command = command.replace("$1", id);

        FlexibleTierPoolParser parser = new FlexibleTierPoolParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        FlexibleTierPool result = parser.parse(data, this.connectInfo.getIpAddress());

        LOG.info("getFlexibleTierPoolById() --> end");
        return result;
    }

    /**
     * Lists every flexible tier pool with the list form of FlexibleTierPoolParser.
     */
    public List<FlexibleTierPool> getFlexibleTierPoolList() throws VROException {
        LOG.info("getFlexibleTierPoolList() --> start");

        String command = "show flexible-tier-pools";
        FlexibleTierPoolParser parser = new FlexibleTierPoolParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<FlexibleTierPool> resultList = parser.parseList(data, this.connectInfo.getIpAddress());

        LOG.info("getFlexibleTierPoolList() --> end");
        return resultList;
    }

    /**
     * Fetches one flexible tier sub-pool by its -ftsp-number.
     */
    public FlexibleTierSubPool getFlexibleTierSubPoolById(String id) throws VROException {
        LOG.info("getFlexibleTierSubPoolById() --> start");

        String command = "show flexible-tier-sub-pools -ftsp-number $1";
        command = command.replace("$1", id);

        FlexibleTierSubPoolParser parser = new FlexibleTierSubPoolParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        FlexibleTierSubPool result = parser.parse(data, this.connectInfo.getIpAddress());

        LOG.info("getFlexibleTierSubPoolById() --> end");
        return result;
    }

    /**
     * Lists every flexible tier sub-pool. An element's id is what getCreateVolumeCommand sends as
     * -priority.
     */
    public List<FlexibleTierSubPool> getFlexibleTierSubPoolList() throws VROException {
        LOG.info("getFlexibleTierSubPoolList() --> start");

        String command = "show flexible-tier-sub-pools";
        FlexibleTierSubPoolParser parser = new FlexibleTierSubPoolParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<FlexibleTierSubPool> resultList = parser.parseList(data, this.connectInfo.getIpAddress());

        LOG.info("getFlexibleTierSubPoolList() --> end");
        return resultList;
    }

    /**
     * Lists the volumes of one flexible tier pool through show volumes with the -ftrp-number
     * filter.
     */
    public List<Volume> getFTVListByPoolId(String poolId) throws VROException {
        LOG.info("getFTVListByPoolId() --> start");

        String command = "show volumes -ftrp-number $1";
        command = command.replace("$1", poolId);

        VolumeParser parser = new VolumeParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<Volume> resultList = parser.parse(data, this.connectInfo.getIpAddress());

        LOG.info("getFTVListByPoolId() --> end");
        return resultList;
    }

    /**
     * Reads the first value of the second reply line, index 1. A value of 0 maps to Disable and
     * any other value maps to Enable. If the reply has fewer than two lines, lines.get(1) throws
     * IndexOutOfBoundsException.
     */
    public String getDedupMode() throws VROException {
        LOG.info("getDedupMode() --> start");

        String command = "show dedup-mode";

        Ssh ssh = new Ssh(this.connectInfo);
        CLIData data = this.util.excuteCLICommand(command, ssh);

        List<LineData> lines = data.getData();
        LineData line = lines.get(1);
        String dedupMode = "";
        switch (line.nextHexInt()) {
        case 0:
            dedupMode = "Disable";
            break;
        default:
            dedupMode = "Enable";
        }
        LOG.info("getDedupMode() --> end");
        return dedupMode;
    }

    /**
     * SAS form of the host group list. getSingleSasHost uses it to subtract grouped hosts.
     */
    public List<SasHostGroup> getSasHostGroupList() throws VROException {
        LOG.info("getSasHostGroupList() --> start");

        String command = "show host-groups -all";
        HostGroupParser parser = new HostGroupParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<SasHostGroup> resultList = parser.parseSasList(data, this.connectInfo.getIpAddress());

        LOG.info("getSasHostGroupList() --> end");
        return resultList;
    }

    /**
     * Builds, but does not run, the create command for one host. hostType picks the FC, iSCSI or
     * SAS branch, compared case-insensitively. Host names, aliases, CHAP values and group names go
     * through StringUtil.ConvCliStr, while the WWN, iSCSI name, SAS address, IP and counts are
     * inserted as given.
     */
    public String getHostCommand(String hostType, String name, String wwn, String iscsiName, String iscsiAliasName,
            String ipVersion, String ip, String chapUser, String chapPwd, String cmdsnCount, String sasAddress,
            String hostGroupPolicy, SasHostGroup sasHostGroup, FcHostGroup fcHostGroup, IscsiHostGroup iscsiHostGroup,
            String hostGroupName, HostResponse hostResponse) {
        String command = "";

        if ("FC".equalsIgnoreCase(hostType)) {
            command = "create host-wwn-name -wwn $1";
            command = command.replace("$1", wwn);
            if (!StringUtil.isBlank(name)) {
                name = StringUtil.ConvCliStr(name);
                command = command + " -name " + name;
            }
            // A policy of Add To New Host Group creates a group named hostGroupName, and Existing
            // Host Group takes the name from fcHostGroup, which must then be non-null. Any other
            // policy adds no group option. The iSCSI and SAS branches repeat this with their own
            // group object.
            if ("Add To New Host Group".equalsIgnoreCase(hostGroupPolicy)) {
                hostGroupName = StringUtil.ConvCliStr(hostGroupName);
                command = command + " -new-host-group-name " + hostGroupName;
            } else if ("Existing Host Group".equalsIgnoreCase(hostGroupPolicy)) {
                command = command + " -host-group-name " + StringUtil.ConvCliStr(fcHostGroup.getName());
            }
        }

        if ("iSCSI".equalsIgnoreCase(hostType)) {
            command = "create host-iscsi-name -iscsi-name $1";
            command = command.replace("$1", iscsiName);
            if (!StringUtil.isBlank(name)) {
                name = StringUtil.ConvCliStr(name);
                command = command + " -name " + name;
            }
            if (!StringUtil.isBlank(iscsiAliasName)) {
                iscsiAliasName = StringUtil.ConvCliStr(iscsiAliasName);
                command = command + " -alias-name " + iscsiAliasName;
            }
            // With a blank ip, only an IPv6 version is written, and IPv4 adds nothing. With an ip,
            // the version is always written lower-cased before it, so ipVersion must be non-null
            // then. For example, IPv4 plus an address appends -ip-version ipv4 followed by -ip and
            // that address.
            if (StringUtils.isBlank(ip)) {
                if ("ipv6".equalsIgnoreCase(ipVersion)) {
                    command = command + " -ip-version " + ipVersion.toLowerCase();

                }
            } else {
                command = command + " -ip-version " + ipVersion.toLowerCase() + " -ip " + ip;
            }
            // CHAP options are added only as a pair. A user without a password, or a password
            // without a user, adds neither option.
            if (!StringUtils.isBlank(chapUser) && !StringUtils.isBlank(chapPwd)) {
                chapUser = StringUtil.ConvCliStr(chapUser);
                chapPwd = StringUtil.ConvCliStr(chapPwd);
                command = command + " -chap-user " + chapUser + " -chap-passwd " + chapPwd;
            }
            // cmdsnCount is appended as given, and a blank value adds nothing.
            if (!StringUtils.isBlank(cmdsnCount)) {
                command = command + " -cmdsn-count " + cmdsnCount;
            }
            if ("Add To New Host Group".equalsIgnoreCase(hostGroupPolicy)) {
                hostGroupName = StringUtil.ConvCliStr(hostGroupName);
                command = command + " -new-host-group-name " + hostGroupName;
            } else if ("Existing Host Group".equalsIgnoreCase(hostGroupPolicy)) {
                command = command + " -host-group-name " + StringUtil.ConvCliStr(iscsiHostGroup.getName());
            }
        }

        if ("SAS".equalsIgnoreCase(hostType)) {
            command = "create host-sas-address -address $1";
            command = command.replace("$1", sasAddress);
            if (!StringUtil.isBlank(name)) {
                name = StringUtil.ConvCliStr(name);
                command = command + " -name " + name;
            }
            if ("Add To New Host Group".equalsIgnoreCase(hostGroupPolicy)) {
                hostGroupName = StringUtil.ConvCliStr(hostGroupName);
                command = command + " -new-host-group-name " + hostGroupName;
            } else if ("Existing Host Group".equalsIgnoreCase(hostGroupPolicy)) {
                command = command + " -host-group-name " + StringUtil.ConvCliStr(sasHostGroup.getName());
            }
        }

        // The host response number is appended for every policy except Existing Host Group, and
        // only when a HostResponse is given, for example -host-response-number 3 for id 3. This
        // check runs after the type branches, so it applies to all three host types alike.
        if (!"Existing Host Group".equalsIgnoreCase(hostGroupPolicy) && hostResponse != null) {
            command = command + " -host-response-number " + String.valueOf(hostResponse.getId());
        }

        return command;
    }

    /**
     * Lists every port group. The model string is forwarded to the parser, and getPort uses this
     * list to hide ports that are already grouped.
     */
    public List<PortGroup> getPortGroupList(String modeType) throws VROException {
        LOG.info("getPortGroupList() --> start");

        String command = "show port-groups -all";
        PortGroupParser parser = new PortGroupParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<PortGroup> resultList = parser.parseList(data, this.connectInfo.getIpAddress(), modeType);

        LOG.info("getPortGroupList() --> end");
        return resultList;
    }

    /**
     * Releases the affinity between one port group and one host group, with the port group number
     * written first.
     */
    public Result releaseGroupHostAffinity(String portGroupNumber, String hostGroupNumber) throws VROException {
        LOG.info("releaseGroupHostAffinity() --> start");

        Result result = new Result();
        String command = "release host-affinity -port-group-number $1 -host-group-number $2";
        command = command.replace("$1", portGroupNumber);
        command = command.replace("$2", hostGroupNumber);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("releaseGroupHostAffinity() --> end");
        return result;

    }

    /**
     * Per-port form of the release: $1 is a port identifier, $2 a host number, and both are
     * inserted verbatim.
     */
    public Result releaseSingleHostAffinity(String portNumber, String hostNumber) throws VROException {
        LOG.info("releaseSingleHostAffinity() --> start");

        Result result = new Result();
        String command = "release host-affinity -port $1 -host-number $2";
        command = command.replace("$1", portNumber);
        command = command.replace("$2", hostNumber);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("releaseHostAffinity() --> end");
        return result;

    }

    /**
     * Lists affinities for one host name. The name is escaped with ConvCliStr before substitution,
     * and parseHostAffinityByName receives the model string.
     */
    public List<HostAffinity> getHostAffinityByHostName(String name, String modeType) throws VROException {
        LOG.info("getHostAffinityByHostName() --> start");

        String command = "show host-affinity -host-name $1";
        command = command.replace("$1", StringUtil.ConvCliStr(name));

        HostAffinityParser parser = new HostAffinityParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<HostAffinity> resultList = parser.parseHostAffinityByName(data, this.connectInfo.getIpAddress(), modeType);

        LOG.info("getHostAffinityByHostName() --> end");
        return resultList;
    }

    /**
     * Binds a port group, a LUN group and a host group in one set host-affinity command. The three
     * numbers are inserted in that order and as given.
     */
    public Result setGroupHostAffinity(String portGroupNumber, String lunGroupNumber, String hostGroupNumber)
            throws VROException {
        LOG.info("setGroupHostAffinity() --> start");

        Result result = new Result();
        String command = "set host-affinity -port-group-number $1 -lg-number $2 -host-group-number $3";
        command = command.replace("$1", portGroupNumber);
        command = command.replace("$2", lunGroupNumber);
        command = command.replace("$3", hostGroupNumber);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("setGroupHostAffinity() --> end");
        return result;
    }

    /**
     * Per-port form of setGroupHostAffinity, binding a port, a LUN group and a single host number.
     */
    public Result setSingleHostAffinity(String portNumber, String lunGroupNumber, String hostNumber)
            throws VROException {
        LOG.info("setSingleHostAffinity() --> start");

        Result result = new Result();
        String command = "set host-affinity -port $1 -lg-number $2 -host-number $3";
        command = command.replace("$1", portNumber);
        command = command.replace("$2", lunGroupNumber);
        command = command.replace("$3", hostNumber);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("setGroupHostAffinity() --> end");
        return result;
    }

    /**
     * Joins the host ids with commas, so [1, 4, 7] becomes 1,4,7, and releases all of them from
     * one port in a single command. An empty list gives an empty string. StringUtils.join returns
     * null for a null list, and String.replace then throws NullPointerException.
     */
    public Result releaseAffinity(String port, List<Integer> hostIdList) throws VROException {
        LOG.info("releaseAffinity() --> start");

        Result result = new Result();
        String hostIds = StringUtils.join(hostIdList, ",");
        String command = "release host-affinity -port $1 -host-number $2";
        command = command.replace("$1", port);
        command = command.replace("$2", hostIds);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("releaseAffinity() --> end");
        return result;
    }

    /**
     * Returns iSCSI hosts that belong to no host group: every host from show host-iscsi-names
     * minus each host listed in any iSCSI host group. A null or empty host list is returned at
     * once, skipping the group query.
     */
    public List<IscsiHost> getSingleIscsiHost() throws VROException {
        LOG.info("getSingleIscsiHost() --> start");

        List<IscsiHost> resultList = new ArrayList<IscsiHost>();
        List<IscsiHost> groupIscsiHost = new ArrayList<IscsiHost>();

        HostParser parser = new HostParser();
        String command = "show host-iscsi-names";
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        resultList = parser.parseIscsiHost(data, this.connectInfo.getIpAddress());
        if (resultList == null || resultList.size() == 0)
            return resultList;
        List<IscsiHostGroup> iscsiHostGroup = getIscsiHostGroupList();
        for (IscsiHostGroup iscsiHG : iscsiHostGroup) {
            groupIscsiHost.addAll(iscsiHG.getHostList());
        }
        // removeAll compares elements with IscsiHost.equals, so which hosts count as grouped
        // depends on how that class defines equality.
        resultList.removeAll(groupIscsiHost);
        LOG.info("getSingleIscsiHost() --> end");
        return resultList;
    }

    /**
     * Lists every FC host, grouped or not. getSingleFcHost runs the same command and then
     * subtracts grouped hosts.
     */
    public List<FcHost> getAllFcHost() throws VROException {
        LOG.info("getAllFcHost() --> start");

        List<FcHost> resultList = new ArrayList<FcHost>();

        HostParser parser = new HostParser();
        String command = "show host-wwn-names";
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        resultList = parser.parseFcHost(data, this.connectInfo.getIpAddress());

        LOG.info("getAllFcHost() --> end");
        return resultList;
    }

    /**
     * Lists every SAS host, grouped or not, parsed with parseSasHost.
     */
    public List<SasHost> getAllSasHost() throws VROException {
        LOG.info("getAllSasHost() --> start");

        List<SasHost> resultList = new ArrayList<SasHost>();

        HostParser parser = new HostParser();
        String command = "show host-sas-addresses";
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        resultList = parser.parseSasHost(data, this.connectInfo.getIpAddress());

        LOG.info("getAllSasHost() --> end");
        return resultList;
    }

    /**
     * Lists every iSCSI host, grouped or not, using the same command and parser as
     * getSingleIscsiHost but without subtracting grouped hosts.
     */
    public List<IscsiHost> getAllIscsiHost() throws VROException {
        LOG.info("getAllIscsiHost() --> start");

        List<IscsiHost> resultList = new ArrayList<IscsiHost>();

        HostParser parser = new HostParser();
        String command = "show host-iscsi-names";
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        resultList = parser.parseIscsiHost(data, this.connectInfo.getIpAddress());

        LOG.info("getAllIscsiHost() --> end");
        return resultList;
    }

    /**
     * Fetches one iSCSI host by number. getIscsiHostGroupById calls it once for each member of a
     * group, and the empty IscsiHost created first is replaced by the parser's result.
     */
    public IscsiHost getIscsiHostById(String hostId) throws VROException {
        LOG.info("getIscsiHostById() --> start");

        IscsiHost iscsiHost = new IscsiHost();

        HostParser parser = new HostParser();
        String command = "show host-iscsi-names -host-number $1";
        command = command.replace("$1", hostId);
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        iscsiHost = parser.parseIscsiHostById(data, this.connectInfo.getIpAddress());
        LOG.info("getIscsiHostById() --> end");

        return iscsiHost;
    }

    /**
     * Performs the same subtraction as getSingleIscsiHost but without the empty-list shortcut, so
     * the host group list is always fetched. The remaining hosts are written to the info log.
     */
    public List<FcHost> getSingleFcHost() throws VROException {
        LOG.info("getSingleFcHost() --> start");

        List<FcHost> resultList = new ArrayList<FcHost>();
        List<FcHost> groupFcHost = new ArrayList<FcHost>();

        HostParser parser = new HostParser();
        String command = "show host-wwn-names";
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        resultList = parser.parseFcHost(data, this.connectInfo.getIpAddress());
        List<FcHostGroup> fcHostGroup = getFcHostGroupList();
        for (FcHostGroup fcHG : fcHostGroup) {
            groupFcHost.addAll(fcHG.getHostList());
        }
        resultList.removeAll(groupFcHost);
        LOG.info(resultList.toString());
        LOG.info("getSingleFcHost() --> end");

        return resultList;
    }

    /**
     * SAS version of the ungrouped-host query. An empty or null host list returns before the group
     * list is fetched, and removeAll relies on SasHost.equals.
     */
    public List<SasHost> getSingleSasHost() throws VROException {
        LOG.info("getSingleSasHost() --> start");

        List<SasHost> resultList = new ArrayList<SasHost>();
        List<SasHost> groupSasHost = new ArrayList<SasHost>();

        HostParser parser = new HostParser();
        String command = "show host-sas-addresses";
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        resultList = parser.parseSasHost(data, this.connectInfo.getIpAddress());
        if (resultList == null || resultList.size() == 0)
            return resultList;
        List<SasHostGroup> sasHostGroup = getSasHostGroupList();
        for (SasHostGroup sasHG : sasHostGroup) {
            groupSasHost.addAll(sasHG.getHostList());
        }
        resultList.removeAll(groupSasHost);
        LOG.info("getSingleSasHost() --> end");
        return resultList;
    }

    /**
     * Lists the host response entries. A HostResponse from this list can be passed to addHost,
     * whose command then carries its id.
     */
    public List<HostResponse> getHostResponseList() throws VROException {
        LOG.info("getHostResponseList() --> start");

        String command = "show host-response";
        HostResponseParser parser = new HostResponseParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<HostResponse> resultList = parser.parseList(data, this.connectInfo.getIpAddress());

        LOG.info("getHostResponseList() --> end");
        return resultList;
    }

    /**
     * Returns the ports of one type that are in no port group. The matching parameters command is
     * run for iSCSI, FC, FCoE or SAS. SAS output goes through parseSasPort and every other type
     * through parsePort.
     */
    public List<Port> getPort(String type, String modeType) throws VROException {
        LOG.info("getPort() --> start");
        String command = null;
        if ("iSCSI".equalsIgnoreCase(type))
            command = "show iscsi-parameters";
        if ("FC".equalsIgnoreCase(type))
            command = "show fc-parameters";
        if ("FCoE".equalsIgnoreCase(type))
            command = "show fcoe-parameters";
        if ("SAS".equalsIgnoreCase(type))
            command = "show sas-parameters";
        Ssh ssh = new Ssh(this.connectInfo);
        CLIData data = this.util.excuteCLICommand(command, ssh);
        PortParser parser = new PortParser();
        List<Port> resultList = null;
        if ("SAS".equalsIgnoreCase(type))
            resultList = parser.parseSasPort(data, this.connectInfo.getIpAddress());
        else
            resultList = parser.parsePort(data, this.connectInfo.getIpAddress(), modeType, type);
        // Only port groups whose type equals type, ignoring case, contribute ports to remove, so
        // an FC port group does not hide FCoE ports. This also runs a second command, show
        // port-groups -all.
        List<PortGroup> groupList = getPortGroupList(modeType);
        List<Port> inPortGroup = new ArrayList<Port>();
        for (PortGroup pg : groupList) {
            if (type.equalsIgnoreCase(pg.getPortType())) {
                inPortGroup.addAll(pg.getPortList());
            }
        }

        // removeAll matches ports from the group listing against the parameter listing with
        // Port.equals.
        resultList.removeAll(inPortGroup);
        LOG.info("getPort() --> end");
        return resultList;

    }

    /**
     * Chooses the command and parses the reply exactly as getPort does, but returns every port of
     * the type, grouped or not.
     */
    public List<Port> getAllPorts(String type, String modeType) throws VROException {
        LOG.info("getAllPorts() --> start");
        String command = null;
        if ("iSCSI".equalsIgnoreCase(type))
            command = "show iscsi-parameters";
        if ("FC".equalsIgnoreCase(type))
            command = "show fc-parameters";
        if ("FCoE".equalsIgnoreCase(type))
            command = "show fcoe-parameters";
        if ("SAS".equalsIgnoreCase(type))
            command = "show sas-parameters";
        Ssh ssh = new Ssh(this.connectInfo);
        CLIData data = this.util.excuteCLICommand(command, ssh);
        PortParser parser = new PortParser();
        List<Port> resultList = null;
        if ("SAS".equalsIgnoreCase(type))
            resultList = parser.parseSasPort(data, this.connectInfo.getIpAddress());
        else
            resultList = parser.parsePort(data, this.connectInfo.getIpAddress(), modeType, type);
        LOG.info("getAllPorts() --> end");
        return resultList;
    }

    /**
     * Looks up a LUN group by name. The name is escaped with ConvCliStr and parsed with the same
     * method getLunGroupById uses.
     */
    public LunGroup getLunGroupByName(String lunGroupName) throws VROException {
        LOG.info("getLunGroupByName() --> start");

        String command = "show lun-groups -lg-name $1";
        command = command.replace("$1", StringUtil.ConvCliStr(lunGroupName));
        LunGroupParser parser = new LunGroupParser();
        Ssh ssh = new Ssh(this.connectInfo);

        CLIData data = this.util.excuteCLICommand(command, ssh);
        LunGroup lunGroup = parser.parse(data, this.connectInfo.getIpAddress());

        LOG.info("getLunGroupByName() --> end");
        return lunGroup;
    }

    /**
     * Creates a LUN group and maps volumes to it in one command. The name is escaped, while
     * volumeNumbers and luns are inserted as given.
     */
    public Result mapLunForNewGroup(String lunGroupName, String volumeNumbers, String luns) throws VROException {
        LOG.info("mapLunForNewGroup() --> start");

        Result result = new Result();
        lunGroupName = StringUtil.ConvCliStr(lunGroupName);
        String command = "create lun-group -name $1 -volume-number $2 -lun $3";
        command = command.replace("$1", lunGroupName);
        command = command.replace("$2", volumeNumbers);
        command = command.replace("$3", luns);

        Ssh ssh = new Ssh(this.connectInfo);

        this.util.excuteCLICommand(command, ssh);
        result.setResult(CommonConstant.RESULT_SUCCESS);

        LOG.info("mapLunForNewGroup() --> end");
        return result;
    }

    /**
     * Builds, but does not run, the create command for one or more volumes. The display type is
     * first mapped to a CLI keyword. Then either a flexible-tier-volume command or a generic
     * create volume command is started, and optional flags follow in a fixed order. Most flags are
     * appended only when their value differs from the one that needs no flag: 80 for the
     * threshold, Disable, normal, auto, thin or 256kb.
     */
    public String getCreateVolumeCommand(String type, String volumeName, RaidGroup raidGroup,
            List<RaidGroup> raidGroups, ThinProvisioningPool pool, String capacity, String virtualSize,
            Integer volumeCount, String copyProtection, Integer capacityThreshold, String encryption,
            String wideStripeSize, String concatenationOrder, String extremeCache, String allocation,
            String nasBlockSize, FlexibleTierPool flexibleTierPool, String ftvName,
            FlexibleTierSubPool flexibleTierSubPool, String modeType, String dataReduction, String extremeCacheMode) {

        String command = "";

        // A switch on a String throws NullPointerException when type is null. A label not listed
        // here maps to an empty keyword, so -type is followed by nothing.
        switch (type) {
        case "Standard":
            type = "standard";
            break;
        case "Thin Provisioning Volume":
            type = "tpv";
            break;
        case "Wide Striping Volume":
            type = "wsv";
            break;
        case "NAS Volume":
            type = "nas-tpv";
            break;
        case "Snap Data Volume":
            type = "sdv";
            break;
        case "Snap Data Pool Volume":
            type = "sdpv";
            break;
        case "Flexible Tier Volume":
            type = "ftv";
            break;

        case "Dedup-TPV":
            type = "dedup-tpv";
            break;
        default:
            type = "";
            break;
        }

        // A flexible tier volume takes its pool number from flexibleTierPool, which must be
        // non-null here. Its capacity is inserted even when blank, whereas the generic branch
        // skips a blank size.
        if ("ftv".equalsIgnoreCase(type)) {
            command = "create flexible-tier-volume -ftrp-number $1 -size $2";
            String ftrpId = String.valueOf(flexibleTierPool.getId());
            command = command.replace("$1", ftrpId);
            command = command.replace("$2", capacity);
            if (!StringUtil.isBlank(ftvName)) {
                ftvName = StringUtil.ConvCliStr(ftvName);
                command = command + " -name " + ftvName;
            }
        } else {
            command = "create volume -type $1";
            // This branch applies when modeType contains AF150S3, AF250S3, AF650S3, DX8900S4 or
            // S5, and modeType must be non-null for every non-ftv type. The flag is added before
            // $1 is replaced, so create volume -type $1 -data-reduction-disable yes becomes create
            // volume -type tpv -data-reduction-disable yes. A dedup-tpv request is renamed to tpv
            // only after the check, so it never gets this flag.
            if (modeType.indexOf("AF150S3") != -1 || modeType.indexOf("AF250S3") != -1
                    || modeType.indexOf("AF650S3") != -1 || modeType.indexOf("DX8900S4") != -1
                    || modeType.indexOf("S5") != -1) {
                if (dataReduction != null && type.equals("tpv") && dataReduction.equals("Enable")) {
                    command = command + " -data-reduction-disable yes";
                }
                if (type.equals("dedup-tpv")) {
                    type = "tpv";
                }
            }

            command = command.replace("$1", type);
            if (!StringUtil.isBlank(volumeName)) {
                volumeName = StringUtil.ConvCliStr(volumeName);
                command = command + " -name " + volumeName;
            }
            // The generic branch adds -size only for a non-blank capacity. Sizes can still come
            // through -virtual-size below.
            if (!StringUtil.isBlank(capacity))
                command = command + " -size " + capacity;
        }

        // A sub-pool's id is sent as -priority, and this applies to either branch.
        if (flexibleTierSubPool != null) {
            String ftspId = String.valueOf(flexibleTierSubPool.getId());
            command = command + " -priority " + ftspId;
        }

        // A list of RAID groups is joined with commas, so ids 3 and 5 give -rg-number 3,5. Each
        // element's id must be non-null, because toString is called on it.
        if (raidGroups != null && !raidGroups.isEmpty()) {
            List<String> rgNumberList = new ArrayList<String>();
            raidGroups.forEach(rg -> {
                rgNumberList.add(rg.getId().toString());
            });

            String rgNumbers = StringUtils.join(rgNumberList, ",");
            command = command + " -rg-number " + rgNumbers;
        }

        // A single raidGroup appends its own -rg-number as well, so both options appear when both
        // the list and the single group are given.
        if (raidGroup != null) {
            String rgId = String.valueOf(raidGroup.getId());
            command = command + " -rg-number " + rgId;
        }

        if (pool != null) {
            String poolId = String.valueOf(pool.getId());
            command = command + " -pool-number " + poolId;
        }

        if (!StringUtil.isBlank(virtualSize))
            command = command + " -virtual-size " + virtualSize;

        // The count is omitted for null or 1. For example, 4 adds -count 4.
        if (volumeCount != null && volumeCount != 1)
            command = command + " -count " + volumeCount;

        if (encryption != null && !"Disable".equalsIgnoreCase(encryption))
            command = command + " -encryption " + encryption;

        if (wideStripeSize != null && !"normal".equalsIgnoreCase(wideStripeSize))
            command = command + " -wide-stripe-size " + wideStripeSize;

        if (concatenationOrder != null && !"auto".equalsIgnoreCase(concatenationOrder))
            command = command + " -concatenation-order " + concatenationOrder;

        // A threshold of 80 adds no option, while any other value, for example 90, adds -attention
        // 90.
        if (capacityThreshold != null && capacityThreshold != 80) {
            String attention = String.valueOf(capacityThreshold);
            command = command + " -attention " + attention;
        }

        if (copyProtection != null && !"Disable".equalsIgnoreCase(copyProtection))
            command = command + " -copy-protection " + copyProtection;

        // -exc is added only when extremeCacheMode is Enable and extremeCache is non-null and not
        // Enable. Passing Enable therefore never writes the flag, and Disable writes -exc Disable.
        if (extremeCache != null && !"Enable".equalsIgnoreCase(extremeCache) && "Enable".equalsIgnoreCase(extremeCacheMode)) {
            command = command + " -exc " + extremeCache;
        }

        // Allocation and NAS block size follow the same pattern: thin and 256kb, in any case, add
        // nothing, and any other non-null value is written as given.
        if (allocation != null && !"thin".equalsIgnoreCase(allocation))
            command = command + " -allocation " + allocation;

        if (nasBlockSize != null && !"256kb".equalsIgnoreCase(nasBlockSize))
            command = command + " -nas-block-size " + nasBlockSize;

        return command;
    }

    /**
     * Runs two commands, each on its own Ssh: the model supplement info and the subsystem
     * parameters. Both replies are handed to ModeTypeParser. The string it returns is the modeType
     * that volume creation, extreme cache decoding and the port, RAID group and affinity parsers
     * take.
     */
    public String getModeType() throws VROException {
        LOG.info("getModeType() --> start");

        String modeType = null;
        Ssh ssh = new Ssh(this.connectInfo);
        String command = "show model-supplement-info";

        CLIData data = this.util.excuteCLICommand(command, ssh);

        Ssh subsystemSsh = new Ssh(this.connectInfo);
        String subsystemCommand = "show subsystem-parameters";

        CLIData subsystemData = this.util.excuteCLICommand(subsystemCommand, subsystemSsh);

        ModeTypeParser parser = new ModeTypeParser();

        modeType = parser.parse(data, subsystemData);

        LOG.info("getModeType() --> end");

        return modeType;
    }

    /**
     * Decodes the first value of reply line index 1. 0 means Disable and 2 means Enable, while 1
     * or any other value gives Unknown, unlike getDedupMode, where every non-zero value reads
     * Enable.
     */
    public String getDataReduction() throws VROException {
        LOG.info("getDataReduction() --> start");
        String command = "show data-reduction";
        Ssh ssh = new Ssh(this.connectInfo);
        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<LineData> lines = data.getData();
        LineData line = lines.get(1);
        String dataReduction = "";
        switch (line.nextHexInt()) {
        case 0:
            dataReduction = "Disable";
            break;
        case 2:
            dataReduction = "Enable";
            break;
        default:
            dataReduction = "Unknown";
        }
        LOG.info("getDataReduction() --> end");
        return dataReduction;
    }

    /**
     * The reply value is read before modeType is checked, so a null modeType throws only after the
     * command has run. Two tables are chosen by the same model list as getCreateVolumeCommand. For
     * example, a value of 3 reads Disable when modeType contains none of those model names, but
     * Unknown when it contains S5.
     */
    public String getExtremeCache(String modeType) throws VROException {
        LOG.info("getExtremeCache() --> start");
        String command = "show extreme-cache";
        Ssh ssh = new Ssh(this.connectInfo);
        CLIData data = this.util.excuteCLICommand(command, ssh);
        List<LineData> lines = data.getData();
        LineData line = lines.get(1);
        int temp = line.nextHexInt();
        String extremeCache = "";
        if (modeType.indexOf("AF150S3") == -1 && modeType.indexOf("AF250S3") == -1 && modeType.indexOf("AF650S3") == -1
                && modeType.indexOf("DX8900S4") == -1 && modeType.indexOf("S5") == -1) {
            // Outside the listed models, 0 and 3 mean Disable and 1, 2 and 4 mean Enable.
            switch (temp) {
            case 0:
            case 3:
                extremeCache = "Disable";
                break;
            case 1:
            case 2:
            case 4:
                extremeCache = "Enable";
                break;
            default:
                extremeCache = "Unknown";
            }
        } else {
            // For the listed models, only 5, 6 and 7 are recognised: 5 means Disable and 6 or 7
            // mean Enable, so 0 through 4 give Unknown.
            switch (temp) {
            case 5:
                extremeCache = "Disable";
                break;
            case 6:
            case 7:
                extremeCache = "Enable";
                break;
            default:
                extremeCache = "Unknown";
            }
        }
        LOG.info("getExtremeCache() --> end");
        return extremeCache;
    }
}
