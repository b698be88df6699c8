/*
 * Aggregates the outcome of deleting a datastore: its name and type, an overall numeric result, an
 * error code with a message, one DeleteLunResult per LUN handled, and a NasVolResult. The
 * constructor creates an empty LUN list and a fresh NasVolResult, so callers can add to or fill
 * them without null checks. setErrorCode fills the message from Message, replacing text from an
 * earlier setMessage. toString logs the name, type, code, message and NAS result, but not
 * resultDatastore or the LUN list.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

import java.util.ArrayList;
import java.util.List;

public class DeleteObjectResult {
    private String datastoreName;
    private String datastoreType;
    private int resultDatastore;
    private String errorCode;
    private String message;

    private List<DeleteLunResult> lunResultList;

    private NasVolResult nasVolResult;


    /**
     * datastoreName and datastoreType are not initialised here and stay null until set;
     * resultDatastore starts at -1 and errorCode at "-".
     */
    public DeleteObjectResult() {
      resultDatastore = -1;
      errorCode = "-";
      message = null;

      lunResultList = new ArrayList<DeleteLunResult>();
      nasVolResult = new NasVolResult();
    }

    public String getDatastoreName() {
        return datastoreName;
    }

    public void setDatastoreName(String datastoreName) {
        this.datastoreName = datastoreName;
    }

    public String getDatastoreType() {
        return datastoreType;
    }

    public void setDatastoreType(String datastoreType) {
        this.datastoreType = datastoreType;
    }

    public int getResultDatastore() {
        return resultDatastore;
    }

    public void setResultDatastore(int resultDatastore) {
        this.resultDatastore = resultDatastore;
    }

    public List<DeleteLunResult> getLunResultList() {
        return lunResultList;
    }

    public void setLunResultList(List<DeleteLunResult> lunResultList) {
        this.lunResultList = lunResultList;
    }
    public void addLunResultList(DeleteLunResult lunResult) {
        this.lunResultList.add(lunResult);
    }
    /**
     * Appends every entry of the given list after those already held. A null argument throws,
     * because addAll reads it directly.
     */
    public void addAllLunResultList(List<DeleteLunResult> lunResultList) {
        this.lunResultList.addAll(lunResultList);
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
    
    public NasVolResult getNasVolResult() {
        return nasVolResult;
    }

    public void setNasVolResult(NasVolResult nasVolResult) {
        this.nasVolResult = nasVolResult;
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("datastoreName", datastoreName);
        sb.append("datastoreType", datastoreType);
        sb.append("errorCode", errorCode);
        sb.append("message", message);
        sb.append("nasVolResult", nasVolResult);
        sb.appendEnd();

        return sb.toString();
    }
}
