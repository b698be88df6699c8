package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.connection.FJConnection;
import com.belnonex.storagesystem.evcp.data.VmSnapshotInfo;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.data.relation.DatastoreInformation;
import com.belnonex.storagesystem.evcp.data.relation.EsxHostSystemInfo;
import com.belnonex.storagesystem.evcp.data.relation.ScsiLunWrapper;
import com.belnonex.storagesystem.evcp.data.relation.VMInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.vmware.vim25.ArrayOfDatastoreHostMount;
import com.vmware.vim25.ArrayOfHostHostBusAdapter;
import com.vmware.vim25.ArrayOfHostScsiTopologyInterface;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.ArrayOfScsiLun;
import com.vmware.vim25.ArrayOfUserSession;
import com.vmware.vim25.ArrayOfVirtualDevice;
import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.DuplicateNameFaultMsg;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.EventEx;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.FolderFileQuery;
import com.vmware.vim25.HostConfigFaultFaultMsg;
import com.vmware.vim25.HostConfigInfo;
import com.vmware.vim25.HostConfigManager;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.HostDatastoreBrowserSearchSpec;
import com.vmware.vim25.HostDatastoreSystemVvolDatastoreSpec;
import com.vmware.vim25.HostFibreChannelHba;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.HostInternetScsiHba;
import com.vmware.vim25.HostMultipathInfoLogicalUnitPolicy;
import com.vmware.vim25.HostNasVolumeSpec;
import com.vmware.vim25.HostScsiDisk;
import com.vmware.vim25.HostScsiTopologyInterface;
import com.vmware.vim25.InvalidEventFaultMsg;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.InvalidStateFaultMsg;
import com.vmware.vim25.IscsiPortInfo;
import com.vmware.vim25.LocalizedMethodFault;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NasDatastoreInfo;
import com.vmware.vim25.NotFoundFaultMsg;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.OutOfBoundsFaultMsg;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RetrieveOptions;
import com.vmware.vim25.RetrieveResult;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.TraversalSpec;
import com.vmware.vim25.UserSession;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceConfigSpec;
import com.vmware.vim25.VirtualDeviceConfigSpecOperation;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineConfigSummary;
import com.vmware.vim25.VirtualMachineRuntimeInfo;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import com.vmware.vim25.VirtualMachineSnapshotTree;
import com.vmware.vim25.VirtualMachineSummary;
import com.vmware.vim25.VmfsDatastoreCreateSpec;
import com.vmware.vim25.VmfsDatastoreOption;
import com.vmware.vim25.VvolDatastoreInfo;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * The web app's access to a vCenter Server: inventory and property reads through the property collector,
 * host storage, datastore and virtual machine operations, and the plug-in's tasks and events.
 * <p>
 * An instance made with an IP address ("ip:port" as registered in evcp_server.xml) shares the connection that
 * {@link FJConnection} keeps for that server. An instance made with no argument opens its own session with
 * {@link #connect(ServerInformation)} or {@link #connectVCS(ServerInformation)} (plain password) and closes it
 * with {@link #disconnect()} or {@link #disconnectVCS()}.
 */
public class EsxAction {

    /** Task type ids of this plug-in start with this; initTaskSetError only ends these tasks. */
    private static final String TASK_TYPE_ID_PREFIX = "com.belnonex.storagesystem.evcp.";

    /** Interval between two reads of a running vCenter task's state. */
    private static final long TASK_POLL_INTERVAL = 500;

    /** Connection to the vCenter Server (shared, or opened by connect). */
    private FJConnection connection = null;

    /** True when this instance opened the session itself and has to log out. */
    private boolean ownSession = false;

    /**
     * Creates an instance without connection; connect or connectVCS opens one.
     */
    public EsxAction() {
    }

    /**
     * Creates an instance on the shared connection to a registered vCenter Server.
     *
     * @param ipAddress "ip:port" of the vCenter Server as registered
     * @throws EvcpException the server is not registered or cannot be connected
     */
    public EsxAction(String ipAddress) throws EvcpException {
        this.connection = FJConnection.getConnection(ipAddress);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~
    // Connection
    // ~~~~~~~~~~~~~~~~~~~~~~~

    /**
     * Logs in to the vCenter Server with the account of the server information (plain password).
     * The faults of the login (InvalidLoginFaultMsg, WebServiceException, ...) reach the caller as they are.
     *
     * @param server vCenter Server information
     * @throws Exception failure of the connection or login
     */
    public void connect(ServerInformation server) throws Exception {
        MethodName methodName = new MethodName(getClass(), "connect");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "ipAddress=" + server.getIpAddress() + ", account=" + server.getAccount());
        try {
            this.connection = new FJConnection("https://" + server.getIpAddress() + "/sdk", server.getAccount(),
                    server.getPassword());
            this.ownSession = true;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Logs in to the vCenter Server like connect, but reports a failure as EvcpException 5402.
     *
     * @param server vCenter Server information
     * @throws EvcpException failure of the connection or login
     */
    public void connectVCS(ServerInformation server) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "connectVCS");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        try {
            connect(server);
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, 5402);
            ee.setLogMessage("Failed to connect to the vCenter Server." + (server == null ? "" : server.getIpAddress()));
            throw ee;
        }
    }

    /**
     * Logs out of the session that connect opened. A shared connection stays open.
     */
    public void disconnect() {
        MethodName methodName = new MethodName(getClass(), "disconnect");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        if (connection != null && ownSession) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                cmdLog.warning(methodName, e);
            }
            connection = null;
            ownSession = false;
        }
    }

    /**
     * Logs out of the session that connectVCS opened.
     */
    public void disconnectVCS() {
        disconnect();
    }

    /**
     * @return the vim port of the connection
     */
    public VimPortType getVimPort() {
        return connection.methods();
    }

    private ServiceContent getServiceContent() {
        return connection.getServiceContent();
    }

    /**
     * @return the root folder of the inventory
     */
    public ManagedObjectReference getRootFolder() {
        return getServiceContent().getRootFolder();
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~
    // Property collector
    // ~~~~~~~~~~~~~~~~~~~~~~~

    /** Runs RetrievePropertiesEx and reads every page of the result. */
    private List<ObjectContent> retrieve(PropertyFilterSpec filterSpec)
            throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
        VimPortType vimPort = getVimPort();
        ManagedObjectReference collector = getServiceContent().getPropertyCollector();
        List<ObjectContent> contents = new ArrayList<ObjectContent>();
        RetrieveResult result = vimPort.retrievePropertiesEx(collector, Collections.singletonList(filterSpec),
                new RetrieveOptions());
        while (result != null) {
            contents.addAll(result.getObjects());
            String token = result.getToken();
            result = token == null ? null : vimPort.continueRetrievePropertiesEx(collector, token);
        }
        return contents;
    }

    private static PropertyFilterSpec filterSpec(ManagedObjectReference obj, String type, String... paths) {
        PropertySpec propertySpec = new PropertySpec();
        propertySpec.setType(type);
        propertySpec.setAll(false);
        propertySpec.getPathSet().addAll(Arrays.asList(paths));
        ObjectSpec objectSpec = new ObjectSpec();
        objectSpec.setObj(obj);
        objectSpec.setSkip(false);
        PropertyFilterSpec filterSpec = new PropertyFilterSpec();
        filterSpec.getObjectSet().add(objectSpec);
        filterSpec.getPropSet().add(propertySpec);
        return filterSpec;
    }

    /**
     * Gets the properties of one managed object.
     *
     * @param mor managed object
     * @param type type of the managed object
     * @param path property path
     * @return the properties that have a value
     * @throws EvcpException failure of the property collector (5400)
     */
    public List<DynamicProperty> getDynamicPropArray(ManagedObjectReference mor, String type, String path)
            throws EvcpException {
        return getProperties(mor, type, path);
    }

    private List<DynamicProperty> getProperties(ManagedObjectReference mor, String type, String... paths)
            throws EvcpException {
        try {
            for (ObjectContent content : retrieve(filterSpec(mor, type, paths))) {
                return content.getPropSet();
            }
            return new ArrayList<DynamicProperty>();
        } catch (Exception e) {
            MethodName methodName = new MethodName(getClass(), "getProperties");
            CommandLogManager.getInstance().warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_NOT_ACQUIRED_VC);
            ee.setLogMessage("Failed to get the property " + Arrays.asList(paths) + " of "
                    + (mor == null ? null : mor.getType() + ":" + mor.getValue()));
            throw ee;
        }
    }

    /** The value of one property path, or null when it has none. */
    private Object getProperty(ManagedObjectReference mor, String path) throws EvcpException {
        for (DynamicProperty property : getProperties(mor, mor.getType(), path)) {
            if (path.equals(property.getName())) {
                return property.getVal();
            }
        }
        return null;
    }

    /** The references of a property of list type; empty when it has none. */
    private List<ManagedObjectReference> getMorList(ManagedObjectReference mor, String path) throws EvcpException {
        Object value = getProperty(mor, path);
        List<ManagedObjectReference> list = new ArrayList<ManagedObjectReference>();
        if (value instanceof ArrayOfManagedObjectReference) {
            list.addAll(((ArrayOfManagedObjectReference) value).getManagedObjectReference());
        }
        return list;
    }

    private static TraversalSpec traversal(String name, String type, String path, String... selectNames) {
        TraversalSpec spec = new TraversalSpec();
        spec.setName(name);
        spec.setType(type);
        spec.setPath(path);
        spec.setSkip(false);
        for (String selectName : selectNames) {
            SelectionSpec selection = new SelectionSpec();
            selection.setName(selectName);
            spec.getSelectSet().add(selection);
        }
        return spec;
    }

    /** Traversal specs that reach every managed entity below a folder or datacenter. */
    private static List<SelectionSpec> inventoryTraversal() {
        String[] all = { "visitFolders", "dcToVmf", "dcToHf", "dcToDsf", "dcToNetf", "crToH", "crToRp", "rpToRp",
                "rpToVm" };
        List<SelectionSpec> specs = new ArrayList<SelectionSpec>();
        specs.add(traversal("visitFolders", "Folder", "childEntity", all));
        specs.add(traversal("dcToVmf", "Datacenter", "vmFolder", "visitFolders"));
        specs.add(traversal("dcToHf", "Datacenter", "hostFolder", "visitFolders"));
        specs.add(traversal("dcToDsf", "Datacenter", "datastoreFolder", "visitFolders"));
        specs.add(traversal("dcToNetf", "Datacenter", "networkFolder", "visitFolders"));
        specs.add(traversal("crToH", "ComputeResource", "host"));
        specs.add(traversal("crToRp", "ComputeResource", "resourcePool", "rpToRp", "rpToVm"));
        specs.add(traversal("rpToRp", "ResourcePool", "resourcePool", "rpToRp", "rpToVm"));
        specs.add(traversal("rpToVm", "ResourcePool", "vm"));
        return specs;
    }

    /** The entities of a type (ManagedEntity for all) below start, each with the given property. */
    private List<ObjectContent> getInventory(ManagedObjectReference start, String type, String path)
            throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
        PropertyFilterSpec filterSpec = filterSpec(start, type, path);
        filterSpec.getObjectSet().get(0).getSelectSet().addAll(inventoryTraversal());
        return retrieve(filterSpec);
    }

    /**
     * Gets every managed entity of the inventory with its name.
     *
     * @return one ObjectContent per entity, whose first property is "name"
     * @throws EvcpException failure of the property collector
     */
    public List<ObjectContent> getObjectContent() throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "getObjectContent");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        try {
            return getInventory(getRootFolder(), "ManagedEntity", "name");
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_NOT_ACQUIRED_VC);
            ee.setLogMessage("Failed to get the inventory of the vCenter Server.");
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * @param mor managed entity
     * @return the name of the entity
     * @throws EvcpException failure of the property collector
     */
    public String getResourceName(ManagedObjectReference mor) throws EvcpException {
        return getStringProperty(mor, "name");
    }

    /**
     * @param mor managed object
     * @param propertyName property path of String type
     * @return the value, or null when it has none
     * @throws EvcpException failure of the property collector
     */
    public String getStringProperty(ManagedObjectReference mor, String propertyName) throws EvcpException {
        Object value = getProperty(mor, propertyName);
        return value == null ? null : value.toString();
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~
    // Host system
    // ~~~~~~~~~~~~~~~~~~~~~~~

    /**
     * Gets the hosts of the selected host system or cluster.
     *
     * @param resourceType "HostSystem" or "ClusterComputeResource"
     * @param resourceValue MOR value of the selected resource
     * @param objContentList the inventory (getObjectContent)
     * @return the hosts with their names; empty when the resource is not found
     * @throws EvcpException failure of the property collector
     */
    public List<EsxHostSystemInfo> getMorListOfHost(String resourceType, String resourceValue,
            List<ObjectContent> objContentList) throws EvcpException {
        List<EsxHostSystemInfo> hostList = new ArrayList<EsxHostSystemInfo>();
        List<ManagedObjectReference> hostMorList = new ArrayList<ManagedObjectReference>();
        for (ObjectContent content : objContentList) {
            ManagedObjectReference mor = content.getObj();
            if (mor.getType().equals(resourceType) && mor.getValue().equals(resourceValue)) {
                if ("HostSystem".equals(resourceType)) {
                    hostMorList.add(mor);
                } else if ("ClusterComputeResource".equals(resourceType)) {
                    hostMorList.addAll(getMorListOfHostFromCluster(mor));
                }
            }
        }
        for (ManagedObjectReference hostMor : hostMorList) {
            EsxHostSystemInfo host = new EsxHostSystemInfo();
            host.setHostSystem(hostMor);
            for (ObjectContent content : objContentList) {
                if (content.getObj().getValue().equals(hostMor.getValue()) && !content.getPropSet().isEmpty()) {
                    host.setHostName(String.valueOf(content.getPropSet().get(0).getVal()));
                }
            }
            hostList.add(host);
        }
        return hostList;
    }

    /**
     * @param clusterMor cluster
     * @return the hosts of the cluster
     * @throws EvcpException failure of the property collector
     */
    public List<ManagedObjectReference> getMorListOfHostFromCluster(ManagedObjectReference clusterMor)
            throws EvcpException {
        return getMorList(clusterMor, "host");
    }

    /**
     * @param hostMor host system
     * @return the host configuration
     * @throws EvcpException failure of the property collector
     */
    public HostConfigInfo getHostConfigInfo(ManagedObjectReference hostMor) throws EvcpException {
        return (HostConfigInfo) getProperty(hostMor, "config");
    }

    /**
     * @param hostMor host system
     * @return the host's configuration managers (storage system, datastore system, iSCSI manager)
     * @throws EvcpException failure of the property collector
     */
    public HostConfigManager getHostConfigManager(ManagedObjectReference hostMor) throws EvcpException {
        return (HostConfigManager) getProperty(hostMor, "configManager");
    }

    /**
     * @param hostMor host system
     * @return the iSCSI manager of the host, or null when it cannot be read
     */
    public ManagedObjectReference getIscsiManager(ManagedObjectReference hostMor) {
        try {
            return (ManagedObjectReference) getProperty(hostMor, "configManager.iscsiManager");
        } catch (EvcpException ee) {
            return null;
        }
    }

    /**
     * @param hostMor host system
     * @return the host bus adapters of the host, or null when they cannot be read
     */
    public List<HostHostBusAdapter> getHostBusAdapterList(ManagedObjectReference hostMor) {
        try {
            Object value = getProperty(hostMor, "config.storageDevice.hostBusAdapter");
            return value == null ? new ArrayList<HostHostBusAdapter>()
                    : ((ArrayOfHostHostBusAdapter) value).getHostHostBusAdapter();
        } catch (EvcpException ee) {
            return null;
        }
    }

    /**
     * @param hostMor host system
     * @return the FC and iSCSI adapters of the host
     * @throws EvcpException failure of the property collector
     */
    public List<HostHostBusAdapter> getHostBusAdapterListOfFcAndIscsi(ManagedObjectReference hostMor)
            throws EvcpException {
        List<HostHostBusAdapter> hbaList = getHostBusAdapterList(hostMor);
        if (hbaList == null) {
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_NOT_ACQUIRED_VC);
            ee.setLogMessage("Failed to get the host bus adapters of " + hostMor.getValue());
            throw ee;
        }
        List<HostHostBusAdapter> fcAndIscsiList = new ArrayList<HostHostBusAdapter>();
        for (HostHostBusAdapter hba : hbaList) {
            if (hba instanceof HostFibreChannelHba || hba instanceof HostInternetScsiHba) {
                fcAndIscsiList.add(hba);
            }
        }
        return fcAndIscsiList;
    }

    /**
     * @param hostMor host system
     * @return the SCSI topology of the host's adapters, or null when it cannot be read
     */
    public List<HostScsiTopologyInterface> getScsiTopologyInterfaceList(ManagedObjectReference hostMor) {
        try {
            Object value = getProperty(hostMor, "config.storageDevice.scsiTopology.adapter");
            return value == null ? new ArrayList<HostScsiTopologyInterface>()
                    : ((ArrayOfHostScsiTopologyInterface) value).getHostScsiTopologyInterface();
        } catch (EvcpException ee) {
            return null;
        }
    }

    /**
     * @param hostMor host system
     * @return the SCSI LUNs the host sees
     * @throws EvcpException failure of the property collector
     */
    public List<ScsiLun> getScsiLunList(ManagedObjectReference hostMor) throws EvcpException {
        Object value = getProperty(hostMor, "config.storageDevice.scsiLun");
        return value == null ? new ArrayList<ScsiLun>() : ((ArrayOfScsiLun) value).getScsiLun();
    }

    /**
     * Gets the SCSI LUNs that the selected hosts see, each LUN once, with every host of the inventory that sees it.
     *
     * @param selectedHostList the selected hosts
     * @param allHostList all hosts of the inventory
     * @return the LUNs
     * @throws EvcpException failure of the property collector
     */
    public List<ScsiLunWrapper> getScsiLunListFromHosts(List<EsxHostSystemInfo> selectedHostList,
            List<EsxHostSystemInfo> allHostList) throws EvcpException {
        Map<String, ScsiLunWrapper> lunMap = new LinkedHashMap<String, ScsiLunWrapper>();
        for (EsxHostSystemInfo host : selectedHostList) {
            for (ScsiLun lun : getScsiLunList(host.getHostSystem())) {
                if (!lunMap.containsKey(lun.getUuid())) {
                    lunMap.put(lun.getUuid(), new ScsiLunWrapper(lun));
                }
            }
        }
        List<EsxHostSystemInfo> hostList = new ArrayList<EsxHostSystemInfo>(allHostList);
        for (EsxHostSystemInfo selected : selectedHostList) {
            boolean listed = false;
            for (EsxHostSystemInfo host : allHostList) {
                listed |= host.getHostSystem().getValue().equals(selected.getHostSystem().getValue());
            }
            if (!listed) {
                hostList.add(selected);
            }
        }
        for (EsxHostSystemInfo host : hostList) {
            List<ScsiLun> luns;
            try {
                luns = getScsiLunList(host.getHostSystem());
            } catch (EvcpException ee) {
                // A host that cannot be read (disconnected) sees no LUN.
                continue;
            }
            for (ScsiLun lun : luns) {
                ScsiLunWrapper wrapper = lunMap.get(lun.getUuid());
                if (wrapper != null) {
                    wrapper.addHostName(host.getHostName());
                    wrapper.addHostSystemMor(host.getHostSystem());
                }
            }
        }
        return new ArrayList<ScsiLunWrapper>(lunMap.values());
    }

    /**
     * @param hostMor host system
     * @return the folder a VM on the host is registered in (the VM folder of the host's datacenter)
     * @throws EvcpException failure of the property collector
     */
    public ManagedObjectReference getParentFromHost(ManagedObjectReference hostMor) throws EvcpException {
        return (ManagedObjectReference) getProperty(getDatacenter(hostMor), "vmFolder");
    }

    /**
     * @param hostMor host system
     * @return the root resource pool of the host's cluster or compute resource
     * @throws EvcpException failure of the property collector
     */
    public ManagedObjectReference getResourcePoolFromHost(ManagedObjectReference hostMor) throws EvcpException {
        return (ManagedObjectReference) getProperty((ManagedObjectReference) getProperty(hostMor, "parent"), "resourcePool");
    }

    /**
     * @param hostMor host system
     * @return the datastores mounted on the host
     * @throws EvcpException failure of the property collector
     */
    public List<ManagedObjectReference> getDatastore(ManagedObjectReference hostMor) throws EvcpException {
        return getMorList(hostMor, "datastore");
    }

    /**
     * @param hostMor host system
     * @return the datastores mounted on the host
     * @throws EvcpException failure of the property collector
     */
    public List<ManagedObjectReference> getDataStoreListfromHost(ManagedObjectReference hostMor)
            throws EvcpException {
        return getMorList(hostMor, "datastore");
    }

    /**
     * @param hostMor host system
     * @return the virtual machines on the host
     * @throws EvcpException failure of the property collector
     */
    public List<ManagedObjectReference> getVmListFromHost(ManagedObjectReference hostMor) throws EvcpException {
        return getMorList(hostMor, "vm");
    }

    /**
     * Gets the datastores of the hosts, each once, with their information.
     *
     * @param hostList hosts
     * @return the datastores
     * @throws EvcpException failure of the property collector
     */
    public List<DatastoreInformation> getDsInfoListOfHost(List<EsxHostSystemInfo> hostList) throws EvcpException {
        List<DatastoreInformation> dsList = new ArrayList<DatastoreInformation>();
        for (EsxHostSystemInfo host : hostList) {
            for (ManagedObjectReference dsMor : getDatastore(host.getHostSystem())) {
                DatastoreInformation dsInfo = new DatastoreInformation();
                dsInfo.setDatastore(dsMor);
                dsInfo.setHostSystem(host);
                if (!dsList.contains(dsInfo)) {
                    dsInfo.setDatastoreInfo(getDatastoreInfo(dsMor));
                    dsList.add(dsInfo);
                }
            }
        }
        return dsList;
    }

    /**
     * Gets the virtual machines of a host system, datastore or other entity with a "vm" property, or of a list of
     * them (ManagedObjectReference or EsxHostSystemInfo elements); each machine once.
     *
     * @param obj entity or list of entities
     * @return the virtual machines
     * @throws EvcpException failure of the property collector
     */
    public List<ManagedObjectReference> getVirtualMachineList(Object obj) throws EvcpException {
        List<Object> entities = new ArrayList<Object>();
        if (obj instanceof List) {
            entities.addAll((List<?>) obj);
        } else if (obj != null) {
            entities.add(obj);
        }
        Map<String, ManagedObjectReference> vmMap = new LinkedHashMap<String, ManagedObjectReference>();
        for (Object entity : entities) {
            ManagedObjectReference mor = entity instanceof EsxHostSystemInfo
                    ? ((EsxHostSystemInfo) entity).getHostSystem() : (ManagedObjectReference) entity;
            for (ManagedObjectReference vm : getMorList(mor, "vm")) {
                vmMap.put(vm.getValue(), vm);
            }
        }
        return new ArrayList<ManagedObjectReference>(vmMap.values());
    }

    /**
     * Gets the virtual machines of the hosts with their disk backings (datastore files and raw disk mappings).
     *
     * @param hostList hosts
     * @return the virtual machines
     * @throws EvcpException failure of the property collector
     */
    public List<VMInformation> getVirtualMachineListFromHostList(List<EsxHostSystemInfo> hostList)
            throws EvcpException {
        List<VMInformation> vmInfoList = new ArrayList<VMInformation>();
        for (ManagedObjectReference vm : getVirtualMachineList(hostList)) {
            VMInformation vmInfo = new VMInformation();
            vmInfo.setVm(vm);
            vmInfo.setVmName(getResourceName(vm));
            List<VirtualDevice> devices = getHardwareDevice(vm);
            for (VirtualDevice device : devices == null ? new ArrayList<VirtualDevice>() : devices) {
                if (!(device instanceof VirtualDisk)) {
                    continue;
                }
                if (device.getBacking() instanceof VirtualDiskRawDiskMappingVer1BackingInfo) {
                    vmInfo.addRdmList((VirtualDiskRawDiskMappingVer1BackingInfo) device.getBacking());
                } else if (device.getBacking() instanceof VirtualDiskFlatVer2BackingInfo) {
                    vmInfo.addDsList((VirtualDiskFlatVer2BackingInfo) device.getBacking());
                }
            }
            vmInfoList.add(vmInfo);
        }
        return vmInfoList;
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~
    // Host storage operations
    // ~~~~~~~~~~~~~~~~~~~~~~~

    private EvcpException hostError(MethodName methodName, Exception e, String logMessage) {
        CommandLogManager.getInstance().warning(methodName, e, logMessage);
        if (e instanceof EvcpException) {
            return (EvcpException) e;
        }
        EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_ACCESS_HOST_ERROR);
        ee.setLogMessage(logMessage);
        return ee;
    }

    /**
     * Rescans all host bus adapters of a host (RescanAllHba).
     *
     * @param hostStorageSystem storage system of the host
     * @throws EvcpException failure of the rescan
     */
    public void rescanAllHba(ManagedObjectReference hostStorageSystem) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "rescanAllHba");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "hostStorageSystem=" + hostStorageSystem.getValue());
        try {
            getVimPort().rescanAllHba(hostStorageSystem);
        } catch (Exception e) {
            throw hostError(methodName, e, "RescanAllHba failed. [" + hostStorageSystem.getValue() + "]");
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Rescans the FC and iSCSI adapters of a host (RescanHba on each).
     *
     * @param hostMor host system
     * @throws EvcpException failure of the rescan
     */
    public void rescanHba(ManagedObjectReference hostMor) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "rescanHba");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "hostMor=" + hostMor.getValue());
        try {
            ManagedObjectReference storageSystem = getHostConfigManager(hostMor).getStorageSystem();
            for (HostHostBusAdapter hba : getHostBusAdapterListOfFcAndIscsi(hostMor)) {
                getVimPort().rescanHba(storageSystem, hba.getDevice());
            }
        } catch (Exception e) {
            throw hostError(methodName, e, "RescanHba failed. [" + hostMor.getValue() + "]");
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Sets the path selection policy of a logical unit.
     *
     * @param hostStorageSystem storage system of the host
     * @param lunId id of the logical unit (the SCSI LUN's uuid)
     * @param policy path selection policy
     * @throws EvcpException failure of the setting
     */
    public void setMultipathLunPolicy(ManagedObjectReference hostStorageSystem, String lunId,
            HostMultipathInfoLogicalUnitPolicy policy) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "setMultipathLunPolicy");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "lunId=" + lunId + ", policy=" + policy.getPolicy());
        try {
            getVimPort().setMultipathLunPolicy(hostStorageSystem, lunId, policy);
        } catch (Exception e) {
            throw hostError(methodName, e, "SetMultipathLunPolicy failed. [" + lunId + "]");
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * @param hostDatastoreSystem datastore system of the host
     * @return the disks that can hold a new VMFS datastore
     * @throws EvcpException failure of the query
     */
    public List<HostScsiDisk> getHostScsiDisk(ManagedObjectReference hostDatastoreSystem) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "getHostScsiDisk");
        try {
            return getVimPort().queryAvailableDisksForVmfs(hostDatastoreSystem, null);
        } catch (Exception e) {
            throw hostError(methodName, e, "QueryAvailableDisksForVmfs failed. [" + hostDatastoreSystem.getValue() + "]");
        }
    }

    /**
     * @param hostDatastoreSystem datastore system of the host
     * @param devicePath device path of the disk
     * @return the ways a VMFS datastore can be created on the disk
     * @throws EvcpException not connected
     * @throws HostConfigFaultFaultMsg fault of the host
     * @throws NotFoundFaultMsg the disk is not found
     * @throws RuntimeFaultFaultMsg fault of the vCenter Server
     */
    public List<VmfsDatastoreOption> getVmfsDatastoreOptionList(ManagedObjectReference hostDatastoreSystem,
            String devicePath) throws EvcpException, HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg {
        return getVimPort().queryVmfsDatastoreCreateOptions(hostDatastoreSystem, devicePath, null);
    }

    /**
     * Creates a VMFS datastore.
     *
     * @param hostDatastoreSystem datastore system of the host
     * @param spec create spec
     * @throws EvcpException not connected
     * @throws DuplicateNameFaultMsg a datastore of that name exists
     * @throws HostConfigFaultFaultMsg fault of the host
     * @throws RuntimeFaultFaultMsg fault of the vCenter Server
     */
    public void createVmfsDatastore(ManagedObjectReference hostDatastoreSystem, VmfsDatastoreCreateSpec spec)
            throws EvcpException, DuplicateNameFaultMsg, HostConfigFaultFaultMsg, RuntimeFaultFaultMsg {
        MethodName methodName = new MethodName(getClass(), "createVmfsDatastore");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "hostDatastoreSystem=" + hostDatastoreSystem.getValue());
        try {
            getVimPort().createVmfsDatastore(hostDatastoreSystem, spec);
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Mounts an NFS datastore on a host.
     *
     * @param hostDatastoreSystem datastore system of the host
     * @param spec NAS volume spec
     * @return the datastore
     * @throws EvcpException failure of the creation
     */
    public ManagedObjectReference createNasDatastore(ManagedObjectReference hostDatastoreSystem, HostNasVolumeSpec spec)
            throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "createNasDatastore");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "hostDatastoreSystem=" + hostDatastoreSystem.getValue() + ", remoteHost="
                + spec.getRemoteHost() + ", remotePath=" + spec.getRemotePath() + ", localPath=" + spec.getLocalPath());
        try {
            return getVimPort().createNasDatastore(hostDatastoreSystem, spec);
        } catch (Exception e) {
            throw hostError(methodName, e, "CreateNasDatastore failed. [" + spec.getLocalPath() + "]");
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Creates a VVOL datastore on a host.
     *
     * @param hostDatastoreSystem datastore system of the host
     * @param spec VVOL datastore spec (name, storage container id)
     * @throws EvcpException no connection to the vCenter
     * @throws DuplicateNameFaultMsg a datastore of that name exists (the vCenter's faults reach the
     *             caller, which answers them with its own code)
     */
    public void createVvolDatastore(ManagedObjectReference hostDatastoreSystem, HostDatastoreSystemVvolDatastoreSpec spec)
            throws EvcpException, DuplicateNameFaultMsg, HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg {
        MethodName methodName = new MethodName(getClass(), "createVvolDatastore");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "hostDatastoreSystem=" + hostDatastoreSystem.getValue() + ", name=" + spec.getName()
                + ", scId=" + spec.getScId());
        try {
            getVimPort().createVvolDatastore(hostDatastoreSystem, spec);
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Removes (unmounts) a datastore from a host.
     *
     * @param hostDatastoreSystem datastore system of the host
     * @param datastore datastore
     * @throws EvcpException failure of the removal
     */
    public void removeDatastore(ManagedObjectReference hostDatastoreSystem, ManagedObjectReference datastore)
            throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "removeDatastore");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "hostDatastoreSystem=" + hostDatastoreSystem.getValue() + ", datastore="
                + datastore.getValue());
        try {
            getVimPort().removeDatastore(hostDatastoreSystem, datastore);
        } catch (Exception e) {
            throw hostError(methodName, e, "RemoveDatastore failed. [" + datastore.getValue() + "]");
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Gets the IP addresses of the VMkernel adapters bound to an iSCSI adapter.
     *
     * @param iscsiManager iSCSI manager of the host
     * @param iScsiHbaName device name of the iSCSI adapter
     * @return the IP addresses; empty when none is bound or they cannot be read
     */
    public List<String> getIpaddressListFromVnics(ManagedObjectReference iscsiManager, String iScsiHbaName) {
        MethodName methodName = new MethodName(getClass(), "getIpaddressListFromVnics");
        List<String> ipList = new ArrayList<String>();
        try {
            for (IscsiPortInfo port : getVimPort().queryBoundVnics(iscsiManager, iScsiHbaName)) {
                if (port.getVnic() != null && port.getVnic().getSpec() != null
                        && port.getVnic().getSpec().getIp() != null
                        && port.getVnic().getSpec().getIp().getIpAddress() != null) {
                    ipList.add(port.getVnic().getSpec().getIp().getIpAddress());
                }
            }
        } catch (Exception e) {
            CommandLogManager.getInstance().warning(methodName, e, "QueryBoundVnics failed. [" + iScsiHbaName + "]");
        }
        return ipList;
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~
    // Datastore
    // ~~~~~~~~~~~~~~~~~~~~~~~

    /**
     * @param dsMor datastore
     * @return the datastore information (VMFS, NAS or VVOL)
     * @throws EvcpException failure of the property collector
     */
    public DatastoreInfo getDatastoreInfo(ManagedObjectReference dsMor) throws EvcpException {
        return (DatastoreInfo) getProperty(dsMor, "info");
    }

    /**
     * @param dsMor datastore
     * @return the summary of the datastore
     * @throws EvcpException failure of the property collector
     */
    public DatastoreSummary getDatastoreSummary(ManagedObjectReference dsMor) throws EvcpException {
        return (DatastoreSummary) getProperty(dsMor, "summary");
    }

    /**
     * @param dsMor NFS datastore
     * @return its information
     * @throws EvcpException failure of the property collector, or not an NFS datastore
     */
    public NasDatastoreInfo getNasDatastoreInfo(ManagedObjectReference dsMor) throws EvcpException {
        DatastoreInfo info = getDatastoreInfo(dsMor);
        if (!(info instanceof NasDatastoreInfo)) {
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS);
            ee.setLogMessage("Not an NFS datastore. [" + dsMor.getValue() + "]");
            throw ee;
        }
        return (NasDatastoreInfo) info;
    }

    /**
     * @param dsMor VVOL datastore
     * @return its information
     * @throws EvcpException failure of the property collector, or not a VVOL datastore
     */
    public VvolDatastoreInfo getVvolDatastoreInfo(ManagedObjectReference dsMor) throws EvcpException {
        DatastoreInfo info = getDatastoreInfo(dsMor);
        if (!(info instanceof VvolDatastoreInfo)) {
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS);
            ee.setLogMessage("Not a VVOL datastore. [" + dsMor.getValue() + "]");
            throw ee;
        }
        return (VvolDatastoreInfo) info;
    }

    /**
     * @param dsMor datastore
     * @return the hosts that mount the datastore, with their mount information
     * @throws EvcpException failure of the property collector
     */
    public List<DatastoreHostMount> getDataStoreHostMountList(ManagedObjectReference dsMor) throws EvcpException {
        Object value = getProperty(dsMor, "host");
        return value == null ? new ArrayList<DatastoreHostMount>()
                : ((ArrayOfDatastoreHostMount) value).getDatastoreHostMount();
    }

    /**
     * @param dsMor datastore
     * @return the hosts that mount the datastore
     * @throws EvcpException failure of the property collector
     */
    public List<ManagedObjectReference> getHostSystemFromDatastore(ManagedObjectReference dsMor) throws EvcpException {
        List<ManagedObjectReference> hostList = new ArrayList<ManagedObjectReference>();
        for (DatastoreHostMount mount : getDataStoreHostMountList(dsMor)) {
            hostList.add(mount.getKey());
        }
        return hostList;
    }

    /**
     * @param dsMor datastore
     * @return the virtual machines that have files on the datastore
     * @throws EvcpException failure of the property collector
     */
    public List<ManagedObjectReference> getDatastoreVMList(ManagedObjectReference dsMor) throws EvcpException {
        return getMorList(dsMor, "vm");
    }

    /**
     * @param dsMor datastore
     * @return the virtual machines that have files on the datastore
     * @throws EvcpException failure of the property collector
     */
    public List<ManagedObjectReference> getVmListFromDs(ManagedObjectReference dsMor) throws EvcpException {
        return getMorList(dsMor, "vm");
    }

    /**
     * @param datacenterList datacenters
     * @return the datastores of the datacenters
     * @throws EvcpException failure of the property collector
     */
    public List<ManagedObjectReference> getDatastoreListFromDatacenter(List<ManagedObjectReference> datacenterList)
            throws EvcpException {
        List<ManagedObjectReference> dsList = new ArrayList<ManagedObjectReference>();
        for (ManagedObjectReference datacenter : datacenterList) {
            dsList.addAll(getMorList(datacenter, "datastore"));
        }
        return dsList;
    }

    /**
     * @param dsMor datastore
     * @return true when the vCenter Server still has the datastore
     * @throws EvcpException failure of the property collector
     */
    public boolean isDsExist(ManagedObjectReference dsMor) throws EvcpException {
        for (ObjectContent content : getObjectContent()) {
            if ("Datastore".equals(content.getObj().getType()) && content.getObj().getValue().equals(dsMor.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the names of the folders in the top directory of a datastore (SearchDatastore_Task).
     *
     * @param dsMor datastore
     * @param dsName name of the datastore
     * @return the folder names
     * @throws EvcpException failure of the search
     */
    public List<String> getDsDirNameList(ManagedObjectReference dsMor, String dsName) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "getDsDirNameList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "dsMor=" + dsMor.getValue() + ", dsName=" + dsName);
        List<String> dirList = new ArrayList<String>();
        try {
            ManagedObjectReference browser = (ManagedObjectReference) getProperty(dsMor, "browser");
            HostDatastoreBrowserSearchSpec spec = new HostDatastoreBrowserSearchSpec();
            spec.getQuery().add(new FolderFileQuery());
            Object result = waitForTask(getVimPort().searchDatastoreTask(browser, "[" + dsName + "]", spec));
            if (result instanceof HostDatastoreBrowserSearchResults) {
                for (FileInfo file : ((HostDatastoreBrowserSearchResults) result).getFile()) {
                    dirList.add(file.getPath());
                }
            }
            return dirList;
        } catch (Exception e) {
            throw hostError(methodName, e, "SearchDatastore failed. [" + dsName + "]");
        } finally {
            cmdLog.end(methodName, dirList);
        }
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~
    // Virtual machine
    // ~~~~~~~~~~~~~~~~~~~~~~~

    /**
     * @param vmMor virtual machine
     * @return the virtual devices, or null when the machine has no configuration
     * @throws EvcpException failure of the property collector
     */
    public List<VirtualDevice> getHardwareDevice(ManagedObjectReference vmMor) throws EvcpException {
        Object value = getProperty(vmMor, "config.hardware.device");
        return value == null ? null : ((ArrayOfVirtualDevice) value).getVirtualDevice();
    }

    /**
     * @param vmMor virtual machine
     * @return the configuration summary
     * @throws EvcpException failure of the property collector
     */
    public VirtualMachineConfigSummary getVirtualMachineConfigSummary(ManagedObjectReference vmMor)
            throws EvcpException {
        return (VirtualMachineConfigSummary) getProperty(vmMor, "summary.config");
    }

    /**
     * @param vmMor virtual machine
     * @return the configuration
     * @throws EvcpException failure of the property collector
     */
    public VirtualMachineConfigInfo getVirtualMachineConfigInfo(ManagedObjectReference vmMor) throws EvcpException {
        return (VirtualMachineConfigInfo) getProperty(vmMor, "config");
    }

    /**
     * @param vmMor virtual machine
     * @return the summary
     * @throws EvcpException failure of the property collector
     */
    public VirtualMachineSummary getVirtualMachineSummary(ManagedObjectReference vmMor) throws EvcpException {
        return (VirtualMachineSummary) getProperty(vmMor, "summary");
    }

    /**
     * @param vmMor virtual machine
     * @return the runtime information
     * @throws EvcpException failure of the property collector
     */
    public VirtualMachineRuntimeInfo getRuntimeInfo(ManagedObjectReference vmMor) throws EvcpException {
        return (VirtualMachineRuntimeInfo) getProperty(vmMor, "runtime");
    }

    /**
     * @param vmMor virtual machine
     * @return the host the machine runs on
     * @throws EvcpException failure of the property collector
     */
    public ManagedObjectReference getHostMorFromVm(ManagedObjectReference vmMor) throws EvcpException {
        return (ManagedObjectReference) getProperty(vmMor, "runtime.host");
    }

    /**
     * @param vmMor virtual machine
     * @return the folder (or vApp) of the machine
     * @throws EvcpException failure of the property collector
     */
    public ManagedObjectReference getParentFromVm(ManagedObjectReference vmMor) throws EvcpException {
        ManagedObjectReference parent = (ManagedObjectReference) getProperty(vmMor, "parent");
        return parent != null ? parent : (ManagedObjectReference) getProperty(vmMor, "parentVApp");
    }

    /**
     * @param vmMor virtual machine
     * @return the resource pool of the machine (null for a template)
     * @throws EvcpException failure of the property collector
     */
    public ManagedObjectReference getResourcePoolFromVm(ManagedObjectReference vmMor) throws EvcpException {
        return (ManagedObjectReference) getProperty(vmMor, "resourcePool");
    }

    /**
     * @param vmMor virtual machine
     * @return the datastores the machine has files on
     * @throws EvcpException failure of the property collector
     */
    public List<ManagedObjectReference> getDataStoreListFromVm(ManagedObjectReference vmMor) throws EvcpException {
        return getMorList(vmMor, "datastore");
    }

    /** The datacenter an entity belongs to, found by walking up its parents. */
    private ManagedObjectReference getDatacenter(ManagedObjectReference mor) throws EvcpException {
        ManagedObjectReference current = mor;
        while (current != null && !"Datacenter".equals(current.getType())) {
            ManagedObjectReference parent = (ManagedObjectReference) getProperty(current, "parent");
            if (parent == null && "VirtualMachine".equals(current.getType())) {
                parent = (ManagedObjectReference) getProperty(current, "parentVApp");
            }
            current = parent;
        }
        return current;
    }

    /**
     * @param vmMor virtual machine
     * @return the name of the machine's datacenter
     * @throws EvcpException failure of the property collector
     */
    public String getDatacenterNameFromVmMor(ManagedObjectReference vmMor) throws EvcpException {
        ManagedObjectReference datacenter = getDatacenter(vmMor);
        return datacenter == null ? null : getResourceName(datacenter);
    }

    /**
     * @param datacenterList datacenters
     * @return the names of all virtual machines of the datacenters
     * @throws EvcpException failure of the property collector
     */
    public List<String> getVmNameListFromDc(List<ManagedObjectReference> datacenterList) throws EvcpException {
        List<String> nameList = new ArrayList<String>();
        try {
            for (ManagedObjectReference datacenter : datacenterList) {
                for (ObjectContent content : getInventory(datacenter, "VirtualMachine", "name")) {
                    if (!content.getPropSet().isEmpty()) {
                        nameList.add(String.valueOf(content.getPropSet().get(0).getVal()));
                    }
                }
            }
        } catch (Exception e) {
            MethodName methodName = new MethodName(getClass(), "getVmNameListFromDc");
            CommandLogManager.getInstance().warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_NOT_ACQUIRED_VC);
            ee.setLogMessage("Failed to get the virtual machines of the datacenters.");
            throw ee;
        }
        return nameList;
    }

    /**
     * @param uuid instance uuid of a virtual machine (the one the single item restore entries keep)
     * @return the virtual machine, or null when none has the uuid
     * @throws EvcpException failure of the search
     */
    public ManagedObjectReference findVmMorByUuid(String uuid) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "findVmMorByUuid");
        try {
            return getVimPort().findByUuid(getServiceContent().getSearchIndex(), null, uuid, true, true);
        } catch (Exception e) {
            throw hostError(methodName, e, "FindByUuid failed. [" + uuid + "]");
        }
    }

    /** Finds the snapshot node of a snapshot in a tree. */
    private static VirtualMachineSnapshotTree findSnapshot(List<VirtualMachineSnapshotTree> trees,
            ManagedObjectReference snapshot) {
        for (VirtualMachineSnapshotTree tree : trees) {
            if (tree.getSnapshot().getValue().equals(snapshot.getValue())) {
                return tree;
            }
            VirtualMachineSnapshotTree found = findSnapshot(tree.getChildSnapshotList(), snapshot);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static VmSnapshotInfo toVmSnapshotInfo(VirtualMachineSnapshotTree tree) {
        VmSnapshotInfo info = new VmSnapshotInfo();
        info.setMor(tree.getSnapshot());
        info.setName(tree.getName());
        return info;
    }

    /**
     * @param vmMor virtual machine
     * @return the current snapshot of the machine, or null when it has none
     * @throws EvcpException failure of the property collector
     */
    public VmSnapshotInfo getCurrentVmSnap(ManagedObjectReference vmMor) throws EvcpException {
        VirtualMachineSnapshotInfo snapshotInfo = (VirtualMachineSnapshotInfo) getProperty(vmMor, "snapshot");
        if (snapshotInfo == null || snapshotInfo.getCurrentSnapshot() == null) {
            return null;
        }
        VirtualMachineSnapshotTree tree = findSnapshot(snapshotInfo.getRootSnapshotList(),
                snapshotInfo.getCurrentSnapshot());
        if (tree == null) {
            VmSnapshotInfo info = new VmSnapshotInfo();
            info.setMor(snapshotInfo.getCurrentSnapshot());
            return info;
        }
        return toVmSnapshotInfo(tree);
    }

    /**
     * @param currentVmSnap a snapshot
     * @return the name of the snapshot, or null when its machine no longer has it
     * @throws EvcpException failure of the property collector
     */
    public String getCurrentVmSnapName(ManagedObjectReference currentVmSnap) throws EvcpException {
        ManagedObjectReference vmMor = (ManagedObjectReference) getProperty(currentVmSnap, "vm");
        VirtualMachineSnapshotInfo snapshotInfo = (VirtualMachineSnapshotInfo) getProperty(vmMor, "snapshot");
        VirtualMachineSnapshotTree tree = snapshotInfo == null ? null
                : findSnapshot(snapshotInfo.getRootSnapshotList(), currentVmSnap);
        return tree == null ? null : tree.getName();
    }

    /**
     * @param vmMor virtual machine
     * @return the snapshot of the machine taken last, or null when it has none
     * @throws EvcpException failure of the property collector
     */
    public VmSnapshotInfo getLatestVmSnapFromVm(ManagedObjectReference vmMor) throws EvcpException {
        VirtualMachineSnapshotInfo snapshotInfo = (VirtualMachineSnapshotInfo) getProperty(vmMor, "snapshot");
        if (snapshotInfo == null) {
            return null;
        }
        List<VirtualMachineSnapshotTree> nodes = new ArrayList<VirtualMachineSnapshotTree>(
                snapshotInfo.getRootSnapshotList());
        VirtualMachineSnapshotTree latest = null;
        for (int i = 0; i < nodes.size(); i++) {
            VirtualMachineSnapshotTree node = nodes.get(i);
            nodes.addAll(node.getChildSnapshotList());
            if (latest == null || latest.getCreateTime() == null
                    || node.getCreateTime() != null && node.getCreateTime().compare(latest.getCreateTime()) > 0) {
                latest = node;
            }
        }
        return latest == null ? null : toVmSnapshotInfo(latest);
    }

    /**
     * Waits until a vCenter task has ended.
     *
     * @param task the task
     * @return the task's result
     * @throws Exception the task ended in error (EvcpException 5401), or its state cannot be read
     */
    private Object waitForTask(ManagedObjectReference task) throws Exception {
        while (true) {
            TaskInfo info = getInfoOfTask(task);
            if (info.getState() == TaskInfoState.SUCCESS) {
                return info.getResult();
            }
            if (info.getState() == TaskInfoState.ERROR) {
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_ACCESS_HOST_ERROR);
                ee.setLogMessage("Task " + info.getName() + " of " + info.getEntityName() + " failed: "
                        + (info.getError() == null ? null : info.getError().getLocalizedMessage()));
                throw ee;
            }
            Thread.sleep(TASK_POLL_INTERVAL);
        }
    }

    /** Runs a VM operation's task to its end, reporting failures as EvcpException 5401. */
    private Object runTask(MethodName methodName, String logMessage, VmTask operation) throws EvcpException {
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, logMessage);
        try {
            return waitForTask(operation.start(getVimPort()));
        } catch (Exception e) {
            throw hostError(methodName, e, methodName.getMethodName() + " failed. " + logMessage);
        } finally {
            cmdLog.end(methodName);
        }
    }

    /** A vim25 operation that answers a task. */
    private interface VmTask {
        ManagedObjectReference start(VimPortType vimPort) throws Exception;
    }

    /**
     * Takes a snapshot of a virtual machine.
     *
     * @param vmMor virtual machine
     * @param name snapshot name
     * @param description snapshot description
     * @param memory include the memory
     * @param quiesce quiesce the file system
     * @return the snapshot
     * @throws EvcpException failure of the snapshot
     */
    public ManagedObjectReference createVmSnapshot(final ManagedObjectReference vmMor, final String name,
            final String description, final boolean memory, final boolean quiesce) throws EvcpException {
        Object result = runTask(new MethodName(getClass(), "createVmSnapshot"), "[vm=" + vmMor.getValue() + ", name="
                + name + "]", new VmTask() {
                    public ManagedObjectReference start(VimPortType vimPort) throws Exception {
                        return vimPort.createSnapshotTask(vmMor, name, description, memory, quiesce);
                    }
                });
        return result instanceof ManagedObjectReference ? (ManagedObjectReference) result : null;
    }

    /**
     * Removes a snapshot.
     *
     * @param snapshot snapshot
     * @param removeChildren remove the child snapshots too
     * @param consolidate consolidate the disks
     * @throws EvcpException failure of the removal
     */
    public void removeSnapshot(final ManagedObjectReference snapshot, final boolean removeChildren,
            final boolean consolidate) throws EvcpException {
        runTask(new MethodName(getClass(), "removeSnapshot"), "[snapshot=" + snapshot.getValue() + "]", new VmTask() {
            public ManagedObjectReference start(VimPortType vimPort) throws Exception {
                return vimPort.removeSnapshotTask(snapshot, removeChildren, consolidate);
            }
        });
    }

    /**
     * Reverts a virtual machine to a snapshot.
     *
     * @param snapshot snapshot
     * @param host host to run the machine on (null for its current host)
     * @param suppressPowerOn do not power the machine on
     * @throws EvcpException failure of the revert
     */
    public void revertToSnapshot(final ManagedObjectReference snapshot, final ManagedObjectReference host,
            final boolean suppressPowerOn) throws EvcpException {
        runTask(new MethodName(getClass(), "revertToSnapshot"), "[snapshot=" + snapshot.getValue() + "]", new VmTask() {
            public ManagedObjectReference start(VimPortType vimPort) throws Exception {
                return vimPort.revertToSnapshotTask(snapshot, host, suppressPowerOn);
            }
        });
    }

    /**
     * Reverts a virtual machine to its current snapshot.
     *
     * @param vmMor virtual machine
     * @param host host to run the machine on (null for its current host)
     * @param suppressPowerOn do not power the machine on
     * @throws EvcpException failure of the revert
     */
    public void revertToCurrentSnapshot(final ManagedObjectReference vmMor, final ManagedObjectReference host,
            final boolean suppressPowerOn) throws EvcpException {
        runTask(new MethodName(getClass(), "revertToCurrentSnapshot"), "[vm=" + vmMor.getValue() + "]", new VmTask() {
            public ManagedObjectReference start(VimPortType vimPort) throws Exception {
                return vimPort.revertToCurrentSnapshotTask(vmMor, host, suppressPowerOn);
            }
        });
    }

    /**
     * Powers a virtual machine on.
     *
     * @param vmMor virtual machine
     * @throws EvcpException failure of the power on
     */
    public void powerOnVm(final ManagedObjectReference vmMor) throws EvcpException {
        runTask(new MethodName(getClass(), "powerOnVm"), "[vm=" + vmMor.getValue() + "]", new VmTask() {
            public ManagedObjectReference start(VimPortType vimPort) throws Exception {
                return vimPort.powerOnVMTask(vmMor, null);
            }
        });
    }

    /**
     * Powers a virtual machine off.
     *
     * @param vmMor virtual machine
     * @throws EvcpException failure of the power off
     */
    public void powerOffVm(final ManagedObjectReference vmMor) throws EvcpException {
        runTask(new MethodName(getClass(), "powerOffVm"), "[vm=" + vmMor.getValue() + "]", new VmTask() {
            public ManagedObjectReference start(VimPortType vimPort) throws Exception {
                return vimPort.powerOffVMTask(vmMor);
            }
        });
    }

    /**
     * Registers a virtual machine in a folder.
     *
     * @param folder VM folder
     * @param vmxFilePath datastore path of the vmx file
     * @param name name of the machine (null for the name in the vmx file)
     * @param asTemplate register as a template
     * @param resourcePool resource pool (null for a template)
     * @param host host
     * @throws EvcpException failure of the registration
     */
    public void registerVm(final ManagedObjectReference folder, final String vmxFilePath, final String name,
            final boolean asTemplate, final ManagedObjectReference resourcePool, final ManagedObjectReference host)
            throws EvcpException {
        runTask(new MethodName(getClass(), "registerVm"), "[path=" + vmxFilePath + ", name=" + name + "]", new VmTask() {
            public ManagedObjectReference start(VimPortType vimPort) throws Exception {
                return vimPort.registerVMTask(folder, vmxFilePath, name, asTemplate, resourcePool, host);
            }
        });
    }

    /**
     * Registers a virtual machine as a child of a vApp.
     *
     * @param vApp the vApp
     * @param vmxFilePath datastore path of the vmx file
     * @param name name of the machine (null for the name in the vmx file)
     * @param host host
     * @throws EvcpException failure of the registration
     */
    public void registerChildVm(final ManagedObjectReference vApp, final String vmxFilePath, final String name,
            final ManagedObjectReference host) throws EvcpException {
        runTask(new MethodName(getClass(), "registerChildVm"), "[path=" + vmxFilePath + ", name=" + name + "]",
                new VmTask() {
                    public ManagedObjectReference start(VimPortType vimPort) throws Exception {
                        return vimPort.registerChildVMTask(vApp, vmxFilePath, name, host);
                    }
                });
    }

    /**
     * Removes a virtual machine from the inventory; its files stay.
     *
     * @param vmMor virtual machine
     * @throws EvcpException failure of the unregistration
     */
    public void unregisterVm(ManagedObjectReference vmMor) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "unregisterVm");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "vm=" + vmMor.getValue());
        try {
            getVimPort().unregisterVM(vmMor);
        } catch (Exception e) {
            throw hostError(methodName, e, "UnregisterVM failed. [" + vmMor.getValue() + "]");
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Reloads an entity's state from its host.
     *
     * @param mor managed entity
     * @throws EvcpException failure of the reload
     */
    public void reloadEntity(ManagedObjectReference mor) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "reloadEntity");
        try {
            getVimPort().reload(mor);
        } catch (Exception e) {
            throw hostError(methodName, e, "Reload failed. [" + mor.getValue() + "]");
        }
    }

    /**
     * Attaches or detaches virtual disks. Adding, the keys of vmdkInfoMap are the datastore paths of existing vmdk
     * files, attached to the controller of the machine's first disk. Removing, the keys are the ids (vDiskId) of
     * attached disks, which are detached; their files stay.
     *
     * @param vmMor virtual machine
     * @param vmdkInfoMap disks to attach or detach (keys)
     * @param isAdd true to attach, false to detach
     * @throws EvcpException failure of the reconfiguration
     */
    public void reconfigVmTask(final ManagedObjectReference vmMor, Map<String, String> vmdkInfoMap, boolean isAdd)
            throws EvcpException {
        List<VirtualDevice> devices = getHardwareDevice(vmMor);
        if (devices == null) {
            devices = new ArrayList<VirtualDevice>();
        }
        final VirtualMachineConfigSpec spec = new VirtualMachineConfigSpec();
        Integer controllerKey = null;
        List<Integer> usedUnits = new ArrayList<Integer>();
        int newKey = -100;
        for (VirtualDevice device : devices) {
            if (!(device instanceof VirtualDisk)) {
                continue;
            }
            if (controllerKey == null) {
                controllerKey = device.getControllerKey();
            }
            if (device.getControllerKey() != null && device.getControllerKey().equals(controllerKey)) {
                usedUnits.add(device.getUnitNumber());
            }
            VirtualDisk disk = (VirtualDisk) device;
            if (!isAdd && disk.getVDiskId() != null && vmdkInfoMap.containsKey(disk.getVDiskId().getId())) {
                VirtualDeviceConfigSpec change = new VirtualDeviceConfigSpec();
                change.setOperation(VirtualDeviceConfigSpecOperation.REMOVE);
                change.setDevice(disk);
                spec.getDeviceChange().add(change);
            }
        }
        if (isAdd) {
            int unit = 0;
            for (String fileName : vmdkInfoMap.keySet()) {
                // Unit 7 is the SCSI controller itself.
                while (usedUnits.contains(unit) || unit == 7) {
                    unit++;
                }
                usedUnits.add(unit);
                VirtualDiskFlatVer2BackingInfo backing = new VirtualDiskFlatVer2BackingInfo();
                backing.setFileName(fileName);
                backing.setDiskMode("persistent");
                VirtualDisk disk = new VirtualDisk();
                disk.setKey(newKey--);
                disk.setControllerKey(controllerKey);
                disk.setUnitNumber(unit);
                disk.setBacking(backing);
                VirtualDeviceConfigSpec change = new VirtualDeviceConfigSpec();
                change.setOperation(VirtualDeviceConfigSpecOperation.ADD);
                change.setDevice(disk);
                spec.getDeviceChange().add(change);
            }
        }
        if (spec.getDeviceChange().isEmpty()) {
            return;
        }
        runTask(new MethodName(getClass(), "reconfigVmTask"), "[vm=" + vmMor.getValue() + ", isAdd=" + isAdd
                + ", disks=" + vmdkInfoMap.keySet() + "]", new VmTask() {
                    public ManagedObjectReference start(VimPortType vimPort) throws Exception {
                        return vimPort.reconfigVMTask(vmMor, spec);
                    }
                });
    }

    /**
     * Deletes a file or folder of a datastore (DeleteDatastoreFile_Task in the machine's datacenter).
     *
     * @param vmMor virtual machine whose datacenter holds the datastore
     * @param path datastore path ("[ds] dir/file"), or for a file also its https://host/folder/path?dcPath=&dsName=
     *            address
     * @param isDir true for a folder
     * @throws EvcpException failure of the deletion
     */
    public void deleteDatasoteFile(ManagedObjectReference vmMor, String path, boolean isDir) throws EvcpException {
        final ManagedObjectReference datacenter = getDatacenter(vmMor);
        String name = path;
        int folder = path == null ? -1 : path.indexOf("/folder/");
        int dsName = path == null ? -1 : path.indexOf("dsName=");
        if (!isDir && folder >= 0 && dsName >= 0 && path.startsWith("http")) {
            int query = path.indexOf('?');
            try {
                String ds = URLDecoder.decode(path.substring(dsName + "dsName=".length()).split("&")[0], "UTF-8");
                name = "[" + ds + "] " + URLDecoder.decode(path.substring(folder + "/folder/".length(),
                        query < 0 ? path.length() : query), "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        final String fileName = name;
        runTask(new MethodName(getClass(), "deleteDatasoteFile"), "[name=" + fileName + ", isDir=" + isDir + "]",
                new VmTask() {
                    public ManagedObjectReference start(VimPortType vimPort) throws Exception {
                        return vimPort.deleteDatastoreFileTask(getServiceContent().getFileManager(), fileName, datacenter);
                    }
                });
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~
    // Tasks, events, sessions
    // ~~~~~~~~~~~~~~~~~~~~~~~

    /**
     * Creates a cancelable task of the plug-in.
     *
     * @param mor entity the task runs on
     * @param accountName user who started it
     * @param taskTypeId registered task type id
     * @return the task information (its key is the task's MOR value)
     * @throws RuntimeFaultFaultMsg fault of the vCenter Server
     */
    public TaskInfo createTask(ManagedObjectReference mor, String accountName, String taskTypeId)
            throws RuntimeFaultFaultMsg {
        return getVimPort().createTask(getServiceContent().getTaskManager(), mor, taskTypeId, accountName, true, null,
                null);
    }

    /**
     * @param taskMoId key (MOR value) of a task
     * @return the task among the task manager's recent tasks, or null when it is not there
     * @throws EvcpException failure of the property collector
     */
    public ManagedObjectReference getMorOfTask(String taskMoId) throws EvcpException {
        for (ManagedObjectReference task : getMorList(getServiceContent().getTaskManager(), "recentTask")) {
            if (task.getValue().equals(taskMoId)) {
                return task;
            }
        }
        return null;
    }

    /**
     * @param task task
     * @return the task's information
     * @throws EvcpException failure of the property collector
     */
    public TaskInfo getInfoOfTask(ManagedObjectReference task) throws EvcpException {
        return (TaskInfo) getProperty(task, "info");
    }

    /**
     * @param task task
     * @return true when the user asked to cancel the task
     * @throws EvcpException failure of the property collector
     */
    public boolean getTaskCancel(ManagedObjectReference task) throws EvcpException {
        return getInfoOfTask(task).isCancelled();
    }

    /**
     * @param task task
     * @param progress percentage done
     * @throws InvalidStateFaultMsg the task is not running
     * @throws OutOfBoundsFaultMsg progress out of 0 to 100
     * @throws RuntimeFaultFaultMsg fault of the vCenter Server
     */
    public void updateTask(ManagedObjectReference task, Integer progress)
            throws InvalidStateFaultMsg, OutOfBoundsFaultMsg, RuntimeFaultFaultMsg {
        getVimPort().updateProgress(task, progress);
    }

    /**
     * @param task task
     * @throws InvalidStateFaultMsg the task has ended
     * @throws RuntimeFaultFaultMsg fault of the vCenter Server
     */
    public void setTaskStateRunning(ManagedObjectReference task) throws InvalidStateFaultMsg, RuntimeFaultFaultMsg {
        getVimPort().setTaskState(task, TaskInfoState.RUNNING, null, null);
    }

    /**
     * @param task task
     * @throws InvalidStateFaultMsg the task has ended
     * @throws RuntimeFaultFaultMsg fault of the vCenter Server
     */
    public void setTaskStateSuccess(ManagedObjectReference task) throws InvalidStateFaultMsg, RuntimeFaultFaultMsg {
        getVimPort().setTaskState(task, TaskInfoState.SUCCESS, null, null);
    }

    /**
     * @param task task
     * @param fault the error the task ends with
     * @throws InvalidStateFaultMsg the task has ended
     * @throws RuntimeFaultFaultMsg fault of the vCenter Server
     */
    public void setTaskStateError(ManagedObjectReference task, LocalizedMethodFault fault)
            throws InvalidStateFaultMsg, RuntimeFaultFaultMsg {
        getVimPort().setTaskState(task, TaskInfoState.ERROR, null, fault);
    }

    /**
     * Posts an event in the chain of a task.
     *
     * @param event event
     * @param taskInfo task the event belongs to
     * @throws InvalidEventFaultMsg the event type is not registered
     * @throws RuntimeFaultFaultMsg fault of the vCenter Server
     */
    public void postEvent(EventEx event, TaskInfo taskInfo) throws InvalidEventFaultMsg, RuntimeFaultFaultMsg {
        getVimPort().postEvent(getServiceContent().getEventManager(), event, taskInfo);
    }

    /**
     * Ends with an error the plug-in's tasks that are still queued or running, such as those left by a previous run
     * of the web app.
     *
     * @param fault the error the tasks end with
     * @throws EvcpException failure to read the tasks
     */
    public void initTaskSetError(LocalizedMethodFault fault) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "initTaskSetError");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        try {
            for (ManagedObjectReference task : getMorList(getServiceContent().getTaskManager(), "recentTask")) {
                try {
                    TaskInfo info = getInfoOfTask(task);
                    if (info != null && info.getDescriptionId() != null
                            && info.getDescriptionId().startsWith(TASK_TYPE_ID_PREFIX)
                            && (info.getState() == TaskInfoState.QUEUED || info.getState() == TaskInfoState.RUNNING)) {
                        setTaskStateError(task, fault);
                    }
                } catch (Exception e) {
                    cmdLog.warning(methodName, e, task.getValue());
                }
            }
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Terminates the other sessions of the vCenter Server whose client (user agent) starts with userAgent.
     *
     * @param userAgent user agent of the sessions to end
     * @throws EvcpException failure to read or terminate the sessions
     */
    public void terminateSession(String userAgent) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "terminateSession");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "userAgent=" + userAgent);
        try {
            ManagedObjectReference sessionManager = getServiceContent().getSessionManager();
            UserSession current = (UserSession) getProperty(sessionManager, "currentSession");
            Object sessions = getProperty(sessionManager, "sessionList");
            List<String> keys = new ArrayList<String>();
            if (sessions instanceof ArrayOfUserSession) {
                for (UserSession session : ((ArrayOfUserSession) sessions).getUserSession()) {
                    if (session.getUserAgent() != null && session.getUserAgent().startsWith(userAgent)
                            && (current == null || !session.getKey().equals(current.getKey()))) {
                        keys.add(session.getKey());
                    }
                }
            }
            if (!keys.isEmpty()) {
                getVimPort().terminateSession(sessionManager, keys);
            }
            cmdLog.info(methodName, "terminated sessions: " + keys.size());
        } catch (Exception e) {
            throw hostError(methodName, e, "TerminateSession failed.");
        } finally {
            cmdLog.end(methodName);
        }
    }
}
