/*
 * Pairs a list of datastore directory names with a message. Both start null, so a caller must
 * check for null before iterating the list or reading the message.
 */
package com.belnonex.storagesystem.evcp.data;

import java.util.List;

public class DatastoreDirList {
    private List<String> dsDirNameList;
    private String message;

    public DatastoreDirList() {
        this.dsDirNameList = null;
        this.message = null;
    }

    public List<String> getDsDirNameList() {
        return dsDirNameList;
    }
    public void setDsDirNameList(List<String> dsDirNameList) {
        this.dsDirNameList = dsDirNameList;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
}
