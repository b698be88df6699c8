package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.AbnormalConnectionException;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.evcp.CommonConstant;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.display.EsxDisplay;
import com.belnonex.storagesystem.evcp.cli.ShowTfoGroupsData;
import com.belnonex.storagesystem.evcp.data.Adapter;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.BackupSchedules;
import com.belnonex.storagesystem.evcp.data.BackupVm;
import com.belnonex.storagesystem.evcp.data.BackupVmdk;
import com.belnonex.storagesystem.evcp.data.BackupVmdks;
import com.belnonex.storagesystem.evcp.data.BackupVms;
import com.belnonex.storagesystem.evcp.data.DiskInfoFromESX;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.LUNInformation;
import com.belnonex.storagesystem.evcp.data.NasInterface;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredRaidGroup;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.ServerAdapter;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.SingleItemRestore;
import com.belnonex.storagesystem.evcp.data.SingleItemRestores;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.SnapshotVolumes;
import com.belnonex.storagesystem.evcp.data.StorageOverview;
import com.belnonex.storagesystem.evcp.data.VasaProviderInfo;
import com.belnonex.storagesystem.evcp.data.VmSnapshotInfo;
import com.belnonex.storagesystem.evcp.data.VvolDatastore;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.DevInfo;
import com.belnonex.storagesystem.evcp.data.relation.EsxHostSystemInfo;
import com.belnonex.storagesystem.evcp.data.relation.NfsDatastoreInfoOfStorage;
import com.belnonex.storagesystem.evcp.data.relation.SCSILunAndHostMultipath;
import com.belnonex.storagesystem.evcp.data.relation.StorageInformationByMicc;
import com.belnonex.storagesystem.evcp.db.DBTaskManagerMonitor;
import com.belnonex.storagesystem.evcp.db.DBUtil;
import com.belnonex.storagesystem.evcp.fileio.Crypt;
import com.belnonex.storagesystem.evcp.fileio.EsfFile;
import com.belnonex.storagesystem.evcp.fileio.ResourceFile;
import com.belnonex.storagesystem.evcp.fileio.ServerFile;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.fileio.VasaProviderFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.evcp.log.DatabaseLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.MiccInitConfig;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.HostScsiDiskPartition;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NasDatastoreInfo;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.ScsiLunDurableName;
import com.vmware.vim25.VASAStorageArray;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualMachineConfigSummary;
import com.vmware.vim25.VmfsDatastoreInfo;
import com.vmware.vim25.VvolDatastoreInfo;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class provides methods of Utility to application modules.<br>
 */
public class UtilityAction {

    /**
     * The vendor name FUJITSU
     */
    private static final String VENDOR_FUJITSU = "FUJITSU";

    /**
     * The namespace name GENERIC_VPD
     */
    private static final String GENERIC_VPD = "GENERIC_VPD";

    /** Error Code No: 6 (Not support volume type) */
    public static final int ERROR_CODE_NOT_SUPPORT_VOLUME_TYPE = 6;

    /** Error Code No: 7 (Does not exist or not support) */
    public static final int ERROR_CODE_NOT_SUPPORT_OR_NOT_EXIST = 7;

    /** BigDecimal for rounding output digits */
    private static final BigDecimal BD_1024 = new BigDecimal("1024.00");

    /**
     * This index counts within the canonical name's text after its first dot, not from the start
     * of the whole name.
     */
    private static final int LUN_TYPE_INDEX = 7;

    /**
     * isTargetLun accepts only this character at LUN_TYPE_INDEX.
     */
    private static final String LUN_TYPE_OLU = "0";

    /**
     * UtilityAction instance.
     */
    private static UtilityAction util = new UtilityAction();

    /**
     * Constructor of UtilityAction
     */
    private UtilityAction() {
        // nothing to process
    }

    /**
     * Get an instance of this class.
     * 
     * @return instance of UtilityAction
     */
    public static UtilityAction getInstance() {
        // The class has no instance fields, so this single eager instance is shared by all
        // callers.
        return util;
    }

    /**
     * Is the collection empty?
     * 
     * @param list check target list
     * @return true: Empty, false: Not Empty
     */
    public static boolean isEmptyList(List<?> list) {
        // A null list counts as empty, so callers need no separate null check.
        if (null == list || list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Create a MICC instance.
     * 
     * @param ipaddr StorageSystem IP address
     * @param sshPort StorageSystem ssh port string
     * @param userName a user name of StorageSystem
     * @param password password of StorageSystem
     * @param vcpPath installation path of this module
     * @return Micc class instance
     * @throws UnknownHostException is thrown if the specified IP address is an invalid format
     * @throws ETLException if Port number is not a number or out of range(0-65535)
     */
    public Micc createMiccInstance(String ipaddr, String sshPort, String userName, String password,
            String vcpPath) throws UnknownHostException, ETLException {

        MethodName methodName = new MethodName(getClass(), "createMiccInstance");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "vcpPath = " + vcpPath);
        
        int tempSshPort = 0;
        String msg = null;
        try {
            // The port is checked before the address is resolved, so a bad port fails without a
            // name lookup. Non-numeric text gives 7007, and a value outside 0 to 65535 gives 7008.
            tempSshPort = Integer.parseInt(sshPort);
            if (tempSshPort < 0 || tempSshPort > 65535) {
                throw new AbnormalConnectionException(7008,
                        new Object[] {sshPort});
            }
        } catch (NumberFormatException ex) {
            throw new AbnormalConnectionException(ex, 7007,
                    new Object[] {sshPort});
        }

        MiccInitConfig config = new MiccInitConfig();

        // A host name triggers a lookup here. An unresolvable one throws UnknownHostException to
        // the caller.
        config.setAddress(InetAddress.getByName(ipaddr));
        config.setSshPort(tempSshPort);
        config.setModuleId(ModuleId.ETL);
        config.setUsername(userName);
        //Decrypt password
        Crypt crypt = new Crypt();      
        // The password arrives encrypted, and only the decrypted form is handed to MICC.
        config.setPassword(crypt.decrypt(password));
        config.setStxsProgramPath(vcpPath + CommonConstant.MICC_PATH);
        config.setStxsSettingPath(vcpPath + CommonConstant.MICC_PATH_ETC);
        config.setStxsDataPath(vcpPath + CommonConstant.MICC_PATH_VAR);
        // The SSH connection is kept open after use, so the Micc instance must be ended by whoever
        // owns it.
        config.setKeepSSHConnection();
        
        cmdLog.end(methodName, config);
        return Micc.newInstance(config);
    }

    /**
     * Get a name list of disks under the datastore.
     * 
     * @param dsInfo VMFSDatastoreInfo instance
     * @return disk names list
     */
    public List<String> getDiskNameListOfDatastore(DatastoreInfo dsInfo) {
        // The result is never null. It is empty for a null datastore info, a non-VMFS datastore,
        // or a VMFS datastore with no extent list.
        List<String> diskNameList = new ArrayList<String>();

        if (dsInfo == null) {
            MethodName methodName =
                    new MethodName(getClass(), "getDiskNameListOfDatastore");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String param = "dsInfo is null.";
            cmdLog.warning(methodName, param);
            return diskNameList;
        }

        if (dsInfo instanceof VmfsDatastoreInfo) {
            VmfsDatastoreInfo vmfsDsInfo = (VmfsDatastoreInfo) dsInfo;
    
            List<HostScsiDiskPartition> scsiDiskPartList = vmfsDsInfo.getVmfs().getExtent();
            if (scsiDiskPartList == null) {
                MethodName methodName =
                        new MethodName(getClass(), "getDiskNameListOfDatastore");
                CommandLogManager cmdLog = CommandLogManager.getInstance();
                String param = "scsiDiskPartList is null. [dsName = " + dsInfo.getName() + "]";
                cmdLog.warning(methodName, param);
                return diskNameList;
            }

            // One disk name per extent, in extent order. A datastore spanning several LUNs yields
            // several names.
            for (int diskCnt = 0; diskCnt < scsiDiskPartList.size(); diskCnt++) {
                HostScsiDiskPartition scsiDiskPart = scsiDiskPartList.get(diskCnt);
                diskNameList.add(scsiDiskPart.getDiskName());
            }

            return diskNameList;
        } else {
            MethodName methodName =
                    new MethodName(getClass(), "getDiskNameListOfDatastore");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String dsName = " ";
            if (dsInfo != null) {
                dsName = dsInfo.getName();
            }
            String param =
                    "dsInfo is not instance of VmfsDatastoreInfo. [dsName = " + dsName + "]";
            cmdLog.warning(methodName, param);
            return diskNameList;
        }
    }

    /**
     * Get a information list of SCSI LUN and HostMultipathInfo under the datastore.
     * 
     * @param dsInfo VMFSDatastoreInfo instance
     * @param lunAndPathList Information list of SCSI LUN and HostMultipathInfo
     * @param hostSys ManagedObjectReference instance of the HostSystem
     * @return List of SCSILunAndHostMultipath instance
     */
    public List<SCSILunAndHostMultipath> serchScsiLunOfDatastore(DatastoreInfo dsInfo,
            List<SCSILunAndHostMultipath> lunAndPathList, ManagedObjectReference hostSys) {
        // Returns null only when no disk name of the datastore matched any LUN of this host. If
        // matches were found but none was a target FUJITSU LUN, an empty list is returned, so
        // callers must tell null and empty apart.
        List<SCSILunAndHostMultipath> reLunAndPathList = new ArrayList<SCSILunAndHostMultipath>();

        List<String> diskNameList = getDiskNameListOfDatastore(dsInfo);
        boolean isSerch = false;
        for (String diskName : diskNameList) {
            for (SCSILunAndHostMultipath lunAndPath : lunAndPathList) {
                ManagedObjectReference hostSysFromLunAndPath = lunAndPath.getHostSystem();
                // Only entries of the given host are considered, compared by MOR value. An entry
                // with a null host system would throw here.
                if (!(hostSysFromLunAndPath.getValue().equals(hostSys.getValue()))) {
                    continue;
                }
                if (lunAndPath.getScsiLun() == null
                        || lunAndPath.getScsiLun().getCanonicalName() == null) {
                    MethodName methodName =
                            new MethodName(getClass(), "serchScsiLunOfRDM");
                    CommandLogManager cmdLog = CommandLogManager.getInstance();
                    String dsName = "";
                    if (dsInfo != null) {
                        dsName = dsInfo.getName();
                    }
                    String param =
                            "getScsiLun() is null. [dsName = " + dsName + "]";
                    cmdLog.warning(methodName, param);
                } else {
                    ScsiLun scsiLun = lunAndPath.getScsiLun();
                    String canoniName = scsiLun.getCanonicalName();
                    if (!(diskName.equals(canoniName))) {
                        continue;
                    }
                    // A disk that matched a LUN of another vendor still counts as found, so the
                    // result becomes an empty list instead of null.
                    if (!isLunOfFUJITSU(scsiLun)) {
                        isSerch = true;
                        continue;
                    }
                    isSerch = true;
                    // An unavailable LUN is still returned, but without serial, product, series or
                    // UID.
                    if (lunAndPath.isAvailable()) {

                        // set serial number to lunAndPath
                        String serialNum = getSerialNumber(scsiLun);
                        if (serialNum == null) {
                            // An available LUN without a readable serial is skipped. The search
                            // goes on through the remaining entries for the same disk name.
                            continue;
                        } else {
                            lunAndPath.setSerialNumber(serialNum);
                        }

                        // set product name to lunAndPath
                        String productName = getProductName(scsiLun);
                        lunAndPath.setProductName(productName);

                        // set series name to lunAndPath
                        String seriesName = getSeriesName(scsiLun);
                        lunAndPath.setSeriesName(seriesName);

                        // set volume id to lunAndPath
                        lunAndPath.setVolUid(getVolumeUid(scsiLun));
                    }
                    reLunAndPathList.add(lunAndPath);
                    // Each disk name yields at most one LUN, the first qualifying entry.
                    break;
                }
            }
        }

        if (reLunAndPathList.size() == 0 && !isSerch) {

            MethodName methodName =
                    new MethodName(getClass(), "serchScsiLunOfDatastore");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String dsName = "";
            if (dsInfo != null) {
                dsName = dsInfo.getName();
            }
            String param =
                    "reLunAndPathList.size() is zero and isSerch is false. Datastore Name = [" + dsName
                            + "]";
            cmdLog.warning(methodName, param);
            reLunAndPathList = null;
        }
        return reLunAndPathList;
    }

    /**
     * Check that the LUN is FUJITSU's volume or not.
     * 
     * @param scsiLun ScsiLun instance
     * @return true: FUJITSU volume, false: otherwise
     */
    public boolean isLunOfFUJITSU(ScsiLun scsiLun) {
        boolean reIsFujitsu = false;
        // Evaluates whether the disk is FUJITSU or not.
        String vendor = scsiLun.getVendor();
        // The vendor must not be null. Trimming lets a space-padded vendor field still equal
        // "FUJITSU".
        String vendorTrim = vendor.trim();
        if (vendorTrim.equals(VENDOR_FUJITSU)) {
            // Evaluates whether the disk is the target of this program.
            if (isTargetLun(scsiLun)) {
                reIsFujitsu = true;
            }
        }
        return reIsFujitsu;
    }

    /**
     * Check that the disk is for disk for storage system.
     * 
     * @param scsiLun ScsiLun instance
     * @return true: disk, false: otherwise
     */
    private boolean isDiskOfStorage(ScsiLun scsiLun) {

        // A LUN counts as a storage disk only when it has at least one alternate name.
        if (scsiLun.getAlternateName() == null) {
            return false;
        }
        if (scsiLun.getAlternateName().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Check that the LUN is ETERNUS's volume or not.
     * 
     * @param scsiLun ScsiLun instance
     * @return true: ETERNUS volume, false: otherwise
     */
    public boolean isLunOfETERNUS(ScsiLun scsiLun) {

        // Evaluates whether the disk is FUJITSU or not.
        if (!isLunOfFUJITSU(scsiLun)) {
            // Both the vendor and target check and the alternate name check must pass. The vendor
            // check runs first.
            return false;
        }
        // Evaluates whether the disk is for disk for storage system or not.
        if (!isDiskOfStorage(scsiLun)) {
            return false;
        }
        return true;
    }

    /**
     * Get the serial number from ScsiLun instance.
     * 
     * @param scsiLun ScsiLun instance
     * @return the serial number
     */
    public String getSerialNumber(ScsiLun scsiLun) {
        
        String reSerialNumString = null;

        List<ScsiLunDurableName> alternateNameList = scsiLun.getAlternateName();
        if (alternateNameList == null) {
            MethodName methodName =
                    new MethodName(getClass(), "getSerialNumber");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String diskName = " ";
            diskName = scsiLun.getDisplayName();
            String param =
                    "alternateNameList is null.[DiskName = " + diskName + "]";
            cmdLog.warning(methodName, param);
            return null;
        }
        int dataCnt = 0;
        int offset = 0;
        for (ScsiLunDurableName alternateName : alternateNameList) {
            
            String namespace = alternateName.getNamespace();
            if (!(namespace.equals(GENERIC_VPD))) {
                continue;
            }

            List<Byte> byteList = alternateName.getData();
            // Only a GENERIC_VPD entry whose second byte is 0xF2 carries the serial number. Other
            // entries are skipped, and null is returned when no entry qualifies. A qualifying data
            // list must hold at least 48 bytes, because 12 bytes are read starting at offset 36.
            byte byteData1 = (byte) byteList.get(1);
            if (byteData1 != (byte) 0xF2) {
                continue;
            }

            byte[] serialNum = new byte[12];
            offset = 36;
            for (dataCnt = 0; dataCnt < serialNum.length; dataCnt++) {
                serialNum[dataCnt] = (byte) byteList.get(dataCnt + offset);
            }
            // The 12 bytes (indexes 36 to 47) are decoded with the platform default charset. Any
            // padding other than '#' stays in the result.
            reSerialNumString = new String(serialNum);
            
            // If the serial number contains a "#", delete the subsequent string. 
            int index = reSerialNumString.indexOf("#");
            // Example: "ABC123######" becomes "ABC123". A value without '#' is returned whole, all
            // 12 characters.
            if (index > -1) {
                reSerialNumString = reSerialNumString.substring(0, index);
            }
            break;
        }

        return reSerialNumString;
    }

    /**
     * Get the product name from ScsiLun instance.
     * The product name is taken from the Model information.
     * 
     * @param scsiLun ScsiLun instance
     * @return the product name
     */
    public String getProductName(ScsiLun scsiLun) {
        String productName = scsiLun.getModel();
        // The model must not be null. Surrounding padding is trimmed away.
        return productName.trim();
    }

    /**
     * Get the series name from ScsiLun instance.
     * 
     * @param scsiLun ScsiLun instance
     * @return the series name
     */
    public String getSeriesName(ScsiLun scsiLun) {
        List<ScsiLunDurableName> alternateNameList = scsiLun.getAlternateName();
        if (alternateNameList == null) {
            MethodName methodName =
                    new MethodName(getClass(), "getSeriesName");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String diskName = " ";
            diskName = scsiLun.getDisplayName();
            String param =
                    "alternateNameList is null. [DiskName = " + diskName + "]";
            cmdLog.warning(methodName, param);
            return null;
        }
        String reSeriesNameString = null;
        int dataCnt = 0;
        int offset = 0;

        for (ScsiLunDurableName alternateName : alternateNameList) {
            String namespace = alternateName.getNamespace();
            if (!(namespace.equals(GENERIC_VPD))) {
                continue;
            }

            List<Byte> byteList = alternateName.getData();
            // Same entry selection as getSerialNumber: the namespace is GENERIC_VPD and the second
            // byte is 0xF2. Here the 12 bytes come from offset 10, so the data needs at least 22
            // bytes.
            byte byteData1 = (byte) byteList.get(1);
            if (byteData1 != (byte) 0xF2) {
                continue;
            }

            byte[] seriesName = new byte[12];
            offset = 10;
            for (dataCnt = 0; dataCnt < seriesName.length; dataCnt++) {
                seriesName[dataCnt] = (byte) byteList.get(dataCnt + offset);
            }
            reSeriesNameString = new String(seriesName);

            // If the series name contains a "#", delete the subsequent string.
            int index = reSeriesNameString.indexOf("#");
            // Example: "SERIES####XY" becomes "SERIES", because everything from the first '#' on
            // is dropped.
            if (index > -1) {
                reSeriesNameString = reSeriesNameString.substring(0, index);
            }
            break;
        }

        return reSeriesNameString;
    }

    /**
     * Get the volume uid from ScsiLun instance.
     * 
     * @param scsiLun ScsiLun instance
     * @return the volume id. If no canonical name is available, return an empty string.
     */
    public String getVolumeUid(ScsiLun scsiLun) {
        String canonicalName = "";
        if (scsiLun != null) {

            // obtain canonicalName
            if (scsiLun.getCanonicalName() != null
                    && scsiLun.getCanonicalName() != "") {
                canonicalName = scsiLun.getCanonicalName();
            }
        }

        String scsiLunUid = "";
        // Keeps the text between the first and second dot of the canonical name, so "x.ABC.y"
        // gives "ABC". The name must contain a dot, or index 1 is out of range.
        if (canonicalName != "") {

            // obtain FUJITSU LUN ID
            scsiLunUid = canonicalName.split("\\.")[1];
        }
        return scsiLunUid;
    }

    /**
     * Is LUN the processing target of the program?
     * 
     * @param scsiLun ScsiLun instance
     * @return true: target of the program, false: otherwise
     */
    public boolean isTargetLun(ScsiLun scsiLun) {
        // Evaluates whether the disk is the target of this program.
        String canonicalName = scsiLun.getCanonicalName();
        // The text after the first dot must be at least 8 characters long. Its character at index
        // 7 must be '0'. Example: "x.abcdefg0..." is a target. A name without a dot, or with a
        // shorter tail, is not.
        int index = canonicalName.indexOf(".");
        if (index < 0) {
            return false;
        }
        String canonicalNameTmp = canonicalName.substring(index + 1);
        
        if (canonicalNameTmp.length() < 8) {
            return false;
        }
        
        char lunType = canonicalNameTmp.charAt(LUN_TYPE_INDEX);
        if (LUN_TYPE_OLU.equals(String.valueOf(lunType))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Update the DevInfo List.
     * 
     * @param lunAndPathList Information list of SCSI LUN and HostMultipathInfo
     * @param devInfoList List of DevInfo instance
     */
    public void updateDeviceInfo(List<SCSILunAndHostMultipath> lunAndPathList,
            List<DevInfo> devInfoList) {
        for (SCSILunAndHostMultipath lunAndPath : lunAndPathList) {
            // Unavailable LUNs contribute no device and no UID.
            if (!lunAndPath.isAvailable()) {
                continue;
            }

            String serialNum = lunAndPath.getSerialNumber();
            String productName = lunAndPath.getProductName();
            String volUid = lunAndPath.getVolUid();
            
            boolean isRegisteredDev = false;
            // Devices are grouped by serial and product. Each group holds every distinct volume
            // UID once, no matter how many paths report it.
            for (DevInfo devInfo : devInfoList) {
                if (!devInfo.isSameDevice(serialNum, productName)) {
                    continue;
                }
    
                List<String> uidList = devInfo.getVolUidList();
                if (!uidList.contains(volUid)) {
                    devInfo.addVolUidList(volUid);
                }
                isRegisteredDev = true;
                break;
            }
            // A new device takes its series name from the first LUN seen for it. Later LUNs of the
            // same device do not change it.
            if (!isRegisteredDev) {
                DevInfo devInfo = new DevInfo();
                devInfo.setSerialNumber(serialNum);
                devInfo.setProductName(productName);
                devInfo.addVolUidList(volUid);
                devInfo.setSeriesName(lunAndPath.getSeriesName());
                devInfoList.add(devInfo);
            }
        }
    }

    /**
     * Add pair disk information.<br>
     * This method adds the disk information as pair record of disk information parameter.<br>
     * 
     * @param diskInfo disk information
     * @param siByMicc storage system information by MICC
     * @return pair disk information
     *         When the storage is not 2-unit storage, return null.
     */
    public DiskInformation addPairDiskInfo(DiskInformation diskInfo,
            StorageInformationByMicc siByMicc) {

        DiskInformation pairDiskInfo = null;
        // discriminate pair disk
        String volUid = diskInfo.getDiskInfoFromESX().getIdentifier().substring(4);
        // The identifier without its first four characters is the UID key for the LUN lookup. An
        // identifier shorter than four characters would make substring throw.
        LUNInformation lun = siByMicc.getLunInfoByUid(volUid);
        if (lun == null) {
            return null;
        }
        // 255: no TFO group is set
        if (lun.getTfoGroupNo() == 255) {
            return null;
        }

        // The pair is built only when the LUN's TFO group appears in the overview's group list.
        // Otherwise null is returned, as it is for a missing LUN or group 255.
        for (ShowTfoGroupsData group : siByMicc.getStorageOverview().getTfoGroupList()) {
            if (lun.getTfoGroupNo() == group.getTFOGroupNo()) {
                // If the TFO group of the lun corresponding to disk information is found,
                // add disk information as pair record.
                // create pair disk information
                pairDiskInfo = setPairDiskInfo(diskInfo);
                // The pair record is tied to the partner box of that TFO group.
                // addPairDiskInfoList later uses this box ID to find the partner storage.
                pairDiskInfo.getDiskInfoFromESX().setBoxId(group.getPairMachineBoxID());
                break;
            }
        }
        return pairDiskInfo;
    }

    /**
     * Set pair disk information.
     * 
     * @param diskInfo disk information
     * @return pair disk information
     */
    public DiskInformation setPairDiskInfo(DiskInformation diskInfo) {

        DiskInformation pairDiskInfo = new DiskInformation();

        DiskInfoFromESX diskEsx = new DiskInfoFromESX();
        // The key, status and other fields below are read back from diskEsx. So after this call
        // diskEsx must already hold the original disk's values.
        diskInfo.getDiskInfoFromESX().copyDiskInfo(diskEsx);
        
        // Append "|p" to the disk information Key
        diskEsx.setDiskKey(diskEsx.getDiskKey() + "|p");

        // Set Status of Disk Information (Same as pair disk)
        diskEsx.setStatus(diskEsx.getStatus());

        // Reset serial number, product name, model and volume number
        diskEsx.setSerialNumber(null);
        // Serial, product and model are cleared because they belong to the original storage.
        // addPairDiskInfoList refills them from the storage that owns the pair box.
        diskEsx.setProductName(null);
        diskEsx.setModel(null);
        // A volume number of -1 marks the pair's volume as not known.
        diskEsx.setvolumeNo(-1);
        pairDiskInfo.setDiskInfoFromESX(diskEsx);

        return pairDiskInfo;
    }

    /**
     * Add pair disk information list.<br>
     * This method replenishes the disk information list as pair record of disk information list.<br>
     * 
     * @param diskInfoList list of disk information
     * @param siByMiccList list of storage system information by MICC
     */
    public void addPairDiskInfoList(List<DiskInformation> diskInfoList,
            List<StorageInformationByMicc> siByMiccList) {
        // Pairs are collected in a separate list and inserted only after the scan. Adding to
        // diskInfoList while the for-each loop walks it would throw
        // ConcurrentModificationException.
        List<DiskInformation> pairDiskInfoList = new ArrayList<DiskInformation>();

        for (DiskInformation diskInfo : diskInfoList) {
            if (!diskInfo.isAvailable()) {
                continue;
            }
            for (StorageInformationByMicc siByMicc : siByMiccList) {
                // Unregistered storages are ignored here, and again when the pair's box is
                // resolved below.
                if (!siByMicc.isRegisteredDevice()) {
                    continue;
                }
                if (siByMicc.isSameStorage(diskInfo.getDiskInfoFromESX().getProductName(),
                                diskInfo.getDiskInfoFromESX().getSerialNumber())) {
                    if (siByMicc.getStorageOverview() == null) {
                        continue;
                    }
                    // Pairs exist only for storage clusters. A storage that is not a cluster
                    // contributes nothing, even when it matches the disk.
                    if (!siByMicc.getStorageOverview().isStorageCluster()) {
                        continue;
                    }
                    DiskInformation pairDisk = addPairDiskInfo(diskInfo, siByMicc);
                    if (pairDisk != null) {
                        pairDiskInfoList.add(pairDisk);
                        // At most one pair is created per disk. The first cluster storage that
                        // yields a pair ends the search for that disk.
                        break;
                    }
                }
            }
        }

        for (DiskInformation pairDiskInfo : pairDiskInfoList) {
            boolean isPairExisted = false;
            for (StorageInformationByMicc siByMicc : siByMiccList) {
                if (!siByMicc.isRegisteredDevice()) {
                    continue;
                }
                // A pair is kept only when some registered storage has the pair's box ID. Pairs
                // with no such storage are dropped and never inserted.
                if (pairDiskInfo.getDiskInfoFromESX().getBoxId()
                        .equals(siByMicc.getStorageInfo().getBoxId())) {
                    // These are the identity fields that setPairDiskInfo cleared. They are now
                    // taken from the storage that owns the pair box.
                    pairDiskInfo.getDiskInfoFromESX().setProductName(siByMicc.getProduct());
                    pairDiskInfo.getDiskInfoFromESX().setSerialNumber(siByMicc.getSirialNo());
                   
                    if (siByMicc.getStorageInfo() != null) {
                        pairDiskInfo.getDiskInfoFromESX().setModel(
                                siByMicc.getStorageInfo().getProductId());
                    } else {
                        pairDiskInfo.getDiskInfoFromESX().setModel("-");
                    }

                    isPairExisted = true;
                    break;
                }
            }
            if (isPairExisted) {
                int index = 0;
                for (DiskInformation diskInfomation : diskInfoList) {
                    // The index counts up to and including the disk whose identifier matches, so
                    // the pair lands right after it. The pair copies that identifier, so its
                    // original always matches. If nothing matched, index ends at the list size and
                    // the pair is appended at the end.
                    index++;
                    if (diskInfomation.getDiskInfoFromESX().getIdentifier().equals(
                            pairDiskInfo.getDiskInfoFromESX().getIdentifier())) {
                        break;
                    }
                }
                // Example: for disks [A, B, C] and a pair of B, the first loop stops with index 2,
                // so the list becomes [A, B, B|p, C]. Each insertion shifts later disks, which the
                // next pair's search already accounts for.
                diskInfoList.add(index, pairDiskInfo);
            }
        }
    }

    /**
     * Update the disk information list.
     * 
     * @param diskInfoList list of disk information
     * @param siByMiccList information list of the storage system by MICC
     * @param hsAndAdapterMap a map that expresses the pair of host system reference and adapter
     *        object list
     * @param dsOfMultiHostFlag the datastore flag which recognize multiple hosts under the datastore
     */
    public void updateDiskInfoList(List<DiskInformation> diskInfoList,
            List<StorageInformationByMicc> siByMiccList, Map<String, List<ServerAdapter>> hsAndAdapterMap,
            boolean dsOfMultiHostFlag) {

        // Each disk is processed with the first storage whose product and serial match. A disk
        // that matches no storage is left exactly as it came in.
        for (DiskInformation diskInfo : diskInfoList) {
            if (!diskInfo.isAvailable()) {
                diskInfo.setStorageOverview(null);
                diskInfo.setLunInformation(null);
                diskInfo.setAdapterList(null);
                // A disk that is not available loses all storage data and gets error code 5 before
                // any storage lookup.
                diskInfo.setErrorCode(5);
                continue;
            }

            DiskInfoFromESX diskInfoFromEsx = diskInfo.getDiskInfoFromESX();
            String productName = diskInfoFromEsx.getProductName();
            String serialNumber = diskInfoFromEsx.getSerialNumber();

            for (StorageInformationByMicc siByMicc : siByMiccList) {
                if (siByMicc.isSameStorage(productName, serialNumber)) {

                    // On every exit branch below, the overview, LUN and adapter data are cleared
                    // and the TFO fields set to "-". This way nothing stale from an earlier pass
                    // stays on the disk.
                    if (!siByMicc.isRegisteredDevice()) {
                        diskInfo.setRegsited(false);
                        diskInfo.setStorageOverview(null);
                        diskInfo.setLunInformation(null);
                        diskInfo.setAdapterList(null);
                        diskInfo.getDiskInfoFromESX().setTFOGroupName("-");
                        diskInfo.getDiskInfoFromESX().setTFOStatus("-");
                        diskInfo.getDiskInfoFromESX().setTFOType("-");
                        diskInfo.getDiskInfoFromESX().setTFOMode("-");
                        diskInfo.getDiskInfoFromESX().setTFOGRole("-");
                        break;
                    }

                    // An unsupported storage is handled like an unregistered one, but it sets the
                    // supported flag instead of the registered flag. The error code is not touched
                    // here either.
                    if (!siByMicc.isSupportDevice()) {
                        diskInfo.setSupported(false);
                        diskInfo.setStorageOverview(null);
                        diskInfo.setLunInformation(null);
                        diskInfo.setAdapterList(null);
                        diskInfo.getDiskInfoFromESX().setTFOGroupName("-");
                        diskInfo.getDiskInfoFromESX().setTFOStatus("-");
                        diskInfo.getDiskInfoFromESX().setTFOType("-");
                        diskInfo.getDiskInfoFromESX().setTFOMode("-");
                        diskInfo.getDiskInfoFromESX().setTFOGRole("-");
                        break;
                    }

                    // The UID is the identifier without its first four characters, the same key
                    // addPairDiskInfo uses for the LUN lookup.
                    String volUid = diskInfoFromEsx.getIdentifier().substring(4);
                    LUNInformation lunInfo = siByMicc.getLunInfoByUid(volUid);
                    StorageOverview overview = siByMicc.getStorageOverview();
                    // Full data is set only for a LUN in a RAID group or TPP, and only when an
                    // overview exists. A LUN of another type gets code 6, a missing LUN gets code
                    // 7, and a missing overview gets the storage's exit code.
                    if (lunInfo != null && overview != null && (lunInfo.isRgOrTppFlag())) {
                        
                        boolean isVolumeFlag = false;
                        // TFO details are filled only for a storage cluster and a group found in
                        // its list. Every other case falls through to the "-" values below.
                        if (overview.isStorageCluster()) {
                            for (ShowTfoGroupsData infoData : overview.getTfoGroupList()) {
                                if (lunInfo.getTfoGroupNo() == infoData.getTFOGroupNo()) {
                                    diskInfo.getDiskInfoFromESX().setTFOGroupName(
                                            infoData.getTFOGroupName());
                                    diskInfo.getDiskInfoFromESX().setTFOStatus(infoData.getStatus());
                                    diskInfo.getDiskInfoFromESX().setTFOType(infoData.getType());
                                    diskInfo.getDiskInfoFromESX().setTFOMode(infoData.getTFOMode());
                                    diskInfo.getDiskInfoFromESX().setTFOGRole(
                                            infoData.getTFOGRole());
                                    isVolumeFlag = true;
                                    break;
                                }
                            }
                        }
                        if (!isVolumeFlag) {
                            diskInfo.getDiskInfoFromESX().setTFOGroupName("-");
                            diskInfo.getDiskInfoFromESX().setTFOStatus("-");
                            diskInfo.getDiskInfoFromESX().setTFOType("-");
                            diskInfo.getDiskInfoFromESX().setTFOMode("-");
                            diskInfo.getDiskInfoFromESX().setTFOGRole("-");
                        }

                        diskInfo.setStorageOverview(overview);
                        LUNInformation diskLunInfo = createLunInfo(lunInfo);
                        // The volume number text from the storage must be a plain integer, or
                        // parseInt throws and ends the whole update.
                        diskInfo.getDiskInfoFromESX()
                            .setvolumeNo(Integer.parseInt(diskLunInfo.getVolNo()));

                        // When several hosts share the datastore, a single host's VAAI and path
                        // policy values do not stand for all of them, so "-" is shown instead.
                        if (dsOfMultiHostFlag) {
                            diskLunInfo.setActuallyVaaiFeatures("-");
                            diskLunInfo.setActuallyPathPolicy("-");
                        } else {

                            diskLunInfo.setActuallyVaaiFeatures(diskInfo.
                                getDiskInfoFromESX().getVStorageSupport());

                            diskLunInfo.setActuallyPathPolicy(diskInfo.
                                getDiskInfoFromESX().getPolicy());
                        }
                        diskInfo.setLunInformation(diskLunInfo);

                        AdapterAction adapterAction = new AdapterAction();
                        List<Adapter> adapterList =
                                adapterAction.getAdapter(productName, serialNumber, volUid,
                                        hsAndAdapterMap);
                        diskInfo.setAdapterList(adapterList);

                        diskInfo.getDiskInfoFromESX().setRecommendPathPolicy(
                            diskLunInfo.isRecommendPathPolicyFlag());

                        // Set StorageInformation instance to DiskInformation
                        diskInfo.setStorageInfo(siByMicc.getStorageInfo());
                        
                        // Set ErrorCode to DiskInfomation
                        diskInfo.setErrorCode(siByMicc.getExitCode());
                        // The storage's exit code is kept as the disk's error code even on this
                        // success path.
                        break;
                    } else if (lunInfo != null && overview != null && !(lunInfo.isRgOrTppFlag())) {

                        // The LUN exists but is not in a RAID group or TPP: the volume type is not
                        // supported.
                        diskInfo.setStorageOverview(null);
                        diskInfo.setLunInformation(null);
                        diskInfo.setAdapterList(null);
                        diskInfo.getDiskInfoFromESX().setTFOGroupName("-");
                        diskInfo.getDiskInfoFromESX().setTFOStatus("-");
                        diskInfo.getDiskInfoFromESX().setTFOType("-");
                        diskInfo.getDiskInfoFromESX().setTFOMode("-");
                        diskInfo.getDiskInfoFromESX().setTFOGRole("-");
                        diskInfo.setErrorCode(UtilityAction.ERROR_CODE_NOT_SUPPORT_VOLUME_TYPE);
                        break;
                    } else if (lunInfo == null && overview != null) {

                        // The overview is present, but the storage has no LUN with this UID.
                        diskInfo.setStorageOverview(null);
                        diskInfo.setLunInformation(null);
                        diskInfo.setAdapterList(null);
                        diskInfo.getDiskInfoFromESX().setTFOGroupName("-");
                        diskInfo.getDiskInfoFromESX().setTFOStatus("-");
                        diskInfo.getDiskInfoFromESX().setTFOType("-");
                        diskInfo.getDiskInfoFromESX().setTFOMode("-");
                        diskInfo.getDiskInfoFromESX().setTFOGRole("-");
                        diskInfo.setErrorCode(UtilityAction.ERROR_CODE_NOT_SUPPORT_OR_NOT_EXIST);
                        break;
                    } else {
                        // Reached only when there is no overview. The storage's exit code is
                        // passed on as the disk's error code.
                        diskInfo.setStorageOverview(null);
                        diskInfo.setLunInformation(null);
                        diskInfo.setAdapterList(null);
                        diskInfo.getDiskInfoFromESX().setTFOGroupName("-");
                        diskInfo.getDiskInfoFromESX().setTFOStatus("-");
                        diskInfo.getDiskInfoFromESX().setTFOType("-");
                        diskInfo.getDiskInfoFromESX().setTFOMode("-");
                        diskInfo.getDiskInfoFromESX().setTFOGRole("-");
                        diskInfo.setErrorCode(siByMicc.getExitCode());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Create the LUN information instance.
     * 
     * @param lunInfo the LUN information acquired from MICC
     * @return the LUN instance
     */
    public LUNInformation createLunInfo(LUNInformation lunInfo) {
        LUNInformation reLunInfo = new LUNInformation();
        reLunInfo.setVolName(lunInfo.getVolName());
        reLunInfo.setVolStatus(lunInfo.getVolStatus());
        reLunInfo.setProduct(lunInfo.getProduct());
        reLunInfo.setSirialNo(lunInfo.getSirialNo());
        reLunInfo.setVolNo(lunInfo.getVolNo());
        reLunInfo.setVolType(lunInfo.getVolType());
        reLunInfo.setVolCapacity(lunInfo.getVolCapacity());
        reLunInfo.setVolNoSort(lunInfo.getVolNoSort());
        reLunInfo.setVolCapacitySort(lunInfo.getVolCapacitySort());
        reLunInfo.setRgNoOrTppNoSort(lunInfo.getRgNoOrTppNoSort());
        reLunInfo.setRaidGroupList(lunInfo.getRaidGroupList());
        reLunInfo.setTpp(lunInfo.getTpp());
        reLunInfo.setRecommendPathPolicy(lunInfo.getRecommendPathPolicy());
        reLunInfo.setRecommendVaaiFeatures(lunInfo.getRecommendVaaiFeatures());
        reLunInfo.setRgNoOrTppNo(lunInfo.getRgNoOrTppNo());
        reLunInfo.setVolEncryption(lunInfo.getVolEncryption());
        reLunInfo.setVolForbidCopy(lunInfo.getVolForbidCopy());
        reLunInfo.setRgOrTppFlag(lunInfo.isRgOrTppFlag());
        reLunInfo.setFtp(lunInfo.getFtp());

        // 255: no TFO group is set
        if (lunInfo.getTfoGroupNo() == 255) {
            reLunInfo.setPhase("-");
            reLunInfo.setCopyProgress("-");
            reLunInfo.setTfoStatus("-");
        } else {
            reLunInfo.setPhase(lunInfo.getPhase());
            // The progress value gets a percent sign, so 40 becomes "40%".
            reLunInfo.setCopyProgress(lunInfo.getCopyProgress() + "%");
            reLunInfo.setTfoStatus(lunInfo.getTfoStatus());
            reLunInfo.setTfoGroupNo(lunInfo.getTfoGroupNo());
        }

        return reLunInfo;
    }

    /**
     * Get a List of the HostSystem Object.
     * 
     * @param objContentList is information list acquired from a vCenter Server system
     * @return a List of the HostSystem Object
     */
    public List<EsxHostSystemInfo> getHostSystemReference(List<ObjectContent> objContentList) {

        MethodName methodName = new MethodName(getClass(), "getHostSystemReference");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        DatabaseLogManager dbLog = DatabaseLogManager.getInstance();
        List<EsxHostSystemInfo> reHostSysList = new ArrayList<EsxHostSystemInfo>();

        StringBuilder sbLogInfo = new StringBuilder();

        // Every object's MOR value and properties are logged, not only the hosts', so the log line
        // grows with the size of the inventory.
        for (ObjectContent objContent : objContentList) {
            ManagedObjectReference mor = objContent.getObj();
            sbLogInfo.append(System.lineSeparator());
            sbLogInfo.append("[ ");
            sbLogInfo.append("MOR_Value=");
            sbLogInfo.append(mor.getValue());

            // Get one Host, whose type is HostSystem.
            if ("HostSystem".equals(mor.getType())) {

                // The host name is the first property value of the object, or "" when it has none.
                EsxHostSystemInfo esxHost = new EsxHostSystemInfo();
                esxHost.setHostSystem(mor);
                esxHost.setHostName(getHostName(objContent));
                reHostSysList.add(esxHost);
            }

            // Append the property values to the log information
            List<DynamicProperty> listdp = objContent.getPropSet();
            if (listdp != null) {
                for (DynamicProperty dp : listdp) {
                    sbLogInfo.append(",");
                    sbLogInfo.append("DP_Value=");
                    if (dp != null) {
                        sbLogInfo.append(dp.getVal());
                    } else {
                        sbLogInfo.append("null");
                    }
                }

                sbLogInfo.append(" ");
            }
            sbLogInfo.append("] ");
        }

        // The collected text goes to the database log in a single entry.
        dbLog.info(methodName, sbLogInfo.toString());

        cmdLog.end(methodName);
        return reHostSysList;
    }

    /**
     * get MOR {type, ID} of the specified ESXi Host.
     * 
     * @param objContentList object content list
     * @param hostValue ID value of the MOR
     * @return MOR {type, ID}
     */
    public ManagedObjectReference getMorOfHostSystem(List<ObjectContent> objContentList,
            String hostValue) {

        // Returns the first HostSystem whose MOR value equals hostValue, or null. hostValue must
        // not be null.
        for (ObjectContent objContent : objContentList) {
            ManagedObjectReference mor = objContent.getObj();
            if (!"HostSystem".equals(mor.getType())) {
                continue;
            }

            if (!(hostValue.equals(mor.getValue()))) {
                continue;
            }
            return mor;
        }
        return null;
    }

    /**
     * get MOR list of the ESXi Host.
     * 
     * @param objContentList object content list
     * @return MOR {type, ID} list
     */
    public List<ManagedObjectReference> getMorListOfHostSystem(List<ObjectContent> objContentList) {
        List<ManagedObjectReference> hsMorList = new ArrayList<ManagedObjectReference>();
        for (ObjectContent objContent : objContentList) {
            ManagedObjectReference mor = objContent.getObj();
            if (!"HostSystem".equals(mor.getType())) {
                continue;
            }
            hsMorList.add(mor);
        }
        return hsMorList;
    }

    /**
     * Get MOR list of the ESX Host which belongs to the cluster.
     * 
     * @param clusterMor cluster MOR instance
     * @param esx ESX action
     * @return the host MOR list
     * @throws EvcpException Fail in the acquisition of MOR.
     */
    public List<ManagedObjectReference> getMorListOfHostFromCluster(ManagedObjectReference clusterMor,
        EsxAction esx) throws EvcpException {

        return esx.getMorListOfHostFromCluster(clusterMor);
    }

    /**
     * get EsxHostSystemInfo instance of the specified ESXi Host.
     * 
     * @param objContentList object content list
     * @param hostValue ID value of the MOR
     * @return The EsxHostSystemInfo instance
     */
    public EsxHostSystemInfo getEsxHostSystemInfo(List<ObjectContent> objContentList,
            String hostValue) {

        for (ObjectContent objContent : objContentList) {
            ManagedObjectReference mor = objContent.getObj();
            if (!"HostSystem".equals(mor.getType())) {
                continue;
            }
            if (!(hostValue.equals(mor.getValue()))) {
                continue;
            }

            EsxHostSystemInfo esxHost = new EsxHostSystemInfo();
            esxHost.setHostSystem(mor);
            esxHost.setHostName(getHostName(objContent));
            return esxHost;

        }
        return null;
    }

    /**
     * Get the Map instance of EsxHostSystemInfo from the host list.
     * 
     * @param allHostList the host list
     * @return the Map instance of EsxHostSystemInfo
     */
    public Map<String, EsxHostSystemInfo> getEsxHostMap(
            List<EsxHostSystemInfo> allHostList) {
        Map<String, EsxHostSystemInfo> reMap = new HashMap<String, EsxHostSystemInfo>();

        for (EsxHostSystemInfo host : allHostList) {
            // The key is the MOR value. If two hosts share a value, the later one replaces the
            // earlier one.
            reMap.put(host.getHostSystem().getValue(), host);
        }
        return reMap;
    }

    /**
     * Refresh db.
     * 
     * @param isVmfsRefresh whether or not to refresh the VMFS datastore
     * @param isNfsRefresh whether or not to refresh the NFS datastore
     * @param isVvolRefresh whether or not to refresh the Vvol datastore
     * @param isManual flag whether this method is called from manual refresh or not.
     */
    public void refreshDb(boolean isVmfsRefresh, boolean isNfsRefresh, boolean isVvolRefresh,
        boolean isManual) {

        // With no datastore kind selected, nothing is read or started.
        if (!isVmfsRefresh && !isNfsRefresh && !isVvolRefresh) {
            return;
        }

        final MethodName methodName = new MethodName(getClass(), "refreshDb");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String parameters = "[ isVmfsRefresh=" + isVmfsRefresh + " isNfsRefresh=" + isNfsRefresh
                    + " isVvolRefresh=" + isVvolRefresh + " isManual=" + isManual + "]";
        cmdLog.start(methodName, parameters);

        List<ServerInformation> serverList;

        try {
            // Failures before the task monitor exists are only logged. The refresh ends quietly
            // with no task to close.
            serverList = ServerFile.readServerFile();
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            cmdLog.end(methodName);
            return;
        }

        DBTaskManagerMonitor taskMonitor;
        try {
            taskMonitor = new DBTaskManagerMonitor(serverList);
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            cmdLog.end(methodName);
            return;
        }

        try {
            if (isVmfsRefresh) {
                // VMFS data is rebuilt first and then progress is reported as 50. The VVOL and NFS
                // rebuilds get the monitor so they can report the rest.
                DBUtil.getInstance().createDb();
            }

            taskMonitor.update(50);
            if (isVvolRefresh) {
                DBUtil.getInstance().createVvolDb(taskMonitor, isManual);
            }
            if (isNfsRefresh) {
                DBUtil.getInstance().createNfsDb(taskMonitor, isManual);
            }

            taskMonitor.end();
        }
        catch (Exception e) {
            // On failure the task is closed with error 5900 and the exception is not rethrown.
            // Callers never learn that the refresh failed.
            cmdLog.warning(methodName, e);
            // close Task /Job
            taskMonitor.errorEnd("5900");
            return;
        }
        catch (Error e) {
            // Errors are caught as well, so that even an Error closes the task instead of leaving
            // it open.
            cmdLog.warning(methodName, e);
            // close Task /Job
            taskMonitor.errorEnd("5900");
            return;
        }
        finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Check the existence of the cluster, and if it does exist, return MOR instance.
     * 
     * @param objContentList ObjectContent instance's list
     * @param clusterValue selected cluster
     * @return MOR instance
     */
    public ManagedObjectReference getMorOfCluster(List<ObjectContent> objContentList,
            String clusterValue) {

        if (objContentList == null){
            return null;
        }
        for (ObjectContent objContent : objContentList) {
            ManagedObjectReference mor = objContent.getObj();

            if (!"ClusterComputeResource".equals(mor.getType())) {
                continue;
            }

            if (!(clusterValue.equals(mor.getValue()))) {
                continue;
            }

            return mor;
        }
        return null;
    }

    /**
     * get hostName from the ObjectContent instance.
     * 
     * @param objContent ObjectContent instance
     * @return hostName
     */
    private String getHostName(ObjectContent objContent) {
        List<DynamicProperty> listdp = objContent.getPropSet();
        String reName = "";

        if (listdp == null || listdp.isEmpty() == true) {
            return reName;
        }

        // Only the first property is read. Its value must not be null, because toString is called
        // on it.
        for (DynamicProperty dp : listdp) {
            reName = dp.getVal().toString();
            break;
        }

        return reName;
    }

    /** 
     * Check whether the get performance information is supported.
     * @param supportFlag SupportFlag instance
     * @return true: acquisition is supported. false: it is not supported.
     */
    public boolean isPerformanceSupport(SupportFlag supportFlag) {

        if (supportFlag == null) {
            return false;
        }
        int performanceFlag = 8;
        if ((performanceFlag & 8) == 8) {
            return true;
        } else {
            return false;
        }
    }

    /** 
     * Reads the Resource file and stores the information of Resource in the resource list.
     * @param storage StorageInformation instance
     * @param raidResourceList the Raid group registered in the ESF.
     * @param tppResourceList the Tpp registered in the ESF.
     * @param ftrpResourceList the Ftrp registered in the ESF.
     * @throws EvcpException Fail in the acquisition of resource information. 
     */
    public void readNasResourceFile(StorageInformation storage,
            List<ResourceInformation> raidResourceList, List<ResourceInformation> tppResourceList,
            List<ResourceInformation> ftrpResourceList) throws EvcpException {

        List<ResourceInformation> resourceList = ResourceFile.readResourceFile(storage);
        extractionNasResource(resourceList, raidResourceList, tppResourceList, ftrpResourceList);
    }

    /** 
     * Reads the esf.xml file and return the EsfInformation.
     * @return the EsfInformation instance
     * @throws EvcpException Fail in the acquisition of information.
     */
    public EsfInformation readEsfFile() throws EvcpException {
        return EsfFile.readEsfFile();
    }

    /** 
     * Reads a vasa_provider.xml file and return the VasaProviderInfo.
     * @return the VasaProviderInfo instance
     * @throws EvcpException Fail in the acquisition of information.
     */
    public VasaProviderInfo readVasaProviderFile() throws EvcpException {
        return VasaProviderFile.readVasaProviderFile();
    }

    /**
     * Get NAS volume information of the specified name from ESF or MICC.
     * 
     * @param micc MICC instance
     * @param storage StorageInformation instance
     * @param strNasVolName Volume name
     * @param esfRmi EsfInformation instance
     * 
     * @return NAS Volume information
     * @throws EvcpException Fail in the acquisition of information.
     */
    public NasVolume getNasVolumebyName(Micc micc, StorageInformation storage, String strNasVolName,
        EsfInformation esfRmi) throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "getNasVolumebyName");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "storage = " + storage + ", strNasVolName = " + strNasVolName
                        + ", esfRmi = " + esfRmi);

        NasVolume nasVolume = new NasVolume();
        // The flag in esf.xml chooses between ESF over RMI and MICC over CLI, and the MICC
        // instance is used only on the CLI route.
        if (esfRmi.isUseRmi()) {
            nasVolume = EsfAction.getInstance().getNasVolume(esfRmi, storage, strNasVolName);
        } else {
            nasVolume = CliMiccAction.getInstance().getNasVolume(micc, strNasVolName);
        }
        cmdLog.end(methodName, "nasVolume=" + nasVolume);
        return nasVolume;
    }

    /** 
     * Get the registered storage system list from EVCP Server.<br>
     * Reads the evcp_storage.xml file and stores the information of registered storage system list.
     * @return  the registered storage system list
     * @throws EvcpException Fail in the acquisition of information.
     */
    public List<StorageInformation> getStorageList() throws EvcpException {
        final MethodName methodName = new MethodName(getClass(), "getStorageList");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        List<StorageInformation> regStorageList = new ArrayList<StorageInformation>();

        try {
            regStorageList = StorageFile.readStorageFile();
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            // Any failure reading the storage file is wrapped as 5321.
            EvcpException ee = new EvcpException(e, 5321);
            ee.setLogMessage("Failed to get StorageList " + getClass());
            throw ee;
        }

        cmdLog.end(methodName, "regStorageList=" + regStorageList);
        return regStorageList;
    }

    /** 
     * Gets the registered storage system from EVCP Server that have specified serial number.
     *
     * @param serial Serial number
     * @return The storage system that have specified serial number.
     * @throws EvcpException Fail in the acquisition of information.
     */
    public StorageInformation getStorageBySerial(String serial) throws EvcpException {
        return StorageFile.getStorageInformationBySerial(serial);
    }

    /**
     * Retrieves the list of the registered servers.<br>
     * Reads the evcp_server.xml file and stores the information of server list.
     * 
     * @return registered server list
     * @throws EvcpException Fail in the acquisition of information.
     */
    public List<ServerInformation> getServerList() throws EvcpException {
        final MethodName methodName = new MethodName(getClass(), "getServerList");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        List<ServerInformation> regServerList = new ArrayList<ServerInformation>();

        try {
            regServerList = ServerFile.readServerFile();
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, 5321);
            ee.setLogMessage("Failed to get ServerList " + getClass());
            throw ee;
        }

        cmdLog.end(methodName, "regServerList=" + regServerList);
        return regServerList;
    }

    /** 
     * Sub method of Reads the Resource file and stores the information of Resource in the resource list.
     * @param resourceList ResourceInformation list
     * @param raidResourceList the Raid group registered in the ESF.
     * @param tppResourceList the Tpp registered in the ESF.
     * @param ftrpResourceList the Ftrp registered in the ESF.
     */
    private void extractionNasResource(List<ResourceInformation> resourceList,
        List<ResourceInformation> raidResourceList, List<ResourceInformation> tppResourceList,
        List<ResourceInformation> ftrpResourceList) {

        MethodName methodName = new MethodName(getClass(), "extractionNasResource");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "resourceList=" + resourceList);

        // Resources of an unknown type are ignored. A null target list silently drops its type.
        for(ResourceInformation resource : resourceList) {

            if("ftrp".equals(resource.getResourceType())) {
                if (null == ftrpResourceList) {
                    continue;
                }
                ftrpResourceList.add(resource);

            } else if ("tpp".equals(resource.getResourceType())) {
                if (null == tppResourceList) {
                    continue;
                }
                tppResourceList.add(resource);

            } else if ("raid".equals(resource.getResourceType())) {
                if (null == raidResourceList) {
                    continue;
                }
                raidResourceList.add(resource);
            }
        }
        cmdLog.end(methodName, "raidResourceList=" + raidResourceList + 
                        ", tppResourceList=" + tppResourceList +
                        ", ftrpResourceList=" + ftrpResourceList);
    }

    /** 
     * Get registered information of the specified vCenter Server system.
     * @param vcsIpAddr The IP address of the specified vCenter Server system.
     * @return registered information of the specified vCenter Server system.
     * @throws EvcpException Fail in the registration destination when retrieving information.
     */
    public ServerInformation getvCenterServerAccount(String vcsIpAddr) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "getvCenterServerAccount");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "vcsIpAddr=" + vcsIpAddr;
        cmdLog.start(methodName, inParam);

        ServerInformation retServer = null;
        try {

            int index = -1;
            if (vcsIpAddr != null) {
                //IPv4 \d.\d.\d.\d:portno
                //IPv6 [xxx:xxx:xxx]:portno
                index = vcsIpAddr.lastIndexOf(":");
            }
            // Input that is null or has no colon fails with 1011. A colon only inside brackets
            // still counts, so "[::1]" passes this check and splits wrongly.
            if (index < 0) {
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR);
                ee.setLogMessage("vCenter Server IP Address : " + vcsIpAddr);
                throw ee;
            }
            // The address is split at the last colon, so IPv6 colons inside the brackets stay in
            // the address part. Example: "[::1]:443" gives "[::1]" and ":443", and "host:443"
            // gives "host" and ":443". The port keeps its leading colon.
            String ipAddr = vcsIpAddr.substring(0, index);
            String port = vcsIpAddr.substring(index);

            //InetAddress.getAllByName accept IPv4 and IPv6
            InetAddress[] inetAddrs = InetAddress.getAllByName(ipAddr);
            for (InetAddress inetAddr : inetAddrs) {
                String tmp = null;
                if (inetAddr instanceof Inet6Address) {
                    // Each resolved address is rebuilt in its textual form, bracketed for IPv6,
                    // and then the port is appended. This lets a host name or a differently
                    // written address still match the key stored in the server file.
                    tmp = "[" + inetAddr.getHostAddress() + "]" + port;
                } else {
                    tmp = inetAddr.getHostAddress() + port;
                }
                retServer = ServerFile.readServerInfo(tmp);
                if (retServer != null) {
                    return retServer;
                }
            }
            // Resolution worked, but none of the resolved addresses is registered, so the error is
            // 1010.
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_SERVER_INVALID_CREDENTIALS);
            ee.setLogMessage("vCenter Server IP Address : " + vcsIpAddr);
            throw ee;
        }
        catch (UnknownHostException uhe) {
            cmdLog.warning(methodName, uhe);
            EvcpException ee = new EvcpException(uhe, CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR);
            ee.setLogMessage("It failed in the conversion of IPaddress.[" + vcsIpAddr + "]");
            throw ee;
        }
        catch (EvcpException ee) {
            // An EvcpException raised above, code 1010 or 1011, is logged with its message and
            // rethrown unchanged, so the catch below does not rewrap it as 1013.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;
        }
        catch (Exception e) {
            // Any other failure during the lookup in the server file becomes 1013.
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_WRONG_CONFIG_FILE);
            ee.setLogMessage("Because of wrong configuration files. [evcp_server.xml]");
            throw ee;
        }
        finally {
            cmdLog.end(methodName, "serverInformation=" + retServer);
        }
    }

    /** 
     * Get ObjectContent list information from ESX.
     * 
     * @param esx ESX action
     * 
     * @return ObjectContent information list
     * @throws EvcpException Fail in the acquisition of vCenter information.
     */
    public List<ObjectContent> getObjectContent(EsxAction esx) throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "getObjectContent");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        
        List<ObjectContent> retObjectContentList = new ArrayList<ObjectContent>();
        try {
            retObjectContentList = esx.getObjectContent();
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            // Any failure, including an EvcpException, is rewrapped as 5400.
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_NOT_ACQUIRED_VC);
            ee.setLogMessage("Failed to get object content");
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }

        return retObjectContentList;
    }

    /**
     * Check the existence of Datastore and if true, return ManagedObjectReference instance. If not, return null.
     * 
     * @param objContentList ObjectContent instance's list
     * @param datastoreValue selected datastore
     * @return ManagedObjectReference instance
     */
    public ManagedObjectReference getMorOfDatastore(List<ObjectContent> objContentList,
            String datastoreValue) {

        MethodName methodName = new MethodName(getClass(), "getMorOfDatastore");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "datastoreValue=" + datastoreValue;
        cmdLog.start(methodName, inParam);
        
        ManagedObjectReference mor = new ManagedObjectReference();
        // The first Datastore MOR whose value matches is returned, and null when none matches.
        for (ObjectContent objContent : objContentList) {

            mor = objContent.getObj();

            if (!"Datastore".equals(mor.getType())) {
                continue;
            }
            if (!(datastoreValue.equals(mor.getValue()))) {
                continue;
            }
            return mor;
        }

        cmdLog.end(methodName, "datastoreMor=" + mor.getValue());
        return null;
    }

    /**
     * Get selected resource name from the current ObjectContent list information acquired from vCenter.
     * 
     * @param resourceType resource type of Datacenter, Cluster etc
     * @param resourceValue selected resource value
     * @param objContentList OE list of vCenter
     * @param esx ESX action
     * 
     * @return selected resource name
     * @throws EvcpException Fail in the acquisition of information.
     */
    public String getSelectedResourceName(String resourceType, String resourceValue,
            List<ObjectContent> objContentList, EsxAction esx) throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "getSelectedResourceName");
        String inParam = "resourceType=" + resourceType + ", resourceValue=" + resourceValue;
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, inParam);
        
        // An unknown resource type returns "". A resource not found gives 5406 for a host or
        // cluster, 5407 for a VM and 5403 for a datastore.
        String selectedResourceName = "";
        if ("HostSystem".equals(resourceType)) {
            ManagedObjectReference hostSystemMor =
                getMorOfHostSystem(objContentList, resourceValue);
            if (null == hostSystemMor) {
                throw new EvcpException(CommonConstant.MESSAGE_CODE_HOST_OR_CLUSTER_NOT_FOUND);
            }
            selectedResourceName = esx.getResourceName(hostSystemMor);

        } else if ("ClusterComputeResource".equals(resourceType)) {
            ManagedObjectReference clusterComputeMor =
                getMorOfCluster(objContentList, resourceValue);
            if (null == clusterComputeMor) {
                throw new EvcpException(CommonConstant.MESSAGE_CODE_HOST_OR_CLUSTER_NOT_FOUND);
            }
            selectedResourceName = esx.getResourceName(clusterComputeMor);

        } else if ("VirtualMachine".equals(resourceType)) {
            ManagedObjectReference vmMor =
                getMorOfVm(objContentList, resourceValue);
            if (null == vmMor) {
                throw new EvcpException(5407);
            }
            selectedResourceName =  esx.getResourceName(vmMor);

        } else if ("Datastore".equals(resourceType)) {
            ManagedObjectReference dsMor =
                getMorOfDatastore(objContentList, resourceValue);
            if (null == dsMor) {
                throw new EvcpException(CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS);
            }
            selectedResourceName =  esx.getResourceName(dsMor);
        }

        cmdLog.end(methodName);
        return selectedResourceName;
    }

    /**
     * get DatastoreSummary instance by method getDatastoreProperties.
     * 
     * @param esx ESX action
     * @param datastore MOR of the datastore
     * @return DatastoreSummary instance
     * @throws EvcpException Fail in the acquisition of datastore information.
     */
    public DatastoreSummary getDatastoreSummary(EsxAction esx, ManagedObjectReference datastore)
        throws EvcpException {
    
        MethodName methodName = new MethodName(getClass(), "getDatastoreSummary");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        
        try {
            // Any failure, including an EvcpException from ESX, is rewrapped as 5900.
            return esx.getDatastoreSummary(datastore);
        }
        catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to get datastoreSummary");
            throw ee;
        }
        finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Get NasDatastoreInfo instance of Datastore.
     * 
     * @param nfsDs Datastore MOR
     * @param esx ESX action
     * 
     * @return NasDatastoreInfo instance
     * @throws EvcpException Fail in the acquisition of datastore information.
     */
    public NasDatastoreInfo getNasDatastoreInfo(ManagedObjectReference nfsDs,
        EsxAction esx) throws EvcpException {

        return esx.getNasDatastoreInfo(nfsDs);
    }

    /**
     * Create a VvolDatastore list which has host mounts from datastore list.
     * 
     * @param esx ESX action
     * @param datastoreList DatastoreMor list 
     * @return a VvolDatastore List which has host mounts
     * @throws EvcpException Fail in the acquisition of datastore information.
     */
    public List<VvolDatastore> getVvolDatastoreList(EsxAction esx, 
            List<ManagedObjectReference> datastoreList) throws EvcpException {

        final MethodName methodName = new MethodName(getClass(), "getVvolDatastoreList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        List<VvolDatastore> vvolDatastoreList = new ArrayList<VvolDatastore>();

        try {
            for (ManagedObjectReference ds : datastoreList) {
                VvolDatastore vvolDs = new VvolDatastore();
                vvolDs = getVvolDatastore(esx, ds);
                // Datastores that are not VVOL come back as null and are left out. An error on any
                // single datastore aborts the whole list.
                if (null == vvolDs) {
                    continue;
                }
                vvolDatastoreList.add(vvolDs);
            }

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;

        } finally {
            cmdLog.end(methodName, vvolDatastoreList);
        }

        return vvolDatastoreList;
    }
    
    /**
     * Create a VvolDatastore instance.
     * 
     * @param esx ESX action
     * @param dsMor datastore MOR
     * @return a VvolDatastore instance which has host mounts
     * @throws EvcpException Fail in the acquisition of datastore information.
     */
    public VvolDatastore getVvolDatastore(EsxAction esx, ManagedObjectReference dsMor) 
        throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "getVvolDatastore");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "dsMor=" + dsMor.getValue();
        cmdLog.start(methodName, inParam);
        
        VvolDatastore vvolDatastore = null;

        try {
            // A null summary does not exclude the datastore. Only a summary whose type is not
            // "VVOL" returns null.
            DatastoreSummary dsSummary = getDatastoreSummary(esx, dsMor);
            // Except a datastore is not vvol datastore
            if (null != dsSummary 
                && false == "VVOL".equals(dsSummary.getType())) {
                cmdLog.end(methodName, "This " + dsMor + " is not VVOL Datastore.");
                return null;
            }

            // Create vvolDatastore information
            VvolDatastoreInfo vvolDsInfo = esx.getVvolDatastoreInfo(dsMor);
            // Get array UUID property
            String storageUUID = getStorageUUIDofVvolDs(vvolDsInfo);

            String SC_ID = vvolDsInfo.getVvolDS().getScId();

            // set datastore host mountList
            List<DatastoreHostMount> hostMountList = esx.getDataStoreHostMountList(dsMor);

            List<String> hostNameList = new ArrayList<String>();
            for (DatastoreHostMount dsHostMount : hostMountList) {
                hostNameList.add(getInstance().getResourceNameFromMor(
                        dsHostMount.getKey(), esx));
            }
            // Create vvolDatastore
            EsxDisplay display = new EsxDisplay();
            vvolDatastore =
                    display.createDisplayDataOfVvolDatastore(dsMor, vvolDsInfo, dsSummary,
                            hostNameList, storageUUID, SC_ID);

        } catch(EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;

        } finally {
            cmdLog.end(methodName, "vvolDatastore=" + vvolDatastore);
        }

        return vvolDatastore;
    }

    /**
     * Create a VvolDatastoreInfo instance.
     * 
     * @param esx ESX action
     * @param dsMor datastore MOR
     * @return a VvolDatastoreInfo instance of datastore
     * @throws EvcpException Fail in the acquisition of datastore information.
     */
    public VvolDatastoreInfo getVvolDatastoreInfo(EsxAction esx, ManagedObjectReference dsMor)
            throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "getVvolDatastoreInfo");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "dsMor=" + dsMor.getValue();
        cmdLog.start(methodName, inParam);

        VvolDatastoreInfo vvolDsInfo = null;
        try {
            DatastoreSummary dsSummary = getDatastoreSummary(esx, dsMor);
            // Except a datastore is not vvol datastore
            if (null != dsSummary
                    && false == "VVOL".equals(dsSummary.getType())) {
                cmdLog.end(methodName, "This " + dsMor + " is not VVOL Datastore.");
                return null;
            }

            // Create vvolDatastore information
            vvolDsInfo = esx.getVvolDatastoreInfo(dsMor);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;

        } finally {
            cmdLog.end(methodName, "VvolDatastoreInfo=" + vvolDsInfo);
        }

        return vvolDsInfo;
    }

    /**
     * Get VvolDatastoreInfo instance from vvolDs
     * 
     * @param vvolDs datastore mor
     * @param esx ESX action
     * @return VvolDatastoreInfo
     * @throws EvcpException Fail in the acquisition of datastore information.
     */
    public VvolDatastoreInfo getVvolDatastoreInfo(ManagedObjectReference vvolDs,
            EsxAction esx) throws EvcpException {

        return esx.getVvolDatastoreInfo(vvolDs);
    }

    /**
     * Get the Nas Interface from MICC or ESF.
     * 
     * @param storage StorageInformation instance
     * @param esfRmi EsfInformation instance
     * @param micc MICC instance
     * @return list of the NasInterface instance
     * @throws EvcpException Fail in the acquisition.
     */
    public List<NasInterface> getNasInterface(StorageInformation storage,
        EsfInformation esfRmi, Micc micc) throws EvcpException {

        if (esfRmi.isUseRmi()) {
            return EsfAction.getInstance().getNasInterface(esfRmi, storage);
        } else {
            return CliMiccAction.getInstance().getNasInterface(micc);
        }
    }

    /**
     * Converts all the elements include in the specified list to string. 
     * And the string symbolizes linking all elements with comma.
     * 
     * @param list list instance
     * @return Converted string
     */
    public String getAllElementsInList(List<String> list) {

        MethodName methodName = new MethodName(getClass(), "getAllElementsInList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "list=" + list;
        cmdLog.start(methodName, inParam);

        StringBuilder sb = new StringBuilder("");

        for (String element : list) {
            // Joins with commas and no spaces, so [a, b] gives "a,b" and an empty list gives "".
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(element);
        }
        cmdLog.end(methodName, "string=" + sb.toString());
        return sb.toString();
    }

    /**
     * Converts all the elements include in the specified Set to string. 
     * And the string symbolizes linking all elements with comma.
     * 
     * @param set Set instance
     * @return Converted string
     */
    public String getAllElementsInSet(Set<String> set) {

        MethodName methodName = new MethodName(getClass(), "getAllElementsInSet");

        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "set=" + set;
        cmdLog.start(methodName, inParam);

        StringBuilder sb = new StringBuilder("");

        for (String element : set) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(element);
        }
        cmdLog.end(methodName, "string=" + sb.toString());
        return sb.toString();
    }

    /**
     * Get list of the NFS Datastore information. Null element is deleted.
     * 
     * @param esx ESX action
     * @param datastoreList ManagedObjectReference list of datastore
     * @return list of the NfsDatastore instance 
     * @throws EvcpException Fail in the acquisition of datastore information.
     */
    public List<NfsDatastore> getNfsDatastoreList(EsxAction esx,
        List<ManagedObjectReference> datastoreList) throws EvcpException {

        final MethodName methodName =
                new MethodName(getClass(), "getNfsDatastoreList");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        List<NfsDatastore> nfsDatastoreList = new ArrayList<NfsDatastore>();

        try {
            for (ManagedObjectReference ds : datastoreList) {
                NfsDatastore nfsDs = new NfsDatastore();
                nfsDs = getNfsDatastore(esx, ds);
                if (null == nfsDs) {
                    continue;
                }
                nfsDatastoreList.add(nfsDs);
            }

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;

        } finally {
            cmdLog.end(methodName, nfsDatastoreList);
        }

        return nfsDatastoreList;
    }

    /**
     * Get a NFS Datastore of specified Type and Value.
     * 
     * @param esx ESX action
     * @param dsMor MOR of the Datastore
     * @return NfsDatastore instance
     * @throws EvcpException Fail in the acquisition of datastore information.
     */
    public NfsDatastore getNfsDatastore(EsxAction esx, ManagedObjectReference dsMor) 
        throws EvcpException {

        MethodName methodName =
                new MethodName(getClass(), "getNfsDatastore");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "dsMor=" + dsMor.getValue();
        cmdLog.start(methodName, inParam);

        NfsDatastore nfsDatastore = null;

        try {
            // As with VVOL, a null summary is not treated as "not NFS". Only a summary of another
            // type returns null.
            DatastoreSummary dsSummary = getDatastoreSummary(esx, dsMor);
            // Except a datastore is not NFS datastore
            if (null != dsSummary && false == "NFS".equals(dsSummary.getType())) {
                cmdLog.end(methodName, "This " + dsMor + " is not NFS Datastore.");
                return null;
            }

            // Create NfsDatastore information and display information.
            NasDatastoreInfo nasDsInfo = esx.getNasDatastoreInfo(dsMor);

            List<DatastoreHostMount> hostmountList = esx.getDataStoreHostMountList(dsMor);
            List<String> nameList = new ArrayList<String>();
            for (DatastoreHostMount dsHostMount : hostmountList) {
                nameList.add(getInstance().getResourceNameFromMor(
                        dsHostMount.getKey(), esx));
            }

            EsxDisplay display = new EsxDisplay();
            nfsDatastore = display.createDisplayDataOfNfsDatastore(dsMor, nasDsInfo, dsSummary, nameList);

        } catch(EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;

        } finally {
            cmdLog.end(methodName, "nfsDatastore=" + nfsDatastore);
        }

        return nfsDatastore;
    }

    /**
     * Get datastore name set to the specified file path using regular expression. 
     * 
     * @param filePath file path
     * @return datastore name
     * @throws EvcpException when file path does not include datastore name
     */
    public String getDatastoreNameOfFilePath(String filePath) throws EvcpException {

        MethodName methodName =
                new MethodName(getClass(), "getDatastoreNameOfFilePath");
        /** 
        * Datastore name pattern in vmpathname. 
        * Datastore name surrounded by [ ] in the beginning of the line. 
        */
        String regex = "^\\[([^\\[\\]]+)\\]";
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "filePath=" + filePath;
        cmdLog.start(methodName, inParam);

        String dsName = null;

        try {
            Pattern p = Pattern
                    .compile(regex);
            Matcher m = p.matcher(filePath);
    
            if (!m.find()) {
                String logMsg = "It failed in the acquisition of the data store name. ";
                cmdLog.warning(methodName, logMsg);
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                throw ee; 
            }
    
            // The name must sit in square brackets at the very start, so "[ds1] vm/vm.vmx" gives
            // "ds1". Nested brackets or a path not starting with '[' fail with 5900.
            dsName = m.group(1);

        } catch (EvcpException ee) {
            throw ee;

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }

        return dsName;
    }

    /**
     * Get file name set to the specified file path using regular expression. 
     * 
     * @param filePath vmx file path
     * @return file name, "*.vmx"
     * @throws EvcpException when the match pattern was not found
     */
    public String getFileNameOfFilePath(String filePath) throws EvcpException {

        MethodName methodName =
                new MethodName(getClass(), "getFileNameOfFilePath");
        /** 
        * VMX file name pattern in vmpathname. 
        * After the last /
        */
        String regex = ".+/(.+$)";
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "filePath=" + filePath;
        cmdLog.start(methodName, inParam);

        String fileName = null;

        try {
            Pattern p = Pattern
                    .compile(regex);
            // The greedy ".+" pushes the match to the last slash, so "[ds1] vm/sub/x.vmx" gives
            // "x.vmx". At least one character is required both before and after that slash.
            Matcher m = p.matcher(filePath);
    
            if (!m.find()) {
                String message = "The match pattern was not found. [filePath=" + filePath + "]";
                cmdLog.warning(methodName, message);
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage(message);
                throw ee;
            }

            fileName = m.group(1);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;

        } catch (Exception e) {
            String message = "The match pattern was not found. [filePath=" + filePath + "]";
            cmdLog.warning(methodName, message);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage(message);
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }

        return fileName;
    }

    /**
     * Get root directory name set to the specified file path using regular expression. 
     * 
     * @param filePath vmx file path
     * @return root directory name, "*"
     * @throws EvcpException when the match pattern was not found
     */
    public String getRootDirOfFilePath(String filePath) throws EvcpException {

        MethodName methodName =
                new MethodName(getClass(), "getRootDirOfFilePath");
        /** 
        * VMX file name pattern in vmpathname. 
        * File/Directory path surrounded by ] and /
        */
        String regex = "\\]\\s(.*?)/";
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "filePath=" + filePath;
        cmdLog.start(methodName, inParam);

        String rootDirName = null;

        try {
            Pattern p = Pattern
                    .compile(regex);
            Matcher m = p.matcher(filePath);
    
            if (!m.find()) {
                String message = "The match pattern was not found. [filePath=" + filePath + "]";
                cmdLog.warning(methodName, message);
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage(message);
                throw ee;
            }

            // The lazy "(.*?)" stops at the first slash after "] ". So "[ds1] vm/sub/x.vmdk" gives
            // "vm", and a path with no directory fails with 5900.
            rootDirName = m.group(1);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;

        } catch (Exception e) {
            String message = "The match pattern was not found. [filePath=" + filePath + "]";
            cmdLog.warning(methodName, message);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage(message);
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }

        return rootDirName;
    }

    /**
     * Get vm directory name set to the specified file path using regular expression. 
     * 
     * @param filePath vmx file path
     * @return vmx directory name, "*"
     * @throws EvcpException when the match pattern was not found
     */
    public String getVmDirNameOfFilePath(String filePath)
        throws EvcpException {

        MethodName methodName =
                            new MethodName(getClass(), "getVmDirNameOfFilePath");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "filePath=" + filePath;
        cmdLog.start(methodName, inParam);

        String dirName = null;

        /** 
        * VM Directory name pattern in vmpathname. 
        * After the last / of the parent directory.
        */
        String regex1 = "(.+)/";
        /** 
        * VM Directory name pattern in vmpathname. 
        * After the last / or SPACE of the parent directory.
        */
        String regex2 = ".+(?:/|\\s)(.+$)";
        try {
            Pattern p1 = Pattern
                    .compile(regex1);
            // The greedy "(.+)/" keeps everything before the last slash, for example "[ds1]
            // vm/sub/x.vmx" gives "[ds1] vm/sub". A path without a slash fails with 5900.
            Matcher m1 = p1.matcher(filePath);
            if (!m1.find()) {
                String message = "The match pattern was not found. [filePath=" + filePath + "]";
                cmdLog.warning(methodName, message);
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage(message);
                throw ee;
            }
           
            Pattern p2 = Pattern
                    .compile(regex2);
            // The second pattern takes the text after the last slash or whitespace of that prefix.
            // So "[ds1] vm/sub" gives "sub", and "[ds1] vm" gives "vm" because the split falls on
            // the space after the bracket. A directory name containing spaces yields only its part
            // after the last space.
            Matcher m2 = p2.matcher(m1.group(1));
            if (!m2.find()) {
                String message = "The match pattern was not found. [filePath=" + filePath + "]";
                cmdLog.warning(methodName, message);
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage(message);
                throw ee;
            }
            
            dirName = m2.group(1);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee.getLogMessage());
            throw ee;

        } catch (Exception e) {
            cmdLog.warning(methodName);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("The match pattern was not found. [filePath=" + filePath + "]");
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }

        return dirName;
    }

    /**
     * Get Datastore MOR list under the Datacenter.
     * 
     * @param esx ESX action
     * @param datacenterList reference list of Datacenter
     * @return reference list of Datastore
     * @throws EvcpException Fail in the acquisition of datastore reference.
     */
    public List<ManagedObjectReference> getDatastoreListFromDatacenter(EsxAction esx,
        List<ManagedObjectReference> datacenterList) throws EvcpException {

        List<ManagedObjectReference> datastoreList = new ArrayList<ManagedObjectReference>();
        datastoreList = esx.getDatastoreListFromDatacenter(datacenterList);

        return datastoreList;
    }

    /**
     * Get List of references of datacenter under the vCenter.
     * 
     * @param objectContentList ObjectContent information of vCenter
     * @return list of reference of datacenter
     */
    public List<ManagedObjectReference> getDatacenterReference(List<ObjectContent> objectContentList) {
        List<ManagedObjectReference> datacenterList = new ArrayList<ManagedObjectReference>();
        for (ObjectContent obj : objectContentList) {
            ManagedObjectReference mor = obj.getObj();
            if ("Datacenter".equals(mor.getType())) {
                datacenterList.add(mor);
            }
        }
        return datacenterList;
    }

    /**
     * Check the existence of the VirtualMachine, and if true, return ManagedObjectReference instance.
     * @param objContentList ObjectContent instance's list
     * @param vmValue selected VirtualMachine.
     * @return ManagedObjectReference instance
     */
    public ManagedObjectReference getMorOfVm(List<ObjectContent> objContentList, String vmValue) {
        if (objContentList == null) {
            return null;
        }

        for (ObjectContent objContent : objContentList) {
            ManagedObjectReference mor = objContent.getObj();
            if (!"VirtualMachine".equals(mor.getType())) {
                continue;
            }

            if (!(vmValue.equals(mor.getValue()))) {
                continue;
            }
            return mor;
        }
        return null;
    }

    /**
     * Get vCenter instance name from mor.
     * 
     * @param mor ManagedObjectRefrenece instance
     * @param esx ESX action
     * @return vCenter instance name
     * @throws EvcpException Fail in the acquisition of information.
     */
    public String getResourceNameFromMor(ManagedObjectReference mor,
        EsxAction esx) throws EvcpException {
        return esx.getResourceName(mor);
    }

    /**
     * Set Datastore instance under Lun instance.
     * @param lun Lun instance.
     * @param shareFolderList The SharedFolder instance list of the Lun.
     * @param datastoreList NfsDatastore instance list
     */
    public void createDsMappedLun(NasVolume lun, List<SharedFolder> shareFolderList,
            List<NfsDatastore> datastoreList) {

        boolean isMapped;
        for (SharedFolder shareFolder : shareFolderList) {
            // A folder with no NAS volume is skipped. A folder may get a datastore even when it
            // belongs to another LUN.
            isMapped = false;
            if (shareFolder.getNasVolume() == null) {
                continue;
            }
            for (NfsDatastore dataStore : datastoreList) {
                // Matching is by path suffix: a remote path ending in "/" plus the folder name.
                // The first such datastore wins.
                if (dataStore.getRemotePath().endsWith("/" + shareFolder.getName())) {
                    // add datastore to shared folder
                    shareFolder.setDatastore(dataStore);
                    isMapped = true;
                    break;
                }
            }
            if (!isMapped) {
                continue;
            } 
            // Only folders of this LUN, compared by volume number, are added to the LUN. The
            // folder list is created on first use.
            if (shareFolder.getNasVolume().getNo() == lun.getNo()) {
                // add shared folder with datastore to Lun instance
                if (null == lun.getSharedFolderList()) {
                    lun.setSharedFolderList(new ArrayList<SharedFolder>());
                }
                lun.getSharedFolderList().add(shareFolder);
            }
        }
    }

    /**
     * Get the registered tpp list.
     * 
     * @param tppResourceList tpp resource list from resource file
     * @param tppList tpp list from ESF
     * @return the registered tpp list
     */
    public List<RegisteredTpp> getRegisteredTppList(List<ResourceInformation> tppResourceList,
            List<RegisteredTpp> tppList) {

        List<RegisteredTpp> retList = new ArrayList<RegisteredTpp>();
        List<String> tppNameList = new ArrayList<String>();
        // Filters the ESF list down to the names present in the resource file. The ESF order is
        // kept, and ESF entries missing from the file are dropped.
        for (ResourceInformation tppResource : tppResourceList) {
            tppNameList.add(tppResource.getResourceName());
        }
        for (RegisteredTpp tpp : tppList) {
            if (!tppNameList.contains(tpp.getName())) {
                continue;
            }
            retList.add(tpp);
        }
        return retList;
    }

    /**
     * Get the registered RAID Group list.
     * 
     * @param raidResourceList RAID Group resource list from resource file
     * @param raidList RAID Group list from ESF
     * @return the registered RAID Group list
     */
    public List<RegisteredRaidGroup> getRegisteredRaidList(List<ResourceInformation> raidResourceList,
            List<RegisteredRaidGroup> raidList) {

        List<RegisteredRaidGroup> retList = new ArrayList<RegisteredRaidGroup>();
        List<String> raidNameList = new ArrayList<String>();
        for (ResourceInformation raidResource : raidResourceList) {
            raidNameList.add(raidResource.getResourceName());
        }
        for (RegisteredRaidGroup raid : raidList) {
            if (!raidNameList.contains(raid.getName())) {
                continue;
            }
            retList.add(raid);
        }
        return retList;
    }

    /**
     * Get the registered Ftrp list.
     * 
     * @param ftrpResourceList Ftrp resource list from resource file
     * @param ftrpList Ftrp list from ESF
     * @return the registered Ftrp list
     */
    public List<RegisteredFtrp> getRegisteredFtrpList(List<ResourceInformation> ftrpResourceList,
            List<RegisteredFtrp> ftrpList) {

        List<RegisteredFtrp> retList = new ArrayList<RegisteredFtrp>();
        List<String> ftrpNameList = new ArrayList<String>();
        for (ResourceInformation ftrpResource : ftrpResourceList) {
            ftrpNameList.add(ftrpResource.getResourceName());
        }
        for (RegisteredFtrp ftrp : ftrpList) {
            if (!ftrpNameList.contains(ftrp.getName())) {
                continue;
            }
            retList.add(ftrp);
        }
        return retList;
    }

    /**
     * Get a shared folder name of inputted local path.
     * 
     * @param remotePath remote path of the NFS data store
     * @return path converted
     * @throws EvcpException when the match pattern was not found
     */
    public String getSharedFolderName(final String remotePath) throws EvcpException {

        final MethodName methodName =
                new MethodName(getClass(), "getSharedFolderName");
        /** 
        * Local path pattern in NFS data store.
        * Local folder path.
        */
        String regex = "^/mnt/nas/nv[0-9]+/data/([^:\\*\\?\"<>\\|=,;\\[\\]\\s]+)/?$";
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "remotePath=" + remotePath;
        cmdLog.start(methodName, inParam);

        String[] folderName = null;

        try {
            Pattern p = Pattern
                    .compile(regex);
            // The path must be /mnt/nas/nv<digits>/data/<name>, with an optional trailing slash.
            // The name part may hold slashes, but none of : * ? " < > | = , ; [ ] or whitespace.
            Matcher m = p.matcher(remotePath);
    
            if (!m.find()) {
                String logMsg = "It failed in the acquisition of the shared folder name.";
                cmdLog.warning(methodName, logMsg);
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                throw ee; 
            }

            // Only the first path segment after data/ is the shared folder name. For example
            // "/mnt/nas/nv3/data/share1/sub/" gives "share1".
            folderName = m.group(1).split("/");

        } catch (EvcpException ee) {
            throw ee;

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }

        return folderName[0];
    }

    /**
     * Get a shared folder path of inputted local path.
     * 
     * @param remotePath remote path of the NFS data store
     * @return path converted
     * @throws EvcpException when the match pattern was not found
     */
    public String getSharedFolderPath(final String remotePath) throws EvcpException {

        final MethodName methodName =
                new MethodName(getClass(), "getSharedFolderPath");
        /** 
        * Local path pattern in NFS data store.
        * Local folder path.
        */
        String regex = "^/mnt/nas/nv[0-9]+/data/([^:\\*\\?\"<>\\|=,;\\[\\]\\s]+)/?$";
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "remotePath=" + remotePath;
        cmdLog.start(methodName, inParam);

        String folderPath = null;

        try {
            Pattern p = Pattern
                    .compile(regex);
            Matcher m = p.matcher(remotePath);
    
            if (!m.find()) {
                String logMsg = "It failed in the acquisition of the shared folder name.";
                cmdLog.warning(methodName, logMsg);
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                throw ee; 
            } else {
                final String str = m.group(1);
                // The group may end in the optional slash, which is stripped here. So
                // "/mnt/nas/nv3/data/share1/sub/" gives "share1/sub", while getSharedFolderName
                // gives only "share1".
                if (str.endsWith("/")) {
                    folderPath = str.substring(0, str.length() - 1);
                } else {
                    folderPath = str;
                }
            }

        } catch (EvcpException ee) {
            throw ee;

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }

        return folderPath;
    }

    /**
     * Get snapshot volume information of the specified volume.
     * 
     * @param storage StorageInformation instance
     * @param nasVol Target NasVolume instance
     * @param schedule BackupSchedule instance
     * @param micc MICC instance
     * @param esfRmi EsfInformation instance
     * @return List of snapshot volume information
     * @throws EvcpException Fail in the acquisition of snapshot volume information.
     */
    public List<SnapshotVolume> getSdvInfo(StorageInformation storage, NasVolume nasVol,
            BackupSchedule schedule, Micc micc, EsfInformation esfRmi)
            throws EvcpException {

        // The schedule is passed only on the MICC route. The ESF route ignores it.
        if (esfRmi.isUseRmi()) {
            return EsfAction.getInstance().getSdvInfo(esfRmi, storage, nasVol);
        } else {
            return CliMiccAction.getInstance().getSdvInfo(micc, storage, nasVol, schedule);
        }
    }

    /**
     * Get shared folder information of the specified volume number.
     * 
     * @param micc MICC instance
     * @param storage StorageInformation instance
     * @param esfRmi EsfInformation instance
     * @param nasVol Target NasVolume instance
     * @return List of shared folder information
     * @throws EvcpException Fail in the acquisition of shared folder information.
     */
    public List<SharedFolder> getSharedFolderList(Micc micc, StorageInformation storage,
            EsfInformation esfRmi, NasVolume nasVol)
            throws EvcpException {

        if (esfRmi.isUseRmi()) {
            return EsfAction.getInstance().getSharedFolderList(esfRmi, storage, nasVol);
        } else {
            return CliMiccAction.getInstance().getSharedFolderList(micc, nasVol);
        }
    }

    /**
     * Retrieve list of virtual machines that exist in the datastore.
     * 
     * @param ds datastore
     * @param esx ESX action
     * @return list of virtual machine
     * @throws EvcpException Fail in the acquisition of virtual machine of the specified datastore.
     */
    public List<ManagedObjectReference> getDatastoreVMList(ManagedObjectReference ds,
        EsxAction esx) throws EvcpException {

        return esx.getDatastoreVMList(ds);
    }

    /**
     * Powers off a VM (configured with a machine guest) with the given MOR.
     * 
     * @param vm virtual machine which you want to power off
     * @param esx ESX action
     * @throws EvcpException Fail in the power off the specified virtual machine.
     */
    public void powerOffVm(ManagedObjectReference vm, EsxAction esx) throws EvcpException {
        esx.powerOffVm(vm);
    }

    /**
     * Removes a VirtualMachine from server and file system.
     * 
     * @param vm virtual machine which you want to unregister
     * @param esx ESX action
     * @throws EvcpException Fail in the unregister of the specified virtual machine.
     */
    public void unregisterVm(ManagedObjectReference vm, EsxAction esx) throws EvcpException {
        esx.unregisterVm(vm);
    }

    /**
     * Registers a virtual machine.
     * 
     * @param folder folder into which the virtual machine should be added
     * @param vmxFilePath vmx file path
     * @param name use to specify the name of the virtual machine
     * @param asTemplete use to specify the template property of the virtual machine
     * @param resourcePool use to specify the resource pool for the virtual machine
     * @param hostSystem use to specify the host for the virtual machine
     * @param esx ESX action
     * @throws EvcpException Fail in the register of the specified virtual machine. 
     */
    public void registerVm(ManagedObjectReference folder, String vmxFilePath, String name,
            boolean asTemplete, ManagedObjectReference resourcePool,
            ManagedObjectReference hostSystem, EsxAction esx) throws EvcpException {

        esx.registerVm(folder, vmxFilePath, name, asTemplete, resourcePool, hostSystem);
    }

    /**
     * Registers a virtual machine under the specified ResourcePool.
     * 
     * @param resourcePool ResourcePool under which the virtual machine should be added
     * @param vmxFilePath vmx file path
     * @param name use to specify the name of the virtual machine
     * @param hostSystem use to specify the host for the virtual machine
     * @param esx ESX action
     * @throws EvcpException Fail in the register of the specified virtual machine. 
     */
    public void registerChildVm(ManagedObjectReference resourcePool, String vmxFilePath, String name,
            ManagedObjectReference hostSystem, EsxAction esx) throws EvcpException {

        esx.registerChildVm(resourcePool, vmxFilePath, name, hostSystem);
    }

    /**
     * Get the Host MOR of the specified virtual machine.
     * 
     * @param vm use to specify the name of the virtual machine.
     * @param esx ESX action
     * @return Host MOR of the specified VM.
     * @throws EvcpException Fail in the acquisition of reference of host.
     */
    public ManagedObjectReference getHostMorFromVm(ManagedObjectReference vm, EsxAction esx)
        throws EvcpException {

        return esx.getHostMorFromVm(vm);
    }

    /**
     * Powers on a VM (configured with a machine guest) with the given MOR.
     * 
     * @param vm Managed object reference
     * @param esx ESX action
     * @throws EvcpException Fail in power on of the specified virtual machine.
     */
    public void powerOnVm(ManagedObjectReference vm, EsxAction esx) throws EvcpException {
        esx.powerOnVm(vm);
    }

    /**
     * Get the current snapshot information of the specified Virtual Machine.
     * 
     * @param vm Managed object reference
     * @param esx ESX action
     * @return current snapshot information
     * @throws EvcpException Fail in the acquisition of reference of a current snapshot information.
     */
    public VmSnapshotInfo getCurrentVmSnap(ManagedObjectReference vm, EsxAction esx)
        throws EvcpException {

        return esx.getCurrentVmSnap(vm);
    }

    /**
     * Get a VM list that exist in the Host.
     * 
     * @param hostSystemList a reference of Host
     * @param esx ESX action
     * @return holds information of the Virtual Machine.
     * @throws EvcpException Fail in the acquisition of Virtual Machine list.
     */
    public List<ManagedObjectReference> getVmListFromHost(ManagedObjectReference hostSystemList,
        EsxAction esx) throws EvcpException {

        return esx.getVmListFromHost(hostSystemList);
    }

    /**
     * Get the config information of the specified Virtual Machine.
     * 
     * @param selectedVm selected Virtual Machine MOR
     * @param esx ESX action
     * @return Virtual Machine config information
     * @throws EvcpException Fail in the acquisition of MOR
     */
    public VirtualMachineConfigSummary getVirtualMachineConfigSummary(ManagedObjectReference selectedVm,
            EsxAction esx) throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "getVirtualMachineConfigSummary");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "selectedVmMor=" + selectedVm.getValue();
        cmdLog.start(methodName, inParam);

        VirtualMachineConfigSummary vmConfigSummary = new VirtualMachineConfigSummary();
        try {
            // Any failure is rewrapped as 5208.
            vmConfigSummary = esx.getVirtualMachineConfigSummary(selectedVm);
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, 5208);
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }

        return vmConfigSummary;
    }

    /**
     * Get the information of NAS volume and storage that is including the disk information.
     * 
     * @param ipaddr IP address of storage
     * @param resourceValue the value of Resource
     * @param resourceType the type of Resource
     * @param esfRmi EsfInformation instance
     * @param esx ESX action
     * @return the information of NAS volume and storage that is including the disk information
     * @throws EvcpException Fail in the acquisition of NAS volume and storage information.
     */
    public NfsDatastoreInfoOfStorage getNfsDatastoreInfoOfStorage(String ipaddr,
        String resourceValue, String resourceType, EsfInformation esfRmi, EsxAction esx)
        throws EvcpException {

        MethodName methodName =
                new MethodName(getClass(), "getNfsDatastoreInfoOfStorage");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam =
                "[IPaddress=" + ipaddr + ", resourceType="
                        + resourceType + ", resouceValue="
                        + resourceValue + "]";
        cmdLog.start(methodName, inParam);
        NfsDatastoreInfoOfStorage nfsDsInfo = new NfsDatastoreInfoOfStorage();

        try {
            ManagedObjectReference morDatastore =
                    getDatastoreReference(esx, resourceValue, resourceType);
    
            NfsDatastore nfsDatastore = getNfsDatastore(esx, morDatastore);
            // If selected datastore is not NFS datastore, throw EvcpException.
            if(null == nfsDatastore) {
                EvcpException ee = new EvcpException(5404);
                String logMsg = "Selected datastore is not NFS datastore." + inParam;
                ee.setLogMessage(logMsg);
                throw ee;
            }

            // ESF over RMI and MICC over CLI are two separate routes, and the flag in esf.xml
            // picks exactly one of them.
            if (esfRmi.isUseRmi()) {

                nfsDsInfo = getNasVolAndStorageOfNfsDs(nfsDatastore, esfRmi);

            } else {

                // The MICC route also has to find the datastores that belong to the volume's
                // shared folders. The ESF route gets that from getNasVolAndStorageOfNfsDs.
                nfsDsInfo = getNasVolAndStorageOfNfsDsByMicc(nfsDatastore);
                List<NasInterface> nasIfList =
                    CliMiccAction.getInstance().getNasInterface(nfsDsInfo.getMiccInstance());
                setDatastoreInNasVolume(esx, nfsDsInfo.getNasVolume(), nasIfList);
            }

        } catch (EvcpException ee) {
            // The MICC SSH session is closed only on failure. On success the returned object still
            // holds the open session, and the caller must end it.
            if (null != nfsDsInfo.getMiccInstance()) {
                nfsDsInfo.getMiccInstance().getDevice().endSSH();
            }
            cmdLog.warning(methodName, ee);
            throw ee;

        } catch (Exception e) {
            // Unexpected exceptions become 5900 without the cause attached, so only the log keeps
            // the original error.
            if (null != nfsDsInfo.getMiccInstance()) {
                nfsDsInfo.getMiccInstance().getDevice().endSSH();
            }
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            String logMsg = "An unforeseen error." + inParam;
            ee.setLogMessage(logMsg);
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }

        return nfsDsInfo;
    }

    /** 
     * Create DS information of all NAS volumes under the specified storage system and 
     * set DS information into the NAS volume.
     * 
     * @param esx ESX action
     * @param nasVolume NAS volume
     * @param nasIfList NAS interface list under the specified storage system 
     * @throws EvcpException Fail in the acquisition of datastore information.
     */
    private void setDatastoreInNasVolume(EsxAction esx,
        NasVolume nasVolume, List<NasInterface> nasIfList) throws EvcpException {

        MethodName methodName =
                new MethodName(getClass(), "setDatastoreInNasVolume");

        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        try {
            // Get ObjectContent from vCenter.
            List<ObjectContent> objectContentList = esx.getObjectContent();
            // Get the datacenter list from vCenter.
            List<ManagedObjectReference> datacenterMorList =
                getDatacenterReference(objectContentList);
            // Get the datastore list from datacenter list.
            List<ManagedObjectReference> datastoreMorList =
                getDatastoreListFromDatacenter(esx, datacenterMorList);
            // Get the NFS Datastore list from datastore list.
            List<NfsDatastore> nfsDatastoreList = getNfsDatastoreList(esx, datastoreMorList);

            List<SharedFolder> sharedFolderList = nasVolume.getSharedFolderList();
            String sharedFolderName;
            // A datastore whose remote path does not have the shared folder layout is skipped
            // instead of failing the whole call.
            for (NfsDatastore nfsDatastore : nfsDatastoreList) {
                try {
                    sharedFolderName = getSharedFolderName(nfsDatastore.getRemotePath());
                } catch (EvcpException ee) {
                    continue;
                }
                for (NasInterface nasIf : nasIfList) {
                    // A datastore is bound to a folder only when its remote host resolves to an
                    // address of one of the storage's NAS interfaces and the folder names match.
                    // Resolution errors still propagate.
                    if (isSameIpAddress(nfsDatastore.getRemoteHost(), nasIf)) {
                        for (SharedFolder share : sharedFolderList) {
                            if (sharedFolderName.equals(share.getName())) {
                                share.setDatastore(nfsDatastore);
                                nfsDatastore.setSharedFolder(share);
                            }
                        }
                    }
                }
            }
            // After linking, only shared folders that received a datastore with a key stay on the
            // NAS volume. The volume's own folder list is changed in place.
            Iterator<SharedFolder> sharedFolderIte = sharedFolderList.iterator();
            while (sharedFolderIte.hasNext()) {
                if (null == sharedFolderIte.next().getDatastore().getDsKey()) {
                    sharedFolderIte.remove();
                }
            }

        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Get the reference of Datastore which have a NAS volume based on ESF and select to disk in ESXi.
     * 
     * @param esx ESX action
     * @param resourceValue the value of Resource
     * @param resourceType the type of Resource
     * @return the reference of Datastore which have a NAS volume based on ESF and select to disk in ESXi
     * @throws EvcpException Fail in the acquisition of selected datastore reference.
     */
    public ManagedObjectReference getDatastoreReference(EsxAction esx, String resourceValue,
        String resourceType) throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "getDatastoreReference");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "[resourceType=" + resourceType + ", resouceValue=" + resourceValue + "]";
        cmdLog.start(methodName, inParam);
        try {
            // Get ObjectContent List from vCenter.
            List<ObjectContent> objectContent = esx.getObjectContent();
            // Get Datacenter's MOR from ObjectContent List.
            List<ManagedObjectReference> morDatacenterList =
                    getDatacenterReference(objectContent);

            // Get Datastore's MOR from Datacenter's MOR.
            List<ManagedObjectReference> morDatastoreList =
                    esx.getDatastoreListFromDatacenter(morDatacenterList);

            // Search a map matching a ResourceType and a ResourceValue entered
            // in the list of Datastore's MOR.
            for (ManagedObjectReference mor : morDatastoreList) {
                // Both type and value must match. The search covers the datastores of every
                // datacenter in the inventory.
                if (!resourceType.equals(mor.getType())) {
                    continue;
                }
                if (!resourceValue.equals(mor.getValue())) {
                    continue;
                }
                return mor;
            }

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee);
            throw ee;

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            String logMsg = "An unforeseen error." + inParam;
            ee.setLogMessage(logMsg);
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }

        // If there is no map that was matched, throw EvcpException.
        EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS);
        // Reached only when no datastore matched. Errors inside the search have already been
        // thrown from the catch blocks.
        String logMsg = "Not found selected datastore." + inParam;
        ee.setLogMessage(logMsg);
        throw ee;
    }

    /**
     * Get the information of the volume matched with NFSDatastore from StorageInformation list.
     * 
     * @param nfsDatastore NFSDatastore information
     * @param esfRmi EsfInformation instance
     * @return NfsDatastoreInfoOfStorage instance
     * @throws EvcpException Fail in the acquisition of information.
     */
    public NfsDatastoreInfoOfStorage getNasVolAndStorageOfNfsDs(
            NfsDatastore nfsDatastore, EsfInformation esfRmi)
                    throws EvcpException {

        NfsDatastoreInfoOfStorage nasVolStorage = new NfsDatastoreInfoOfStorage();

        // Get the storage information of NFSDatastore.
        StorageInformation storage = EsfAction.getInstance()
                .getStorageIncludeNasIf(esfRmi, nfsDatastore.getRemoteHost());

        // Get the shared folder name of NFSDatastore.
        String sharedFolderName = getSharedFolderName(nfsDatastore.getRemotePath());
        SharedFolder sharedFolder =
                EsfAction.getInstance().getSharedFolder(esfRmi, storage, sharedFolderName);

        // Get the information of the Volume which is including the disk information.
        NasVolume nasVolume = EsfAction.getInstance()
                .getNfsLunIncludeDs(esfRmi, storage, sharedFolderName);

        // Set an informations in NfsDatastoreInfoOfStorage information.
        nasVolStorage.setStorage(storage);
        nasVolStorage.setNasVolume(nasVolume);
        nasVolStorage.setSharedFolder(sharedFolder);
        nasVolStorage.setNfsDatastore(nfsDatastore);
        // joined as the MICC route joins them, for the views that hand the datastore back
        nfsDatastore.setSharedFolder(sharedFolder);
        sharedFolder.setNasVolume(nasVolume);

        return nasVolStorage;
    }

    /**
     * Get the information of the volume matched with NFSDatastore from StorageInformation list
     * by using MICC.
     * 
     * @param nfsDatastore NFSDatastore information
     * @return NfsDatastoreInfoOfStorage instance
     * @throws EvcpException Fail in the acquisition of information.
     */
    public NfsDatastoreInfoOfStorage getNasVolAndStorageOfNfsDsByMicc(
            NfsDatastore nfsDatastore) throws EvcpException {

        final MethodName methodName = new MethodName(getClass(),
                "getNasVolAndStorageOfNfsDsByMicc");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, nfsDatastore);

        Micc micc = null;
        NfsDatastoreInfoOfStorage nasVolStorage = null;
        boolean isError = false;
        List<EvcpException> eeList = new ArrayList<EvcpException>();

        try {
            // Only unified storages are tried, in the order of the storage file. A MICC instance
            // with its own SSH session is opened for each one.
            List<StorageInformation> storageList = StorageFile.readStorageFile();
            MiccAction miccAction = new MiccAction();
            for(StorageInformation storage : storageList) {

                // If the storage is not unified type, search another storage.
                if (!storage.getIsUnified()) {
                    continue;
                }

                try {
                    micc = miccAction.createMiccInstance(storage);
                    nasVolStorage = getNasVolAndStorageOfNfsDsByMicc(micc, nfsDatastore);

                } catch (EvcpException ee) {
                    cmdLog.warning(methodName, ee);
                    eeList.add(ee);
                    isError = true;
                    if (null != micc) {
                       micc.getDevice().endSSH(); 
                    }

                } catch (Exception e) {
                    cmdLog.warning(methodName, e);
                    EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                    ee.setLogMessage("Internal error.");
                    eeList.add(ee);
                    isError = true;
                    if (null != micc) {
                       micc.getDevice().endSSH(); 
                    }
                }    

                // The first storage that holds the datastore wins. Its SSH session is left open
                // inside the returned object, and ending it is the caller's job.
                if (null != nasVolStorage) {
                    return nasVolStorage;
                }

                // A storage that did not hold the datastore has its session closed before the next
                // storage is tried.
                if (null != micc) {                
                    micc.getDevice().endSSH();
                }
            }
            // If matched the storage nothing, throw EvcpException.
            if (isError && 1 == eeList.size()) {
                // If exactly one storage failed, its own error is surfaced. With no failures or
                // several failures, the result is the generic 5405 below.
                throw eeList.get(0);
            }

            // No unified storage held the datastore, or the failures were not reduced to a single
            // error, so 5405 is thrown.
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_NFS_NOT_SUPPORT);
            ee.setLogMessage("Not found datastore." + nfsDatastore);
            throw ee;

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee);
            throw ee;

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Internal error.");
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Search the information of Storage that is including the matched NFS Datastore from the MICC list.
     * 
     * @param nfsDatastore NfsDatastore instance
     * @param miccList MICC instance's list
     * @return if the NFS Datastore is matched with the storage, return the NfsDatastoreInfoOfStorage.
     * @throws EvcpException Fail in the acquisition of information, or no storage is found.
     */
    public NfsDatastoreInfoOfStorage getNasVolAndStorageOfNfsDsByMicc(NfsDatastore nfsDatastore,
            List<Micc> miccList) throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "getNasVolAndStorageOfNfsDsByMicc");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        NfsDatastoreInfoOfStorage nasVolStorage = new NfsDatastoreInfoOfStorage();

        try {
            // The first MICC whose storage holds the datastore is returned. These sessions belong
            // to the caller and are not closed here.
            for (Micc micc : miccList) {
                nasVolStorage = getNasVolAndStorageOfNfsDsByMicc(micc, nfsDatastore);
                
                // If NAS volume and storage information of NFS Datastore exists, return it.
                if (null == nasVolStorage) {
                    continue;
                }
                return nasVolStorage;
            }
            // No MICC in the list matched, so 5405 is thrown. Unexpected exceptions are turned
            // into 5900 without the cause.
            cmdLog.info(methodName, "Storage is not found.");
            throw new EvcpException(CommonConstant.MESSAGE_CODE_NFS_NOT_SUPPORT);
            
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee);
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Search the information of Storage that is including the matched NFS Datastore.
     * 
     * @param micc MICC instance
     * @param nfsDatastore NfsDatastore instance
     * @return If the NFS Datastore is matched with the storage, return the NfsDatastoreInfoOfStorage.
     *          If not, return null.
     * @throws EvcpException Fail in the acquisition of information.
     */
    private NfsDatastoreInfoOfStorage getNasVolAndStorageOfNfsDsByMicc(Micc micc,
            NfsDatastore nfsDatastore) throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "getNasVolAndStorageOfNfsDsByMicc");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String parameters = "NfsDatastore=" + nfsDatastore;
        cmdLog.start(methodName);

        NfsDatastoreInfoOfStorage nasVolStorage = null;
        try {
            StorageInformation matchStorage = CliMiccAction.getInstance()
                    .getStorageIncludeNasIf(micc, nfsDatastore.getRemoteHost());

            // Null means this storage has no NAS interface matching the datastore's remote host,
            // and the caller moves on to the next storage.
            if (null == matchStorage) {
                return nasVolStorage;
            }
            nasVolStorage = new NfsDatastoreInfoOfStorage();
            String sharedFolderName = getSharedFolderName(nfsDatastore.getRemotePath());

            NasVolume nasVolume =
                    CliMiccAction.getInstance().getNfsLunIncludeDs(micc, sharedFolderName);

            // Set MICC instance into NfsDatastoreInfoOfStorage information.
            nasVolStorage.setMiccInstance(micc);
            nasVolStorage.setNasVolume(nasVolume);

            // Set NFS Datastore into NfsDatastoreInfoOfStorage information.
            nasVolStorage.setNfsDatastore(nfsDatastore);

            // The datastore and the shared folder are linked in both directions, and only the
            // first folder with a matching name is used.
            for (SharedFolder share : nasVolStorage.getNasVolume().getSharedFolderList()) {
                if (sharedFolderName.equals(share.getName())) {
                    nfsDatastore.setSharedFolder(share);
                    share.setDatastore(nfsDatastore);
                    nasVolStorage.setSharedFolder(share);
                    break;
                }
            }
            // The storage serves the host, but the volume has no folder with this name. This is
            // treated as an error (5900), not as "not this storage".
            if (null == nasVolStorage.getSharedFolder()) {
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                String logMsg = "Not found shared folder matching to NfsDatastore.";
                ee.setLogMessage(logMsg);
                throw ee;
            }
            // Set Storage instance into NfsDatastoreInfoOfStorage information.
            nasVolStorage.setStorage(matchStorage);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee);
            throw ee;

        } finally {
            cmdLog.end(methodName, parameters);
        }

        return nasVolStorage;
    }

    /**
     * Searches Datastore that includes the specified Virtual Machine.
     * 
     * @param selectedVm virtual machine
     * @param esx ESX action
     * @return Datastore that includes the specified Virtual Machine
     * @throws EvcpException Fail in the acquisition of the Datastore MOR.
     */
    public ManagedObjectReference getDsMorIncludeVm(ManagedObjectReference selectedVm,
        EsxAction esx) throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "getDsMorIncludeVm");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "selectedVmMOR=" + selectedVm.getValue();
        cmdLog.start(methodName, inParam);

        try {

            // VMX vmPathName (Datastore Name).
            VirtualMachineConfigSummary vmConfSummary =
                getVirtualMachineConfigSummary(selectedVm, esx);
            // The datastore name is parsed from the bracketed start of the VMX path. It is then
            // matched by name against the datastores the VM uses.
            String vmPathName = vmConfSummary.getVmPathName();
            String dsName = getInstance().getDatastoreNameOfFilePath(vmPathName);

            // Get List of Datastore's MOR that includes the VirtualMachine.
            List<ManagedObjectReference> dsList = esx.getDataStoreListFromVm(selectedVm);

            String name;
            // No datastore with that name gives 5900.
            for (ManagedObjectReference ds : dsList) {
                name = esx.getResourceName(ds);
                if (!name.equals(dsName)) {
                    continue;
                }
                return ds;
            }
            String logMsg = "dsName=" + dsName;
            cmdLog.warning(methodName, logMsg);
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;

        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Provides the snap information of the specified Volume.
     * 
     * @param volNo The number of Nas Volume
     * @param serialNo The serial number of storage includeing the nas volume
     * @return List of SnapshotVolume
     * @throws EvcpException Fail in the acquisition of the SnapshotVolume list of the specified Volume.
     */
    public List<SnapshotVolume> getSnapListFromVolInfo(int volNo, String serialNo)
        throws EvcpException {

        // Get SnapshotVolume instance list from XML   
        List<SnapshotVolume> snapVolumeList = new ArrayList<SnapshotVolume>();
        // Joins three XML files: snapshot volumes of the given volume and serial, their backup
        // VMs, and each VM's VMDKs. The loaded objects are filled in place through their setters.
        SnapshotVolumes snapshotVolumes = (SnapshotVolumes) XmlReadWriteAction
                .getInstance().getObjectFromXml("snapshot_volume.xml");
        BackupVms backupVms = (BackupVms) XmlReadWriteAction.getInstance()
                .getObjectFromXml("backup_vm.xml");
        BackupVmdks backupVmdks = (BackupVmdks) XmlReadWriteAction.getInstance()
                .getObjectFromXml("backup_vmdk.xml");

        for (SnapshotVolume sv : snapshotVolumes.getList()) {
            if (sv.getParentVolNo() == volNo) {
                if (sv.getParentStorageSerial().equals(serialNo)) {
                    List<BackupVm> backUpVmList = new ArrayList<BackupVm>();
                    // A backup VM belongs to a snapshot volume when both the parent snapshot
                    // number and the storage serial match.
                    for (BackupVm bv : backupVms.getList()) {
                        if (bv.getParentSdvNo() == sv.getNo() 
                            && bv.getParentStorageSerial().equals(serialNo)) {
                            List<BackupVmdk> backUpVmdkList =
                                new ArrayList<BackupVmdk>();
                            // A VMDK belongs to a backup VM when the VM UUID, parent snapshot
                            // number and storage serial all match.
                            for (BackupVmdk bvk : backupVmdks.getList()) {
                                if (bvk.getVmUuid().equals(bv.getVmUuid()) &&
                                    bvk.getParentSdvNo() == bv.getParentSdvNo() 
                                    && bvk.getParentStorageSerial().equals(bv.getParentStorageSerial())) {
                                    backUpVmdkList.add(bvk);
                                }
                            }
                            bv.setBackupVmdkList(backUpVmdkList);
                            backUpVmList.add(bv);
                        }
                    }
                    sv.setBackupVmList(backUpVmList);
                    snapVolumeList.add(sv);
                }
            }
        }

        return snapVolumeList;
    }

    /**
     * Provides the list of the SnapshotVolume includes the specified VM
     * that is backup by evcp.
     *  
     * @param vmUuid VM UUID that is backed up by evcp
     * @param nasVolNo The number of backup destination NAS Volume. 
     * @param storageSerial Serial of the storage including the backup destination NAS Volume.
     * @return List of the SnapshotVolume includes the specified VM (vmUuid).
     * @throws EvcpException Fail in the acquisition of snapshot volume information.
     */
    public List<SnapshotVolume> getSnapListFromVmInfo(String vmUuid, int nasVolNo, String storageSerial)
        throws EvcpException {

        // Get SnapshotVolume instance list from XML   
        List<SnapshotVolume> snapVolumeList = new ArrayList<SnapshotVolume>();
        List<BackupVm> backUpVmList = new ArrayList<BackupVm>();
        SnapshotVolumes snapshotVolumes = (SnapshotVolumes) XmlReadWriteAction
                .getInstance().getObjectFromXml("snapshot_volume.xml");
        BackupVms backupVms = (BackupVms) XmlReadWriteAction.getInstance()
                .getObjectFromXml("backup_vm.xml");
        BackupVmdks backupVmdks = (BackupVmdks) XmlReadWriteAction.getInstance()
                .getObjectFromXml("backup_vmdk.xml");

        // All backups of the VM are gathered first, across every snapshot volume, each with its
        // VMDKs attached.
        for (BackupVm bv : backupVms.getList()) {
            if (bv.getVmUuid().equals(vmUuid)) {
                List<BackupVmdk> backUpVmdkList = new ArrayList<BackupVmdk>();
                for (BackupVmdk bvk : backupVmdks.getList()) {
                    if (bvk.getVmUuid().equals(bv.getVmUuid()) &&
                        bvk.getParentSdvNo() == bv.getParentSdvNo() 
                        && bvk.getParentStorageSerial().equals(bv.getParentStorageSerial())) {
                        backUpVmdkList.add(bvk);
                    }
                }
                bv.setBackupVmdkList(backUpVmdkList);
                backUpVmList.add(bv);
            }
        }
        // Only snapshot volumes of the given NAS volume and storage serial are considered. The
        // backup's own serial must match as well.
        for (SnapshotVolume sv : snapshotVolumes.getList()) {
            if (sv.getParentVolNo() == nasVolNo 
                && storageSerial.equals(sv.getParentStorageSerial())) {
                for (BackupVm bv : backUpVmList) {
                    if (sv.getNo() == bv.getParentSdvNo()
                        && sv.getParentStorageSerial().equals(bv.getParentStorageSerial())) {
                        // Each matching snapshot volume carries a list holding just this one
                        // backup VM, not all VMs of the snapshot.
                        sv.setBackupVmList(new ArrayList<BackupVm>(Arrays.asList(bv)));
                        snapVolumeList.add(sv);
                    }
                }
            }
        }

        return snapVolumeList;
    }

    /**
     * Get the IP Address of the NFS server that is converted from FQDN.
     * 
     * @param remoteHost FQDN of the NFS server.
     * @return a converted IP Address of the NFS server that is converted from FQDN.
     * @throws EvcpException Fail in the acquisition of the IP address from fqdn.
     */
    public List<String> getNfsServerAddrOfFqdn(final String remoteHost)
            throws EvcpException {

        final MethodName methodName =
                new MethodName(this.getClass(), "getNfsServerAddrOfFqdn");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, remoteHost);

        final List<String> ipAddrList = new ArrayList<String>();

        try {
            // All addresses of the name are returned. A lookup failure or a denied lookup gives
            // 5401.
            final InetAddress[] inetAddrs =
                    InetAddress.getAllByName(remoteHost);
            for (final InetAddress inetAddr : inetAddrs) {
                ipAddrList.add(inetAddr.getHostAddress());
            }

        } catch (final UnknownHostException ee) {
            cmdLog.warning(methodName, ee);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_ACCESS_HOST_ERROR);

        } catch (final SecurityException ee) {
            cmdLog.warning(methodName, ee);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_ACCESS_HOST_ERROR);

        } catch (final Exception e) {
            cmdLog.warning(methodName, e);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);

        } finally {
            cmdLog.end(methodName, ipAddrList);
        }

        return ipAddrList;
    }

    /**
     * Provides list of the BackupSchedule instance.
     *
     * @return List of BackupSchedule instance
     * @throws EvcpException Fail in the acquisition of backup schedules information.
     */
    public List<BackupSchedule> getBackupScheduleList() throws EvcpException {
        BackupSchedules schedules = (BackupSchedules) XmlReadWriteAction
                .getInstance().getObjectFromXml("backup_schedule.xml");
        return schedules.getList();
    }

    /**
     * Provides list of the SingleItemRestore instance.
     *
     * @return List of SingleItemRestore instance
     * @throws EvcpException Fail in the acquisition of single item restore information.
     */
    public List<SingleItemRestore> getSingleItemRestoreList() throws EvcpException {
        SingleItemRestores schedules = (SingleItemRestores) XmlReadWriteAction.getInstance()
                .getObjectFromXml("single_item_restore.xml");
        return schedules.getList();
    }

    /**
     * Get the pattern of Cron trigger.
     * 
     * @param backupSchedule NFS Schedule information
     * @return Cron pattern
     */
    public String getCronPattern(BackupSchedule backupSchedule) {
        String cronPattern = null;

        String cycleType = backupSchedule.getCycleType();
        HashSet<Date> runTimeIntervalSet = backupSchedule.getRunTimeInterval();
        int hourlyInterval = backupSchedule.getHourlyInterval();
        HashSet<String> weekIntervalSet = backupSchedule.getWeekInterval();
        HashSet<String> monthlyIntervalSet = backupSchedule.getMonthlyInterval();

        // Set value including in the cron pattern.

        Date runTime = (Date) runTimeIntervalSet.toArray()[0];
        // The time is printed as 24-hour HH:mm:ss with ASCII digits, whatever the default locale,
        // and split at ':'.
        String runTimeString = new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(runTime);
        String runTimeHour = runTimeString.split(":")[0];
        String runTimeMinute = runTimeString.split(":")[1];

        // Only the first value of the run time interval set is used.
        String runTimePattern = "00" 
                                + " " + runTimeMinute 
                                + " " + runTimeHour;

        if("Hourly".equals(cycleType)) {
            cronPattern = "00" 
                          + " " + runTimeMinute 
                          + " " + "*" 
                          + "/" + hourlyInterval
                          + " " + "*" 
                          + " " + "*"
                          + " " + "?";

        } else if ("Daily".equals(cycleType)) {
            // Example: a run time of 09:30 gives "00 30 09 * * ?".
            cronPattern = runTimePattern 
                          + " " + "*"
                          + " " + "*"
                          + " " + "?";

        } else if ("Weekly".equals(cycleType)) {
            // Day of month is '?' and the days of week come comma-joined from the set. Example:
            // 09:30 with {MON, WED} gives "00 30 09 ? * MON,WED", in whatever order the HashSet
            // yields.
            cronPattern = runTimePattern 
                          + " " + "?"
                          + " " + "*"
                          + " " + getAllElementsInSet(weekIntervalSet);
        } else if ("Monthly".equals(cycleType)) {
            // Days of month come comma-joined from the set and day of week is '?'. Example: 09:30
            // with {1, 15} gives "00 30 09 1,15 * ?".
            cronPattern = runTimePattern 
                          + " " + getAllElementsInSet(monthlyIntervalSet)
                          + " " + "*"
                          + " " + "?";
        }

        // An unknown cycle type returns null. The run time set must hold at least one element, or
        // toArray()[0] throws before this point.
        return cronPattern;
    }

    /**
     * Parse Effective Date and Start Time of the backup schedule to one Date instance.
     * 
     * @param effectiveDate Effective Date
     * @param startTime Start Time
     * 
     * @return Parsed Date instance
     * @throws Exception Fail in parsing start time.
     */
    public Date parseStartDateTime(Date effectiveDate, Date startTime)
            throws Exception {

        // The date part comes from effectiveDate and the time part from startTime. Both are
        // formatted and parsed again with fixed patterns, whatever the default locale. Parts finer
        // than seconds, such as milliseconds, are lost.
        String startDateString = new SimpleDateFormat("yyyy/MM/dd", Locale.ROOT).format(effectiveDate);
        String runTimeString = new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(startTime);
        Date startDateTime =
                new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).parse(
                        startDateString + " " + runTimeString);
        return startDateTime;
    }

    /**
     * Get Datastore Directory Name List for VM Snapshot.
     * 
     * @param dsMor Datastore MOR
     * @param dsName Datastore Name
     * @param esx ESX action
     * @return Datastore Directory Name List
     * @throws EvcpException Fail in the acquisition of dir name list.
     */
    public List<String> getDsDirNameList(ManagedObjectReference dsMor, 
                                         String dsName, EsxAction esx)
            throws EvcpException {
        return esx.getDsDirNameList(dsMor, dsName);
    }

    /**
     * Get VM Name List from VCS (vCenter).
     * This is used in VMDK Delete.
     * 
     * @param esx ESX action
     * @return VM Name List from VCS.
     * @throws EvcpException Fail in the acquisition of vm name list.
     */
    public List<String> getVmNameListFromVcs(EsxAction esx) throws EvcpException {

        MethodName methodName =
                                                new MethodName(getClass(), "getVmNameListFromVcs");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        List<String> vmNameList = new ArrayList<String>();

        try {
            // Get ObjectContent from vCenter.
            List<ObjectContent> objectContent = esx.getObjectContent();

            // Get Datacenter Mor from ObjectContent.
            List<ManagedObjectReference> datacenterList =
                    getDatacenterReference(objectContent);

            // Get All VM Name from Datacenter.
            vmNameList = esx.getVmNameListFromDc(datacenterList);

        } catch (EvcpException ee) {
            // An EvcpException passes through with its own code. Only other exceptions become
            // 5900.
            throw ee;

        } catch (Exception e) {
            cmdLog.warning(methodName, e);

            // Convert to EVCP Exception.
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }

        return vmNameList;
    }

    /**
     * Get Resource Pool of the specified VM.
     * 
     * @param selectedVm MOR of VM
     * @param esx ESX action
     * @return Resource Pool Mor
     * @throws EvcpException Fail in the acquisition of resource pool of the specified virtual machine.
     */
    public ManagedObjectReference getResourcePoolFromVm(ManagedObjectReference selectedVm,
        EsxAction esx) throws EvcpException {

        return esx.getResourcePoolFromVm(selectedVm);
    }

    /**
     * Get Parent object(HostSystem/ Folder/ ComputeResource) of VM.
     * 
     * @param selectedVm MOR of VM
     * @param esx ESX action
     * @return Parent object of VM
     * @throws EvcpException Fail in the acquisition of the VirtualMachine's parent information.
     */
    public ManagedObjectReference getParentFromVm(ManagedObjectReference selectedVm,
        EsxAction esx) throws EvcpException {

        return esx.getParentFromVm(selectedVm);
    }

    /**
     * Get VM Instance UUID from selected VM MOR.
     * 
     * @param selectedVm selected VM MOR
     * @param esx ESX action
     * @return VM UUID
     * @throws EvcpException Fail in the acquisition of vm uuid of the specified VirtualMachine.
     */
    public String getVmUuid(ManagedObjectReference selectedVm, EsxAction esx)
            throws EvcpException {

        VirtualMachineConfigSummary summary = getVirtualMachineConfigSummary(selectedVm, esx);
        return summary.getInstanceUuid();
    }

    /**
     * Get list of VirtualDisk information from VM MOR.
     * 
     * @param selectedVm Selected VM MOR
     * @param esx ESX action
     * @return List of VirtualDisk instance
     * @throws EvcpException Fail in the acquisition of virtual disk information.
     */
    public List<VirtualDisk> getVirtualDiskList(ManagedObjectReference selectedVm, EsxAction esx)
            throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "getVirtualDiskList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "selectedVmMor=" + selectedVm.getValue();
        cmdLog.start(methodName, inParam);
        
        List<VirtualDisk> vDiskList = new ArrayList<VirtualDisk>();

        try {

            // Get List of VirtualDevice information from VM MOR.
            List<VirtualDevice> vDeviceList = esx.getHardwareDevice(selectedVm);

            VirtualMachineAction vmAction = new VirtualMachineAction();
            // Any failure, including an EvcpException, is rewrapped as 5900.
            vDiskList = vmAction.getVirtualDiskList(vDeviceList);
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            
            // Convert to EVCP Exception.
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }

        return vDiskList;
    }

    /**
     * Get directory path from vmdk file path(file path excluding vmdk file name).
     * pattern : before the last appearance of /.
     * 
     * @param filePath VMDK File path
     * @return VMDK File path excluding VMDK file name(xx.vmdk)
     * @throws EvcpException when there is no match 
     */
    public String removeFileNameOfFilePath(String filePath) throws EvcpException {

        MethodName methodName =
                new MethodName(getClass(), "removeFileNameOfFilePath");
        /** 
        * VMDK File path excluding VMDK file name. 
        * Before the last / of the parent directory.
        */
        String regex = "((.+)/)(.+)";
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "filePath=" + filePath;
        cmdLog.start(methodName, inParam);

        String vmdkPathName = null;

        try {
            Pattern p = Pattern
                    .compile(regex);
            Matcher m = p.matcher(filePath);
    
            if (!m.find()) {
                String logMsg = "It failed in the acquisition of the directory name.";
                cmdLog.warning(methodName, logMsg);
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                throw ee; 
            }

            // Group 1 keeps the trailing slash, so "[ds1] vm/x.vmdk" gives "[ds1] vm/". A path
            // ending in a slash, or holding none, does not match and fails with 5900.
            vmdkPathName = m.group(1);

        } catch (EvcpException ee) {
            throw ee;

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }

        return vmdkPathName;
    }

    /**
     * Get list of Datastores that is connected to the selected host/Cluster.
     * 
     * @param hostSystem selected host reference.
     * @param esx ESX action
     * @return list of Datastores connected to the selected Host/Cluster
     * @throws EvcpException Fail in the acquisition of DataStoreList from the HostSystem.
     */
    public List<ManagedObjectReference> getDataStoreListFromHost(
            ManagedObjectReference hostSystem, EsxAction esx) throws EvcpException {

        return esx.getDataStoreListfromHost(hostSystem);
    }

    /**
     * Get Resource Pool of the specified Host.
     * 
     * @param targetHost MOR of Host
     * @param esx ESX action
     * @return Resource PoolMOR
     * @throws EvcpException Fail in the acquisition of the Resource Pool.
     */
    public ManagedObjectReference getResourcePoolFromHost(ManagedObjectReference targetHost,
        EsxAction esx) throws EvcpException {

        return esx.getResourcePoolFromHost(targetHost);
    }

    /**
     * Get Parent object of Host.
     * 
     * @param targetHost MOR of Host
     * @param esx ESX action
     * @return Parent object of Host
     * @throws EvcpException Fail in the acquisition of HostSystem's parent information.
     */
    public ManagedObjectReference getParentFromHost(ManagedObjectReference targetHost, EsxAction esx)
        throws EvcpException {
        
        return esx.getParentFromHost(targetHost);
    }

    /**
     * Get current snapshot name of virtual machine.
     * 
     * @param currentVmSnap current vm snapshot
     * @param esx ESX action
     * @return current vm snapshot name
     * @throws EvcpException Fail in the acquisition of the virtual machine's name.
     */
    public String getCurrentVmSnapName(ManagedObjectReference currentVmSnap, EsxAction esx)
        throws EvcpException {

        return esx.getCurrentVmSnapName(currentVmSnap);
    }

    /**
     * Get Vm full path from file-path.
     * This is same with the directory including 
     * all VM files(*.vmx, *.vmdk, snapshot files, etc.).
     * 
     * @param filePath filePath
     * @return Vm full path
     * @throws EvcpException when there is no match 
     */
    public String getVmFullPathOfFilePath(String filePath) throws EvcpException {

        MethodName methodName =
                new MethodName(getClass(), "getVmFullPathOfFilePath");
        /** 
        * Vm full path pattern in vmpathname or filePath. 
        */
        String regex = "\\]\\s(.+)/";
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "filePath=" + filePath;
        cmdLog.start(methodName, inParam);

        String vmFullPath = null;

        try {
            Pattern p = Pattern
                    .compile(regex);
            Matcher m = p.matcher(filePath);
    
            if (!m.find()) {
                String logMsg = "It failed in the acquisition of the directory name.";
                cmdLog.warning(methodName, logMsg);
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                throw ee; 
            }

            // The greedy "(.+)" runs to the last slash after "] ". So "[ds1] vm/sub/x.vmdk" gives
            // "vm/sub", unlike getRootDirOfFilePath, which stops at the first slash.
            vmFullPath = m.group(1);

        } catch (EvcpException ee) {
            throw ee;

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }

        return vmFullPath;
    }

    /**
     * Get existing NFS Datastore list information from vCenter.
     * 
     * @param objContentList ObjectContent information from vCenter
     * @param esx ESX action
     * @return exsiting NFS Datastore list.
     * @throws EvcpException Fail in the acquisition of exsiting nfs datastores
     */
    public List<NfsDatastore> getExistingNfsDatastore(List<ObjectContent> objContentList,
            EsxAction esx) throws EvcpException {
        
        MethodName methodName = new MethodName(getClass(), "getExistingNfsDatastore");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        
        List<NfsDatastore> retDsList = new ArrayList<NfsDatastore>();

        // Get the Datacenter's MOR from ObjectContent List of VCS.
        List<ManagedObjectReference> datacenterList =
            UtilityAction.getInstance().getDatacenterReference(objContentList);

        // Get the Datastore List belonged to Datacenter.
        List<ManagedObjectReference> datastoreList =
            getInstance().getDatastoreListFromDatacenter(esx, datacenterList);

        // Get the NFS Datastore List.
        retDsList = getInstance().getNfsDatastoreList(esx, datastoreList);
        cmdLog.end(methodName, "retDsList=" + retDsList);
        
        return retDsList;
    }

    /**
     * Get existing Vvol Datastore list information from vc.
     * 
     * @param esx ESX action
     * @param objctContentList ObjectContent information from vCenter
     * @return exsiting vvol Datastore list.
     * @throws EvcpException Fail in the acquisition of exsiting vvol datastores
     */
    public List<VvolDatastore> getExistingVvolDatastore(EsxAction esx,
        List<ObjectContent> objctContentList) throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "getExistingVvolDatastore");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        List<VvolDatastore> vvolDsList = new ArrayList<VvolDatastore>();

        try {
            // Get the Datacenter's MOR from ObjectContent List of VCS.
            List<ManagedObjectReference> datacenterList =
                getInstance().getDatacenterReference(objctContentList);

            // Get the Datastore List belonged to Datacenter from vCenter.
            List<ManagedObjectReference> datastoreList =
                getInstance().getDatastoreListFromDatacenter(esx, datacenterList);
            // Create a VvolDatastore list.
            vvolDsList = getInstance().getVvolDatastoreList(esx, datastoreList);

        } catch (EvcpException ee) {
            throw ee;

        } finally {
            cmdLog.end(methodName);
        }

        return vvolDsList;
    }

    /**
     * Get VmSnapshotInfo create from the latest Snapshot of the specified virtual machine.
     * 
     * @param restoredVm reference of virtual machine to be restored
     * @param esx ESX action
     * @return VmSnapshotInfo data
     * @throws EvcpException Fail in the acquisition of the virtual machine's latest snapshot information.
     */
    public VmSnapshotInfo getLatestVmSnapFromVm(ManagedObjectReference restoredVm, EsxAction esx)
        throws EvcpException {

        return esx.getLatestVmSnapFromVm(restoredVm);
        
    }

    /**
     * Checks whether the consistent data protection schedule already exists or not
     * 
     * @param micc MICC instance
     * @param volumeNumber LUN number
     * @param esfRmi EsfInformation instance
     * @return true: already exists, false: not exist
     * @throws EvcpException when EvcpException is occurred 
     */
    public boolean isExistedAutoSchedule(Micc micc, int volumeNumber, EsfInformation esfRmi)
            throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "isExistedAutoSchedule");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "volumeNumber = " + volumeNumber
                + ", esfRmi = " + esfRmi);

        boolean isExisted = false;
        // On the ESF route this always reports false, and MICC is not asked.
        if (!esfRmi.isUseRmi()) {
            isExisted = CliMiccAction.getInstance().isExistedAutoSchedule(micc, volumeNumber);
        }
        cmdLog.end(methodName, "result=" + isExisted);
        return isExisted;
    }

    /**
     * Is remote host same IP address with local host?
     * This method resolve remote host name to get IP address using DNS
     * and compare it to local host.
     * 
     * @param remoteHost host name or IP address of remote
     * @param localHost host name or IP address of local host
     * @return true if remote host equal local host
     * @throws EvcpException UnknownHostException or SecurityException
     */
    public boolean isSameIpAddress(final String remoteHost, final String localHost)
            throws EvcpException {

        final MethodName methodName =
                new MethodName(getClass(), "isSameIpAddress");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        final String params = "remoteHost=[" + remoteHost + "], localHost=[" + localHost + "]";

        boolean result = false;
        try {
            // Both names may be resolved by DNS. Any address in common makes them the same, and a
            // failed lookup gives 5401.
            final List<InetAddress> remoteInetAddrList =
                    Arrays.asList(InetAddress.getAllByName(remoteHost));
            final List<InetAddress> localInetAddrList =
                    Arrays.asList(InetAddress.getAllByName(localHost));
            for (final InetAddress remoteInetAddr : remoteInetAddrList) {
                for (final InetAddress localInetAddr : localInetAddrList) {
                    if (localInetAddr.equals(remoteInetAddr)) {
                        result = true;
                    }
                }
            }
            return result;
        } catch (final UnknownHostException ee) {
            cmdLog.warning(methodName, ee, params);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_ACCESS_HOST_ERROR);

        } catch (final SecurityException ee) {
            cmdLog.warning(methodName, ee, params);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_ACCESS_HOST_ERROR);

        } catch (final Exception e) {
            cmdLog.warning(methodName, e, params);
            throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);

        }
    }

    /**
     * Is remote host same IP address with local host?
     * This method resolve remote and local host name to get IP address and
     * compare it.
     * 
     * @param remoteHost host name or IP address of remote
     * @param nasIf NAS Interface instance of local host
     * @return true if remote host equal local host
     * @throws EvcpException Fail in the acquisition
     */
    public boolean isSameIpAddress(String remoteHost, NasInterface nasIf)
            throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "isSameIpAddress");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, remoteHost, nasIf);

        boolean result = false;

        try {
            final List<String> nasIfIpList = new ArrayList<String>();
            // Null interface addresses are skipped. An interface with no address at all compares
            // as false.
            if (nasIf.getIp() != null) {
                nasIfIpList.add(nasIf.getIp());
            }
            if (nasIf.getLocalLinkIp() != null) {
                nasIfIpList.add(nasIf.getLocalLinkIp());
            }
            if (nasIf.getGlobalIp() != null) {
                nasIfIpList.add(nasIf.getGlobalIp());
            }

            // Every address is checked, even after a match, so a failed lookup on a later address
            // still throws.
            for (String nasIfIp : nasIfIpList) {
                if (isSameIpAddress(remoteHost, nasIfIp)) {
                    result = true;
                }
            }
        } catch (final EvcpException ee) {
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }

        return result;
    }
    
    /**
     * Reloads the ManagedEntity corresponding to this given MOR.
     * 
     * @param mor ManagedObjectReference instance
     * @param esx ESX action
     * @throws EvcpException ESX communication error
     */
    public void reloadEntity(ManagedObjectReference mor, EsxAction esx) throws EvcpException {
        esx.reloadEntity(mor);
    }

    /**
     * Append disk ID information of disk list into StringBuilder instance.
     * 
     * @param sb StringBuilder instance
     * @param diList disk information list
     * @param indent indent space
     */
    public void appendDiskInfo(StringBuilder sb, List<? extends DiskInformation> diList,
        int indent) {
    
        String ind = "";
        for (int ii = 0; ii < indent; ii++) {
            ind += " ";
        }

        for (DiskInformation di : diList) {
            // A disk that is unsupported, unregistered or has an error code above 0 logs only
            // those three values. Only fully valid disks log identifier, storage and LUN, and for
            // them the LUN information must not be null.
            if (!(di.isSupported() && di.isRegsited() && di.getErrorCode() <= 0)) {
                sb.append(System.lineSeparator()).append(ind);
                sb.append("supported=").append(di.isSupported());

                sb.append(System.lineSeparator()).append(ind);
                sb.append("registered=").append(di.isRegsited());

                sb.append(System.lineSeparator()).append(ind);
                sb.append("error=").append(di.getErrorCode());

                continue;
            }
            sb.append(System.lineSeparator()).append(ind);
            sb.append("disk=").append(di.getDiskInfoFromESX().getIdentifier());

            sb.append(System.lineSeparator()).append(ind);
            sb.append("storage=").append(di.getStorageIpAddress());
            sb.append(" ").append(di.getStorageSerial());

            sb.append(System.lineSeparator()).append(ind);
            sb.append("lun=").append(di.getLunInformation().getVolNo());
            sb.append(" ").append(di.getLunInformation().getVolName());
        }
        return;
    }

    /**
     * Get Array Uuid of VvolDatastore and return
     * 
     * @param vvolDsInfo vvolDsInfo instance
     * @return String instance
     */
    public String getStorageUUIDofVvolDs(VvolDatastoreInfo vvolDsInfo) {

        MethodName methodName = new MethodName(getClass(), "getStorageUUIDofVvolDs");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        // Only the first storage array of the VVOL datastore is read. The list must not be empty.
        VASAStorageArray vasaArray = null;

        //storageUUID was got from StorageArray property.
        vasaArray = (VASAStorageArray) vvolDsInfo
                .getVvolDS().getStorageArray().get(0);
        try {
            if (null == vasaArray) {
                return null;
            }
            final String uuid = URLDecoder.decode(vasaArray.getUuid(),
                    "UTF-8");
            // The UUID is URL-decoded, and the text after its last colon is kept. "a:b:XYZ" gives
            // "XYZ", and a UUID without a colon is kept whole.
            final String uuidByStorageArray = uuid.substring(uuid
                    .lastIndexOf(":") + 1);
            if(null == uuidByStorageArray) {
                return null;
            }
            return uuidByStorageArray;

        } catch (final UnsupportedEncodingException e) {

            final String logMessage = "StorageUUID of VvolDatastore encoding failed";
            cmdLog.end(methodName, logMessage);

            return null;
        }
    
    }

    /**
     * Check IP Address infomation is only IPv4 or IPv6.
     * 
     * @param ipaddr IP address (IPv4 or IPv6)
     * @return true: acceptable IP Address, false: NG IP Address
     */
    public boolean checkIpAddress(final String ipaddr) {

        // True when the text is either an IPv4 address or one of the two IPv6 forms. Host names
        // are not accepted.
        return (isIPv4Address(ipaddr) || isIPv6Address(ipaddr));
    }

    /**
     * Check IP Address infomation is only IPv4.<br>
     * 0.0.0.0 -  255.255.255.255
     * 
     * @param input IPv4 address
     * @return true: acceptable IP Address (IPv4), false: not IP Address (IPv4)
     */
    private boolean isIPv4Address(final String input) {
        return CommonConstant.IPV4_PATTERN.matcher(input).matches();
    }

    /**
     * Check IP Address infomation is IPv6 standard format. <br>
     * 
     * <pre>
     * 0000:0000:0000:0000:0000:0000:0000:0000 - ffff:ffff:ffff:ffff:ffff:ffff:ffff:ffff
     * [0000:0000:0000:0000:0000:0000:0000:0000] - [ffff:ffff:ffff:ffff:ffff:ffff:ffff:ffff]
     * : example : 1080:0:0:0:8:800:200C:4171
     * 1080::8:800:200C:4171
     * </pre>
     * 
     * @param input IP Address infomation
     * @return true: acceptable IP Address (IPv6), false: not IP Address (IPv6)
     */
    private boolean isIPv6StdAddress(final String input) {

        return CommonConstant.IPV6_STD_PATTERN.matcher(input).matches();
    }

    /**
     * Check IP Address infomation is IPv6 hex format. <br>
     * 
     * <pre>
     * 0:0:0:0:0:0:0:0 - f:f:f:f:f:f:f:f
     * [0:0:0:0:0:0:0:0] - [f:f:f:f:f:f:f:f]
     * : example : 0:0:0:0:0:0:13.1.68.3
     * </pre>
     * 
     * @param input IP Address infomation
     * @return true: acceptable IP Address (IPv6), false: not IP Address (IPv6)
     */
    private boolean isIPv6HexCompressedAddress(final String input) {

        int colonCount = 0;
        for (int ii = 0; ii < input.length(); ii++) {
            if (input.charAt(ii) == ':') {
                colonCount++;
            }
        }
        // At most 7 colons are allowed on top of the pattern check, which limits the number of
        // groups in a compressed address.
        return colonCount <= 7
                && CommonConstant.IPV6_HEX_COMPRESSED_PATTERN.matcher(input).matches();
    }

    /**
     * Check IP Address infomation is only IPv6 format.<br>
     * 
     * <pre>
     * IPv6 Std Format. example : 1080:0:0:0:8:800:200C:4171
     * IPv6 Hex Format. example : 0:0:0:0:0:0:13.1.68.3
     * </pre>
     * 
     * @param input IPv6 address
     * @return true: acceptable IP Address (IPv6), false: not IP Address (IPv6)
     */
    public boolean isIPv6Address(final String input) {

        return (isIPv6StdAddress(input) || isIPv6HexCompressedAddress(input));
    }

    /** 
     * Convert unit to KB. (TB or GB or MB or KB or Byte)
     * @param s capacity for converting(TB or GB or MB or KB or Byte)
     * @return capacity converted to KB
     */
    public BigDecimal convertToKb(String s) {

        String str = "";

        // The unit is found with contains, checked in the order TB, GB, MB, KB. Text with none of
        // these is taken as bytes.
        if (s.contains("TB")) {
            str = s.replace("TB", "");
            // Example: "1.5 TB" gives 1.5 × 1024 × 1024 × 1024 = 1610612736.00 KB. Results are
            // rounded half up to 2 decimals.
            return new BigDecimal(str.trim()).multiply(BD_1024).multiply(BD_1024)
                    .multiply(BD_1024).setScale(2, BigDecimal.ROUND_HALF_UP);
        } else if (s.contains("GB")) {
            str = s.replace("GB", "");
            // Example: "2 GB" gives 2 × 1024 × 1024 = 2097152.00 KB.
            return new BigDecimal(str.trim()).multiply(BD_1024).multiply(BD_1024)
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
        } else if (s.contains("MB")) {
            str = s.replace("MB", "");
            return new BigDecimal(str.trim()).multiply(BD_1024).setScale(2, BigDecimal.ROUND_HALF_UP);
        } else if (s.contains("KB")) {
            str = s.replace("KB", "");
            return new BigDecimal(str.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
        } else {
            str = s.replace("Byte", "");
            // Example: "1536 Byte" gives 1536 / 1024 = 1.50 KB, and plain "512" gives 0.50. Text
            // that is not numeric after the unit is removed throws NumberFormatException.
            return new BigDecimal(str.trim()).divide(BD_1024, 2, RoundingMode.HALF_UP);
        }
    }

}
