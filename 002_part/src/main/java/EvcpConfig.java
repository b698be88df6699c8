/*
 * Registers an extension and a set of custom roles with vCenter Servers, and keeps a local XML
 * list of the registered servers. The add, delete and update methods first normalise the server
 * address with formatIpAddr and log in through connect. They then change the extension and roles
 * on the server, rewrite the server file through a temporary file, and signal the local web
 * service with updateServerInfoCache. All state is static: one vCenter session (_service, _sic,
 * isConnected) and one logger are shared, so nested calls such as addVcpServer, registerPlugin and
 * addRole reuse the open session and the open log, with logNest counting the nesting. The
 * register, role and server-file methods report their outcome as "success" or an
 * "[ERROR]"/"[NOTICE]" string rather than by throwing.
 */
import com.sun.xml.internal.ws.client.ClientTransportException;
import com.vmware.vim25.AlreadyExistsFaultMsg;
import com.vmware.vim25.ArrayOfAuthorizationRole;
import com.vmware.vim25.AuthorizationRole;
import com.vmware.vim25.Description;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.Extension;
import com.vmware.vim25.ExtensionClientInfo;
import com.vmware.vim25.ExtensionEventTypeInfo;
import com.vmware.vim25.ExtensionFaultTypeInfo;
import com.vmware.vim25.ExtensionPrivilegeInfo;
import com.vmware.vim25.ExtensionResourceInfo;
import com.vmware.vim25.ExtensionServerInfo;
import com.vmware.vim25.ExtensionTaskTypeInfo;
import com.vmware.vim25.InvalidLoginFaultMsg;
import com.vmware.vim25.InvalidNameFaultMsg;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.KeyValue;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NotFoundFaultMsg;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RemoveFailedFaultMsg;
import com.vmware.vim25.RetrieveOptions;
import com.vmware.vim25.RetrieveResult;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.BindingProvider;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class EvcpConfig {

    /**
     * Named logger shared by every method. It is set by initLog, so methods that log before any
     * initLog call find it null.
     */
    private static Logger logger = null;
    // initLog calls made while the log was already open: closeLog closes it only at the outermost call
    private static int logNest = 0;
    // Definition for VC connection
    private static ManagedObjectReference _svcRef;
    /**
     * Web service client created anew by each connect that actually opens a session. The port
     * (_service) and the server's ServiceContent (_sic) come from it and stay valid until
     * disConnect logs out.
     */
    private static VimService vimService;
    /**
     * Port used for every vSphere call. It carries the endpoint URL and the session cookie set in
     * connect.
     */
    private static VimPortType _service;
    /**
     * ServiceContent read before login. Other methods take the extension, authorization, session
     * and property-collector managers from it.
     */
    private static ServiceContent _sic;
    /**
     * Set only by solutionInstall. It silences the console success line in addVcpServer, and
     * together with vcCnt it turns on the role polling in addRole.
     */
    private static boolean isAuto;
    /**
     * Number of servers solutionInstall has started so far in this process, counting the current
     * one. The first server sees 1; every later one sees 2 or more, which makes addRole wait for
     * roles made elsewhere.
     */
    private static int vcCnt = 0;

    // Plug-in version
    private static final String VERSION_STR = "3.5.1.0";

    // File names
    private static final String PARAMETER_FILE_NAME = "evcp_param.xml";
    /**
     * Server list file under installPath + CONF_PATH. It holds one vCenterServer element per
     * registered server; add, delete and update rewrite it and showAllVcpServer prints it. Each
     * method reports an error if the file is missing, since none of them creates it.
     */
    private static final String SERVER_FILE_NAME = "evcp_server.xml";
    private static final String STORAGE_FILE_NAME = "evcp_storage.xml";
    private static final String RESOURCE_FILE_NAME = "evcp_resource.xml";

    /**
     * Message catalogue that getExtension turns into fault types and their English and Japanese
     * summary texts.
     */
    private static final String MESSAGE_FILE_NAME = "evcp_message.xml";

    // "Parameter file" tags
    private static final String TAG_PARAMETER = "Parameter";
    private static final String TAG_FQDN = "VCP_FQDN";
    private static final String TAG_PORT = "VCP_PORT";
    private static final String TAG_UPDATE = "VCP_UPDATE";
    private static final String TAG_NAS_RESTORE_REDUNDANCY = "VCP_NAS_RESTORE_REDUNDANCY";
    private static final String TAG_NAS_RESTORE_COPY_PERFORMANCE = "VCP_NAS_RESTORE_COPY_PERFORMANCE";
    private static final String TAG_VM_SNAP_MULTIPLICITY = "VM_SNAP_MULTIPLICITY";
    private static final String TAG_VM_SNAP_MULTIPLICITY_PER_HOST = "VM_SNAP_MULTIPLICITY_PER_HOST";
    private static final String DEFAULT_NAS_RESTORE_REDUNDANCY = "2";
    private static final String DEFAULT_NAS_RESTORE_COPY_PERFORMANCE = "auto";
    private static final String DEFAULT_VM_SNAP_MULTIPLICITY = "10";
    private static final String DEFAULT_VM_SNAP_MULTIPLICITY_PER_HOST = "3";

    // "Server file" tags
    private static final String TAG_SERVER_PARAMETER = "vCenterServer";
    /**
     * Attribute names on each vCenterServer element. The address is stored as formatIpAddr output,
     * and lookups compare it by exact string match. The password attribute holds Crypt output, and
     * the GUID attribute holds the server's instance UUID.
     */
    private static final String TAG_VC_IPADDR = "VCS_IPADDR";
    private static final String TAG_VC_ACCOUNT = "VCS_ACCOUNT";
    private static final String TAG_VC_PASS = "VCS_PASS";
    private static final String TAG_VC_GUID = "VCS_GUID";

    // "Storage file" tags
    private static final String STORAGE_ROOT = "StorageList";
    private static final String SERVER_ROOT = "ServerInfoList";
    private static final String RESOURCE_ROOT = "ResourceInfo";

    private static final String TAG_STORAGE = "Storage";
    private static final String TAG_NAME = "Name";
    private static final String TAG_SERIAL = "Serial";
    private static final String TAG_IPADDR = "Ipaddress";
    private static final String TAG_ACCOUNT = "Account";
    private static final String TAG_PASSWORD = "Password";
    private static final String TAG_SERIES = "Series";
    private static final String TAG_ISUNIFIED = "isUnified";

    // "Resource file" tags
    private static final String TAG_RESOURCE_STORAGE = "storage";
    private static final String TAG_RESOURCE_IPADDRESS = "ipaddress";
    private static final String TAG_RESOURCE_PRODUCTID = "productid";
    private static final String TAG_RESOURCE_SERIALNO = "serialno";
    private static final String TAG_RESOURCE_RESOURCE = "resource";
    private static final String TAG_RESOURCE_TYPE = "type";
    private static final String TAG_RESOURCE_NAME = "name";
    private static final String TAG_RESOURCE_RAID = "raid";
    private static final String TAG_RESOURCE_TPP = "tpp";

    /**
     * Port that formatIpAddr appends when the address has none, so stored addresses always end in
     * ":port".
     */
    private static final String DEFAULT_PORT = "443";

    private static final String HYPHEN = "-";
    /**
     * Joined as HTTPS + appliance IP + PORT + ZIPPATH to form the extension's server and client
     * URL in getExtension.
     */
    private static final String HTTPS = "https://";
    private static final String PORT = ":8443";
    /**
     * Local endpoint that updateServerInfoCache POSTs to after the server file may have changed.
     */
    private static final String UPDATE_SERVER_CACHE_URL = "https://localhost:8443/evcp-remote-service/rest/cache/updateServerInfo";

    /**
     * Passed unchanged as the server thumbprint of the extension's server entry.
     */
    private static final String THUMBPRINT_SHA256 = "d7:86:98:46:cf:3e:d6:61:48:aa:0e:31:f1:3e:00:42:da:db:86:57:21:c7:88:e0:82:ff:18:51:0d:aa:b7:3d";

    // "Install path" + "/classes/"
    private static final String IP_SHELLPATH = "/classes/ipUtil.sh";

    /**
     * Scripts getExtension runs to learn the appliance's own address. These two are used when the
     * init script path it checks exists; IP_SHELLPATH is used otherwise.
     */
    private static final String IP4_SHELLPATH = "/classes/ip4Util.sh";

    private static final String IP6_SHELLPATH = "/classes/ip6Util.sh";

    // zip file
    private static final String ZIPPATH = "/evcp-remote-service/plugin-manifest.zip";

    // CLI error code
    private static final String MICC_ERROR_CODE_2003 = "2003";

    // CLI command
    private static final String GET_NAS_INTERFACE_CLI = "show nas-interface";

    // Installed path: environment EVCP_HOME, as the web app reads it
    private static final String INSTALL_PATH = System.getenv("EVCP_HOME") != null ? System.getenv("EVCP_HOME")
            : File.separator + "opt" + File.separator + "fjsvevcp";

    // Configure file path
    private static final String CONF_PATH = File.separator + "conf" + File.separator;

    private static final String CONF_WORK_PATH = File.separator + "conf_work" + File.separator;

    /**
     * True between a successful login in connect and the next disConnect. While it is set, connect
     * does nothing, so every caller in that window shares one session and one server, even if it
     * passes another address.
     */
    private static boolean isConnected = false;

    // Constants for Extension registration
    private static final String COMPANY_STR = "FUJITSU LIMITED";
    private static final String LABEL_STR = "ETERNUS vCenter Plug-in";
    private static final String DESC_STR = "Management Plugin for Fujitsu ETERNUS DX Storage Systems";
    /**
     * Extension key used to find, register, update and unregister the extension on the server.
     */
    private static final String KEY_STR = "com.belnonex.storagesystem.evcp.Evcp";

    // Resource bundle file name for Privilege Description
    private static final String RESOURCE_FILE_EN_PRIV = "evcp-en-privilege.properties";
    private static final String RESOURCE_FILE_JA_PRIV = "evcp-ja-privilege.properties";

    // Resource bundle file name for Custom Task
    private static final String RESOURCE_FILE_EN_TASK = "evcp-en-task.properties";
    private static final String RESOURCE_FILE_JA_TASK = "evcp-ja-task.properties";

    // Resource bundle file name for Custom Event
    private static final String RESOURCE_FILE_EN_EVENT = "evcp-en-event.properties";
    private static final String RESOURCE_FILE_JA_EVENT = "evcp-ja-event.properties";

    // Constants for Custom Privilege ID
    private static final String EVCP_PROVISIONING = "Evcp.Provisioning";
    /**
     * Custom privilege IDs. CUSTOMIZE_PRIVILEGE_MAP maps each of them to one of the group IDs, and
     * getExtension registers them from that map. Every Evcp ID in the role lists below is one of
     * these.
     */
    private static final String EVCP_PROVISIONING_VIEW = "Evcp.Provisioning.View";
    private static final String EVCP_PROVISIONING_CREATE = "Evcp.Provisioning.Create";
    private static final String EVCP_PROVISIONING_DELETE = "Evcp.Provisioning.Delete";
    private static final String EVCP_PROVISIONING_MODIFYNFSHOST = "Evcp.Provisioning.ModifyNFSHost";
    private static final String EVCP_PROVISIONING_RESIZE = "Evcp.Provisioning.Resize";

    private static final String EVCP_BACKUPANDRESTORE = "Evcp.BackupAndRestore";
    private static final String EVCP_BACKUPANDRESTORE_VIEW = "Evcp.BackupAndRestore.View";
    private static final String EVCP_BACKUPANDRESTORE_BACKUP_BACKUPNOW = "Evcp.BackupAndRestore.BackupNow";
    private static final String EVCP_BACKUPANDRESTORE_BACKUP_SCHEDULEBACKUP = "Evcp.BackupAndRestore.ScheduleBackup";
    private static final String EVCP_BACKUPANDRESTORE_BACKUP_ENABLEDISABLESCHEDULE = "Evcp.BackupAndRestore.EnableDisableSchedule";
    private static final String EVCP_BACKUPANDRESTORE_RESTORE_RESTOREVM = "Evcp.BackupAndRestore.RestoreVM";
    private static final String EVCP_BACKUPANDRESTORE_RESTORE_RESTORESINGLEITEM = "Evcp.BackupAndRestore.RestoreSingleItem";

    private static final String EVCP_STORAGEANDRESOURCE = "Evcp.StorageAndResource";
    private static final String EVCP_STORAGEANDRESOURCE_STORAGEREGISTRATION = "Evcp.StorageAndResource.StorageRegistration";
    private static final String EVCP_STORAGEANDRESOURCE_RESOURCEREGISTRATION = "Evcp.StorageAndResource.ResourceRegistration";
    private static final String EVCP_STORAGEANDRESOURCE_ESFREGISTRATION = "Evcp.StorageAndResource.ESFRegistration";
    private static final String EVCP_STORAGEANDRESOURCE_VASAREGISTRATION = "Evcp.StorageAndResource.VASARegistration";
    private static final String EVCP_STORAGEANDRESOURCE_VIEW = "Evcp.StorageAndResource.View";

    private static final String EVCP_PERFORMANCE = "Evcp.Performance";
    private static final String EVCP_PERFORMANCE_VIEW = "Evcp.Performance.View";
    private static final String EVCP_PERFORMANCE_STARTSTOP = "Evcp.Performance.StartStop";

    private static final String EVCP_MAINTENANCE = "Evcp.Maintenance";
    private static final String EVCP_MAINTENANCE_UPGRADE = "Evcp.Maintenance.Upgrade";
    private static final String EVCP_MAINTENANCE_DOWNLOAD = "Evcp.Maintenance.Download";

    // Constants for UpdatePlugin
    public static final String NOT_FOUND_FAULT_MSM = "[ERROR] Not found ETERUNS vCenter Plug-in, please install first.";
    public static final String RUNTIME_FAULT_MSM = "[ERROR] Update ETERUNS vCenter Plug-in false.";
    public static final String UPDATE_PLUG_IN_SUCCESS = "update plug-in success";

    // Privileges granted to each custom role
    private static final List<String> ADMIN_PRIV_LIST = Arrays.asList("Extension.Register", "Extension.Update",
            "System.Anonymous", "System.Read", "System.View", "Task.Create", "Task.Update", "Host.Config.Storage",
            "StorageViews.ConfigureService", "StorageViews.View", "StorageProfile.Update", "StorageProfile.View",
            "StoragePod.Config", "Datastore.AllocateSpace", "Datastore.DeleteFile", "Datastore.FileManagement",
            "Datastore.Rename", "Datastore.Move", "DVPortgroup.Modify", "DVSwitch.Modify", "DVSwitch.PortConfig",
            "DVSwitch.PortSetting", "Global.CancelTask", "Global.Licenses", "Global.LogEvent", "Global.Settings",
            "Network.Assign", "Datastore.Browse", "VirtualMachine.State.CreateSnapshot",
            "VirtualMachine.State.RemoveSnapshot", "Host.Local.CreateVM", "Host.Local.DeleteVM",
            "Host.Local.ReconfigVM", "Datastore.Delete", "VirtualMachine.Config.Resource",
            "VirtualMachine.Interact.PowerOn", "VirtualMachine.Interact.PowerOff",
            "VirtualMachine.Config.AddRemoveDevice", "VirtualMachine.Config.RemoveDisk",
            "VirtualMachine.Interact.ConsoleInteract", "VirtualMachine.Interact.AnswerQuestion",
            "VirtualMachine.Inventory.CreateFromExisting", "VirtualMachine.Inventory.Register",
            "VirtualMachine.Inventory.Unregister", "VirtualMachine.State.RevertToSnapshot",
            "Evcp.StorageAndResource.StorageRegistration", "Evcp.StorageAndResource.ResourceRegistration",
            "Evcp.StorageAndResource.ESFRegistration", "Evcp.StorageAndResource.VASARegistration",
            "Evcp.StorageAndResource.View", "Evcp.Provisioning.Create", "Evcp.Provisioning.Delete",
            "Evcp.Provisioning.ModifyNFSHost", "Evcp.Provisioning.Resize", "Evcp.Provisioning.View",
            "Evcp.BackupAndRestore.BackupNow", "Evcp.BackupAndRestore.ScheduleBackup",
            "Evcp.BackupAndRestore.EnableDisableSchedule", "Evcp.BackupAndRestore.View",
            "Evcp.BackupAndRestore.RestoreVM", "Evcp.BackupAndRestore.RestoreSingleItem", "Evcp.Performance.View",
            "Evcp.Performance.StartStop", "Evcp.Maintenance.Upgrade", "Evcp.Maintenance.Download");

    /**
     * Privilege sets for the custom roles. Each list is paired with a role name in getRoleMap and
     * passed as a whole to addAuthorizationRole, so adding an ID here changes the role the next
     * time the roles are created.
     */
    private static final List<String> RESTORE_PRIV_LIST = Arrays.asList("System.Anonymous", "System.Read",
            "System.View", "Task.Create", "Task.Update", "Host.Config.Storage", "Datastore.AllocateSpace",
            "Datastore.DeleteFile", "Datastore.FileManagement", "Datastore.Rename", "Global.CancelTask",
            "Global.LogEvent", "Global.Settings", "Network.Assign", "Datastore.Browse",
            "VirtualMachine.State.RemoveSnapshot", "Host.Local.CreateVM", "Host.Local.DeleteVM",
            "Host.Local.ReconfigVM", "VirtualMachine.Config.Resource", "VirtualMachine.Interact.PowerOn",
            "VirtualMachine.Interact.PowerOff", "VirtualMachine.Config.AddRemoveDevice",
            "VirtualMachine.Config.RemoveDisk", "VirtualMachine.Interact.ConsoleInteract",
            "VirtualMachine.Interact.AnswerQuestion", "VirtualMachine.Inventory.CreateFromExisting",
            "VirtualMachine.Inventory.Register", "VirtualMachine.Inventory.Unregister",
            "VirtualMachine.State.RevertToSnapshot", "Evcp.StorageAndResource.View", "Evcp.Provisioning.View",
            "Evcp.BackupAndRestore.View", "Evcp.BackupAndRestore.RestoreVM");

    private static final List<String> SINGLEFILERESTORE_PRIV_LIST = Arrays.asList("System.Anonymous", "System.Read",
            "System.View", "Task.Create", "Task.Update", "Host.Config.Storage", "Datastore.DeleteFile",
            "Datastore.FileManagement", "Global.CancelTask", "Global.LogEvent", "Datastore.Browse",
            "Host.Local.ReconfigVM", "VirtualMachine.Config.AddRemoveDevice", "VirtualMachine.Config.RemoveDisk",
            "Evcp.StorageAndResource.View", "Evcp.Provisioning.View", "Evcp.BackupAndRestore.View",
            "Evcp.BackupAndRestore.RestoreSingleItem");

    private static final List<String> PROVISION_PRIV_LIST = Arrays.asList("System.Anonymous", "System.Read",
            "System.View", "Task.Create", "Task.Update", "Host.Config.Storage", "StorageViews.ConfigureService",
            "StorageViews.View", "StorageProfile.Update", "StorageProfile.View", "Datastore.AllocateSpace",
            "Datastore.DeleteFile", "Datastore.FileManagement", "Datastore.Rename", "Datastore.Move", "Global.Licenses",
            "Global.LogEvent", "Global.Settings", "Datastore.Browse", "Datastore.Delete", "Evcp.StorageAndResource.View",
            "Evcp.Provisioning.Create", "Evcp.Provisioning.Delete", "Evcp.Provisioning.ModifyNFSHost",
            "Evcp.Provisioning.Resize", "Evcp.Provisioning.View", "Evcp.BackupAndRestore.View");

    private static final List<String> READ_ONLY_PRIV_LIST = Arrays.asList("System.Anonymous", "System.Read",
            "System.View", "Task.Create", "Task.Update", "Host.Config.Storage", "StorageViews.View",
            "StorageProfile.View", "Global.LogEvent", "Datastore.Browse", "Evcp.StorageAndResource.View",
            "Evcp.Provisioning.View", "Evcp.BackupAndRestore.View", "Evcp.Performance.View");

    private static final List<String> BACKUP_PRIV_LIST = Arrays.asList("System.Anonymous", "System.Read",
            "System.View", "Task.Create", "Task.Update", "Host.Config.Storage", "Datastore.AllocateSpace",
            "Global.CancelTask", "Global.Licenses", "Global.LogEvent", "Global.Settings",
            "VirtualMachine.State.CreateSnapshot", "VirtualMachine.State.RemoveSnapshot",
            "Evcp.StorageAndResource.View", "Evcp.Provisioning.View", "Evcp.BackupAndRestore.BackupNow",
            "Evcp.BackupAndRestore.ScheduleBackup", "Evcp.BackupAndRestore.View");

    private static final List<String> MAINTENANCE_PRIV_LIST = Arrays.asList("System.Anonymous", "System.Read",
            "System.View", "Task.Create", "Task.Update", "Host.Config.Storage", "StorageViews.View",
            "StorageProfile.View", "Global.LogEvent", "Datastore.Browse", "Evcp.Provisioning.View",
            "Evcp.Maintenance.Upgrade", "Evcp.Maintenance.Download");

    /**
     * These initialisers call methods that read the fields above. getRoleMap reads the
     * non-constant list fields, which static initialisation fills in textual order, so this line
     * must stay below those lists or the map would hold nulls.
     */
    private static final Map<String, String> CUSTOMIZE_PRIVILEGE_MAP = getPrivilegeMap();
    private static final Map<String, List<String>> CUSTOMIZE_ROLE_MAP = getRoleMap();

    // Custom task IDs
    private static final List<String> CUSTOMIZE_TASK_LIST = Arrays.asList(
            "com.belnonex.storagesystem.evcp.create_datastore_lun", "com.belnonex.storagesystem.evcp.delete_datastore_lun",
            "com.belnonex.storagesystem.evcp.extend_datastore", "com.belnonex.storagesystem.evcp.create_schedule",
            "com.belnonex.storagesystem.evcp.modify_schedule", "com.belnonex.storagesystem.evcp.delete_schedule",
            "com.belnonex.storagesystem.evcp.enable_schedule", "com.belnonex.storagesystem.evcp.disable_schedule",
            "com.belnonex.storagesystem.evcp.backup_now", "com.belnonex.storagesystem.evcp.execute_schedule",
            "com.belnonex.storagesystem.evcp.execute_rec_backup", "com.belnonex.storagesystem.evcp.restore_vmguest",
            "com.belnonex.storagesystem.evcp.execute_single_item_restore",
            "com.belnonex.storagesystem.evcp.stop_single_item_restore",
            "com.belnonex.storagesystem.evcp.auto_stop_single_item_restore",
            "com.belnonex.storagesystem.evcp.modify_allowed_host", "com.belnonex.storagesystem.evcp.refresh_memory_db",
            "com.belnonex.storagesystem.evcp.upgrade_plugin");

    // Custom event IDs
    private static final List<String> CUSTOMIZE_EVENT_LIST = Arrays.asList(
            "com.belnonex.storagesystem.evcp.event.create_nasvolume",
            "com.belnonex.storagesystem.evcp.event.create_sharedfolder",
            "com.belnonex.storagesystem.evcp.event.create_schedule",
            "com.belnonex.storagesystem.evcp.event.create_schedule_job",
            "com.belnonex.storagesystem.evcp.event.create_auto_stop_job",
            "com.belnonex.storagesystem.evcp.event.create_nasbackupvolume",
            "com.belnonex.storagesystem.evcp.event.create_snapshot",
            "com.belnonex.storagesystem.evcp.event.clear_nasdata",
            "com.belnonex.storagesystem.evcp.event.delete_sharedfolder",
            "com.belnonex.storagesystem.evcp.event.delete_snapdatavolume",
            "com.belnonex.storagesystem.evcp.event.delete_schedule",
            "com.belnonex.storagesystem.evcp.event.delete_schedule_job",
            "com.belnonex.storagesystem.evcp.event.delete_auto_stop_job",
            "com.belnonex.storagesystem.evcp.event.modify_schedule",
            "com.belnonex.storagesystem.evcp.event.modify_schedule_job",
            "com.belnonex.storagesystem.evcp.event.extend_nasvolume",
            "com.belnonex.storagesystem.evcp.event.start_restore_vm",
            "com.belnonex.storagesystem.evcp.event.execute_nas_backup",
            "com.belnonex.storagesystem.evcp.event.disable_schedule",
            "com.belnonex.storagesystem.evcp.event.enable_schedule",
            "com.belnonex.storagesystem.evcp.event.backup_now",
            "com.belnonex.storagesystem.evcp.event.completion_restore_ds",
            "com.belnonex.storagesystem.evcp.event.completion_restore_vm",
            "com.belnonex.storagesystem.evcp.event.preparation_completion",
            "com.belnonex.storagesystem.evcp.event.completion_restore_vmdk_file",
            "com.belnonex.storagesystem.evcp.event.refresh_db_exclusive_error",
            "com.belnonex.storagesystem.evcp.event.refresh_db_role_error",
            "com.belnonex.storagesystem.evcp.event.refresh_db_credentials_error",
            "com.belnonex.storagesystem.evcp.event.refresh_db_transport_error",
            "com.belnonex.storagesystem.evcp.event.refresh_db_internal_error",
            "com.belnonex.storagesystem.evcp.event.refresh_db_vcs_internal_error",
            "com.belnonex.storagesystem.evcp.event.delete_datastore_error",
            "com.belnonex.storagesystem.evcp.event.delete_directory_error",
            "com.belnonex.storagesystem.evcp.event.modify_allowed_host",
            "com.belnonex.storagesystem.evcp.event.delete_snapdatavolume",
            "com.belnonex.storagesystem.evcp.event.start_rec_backup",
            "com.belnonex.storagesystem.evcp.event.finish_rec_backup");

    // Prefix of custom fault type IDs
    private static final String FAULT_TYPE_ID_PREFIX = "com.belnonex.storagesystem.evcp.fault.msg";

    /**
     * Builds the privilege-to-group map that getExtension turns into ExtensionPrivilegeInfo
     * entries. For example, "Evcp.Provisioning.Create" is registered with group
     * "Evcp.Provisioning". It is a HashMap, so registration order does not follow the order of the
     * put calls.
     */
    private static Map<String, String> getPrivilegeMap() {

        Map<String, String> privilegeMap = new HashMap<String, String>();

        privilegeMap.put(EVCP_PROVISIONING_VIEW, EVCP_PROVISIONING);
        privilegeMap.put(EVCP_PROVISIONING_CREATE, EVCP_PROVISIONING);
        privilegeMap.put(EVCP_PROVISIONING_DELETE, EVCP_PROVISIONING);
        privilegeMap.put(EVCP_PROVISIONING_MODIFYNFSHOST, EVCP_PROVISIONING);
        privilegeMap.put(EVCP_PROVISIONING_RESIZE, EVCP_PROVISIONING);

        privilegeMap.put(EVCP_BACKUPANDRESTORE_VIEW, EVCP_BACKUPANDRESTORE);
        privilegeMap.put(EVCP_BACKUPANDRESTORE_BACKUP_BACKUPNOW, EVCP_BACKUPANDRESTORE);
        privilegeMap.put(EVCP_BACKUPANDRESTORE_BACKUP_SCHEDULEBACKUP, EVCP_BACKUPANDRESTORE);
        privilegeMap.put(EVCP_BACKUPANDRESTORE_BACKUP_ENABLEDISABLESCHEDULE, EVCP_BACKUPANDRESTORE);
        privilegeMap.put(EVCP_BACKUPANDRESTORE_RESTORE_RESTOREVM, EVCP_BACKUPANDRESTORE);
        privilegeMap.put(EVCP_BACKUPANDRESTORE_RESTORE_RESTORESINGLEITEM, EVCP_BACKUPANDRESTORE);

        privilegeMap.put(EVCP_STORAGEANDRESOURCE_STORAGEREGISTRATION, EVCP_STORAGEANDRESOURCE);
        privilegeMap.put(EVCP_STORAGEANDRESOURCE_RESOURCEREGISTRATION, EVCP_STORAGEANDRESOURCE);
        privilegeMap.put(EVCP_STORAGEANDRESOURCE_ESFREGISTRATION, EVCP_STORAGEANDRESOURCE);
        privilegeMap.put(EVCP_STORAGEANDRESOURCE_VASAREGISTRATION, EVCP_STORAGEANDRESOURCE);
        privilegeMap.put(EVCP_STORAGEANDRESOURCE_VIEW, EVCP_STORAGEANDRESOURCE);

        privilegeMap.put(EVCP_PERFORMANCE_STARTSTOP, EVCP_PERFORMANCE);
        privilegeMap.put(EVCP_PERFORMANCE_VIEW, EVCP_PERFORMANCE);

        privilegeMap.put(EVCP_MAINTENANCE_UPGRADE, EVCP_MAINTENANCE);
        privilegeMap.put(EVCP_MAINTENANCE_DOWNLOAD, EVCP_MAINTENANCE);

        return privilegeMap;
    }

    /**
     * Role name to privilege list. The keys are the exact role names addRole creates and
     * deleteRole removes. addRole matches existing roles case-insensitively, but deleteRole
     * matches with containsKey, which is case-sensitive.
     */
    private static Map<String, List<String>> getRoleMap() {

        Map<String, List<String>> roleMap = new HashMap<String, List<String>>();

        roleMap.put("ETERNUS vCp Administrator", ADMIN_PRIV_LIST);
        roleMap.put("ETERNUS vCp Restore", RESTORE_PRIV_LIST);
        roleMap.put("ETERNUS vCp Single Item Restore", SINGLEFILERESTORE_PRIV_LIST);
        roleMap.put("ETERNUS vCp Provision", PROVISION_PRIV_LIST);
        roleMap.put("ETERNUS vCp Read-only", READ_ONLY_PRIV_LIST);
        roleMap.put("ETERNUS vCp Backup", BACKUP_PRIV_LIST);
        roleMap.put("ETERNUS vCp Maintenance", MAINTENANCE_PRIV_LIST);

        return roleMap;
    }

    private static class TrustAllTrustManager implements javax.net.ssl.TrustManager,
            javax.net.ssl.X509TrustManager {
        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        public void checkServerTrusted(
                java.security.cert.X509Certificate[] certs, String authType)
                throws java.security.cert.CertificateException {
        }

        public void checkClientTrusted(
                java.security.cert.X509Certificate[] certs, String authType)
                throws java.security.cert.CertificateException {
        }
    }

    /**
     * Opens the shared file log or joins one already open. Returns 0 on success and -1 if the
     * FileHandler cannot be created. A call made while a FileHandler is attached only bumps
     * logNest, which lets a method call another public method without closing the caller's log.
     * Example: addVcpServer opens it (logNest 0), registerPlugin raises it to 1, addRole raises it
     * to 2, and the three closeLog calls undo this in reverse.
     */
    private static int initLog(String installPath) {
        // Logger.getLogger returns the same named logger for the life of the JVM, so a FileHandler
        // attached by an earlier call is still visible here.
        logger = Logger.getLogger("evcpConfig");

        // Any FileHandler counts as "already open". Only the first match matters, because the
        // method returns at once.
        for (Handler handler : logger.getHandlers()) {
            if (handler instanceof FileHandler) {
                logNest++;
                return 0;
            }
        }

        // %g is the FileHandler generation number, so the files are evcpConfig.log0 and
        // evcpConfig.log1.
        String logpath = installPath + File.separator + "log" + File.separator + "evcpConfig.log%g";
        FileHandler fh = null;
        try {
            // Limit of 1 MiB per file across 2 files, appending to existing logs. Once the limit
            // is reached, writing rotates to the other generation.
            fh = new FileHandler(logpath, 1024 * 1024, 2, true);
        } catch (SecurityException e) {
            logger.log(Level.SEVERE, "Failed to create FileHandler", e);
            return -1;
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Failed to create FileHandler", e);
            return -1;
        }
        fh.setFormatter(new SimpleFormatter());
        logger.addHandler(fh);
        // Stops records from also going to the root logger's console handler, which would mix log
        // lines into the tool's stdout output.
        logger.setUseParentHandlers(false);
        return 0;
    }

    /**
     * Counterpart of initLog. A nested call only decrements logNest. The outermost call detaches,
     * flushes and closes every handler, so the next initLog creates a fresh FileHandler.
     */
    private static void closeLog() {
        if (logger == null) {
            return;
        }
        if (logNest > 0) {
            logNest--;
            return;
        }
        // Removal comes before close, so no record can reach a closed handler through this logger.
        for (Handler h : logger.getHandlers()) {
            if (h != null) {
                logger.removeHandler(h);
                h.flush();
                h.close();
            }
        }
    }

    private static File getFile(String fileName) {
        return new File(fileName);
    }

    /**
     * Parses an XML file into a DOM. It logs any failure and returns null, and every caller treats
     * null as "file might be invalid". The three features stop the parser from fetching external
     * entities or a DTD named in the file.
     */
    private static Document readDocument(File file) {

        Document document = null;

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder db = dbf.newDocumentBuilder();

            // Load XML file
            document = db.parse(file);

        } catch (SAXException e) {
            logger.log(Level.SEVERE, "Fail to read XML " + file, e);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Fail to read XML " + file, e);
        }

        return document;
    }

    /**
     * The fixed ServiceInstance reference is the root object of the vSphere API. connect needs it
     * to read the ServiceContent before it can log in.
     */
    private static void createServiceRef() throws Exception {
        _svcRef = new ManagedObjectReference();
        _svcRef.setType("ServiceInstance");
        _svcRef.setValue("ServiceInstance");
    }

    /**
     * Only logs in and out. updateVcpFile relies on this to find out whether the new address and
     * credentials work: a login failure propagates as the exception it maps to a message.
     */
    private void updatePluginConfiguration(int type, String uiLocate, String hostName, String userName,
                                           String password) throws Exception {
        connect(hostName, userName, password);

        disConnect();
    }

    /**
     * Replaces destFile with srcFile. The target is deleted first because File.renameTo may fail
     * when the target exists. A failure is only printed, not reported to the caller, and the
     * temporary file is left in place.
     */
    private static void rename(File srcFile, File destFile) {

        if (destFile.exists()) {
            destFile.delete();
        }
        boolean result = srcFile.renameTo(destFile);
        if (!result) {
            System.out.printf("\nfailed to rename\n");
        }
    }

    /**
     * Encrypts with Crypt. On failure it returns the error text in place of the ciphertext, so a
     * caller must check for the "[ERROR]" prefix.
     */
    public static String cryptPassword(String inputPassword) {
        try {
            Crypt crypt = new Crypt();
            return crypt.encrypt(inputPassword);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "cryptPassword", e);
            return "[ERROR] Internal Error.";
        }
    }

    /**
     * Registers one vCenter Server and records it in the server file. The order is: open log,
     * normalise address, load file, refuse a duplicate address, log in, registerPlugin, then
     * append the entry. The file is written only after the server-side registration reports
     * success, so a failed registration leaves the file unchanged. The finally block always
     * signals the cache, logs out and closes the log, including on the early returns.
     */
    public static String addVcpServer(String installPath, String etcPath, String varPath, String vcIp, String vcAccount,
                                      String vcPassword) {

        try {

            if (initLog(installPath) != 0) {
                return "[ERROR] Logfile initialization failed.";
            }

            try {
                vcIp = formatIpAddr(vcIp);
            } catch (UnknownHostException e) {
                String errMsg = "[ERROR] Specified vCenter Server(" + vcIp + ") is invalid.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

            String confPath = installPath + CONF_PATH;
            File file = getFile(confPath + SERVER_FILE_NAME);

            if (!file.exists()) {
                String errMsg = "[ERROR] " + file + " is not exist.";
                logger.severe(errMsg);
                return errMsg;
            }
            Document document = readDocument(file);

            if (document == null) {
                String errMsg = "[ERROR] " + file + " might be invalid.";
                logger.severe(errMsg);
                return errMsg;
            }

            Element root = document.getDocumentElement();
            NodeList vcsNodeList = root.getElementsByTagName(TAG_SERVER_PARAMETER);
            // getElementsByTagName searches all descendants of the root, so an entry at any depth
            // counts as a duplicate.
            for (int nodeCnt = 0; nodeCnt < vcsNodeList.getLength(); nodeCnt++) {

                Element vcsElement = (Element) vcsNodeList.item(nodeCnt);
                if (vcsElement.getAttribute(TAG_VC_IPADDR).equals(vcIp)) {
                    String errMsg = "[NOTICE] Specified vCenter Server(" + vcIp + ") is already registered.";
                    logger.severe(errMsg);
                    return errMsg;
                }
            }

            try {
                // Opens the session that registerPlugin and addRole then reuse, because connect
                // does nothing while isConnected is true.
                connect(vcIp, vcAccount, vcPassword);
            } catch (InvalidLoginFaultMsg e) {
                String errMsg = "[ERROR] Invalid login account or password.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;

            } catch (ClientTransportException e) {
                String errMsg = "[ERROR] Invalid IP address(transport error).";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;

            } catch (Exception e) {
                String errMsg = "[ERROR] Plug-in Registration failed.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

            // registerPlugin runs formatIpAddr again. Its output is already "address:port" or
            // "[v6]:port", which formatIpAddr returns unchanged, so the same address reaches the
            // server.
            String res = registerPlugin(installPath, etcPath, varPath, vcIp, vcAccount, vcPassword);

            if (!"success".equals(res)) {
                logger.log(Level.SEVERE, res);
                return res;
            }

            Crypt crypt = new Crypt();
            Element vcs = document.createElement(TAG_SERVER_PARAMETER);
            vcs.setAttribute(TAG_VC_IPADDR, vcIp);
            vcs.setAttribute(TAG_VC_ACCOUNT, vcAccount);
            vcs.setAttribute(TAG_VC_PASS, crypt.encrypt(vcPassword));
            // The instance UUID is read through the still-open session, which is why this runs
            // before the finally block logs out.
            vcs.setAttribute(TAG_VC_GUID, _service.retrieveServiceContent(_svcRef).getAbout().getInstanceUuid());
            root.appendChild(vcs);

            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");

            // Writing to a temporary file in the same directory and then renaming it keeps a
            // failed transform from truncating the real server file.
            File outfile = new File(confPath + "evcp_work_tmp.xml");
            transformer.transform(new DOMSource(document), new StreamResult(outfile));
            rename(outfile, file);

            // isAuto suppresses this console line during solutionInstall, which prints only its
            // own final status.
            if (!isAuto) {
                System.out.printf("\nRegistration completed successfully.\n", vcIp);
            }

        } catch (Exception e) {
            String errMsg = "[ERROR] Internal Error.";
            logger.log(Level.SEVERE, errMsg, e);
            return errMsg;
        } finally {
            // Runs on every exit path, including a duplicate address or a failed login, so the web
            // service always re-reads the server list.
            updateServerInfoCache();
            try {
                disConnect();
            } catch (RuntimeFaultFaultMsg e) {
                String errMsg = "[ERROR] Fail to disconnect with vCenter Server.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }
            closeLog();
        }
        return "success";
    }

    /**
     * Unregisters the extension and roles on the server first, through unregisterPlugin, which
     * logs in and out on its own. Only then does it remove the server's entry from the file. So an
     * address missing from the file returns a NOTICE after the server side has already been
     * unregistered, and a failure on the server side leaves the file untouched.
     */
    public static String deleteVcpServer(String installPath, String etcPath, String varPath, String targetIp,
                                         String vcAccount, String vcPassword) {
        try {
            int find = 0;

            if (initLog(installPath) != 0) {
                return "[ERROR] Logfile initialization failed.";
            }

            try {
                targetIp = formatIpAddr(targetIp);
            } catch (UnknownHostException e) {
                String errMsg = "[ERROR] Specified vCenter Server(" + targetIp + ") is invalid.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

            // unregisterPlugin joins this log through initLog nesting and disconnects in its own
            // finally, so this method never holds a session.
            String res = unregisterPlugin(installPath, etcPath, varPath, targetIp, vcAccount, vcPassword);

            if (!"success".equals(res)) {
                logger.log(Level.SEVERE, res);
                return res;
            }

            String confPath = installPath + CONF_PATH;
            File file = getFile(confPath + SERVER_FILE_NAME);

            if (!file.exists()) {
                String errMsg = "[ERROR] " + file + " is not exist.";
                logger.severe(errMsg);
                return errMsg;
            }
            Document vcsDoc = readDocument(file);

            if (vcsDoc == null) {
                String errMsg = "[ERROR] " + file + " might be invalid.";
                logger.severe(errMsg);
                return errMsg;
            }

            Element root = vcsDoc.getDocumentElement();
            NodeList vcsNodeList = root.getElementsByTagName(TAG_SERVER_PARAMETER);
            for (int nodeCnt = 0; nodeCnt < vcsNodeList.getLength(); nodeCnt++) {

                Element vcsElement = (Element) vcsNodeList.item(nodeCnt);
                if (vcsElement.getAttribute(TAG_VC_IPADDR).equals(targetIp)) {
                    // getElementsByTagName returns a live list that shrinks when a node is
                    // removed. The break right after removal keeps the loop from reading shifted
                    // indices, and it also means only the first matching entry is removed.
                    root.removeChild(vcsElement);
                    find = 1;
                    break;
                }
            }
            // The file is rewritten only when an entry was removed, so a NOTICE result leaves it
            // byte-for-byte unchanged.
            if (find == 1) {
                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer transformer = factory.newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty(OutputKeys.METHOD, "xml");

                File outfile = new File(confPath + "evcp_work_tmp.xml");
                transformer.transform(new DOMSource(vcsDoc), new StreamResult(outfile));
                rename(outfile, file);
                System.out.printf("\nUnregistration completed successfully.\n", targetIp);

                return "success";
            } else {
                String errMsg = "[NOTICE] Specified vCenter Server(" + targetIp + ") is not registered.";
                logger.severe(errMsg);
                return errMsg;
            }

        } catch (Exception e) {
            String errMsg = "[ERROR] Internal Error.";
            logger.log(Level.SEVERE, errMsg, e);
            return errMsg;
        } finally {
            updateServerInfoCache();
            closeLog();
        }
    }

    /**
     * Points an existing file entry at a new address and credentials. It first proves that a login
     * to the new address works, then rewrites the address, account and encrypted password of the
     * first entry whose stored address equals oldIp. The GUID attribute is kept as it was. The
     * extension and roles on the server are not touched.
     */
    public static String updateVcpFile(String installPath, String etcPath, String varPath, String oldIp,
                                       String newIp, String newAccount, String newPassword) {

        try {
            int find = 0;

            if (initLog(installPath) != 0) {
                return "[ERROR] Logfile initialization failed.";
            }

            try {
                // Both addresses are normalised the same way as at registration, so oldIp matches
                // the stored form and newIp is stored in that form.
                oldIp = formatIpAddr(oldIp);
            } catch (UnknownHostException e) {
                logger.log(Level.SEVERE, "updateVcpFile", e);
                return "[ERROR] Specified vCenter Server(" + oldIp + ") is invalid.";
            }

            try {
                newIp = formatIpAddr(newIp);
            } catch (UnknownHostException e) {
                logger.log(Level.SEVERE, "updateVcpFile", e);
                return "[ERROR] Specified vCenter Server(" + newIp + ") is invalid.";
            }

            String uiLocate = "null";
            EvcpConfig ds = new EvcpConfig();
            try {
                // The arguments 1 and uiLocate do not affect the check; the call connects to newIp
                // with the new credentials and logs out again. Login faults are mapped to the same
                // messages that addVcpServer uses.
                ds.updatePluginConfiguration(1, uiLocate, newIp, newAccount, newPassword);
            } catch (InvalidLoginFaultMsg e) {
                logger.log(Level.SEVERE, "updateVcpFile", e);
                return "[ERROR] Invalid login account or password.";

            } catch (ClientTransportException e) {
                logger.log(Level.SEVERE, "updateVcpFile", e);
                return "[ERROR] Invalid IP address(transport error).";

            } catch (Exception e) {
                logger.log(Level.SEVERE, "updateVcpFile", e);
                return "[ERROR] Plug-in Updated failed.";
            }

            String confPath = installPath + CONF_PATH;
            File file = getFile(confPath + SERVER_FILE_NAME);

            if (!file.exists()) {
                return "[ERROR] " + file + " is not exist.";
            }
            Document vcsDoc = readDocument(file);

            if (vcsDoc == null) {
                return "[ERROR] " + file + " might be invalid.";
            }

            Element root = vcsDoc.getDocumentElement();
            NodeList vcsNodeList = root.getElementsByTagName(TAG_SERVER_PARAMETER);
            for (int nodeCnt = 0; nodeCnt < vcsNodeList.getLength(); nodeCnt++) {

                Element svElement = (Element) vcsNodeList.item(nodeCnt);
                Crypt crypt = new Crypt();
                if (svElement.getAttribute(TAG_VC_IPADDR).equals(oldIp)) {
                    svElement.setAttribute(TAG_VC_IPADDR, newIp);
                    svElement.setAttribute(TAG_VC_ACCOUNT, newAccount);
                    // The password is re-encrypted with Crypt, the same way addVcpServer stores
                    // it, so the file never holds it in plain text.
                    svElement.setAttribute(TAG_VC_PASS, crypt.encrypt(newPassword));
                    find = 1;
                    break;
                }
            }
            if (find == 1) {
                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer transformer = factory.newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty(OutputKeys.METHOD, "xml");

                File outfile = new File(confPath + "evcp_work_tmp.xml");
                transformer.transform(new DOMSource(vcsDoc), new StreamResult(outfile));
                rename(outfile, file);
                System.out.printf("\nUpdated successfully.\n");
                return "success";
            } else {
                return "[NOTICE] Specified vCenter Server(" + oldIp + ") is not registered.";
            }

        } catch (Exception e) {
            logger.log(Level.SEVERE, "updateVcpFile", e);
            return "[ERROR] Internal Error.";
        } finally {
            updateServerInfoCache();
            closeLog();
        }
    }

    /**
     * Prints "IP address=(…) Account=(…)" for every entry in the server file, in document order.
     * It returns "success" or "error", with the detail only in the log. It catches Throwable, so
     * even an Error inside the loop becomes "error".
     */
    public static String showAllVcpServer(String installPath, String etcPath, String varPath) {

        try {
            if (initLog(installPath) != 0) {
                logger.severe("[ERROR] Logfile initialization failed.");
                return "error";
            }

            String confPath = installPath + CONF_PATH;
            File file = getFile(confPath + SERVER_FILE_NAME);

            if (!file.exists()) {
                logger.severe("[ERROR] " + file + " is not exist.");
                return "error";
            }
            Document vcsDoc = readDocument(file);

            if (vcsDoc == null) {
                logger.severe("[ERROR] " + file + " might be invalid.");
                return "error";
            }

            Element root = vcsDoc.getDocumentElement();
            NodeList vcsNodeList = root.getElementsByTagName(TAG_SERVER_PARAMETER);
            for (int nodeCnt = 0; nodeCnt < vcsNodeList.getLength(); nodeCnt++) {

                Element vcsElement = (Element) vcsNodeList.item(nodeCnt);
                String vcIp = vcsElement.getAttribute(TAG_VC_IPADDR);
                String vcAccount = vcsElement.getAttribute(TAG_VC_ACCOUNT);
                System.out.printf("IP address=(%s) Account=(%s)\n", vcIp, vcAccount);
            }

        } catch (Throwable e) {
            logger.log(Level.SEVERE, "[ERROR] Internal Error.", e);
            return "error";
        } finally {
            closeLog();
        }
        return "success";
    }

    private static String formatIpAddr(String vcIp) throws UnknownHostException {

        if (vcIp == null) {
            throw new UnknownHostException();
        }

        String result = vcIp;
        // More than one colon without "]:" means a bare IPv6 literal with no port. It is bracketed
        // if needed and given the default port, so the last colon reliably separates the port. A
        // single colon is read as host:port, and no colon gets the default port.
        if (vcIp.indexOf(":") != vcIp.lastIndexOf(":") && vcIp.indexOf("]:") < 0) {
            if (vcIp.indexOf("]") < 0) {
                result = "[" + result + "]";
            }
            result = result + ":" + DEFAULT_PORT;
        } else if (vcIp.indexOf(":") < 0) {
            result = result + ":" + DEFAULT_PORT;
        }

        // port keeps its leading colon (for example ":443"), so it can be appended to the rebuilt
        // host directly.
        int index = result.lastIndexOf(":");
        String ipAddr = result.substring(0, index);
        String port = result.substring(index);

        // getByName accepts the bracketed IPv6 form. The result is re-bracketed after
        // getHostAddress because that method returns IPv6 without brackets.
        InetAddress inetAddr = InetAddress.getByName(ipAddr);
        if (inetAddr instanceof Inet6Address) {
            ipAddr = "[" + inetAddr.getHostAddress() + "]";
        } else {
            ipAddr = inetAddr.getHostAddress();
        }

        return ipAddr + port;
    }

    /**
     * Registers the extension and creates the custom roles on one server. It refuses if the
     * extension key is already registered there, and in that case it reports the version and, when
     * known, the host of the existing client URL. It does not log out, so a caller such as
     * addVcpServer can keep using the session afterwards. "Role already exists" from addRole is
     * accepted as success.
     */
    public static String registerPlugin(String installPath, String etcPath, String varPath, String ipAddress,
                                        String account, String password) {

        try {
            if (initLog(installPath) != 0) {
                return "[ERROR] Logfile initialization failed.";
            }

            try {
                ipAddress = formatIpAddr(ipAddress);
            } catch (UnknownHostException e) {
                String errMsg = "[ERROR] Specified vCenter Server(" + ipAddress + ") is invalid.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

            try {
                // Reuses the caller's session when one is open; called on its own, this logs in.
                connect(ipAddress, account, password);
            } catch (InvalidLoginFaultMsg e) {
                String errMsg = "[ERROR] Invalid login account or password.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;

            } catch (ClientTransportException e) {
                String errMsg = "[ERROR] Invalid IP address(transport error).";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            } catch (Exception e) {
                String errMsg = "[ERROR] Connect vCenter Server failed.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

            ManagedObjectReference extensionMOR = _sic.getExtensionManager();
            Extension existExtension = null;

            existExtension = _service.findExtension(extensionMOR, KEY_STR);

            if (existExtension != null) {
                String version = existExtension.getVersion();
                List<ExtensionClientInfo> clientList = existExtension.getClient();
                if (!clientList.isEmpty()) {
                    // The host comes from the first client URL, which getExtension builds from the
                    // appliance IP. URL.getHost keeps the brackets of an IPv6 literal, so only
                    // non-IPv6 hosts get brackets added here, and both messages show the host in
                    // brackets.
                    String url = clientList.get(0).getUrl();
                    URL uri = new URL(url);
                    String host = uri.getHost();
                    InetAddress inetHost = InetAddress.getByName(host);
                    if (inetHost instanceof Inet6Address) {
                        String errMsg = "[NOTICE] Specified vCenter Server is already registered by " + LABEL_STR + " "
                                + version + " on " + host + ". Please unregister first on " + host + ".";
                        logger.severe(errMsg);
                        return errMsg;
                    } else {
                        String errMsg = "[NOTICE] Specified vCenter Server is already registered by " + LABEL_STR + " "
                                + version + " on [" + host + "]. Please unregister first on [" + host + "].";
                        logger.severe(errMsg);
                        return errMsg;
                    }
                } else {
                    String errMsg = "[NOTICE] Specified vCenter Server is already registered by " + LABEL_STR + " "
                            + version + ".";
                    logger.severe(errMsg);
                    return errMsg;
                }
            }

            try {
                StringBuilder tmpMsg = new StringBuilder("");
                // tmpMsg is an out-parameter: getExtension sets it to "success" only when it
                // returns a complete Extension, and otherwise sets the error to report. The text
                // is checked instead of the return value.
                Extension ext = getExtension(installPath, ipAddress, tmpMsg);

                if (!"success".equals(tmpMsg.toString())) {
                    logger.log(Level.SEVERE, tmpMsg.toString());
                    return tmpMsg.toString();
                }

                _service.registerExtension(extensionMOR, ext);
            } catch (RuntimeFaultFaultMsg e) {
                String errMsg = "[ERROR] Failed to register Extension.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

            // Runs after the extension is registered, so the custom privilege IDs named in the
            // role lists have been registered with the server before the roles that use them are
            // created.
            String res = addRole(installPath, etcPath, varPath, ipAddress, account, password);

            if (!"success".equals(res) && !"[ERROR] Role already exists.".equals(res)) {
                logger.log(Level.SEVERE, res);
                return res;
            }

        } catch (Exception e) {
            String errMsg = "[ERROR] Internal Error.";
            logger.log(Level.SEVERE, errMsg, e);
            return errMsg;
        } finally {
            closeLog();
        }
        return "success";
    }

    /**
     * Builds the full extension description. It includes the custom privileges, tasks and events,
     * fault types and localised texts from the message file and the classpath bundles, a heartbeat
     * time, and a server and client entry whose URL points at this appliance. errMsg is set to
     * "success" only as the last step; each failure path leaves an error text in it and returns
     * null. Exceptions from parsing the message file or resolving addresses propagate to the
     * caller.
     */
    public static Extension getExtension(String installPath, String ipAddress, StringBuilder errMsg)
            throws UnknownHostException, DatatypeConfigurationException {

        Description description = new Description();
        description.setLabel(LABEL_STR);
        description.setSummary(DESC_STR);

        Extension ext = new Extension();
        ext.setDescription(description);
        ext.setKey(KEY_STR);
        ext.setVersion(VERSION_STR);
        ext.setCompany(COMPANY_STR);

        // Custom Privilege
        List<ExtensionPrivilegeInfo> privilegeList = new ArrayList<ExtensionPrivilegeInfo>();

        // Every key of CUSTOMIZE_PRIVILEGE_MAP becomes one privilege entry with its mapped group.
        // The group IDs themselves are not added as privileges.
        for (String privId : CUSTOMIZE_PRIVILEGE_MAP.keySet()) {
            ExtensionPrivilegeInfo privilegeInfo = new ExtensionPrivilegeInfo();
            privilegeInfo.setPrivID(privId);
            privilegeInfo.setPrivGroupName(CUSTOMIZE_PRIVILEGE_MAP.get(privId));
            privilegeList.add(privilegeInfo);
        }
        ext.getPrivilegeList().addAll(privilegeList);

        List<ExtensionTaskTypeInfo> taskList = new ArrayList<ExtensionTaskTypeInfo>();

        for (String taskTypeId : CUSTOMIZE_TASK_LIST) {
            ExtensionTaskTypeInfo customizeTask = new ExtensionTaskTypeInfo();
            customizeTask.setTaskID(taskTypeId);
            taskList.add(customizeTask);
        }
        ext.getTaskList().addAll(taskList);

        List<ExtensionEventTypeInfo> eventList = new ArrayList<ExtensionEventTypeInfo>();

        for (String eventTypeId : CUSTOMIZE_EVENT_LIST) {
            ExtensionEventTypeInfo customizeEvent = new ExtensionEventTypeInfo();
            customizeEvent.setEventID(eventTypeId);
            eventList.add(customizeEvent);
        }
        ext.getEventList().addAll(eventList);

        String brace = "{}";
        String faultDataSymbol = "{data.message}";
        // Tag names read from each message, English and Japanese. Their texts are joined in this
        // order.
        List<String> tagNameEN = Arrays.asList("value", "value2");
        List<String> tagNameJA = Arrays.asList("value_ja", "value2_ja");

        String confPath = installPath + CONF_PATH;
        File file = getFile(confPath + MESSAGE_FILE_NAME);
        Document document = readDocument(file);

        if (document == null) {
            errMsg.replace(0, errMsg.length(), "[ERROR] " + file + " might be invalid.");
            logger.severe(errMsg.toString());
            return null;
        }

        ExtensionResourceInfo resourceFaultEN = new ExtensionResourceInfo();
        resourceFaultEN.setLocale("en");
        resourceFaultEN.setModule("fault");

        ExtensionResourceInfo resourceFaultJA = new ExtensionResourceInfo();
        resourceFaultJA.setLocale("ja");
        resourceFaultJA.setModule("fault");

        Element rootElm = document.getDocumentElement();
        Element dataElm = (Element) rootElm.getChildNodes();

        // getElementsByTagName searches all descendants, so every message element in the document
        // is processed whatever its nesting.
        NodeList msgNode = dataElm.getElementsByTagName("message");
        for (int i = 0; i < msgNode.getLength(); i++) {
            Element msgElm = (Element) msgNode.item(i);

            NodeList nodeOcode = msgElm.getElementsByTagName("ocode");
            Element elementOcode = (Element) nodeOcode.item(0);
            // Expects a non-empty ocode element in every message. A missing or empty one throws
            // NullPointerException, which the callers turn into "[ERROR] Internal Error.".
            String errCode = elementOcode.getFirstChild().getNodeValue();

            // Messages with code 5598 are skipped. Their summaries are produced below from the
            // 5599 message instead.
            if (errCode.equals("5598")) {
                continue;
            }

            // The fault ID is the prefix followed directly by the code with no separator, so code
            // "1001" gives prefix + "1001". The same ID plus ".summary" keys both summary texts.
            String faultTypeId = FAULT_TYPE_ID_PREFIX + String.valueOf(errCode);

            NodeList nodeItem = msgElm.getElementsByTagName("item");
            Element elementItem = (Element) nodeItem.item(0);
            String msgType = elementItem.getFirstChild().getNodeValue();

            // Summary layout is "STXE" + code + " " + item + " " + value + value2. Example: code
            // "1001", item "Error", value "Disk {} failed", no value2 gives "STXE1001 Error Disk
            // {} failed" before the brace substitution below.
            String msgEn = "STXE" + errCode + " " + msgType + " ";
            String msgJa = "STXE" + errCode + " " + msgType + " ";

            ExtensionFaultTypeInfo extensionFaultType = new ExtensionFaultTypeInfo();
            extensionFaultType.setFaultID(faultTypeId);
            ext.getFaultList().add(extensionFaultType);

            // Stops at the first missing tag. So a message without "value" also drops "value2",
            // and a message without either keeps only the code and item part.
            for (String tagen : tagNameEN) {
                NodeList node = msgElm.getElementsByTagName(tagen);
                Element element = (Element) node.item(0);
                if (element == null) {
                    break;
                }
                msgEn += element.getFirstChild().getNodeValue();
            }

            // String.replace swaps every "{}", so "Disk {} failed" becomes "Disk {data.message}
            // failed", a placeholder filled from the fault's message data.
            if (msgEn.contains(brace)) {
                msgEn = msgEn.replace(brace, faultDataSymbol);
            }
            // For code 5599 an extra summary is added under the 5598 fault ID, with every "5599"
            // in the text changed to "5598". This gives the skipped 5598 code the same wording
            // with its own number. It only creates the text: no fault type entry is added for
            // 5598.
            if (errCode.equals("5599")) {
                KeyValue keyValueEn5598 = new KeyValue();
                String faultTypeId5598 = faultTypeId.replace("5599", "5598");
                keyValueEn5598.setKey(faultTypeId5598 + ".summary");
                String msgEn5598 = msgEn.replace("5599", "5598");
                keyValueEn5598.setValue(msgEn5598);
                resourceFaultEN.getData().add(keyValueEn5598);
            }

            KeyValue keyValueEn = new KeyValue();
            keyValueEn.setKey(faultTypeId + ".summary");
            keyValueEn.setValue(msgEn);
            resourceFaultEN.getData().add(keyValueEn);

            // Japanese text is built the same way as the English text, from the _ja tags, with the
            // same break on the first missing tag and the same 5598 copy.
            for (String tagja : tagNameJA) {
                NodeList node = msgElm.getElementsByTagName(tagja);
                Element element = (Element) node.item(0);
                if (element == null) {
                    break;
                }
                msgJa += element.getFirstChild().getNodeValue();
            }

            if (msgJa.contains(brace)) {
                msgJa = msgJa.replace(brace, faultDataSymbol);
            }
            if (errCode.equals("5599")) {
                KeyValue keyValueJa5598 = new KeyValue();
                String faultTypeId5598 = faultTypeId.replace("5599", "5598");
                keyValueJa5598.setKey(faultTypeId5598 + ".summary");
                String msgJa5598 = msgJa.replace("5599", "5598");
                keyValueJa5598.setValue(msgJa5598);
                resourceFaultJA.getData().add(keyValueJa5598);
            }

            KeyValue keyValueJa = new KeyValue();
            keyValueJa.setKey(faultTypeId + ".summary");
            keyValueJa.setValue(msgJa);
            resourceFaultJA.getData().add(keyValueJa);

        }

        try {
            // The six bundles are read first, and the two fault bundles built above are appended
            // at the end. An IOException from a bundle aborts the whole build with errMsg set.
            List<ExtensionResourceInfo> resourceInfoList = getAllResourceBundle();
            resourceInfoList.add(resourceFaultEN);
            resourceInfoList.add(resourceFaultJA);
            ext.getResourceList().addAll(resourceInfoList);
        } catch (IOException e) {
            errMsg.replace(0, errMsg.length(), "[ERROR] Fail to get reource bundle.");
            logger.log(Level.SEVERE, errMsg.toString(), e);
            return null;
        }

        // The heartbeat is stamped with the current local time when the Extension object is built,
        // not when it is sent.
        DatatypeFactory factory = DatatypeFactory.newInstance();
        XMLGregorianCalendar now = factory.newXMLGregorianCalendar(new GregorianCalendar());
        ext.setLastHeartbeatTime(now);

        // get vcpInfo ip
        String ip = "";
        String result = ipAddress;
        int index = result.lastIndexOf(":");
        String ipAddr = index == -1 ? result : result.substring(0, index);

        InetAddress inetAddr = InetAddress.getByName(ipAddr);

        // choose the IP lookup script by whether the tomcat init script exists
        File osFlag = new File("/etc/rc.d/init.d/tomcat");
        // The check is only whether this file exists. Its presence selects the separate IPv4/IPv6
        // scripts, and its absence selects the single script that takes "6" as an argument.
        if (osFlag.exists()) {
            String ip4_shell = installPath + IP4_SHELLPATH;
            String ip6_shell = installPath + IP6_SHELLPATH;
            // The error text is set before the script runs, so every null return in this branch
            // reports it, including an exception thrown by exec.
            errMsg.replace(0, errMsg.length(),
                    "[Error] Failed to get IP address of " + LABEL_STR + " Appliance. Please check ens160 first.");
            try {
                Process process;
                if (inetAddr instanceof Inet6Address) {
                    process = Runtime.getRuntime().exec(ip6_shell);
                } else {
                    process = Runtime.getRuntime().exec(ip4_shell);
                }
                // The exit code is read before stdout. A non-zero code fails the build; otherwise
                // the first output line is taken as the appliance's IP address.
                int exitValue = process.waitFor();
                BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
                if (0 != exitValue) {
                    logger.severe("call shell failed. error code is :" + exitValue);
                    input.close();
                    return null;
                }
                if ((ip = input.readLine()) == null) {
                    logger.severe("Ip is null");
                    input.close();
                    return null;
                }
                input.close();
            } catch (Throwable e) {
                logger.log(Level.SEVERE, "call shell failed.", e);
                return null;
            }
            // In this branch an IPv6 result is bracketed here, so it can be placed before ":8443"
            // in the URL.
            InetAddress inetIp = InetAddress.getByName(ip);
            if (inetIp instanceof Inet6Address) {
                ip = "[" + ip + "]";
            }
        } else {
            errMsg.replace(0, errMsg.length(),
                    "[Error] Failed to get IP address of " + LABEL_STR + " Appliance. Please check eth0 first.");
            String ipShell = installPath + IP_SHELLPATH;
            try {
                Process process;
                if (inetAddr instanceof Inet6Address) {
                    // The single script gets "6" as an argument for IPv6. Its first output line is
                    // used exactly as printed, and an empty line is rejected as well as no line.
                    process = Runtime.getRuntime().exec(ipShell + " 6");
                } else {
                    process = Runtime.getRuntime().exec(ipShell);
                }
                int exitValue = process.waitFor();
                BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
                if (0 != exitValue) {
                    logger.severe("call ip command failed. error code is :" + exitValue);
                    input.close();
                    return null;
                }
                if ((ip = input.readLine()) == null || "".equals(ip)) {
                    logger.severe("Ip is null: " + ip);
                    input.close();
                    return null;
                }
                logger.info("Ip command output: " + ip);
                input.close();
            } catch (Throwable e) {
                logger.log(Level.SEVERE, "call ip command failed.", e);
                return null;
            }
        }

        ExtensionServerInfo esi = new ExtensionServerInfo();
        String zipUrl = HTTPS + ip + PORT + ZIPPATH;
        esi.setUrl(zipUrl);
        esi.setDescription(description);
        esi.setCompany(COMPANY_STR);
        esi.setServerThumbprint(THUMBPRINT_SHA256);
        esi.setType("HTTPS");
        esi.getAdminEmail().add("");
        ext.getServer().add(esi);

        ExtensionClientInfo eci = new ExtensionClientInfo();
        eci.setVersion(VERSION_STR);
        eci.setDescription(description);
        eci.setCompany(COMPANY_STR);
        eci.setType("vsphere-client-remote");
        eci.setUrl(zipUrl);
        ext.getClient().add(eci);
        // Set last, so a non-null return always comes with "success" and every earlier return
        // leaves an error text.
        errMsg.replace(0, errMsg.length(), "success");

        return ext;
    }

    /**
     * Replaces the registered extension on one server with a freshly built one and recreates the
     * custom roles. The extension is built before anything on the server changes, so a bad message
     * file or a failed IP lookup returns without touching the roles. The order after that is
     * deleteRole, then updateExtension, then addRole, so the roles come back with the current
     * privilege lists.
     */
    public static String updatePlugin(String installPath, String etcPath, String varPath, String ipAddress,
                                      String account, String password) {

        try {
            if (initLog(installPath) != 0) {
                return "[ERROR] Logfile initialization failed.";
            }

            try {
                ipAddress = formatIpAddr(ipAddress);
            } catch (UnknownHostException e) {
                String errMsg = "[ERROR] Specified vCenter Server(" + ipAddress + ") is invalid.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

            try {
                connect(ipAddress, account, password);
            } catch (InvalidLoginFaultMsg e) {
                String errMsg = "[ERROR] Invalid login account or password.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            } catch (ClientTransportException e) {
                String errMsg = "[ERROR] Invalid IP address(transport error).";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            } catch (Exception e) {
                String errMsg = "[ERROR] Connect vCenter Server failed.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

            ManagedObjectReference extensionMOR = _sic.getExtensionManager();

            StringBuilder tmpMsg = new StringBuilder("");
            Extension ext = getExtension(installPath, ipAddress, tmpMsg);
            if (!"success".equals(tmpMsg.toString())) {
                logger.log(Level.SEVERE, tmpMsg.toString());
                return tmpMsg.toString();
            }

            try {
                // deleteRole reuses this session and joins this log. It removes only roles whose
                // names are keys of CUSTOMIZE_ROLE_MAP.
                String res = deleteRole(installPath, etcPath, varPath, ipAddress, account, password);
                if (!"success".equals(res)) {
                    logger.log(Level.SEVERE, res);
                    return res;
                }
                // A NotFound fault here means the extension key is not registered on this server,
                // and it is reported as a NOTICE.
                _service.updateExtension(extensionMOR, ext);
            } catch (NotFoundFaultMsg notFoundFaultMsg) {
                String errMsg = "[NOTICE] Specified vCenter Server(" + ipAddress + ") is not registered.";
                logger.log(Level.SEVERE, errMsg, notFoundFaultMsg);
                return errMsg;
            } catch (RuntimeFaultFaultMsg runtimeFaultFaultMsg) {
                String errMsg = "[ERROR] Failed to unregister ETERNUS vCenter Plug-in.";
                logger.log(Level.SEVERE, errMsg, runtimeFaultFaultMsg);
                return errMsg;
            }

            // The roles removed above are created again from CUSTOMIZE_ROLE_MAP. "Role already
            // exists" is accepted, as in registerPlugin.
            String res = addRole(installPath, etcPath, varPath, ipAddress, account, password);

            if (!"success".equals(res) && !"[ERROR] Role already exists.".equals(res)) {
                logger.log(Level.SEVERE, res);
                return res;
            }

        } catch (Exception e) {
            String errMsg = "[ERROR] Internal Error.";
            logger.log(Level.SEVERE, errMsg, e);
            return errMsg;
        } finally {
            closeLog();
        }
        return "success";
    }

    /**
     * Removes the custom roles and then the extension from one server. If the extension key is not
     * found, it returns a NOTICE and leaves the roles in place. The finally block logs out and
     * closes the log on every path after initLog succeeds.
     */
    public static String unregisterPlugin(String installPath, String etcPath, String varPath, String ipAddress,
                                          String account, String password) {

        try {
            if (initLog(installPath) != 0) {
                return "[ERROR] Logfile initialization failed.";
            }
            logger.log(Level.SEVERE, "unregisterPlugin");
            try {
                ipAddress = formatIpAddr(ipAddress);
            } catch (UnknownHostException e) {
                String errMsg = "[ERROR] Specified vCenter Server(" + ipAddress + ") is invalid.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

            try {
                connect(ipAddress, account, password);
            } catch (InvalidLoginFaultMsg e) {
                String errMsg = "[ERROR] Invalid login account or password.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            } catch (ClientTransportException e) {
                String errMsg = "[ERROR] Invalid IP address(transport error).";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            } catch (Exception e) {
                String errMsg = "[ERROR] Connect vCenter Server failed.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

            ManagedObjectReference extensionMOR = _sic.getExtensionManager();
            Extension existExtension = null;

            try {
                // A null result, not a fault, means the key is not registered, so the roles are
                // checked only for servers where the extension exists.
                existExtension = _service.findExtension(extensionMOR, KEY_STR);
                if (existExtension == null) {
                    String errMsg = "[NOTICE] Specified vCenter Server(" + ipAddress + ") is not registered.";
                    logger.log(Level.SEVERE, errMsg);
                    return errMsg;
                }

                try {
                    // The roles go first, while the extension that registered their custom
                    // privileges still exists. If role removal fails, the extension stays
                    // registered.
                    String res = deleteRole(installPath, etcPath, varPath, ipAddress, account, password);

                    if (!"success".equals(res)) {
                        logger.log(Level.SEVERE, res);
                        return res;
                    }

                    _service.unregisterExtension(extensionMOR, KEY_STR);

                } catch (Exception e) {
                    String errMsg = "[ERROR] Failed to unregister ETERNUS vCenter Plug-in.";
                    logger.log(Level.SEVERE, errMsg, e);
                    return errMsg;
                }
            } catch (RuntimeFaultFaultMsg e) {
                String errMsg = "[ERROR] Failed to unregister ETERNUS vCenter Plug-in.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

        } catch (Exception e) {
            String errMsg = "[ERROR] Internal Error.";
            logger.log(Level.SEVERE, errMsg, e);
            return errMsg;

        } finally {
            // Always logs out, so deleteVcpServer can call this without holding a session itself.
            try {
                disConnect();
            } catch (RuntimeFaultFaultMsg e) {
                String errMsg = "[ERROR] Failed to disconnect with vCenter Server.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }
            closeLog();
        }
        return "success";
    }

    /**
     * Creates every role in CUSTOMIZE_ROLE_MAP unless any of them already exists on the server,
     * compared case-insensitively. It returns "[ERROR] Role already exists." in that case;
     * registerPlugin and updatePlugin treat that result as success. An empty role list is treated
     * as a failed read, because getAuthorizationRoleList returns an empty list when retrieval
     * fails.
     */
    public static String addRole(String installPath, String etcPath, String varPath, String ipAddress, String account,
                                 String password) {

        try {
            if (initLog(installPath) != 0) {
                return "[ERROR] Logfile initialization failed.";
            }

            try {
                connect(ipAddress, account, password);
            } catch (InvalidLoginFaultMsg e) {
                String errMsg = "[ERROR] Invalid login account or password.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            } catch (ClientTransportException e) {
                String errMsg = "[ERROR] Invalid IP address(transport error).";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            } catch (Exception e) {
                String errMsg = "[ERROR] Connect vCenter Server failed.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

            ManagedObjectReference authorizationManager = _sic.getAuthorizationManager();
            // During solutionInstall every server after the first is polled up to 60 times, one
            // second apart. Example: with vcCnt 2, the check runs up to 60 times over about a
            // minute and returns as soon as any custom role appears; only if none appears are the
            // roles created. Otherwise the check runs once.
            int cnt = isAuto && vcCnt > 1 ? 60 : 1;
            for (int i = 0; i < cnt; i++) {
                List<AuthorizationRole> roleList = getAuthorizationRoleList(authorizationManager);
                if (roleList.isEmpty()) {
                    String errMsg = "[ERROR] Failed to get role list.";
                    logger.log(Level.SEVERE, errMsg);
                    return errMsg;
                }
                for (String roleName : CUSTOMIZE_ROLE_MAP.keySet()) {
                    for (AuthorizationRole existedRole : roleList) {
                        // One matching name is enough to skip creating all of them, so a partial
                        // set of roles is never completed here.
                        if (roleName.equalsIgnoreCase(existedRole.getName())) {
                            String errMsg = "[ERROR] Role already exists.";
                            logger.log(Level.SEVERE, errMsg);
                            return errMsg;
                        }
                    }
                }
                // The sleep also follows the last check, so a full wait takes 60 seconds before
                // the roles are added.
                if (isAuto && vcCnt > 1) {
                    Thread.sleep(1000);
                }
            }

            try {

                // Roles are added one by one in HashMap order. A fault stops the loop, and the
                // roles added before it remain.
                for (String roleName : CUSTOMIZE_ROLE_MAP.keySet()) {
                    _service.addAuthorizationRole(authorizationManager, roleName, CUSTOMIZE_ROLE_MAP.get(roleName));
                }
            } catch (AlreadyExistsFaultMsg e) {
                String errMsg = "[ERROR] Role already exists.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            } catch (InvalidNameFaultMsg e) {
                String errMsg = "[ERROR] Invalid role name.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            } catch (RuntimeFaultFaultMsg e) {
                String errMsg = "[ERROR] Failed to add role.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

        } catch (Exception e) {
            String errMsg = "[ERROR] Internal Error.";
            logger.log(Level.SEVERE, errMsg, e);
            return errMsg;
        } finally {
            closeLog();
        }
        return "success";
    }

    /**
     * Removes every existing role whose name is exactly a key of CUSTOMIZE_ROLE_MAP
     * (case-sensitive). A role that vanishes before removal is logged and skipped. Any other
     * removal fault stops the method, and the roles already removed stay removed.
     */
    public static String deleteRole(String installPath, String etcPath, String varPath, String ipAddress,
                                    String account, String password) {

        try {
            if (initLog(installPath) != 0) {
                return "[ERROR] Logfile initialization failed.";
            }

            try {
                connect(ipAddress, account, password);
            } catch (InvalidLoginFaultMsg e) {
                String errMsg = "[ERROR] Invalid login account or password.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            } catch (ClientTransportException e) {
                String errMsg = "[ERROR] Invalid IP address(transport error).";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            } catch (Exception e) {
                String errMsg = "[ERROR] Connect vCenter Server failed.";
                logger.log(Level.SEVERE, errMsg, e);
                return errMsg;
            }

            ManagedObjectReference authorizationManager = _sic.getAuthorizationManager();
            List<AuthorizationRole> roleList = getAuthorizationRoleList(authorizationManager);
            // An empty list means the read failed, since a server always has built-in roles; this
            // is reported rather than treated as "nothing to delete".
            if (roleList.isEmpty()) {
                String errMsg = "[ERROR] Failed to get role list.";
                logger.log(Level.SEVERE, errMsg);
                return errMsg;
            }
            for (AuthorizationRole role : roleList) {
                if (CUSTOMIZE_ROLE_MAP.containsKey(role.getName())) {
                    try {
                        // failIfUsed is false, so the role is removed even when permissions still
                        // use it.
                        _service.removeAuthorizationRole(authorizationManager, role.getRoleId(), false);
                    } catch (NotFoundFaultMsg e) {
                        String errMsg = "[ERROR] Failed to find role.";
                        logger.log(Level.SEVERE, errMsg, e);
                    } catch (RemoveFailedFaultMsg e) {
                        String errMsg = "[ERROR] Failed to remove role.";
                        logger.log(Level.SEVERE, errMsg, e);
                        return errMsg;
                    } catch (RuntimeFaultFaultMsg e) {
                        String errMsg = "[ERROR] Failed to remove role because of RuntimeFault.";
                        logger.log(Level.SEVERE, errMsg, e);
                        return errMsg;
                    }
                }
            }

        } catch (Exception e) {
            String errMsg = "[ERROR] Internal Error.";
            logger.log(Level.SEVERE, errMsg, e);
            return errMsg;
        } finally {
            closeLog();
        }
        return "success";
    }

    /**
     * Reads the roleList property of the authorization manager through the property collector. It
     * returns the roles, or an empty list when the call faults or returns no object or property;
     * faults are only logged. Callers rely on the empty list to detect failure.
     */
    private static List<AuthorizationRole> getAuthorizationRoleList(ManagedObjectReference authorizationManager) {

        ArrayOfAuthorizationRole roleArray = new ArrayOfAuthorizationRole();
        List<AuthorizationRole> roleList = new ArrayList<AuthorizationRole>();

        // Asks for the single property "roleList" rather than all properties, so the first
        // property of the first returned object is that list.
        PropertySpec propertySpec = new PropertySpec();
        propertySpec.setType("AuthorizationManager");
        propertySpec.setAll(false);
        propertySpec.getPathSet().add("roleList");

        ObjectSpec objectSpec = new ObjectSpec();
        objectSpec.setObj(authorizationManager);
        objectSpec.setSkip(false);

        PropertyFilterSpec filterSpec = new PropertyFilterSpec();
        filterSpec.getObjectSet().add(objectSpec);
        filterSpec.getPropSet().add(propertySpec);

        List<PropertyFilterSpec> filterSpecList = new ArrayList<PropertyFilterSpec>(1);
        filterSpecList.add(filterSpec);

        RetrieveResult result = null;
        try {
            result = _service.retrievePropertiesEx(_sic.getPropertyCollector(), filterSpecList, new RetrieveOptions());
        } catch (InvalidPropertyFaultMsg e) {
            logger.log(Level.SEVERE, "[ERROR] Invalid property.", e);
        } catch (RuntimeFaultFaultMsg e) {
            logger.log(Level.SEVERE, "[ERROR] Runtime Fault.", e);
        }

        if (result != null && result.getObjects() != null && !result.getObjects().isEmpty()) {
            List<DynamicProperty> dynamicProps = result.getObjects().get(0).getPropSet();

            if (dynamicProps != null && !dynamicProps.isEmpty()) {
                // The property value arrives as the wrapper type ArrayOfAuthorizationRole, which
                // is unwrapped to the plain list.
                roleArray = (ArrayOfAuthorizationRole) dynamicProps.get(0).getVal();
                roleList = roleArray.getAuthorizationRole();
            }
        }

        return roleList;
    }

    /**
     * Loads the six localised bundles, auth, task and event in English and in Japanese, from the
     * classpath properties files. Each bundle is tagged with its locale and module. Any
     * IOException aborts all of them.
     */
    private static List<ExtensionResourceInfo> getAllResourceBundle() throws IOException {
        List<ExtensionResourceInfo> resourceList = new ArrayList<ExtensionResourceInfo>();

        ExtensionResourceInfo resourcePrivEN = new ExtensionResourceInfo();
        resourcePrivEN.setLocale("en");
        resourcePrivEN.setModule("auth");

        ExtensionResourceInfo resourceTaskEN = new ExtensionResourceInfo();
        resourceTaskEN.setLocale("en");
        resourceTaskEN.setModule("task");

        ExtensionResourceInfo resourceEventEN = new ExtensionResourceInfo();
        resourceEventEN.setLocale("en");
        resourceEventEN.setModule("event");

        ExtensionResourceInfo resourcePrivJA = new ExtensionResourceInfo();
        resourcePrivJA.setLocale("ja");
        resourcePrivJA.setModule("auth");

        ExtensionResourceInfo resourceTaskJA = new ExtensionResourceInfo();
        resourceTaskJA.setLocale("ja");
        resourceTaskJA.setModule("task");

        ExtensionResourceInfo resourceEventJA = new ExtensionResourceInfo();
        resourceEventJA.setLocale("ja");
        resourceEventJA.setModule("event");

        resourceList.add(readPropertiesFile(resourcePrivEN, RESOURCE_FILE_EN_PRIV));
        resourceList.add(readPropertiesFile(resourceTaskEN, RESOURCE_FILE_EN_TASK));
        resourceList.add(readPropertiesFile(resourceEventEN, RESOURCE_FILE_EN_EVENT));
        resourceList.add(readPropertiesFile(resourcePrivJA, RESOURCE_FILE_JA_PRIV));
        resourceList.add(readPropertiesFile(resourceTaskJA, RESOURCE_FILE_JA_TASK));
        resourceList.add(readPropertiesFile(resourceEventJA, RESOURCE_FILE_JA_EVENT));

        return resourceList;
    }

    /**
     * Copies every key and value of a classpath properties file into the given resource and
     * returns that same object. The stream is closed in finally; a close failure is only logged.
     */
    private static ExtensionResourceInfo readPropertiesFile(ExtensionResourceInfo resource, String file)
            throws IOException {
        Properties props = new Properties();
        InputStreamReader in = null;
        try {
            in = new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream(file), "UTF-8");
            // The file is read through a UTF-8 reader, because Properties.load on a raw stream
            // would decode the bytes as ISO-8859-1 and garble Japanese text.
            props.load(in);
            for (Enumeration<?> en = props.propertyNames(); en.hasMoreElements(); ) {
                String key = (String) en.nextElement();
                String value = props.getProperty(key);
                KeyValue keyValue = new KeyValue();
                keyValue.setKey(key);
                keyValue.setValue(value);
                resource.getData().add(keyValue);
            }
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    String errMsg = "[ERROR] Failed to close stream of file: " + file;
                    logger.log(Level.SEVERE, errMsg, e);
                }
            }
        }

        return resource;
    }

    /**
     * Writes a new file at filename containing a ServerInfoList root with one ServerInfo element
     * whose IpAddr attribute is ip. An existing file is overwritten. Failures are logged and
     * rethrown.
     */
    public static void createConfFile(String ip, String filename) throws Exception {

        Document document = null;
        String errMsg = "[ERROE] Failed to create server xml file, file name:" + filename;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.newDocument();
            Element root = document.createElement(SERVER_ROOT);
            document.appendChild(root);
            Element item = document.createElement("ServerInfo");
            Attr ipAddr = document.createAttribute("IpAddr");
            ipAddr.setValue(ip);
            item.setAttributeNode(ipAddr);
            root.appendChild(item);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            DOMSource source = new DOMSource(document);
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            PrintWriter pw = new PrintWriter(new FileOutputStream(filename));
            StreamResult result = new StreamResult(pw);
            transformer.transform(source, result);
            pw.close();
        } catch (Exception e) {
            logger.log(Level.SEVERE, errMsg, e);
            throw e;
        }
    }

    private static void trustAllHttpsCertificates() throws Exception {

        javax.net.ssl.TrustManager[] trustAllCerts = new javax.net.ssl.TrustManager[1];

        trustAllCerts[0] = new TrustAllTrustManager();
        final javax.net.ssl.SSLContext sc = javax.net.ssl.SSLContext.getInstance("TLS");
        sc.init(null, trustAllCerts, null);
        sc.getServerSessionContext().setSessionTimeout(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

    }

    /**
     * Tells the local web service to reload its server list by sending an empty POST.
     * getResponseCode is what actually sends the request; the code is used only in the failure
     * log. Any failure is logged and swallowed, so the file change the caller made still stands.
     */
    private static void updateServerInfoCache() {
        HttpURLConnection conn = null;
        int responseCode = -1;

        try {
            URL url = new URL(UPDATE_SERVER_CACHE_URL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            responseCode = conn.getResponseCode();
        } catch (Exception e) {
            logger.log(Level.SEVERE, "[ERROR] Failed to send update signal. ResponseCode: " + responseCode, e);
            return;
        } finally {
            if (null != conn) {
                conn.disconnect();
            }
        }
    }

    /**
     * Logs in to the server's SDK endpoint unless a session is already open, in which case nothing
     * happens and the existing session is used whatever address is passed. To reach a different
     * server, a caller must disConnect first.
     */
    private static void connect(String ipAddress, String account, String password) throws Exception {

        if (!isConnected) {
            String url = "https://" + ipAddress + "/sdk/vimService";

            HostnameVerifier hv = new HostnameVerifier() {
                public boolean verify(String urlHostName, SSLSession session) {
                    return true;
                }
            };

            trustAllHttpsCertificates();
            HttpsURLConnection.setDefaultHostnameVerifier(hv);
            // A new ServiceInstance reference and a new client are created for each fresh session,
            // replacing those of any earlier one.
            createServiceRef();
            vimService = new VimService();
            _service = vimService.getVimPort();
            Map<String, Object> ctxt = ((BindingProvider) _service).getRequestContext();
            ctxt.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
            // Keeps the session cookie from login, so later calls on _service run as the logged-in
            // user.
            ctxt.put(BindingProvider.SESSION_MAINTAIN_PROPERTY, true);
            // The ServiceContent is read before login because it supplies the SessionManager that
            // login needs.
            _sic = _service.retrieveServiceContent(_svcRef);
            // The locale argument is null. A login fault propagates with isConnected still false,
            // so the next connect tries again.
            _service.login(_sic.getSessionManager(), account, password, null);
            isConnected = true;
        }
    }

    /**
     * Logs out of the open session, if any, and clears the flag so the next connect builds a new
     * session.
     */
    private static void disConnect() throws RuntimeFaultFaultMsg {

        if (isConnected) {
            _service.logout(_sic.getSessionManager());
        }
        isConnected = false;
    }

    /**
     * Dispatches on args[0]. "solutionInstall" takes a comma-separated server list, an account and
     * a password. "updatePlugin" takes an address, an account and an optional password. Any other
     * command does nothing.
     */
    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            System.out.println("Invalid parameter count.");
            return;
        }
        switch (args[0]) {
            case "solutionInstall":
                // solutionInstall needs three values after the command, so fewer than 4 arguments
                // only prints the message.
                if (args.length < 4) {
                    System.out.print("Invalid parameter count.");
                    break;
                }
                solutionInstall(args[1], args[2], args[3]);
                break;
            case "updatePlugin":
                // The address and account are required; the password may be left out, as handled
                // below.
                if (args.length < 3) {
                    System.out.println("Invalid parameter count.");
                    break;
                }
                String ipAddress = args[1];
                String account = args[2];
                // Without the password argument the password is the first line of standard input (as the web
                // app's UpgradeUtil hands it over), so that it does not show in the process list.
                String password = args.length > 3 ? args[3]
                        : new BufferedReader(new InputStreamReader(System.in)).readLine();
                String msg = updatePlugin(INSTALL_PATH, INSTALL_PATH, INSTALL_PATH, ipAddress, account, password);
                System.out.println(msg);
                break;

            // Unknown commands fall through without output.
            default:
        }

    }

    /**
     * Registers each server of a comma-separated list through addVcpServer. It logs per-server
     * success or failure and goes on with the next server, so one failure does not stop the rest.
     * It always prints "200" at the end, whatever the results.
     */
    public static void solutionInstall(String vcIps, String adminName, String pass) {

        // Opening the log here makes every addVcpServer call below nest into it, so all servers
        // log into one open file until the final closeLog.
        initLog(INSTALL_PATH);
        logger.log(Level.INFO, "[NOTICE] Start solutionInstall for VC: " + vcIps + " with adminName: " + adminName);
        // isAuto stays true for the rest of the process; it turns off addVcpServer's console
        // output and, from the second server on, turns on addRole's polling.
        isAuto = true;

        String result = "";
        String[] vcIpArr = vcIps.split(",");
        for (String vcIp : vcIpArr) {
            String vcIptrim = vcIp.trim();
            // Incremented before the call, so the first server runs with vcCnt 1 and each later
            // server with 2 or more.
            vcCnt++;
            try {
                result = addVcpServer(INSTALL_PATH, INSTALL_PATH, INSTALL_PATH, vcIptrim, adminName, pass);
            } catch (Exception e) {
                logger.log(Level.SEVERE, "[ERROR] Register failed. " + vcIp, e);
                continue;
            }

            if (!"success".equals(result)) {
                logger.log(Level.SEVERE, "[ERROR] Register failed. " + vcIp);
            } else {
                logger.log(Level.INFO, "[NOTICE] Register succeed. " + vcIp);
            }
        }

        // Printed after all servers have been tried, whatever their results; the per-server
        // outcome is only in the log.
        System.out.println("200");

        closeLog();
    }
}
