/*
 * Holds a list of BackupSchedule objects for JAXB, which writes each entry as a backupSchedule
 * element.
 */
package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class BackupSchedules {

	/**
	 * Starts as an empty list rather than null, so callers can add to getList() at once.
	 */
	private List<BackupSchedule> backupScheduleList = new ArrayList<BackupSchedule>();
	
	@XmlElement(name="backupSchedule")
	public List<BackupSchedule> getList() {
		return backupScheduleList;
	}

	public void setList(List<com.belnonex.storagesystem.evcp.data.BackupSchedule> backupScheduleList) {
		this.backupScheduleList = backupScheduleList;
	}
}
