package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.Adapter;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.LUNInformation;
import com.belnonex.storagesystem.evcp.data.NasVolumeInfo;
import com.belnonex.storagesystem.evcp.data.Performance;
import com.belnonex.storagesystem.evcp.data.StorageSystemViewCollection;
import com.belnonex.storagesystem.evcp.data.VvolDatastore;

import java.util.List;

/**
 * Service class.
 */
public interface StorageViewService {
    /**
     * Get the message of creating the disk table.
     * @param deviceId Device ID.
     * @param ipAddr IP address.
     * @param dkcSps S/N.
     * @param model Model name.
     * @return Message.
     */
    String getCreateDbMessage(String deviceId, String ipAddr, String dkcSps, String model);

    /**
     * Disk list for one device, keyed by the same four values as getCreateDbMessage and narrowed
     * by parity.
     */
    List<DiskInformation> getDiskList(String deviceId, String ipAddr, String dkcSps, String parity, String model);

    /**
     * Returns an untyped List<Object>, so callers must know what each position holds and cast it.
     */
    List<Object> getDiskAll(String deviceId, String ipAddr, String dkcSps, String parity, String diskName, String model);

    /**
     * Looks up a single disk by the same device key plus parity and disk name.
     */
    DiskInformation getDisk(String deviceId, String ipAddr, String dkcSps, String parity, String diskName, String model);

    /**
     * Get disk message.
     * @param deviceId Device ID.
     * @param ipAddr IP address.
     * @param dkcSps S/N.
     * @param parity Parity.
     * @param diskName Disk name.
     * @param model Model name.
     * @return Message.
     */
    String getDiskMessage(String deviceId, String ipAddr, String dkcSps, String parity, String diskName, String model);

    /**
     * Get LUN information.
     * @param ipAddr IP address.
     * @param dkcSps S/N.
     * @param model Model.
     * @return LUN information.
     */
    LUNInformation getLunInformation(String ipAddr, String dkcSps, String vmGuestName, String hsId, String dataStore, String model);

    /**
     * Keyed by deviceType rather than deviceId, unlike the disk methods above. The result is
     * untyped, so callers cast each element.
     */
    List<Object> getStorageOverview(String deviceType, String ipAddr, String dkcSps, String parity, String diskName, String model);

    /**
     * Same parameter set as getStorageOverview, returning only the adapters.
     */
    List<Adapter> getAdapterList(String deviceType, String ipAddr, String dkcSps, String parity, String diskName, String model);

    /**
     * Same parameter set as getStorageOverview, returning performance data.
     */
    Performance getPerformance(String deviceType, String ipAddr, String dkcSps, String parity, String diskName, String model);

    /**
     * Get NAS volume information without performance data.
     * @param ipAddr IP address.
     * @return Data of NAS Volume information.
     */
    NasVolumeInfo getNasVolumeInformationNoPerf(String ipAddr, String dkcSps, String dataStore, String model);

    /**
     * Get NAS volume information.
     * @param ipAddr IP address.
     * @return Data of NAS Volume information.
     */
    NasVolumeInfo getNasVolumeInformation(String ipAddr, String dkcSps, String dataStore, String model);

    /**
     * Get Storage System View.
     * @return Storage system view collection.
     */
    StorageSystemViewCollection getStorageSystemView();

    /**
     * Get VVOL DS information.
     * @param ipAddr IP address.
     * @param dkcSps S/N.
     * @param model Model.
     * @return VvolDatastore.
     */
    VvolDatastore getVvolDsInformation(String ipAddr, String dkcSps, String poolId, String model);
}
