/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.FileInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import javax.xml.datatype.XMLGregorianCalendar;

public class FileInfo extends DynamicData {
    protected String path;

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

    protected Long fileSize;

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long value) {
        this.fileSize = value;
    }

    protected XMLGregorianCalendar modification;

    public XMLGregorianCalendar getModification() {
        return modification;
    }

    public void setModification(XMLGregorianCalendar value) {
        this.modification = value;
    }
}
