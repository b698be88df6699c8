/*
 * Contract for NAS backup volumes: one call loads the backup choices for a datastore on a host,
 * and the other creates a backup volume from prepared parameters.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.CreateNasBackupVolResult;
import com.belnonex.storagesystem.evcp.data.NasBackupParameter;
import com.belnonex.storagesystem.evcp.data.SelectedBackup;

public interface NasBackupService {

    public abstract SelectedBackup getSelectedDatastoreBackup(String ipaddress,
            String resourceType, String resourceValue);

    public abstract CreateNasBackupVolResult createNasBackupVol(
            NasBackupParameter params);

}
