/*
 * Stand-in for the vSphere web services port interface com.vmware.vim25.VimPortType: the operations that this
 * project's code calls, answered by the stand-in vCenter (com.belnonex.storagesystem.stubs.vcenter).
 * The first argument of each is the managed object the operation runs on, as in the generated client.
 */
package com.vmware.vim25;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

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

    // HostStorageSystem (storage operations follow with issue 10)
    void refreshStorageSystem(ManagedObjectReference _this) throws RuntimeFaultFaultMsg;
}
