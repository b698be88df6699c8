/*
 * Records the outcome of deleting one LUN: its number, name, identifier and storage system name, a
 * numeric result, an error code with a message, a host name and a list of ManagedObjectReference
 * host systems. Numbers start at -1 and the error code at "-". hostName and hostSysList are not
 * set in the constructor and stay null until their setters run. setErrorCode looks up the message
 * text through Message, replacing any earlier setMessage text.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.message.Message;
import com.vmware.vim25.ManagedObjectReference;

import java.util.List;

public class DeleteLunResult {
    private int volumeNo;
    private String volumeName;
    private String identifier;
    private String storageSystemName;
    private int resultLun;
    private String errorCode;
    private String message;
    private String hostName;
    private List<ManagedObjectReference> hostSysList;


    /**
     * volumeNo and resultLun use -1 as their unset value; the string fields other than errorCode
     * begin null.
     */
    public DeleteLunResult() {
      volumeNo = -1;
      volumeName = null;
      identifier = null;
      storageSystemName = null;
      resultLun = -1;
      errorCode = "-";
      message = null;
    }

    public int getVolumeNo() {
        return volumeNo;
    }

    public void setVolumeNo(int volNo) {
        this.volumeNo = volNo;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volName) {
        this.volumeName = volName;
    }

    public int getResultLun() {
        return resultLun;
    }

    public void setResultLun(int resultLun) {
        this.resultLun = resultLun;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        this.message = Message.getMessageText(errorCode);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getStorageSystemName() {
        return storageSystemName;
    }

    public void setStorageSystemName(String storageSystemName) {
        this.storageSystemName = storageSystemName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public List<ManagedObjectReference> getHostSysList() {
        return hostSysList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list are visible through
     * getHostSysList.
     */
    public void setHostSysList(List<ManagedObjectReference> hostSysList) {
        this.hostSysList = hostSysList;
    }
}
