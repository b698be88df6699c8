package com.belnonex.storagesystem.micc.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Path informations.
 */
public class RECPathInfo {

    /** Source and dest storage information list. */
    private List<RECStorageInfo> _storageInfoList = new ArrayList<RECStorageInfo>();
    /** Link information list. */
    private List<RECLinkInfo> _linkInfoList = new ArrayList<RECLinkInfo>();
    
    /**
     * Adds storage information.
     * 
     * @param storageInfoList
     *            Storage information list.
     */
    public void addAllStorageInfoList(List<RECStorageInfo> storageInfoList) {

        // Appends in the given order without removing duplicates. A null list throws
        // NullPointerException.
        this._storageInfoList.addAll(storageInfoList);
    }

    /**
     * Adds storage information.
     * 
     * @param storageInfo
     *            Storage information.
     */
    public void addStorageInfo(RECStorageInfo storageInfo) {

        this._storageInfoList.add(storageInfo);
    }

    /**
     * Adds link information.
     * 
     * @param linkInfoList
     *            Link informaion list.
     */
    public void addAllLinkInfoList(List<RECLinkInfo> linkInfoList) {

        this._linkInfoList.addAll(linkInfoList);
    }

    /**
     * Adds link information.
     * 
     * @param linkInfo
     *            Link information.
     */
    public void addLinkInfo(RECLinkInfo linkInfo) {

        // Null and duplicate entries are accepted as they are.
        this._linkInfoList.add(linkInfo);
    }

    /**
     * @return the _storageInfoList
     */
    public List<RECStorageInfo> getStorageInfoList() {

        // Both lists start empty and are returned directly, so callers see and can change the
        // stored entries.
        return this._storageInfoList;
    }

    /**
     * @return the _linkInfoList
     */
    public List<RECLinkInfo> getLinkInfoList() {

        return this._linkInfoList;
    }
}
