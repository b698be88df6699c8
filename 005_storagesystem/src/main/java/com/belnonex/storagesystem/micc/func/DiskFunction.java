package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.DiskDrive;
import com.belnonex.storagesystem.micc.data.legacy.DiskDriveLegacy;

import java.util.List;

/**
 * Disk Function.
 */
public interface DiskFunction extends Function {

    /**
     * Get visible disk.
     * @return returns an array of disk drive information. {@link com.belnonex.storagesystem.micc.data.DiskDrive}.
     * if not exists, return empty arrays.
     * @throws ETLException Internal error occurred.
     */
    List<DiskDrive> visible() throws ETLException;

    /**
     * Get visible disk.(Legacy)
     * @return returns an array of disk drive information.
     * if not exists, return empty arrays.
     * @throws ETLException Internal error occurred.
     */
    List<DiskDriveLegacy> visibleLegacy() throws ETLException;
}
