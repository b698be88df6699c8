package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

public class VmdkInfo {
    
    /**
     * Starts empty rather than null so callers can iterate at once. setVmdkList keeps the given
     * reference as is, including null.
     */
    private List<BackupVmdk> vmdkList = new ArrayList<BackupVmdk>();
    /**
     * Null until set.
     */
    private String message = null;
    
    /**
     * get vmdkList
     * @return the vmdkList
     */
    public List<BackupVmdk> getVmdkList() {
        return vmdkList;
    }
    /**
     * set vmdkList
     * @param vmdkList the vmdkList to set
     */
    public void setVmdkList(List<BackupVmdk> vmdkList) {
        this.vmdkList = vmdkList;
    }
    /**
     * get message
     * @return the message
     */
    public String getMessage() {
        return message;
    }
    /**
     * set message
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
