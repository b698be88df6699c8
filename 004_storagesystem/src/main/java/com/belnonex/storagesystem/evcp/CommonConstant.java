/*
 * Centralises the plugin's identifiers, codes and locations: action and privilege key strings,
 * numeric message codes, resource, status and schedule keywords, IP address patterns, and the
 * directories and scripts under the installation root. At class initialisation, three roots
 * (INSTALL_PATH, INSTALL_ETC_PATH and INSTALL_VAR_PATH) go through getPath. The later log, temp,
 * upgrade and script paths are all built by appending to INSTALL_PATH, while MICC_PATH and its etc
 * and var forms are relative fragments. The ENV_WCP_* names are used before their declaration, but
 * they are constant strings, so getPath already receives their values.
 */
package com.belnonex.storagesystem.evcp;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Holds only constants. Fields that are static final Strings or primitives with constant
 * initialisers are inlined into the classes that use them, so changing a value here also means
 * recompiling those classes. The Pattern fields are not inlined, nor are the installation paths
 * and the paths built on them, which are read from the environment when this class is loaded.
 */
public class CommonConstant {

    /***
     * plugin version
     */
    public final static String PLUGIN_VERSION = "3.5.1.0";

    /**
     * EVCP installation path: environment EVCP_HOME (a system property of that name first), else /opt/fjsvevcp
     */
    public final static String INSTALL_PATH = getPath(CommonConstant.ENV_WCP_INSTALL_PATH, "/opt/fjsvevcp");

    /**
     * EVCP installation etc path: environment EVCP_ETC, else the installation path
     */
    public final static String INSTALL_ETC_PATH = getPath(CommonConstant.ENV_WCP_ETC_PATH, INSTALL_PATH);

    /**
     * EVCP installation var path: environment EVCP_VAR, else the installation path
     */
    public final static String INSTALL_VAR_PATH = getPath(CommonConstant.ENV_WCP_VAR_PATH, INSTALL_PATH);

    /**
     * EVCP log path
     */
    public final static String LOG_PATH = INSTALL_PATH + File.separator + "log";

    /**
     * key string of plugin
     */
    public final static String KEY_STR = "com.belnonex.storagesystem.evcp.Evcp";
    /**
     * all zip file name
     */
    public final static String ALL_ZIP = "evcp_log_@1.zip";

    /***** s Define action key string of plugin *****/
    public final static String PROPERTY_DS_CREATE_SCHEDULE = "com.belnonex.storagesystem.evcp.datastore.a.CreateScheduleAction";
    /**
     * Each action key is the package prefix, a category (datastore, cluster, hostSystem or
     * virtualMachine), a one-letter segment and a class name; within each category the letters run
     * a, b, c and onward in the order listed here.
     */
    public final static String PROPERTY_DS_MODIFY_SCHEDULE = "com.belnonex.storagesystem.evcp.datastore.b.ModifyScheduleAction";
    public final static String PROPERTY_DS_DELETE_SCHEDULE = "com.belnonex.storagesystem.evcp.datastore.c.DeleteScheduleAction";
    public final static String PROPERTY_DS_SCHEDULE_ENABLE = "com.belnonex.storagesystem.evcp.datastore.d.EnableScheduleAction";
    public final static String PROPERTY_DS_SCHEDULE_DISABLE = "com.belnonex.storagesystem.evcp.datastore.e.DisableScheduleAction";
    public final static String PROPERTY_DS_SCHEDULE_BACKUP_NOW = "com.belnonex.storagesystem.evcp.datastore.f.ImmediatelyExecuteScheduleAction";
    public final static String PROPERTY_DS_RESIZE_DS = "com.belnonex.storagesystem.evcp.datastore.g.ExtendDatastoreAction";
    public final static String PROPERTY_DS_MODIFY_ALLOWED_HOST = "com.belnonex.storagesystem.evcp.datastore.h.ModifyNfsAllowedHostAction";
    /**
     * The cluster and host-system keys end in the same three class names and differ only in the
     * category segment, so that segment alone tells a cluster key from a host key.
     */
    public final static String PROPERTY_CS_CREATE_DS = "com.belnonex.storagesystem.evcp.cluster.a.LunProvisioningAction";
    public final static String PROPERTY_CS_DELETE_DS = "com.belnonex.storagesystem.evcp.cluster.b.LunDeletingAction";
    public final static String PROPERTY_CS_RESOURCE_REGISTRATION = "com.belnonex.storagesystem.evcp.cluster.c.ResourceRegistrationAction";
    public final static String PROPERTY_HS_CREATE_DS = "com.belnonex.storagesystem.evcp.hostSystem.a.LunProvisioningAction";
    public final static String PROPERTY_HS_DELETE_DS = "com.belnonex.storagesystem.evcp.hostSystem.b.LunDeletingAction";
    public final static String PROPERTY_HS_RESOURCE_REGISTRATION = "com.belnonex.storagesystem.evcp.hostSystem.c.ResourceRegistrationAction";
    public final static String PROPERTY_VM_RESTORE_VM = "com.belnonex.storagesystem.evcp.virtualMachine.a.RestoreVmAction";
    public final static String PROPERTY_VM_RESTORE_SINGLE_ITEM = "com.belnonex.storagesystem.evcp.virtualMachine.b.RestoreSingleItemAction";
    public final static String PROPERTY_VM_STOP_RESTORE_SINGLE_ITEM = "com.belnonex.storagesystem.evcp.virtualMachine.c.StopRestoreSingleItemAction";
    /***** e Define action key string of plugin *****/

    /***** s Define privilege key string of plugin *****/
    public final static String PRIVILEGE_DS_MODIFY_ALLOWED_HOST = "Evcp.Provisioning.ModifyNFSHost";
    /**
     * Privilege ids are dotted as Evcp, group and right; the groups are Provisioning,
     * BackupAndRestore and StorageAndResource, and each group gets a View right at the end of this
     * block.
     */
    public final static String PRIVILEGE_DS_RESIZE_DS = "Evcp.Provisioning.Resize";
    public final static String PRIVILEGE_DS_SCHEDULE_BACKUP = "Evcp.BackupAndRestore.ScheduleBackup";
    public final static String PRIVILEGE_ENABLE_DISABLE = "Evcp.BackupAndRestore.EnableDisableSchedule";
    public final static String PRIVILEGE_BACKUP_NOW = "Evcp.BackupAndRestore.BackupNow";
    /**
     * The create, delete and registration privileges exist only in host-system form here, while
     * the matching action keys exist for both clusters and hosts.
     */
    public final static String PRIVILEGE_HS_CREATE_DS = "Evcp.Provisioning.Create";
    public final static String PRIVILEGE_HS_DELETE_DS = "Evcp.Provisioning.Delete";
    public final static String PRIVILEGE_HS_RESOURCE_REGISTRATION = "Evcp.StorageAndResource.ResourceRegistration";
    public final static String PRIVILEGE_VM_RESTORE_VM = "Evcp.BackupAndRestore.RestoreVM";
    public final static String PRIVILEGE_VM_RESTORE_SINGLE_ITEM = "Evcp.BackupAndRestore.RestoreSingleItem";
    public final static String PRIVILEGE_RESOURCE_AND_STORAGE_VIEW = "Evcp.StorageAndResource.View";
    public final static String PRIVILEGE_BACKUP_AND_RESTORE_VIEW = "Evcp.BackupAndRestore.View";
    public final static String PRIVILEGE_PROVISIONING_VIEW = "Evcp.Provisioning.View";
    /***** e Define privilege key string of plugin *****/

    /***** s The success or error code in common package *****/
    public final static int MESSAGE_CODE_NORMAL = 0;
    /**
     * EvcpException takes these ints: its constructors fetch the text through
     * Message.getMessageText, and getStxeMessageCodeString prefixes STXE, so
     * MESSAGE_CODE_SESSION_TIMEOUT becomes "STXE1004" and MESSAGE_CODE_NORMAL becomes "STXE0".
     * Only the exception's unset default of -1 yields an empty string.
     */
    public final static int MESSAGE_CODE_PLEASE_REFRESH = 1000;
    public final static int MESSAGE_CODE_NOT_REGISTERED = 1001;
    public final static int MESSAGE_CODE_NOT_SUPPORT_DISK = 1002;
    public final static int MESSAGE_CODE_NOT_SUPPORT_VOLUME = 1003;
    public final static int MESSAGE_CODE_SESSION_TIMEOUT = 1004;
    public final static int MESSAGE_CODE_DISK_INVALID_CREDENTIALS = 1005;
    public final static int MESSAGE_CODE_EXCLUSIVE_SOFTWARE = 1006;
    public final static int MESSAGE_CODE_NO_SOFTWARE_ROLE = 1007;
    public final static int MESSAGE_CODE_DISK_TRANSPORT_ERROR = 1008;
    public final static int MESSAGE_CODE_DISK_INTERNAL_ERROR = 1009;
    public final static int MESSAGE_CODE_SERVER_INVALID_CREDENTIALS = 1010;
    public final static int MESSAGE_CODE_SERVER_TRANSPORT_ERROR = 1011;
    public final static int MESSAGE_CODE_SERVER_INTERNAL_ERROR = 1012;
    public final static int MESSAGE_CODE_WRONG_CONFIG_FILE = 1013;
    public final static int MESSAGE_CODE_NOT_SUPPORT_DEVICE = 1014;
    public final static int MESSAGE_CODE_LICENSE_NOT_REGISTERED = 1015;
    public final static int MESSAGE_CODE_NOT_SUPPORT_RESOURCE = 1016;
    public final static int MESSAGE_CODE_MULTIPLE_HOSTS = 1017;
    public final static int MESSAGE_CODE_NOT_SUPPORT_VOLUME_MICC = 1018;
    /**
     * Codes 1000 to 1019 run without gaps from PLEASE_REFRESH to this one. When EvcpException is
     * built from a String, only the text before the first comma is parsed, so "1019,x" still gives
     * code 1019, while the whole string is kept as the code string.
     */
    public final static int MESSAGE_CODE_NOT_REGISTERED_OR_SUPPORTED = 1019;
    /** The download log error in common request */
    public final static int MESSAGE_CODE_EVCP_LOG_DOWNLOAD_ERROR = 2200;
    /**
     * The log-download codes run consecutively from 2200. MESSAGE_CODE_DOWNLOAD_FORM_EVCP below
     * has the same value 2200, so an int code alone does not say which of the two names produced
     * it.
     */
    public final static int MESSAGE_CODE_VCSA_LOG_DOWNLOAD_ERROR = 2201;
    public final static int MESSAGE_CODE_LOG_DOWNLOADING_ERROR = 2202;

    /** The upgrade error in common request */
    public final static int MESSAGE_CODE_OVF_UPGRADE_FAILED = 2400;
    /**
     * Upgrade codes run from 2400 to 2405; ERROR_CODE_SERVICE_2406 further down holds the next
     * number as an int.
     */
    public final static int MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING = 2401;
    public final static int MESSAGE_CODE_UNREGISTER_OLD_PLUGIN_FAILED = 2402;
    public final static int MESSAGE_CODE_UPGRADE_SUCCESSFULLY_AND_REGISTER_FAILED = 2403;
    public final static int MESSAGE_CODE_NOT_RIGHT_RPM_FILE = 2404;
    public final static int MESSAGE_CODE_NOT_BIGGER_THAN_INSTALLED = 2405;

    /**
     * The message code in common package if plugin can only read
     */
    /** NFS is MicroCS By NFSShareInfo **/
    public final static int MESSAGE_CODE_NFS_NORMAL = 5337;
    /**
     * The 5xxx codes are not in numeric order (5337, 5336, 5405, 5335, then 5000), so search the
     * whole block before picking a new value.
     */
    public final static int MESSAGE_CODE_UPDATE_ERROR = 5336;
    public final static int MESSAGE_CODE_NFS_NOT_SUPPORT = 5405;
    public final static int MESSAGE_CODE_NFS_IS_SIRDISK = 5335;
    public final static int MESSAGE_CODE_DATASTORE_EXISTS = 5000;
    public final static int MESSAGE_CODE_MOUNTED_HOST_ERROR = 5001;
    public final static int MESSAGE_CODE_INVALID_NAME = 5003;
    public final static int MESSAGE_CODE_HOST_NOT_EXISTS = 5103;
    public final static int MESSAGE_CODE_INVALID_IP = 5340;
    public final static int MESSAGE_CODE_NOT_ACQUIRED_VC = 5400;
    public final static int MESSAGE_CODE_ACCESS_HOST_ERROR = 5401;
    public final static int MESSAGE_CODE_DATASTORE_NOT_EXISTS = 5403;
    public final static int MESSAGE_CODE_HOST_OR_CLUSTER_NOT_FOUND = 5406;
    public final static int MESSAGE_CODE_INTERNAL_ERROR = 5900;
    public final static int MESSAGE_CODE_INTERNAL_ERROR_OCCURRED = 5901;
    /** VVOL is MicroCS By VVOLVolumeInfo **/
    public final static int MESSAGE_CODE_VVOL_NORMAL = 9000;
    /**
     * The higher codes are grouped by hundreds: 90xx for VVOL, 91xx for VP and 92xx for EDMS, each
     * block numbered from its base upward.
     */
    public final static int MESSAGE_CODE_VIRTUAL_VOLUME_IS_DELETED = 9001;
    public final static int MESSAGE_CODE_CONTAINER_NOT_SUPPORT = 9002;

    //VP
    public final static int MESSAGE_CODE_VP_NOT_REGISTERED = 9100;
    public final static int MESSAGE_CODE_VP_FILE_ACCESS_ERROR = 9101;
    public final static int MESSAGE_CODE_VP_INFO_SETTING_ERROR = 9102;
    public final static int MESSAGE_CODE_VP_IS_REGISTERED = 9103;

    /**
     * The EDMS message code in common package if plugin can only read
     */
    public final static int MESSAGE_CODE_EDMS_WRONG_URL_REQUEST = 9200;
    public final static int MESSAGE_CODE_EDMS_SERVICE_NOT_STARTED = 9201;
    public final static int MESSAGE_CODE_EDMS_UNKNOWN_ERROR = 9202;
    public final static int MESSAGE_CODE_EDMS_INVALID_CREDENTIALS = 9203;
    public final static int MESSAGE_CODE_EDMS_GET_STORAGECONTAINER_FAILED = 9204;

    /***** e The success or error code in common package *****/
    /***** s The success or error code in service request *****/
    /** The download log error in service request */
    public final static int MESSAGE_CODE_DOWNLOAD_FORM_EVCP = 2200;
    /***** e The success or error code in service request *****/
    public final static String SKIP_GET_SDPLIST = "--";
    /**
     * The SKIP_GET_SDPLIST marker above is two hyphens, so it never equals the one-hyphen HYPHEN
     * or LATEST_EXECUTED_STATUS_UNEXECUTE values.
     */
    public final static int MESSAGE_CODE_NFS_SKIP_SDPLIST = 5529;

    /***** s key string of XML *****/
    public final static String RESOURCE_TYPE_DS = "Datastore";
    public final static String RESOURCE_TYPE_DC = "Datacenter";
    public final static String RESOURCE_TYPE_VM = "VirtualMachine";
    public final static String RESOURCE_TYPE_HS = "HostSystem";
    public final static String RESOURCE_TYPE_CS = "ClusterComputeResource";
    /**
     * Holds the same text "Datastore" as RESOURCE_TYPE_DS, so a value that equals one also equals
     * the other.
     */
    public final static String HS_TYPE_DATASTORE = "Datastore";
    public final static String HS_TYPE_RDM = "RawDeviceMapping";
    public final static String HS_TYPE_OTHERS = "Others";
    /***** e key string of XML *****/
    /***** s MICC Constant *****/
    public final static String MICC_FUNC_ENABLE = "Enable";
    /**
     * These keys use the prefix com.belnonex.storagesystem without the evcp segment that KEY_STR
     * and the action keys carry.
     */
    public final static String MICC_KEY_DISK_VIEW_LIST = "com.belnonex.storagesystem.disk.view.list";
    public final static String MICC_KEY_RAID_VIEW_LIST = "com.belnonex.storagesystem.raid.view.list";
    public final static String MICC_KEY_RAID_VIEW_DETAIL = "com.belnonex.storagesystem.raid.view.detail";
    public final static String MICC_KEY_VOLUME_ALL = "com.belnonex.storagesystem.volumeset.view.all";
    public final static String MICC_KEY_FCPORT_VIEW = "com.belnonex.storagesystem.fcport.view";
    public final static String SERIES_S2 = "S2";
    /***** e MICC Constant *****/

    /***** s Application common string *****/
    public final static String ENV_WCP_INSTALL_PATH = "EVCP_HOME";
    /**
     * These are the names of environment variables, not paths. INSTALL_PATH, INSTALL_ETC_PATH and
     * INSTALL_VAR_PATH above take their values from them; unset, all three hold "/opt/fjsvevcp", so
     * etc and var files share one root.
     */
    public final static String ENV_WCP_ETC_PATH = "EVCP_ETC";
    public final static String ENV_WCP_VAR_PATH = "EVCP_VAR";
    /**
     * Starts with File.separator and has no root, so it is a fragment to append to a directory; on
     * a '/' system it is "/ETERNUS-MICC".
     */
    public final static String MICC_PATH = File.separator + "ETERNUS-MICC";
    /**
     * With '/' as the separator this gives "/ETERNUS-MICC/etc/opt/FJSVstxs"; MICC_PATH_VAR differs
     * only in having var where this has etc.
     */
    public final static String MICC_PATH_ETC = MICC_PATH + File.separator + "etc" + File.separator + "opt" + File.separator + "FJSVstxs";
    public final static String MICC_PATH_VAR = MICC_PATH + File.separator + "var" + File.separator + "opt" + File.separator + "FJSVstxs";
    public final static String HYPHEN = "-";
    /**
     * The leading space lets it follow a number directly: 30 + SEC gives "30 sec.".
     */
    public final static String SEC = " sec.";
    public final static String MONITORING_STATE_ACTIVE = "Active";
    public final static String MONITORING_STATE_STOPPED = "Stopped";
    /**
     * These are lower-case, unlike the capitalised XML type names; String.equals is
     * case-sensitive, so "raid" never matches "Raid".
     */
    public final static String RESOURCE_TYPE_RAID = "raid";
    public final static String RESOURCE_TYPE_TPP = "tpp";
    public final static String RESOURCE_TYPE_FTRP = "ftrp";
    /**
     * Three outcomes: 0 for success, 1 for error, and -1 when deletion does not apply.
     */
    public final static int DELETE_SUCESS = 0;
    public final static int DELETE_ERROR = 1;
    public final static int DELETE_NOT_APPLICABLE = -1;
    /**
     * Fully qualified names of the VMware vim25 flat and raw-mapping disk backing classes, kept as
     * strings so they can be compared with a class name.
     */
    public final static String PKG_RDM = "com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo";
    public final static String PKG_DS = "com.vmware.vim25.VirtualDiskFlatVer2BackingInfo";
    /**
     * A schedule that has never run reports "-", the same text as HYPHEN.
     */
    public final static String LATEST_EXECUTED_STATUS_SUCCESS = "Success";
    public final static String LATEST_EXECUTED_STATUS_FAILED = "Failed";
    public final static String LATEST_EXECUTED_STATUS_WARNING = "Warning";
    public final static String LATEST_EXECUTED_STATUS_UNEXECUTE = "-";
    /**
     * The disabled state is spelled "Disable", not "Disabled", and an equals check must use this
     * exact text.
     */
    public final static String SCHEDULE_STATUS_WAITING = "Waiting";
    public final static String SCHEDULE_STATUS_EXECUTING = "Executing";
    public final static String SCHEDULE_STATUS_DISABLE = "Disable";
    /**
     * HTTP status codes held as Strings, so they are compared with equals against textual codes,
     * not with == against an int.
     */
    public final static String SERVER_SUCCESS = "200";
    public final static String SERVER_TIMEOUT = "408";
    public final static String DATASTORE_NFS = "NFS";
    public final static String DATASTORE_VVOL = "VVOL";
    public final static String DATASTORE_VMFS = "VMFS";
    public final static String DATASTORE_RDM = "RDM";
    /**
     * Fourteen digits with no separators; MM is the month and mm the minute, and HH is the 24-hour
     * hour, so afternoon times keep their 13 to 23 value.
     */
    public final static String SCHEDULE_DATE_FORMAT = "yyyyMMddHHmmss";
    public final static String COMMA = ",";
    public final static String SLASH = "/";
    public final static String COLON = ":";
    public final static int HOST_MAX_LENGTH = 1023;
    /**
     * ESF and EDMS share the "Connected" text but differ when down: "Disconnected" versus "Not
     * connected".
     */
    public final static String ESF_CONNECTED = "Connected";
    public final static String ESF_DISCONNECTED = "Disconnected";
    public final static String EDMS_CONNECTED = "Connected";
    public final static String EDMS_DISCONNECTED = "Not connected";
    public final static String ACCESS_MODE_READWRITE = "readWrite";
    /**
     * A literal dollar sign. In regex-based calls such as String.replaceAll or split, $ is an end
     * anchor, so it needs quoting there.
     */
    public final static String MOUNTED_FALG = "$bak";
    public final static String IPV4_BASIC_PATTERN_STRING = "(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}" +
            "([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])(/([1-9]|[1-2][0-9]|3[0-2]))?";
    public final static Pattern IPV4_PATTERN = Pattern
            .compile("^" + IPV4_BASIC_PATTERN_STRING + "$");
    /**
     * Accepts only the full form of exactly eight groups of one to four hex digits in either
     * letter case, such as "fe80:0:0:0:0:0:0:1".
     */
    public final static Pattern IPV6_STD_PATTERN = Pattern
            .compile("^[0-9a-fA-F]{1,4}(:[0-9a-fA-F]{1,4}){7}$");
    /**
     * Accepts one "::" with up to six groups on each side, so "fe80::1" and "::" alone both match.
     */
    public final static Pattern IPV6_HEX_COMPRESSED_PATTERN = Pattern
            .compile("^(([0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){0,5})?)" + "::"
                    + "(([0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){0,5})?)$");
    public final static char COLON_CHAR = ':';
    /**
     * Seven is the colon count of a full eight-group address of the kind IPV6_STD_PATTERN accepts.
     */
    public final static int MAX_COLON_COUNT = 7;

    /***** e Application common string *****/

    /***** s Application XML file name *****/
    public final static String BACKUP_SCHEDULE_XML = "backup_schedule.xml";
    /**
     * Bare file names with no directory part, so each must be joined to a directory before use.
     */
    public final static String SINGLE_ITEM_RESTORE_XML = "single_item_restore.xml";
    public final static String SNAPSHOT_VOLUME_XML = "snapshot_volume.xml";
    public final static String BACKUP_VM_XML = "backup_vm.xml";
    public final static String BACKUP_VMDK_XML = "backup_vmdk.xml";
    /***** e Application XML file name *****/

    /***** s Task name *****/
    public static final String TASK_TYPE_ID_VMRESTORE = "com.belnonex.storagesystem.evcp.restore_vmguest";
    /**
     * Task type ids share the com.belnonex.storagesystem.evcp prefix that KEY_STR's package also
     * uses.
     */
    public static final String TASK_TYPE_ID_SINGLEITEM = "com.belnonex.storagesystem.evcp.execute_single_item_restore";
    public static final String TASK_TYPE_ID_EXECSCHEDULE = "com.belnonex.storagesystem.evcp.execute_schedule";
    public static final String TASK_TYPE_ID_BACKUPNOW = "com.belnonex.storagesystem.evcp.backup_now";
    /***** e Task name *****/

    /***** S Application key string *****/
    public static final String SDV_TYPE = "sdv";
    /**
     * "sdv" and "nas-tpv" are lower-case but "FTV" is upper-case, and equality checks are
     * case-sensitive.
     */
    public static final String NAS_TPV_TYPE = "nas-tpv";
    public static final String FTV = "FTV";
    public final static String NAS_VOL_KEY = "nasVolNo";
    public final static String STORAGE_KEY = "storageSerial";
    public final static String VM_KEY = "vmUuid";
    public static final String BACKUP_JOB_GROUP_NAME = "BackupJob";
    public static final String SIR_END_JOB_GROUP_NAME = "SingleItemRestoreEndJob";
    public static final String CYCLE_TYPE_HOURLY = "Hourly";
    public static final String CYCLE_TYPE_DAILY = "Daily";
    public static final String CYCLE_TYPE_WEEKLY = "Weekly";
    public static final String CYCLE_TYPE_MONTHLY = "Monthly";
    public static final String CYCLE_TYPE_ONCE = "Once";
    public final static String SINGLE_TYPE = "Single";
    public final static String ACTIVE_TYPE = "Active-Active";
    public final static String STANDBY_TYPE = "Active-Standby";
    /**
     * Same text as Boolean.toString(true) and Boolean.toString(false).
     */
    public final static String TRUE_STR = "true";
    public final static String FALSE_STR = "false";
    /***** E Application key string *****/

    public final static String SSH = "ssh";

    /**
     * Declared long, so comparing an int size with it widens the int before comparing.
     */
    public final static long MAX_EXPAND_SIZE = 134217728;

    /**
     * Capitalised usage names; an equals check against them is case-sensitive.
     */
    public final static String NASVOLUME_USAGE_OTHER = "Other";
    public final static String NASVOLUME_USAGE_FILE = "File";
    public final static String NASVOLUME_USAGE_BLOCK = "Block";
    public final static String NASVOLUME_USAGE_SYSTEM = "System";

    /**
     * 0xFFFF is 65535, the same number that VVOL_LUNGROUP_NUMBER holds, but as a primitive int.
     */
    public final static int DEFAULT_VLAN_ID = 0xFFFF;

    /**
     * An Integer, not a primitive, so it is not a compile-time constant: other classes read it
     * from here at run time, and comparing it with an int unboxes it.
     */
    public final static Integer VVOL_LUNGROUP_NUMBER = 65535;

    public final static int INVALID_TFO_GROUP_NO = 255;

    /** Common path **/
    public final static String EVCP_LOG_FILE_DIRECTORY = INSTALL_PATH + "/log";
    /**
     * These paths need INSTALL_PATH to be set first; static fields initialise in textual order, so
     * they must stay below it. The literal slashes give
     * "/opt/fjsvevcp/ETERNUS-MICC/var/opt/FJSVstxs/log/stxsconfiguration" under the default root.
     */
    public final static String MICC_LOG_FILE_DIRECTORY = INSTALL_PATH + "/ETERNUS-MICC/var/opt/FJSVstxs/log" +
            "/stxsconfiguration";
    /**
     * Logs and temp files of the bundled service sit under service/tomcat in the installation
     * root.
     */
    public final static String TOMCAT_LOG_FILE_DIRECTORY = INSTALL_PATH + "/service/tomcat/logs";
    public final static String EVCP_TEMP_FILE_DIRECTORY = INSTALL_PATH + "/service/tomcat/temp";

    /**
     * One service code is kept as a String and the other as an int, so each must be compared in
     * its own type.
     */
    public final static String ERROR_CODE_SERVICE_2006 = "2006";
    public final static int ERROR_CODE_SERVICE_2406 = 2406;

    /**
     * Upgrade Path
     */
    public final static String EVCP_RPM_PATH = INSTALL_PATH + "/rpm";
    /**
     * Appended without a separator, so this names a sibling of the root, not a child: the default
     * root gives "/opt/fjsvevcp_backup".
     */
    public final static String EVCP_WEB_BACK_PATH = INSTALL_PATH + "_backup";
    public final static String EVCP_UPGRADE_TASK_FILE_PATH = INSTALL_PATH + "/upgrade_task.json";
    /**
     * Names the older tomcat7 directory next to the current service/tomcat one under the same
     * root.
     */
    public final static String LEGACY_TOMCAT7_DIR = INSTALL_PATH + "/service/tomcat7";
    /**
     * Upgrade script Path
     */
    public final static String UPGRADE_BACKUP_SCRIPT = INSTALL_PATH + "/bin/backup.sh";
    /**
     * Both upgrade scripts live in INSTALL_PATH/bin; under the default root the rollback script is
     * "/opt/fjsvevcp/bin/rollback.sh".
     */
    public final static String UPGRADE_ROLLBACK_SCRIPT = INSTALL_PATH + "/bin/rollback.sh";

    /**
     * RPM Information
     */
    public final static String RPM_NAME = "ETERNUS-vCenter-Plugin";
    /**
     * The embedded double quotes are part of each value, so any comparison or command text built
     * from them carries the quotes.
     */
    public final static String RPM_VENDOR = "\"FUJITSU LIMITED\"";
    public final static String RPM_VENDOR_FSAS = "\"Fsas Technologies Inc.\"";

    /** Success string **/
    public final static String SUCCESS_STR = "Success";
    /**
     * Zero as a byte; comparing it with an int exit status widens it, so a zero status compares
     * equal.
     */
    public final static byte SCRIPT_SUCCESS = 0;

    /**
     * The value of the system property of that name, else of the environment variable, else the
     * default.
     */
    private static String getPath(String name, String defaultPath) {
        // System.getenv returns null when the variable is unset. getProperty returns that env
        // value only when no property of the name exists, so a set property wins over the
        // environment.
        String path = System.getProperty(name, System.getenv(name));
        // Null and empty both fall back to the default; a property set to "" therefore yields the
        // default even if the environment variable has a value.
        return path == null || path.isEmpty() ? defaultPath : path;
    }
}
