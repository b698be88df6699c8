package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.ServerInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 仮想ディスク削除情報の情報クラス。
 * 
 *
 */
public class RemoveVirtualDiskInfo {

    /**
     * Stays null until setSelectedVm is called.
     */
    private Vm selectedVm = null;
    /**
     * Stays null until setServer is called.
     */
    private ServerInformation server = null;
    /**
     * Starts empty, and getVmdkLinkList returns this same list, so callers may add links to it
     * directly.
     */
    private List<VmdkLink> vmdkLinkList = new ArrayList<VmdkLink>();
    /** message */
    private String message = null;

    /** @return the message */
    public String getMessage() {
        return message;
    }

    /** @param message the message to set */
    public void setMessage(String message) {
        this.message = message;
    }
        /**
     * 選択されたVMを取得します。
     *
     * @return 選択されたVM
     */
    public Vm getSelectedVm() {
        return selectedVm;
    }

    /**
     *  選択されたVMをセットします。
     * 
     * @param selectedVm
     *            選択されたVM
     */
    public void setSelectedVm(Vm selectedVm) {
        this.selectedVm = selectedVm;
    }

    /**
     * VMの所在するサーバを取得します。
     * 
     * @return 選択VMの所在するサーバ
     */
    public ServerInformation getServer() {
        return server;
    }

    /**
     * VMの所在するサーバをセットします。
     * 
     * @param server
     * 選択VMの所在するサーバ
     */
    public void setServer(ServerInformation server) {
        this.server = server;
    }

    /** @return the vmdkLinkList */
    public List<VmdkLink> getVmdkLinkList() {
        return vmdkLinkList;
    }

    /**
     * @param vmdkLinkList
     *            the vmdkLinkList to set
     */
    public void setVmdkLinkList(List<VmdkLink> vmdkLinkList) {
        this.vmdkLinkList = vmdkLinkList;
    }

}
