/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.FileQueryFlags (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class FileQueryFlags extends DynamicData {
    protected boolean fileType;

    public boolean isFileType() {
        return fileType;
    }

    public void setFileType(boolean value) {
        this.fileType = value;
    }

    protected boolean fileSize;

    public boolean isFileSize() {
        return fileSize;
    }

    public void setFileSize(boolean value) {
        this.fileSize = value;
    }

    protected boolean modification;

    public boolean isModification() {
        return modification;
    }

    public void setModification(boolean value) {
        this.modification = value;
    }

    protected Boolean fileOwner;

    public Boolean isFileOwner() {
        return fileOwner;
    }

    public void setFileOwner(Boolean value) {
        this.fileOwner = value;
    }
}
