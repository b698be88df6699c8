/*
 * Builds the performance list for one host on the server given by IP address. First
 * PerformanceAction derives storage entries from the host-system map. Next the NAS volumes reached
 * through the host's NFS datastores are merged into that same list. Finally PerformanceAction
 * turns the list into Performance objects using the working path. getHostSystemMap walks
 * DataBaseHolder, then the VCP database, then the per-server database, and updatePerformanceList
 * changes the storage list in place. Any failure in the NFS step is logged, and the list from the
 * first step is still used.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.PerformanceAction;
import com.belnonex.storagesystem.evcp.data.AllInformationOfHostSystem;
import com.belnonex.storagesystem.evcp.data.LUNInformation;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.NfsHostSystem;
import com.belnonex.storagesystem.evcp.data.Performance;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.StorageSystemView;
import com.belnonex.storagesystem.evcp.data.VcpDataBase;
import com.belnonex.storagesystem.evcp.data.VcpDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VcpNfsDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.StorageAcquisitionPerformance;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.belnonex.storagesystem.evcp.CommonConstant;

public class PerformanceServiceImpl extends StorageViewServiceImpl implements PerformanceService {

    /**
     * get Performance List.
     * 
     * @param ipAddress
     *            ip address.
     * @param resourceType
     *            resource type.
     * @param resourceValue
     *            resource value.
     * @return performance list.
     */
    @Override
    public List<Performance> getPerformanceList(String ipAddress, String resourceType, String resourceValue) {
        final MethodName methodName = new MethodName(this.getClass(), "getPerformanceList");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();

        // get HostSystemInformation Map in database.
        final Map<String, AllInformationOfHostSystem> allHostMap = getHostSystemMap(ipAddress);
        // Null means the database, the VCP database or the per-server entry is missing, and the
        // caller gets null rather than an empty list.
        if (allHostMap == null) {
            cmdLog.warning(methodName, "allHostMap is null.");
            return null;
        }

        // call PerformanceAction:
        final PerformanceAction action = new PerformanceAction();
        // resourceValue is also the key into the NFS host map below, so it must name the same host
        // in both maps.
        final List<StorageAcquisitionPerformance> storagePerformList = action.getStoragePerformList(allHostMap, resourceValue);

        // Every check in this block throws EvcpException and so jumps to the catch. The NFS step
        // is best-effort: the list built above is converted at the end either way.
        try {
            final VcpNfsDataBaseOfOneServer one = getNfsDataBaseOfOneServer(ipAddress);
            if (null == one) {
                cmdLog.warning(methodName, "1vCenter database is null.");
                throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            }

            // get NfsHostSystemInformation Map in database.
            final Map<String, NfsHostSystem> nfsHostMap = one.getNfsHostSystemMap();
            if (null == nfsHostMap) {
                cmdLog.warning(methodName, "allNfsHostMap is null.");
                throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            }

            final NfsHostSystem nfsHost = nfsHostMap.get(resourceValue);
            if (null == nfsHost) {
                cmdLog.warning(methodName, "NfsHost is null.");
                throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            }

            final List<NfsDatastore> nfsDsList = nfsHost.getDsList();
            if (null == nfsDsList) {
                cmdLog.warning(methodName, "NfsDatastoreList is null.");
                throw new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            }

            // A set is used so that a volume reached through several datastores is merged once, as
            // far as NasVolume equality identifies it.
            final Set<NasVolume> nasVolumeSet = new HashSet<NasVolume>();
            for (final NfsDatastore nfsDs : nfsDsList) {
                // Datastores with no shared folder, or with a shared folder that has no volume,
                // add nothing.
                if ((null != nfsDs.getSharedFolder()) && (null != nfsDs.getSharedFolder().getNasVolume())) {
                    nasVolumeSet.add(nfsDs.getSharedFolder().getNasVolume());
                }
            }

            final Map<String, StorageSystemView> storageViewMap = one.getStorageSystemViewMap();
            // storagePerformList is extended in place, so the later conversion sees the NAS
            // volumes too.
            updatePerformanceList(storagePerformList, nasVolumeSet, storageViewMap);

        } catch (final EvcpException ee) {
            /* it to output warning log, because it is error when it acquires database */
            cmdLog.warning(methodName, ee, "IPAddress=" + ipAddress + "resourceType=" + resourceType + "resourceValue="
                    + resourceValue);
        } catch (final Exception e) {
            /* it to output warning log, because it is error when it acquires database */
            cmdLog.warning(methodName, e, "IPAddress=" + ipAddress + "resourceType=" + resourceType + "resourceValue="
                    + resourceValue);
        }

        final DataBaseHolder holder = DataBaseHolder.getInstance();
        final String vcpPath = holder.getPath();

        return action.getPerformanceList(storagePerformList, vcpPath);
    }

    /**
     * For each NAS volume, finds the storage that serves it and adds the volume as a LUN entry. If
     * no entry for that storage exists yet, a new storage entry is created instead. Volumes whose
     * storage view or file entry cannot be found are skipped with a warning.
     */
    private void updatePerformanceList(final List<StorageAcquisitionPerformance> storagePerformList, final Set<NasVolume> nasVolumeSet,
            final Map<String, StorageSystemView> storageViewMap) {

        final MethodName methodName = new MethodName(this.getClass(), "updatePerformanceList");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();

        for (final NasVolume nasVol : nasVolumeSet) {

            final List<SharedFolder> sharedFolder = nasVol.getSharedFolderList();
            // If no shared folder has a datastore with a remote host, remoteHost stays null and is
            // passed as is to the view lookup.
            String remoteHost = null;

            // The first folder whose datastore has a remote host decides the storage. A null
            // folder list throws here, the caller's catch of Exception logs it, and the remaining
            // volumes are not processed.
            for (SharedFolder share : sharedFolder) {

                if ((null != share) && (null != share.getDatastore()) && (null != share.getDatastore().getRemoteHost())) {

                    remoteHost = share.getDatastore().getRemoteHost();
                    break;
                }
            }

            // The lookup is inherited from StorageViewServiceImpl.
            final StorageSystemView storageView = getStorageSystemView(remoteHost, storageViewMap);
            if (null == storageView) {
                cmdLog.warning(methodName, "Not found storage Information. NasInterface=[" + remoteHost + "]");
                continue;
            }

            StorageInformation storage = null;
            try {
                // The view's IP address selects the storage file entry that supplies the product
                // ID and serial used for matching.
                storage = StorageFile.getStorageInformation(storageView.getIpAddress());
            } catch (final EvcpException ee) {
                cmdLog.warning(methodName, ee);
                continue;
            }

            boolean isExist = false;
            // Every entry with the same product ID and serial gets the volume. For example, volume
            // "nas01" numbered 3 becomes a LUN with name "nas01" and number "3".
            for (final StorageAcquisitionPerformance storagePerform : storagePerformList) {

                if (storagePerform.isSameStorage(storage.getProductId(), storage.getSerial())) {

                    LUNInformation lunInfo = new LUNInformation();
                    lunInfo.setVolName(nasVol.getName());
                    lunInfo.setVolNo(String.valueOf(nasVol.getNo()));
                    lunInfo.setVolType(nasVol.getType());
                    storagePerform.addLunInformationList(lunInfo);
                    isExist = true;
                }
            }

            // With no match, a new entry is added, so later volumes on the same storage match it
            // and are appended there.
            if (!isExist) {

                final StorageAcquisitionPerformance newStoragePerform = new StorageAcquisitionPerformance();
                newStoragePerform.setStorageInformation(storage);
                newStoragePerform.setStorageOverview(storageView.getStorageOverview());
                LUNInformation lunInfo = new LUNInformation();
                lunInfo.setVolName(nasVol.getName());
                lunInfo.setVolNo(String.valueOf(nasVol.getNo()));
                lunInfo.setVolType(nasVol.getType());
                newStoragePerform.addLunInformationList(lunInfo);
                storagePerformList.add(newStoragePerform);
            }
        }
    }

    /**
     * private get HostSystem Information Map.
     * 
     * @param ipAddress
     *            ip address.
     * @return HostSystemInformation Map.
     */
    private Map<String, AllInformationOfHostSystem> getHostSystemMap(String ipAddress) {
        // Each missing level returns null. Only the missing VCP database level returns without a
        // warning.
        final MethodName methodName = new MethodName(this.getClass(), "getHostSystemMap");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();

        final DataBaseHolder holder = DataBaseHolder.getInstance();
        if (holder.getDataBase() == null) {
            cmdLog.warning(methodName, "database is null.");
            return null;
        }
        final VcpDataBase vcpDb = holder.getDataBase().getVcpDB();
        if (vcpDb == null) {
            return null;
        }

        final VcpDataBaseOfOneServer one = vcpDb.getVcpDataBaseOfOneServer(ipAddress);
        if (one == null) {
            cmdLog.warning(methodName, "1vCenter database is null.");
            return null;
        }

        return one.getHostSystemMap();
    }
}
