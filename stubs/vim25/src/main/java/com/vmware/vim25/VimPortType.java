/*
 * Stand-in for the vSphere web services port interface com.vmware.vim25.VimPortType: the operations that this
 * project's code calls, answered by the stand-in vCenter (com.belnonex.storagesystem.stubs.vcenter).
 * The first argument of each is the managed object the operation runs on, as in the generated client.
 */
package com.vmware.vim25;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Declares only these operations, a small subset of the vSphere port interface, so no other
 * operation can be called through this stub or through the port that VimService hands out.
 */
public interface VimPortType {

    ServiceContent retrieveServiceContent(ManagedObjectReference _this) throws RuntimeFaultFaultMsg;

    XMLGregorianCalendar currentTime(ManagedObjectReference _this) throws RuntimeFaultFaultMsg;

    // SessionManager
    UserSession login(ManagedObjectReference _this, String userName, String password, String locale)
            throws InvalidLocaleFaultMsg, InvalidLoginFaultMsg, RuntimeFaultFaultMsg;

    void logout(ManagedObjectReference _this) throws RuntimeFaultFaultMsg;

    UserSession cloneSession(ManagedObjectReference _this, String cloneTicket)
            throws InvalidLoginFaultMsg, RuntimeFaultFaultMsg;

    UserSession impersonateUser(ManagedObjectReference _this, String userName, String locale)
            throws InvalidLocaleFaultMsg, InvalidLoginFaultMsg, RuntimeFaultFaultMsg;

    void terminateSession(ManagedObjectReference _this, List<String> sessionId)
            throws NotFoundFaultMsg, RuntimeFaultFaultMsg;

    void updateServiceMessage(ManagedObjectReference _this, String message) throws RuntimeFaultFaultMsg;

    // PropertyCollector
    RetrieveResult retrievePropertiesEx(ManagedObjectReference _this, List<PropertyFilterSpec> specSet,
            RetrieveOptions options) throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg;

    RetrieveResult continueRetrievePropertiesEx(ManagedObjectReference _this, String token)
            throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg;

    // ExtensionManager
    Extension findExtension(ManagedObjectReference _this, String extensionKey) throws RuntimeFaultFaultMsg;

    void registerExtension(ManagedObjectReference _this, Extension extension) throws RuntimeFaultFaultMsg;

    void updateExtension(ManagedObjectReference _this, Extension extension)
            throws NotFoundFaultMsg, RuntimeFaultFaultMsg;

    void unregisterExtension(ManagedObjectReference _this, String extensionKey)
            throws NotFoundFaultMsg, RuntimeFaultFaultMsg;

    // AuthorizationManager
    int addAuthorizationRole(ManagedObjectReference _this, String name, List<String> privIds)
            throws AlreadyExistsFaultMsg, InvalidNameFaultMsg, RuntimeFaultFaultMsg;

    void removeAuthorizationRole(ManagedObjectReference _this, int roleId, boolean failIfUsed)
            throws NotFoundFaultMsg, RemoveFailedFaultMsg, RuntimeFaultFaultMsg;

    // TaskManager, Task, EventManager
    TaskInfo createTask(ManagedObjectReference _this, ManagedObjectReference obj, String taskTypeId,
            String initiatedBy, boolean cancelable, String parentTaskKey, String activationId)
            throws RuntimeFaultFaultMsg;

    void updateProgress(ManagedObjectReference _this, int percentDone)
            throws InvalidStateFaultMsg, OutOfBoundsFaultMsg, RuntimeFaultFaultMsg;

    void setTaskState(ManagedObjectReference _this, TaskInfoState state, Object result,
            LocalizedMethodFault fault) throws InvalidStateFaultMsg, RuntimeFaultFaultMsg;

    void postEvent(ManagedObjectReference _this, Event eventToPost, TaskInfo taskInfo)
            throws InvalidEventFaultMsg, RuntimeFaultFaultMsg;

    // HostStorageSystem
    void refreshStorageSystem(ManagedObjectReference _this) throws RuntimeFaultFaultMsg;

    void rescanAllHba(ManagedObjectReference _this) throws HostConfigFaultFaultMsg, RuntimeFaultFaultMsg;

    void rescanHba(ManagedObjectReference _this, String hbaDevice)
            throws HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg;

    void setMultipathLunPolicy(ManagedObjectReference _this, String lunId, HostMultipathInfoLogicalUnitPolicy policy)
            throws HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg;

    // IscsiManager
    List<IscsiPortInfo> queryBoundVnics(ManagedObjectReference _this, String iScsiHbaName)
            throws NotFoundFaultMsg, RuntimeFaultFaultMsg;

    // HostDatastoreSystem
    List<HostScsiDisk> queryAvailableDisksForVmfs(ManagedObjectReference _this, ManagedObjectReference datastore)
            throws HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg;

    List<VmfsDatastoreOption> queryVmfsDatastoreCreateOptions(ManagedObjectReference _this, String devicePath,
            Integer vmfsMajorVersion) throws HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg;

    ManagedObjectReference createVmfsDatastore(ManagedObjectReference _this, VmfsDatastoreCreateSpec spec)
            throws DuplicateNameFaultMsg, HostConfigFaultFaultMsg, RuntimeFaultFaultMsg;

    ManagedObjectReference createNasDatastore(ManagedObjectReference _this, HostNasVolumeSpec spec)
            throws AlreadyExistsFaultMsg, DuplicateNameFaultMsg, HostConfigFaultFaultMsg, RuntimeFaultFaultMsg;

    ManagedObjectReference createVvolDatastore(ManagedObjectReference _this, HostDatastoreSystemVvolDatastoreSpec spec)
            throws DuplicateNameFaultMsg, HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg;

    void removeDatastore(ManagedObjectReference _this, ManagedObjectReference datastore)
            throws HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg;

    // VirtualMachine, Folder, ResourcePool, SearchIndex: operations named ..Task answer a Task that tells how they ended
    ManagedObjectReference createSnapshotTask(ManagedObjectReference _this, String name, String description,
            boolean memory, boolean quiesce) throws InvalidNameFaultMsg, InvalidStateFaultMsg, RuntimeFaultFaultMsg;

    ManagedObjectReference removeSnapshotTask(ManagedObjectReference _this, boolean removeChildren, Boolean consolidate)
            throws RuntimeFaultFaultMsg;

    ManagedObjectReference revertToSnapshotTask(ManagedObjectReference _this, ManagedObjectReference host,
            Boolean suppressPowerOn) throws InvalidStateFaultMsg, RuntimeFaultFaultMsg;

    ManagedObjectReference revertToCurrentSnapshotTask(ManagedObjectReference _this, ManagedObjectReference host,
            Boolean suppressPowerOn) throws InvalidStateFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg;

    ManagedObjectReference powerOnVMTask(ManagedObjectReference _this, ManagedObjectReference host)
            throws InvalidStateFaultMsg, RuntimeFaultFaultMsg;

    ManagedObjectReference powerOffVMTask(ManagedObjectReference _this) throws InvalidStateFaultMsg, RuntimeFaultFaultMsg;

    ManagedObjectReference registerVMTask(ManagedObjectReference _this, String path, String name, boolean asTemplate,
            ManagedObjectReference pool, ManagedObjectReference host)
            throws AlreadyExistsFaultMsg, DuplicateNameFaultMsg, InvalidNameFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg;

    ManagedObjectReference registerChildVMTask(ManagedObjectReference _this, String path, String name,
            ManagedObjectReference host) throws AlreadyExistsFaultMsg, InvalidNameFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg;

    ManagedObjectReference reconfigVMTask(ManagedObjectReference _this, VirtualMachineConfigSpec spec)
            throws DuplicateNameFaultMsg, FileFaultFaultMsg, InvalidDatastoreFaultMsg, InvalidNameFaultMsg,
            InvalidStateFaultMsg, RuntimeFaultFaultMsg;

    void unregisterVM(ManagedObjectReference _this) throws InvalidStateFaultMsg, RuntimeFaultFaultMsg;

    void reload(ManagedObjectReference _this) throws RuntimeFaultFaultMsg;

    ManagedObjectReference findByUuid(ManagedObjectReference _this, ManagedObjectReference datacenter, String uuid,
            Boolean vmSearch, Boolean instanceUuid) throws RuntimeFaultFaultMsg;

    // FileManager, HostDatastoreBrowser
    ManagedObjectReference deleteDatastoreFileTask(ManagedObjectReference _this, String name,
            ManagedObjectReference datacenter) throws FileFaultFaultMsg, InvalidDatastoreFaultMsg, RuntimeFaultFaultMsg;

    ManagedObjectReference searchDatastoreTask(ManagedObjectReference _this, String datastorePath,
            HostDatastoreBrowserSearchSpec searchSpec) throws FileFaultFaultMsg, InvalidDatastoreFaultMsg, RuntimeFaultFaultMsg;
}
