/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostDatastoreBrowserSearchResults (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostDatastoreBrowserSearchResults extends DynamicData {
    protected ManagedObjectReference datastore;

    public ManagedObjectReference getDatastore() {
        return datastore;
    }

    public void setDatastore(ManagedObjectReference value) {
        this.datastore = value;
    }

    protected String folderPath;

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String value) {
        this.folderPath = value;
    }

    protected List<FileInfo> file;

    public List<FileInfo> getFile() {
        if (file == null) {
            file = new ArrayList<>();
        }
        return file;
    }
}
