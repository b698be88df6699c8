/*
 * Wraps a list of SnapshotVolume entries so JAXB can bind them as repeated XML elements.
 */
package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class SnapshotVolumes {
    
    private List<SnapshotVolume> snapshotVolumeList = new ArrayList<SnapshotVolume>();

    /**
     * Each entry binds to its own snapshotVolume element; the list starts empty, but setList can
     * replace it with null.
     */
    @XmlElement(name = "snapshotVolume")
    public List<SnapshotVolume> getList() {
        return snapshotVolumeList;
    }

    public void setList(List<SnapshotVolume> snapshotVolumeList) {
        this.snapshotVolumeList = snapshotVolumeList;
    }
    
}
