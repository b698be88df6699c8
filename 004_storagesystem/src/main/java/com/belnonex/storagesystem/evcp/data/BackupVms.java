/*
 * Holds a list of BackupVm objects for JAXB, which writes each entry as a backupVm element.
 */
package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class BackupVms {

	/**
	 * Starts empty, not null, so getList() can be appended to at once.
	 */
	private List<BackupVm> backupVmList = new ArrayList<BackupVm>();
	
	@XmlElement(name="backupVm")
	public List<BackupVm> getList() {
		return backupVmList;
	}

	public void setList(List<com.belnonex.storagesystem.evcp.data.BackupVm> backupVmList) {
		this.backupVmList = backupVmList;
	}
}
