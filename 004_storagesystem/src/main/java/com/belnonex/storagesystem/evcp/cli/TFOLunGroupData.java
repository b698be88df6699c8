package com.belnonex.storagesystem.evcp.cli;

import java.util.List;

/**
 * This class is a abstraction of
 * the data structure returned by some commands of the TFO group
 */
public class TFOLunGroupData {
    /**
     * fibre port address
     */
    private String CAPort;
    /**
     * Host Group/iSCSI group number
     */
    private int hostNumber;

    /**
     * List of volumes of an HostGroup
     */
    private List<TFOVolumeData> tfoVolumeList;

    public String getCAPort() {
        return CAPort;
    }

    public void setCAPort(String CAPort) {
        this.CAPort = CAPort;
    }

    public int getHostNumber() {
        return hostNumber;
    }

    public void setHostNumber(int hostNumber) {
        this.hostNumber = hostNumber;
    }


    public List<TFOVolumeData> getTfoVolumeList() {
        return tfoVolumeList;
    }

    /**
     * The list is stored as passed, not copied, so later changes by the caller show through
     * getTfoVolumeList. It is null until set.
     */
    public void setTfoVolumeList(List<TFOVolumeData> tfoVolumeList) {
        this.tfoVolumeList = tfoVolumeList;
    }
}
