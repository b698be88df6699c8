package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.evcp.data.NasInterface;
import com.belnonex.storagesystem.evcp.data.NasQuota;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.StorageSystemView;

import java.util.ArrayList;
import java.util.List;

/**
 * NasStorageInfoOfEternus for all the Nas storage information that have been
 * collected.
 *
 */
public class NasStorageInfoOfEternus {
    /**
     * storageSystemView stays null until set, while the three lists start empty.
     */
    private StorageSystemView storageSystemView;
    private List<NasInterface> nasInterfaceList = new ArrayList<NasInterface>();
    private List<NasVolume> nasVolumeList = new ArrayList<NasVolume>();
    private List<NasQuota> nasQuotaList = new ArrayList<NasQuota>();
    /**
     * Defaults to true, so an instance counts as registered unless setRegisteredInEsf(false) is
     * called.
     */
    private boolean registeredInEsf = true;
    /**
     * Starts at 0 and changes only through setExitCode.
     */
    private int exitCode = 0;

    public NasStorageInfoOfEternus() {
    }

    /**
     * @return StorageSystemView.
     */
    public StorageSystemView getStorageSystemView() {
        return storageSystemView;
    }

    /**
     * @param storageSystemView
     *            set storageSystemView.
     */
    public void setStorageSystemView(StorageSystemView storageSystemView) {
        this.storageSystemView = storageSystemView;
    }

    /**
     * @return NasInterface list.
     */
    public List<NasInterface> getNasInterfaceList() {
        return nasInterfaceList;
    }

    /**
     * @param nasInterfaceList
     *            the list of NasInterface value.
     */
    public void setNasInterfaceList(List<NasInterface> nasInterfaceList) {
        // The list setters store the reference as given, replacing the initial empty list.
        this.nasInterfaceList = nasInterfaceList;
    }

    /**
     * @return NasVolume list.
     */
    public List<NasVolume> getNasVolumeList() {
        return nasVolumeList;
    }

    /**
     * @param nasVolumeList
     *            the NasVolume Information.
     */
    public void setNasVolumeList(List<NasVolume> nasVolumeList) {
        this.nasVolumeList = nasVolumeList;
    }

    /**
     * @return if TPP is registered in this storage.
     */
    public boolean isRegisteredInEsf() {
        return registeredInEsf;
    }

    /**
     * @param registeredInEsf
     *            the set value of registeredInEsf.
     */
    public void setRegisteredInEsf(boolean registeredInEsf) {
        this.registeredInEsf = registeredInEsf;
    }

    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }

    /**
     * @return exitCode.
     */
    public int getExitCode() {
        return exitCode;
    }

    /**
     * @return NasQuota list.
     */
    public List<NasQuota> getNasQuotaList() {
        return nasQuotaList;
    }

    /**
     * @param nasQuotaList
     *            the list of NasQuota value.
     */
    public void setNasQuotaList(List<NasQuota> nasQuotaList) {
        this.nasQuotaList = nasQuotaList;
    }

}
