/*
 * Holds a list of BackupVmdk objects for JAXB, which writes each entry as a backupVmdk element.
 */
package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class BackupVmdks {

	/**
	 * Starts empty, not null, so getList() can be appended to at once.
	 */
	private List<BackupVmdk> backupVmdkList = new ArrayList<BackupVmdk>();
	
	@XmlElement(name="backupVmdk")
	public List<BackupVmdk> getList() {
		return backupVmdkList;
	}

	public void setList(List<com.belnonex.storagesystem.evcp.data.BackupVmdk> backupVmdkList) {
		this.backupVmdkList = backupVmdkList;
	}
}
