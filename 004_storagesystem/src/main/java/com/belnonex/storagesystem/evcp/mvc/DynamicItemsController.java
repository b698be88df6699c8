/*
 * Answers the plugin server's request for which actions to offer, and whether each is enabled, for
 * one selected inventory object. retrieveActions reads gateway credentials from the current HTTP
 * request headers and opens a vSphere session for the vCenter named in the object ID. It then
 * fetches the privilege list for that object and builds a fixed list of action items by object
 * type. Each item's enabled flag combines privilege checks and, for virtual machines and
 * datastores, an NFS check. The private helpers split the colon-separated object ID and ask the
 * storage-view and basic services whether the object is on NFS.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.model.DynamicItem;
import com.belnonex.storagesystem.evcp.model.DynamicItemsRequestModel;
import com.belnonex.storagesystem.evcp.model.GatewayCredentials;
import com.belnonex.storagesystem.evcp.model.PluginServerDynamicItemsResponse;
import com.belnonex.storagesystem.evcp.model.VimSessionInfo;
import com.belnonex.storagesystem.evcp.services.BasicService;
import com.belnonex.storagesystem.evcp.services.PrivilegeService;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.services.StorageViewService;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The class-level mapping fixes POST, a JSON request body and a JSON response for every handler
 * below.
 */
@RestController
@RequestMapping(value = "/rest/dynamicItems", method = RequestMethod.POST, consumes = "application/json", produces = "application/json")
public class DynamicItemsController {

    private final SessionService sessionService;
    private final PrivilegeService privilegeService;
    private final BasicService basicService;
    private final StorageViewService storageViewService;

    @Value("${evcp.vc.sdk.port}")
    private Integer vcSdkPort;

    /**
     * Spring injects the services; the qualifier selects the StorageViewService bean named
     * storageViewServiceImpl.
     */
    @Autowired
    public DynamicItemsController(final SessionService sessionService, final PrivilegeService privilegeService,
            final BasicService basicService, @Qualifier("storageViewServiceImpl") final StorageViewService storageViewService) {
        this.sessionService = sessionService;
        this.privilegeService = privilegeService;
        this.basicService = basicService;
        this.storageViewService = storageViewService;
    }

    /**
     * Mapped to /rest/dynamicItems/actions. Only the first entry of payload.objectIds is examined,
     * so the list must be non-empty, and every returned item reflects that one object.
     */
    @RequestMapping("/actions")
    public PluginServerDynamicItemsResponse retrieveActions(@RequestBody DynamicItemsRequestModel payload) throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "retrieveActions");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, payload.toString());
        List<DynamicItem> dynamicItems = new ArrayList<>();
        // During an upgrade, an empty item list is returned instead of an error, so no actions are
        // offered.
        if (UpgradeUtil.isUpgrading) {
            cmdLog.warning(methodName, "upgrade operation is been executing, no action return.");
            return new PluginServerDynamicItemsResponse("1.0.0", dynamicItems);
        }
        // The servlet request is taken from the thread-bound request context because the gateway
        // credentials travel in its headers, not in the JSON body.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        GatewayCredentials gatewayCredentials = GatewayCredentials.fromRequestHeaders(request);
        cmdLog.info(methodName, "gatewayUrl: " + gatewayCredentials.gatewayUrl);
        String currentObjId = payload.objectIds.get(0);
        // The vCenter GUID is the fifth colon-separated part of the object ID. For example,
        // x:y:Datastore:datastore-7:g1 gives g1 as the GUID, Datastore as the type and datastore-7
        // as the value.
        VimSessionInfo vimSessionInfo = sessionService.getVimSessionInfo(gatewayCredentials, getVcGuidFromObjectId(currentObjId));
        // The session, GUID, type and value all come from the same object ID, so the privileges
        // checked below apply to that exact object.
        List<String> privilegeList = privilegeService.getPrivilegeList(
                vimSessionInfo, getVcGuidFromObjectId(currentObjId), getTypeFromObjectId(currentObjId),
                getValueFromObjectId(currentObjId)).getPrivilegeList();
        // Types not listed fall to default and yield an empty list. Every enabled flag requires
        // the named privileges to be present in the list.
        switch (getTypeFromObjectId(currentObjId)) {
            case "VirtualMachine":
                // One NFS lookup gates all three VM actions, so a VM that is not on NFS gets every
                // action disabled even with all privileges.
                boolean isChkOk = isNfsObj(getMorFromObjectId(currentObjId), vimSessionInfo.getVcenterInfo().getSdkIpPort());
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.virtualMachine.a.RestoreVmAction", isChkOk
                                && privilegeList.contains("Evcp.BackupAndRestore.RestoreVM")
                                && privilegeList.contains("Evcp.BackupAndRestore.View")));
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.virtualMachine.b.RestoreSingleItemAction", isChkOk
                                && privilegeList.contains("Evcp.BackupAndRestore.RestoreSingleItem")
                                && privilegeList.contains("Evcp.BackupAndRestore.View")));
                // Stopping a single-item restore is gated by the same two privileges as starting
                // one.
                dynamicItems.add(
                        new DynamicItem("com.belnonex.storagesystem.evcp.virtualMachine.c.StopRestoreSingleItemAction",
                                isChkOk && privilegeList.contains("Evcp.BackupAndRestore.RestoreSingleItem")
                                        && privilegeList.contains("Evcp.BackupAndRestore.View")));
                break;
            case "Datastore":
                // isNfsDatastore throws for any reply other than true or empty, so such a
                // datastore fails the whole request instead of yielding disabled items.
                boolean isNfsDatastore = isNfsDatastore(getMorFromObjectId(currentObjId), vimSessionInfo.getVcenterInfo().getSdkIpPort());
                // The schedule create, modify and delete actions share the ScheduleBackup and View
                // privileges; enable and disable share EnableDisableSchedule and View.
                dynamicItems.add(
                        new DynamicItem("com.belnonex.storagesystem.evcp.datastore.a.CreateScheduleAction",
                                isNfsDatastore
                                        && privilegeList.contains("Evcp.BackupAndRestore.ScheduleBackup") && privilegeList.contains("Evcp.BackupAndRestore.View")));
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.datastore.b.ModifyScheduleAction",
                        isNfsDatastore
                                && privilegeList.contains("Evcp.BackupAndRestore.ScheduleBackup") && privilegeList.contains("Evcp.BackupAndRestore.View")));
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.datastore.c.DeleteScheduleAction",
                        isNfsDatastore
                                && privilegeList.contains("Evcp.BackupAndRestore.ScheduleBackup") && privilegeList.contains("Evcp.BackupAndRestore.View")));
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.datastore.d.EnableScheduleAction",
                        isNfsDatastore
                                && privilegeList.contains("Evcp.BackupAndRestore.EnableDisableSchedule") && privilegeList.contains("Evcp.BackupAndRestore.View")));
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.datastore.e.DisableScheduleAction",
                        isNfsDatastore
                                && privilegeList.contains("Evcp.BackupAndRestore.EnableDisableSchedule") && privilegeList.contains("Evcp.BackupAndRestore.View")));
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.datastore.f.ImmediatelyExecuteScheduleAction",
                        isNfsDatastore
                                && privilegeList.contains("Evcp.BackupAndRestore.BackupNow") && privilegeList.contains("Evcp.BackupAndRestore.View")));
                // Resize and NFS host changes need only their own provisioning privilege plus NFS,
                // without a View privilege.
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.datastore.g.ExtendDatastoreAction",
                        isNfsDatastore && privilegeList.contains("Evcp.Provisioning.Resize")));
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.datastore.h.ModifyNfsAllowedHostAction",
                        isNfsDatastore && privilegeList.contains("Evcp.Provisioning.ModifyNFSHost")));
                break;
            case "ClusterComputeResource":
                // Cluster actions skip the NFS check and depend on privileges alone; HostSystem
                // below gets the same three checks under different action IDs.
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.cluster.a.LunProvisioningAction",
                        privilegeList.contains("Evcp.Provisioning.Create") && privilegeList.contains("Evcp.Provisioning.View")));
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.cluster.b.LunDeletingAction",
                        privilegeList.contains("Evcp.Provisioning.Delete") && privilegeList.contains("Evcp.Provisioning.View")));
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.cluster.c.ResourceRegistrationAction",
                        privilegeList.contains("Evcp.StorageAndResource.ResourceRegistration") && privilegeList.contains("Evcp.StorageAndResource.View")));
                break;
            case "HostSystem":
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.hostSystem.a.LunProvisioningAction",
                        privilegeList.contains("Evcp.Provisioning.Create") && privilegeList.contains("Evcp.Provisioning.View")));
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.hostSystem.b.LunDeletingAction",
                        privilegeList.contains("Evcp.Provisioning.Delete") && privilegeList.contains("Evcp.Provisioning.View")));
                dynamicItems.add(new DynamicItem(
                        "com.belnonex.storagesystem.evcp.hostSystem.c.ResourceRegistrationAction",
                        privilegeList.contains("Evcp.StorageAndResource.ResourceRegistration") && privilegeList.contains("Evcp.StorageAndResource.View")));
                break;
            default:
                break;
        }
        // The item list is wrapped with the same version string as the upgrade path, so both
        // responses share one shape.
        PluginServerDynamicItemsResponse response = new PluginServerDynamicItemsResponse("1.0.0", dynamicItems);
        cmdLog.end(methodName, response.toString());
        return response;
    }


    /**
     * check the object is stored on NFS
     * @param mor
     * @param sdkIpPort
     * @return true if the object type is NFS
     * @throws EvcpException
     */
    private boolean isNfsObj(ManagedObjectReference mor, String sdkIpPort) throws EvcpException {
        // Asks the storage-view service for the object's storage type. Only the exact text NFS,
        // after double quotes are removed, counts as true; a quoted "NFS" becomes NFS and returns
        // true, while nfs or VMFS returns false.
        MethodName methodName = new MethodName(this.getClass(), "isNfsObj");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "vmMor=" + mor.getValue(), "sdkIpPort=" + sdkIpPort);
        boolean chkResult = false;

        String objType = storageViewService.getCreateDbMessage(sdkIpPort, mor.getType(), mor.getValue(), "");
        // Double quotes are stripped so that a reply arriving as a JSON-encoded string compares
        // equal to the bare word.
        objType = objType.replace("\"","");
        if ("NFS".equals(objType)) {
            chkResult = true;
        }

        cmdLog.end(methodName, " chkResult=" + chkResult);
        return chkResult;
    }

    /**
     * check Datastore type is NFS
     * @param dsMor
     * @param sdkIpPort
     * @return true if the datastore is NFS
     * @throws EvcpException
     */
    private boolean isNfsDatastore(ManagedObjectReference dsMor, String sdkIpPort) throws EvcpException {
        // Unlike isNfsObj, this reads the basic service's reply as a status. After quotes are
        // stripped, "true" means NFS and an empty reply means not NFS. Any other text is treated
        // as an error message: it is logged and thrown as EvcpException, aborting retrieveActions.
        MethodName methodName = new MethodName(this.getClass(), "isNfsDatastore");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "dsMor=" + dsMor.getValue(), "sdkIpPort=" + sdkIpPort);

        boolean isNfsDatastore = false;
        String message = basicService.isNfsDatastore(dsMor, sdkIpPort);
        message = message.replace("\"","");
        if (message.equals("true")) {
            isNfsDatastore = true;
        } else if (!message.equals("")) {
            cmdLog.warning(methodName, "isNfsDatastore return false");
            cmdLog.end(methodName);
            throw new EvcpException(message);
        }

        cmdLog.end(methodName, " chkResult=" + isNfsDatastore);
        return isNfsDatastore;
    }

    /**
     * Object IDs are split on colons, with the type at index 2 and the managed-object value at
     * index 3. An ID with fewer than four parts throws ArrayIndexOutOfBoundsException here.
     */
    private ManagedObjectReference getMorFromObjectId(String objectId) {
        ManagedObjectReference mor = new ManagedObjectReference();
        String[] objectIdParts = objectId.split(":");
        mor.setType(objectIdParts[2]);
        mor.setValue(objectIdParts[3]);
        return mor;
    }

    /**
     * Reads index 4, so the ID must have at least five colon-separated parts.
     */
    private String getVcGuidFromObjectId(String objectId) {
        String[] objectIdParts = objectId.split(":");
        return objectIdParts[4];
    }

    /**
     * Same index as the type set in getMorFromObjectId; it selects the switch branch and the
     * privilege query's object type.
     */
    private String getTypeFromObjectId(String objectId) {
        String[] objectIdParts = objectId.split(":");
        return objectIdParts[2];
    }

    /**
     * Same index as the value set in getMorFromObjectId.
     */
    private String getValueFromObjectId(String objectId) {
        String[] objectIdParts = objectId.split(":");
        return objectIdParts[3];
    }
}
