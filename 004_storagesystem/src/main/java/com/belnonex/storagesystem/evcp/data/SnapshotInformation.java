package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

public class SnapshotInformation {
    
    /** nasVolume */
    private NasVolume nasVolume = null;
    
    /** snapshotVolumeList */
    private List<SnapshotVolume> snapshotVolumeList = new ArrayList<SnapshotVolume>();

    /** sir */
    private SingleItemRestore sir = null;
    
    /** message */
    private String message = null;

    /**
     * @return nasVolume
     */
    public NasVolume getNasVolume() {
        // Null until set. Only the snapshot list starts non-null.
        return nasVolume;
    }

    /**
     * @param nasVolume セットする nasVolume
     */
    public void setNasVolume(NasVolume nasVolume) {
        this.nasVolume = nasVolume;
    }

    /**
     * @return snapshotVolumeList
     */
    public List<SnapshotVolume> getSnapshotVolumeList() {
        // Returns the live list, so adding to it changes this object. It is empty, not null, until
        // replaced.
        return snapshotVolumeList;
    }

    /**
     * @param snapshotVolumeList セットする snapshotVolumeList
     */
    public void setSnapshotVolumeList(List<SnapshotVolume> snapshotVolumeList) {
        this.snapshotVolumeList = snapshotVolumeList;
    }

    /**
     * @return sir
     */
    public SingleItemRestore getSir() {
        // Null until set, so callers must check before reading the restore details.
        return sir;
    }

    /**
     * @param sir セットする sir
     */
    public void setSir(SingleItemRestore sir) {
        this.sir = sir;
    }

    /**
     * @return message
     */
    public String getMessage() {
        // Null until set. Empty text is never filled in by default.
        return message;
    }

    /**
     * @param message セットする message
     */
    public void setMessage(String message) {
        this.message = message;
    }
    

}
