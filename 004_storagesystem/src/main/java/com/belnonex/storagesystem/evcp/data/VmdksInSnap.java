package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Class name : VmdksInSnap
 * </p>
 *
 */
public class VmdksInSnap {
    /**
     * Null until set; no VM is implied by a fresh instance.
     */
    private Vm selectedVm = null;
    /**
     * Starts empty so callers can loop without a null check. setVmdkLinkList replaces it with the
     * caller's own list.
     */
    private List<VmdkLink> vmdkLinkList = new ArrayList<VmdkLink>();
    private String message = null;
    /**
     * @return the selectedVm
     */
    public Vm getSelectedVm() {
        return selectedVm;
    }
    
    /**
     * @param selectedVm the selectedVm to set
     */
    public void setSelectedVm(Vm selectedVm) {
        this.selectedVm = selectedVm;
    }
    
    /**
     * @return the vmdkLinkList
     */
    public List<VmdkLink> getVmdkLinkList() {
        return vmdkLinkList;
    }
    
    /**
     * @param vmdkLinkList the vmdkLinkList to set
     */
    public void setVmdkLinkList(List<VmdkLink> vmdkLinkList) {
        this.vmdkLinkList = vmdkLinkList;
    }
    
    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }
    
    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }
    
}
