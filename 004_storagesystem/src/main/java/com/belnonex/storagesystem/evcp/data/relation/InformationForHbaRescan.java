/*
 * Groups in one mutable holder host affinity data, WWN and iSCSI host lists, retrieved WWNs, iSCSI
 * ports, and three string-keyed maps to HBA lists, EsxHostSystemInfo entries and vSphere managed
 * object references. Each collection starts empty, getters return the live object rather than a
 * copy, and setters replace it outright.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.evcp.cli.ShowHostAffinityData;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.RetrieveWWN;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * InformationForHbaRescan for WWNHost,ISCSIHost.
 *
 */
public class InformationForHbaRescan {

    /**
     * Unlike the collections below, this starts null, and getHostAffinity returns null until
     * setHostAffinity is called.
     */
    private ShowHostAffinityData hostAffinity;
    /**
     * Each list and map is created empty here, so a caller can iterate or add without a null check
     * unless a setter has passed null.
     */
    private List<WWNHost> wwnHostList = new ArrayList<WWNHost>();
    private List<ISCSIHost> iscsiHostList = new ArrayList<ISCSIHost>();
    /**
     * As a HashMap, putting a key that is already present replaces its HBA list rather than
     * merging, so adding HBAs for an existing key needs get followed by add on that list.
     */
    private Map<String, List<HostHostBusAdapter>> hbaMap = new HashMap<String, List<HostHostBusAdapter>>();
    private Map<String, EsxHostSystemInfo> hostMorMap = new HashMap<String, EsxHostSystemInfo>();
    private List<RetrieveWWN> retWwnList = new ArrayList<RetrieveWWN>();
    private List<ISCSIPort> iscsiPortList = new ArrayList<ISCSIPort>();
    private Map<String, ManagedObjectReference> iscsiMgrMap = new HashMap<String, ManagedObjectReference>();

    public InformationForHbaRescan() {

    }

    /**
     * @return hostAffinity.
     */
    public ShowHostAffinityData getHostAffinity() {
        return hostAffinity;
    }

    /**
     * @param hostAffinity
     *            hostAffinity set value.
     */
    public void setHostAffinity(ShowHostAffinityData hostAffinity) {
        this.hostAffinity = hostAffinity;
    }

    /**
     * @return wwnHostList.
     */
    public List<WWNHost> getWwnHostList() {
        // Returns the stored list itself, so adding to the result changes this holder.
        return wwnHostList;
    }

    /**
     * @param wwnHostList
     *            set collection of WWNHost.
     */
    public void setWwnHostList(List<WWNHost> wwnHostList) {
        // Replaces the reference; a list obtained earlier from the getter is no longer the one
        // held here.
        this.wwnHostList = wwnHostList;
    }

    /**
     * @return iscsiHostList.
     */
    public List<ISCSIHost> getIscsiHostList() {
        return iscsiHostList;
    }

    /**
     * @param iscsiHostList
     *            set collection of ISCSIHost.
     */
    public void setIscsiHostList(List<ISCSIHost> iscsiHostList) {
        this.iscsiHostList = iscsiHostList;
    }

    /**
     * @return HBA hbaMap.
     */
    public Map<String, List<HostHostBusAdapter>> getHbaMap() {
        // Like the other getters, returns the live map; the iteration order of a HashMap is not
        // defined, so code must not rely on key order.
        return hbaMap;
    }

    /**
     * @param hbaMap
     *            set Map of HBA.
     */
    public void setHbaMap(Map<String, List<HostHostBusAdapter>> hbaMap) {
        this.hbaMap = hbaMap;
    }

    /**
     * @return retWwnList.
     */
    public List<RetrieveWWN> getRetWwnList() {
        return retWwnList;
    }

    /**
     * @param retWwnList
     *            the new retWwnList.
     */
    public void setRetWwnList(List<RetrieveWWN> retWwnList) {
        this.retWwnList = retWwnList;
    }

    /**
     * @return iscsiMgrMap.
     */
    public Map<String, ManagedObjectReference> getIscsiMgrMap() {
        return iscsiMgrMap;
    }

    /**
     * @param iscsiMgrMap
     *            the new iscsiMgrMap.
     */
    public void setIscsiMgrMap(Map<String, ManagedObjectReference> iscsiMgrMap) {
        this.iscsiMgrMap = iscsiMgrMap;
    }

    /**
     * @return iscsiPortList.
     */
    public List<ISCSIPort> getIscsiPortList() {
        return iscsiPortList;
    }

    /**
     * @param iscsiPortList
     *            set collection of ISCSIPort.
     */
    public void setIscsiPortList(List<ISCSIPort> iscsiPortList) {
        this.iscsiPortList = iscsiPortList;
    }

    /**
     * @return the hostMorMap
     */
    public Map<String, EsxHostSystemInfo> getHostMorMap() {
        return hostMorMap;
    }

    /**
     * @param hostMorMap the new hostMorMap.
     */
    public void setHostMorMap(Map<String, EsxHostSystemInfo> hostMorMap) {
        // Replaces the whole map; entries from the previous map are not carried over.
        this.hostMorMap = hostMorMap;
    }

}
