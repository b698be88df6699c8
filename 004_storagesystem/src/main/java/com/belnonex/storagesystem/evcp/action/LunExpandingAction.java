/*
 * Grows the NAS volume behind an NFS datastore and asks each ESX host that mounts the datastore to
 * refresh its storage view. expandVolume takes the storage, size, unit and NAS volume from the
 * parameter object. Depending on esfRmi, it hands them to EsfAction over RMI or to CliMiccAction
 * over the Micc connection. rescanHost resolves the datastore reference through UtilityAction,
 * walks the datastore's host mounts and calls refreshStorageSystem on each host's storage system.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExpandLunParameter;
import com.belnonex.storagesystem.evcp.data.ExpandLunResult;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.Micc;
import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.HostConfigManager;
import com.vmware.vim25.ManagedObjectReference;

import java.util.List;

/**
 * The Class LunExpandingAction.
 */
public class LunExpandingAction {

    private static LunExpandingAction util = new LunExpandingAction();

    public static LunExpandingAction getInstance() {
        return util;
    }

    /**
     * Expand LUN logical volume
     * 
     * @param esfRmi
     * @param params
     * @param expandResult
     * @throws EvcpException
     */
    public void expandVolume(Micc micc, EsfInformation esfRmi, ExpandLunParameter params, ExpandLunResult expandResult)
            throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "expandVolume");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "params = " + params + ", esfRmi = " + esfRmi);

        StorageInformation storage = params.getStorage();
        long expandResultSize = params.getExpandSize();
        // The NAS volume is reached through the datastore's shared folder, so params must carry an
        // NFS datastore that has a shared folder.
        NasVolume nasVol = params.getNfsDs().getSharedFolder().getNasVolume();
        String sizeUnit = params.getExpandSizeUnit();

        // Only the CLI path receives the size unit; the RMI path gets the size value alone.
        if (esfRmi.isUseRmi()) {
            EsfAction.getInstance().expandVolume(esfRmi, storage, nasVol, expandResultSize, expandResult);
        } else {
            CliMiccAction.getInstance().expandVolume(micc, nasVol, expandResultSize, sizeUnit, expandResult);
        }

        cmdLog.end(methodName, "expandResult=" + expandResult);
    }

    /**
     *
     * Rescan all host VMWare hosts
     *
     * @param params
     * @param lunInfo
     * @param esx
     * @return true if successfully rescan all linked host successfully. or return
     *         false.
     * @throws EvcpException
     */
    public boolean rescanHost(ExpandLunParameter params, NasVolume lunInfo, EsxAction esx) throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "rescanHost");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "params = " + params + ", lunInfo = " + lunInfo);

        ManagedObjectReference dsMor = UtilityAction.getInstance().getDatastoreReference(esx,
                params.getResourceValue(), params.getResourceType());

        List<DatastoreHostMount> hostMountList = esx.getDataStoreHostMountList(dsMor);
        boolean isAllHostRescanSuccess = true;
        // Each host is refreshed on its own. An exception on one host is logged and makes the
        // result false, but the loop goes on. With three mounts where the second fails, all three
        // are tried and false is returned. With no mounts the result is true.
        for (DatastoreHostMount hostMount : hostMountList) {
            try {
                // The mount's key is the host's managed object reference; it is used to reach the
                // host's config manager and, through that, its storage system.
                HostConfigManager hostConfigMgr = esx.getHostConfigManager(hostMount.getKey());
                ManagedObjectReference hostStorageSystem = hostConfigMgr.getStorageSystem();
                esx.getVimPort().refreshStorageSystem(hostStorageSystem);
            } catch (Exception msg) {
                cmdLog.warning(methodName, msg);
                isAllHostRescanSuccess = false;
            }
        }
        cmdLog.end(methodName);
        return isAllHostRescanSuccess;
    }

}
