/*
 * Carries the inputs used to work out connected paths: a Micc handle, WWN and WWN host lists,
 * iSCSI host and port lists, host affinity data and a storage entity. Every field starts null and
 * stays null until its setter is called; no setter checks its argument, and each stores the
 * reference it is given. Readers must therefore handle null for any input that was not supplied.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.cli.ShowHostAffinityData;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.RetrieveWWN;
import com.belnonex.storagesystem.micc.data.WWNHost;

import java.util.List;

/**
 * Parameter to get the connected paths.
 */
public class ConnectedPathsParameter {
	/**
	 * Fields have package access, so classes in this package can read or change them without the
	 * accessors.
	 */
	Micc micc = null;
	List<RetrieveWWN> wwnList = null;
	List<WWNHost> wwnHostList = null;
	List<ISCSIHost> iscsiHostList = null;
	List<ISCSIPort> iscsiPortList = null;
	ShowHostAffinityData hostAffinity = null;
	StorageInformationEntity storageEntity = null;

	public ConnectedPathsParameter(){
		
	}

	public Micc getMicc() {
		return micc;
	}

	public void setMicc(Micc micc) {
		this.micc = micc;
	}

	public List<RetrieveWWN> getWwnList() {
		return wwnList;
	}

	public void setWwnList(List<RetrieveWWN> wwnList) {
		this.wwnList = wwnList;
	}

	public List<WWNHost> getWwnHostList() {
		return wwnHostList;
	}

	public void setWwnHostList(List<WWNHost> wwnHostList) {
		this.wwnHostList = wwnHostList;
	}

	public List<ISCSIHost> getIscsiHostList() {
		return iscsiHostList;
	}

	public void setIscsiHostList(List<ISCSIHost> iscsiHostList) {
		this.iscsiHostList = iscsiHostList;
	}

	public List<ISCSIPort> getIscsiPortList() {
		return iscsiPortList;
	}

	public void setIscsiPortList(List<ISCSIPort> iscsiPortList) {
		this.iscsiPortList = iscsiPortList;
	}

	public ShowHostAffinityData getHostAffinity() {
		return hostAffinity;
	}

	public void setHostAffinity(ShowHostAffinityData hostAffinity) {
		this.hostAffinity = hostAffinity;
	}

	/**
	 * The storage accessors are named getStorage and setStorage, not after the storageEntity field
	 * they read and write.
	 */
	public StorageInformationEntity getStorage() {
		return storageEntity;
	}

	public void setStorage(StorageInformationEntity storageEntity){
		this.storageEntity = storageEntity;
	}
}
