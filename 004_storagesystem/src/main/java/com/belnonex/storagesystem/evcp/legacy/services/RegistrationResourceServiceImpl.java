/*
 * Lists, creates, registers and deletes the RAID groups and thin provisioning pools (TPPs) that
 * are recorded in a resource file for storage devices, and reports what a device can support. Each
 * public method starts a command-log entry, builds a result object and, when it needs the device,
 * opens a Micc connection from the stored storage information. Any EvcpException or other
 * exception becomes a message on the result instead of being thrown, and endSSH runs in a finally
 * block whenever a connection was opened. The create, add and delete methods then re-read the
 * whole resource file in a separate try, so the returned list shows the file after the attempt,
 * whether or not the attempt failed. Private helpers validate parameters, confirm that names exist
 * on the device, map drive hardware to display names and map display names back to CLI tokens.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.CliMiccAction;
import com.belnonex.storagesystem.evcp.cli.ShowEnclosureStatusData;
import com.belnonex.storagesystem.evcp.cli.ShowRaidGroupData;
import com.belnonex.storagesystem.evcp.cli.ShowThinProPoolsData;
import com.belnonex.storagesystem.evcp.data.CreateRaidTPPResult;
import com.belnonex.storagesystem.evcp.data.RaidTPPinfoForCreate;
import com.belnonex.storagesystem.evcp.data.file.DriveInfo;
import com.belnonex.storagesystem.evcp.data.file.DriveInfoResult;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.data.file.ResourceResult;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.fileio.ResourceFile;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.micc.MainMiccAction;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.DiskType;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.DiskDrive;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.ssh.NumberParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * EVCP configuration management API:Resource registration
 *
 */
public class RegistrationResourceServiceImpl implements RegistrationResourceService {
    /**
     * RAID level display names. getDriveInfo returns them in DriveInfo lists, getFormatParam maps
     * the same strings to CLI level tokens, and checkSpecifiedCreateParameter compares against
     * RAID_TYPE_6_FR, so any wording change must be made in all of these places at once.
     */
    private static final String RAID_TYPE_0 = "Striping (RAID0)";
    private static final String RAID_TYPE_1 = "Mirroring (RAID1)";
    private static final String RAID_TYPE_10 = "High Performance (RAID1+0)";
    private static final String RAID_TYPE_5 = "High Capacity (RAID5)";
    private static final String RAID_TYPE_50 = "Reliability (RAID5+0)";
    private static final String RAID_TYPE_6 = "High Reliability (RAID6)";
    private static final String RAID_TYPE_6_FR = "High Reliability (RAID6-FR)";
    /**
     * Drive type display names. getDiskType produces them and getFormatParam turns them back into
     * CLI tokens, so a caller can send back a name it received from getDriveInfo. Both methods
     * must use identical strings.
     */
    private static final String DISK_TYPE_SSD = "SAS SSD";
    private static final String DISK_TYPE_ONLINE_SED = "Online HDD SED";
    private static final String DISK_TYPE_NEARLINE_SED = "Nearline HDD SED";
    private static final String DISK_TYPE_ONLINE = "Online HDD";
    private static final String DISK_TYPE_NEARLINE = "Nearline HDD";
    private static final String DISK_TYPE_SSD_SED = "SAS SSD SED";
    private static final String DISK_TYPE_NVME_SSD = "NVMe SSD";
    private static final String DISK_TYPE_NVME_SSD_SED = "NVMe SSD SED";

    /**
     * Get the list of resources(raid/tpp) information registered in EVCP
     * 
     * @return ResoureResult
     *         setResourceList(List<ResourceInformation> resourceList) in ResourceResult.
     *         ResourceInformation : setIpAddress(String ipAddress) setProductId(String productId)
     *         setSerialNo(String serialNo) setType(raid or tpp) setResourceName(raid name or tpp name) in
     *         ResourceResult.
     *
     *         On error, setMessage(...) in ResourceResult.
     */
    @Override
    public ResourceResult getResource() {
        MethodName methodName = new MethodName(getClass(), "getResource");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // Each start is paired with cmdLog.end in the finally block, so the log entry is closed on
        // both the success path and the error path.
        cmdLog.start(methodName);

        ResourceResult result = new ResourceResult();
        try {
            // The storage argument here is null. getRaidTppResource passes a specific storage to
            // the same reader instead.
            List<ResourceInformation> resourceList = ResourceFile.readResourceFile(null);
            result.setResourceList(resourceList);

        } catch (EvcpException ee) {
            // An EvcpException carries two texts: a log message, which goes to the command log,
            // and a user-facing message, which goes on the result. Any other exception falls back
            // to the text for code 2010.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            result.setMessage(ee.getStxeMessage());

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(2010));

        } finally {
            cmdLog.end(methodName);
        }

        return result;
    }

    /**
     * Get the list of resources(raidgroup/tpp) information which EVCP not registered
     *
     * @param ipAddr ipAddress
     * @return ResourceResult
     *         setResourceList(List<ResourceInformation> resourceList) in ResourceResult.
     *         ResourceInformation : setIpAddress(String ipAddress) setProductId(String productId)
     *         setSerialNo(String serialNo) setType(raid or tpp) setResourceName(raid name or tpp name) in ResourceResult.
     *
     *         On error, setMessage(...) in ResourceResult.
     */
    @Override
    public ResourceResult getRaidTppResource(String ipAddr) {
        MethodName methodName = new MethodName(getClass(), "getRaidTppResource");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        ResourceResult result = new ResourceResult();
        MiccAction miccAction = new MiccAction();
        Micc micc = null;
        try {
            // The storage record is looked up by IP address. The entries already registered for it
            // are read before the device is contacted, and the loops below use them to hide names
            // that are already recorded.
            StorageInformation storage = StorageFile.getStorageInformation(ipAddr);
            List<ResourceInformation> resourceList = ResourceFile.readResourceFile(storage);
            // The connection is opened here. micc is declared outside the try and starts as null,
            // so the finally block can tell whether there is a connection to close.
            micc = miccAction.createMiccInstance(storage);

            // A device for which isOrcaj3e is true is rejected with code 2013 before any CLI
            // command is sent.
            if (micc.getDevice().isOrcaj3e()) {
                EvcpException ee = new EvcpException(2013);
                throw ee;
            }

            List<ResourceInformation> raidtppResourceList = new ArrayList<ResourceInformation>();
            List<ShowRaidGroupData> raidList = CliMiccAction.getInstance().showRaidGroupList(micc);

            //get raid resource which not registered to EVCP
            for (ShowRaidGroupData raid : raidList) {
                // Only groups whose name starts with "evcp", in any letter case, are offered. For
                // example, "EVCP_rg1" passes and "rg_evcp" is skipped.
                if (!raid.getRgName().toLowerCase().startsWith("evcp")) {
                    continue;
                }

                if (!raid.isRaid()) {
                    continue;
                }

                // The match against registered entries is exact and case-sensitive and uses the
                // name only, not the type. A registered TPP with the same name therefore also
                // hides a RAID group.
                boolean flag = true;
                for (ResourceInformation resource : resourceList) {
                    if (resource.getResourceName().equals(raid.getRgName())) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    cmdLog.info(methodName, "New raidResource is : " + raid.getRgName());
                    ResourceInformation raidResource = new ResourceInformation(ipAddr, storage.getProductId(),
                            storage.getSerial(), "raid", raid.getRgName());
                    raidtppResourceList.add(raidResource);
                }
            }

            //get tpp resource which not registered to EVCP
            List<ShowThinProPoolsData> tppList = CliMiccAction.getInstance().showThinProPoolsList(micc);
            // TPPs use the same "evcp" prefix filter and name-only match, but there is no
            // isRaid-style check for them.
            for (ShowThinProPoolsData tpp : tppList) {
                if (!tpp.getThinProName().toLowerCase().startsWith("evcp")) {
                    continue;
                }

                boolean flag = true;
                for (ResourceInformation resource : resourceList) {
                    if (resource.getResourceName().equals(tpp.getThinProName())) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    cmdLog.info(methodName, "New tppResource is: " + tpp.getThinProName());
                    ResourceInformation tppResource = new ResourceInformation(ipAddr, storage.getProductId(),
                            storage.getSerial(), "tpp", tpp.getThinProName());
                    raidtppResourceList.add(tppResource);
                }
            }

            // The list is set only when every step succeeds. On any exception the result carries
            // just the message.
            result.setResourceList(raidtppResourceList);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            result.setMessage(ee.getStxeMessage());

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(2010));

        } finally {
            if (micc != null) {
                // Closes the SSH session even after an exception. Without this, each failed call
                // would leave a device session open.
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName);
        }

        return result;
    }

    /**
     * Get the drive types present on the storage and the RAID levels that can be created with them
     * 
     * @param ipAddr ipAddress
     * @return DriveInfoResult
     *         setDiskInfoList(List<DriveInfo> driveInfoList); one "raid" and one "tpp" entry per drive type,
     *         ex. drive type SAS SSD / Nearline HDD / Online HDD / Nearline HDD SED / Online HDD SED,
     *         with the creatable raid levels, ex. "Striping (RAID0)"
     *
     *         On error, setMessage(...) in DriveInfoResult.
     */
    @Override
    public DriveInfoResult getDriveInfo(String ipAddr) {
        MethodName methodName = new MethodName(getClass(), "getDriveInfo");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        DriveInfoResult result = new DriveInfoResult();
        MiccAction miccAction = new MiccAction();
        // The disk list comes from MainMiccAction, which is built with the database path from
        // DataBaseHolder, rather than from CliMiccAction.
        MainMiccAction mainMiccAction = new MainMiccAction(DataBaseHolder.getInstance().getPath());
        Micc micc = null;

        try {
            StorageInformation storage = StorageFile.getStorageInformation(ipAddr);
            micc = miccAction.createMiccInstance(storage);

            if (micc.getDevice().isOrcaj3e()) {
                EvcpException ee = new EvcpException(2013);
                throw ee;
            }

            List<DiskDrive> diskList = mainMiccAction.getDiskList(micc);
            HashMap<String, Integer> diskMap = new HashMap<String, Integer>();
            List<DriveInfo> driveInfoList = new ArrayList<DriveInfo>();

            // get diskType
            for (DiskDrive disk : diskList) {
                // Only drives whose status is exactly "Present" are counted. Any other status is
                // left out of every count.
                if (!disk.getDiskStatus().equals("Present")) {
                    continue;
                }

                // Drives are counted per display name. For example, three Nearline HDDs and two
                // SSDs give {Nearline HDD=3, SAS SSD=2}. Drives that getDiskType cannot classify
                // are counted under "Unknown" and get their own entries.
                String diskType = getDiskType(disk);
                if (diskMap.containsKey(diskType)) {
                    diskMap.replace(diskType, (diskMap.get(diskType) + 1));
                } else {
                    diskMap.put(diskType, 1);
                }
            }

            // get diskType and raidLevel to create DriveInfoList
            for (String diskType : diskMap.keySet()) {
                // The count picks the levels. For example, three drives give RAID0, RAID1 and
                // RAID5 for "raid", but only RAID1 for "tpp".
                ArrayList<String> raidLevelList = showCanCreateRaidLevel(diskMap.get(diskType));
                ArrayList<String> tppLevelList = showCanCreateTPPLevel(diskMap.get(diskType));

                if (micc.getDevice().isDXS2()) {
                    // On DXS2 devices RAID6-FR is removed from both lists. remove(Object) does
                    // nothing when the value is absent, which happens below 11 drives for raid and
                    // below 13 for tpp.
                    raidLevelList.remove(RAID_TYPE_6_FR);
                    tppLevelList.remove(RAID_TYPE_6_FR);
                }

                DriveInfo driveRaidInfo = new DriveInfo("raid", diskType, raidLevelList);
                driveInfoList.add(driveRaidInfo);

                DriveInfo driveTppInfo = new DriveInfo("tpp", diskType, tppLevelList);
                driveInfoList.add(driveTppInfo);
            }

            result.setDiskInfoList(driveInfoList);
            cmdLog.info(methodName, "DriveInfo result is: " + result.toString());

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            result.setMessage(ee.getStxeMessage());
        } catch (ETLException etle) {
            cmdLog.warning(methodName, etle, etle.getMessage());
            if (etle.getMessageCode().equals("7044")) {
                // The MICC exception text is wrapped as "MICC Error : [...]" instead of being
                // looked up in the Message table.
                result.setMessage("MICC Error : [" + etle.getMessage() + "]");

            } else {
                result.setMessage("MICC Error : [" + etle.getMessage() + "]");
            }

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(2010));

        } finally {
            if (micc != null) {
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName);
        }

        return result;
    }

    /**
     * Retrieve the feature setting(encryption/dedupilication/compression) information from registered storages
     *
     * @param ipAddr ipAddress
     * @return result
     *         "encryption" : "true" or "false"
     *         "deduplication" : "true" or "false"
     *         "compression" : "true" or "false"
     *
     *         On error, the "message" entry is set.
     */
    @Override
    public Map<String, String> getSupportInfo(String ipAddr) {
        MethodName methodName = new MethodName(getClass(), "getSupportInfo");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        // Which keys are present depends on the path taken. The normal path sets encryption,
        // compression and deduplication. The early firmware return sets encryption and "dedup"
        // only. An error adds "message" to whatever was already set.
        Map<String, String> result = new HashMap<>();

        MiccAction miccAction = new MiccAction();

        Micc micc = null;
        try {
            StorageInformation storage = StorageFile.getStorageInformation(ipAddr);
            micc = miccAction.createMiccInstance(storage);

            // DXS2 devices report every feature as false without any CLI query. The return is
            // inside the try, so the finally block still closes the connection and ends the log
            // entry.
            if (micc.getDevice().isDXS2()) {
                result.put("encryption", "false");
                result.put("deduplication", "false");
                result.put("compression", "false");

                return result;
            }

            // dataReduction becomes true in one of two ways: dedup mode is on with new enough
            // firmware, or the separate showDataReduction query below says so.
            boolean encryption = false;
            boolean dataReduction = false;
            boolean dedup = false;
            encryption = CliMiccAction.getInstance().showEncryption(micc);

            dedup = CliMiccAction.getInstance().showDedupMode(micc);

            if (encryption) {
                result.put("encryption", "true");
            } else {
                result.put("encryption", "false");
            }

            if (dedup) {
                // The enclosure status, and with it the firmware version, is read only when dedup
                // mode is on.
                ShowEnclosureStatusData enclosureStatusData = CliMiccAction.getInstance().showEnclosureStatus(micc);
                String firmwareVersion = enclosureStatusData.getFirmwareVersion();
                cmdLog.info(methodName, "firmwareVersion is: " + firmwareVersion);
                // compare the firmware version
                // if <V10L70, only "dedup" is reported
                // else, dedup mode implies data reduction
                if ("V10L70".compareToIgnoreCase(firmwareVersion) > 0) {
                    result.put("dedup", "true");
                    return result;

                } else {
                    dataReduction = true;
                }
            }

            if (!dataReduction) {
                // The data reduction setting is queried only when dedup mode did not already imply
                // it, which saves one CLI command.
                dataReduction = CliMiccAction.getInstance().showDataReduction(micc);
            }

            if (dataReduction) {
                result.put("compression", "true");
                // On DXHS4, DXHS5 and DXHS6 devices, compression is reported but deduplication is
                // reported as false, even when data reduction is on.
                if (micc.getDevice().isDXHS4() || micc.getDevice().isDXHS5() || micc.getDevice().isDXHS6()) {
                    cmdLog.info(methodName, ipAddr + " is DX900 S5/S6 or DX8900 S4/S6");
                    result.put("deduplication", "false");
                } else {
                    result.put("deduplication", "true");
                }

            } else {
                // With no data reduction, both features are reported as false, whatever the dedup
                // mode was.
                result.put("deduplication", "false");
                result.put("compression", "false");
            }

            cmdLog.info(methodName, "SupportInfo result is: " + result.toString());
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            result.put("message", ee.getStxeMessage());
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            result.put("message", Message.getMessageText(2010));
        } finally {
            if (micc != null) {
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName);
        }

        return result;
    }

    /**
     * Create a tpp/raid and register to storage
     *
     * @param raidTPPCreate
     *            include the basic and detail information of tpp/raid
     * @return ResourceResult
     *         setResourceList(List<ResourceInformation> resourceList) in
     *         ResourceResult.
     *         ResourceInformation : setIpAddress(String ipAddress)
     *         setProductId(String productId) setSerialNo(String serialNo)
     *         setType(raid or tpp) setResourceName(raid name or tpp name) in
     *         ResourceResult.
     *        
     * On error or invalid parameters, setMessage(...) in ResourceResult.
     */
    @Override
    public ResourceResult createResource(RaidTPPinfoForCreate raidTPPCreate) {
        MethodName methodName = new MethodName(getClass(), "createResource");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        ResourceResult result = new ResourceResult();
        MiccAction miccAction = new MiccAction();
        // The CLI create calls fill this holder. Its result code and dedup error fields are read
        // after the call.
        CreateRaidTPPResult createRaidTPPResult = new CreateRaidTPPResult();
        Micc micc = null;
        try {
            // The storage is looked up and the device connection opened before the parameters are
            // validated. Orca check and validation failures therefore still go through endSSH in
            // the finally block.
            StorageInformation storage = StorageFile.getStorageInformation(raidTPPCreate.getStorage());
            micc = miccAction.createMiccInstance(storage);

            if (micc.getDevice().isOrcaj3e()) {
                EvcpException ee = new EvcpException(2013);
                throw ee;
            }

            checkSpecifiedCreateParameter(raidTPPCreate);
            // formatParam is the same object as raidTPPCreate. After this call, raidTPPCreate
            // returns CLI tokens from getDriveType and getRaidLevel. getType and getName are
            // unchanged, and the code below still relies on them.
            RaidTPPinfoForCreate formatParam = getFormatParam(raidTPPCreate);

            // Type is compared case-insensitively here. checkSpecifiedCreateParameter applies the
            // TPP rules only to an exact lowercase "tpp", and a type that matches neither branch
            // sends no CLI command.
            if (raidTPPCreate.getType().equalsIgnoreCase("raid")) {
                CliMiccAction.getInstance().createRaidGroup(micc, formatParam, createRaidTPPResult);

            } else if (raidTPPCreate.getType().equalsIgnoreCase("tpp")) {
                CliMiccAction.getInstance().createTPP(micc, formatParam, createRaidTPPResult);
            }

            // The resource file entry is written only when the CLI result code is 0. Any other
            // code leaves the file unchanged and passes the CLI message on to the caller.
            if (createRaidTPPResult.getResultRaidTPP() == 0) {
                ResourceFile.addResource(storage.getIpAddress(), storage.getName(), storage.getSerial(),
                        raidTPPCreate.getType(), raidTPPCreate.getName());

            } else {
                result.setMessage(createRaidTPPResult.getMessage());
                cmdLog.warning(methodName, result.getMessage());
            }

            // The dedup error number is parsed as hexadecimal, and a value that parses to zero
            // counts as no error. A nonzero value is looked up as message "2018,<number>".
            if (createRaidTPPResult.getDedupErrorMessageNumber() != null
                    && NumberParser.parseHexInt(createRaidTPPResult.getDedupErrorMessageNumber()) != 0) {
                result.setDedupMessage(
                        Message.getMessageText("2018," + createRaidTPPResult.getDedupErrorMessageNumber()));
                cmdLog.warning(methodName, result.getDedupMessage());
            }

            // This runs after the numbered lookup, so a direct dedup error message, when present,
            // replaces the one built from the number.
            if (createRaidTPPResult.getDedupErrorMessage() != null) {
                result.setDedupMessage(createRaidTPPResult.getDedupErrorMessage());
                cmdLog.warning(methodName, result.getDedupMessage());
            }

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            result.setMessage(ee.getStxeMessage());

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(2010));

        } finally {
            if (micc != null) {
                // The connection is closed before the resource file is re-read, because the
                // re-read does not need the device.
                micc.getDevice().endSSH();
            }
        }

        try {
            // The re-read runs even after a failure above, so callers get the current list. If the
            // read itself fails, its message overwrites any earlier one.
            result.setResourceList(ResourceFile.readResourceFile(null));

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            result.setMessage(ee.getStxeMessage());

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(2010));

        } finally {
            cmdLog.end(methodName);
        }

        return result;
    }

    /**
     * Register selected tpp or raid to storage
     * 
     * @param ipAddr
     *              ipaddress of the storage
     * @param type
     *              "raid" or "tpp"
     * @param name
     *              the selected tpp or raid name(s), comma separated
     * @return ResourceResult
     *         setResourceList(List<ResourceInformation> resourceList) in ResourceResult.
     *
     *         On error, setMessage(...) in ResourceResult.
     */
    @Override
    public ResourceResult addResource(String ipAddr, String type, String name) {
        MethodName methodName = new MethodName(getClass(), "addResource");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // The raw arguments are logged so that a failed registration can be traced to its input.
        cmdLog.start(methodName, ipAddr, type, name);

        ResourceResult result = new ResourceResult();
        Micc micc = null;
        try {
            // The comma list is split without trimming: "a, b" yields "a" and " b", and "a,,b"
            // yields an empty name. The set removes duplicates. A null name throws
            // NullPointerException here, which the generic catch turns into the code 2010 text.
            String[] tmpNames = name.split(",");

            Set<String> nameSet = new HashSet<>();
            Set<String> errorSet = new HashSet<>();
            Collections.addAll(nameSet, tmpNames);

            // Confirm whether the basic information is correct
            for (String tmpName : nameSet) {
                try {
                    checkSpecifiedAddParameter(ipAddr, type, tmpName);

                } catch (EvcpException e) {
                    result.setMessage(e.getStxeMessage());
                    errorSet.add(tmpName);
                }
            }

            // The device is contacted only if at least one name is still valid. When every name
            // has failed, no connection is opened.
            if (nameSet.size() > errorSet.size()) {
                StorageInformation storage = StorageFile.getStorageInformation(ipAddr);
                MiccAction miccAction = new MiccAction();
                micc = miccAction.createMiccInstance(storage);

                if (micc.getDevice().isOrcaj3e()) {
                    EvcpException ee = new EvcpException(2013);
                    throw ee;
                }

                // Names that are missing on the device are added to errorSet. A type other than
                // "raid" or "tpp" throws code 2006 from here and aborts the whole add.
                checkExistenceResource(type, nameSet, errorSet, micc, miccAction, result);

                if (!nameSet.isEmpty()) {
                    for (String tmpName : nameSet) {
                        if (errorSet.contains(tmpName)) {
                            continue;
                        }

                        try {
                            // Each surviving name is written separately. A failure records its
                            // message and the loop moves on, so names written earlier stay
                            // registered.
                            ResourceFile.addResource(storage.getIpAddress(), storage.getName(), storage.getSerial(), type,
                                    tmpName);
                        } catch (EvcpException e) {
                            result.setMessage(e.getStxeMessage());
                            errorSet.add(tmpName);
                        }
                    }
                }
            }

            // With more than one name, any failure is turned into one code 2019 exception listing
            // the failed names joined by ", ". That message replaces the last per-name message.
            // For example, "a,b" with b missing produces "2019,b". With a single name, the
            // per-name message stays as it is.
            if (!errorSet.isEmpty() && nameSet.size() > 1) {
                throw new EvcpException("2019," + String.join(", ", errorSet));
            }

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            result.setMessage(ee.getStxeMessage());

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(2010));

        } finally {
            if (micc != null) {
                micc.getDevice().endSSH();
            }
        }

        try {
            result.setResourceList(ResourceFile.readResourceFile(null));

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            result.setMessage(ee.getStxeMessage());

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(2010));

        } finally {
            cmdLog.end(methodName);
        }

        return result;
    }

    /**
     * delete the registered tpp/raid
     * 
     * @param resourceList
     *          it is list of tpp or raid
     * @return ResourceResult
     *         setResourceList(List<ResourceInformation> resourceList) in
     *         ResourceResult.
     *
     *         On error, setMessage(...) in ResourceResult.
     */
    @Override
    public ResourceResult deleteResource(List<ResourceInformation> resourceList) {
        MethodName methodName = new MethodName(getClass(), "deleteResource");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        ResourceResult result = new ResourceResult();
        try {
            // Deleting touches only the resource file, with no device connection. A failure here
            // sets the message but still lets the re-read below run.
            ResourceFile.deleteResource(resourceList);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            result.setMessage(ee.getStxeMessage());

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(2010));
        }

        try {
            result.setResourceList(ResourceFile.readResourceFile(null));

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            result.setMessage(ee.getStxeMessage());

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(2010));

        } finally {
            cmdLog.end(methodName);
        }
        return result;
    }

    /**
     * Confirm whether the basic information is correct in resources
     * 
     * @param ipAddr
     *              ipaddress of the storage
     * @param type
     *              "raid" or "tpp"
     * @param name
     *              the selected tpp or raid name
     */
    private void checkSpecifiedAddParameter(String ipAddr, String type, String name) throws EvcpException {
        // Only null is rejected, so empty strings pass this check.
        if (ipAddr == null || type == null || name == null) {
            EvcpException ee = new EvcpException(2010);
            ee.setLogMessage("All parameters are not specified. ipAdd : [" + ipAddr
                    + "], type : [" + type + "], name : [" + name + "]");
            throw ee;
        }
    }

    /**
     * Confirm whether the basic information is correct in createing resources
     * 
     * @param raidTPPCreate
     *            all of information list of createing tpp or raid
     */
    private void checkSpecifiedCreateParameter(RaidTPPinfoForCreate raidTPPCreate) throws EvcpException {
        // All six fields are required. The log message lists every value so the missing field can
        // be found in the log.
        if (raidTPPCreate.getType() == null || raidTPPCreate.getStorage() == null || raidTPPCreate.getName() == null
                || raidTPPCreate.getDriveType() == null || raidTPPCreate.getRaidLevel() == null
                || raidTPPCreate.getCapacity() == null) {
            EvcpException ee = new EvcpException(2010);
            StringBuilder sb = new StringBuilder();
            sb.append("All parameters are not specified. ipAdd : [").append(raidTPPCreate.getStorage())
                    .append("], type : [").append(raidTPPCreate.getType())
                    .append("], name : [").append(raidTPPCreate.getName())
                    .append("], driveType : [").append(raidTPPCreate.getDriveType())
                    .append("], raidLevel : [").append(raidTPPCreate.getRaidLevel())
                    .append("], capacity : [").append(raidTPPCreate.getCapacity())
                    .append("]");
            ee.setLogMessage(sb.toString());
            throw ee;
        }

        // RAID6-FR needs an explicit drive selection. The level is compared with the display name,
        // which only works because validation runs before getFormatParam rewrites the level to
        // "6fr".
        if (raidTPPCreate.getRaidLevel().equals(RAID_TYPE_6_FR)
                && raidTPPCreate.getSelectDrives() == null) {
            EvcpException ee = new EvcpException(2010);
            ee.setLogMessage("SelectDrives is not specified. ipAdd : [" + raidTPPCreate.getStorage()
                    + "], selectDrives : [" + raidTPPCreate.getSelectDrives() + "]");
            throw ee;
        }

        // This block runs only for an exact lowercase "tpp". A RAID group skips the threshold and
        // feature flag checks.
        if (raidTPPCreate.getType().equals("tpp")) {
            if (raidTPPCreate.getWarning() == null || raidTPPCreate.getAttention() == null) {
                EvcpException ee = new EvcpException(2010);
                ee.setLogMessage("Warning and attention are not specified. ipAdd : ["
                        + raidTPPCreate.getStorage() + "], warning : [" + raidTPPCreate.getWarning() + "], attention : ["
                        + raidTPPCreate.getAttention() + "]");
                throw ee;
            }

            // parseInt throws NumberFormatException for non-numeric text. That is not an
            // EvcpException, so createResource reports the code 2010 text through its generic
            // catch.
            int attention = Integer.parseInt(raidTPPCreate.getAttention());
            int warning = Integer.parseInt(raidTPPCreate.getWarning());

            // attention: 0 or 5..80 and not above warning; warning: 5..99
            if (attention > warning || (attention < 5 && attention != 0)
                    || attention > 80
                    || warning < 5
                    || warning > 99) {

                // For example, attention 0 with warning 90 passes, and so does 80 with 80.
                // Attention 3, attention 85, warning 4, or attention 50 with warning 40 each reach
                // this branch.
                EvcpException ee = new EvcpException(2010);
                ee.setLogMessage("Warning and attention's value are error. ipAdd : ["
                        + raidTPPCreate.getStorage() + "], warning : [" + raidTPPCreate.getWarning() + "], attention : ["
                        + raidTPPCreate.getAttention() + "]");
                throw ee;
            }

            // Each optional feature flag is checked the same way: null means not specified and
            // passes, and any other value must be exactly "enable" or "disable", case-sensitive.
            if (raidTPPCreate.getEncryption() != null) {
                if (!raidTPPCreate.getEncryption().equals("enable") && !raidTPPCreate.getEncryption().equals("disable")) {
                    EvcpException ee = new EvcpException(2010);
                    ee.setLogMessage("encryption is not specified. ipAdd : [" + raidTPPCreate.getStorage()
                            + "], encryption : [" + raidTPPCreate.getEncryption() + "]");
                    throw ee;
                }
            }

            if (raidTPPCreate.getDeduplication() != null) {
                if (!raidTPPCreate.getDeduplication().equals("enable")
                        && !raidTPPCreate.getDeduplication().equals("disable")) {
                    EvcpException ee = new EvcpException(2010);
                    ee.setLogMessage("deduplication is not specified. ipAdd : [" + raidTPPCreate.getStorage()
                            + "], deduplication : [" + raidTPPCreate.getDeduplication() + "]");
                    throw ee;
                }
            }

            if (raidTPPCreate.getCompression() != null) {
                if (!raidTPPCreate.getCompression().equals("enable") && !raidTPPCreate.getCompression().equals("disable")) {
                    EvcpException ee = new EvcpException(2010);
                    ee.setLogMessage("compression is not specified. ipAdd : [" + raidTPPCreate.getStorage()
                            + "], compression : [" + raidTPPCreate.getCompression() + "]");
                    throw ee;
                }
            }

            // dedup is checked separately from deduplication, and both may be given.
            if (raidTPPCreate.getDedup() != null) {
                if (!raidTPPCreate.getDedup().equals("enable") && !raidTPPCreate.getDedup().equals("disable")) {
                    EvcpException ee = new EvcpException(2010);
                    ee.setLogMessage("dedup is not specified. ipAdd : [" + raidTPPCreate.getStorage()
                            + "], dedup : [" + raidTPPCreate.getDedup() + "]");
                    throw ee;
                }
            }
        }
    }

    /**
     * Check that the named resources exist on the storage; names that do not are added to errorSet
     * 
     * @param type
     *            "raid" or "tpp"
     * @param nameSet
     *            the Name selected for add
     * @param errorSet
     *            the Name with errors
     * @param micc
     *            micc
     * @param miccAction
     *            miccAction
     * @param result
     *            the result of the add
     */
    private void checkExistenceResource(String type, Set<String> nameSet, Set<String> errorSet, Micc micc,
            MiccAction miccAction, ResourceResult result) throws EvcpException {

        // Type is compared case-sensitively here. Each device list is fetched once, then every
        // name not yet in errorSet is checked against it. errorSet is the caller's own set, so
        // failures added here are visible to addResource.
        if (type.equals("raid")) {
            List<RaidGroup> raidList = miccAction.getRaidGroupList(micc);

            for (String name : nameSet) {
                if (errorSet.contains(name)) {
                    continue;
                }
                try {
                    checkExistenceRaid(raidList, name);
                } catch (EvcpException e) {
                    result.setMessage(e.getStxeMessage());
                    errorSet.add(name);
                }
            }

        } else if (type.equals("tpp")) {
            List<TPP> tppList = miccAction.getTPPList(micc);
            for (String name : nameSet) {
                if (errorSet.contains(name)) {
                    continue;
                }
                try {
                    checkExistenceTpp(tppList, name);
                } catch (EvcpException e) {
                    result.setMessage(e.getStxeMessage());
                    errorSet.add(name);
                }
            }

        } else {
            // Any other type aborts the add with code 2006, after the device connection was
            // already opened.
            EvcpException ee = new EvcpException(2006);
            ee.setLogMessage("The type is illegal. : [" + type + "]");
            throw ee;
        }
    }

    /**
     * Confirm whether the raidgroup exists and has a usable usage
     * 
     * @param raidList
     *            the list of RaidGroup
     * @param name
     *            the Name selected for add
     */
    private void checkExistenceRaid(List<RaidGroup> raidList, String name) throws EvcpException {
        // A name match whose usage is not allowed does not stop the search. A later group with the
        // same name and an allowed usage would still pass, and code 2012 is thrown only when no
        // match passes.
        for (RaidGroup raid : raidList) {
            if (name.equals(raid.getName())) {
                if (isEnableUsage(raid.getUsage())) {
                    return;
                }
            }
        }
        EvcpException ee = new EvcpException(2012);
        ee.setLogMessage("RAID Group is not exists. : [" + name + "]");
        throw ee;
    }

    /**
     * Confirm whether the raidgroup is OPEN/SDV/SDPV/WSV
     *
     * @param usageList
     *            the list of usage of RaidGroup
     * @return if yes, return true; otherwise, return false
     */
    private boolean isEnableUsage(List<VolumeType> usageList) {
        // Returns false as soon as one usage is outside OPEN, SDV, SDPV and WSV. An empty usage
        // list returns true.
        for (VolumeType usage : usageList) {
            if (!usage.equals(VolumeType.OPEN)
                    && !usage.equals(VolumeType.SDV)
                    && !usage.equals(VolumeType.SDPV)
                    && !usage.equals(VolumeType.WSV)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Confirm whether the tpp exists
     * 
     * @param tppList
     *            the list of tpp
     * @param name
     *            the Name selected for add
     */
    private void checkExistenceTpp(List<TPP> tppList, String name) throws EvcpException {
        // A TPP passes on an exact name match alone, with no usage check like the one for RAID
        // groups.
        for (TPP tpp : tppList) {
            if (name.equals(tpp.getName())) {
                return;
            }
        }

        EvcpException ee = new EvcpException(2012);
        ee.setLogMessage("TPP is not exists. : [" + name + "]");
        throw ee;

    }

    /**
     * Get all RaidLevel that could be created
     */
    private ArrayList<String> showCanCreateRaidLevel(int checkDiskCount) {
        // The thresholds add levels cumulatively. For example, five drives give RAID0, RAID1,
        // RAID5, RAID1+0 and RAID6, eleven or more add RAID6-FR, and a single drive gives an empty
        // list that is still returned.
        ArrayList<String> raidLevelList = new ArrayList<>();

        if (checkDiskCount >= 2) {
            raidLevelList.add(RAID_TYPE_0);
            raidLevelList.add(RAID_TYPE_1);
        }

        if (checkDiskCount >= 3) {
            raidLevelList.add(RAID_TYPE_5);
        }

        if (checkDiskCount >= 4) {
            raidLevelList.add(RAID_TYPE_10);
        }

        if (checkDiskCount >= 5) {
            raidLevelList.add(RAID_TYPE_6);
        }

        if (checkDiskCount >= 6) {
            raidLevelList.add(RAID_TYPE_50);
        }

        if (checkDiskCount >= 11) {
            raidLevelList.add(RAID_TYPE_6_FR);
        }
        return raidLevelList;
    }

    /**
     * Get all TPPLevel that could be created
     */
    private ArrayList<String> showCanCreateTPPLevel(int checkDiskCount) {

        // TPP thresholds differ from RAID group thresholds. RAID1 needs two drives, RAID0, RAID1+0
        // and RAID5 need four, RAID6 needs six and RAID6-FR needs thirteen, and RAID5+0 is never
        // offered. For example, four drives give RAID1, RAID0, RAID1+0 and RAID5, in that order.
        ArrayList<String> tppLevelList = new ArrayList<>();

        if (checkDiskCount >= 2) {
            tppLevelList.add(RAID_TYPE_1);
        }

        if (checkDiskCount >= 4) {
            tppLevelList.add(RAID_TYPE_0); //Striping (RAID0)
            tppLevelList.add(RAID_TYPE_10); //High Performance (RAID1+0)
            tppLevelList.add(RAID_TYPE_5); //High Capacity (RAID5)
        }

        if (checkDiskCount >= 6) {
            tppLevelList.add(RAID_TYPE_6); //High Reliability (RAID6)
        }

        if (checkDiskCount >= 13) {
            tppLevelList.add(RAID_TYPE_6_FR); //High Reliability (RAID6-FR)
        }

        return tppLevelList;
    }

    /**
     * Get right disktype name
     */
    public String getDiskType(DiskDrive diskDrive) {
        // Called by getDriveInfo for each present drive. The returned string becomes the key that
        // groups drives for counting.
        DiskType diskType = diskDrive.getDiskType();
        PositiveInt speed = diskDrive.getDiskSpeed();

        // SED SAS drives are split by speed: 7200 or less is nearline and 10000 or more is online.
        // For example, 15000 gives "Online HDD SED". A speed from 7201 to 9999 matches neither and
        // falls through to "Unknown".
        if (diskType.equals(DiskType.TYPE_SED_SAS)) {
            if (speed.isLessEqual(7200)) {
                return DISK_TYPE_NEARLINE_SED;

            } else if (speed.isGreaterEqual(10000)) {
                return DISK_TYPE_ONLINE_SED;
            }

        } else {
            // SSD and NVMe types are named by type alone, and their speed is ignored.
            if (diskType.equals(DiskType.TYPE_SSD)) {
                return DISK_TYPE_SSD;

            } else if (diskType.equals(DiskType.TYPE_SED_SSD)) {
                return DISK_TYPE_SSD_SED;

            } else if (diskType.equals(DiskType.TYPE_NVME_SSD)) {
                return DISK_TYPE_NVME_SSD;

            } else if (diskType.equals(DiskType.TYPE_NVME_SSD_SED)) {
                return DISK_TYPE_NVME_SSD_SED;

            } else if (diskType.equals(DiskType.TYPE_SAS) || diskType.equals(DiskType.TYPE_SATA)) {
                // Plain SAS and SATA drives use the same speed split as SED SAS drives, so 7200
                // gives "Nearline HDD" and 10000 gives "Online HDD".
                if (speed.isLessEqual(7200)) {
                    return DISK_TYPE_NEARLINE;

                } else if (speed.isGreaterEqual(10000)) {
                    return DISK_TYPE_ONLINE;
                }
            }
        }

        //other disklevel
        return "Unknown";
    }

    /**
     * Convert the drive type and raid level to the strings the CLI requires
     */
    public RaidTPPinfoForCreate getFormatParam(RaidTPPinfoForCreate raidTPPCreate) {
        // No copy is made: the argument itself is changed and returned, which is why
        // createResource can keep reading getType and getName from raidTPPCreate.
        RaidTPPinfoForCreate formatParam = raidTPPCreate;

        String driveType = raidTPPCreate.getDriveType();
        // A switch on a null String throws NullPointerException, and createResource avoids this by
        // validating first. A value that matches no case, such as "Unknown", is left unchanged.
        switch (driveType) {
        case DISK_TYPE_SSD:
            formatParam.setDriveType("ssd");
            break;

        case DISK_TYPE_ONLINE_SED:
            formatParam.setDriveType("online-sed");
            break;

        case DISK_TYPE_NEARLINE_SED:
            formatParam.setDriveType("nearline-sed");
            break;

        case DISK_TYPE_ONLINE:
            formatParam.setDriveType("online");
            break;

        case DISK_TYPE_NEARLINE:
            formatParam.setDriveType("nearline");
            break;
            
        case DISK_TYPE_SSD_SED:
            formatParam.setDriveType("ssd-sed");
            break;

        case DISK_TYPE_NVME_SSD:
            formatParam.setDriveType("nvme-ssd");
            break;

        case DISK_TYPE_NVME_SSD_SED:
            formatParam.setDriveType("nvme-ssd-sed");
            break;

        default:
            break;
        }

        String raidLevel = raidTPPCreate.getRaidLevel();
        // For example, "High Reliability (RAID6-FR)" becomes "6fr" and "High Performance
        // (RAID1+0)" becomes "10". An unmatched level is passed through unchanged.
        switch (raidLevel) {
        case RAID_TYPE_0:
            formatParam.setRaidLevel("0");
            break;

        case RAID_TYPE_1:
            formatParam.setRaidLevel("1");
            break;

        case RAID_TYPE_10:
            formatParam.setRaidLevel("10");
            break;

        case RAID_TYPE_5:
            formatParam.setRaidLevel("5");
            break;

        case RAID_TYPE_50:
            formatParam.setRaidLevel("50");
            break;

        case RAID_TYPE_6:
            formatParam.setRaidLevel("6");
            break;

        case RAID_TYPE_6_FR:
            formatParam.setRaidLevel("6fr");
            break;

        default:
            break;
        }

        return formatParam;
    }

}
