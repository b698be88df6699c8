package com.belnonex.storagesystem.evcp.data;

/**
 * VMDK of a snapshot attached to a VM by single item restore.
 */
public class VmdkLink {

    private String name;
    private String path;
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
