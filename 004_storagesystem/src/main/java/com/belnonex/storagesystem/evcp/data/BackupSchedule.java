package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.Date;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * This class has attributes of the backup schedule.
 */
@XmlType(propOrder = { 			
						"name",
						"scheduleStartDate",
						"status",
						"operatingChangedStatus",
						"nextExecutedTime",
						"latestExecutedTime",
						"latestExecutedEndTime",
						"latestExecutedStatus",
						"cycleType",
						"runTimeInterval",
						"hourlyInterval",
						"weekInterval",
						"monthlyInterval",
						"parentStorageSerial",
						"parentVolNo",
						"parentPoolName",
						"maxGeneration",
						"isTakenVmSnap",
						"isMemory",
						"isQuiesce",
						"isNasBackup",
						"isRec",
						"copyGroupName",
						"rec1stCpname",
						"rec2ndCpname",
						"rec3rdCpname",
						"serverIpAddr",
						"latestSdvCreationTime",
						"isRecRunning"
					}
)
public class BackupSchedule {
	/**The backup schedule name: only alphanumeric characters and "_" */
	private String name = null;
	/**The schedule starting time for this backup schedule */
	private Date scheduleStartDate = null;
	/**The backup schedule status: ENABLE ,DISABLE or SCHEDULE_ERROR */
	private String status = null;
	/**Backup's state currently changed due to operating system condition on VMware*/
	private String operatingChangedStatus = "-";
	/**The next backup schedule executed time: "-" if the status is DISABLE or SCHEDULE_ERROR */
	private Date nextExecutedTime = null;
	/**The latest backup schedule executed time: "-" when backup has not started (Date format) */
	private Date latestExecutedTime = null;
	/**The latest backup schedule ended time: "-" when backup has not ended (Date format) */
	private Date latestExecutedEndTime = null;
	/**The result of latest backup schedule executed time: "-" when backup has not ended, OK, ERROR, WARNING or REC_ERROR */
	private String latestExecutedStatus = null;
	/**Time cycle: 1min - 12hours, per1hour - per24hours, weekByWeek, or monthByMonth */
	private String cycleType = null;
	/**The list of executed time: (Date format) */
	private HashSet<Date> runTimeInterval = new HashSet<Date>();
	/**The cycle of executed time by hour (1-24) */
	private int hourlyInterval = -1;
	/**The cycle of executed time by week */
	private HashSet<String> weekInterval = new HashSet<String>();
	/**The cycle of executed time by month */
	private HashSet<String> monthlyInterval = new HashSet<String>();
	/**The parent storage for this backup schedule */
	private String parentStorageSerial = null;
	/**The parent VolNo for this backup schedule */
	private int parentVolNo = -1;
	/**The pool name of parent VolNo for this backup schedule */
	private String parentPoolName = null;
	/**relief backup maximum generation of the number backup at this backup schedule( 1-1024 ) */
	private int maxGeneration = -1;
	/**True:the take vm snapshot is set, False:the take vm snapshot is not set*/
	private boolean isTakenVmSnap = false;
	/**True:if vm hase snapshots, the memory will be retained. False:the memory will not be retained*/
	private boolean isMemory = false;
	/**True:if vm snapshost is set, the quiesce is enable. False:the quiesce is dinable*/
	private boolean isQuiesce = false;
	/**True:the backup is a NAS backup, False:the backup is not a NAS backup*/
	private boolean isNasBackup = false;
	/**If rec set when create or modify backup schedule, isRec is true, other is false*/
	private boolean isRec = false;
	/**name of copy group*/
	private String copyGroupName = null;
	/**cpname of rec 1st copy*/
	private String rec1stcpname = null;
	/**cpname of rec 2nd copy*/
	private String rec2ndcpname = null;
	/**cpname of rec 3rd copy*/
	private String rec3rdcpname = null;
	/**IP address of the server*/
	private String serverIpAddr = null;
	/**The latest backup sdv created time*/
	private Date latestSdvCreationTime = null;
	/**isRecRunning=true rec is running*/
	private boolean isRecRunning = false;
	
	/**
	 * Constructor
	 */
	public BackupSchedule() {
	}

	/**
	 * Get backup schedule name.
	 * @return The name for the backup schedule.
	 */
	@XmlAttribute
	public String getName() {
		// The name is written as an XML attribute of the schedule element, not as a child element.
		return name;
	}

	/**
	 * Set backup schedule name.
	 * @param name :The name for the backup schedule.
	 */
	public void setName(String name) {
		// Stores the value as given; callers are responsible for the alphanumeric-and-underscore
		// rule.
		this.name = name;
	}

	/**
	 * Get schedule starting date and time.
	 * @return The schedule starting date.
	 */
	public Date getScheduleStartDate() {
		// Returns the same mutable Date held here, so changing it changes this schedule's start
		// date.
		return scheduleStartDate;
	}

	/**
	 * Set schedule starting time.
	 * @param scheduleStartDate :The schedule starting date.
	 */
	public void setScheduleStartDate(Date scheduleStartDate) {
		// Keeps a reference to the caller's Date, not a copy; later changes to that object show up
		// here.
		this.scheduleStartDate = scheduleStartDate;
	}

	/**
	 * Get backup schedule status: create status ("ENABLE" or "DISABLE") or "SCHEDULE_ERROR".
	 * @return The status for the backup schedule.
	 */
	public String getStatus() {
		// A plain string; nothing in this class restricts it to "ENABLE", "DISABLE" or
		// "SCHEDULE_ERROR", so comparisons must use the exact spelling.
		return status;
	}
	
	/**
	 * Set backup schedule status.
	 * @param status :The status for the backup schedule: "ENABLE" or "DISABLE" or "SCHEDULE_ERROR".
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Get backup's state currently changed due to operating system condition on VMware
	 * @return The operatingChangedStatus for the backup schedule.
	 */
	public String getOperatingChangedStatus() {
		// Starts as "-" rather than null, so a schedule that was never changed reports "-".
		return operatingChangedStatus;
	}
	
	/**
	 * Set operatingChangedStatus
	 * @param operatingChangedStatus : "-" or "VIRTUAL_VOL_DELETED" or "STORAGE_NAME_CHANGED"
	 */
	public void setOperatingChangedStatus(String operatingChangedStatus) {
		this.operatingChangedStatus = operatingChangedStatus;
	}
	
	/**
	 * Get next backup started date and time.
	 * @return The date for the next backup time.
	 */
	public Date getNextExecutedTime() {
		// A Date cannot hold "-", so this stays null until set; the "-" in the field comment is
		// only a display form.
		return nextExecutedTime;
	}

	/**
	 * Set next backup started date and time.
	 * @param nextExecutedTime : The date for the next backup time.
	 */
	public void setNextExecutedTime(Date nextExecutedTime) {
		this.nextExecutedTime = nextExecutedTime;
	}

	/**
	 * Get latest backup started date and time.
	 * @return The date for the latest backup started time.
	 */
	public Date getLatestExecutedTime() {
		return latestExecutedTime;
	}

	/**
	 * Set latest backup started date and time.
	 * @param latestExecutedTime : The date for the latest backup started time.
	 */
	public void setLatestExecutedTime(Date latestExecutedTime) {
		this.latestExecutedTime = latestExecutedTime;
	}

	/**
	 * Get latest backup ended date and time.
	 * @return The date for the latest backup ended time.
	 */
	public Date getLatestExecutedEndTime() {
		return latestExecutedEndTime;
	}

	/**
	 * Set latest backup ended date and time.
	 * @param latestExecutedEndTime : The date for the latest backup ended time.
	 */
	public void setLatestExecutedEndTime(Date latestExecutedEndTime) {
		this.latestExecutedEndTime = latestExecutedEndTime;
	}

	/**
	 * Get latest backup execution result:OK, ERROR or "-" (when executed time is "-").
	 * @return The status for the latest backup execution.
	 */
	public String getLatestExecutedStatus() {
		// Null until set, unlike operatingChangedStatus, which starts at "-".
		return latestExecutedStatus;
	}

	/**
	 * Set latest backup execution result:OK, ERROR or "-" (when executed time is "-").
	 * @param latestExecutedStatus : The status for the latest backup execution.
	 */
	public void setLatestExecutedStatus(String latestExecutedStatus) {
		this.latestExecutedStatus = latestExecutedStatus;
	}

	/**
	 * Get cycle type: 1min, 5mins, 10mins, 30mins, 1hour, 2hours, 3hours, 4hours, 6hours, 
	 * 				   12hours, weekByWeek, or monthByMonth.
	 * @return The cycle type for the backup schedule.
	 */
	public String getCycleType() {
		// Setting the cycle type changes only this field; the interval fields that go with it are
		// not adjusted here.
		return cycleType;
	}

	/**
	 * Set cycle type: 1min, 5mins, 10mins, 30mins, 1hour, 2hours, 3hours, 4hours, 6hours, 
	 * 				   12hours, weekByWeek, or monthByMonth.
	 * @param cycleType : The cycle type for the backup schedule.
	 */
	public void setCycleType(String cycleType) {
		this.cycleType = cycleType;
	}

	/**
	 * Get backup run time interval of backup schedule (Cycle type : 1min, 5mins, 10mins, 30mins, 1hour)
	 * @return The set of run time. 
	 */
	@XmlElementWrapper(name = "runTimeIntervals")
	public HashSet<Date> getRunTimeInterval() {
		// Returns the live set, not a copy. In XML each entry becomes a runTimeInterval element
		// inside a runTimeIntervals wrapper. HashSet keeps no order, so element order can vary,
		// and equal dates appear once.
		return runTimeInterval;
	}

	/**
	 * Set backup run time interval of backup schedule (Cycle type : 1min, 5mins, 10mins, 30mins, 1hour)
	 * @param runTimeInterval : The set of run time. 
	 */
	public void setRunTimeInterval(HashSet<Date> runTimeInterval) {
		// Stores the caller's set itself; a null argument replaces the empty default with null.
		this.runTimeInterval = runTimeInterval;
	}

	/**
	 * Get backup hourly time interval of backup schedule.
	 * (Cycle type : per1hour, per2hours, per3hours, per4hours, per6hours, per12hours, every24hours)
	 * @return The hour interval. An integer number from 1 to 24. 
	 */
	public int getHourlyInterval() {
		// -1 means not set; the documented range for a set value is 1 to 24.
		return hourlyInterval;
	}

	/**
	 * Set backup hourly time interval of backup schedule.
	 * (Cycle type : per1hour, per2hours, per3hours, per4hours, per6hours, per12hours, every24hours)
	 * @param hourlyInterval : The hour interval. An integer number from 1 to 24.
	 */
	public void setHourlyInterval(int hourlyInterval) {
		this.hourlyInterval = hourlyInterval;
	}

	/**
	 * Get backup weekly time interval of backup schedule. (Cycle type : weekByWeek)
	 * @return The weekly time interval. 
	 */
	@XmlElementWrapper(name = "weekIntervals")
	public HashSet<String> getWeekInterval() {
		// Live set, written as entries inside a weekIntervals wrapper; their order is not fixed.
		return weekInterval;
	}

	/**
	 * Set backup weekly time interval of backup schedule. (Cycle type : weekByWeek)
	 * @param weekInterval : The weekly time interval. 
	 * 						 Weekdays (such as: Sun,Mon,Tue,Wed,Thu,Fri,Sat) or Date (such as: 01,02,03,04,05,6,7).
	 */
	public void setWeekInterval(HashSet<String> weekInterval) {
		this.weekInterval = weekInterval;
	}

	/**
	 * Get backup monthly time interval of backup schedule. (Cycle type : monthByMonth).
	 * Days of month (such as: 01,02,03,04,05,6,7).
	 * @return The month interval. 
	 */
	@XmlElementWrapper(name = "monthlyIntervals")
	public HashSet<String> getMonthlyInterval() {
		// Live set, written as entries inside a monthlyIntervals wrapper; their order is not
		// fixed.
		return monthlyInterval;
	}

	/**
	 * Set backup monthly time interval of backup schedule. (Cycle type : monthByMonth).
	 * @param monthlyInterval : The month interval. 
	 */
	public void setMonthlyInterval(HashSet<String> monthlyInterval) {
		this.monthlyInterval = monthlyInterval;
	}

	/**
	 * Get parent volume serial No: VM file exists.
	 * @return The parent serial No.
	 */
	public String getParentStorageSerial() {
		return parentStorageSerial;
	}

	/**
	 * Set parent volume serial No: VM file exists.
	 * @param parentStorageSerial : The parent serial No.
	 */
	public void setParentStorageSerial(String parentStorageSerial) {
		this.parentStorageSerial = parentStorageSerial;
	}

	/**
	 * Get parent volume No.
	 * @return The parent volume No.
	 */
	public int getParentVolNo() {
		// -1 until set.
		return parentVolNo;
	}

	/**
	 * Set parent volume No.
	 * @param parentVolNo : The parent volume No.
	 */
	public void setParentVolNo(int parentVolNo) {
		this.parentVolNo = parentVolNo;
	}

	/**
	 * Get parent pool name.
	 * @return The parent pool name.
	 */
	public String getParentPoolName() {
		return parentPoolName;
	}

	/**
	 * Set parent pool name.
	 * @param parentPoolName : The parent pool name.
	 */
	public void setParentPoolName(String parentPoolName) {
		this.parentPoolName = parentPoolName;
	}

	/**
	 * Get value of max number of generation backup.
	 * @return The max number of generation backup.
	 */
	public int getMaxGeneration() {
		// -1 until set; the documented range for a set value is 1 to 1024.
		return maxGeneration;
	}

	/**
	 * Set value of max number of generation backup.
	 * @param maxGeneration : The max number of generation backup.
	 */
	public void setMaxGeneration(int maxGeneration) {
		this.maxGeneration = maxGeneration;
	}

	/**
	 * Get Take VM snapshots status.
	 * @return True:the take vm snapshot is set, False:the take vm snapshot is not set
	 */
	public boolean getIsTakenVmSnap() {
		// JAXB takes the property name "isTakenVmSnap" from this getter and setter pair, and that
		// name must match propOrder. Renaming the pair means updating propOrder, or the JAXB
		// context fails to build.
		return isTakenVmSnap;
	}

	/**
	 * Set Take VM snapshots status.
	 * @param isTakenVmSnap : True:the take vm snapshot is set, False:the take vm snapshot is not set
	 */
	public void setIsTakenVmSnap(boolean isTakenVmSnap) {
		this.isTakenVmSnap = isTakenVmSnap;
	}

	/**
	 * Get isMemory status.
	 * @return True:if vm hase snapshots, the memory will be retained. False:the memory will not be retained.
	 */
	public boolean getIsMemory() {
		return isMemory;
	}

	/**
	 * Set isMemory status.
	 * @param isMemory : True:if vm hase snapshots, the memory will be retained. False:the memory will not be retained.
	 */
	public void setIsMemory(boolean isMemory) {
		this.isMemory = isMemory;
	}

	/**
	 * Get isQuiesce status.
	 * @return True:if vm snapshost is set, the quiesce is enable. False:the quiesce is dinable.
	 */
	public boolean getIsQuiesce() {
		return isQuiesce;
	}

	/**
	 * Set isQuiesce status.
	 * @param isQuiesce : True:if vm snapshost is set, the quiesce is enable. False:the quiesce is dinable.
	 */
	public void setIsQuiesce(boolean isQuiesce) {
		this.isQuiesce = isQuiesce;
	}

	/**
	 * Get isNasBackup
	 * @return True:isNasBackup is True, False:isNasBackup is False
	 */
	public boolean getIsNasBackup() {
		return isNasBackup;
	}

	/**
	 * Set isNasBackup
	 * @param isNasBackup : True:isNasBackup is True, False:isNasBackup is False
	 */
	public void setIsNasBackup(boolean isNasBackup) {
		this.isNasBackup = isNasBackup;
	}

	/**
	 * Get isRec status
	 * @return True:REC is in use, False:REC is not in use.
	 */
	public boolean getIsRec() {
		return isRec;
	}

	/**
	 * Set isRec status
	 * @param isRec : True:REC is in use, False:REC is not in use.
	 */
	public void setIsRec(boolean isRec) {
		this.isRec = isRec;
	}

	/**
	 * Get server IP address
	 * @return IP address
	 */
	public String getServerIpAddr() {
		return serverIpAddr;
	}

	/**
	 * Set server IP address
	 * @param serverIpAddr: IP address
	 */
	public void setServerIpAddr(String serverIpAddr) {
		this.serverIpAddr = serverIpAddr;
	}

	/**
	 * Get Copy group name
	 * @return Copy group name
	 */
	public String getCopyGroupName() {
		return copyGroupName;
	}

	/**
	 * Set Copy group name
	 * @param copyGroupName : Copy group name
	 */
	public void setCopyGroupName(String copyGroupName) {
		this.copyGroupName = copyGroupName;
	}

	/**
	 * Get 1st copy name
	 * @return 1st copy name
	 */
	public String getRec1stCpname() {
		// The XML property name comes from this getter ("rec1stCpname"), not from the field
		// rec1stcpname, so propOrder uses the getter's spelling. The same holds for the 2nd and
		// 3rd copy names.
		return rec1stcpname;
	}

	/**
	 * Set 1st copy name
	 * @param rec1stcpname : 1st copy name
	 */
	public void setRec1stCpname(String rec1stcpname) {
		this.rec1stcpname = rec1stcpname;
	}

	/**
	 * Get 2nd copy name
	 * @return 2nd copy name
	 */
	public String getRec2ndCpname() {
		return rec2ndcpname;
	}

	/**
	 * Set 2nd copy name
	 * @param rec2ndcpname : 2nd copy name
	 */
	public void setRec2ndCpname(String rec2ndcpname) {
		this.rec2ndcpname = rec2ndcpname;
	}

	/**
	 * Get 3rd copy name
	 * @return 3rd copy name
	 */
	public String getRec3rdCpname() {
		return rec3rdcpname;
	}

	/**
	 * Set 3rd copy name
	 * @param rec3rdcpname : 3rd copy name
	 */
	public void setRec3rdCpname(String rec3rdcpname) {
		this.rec3rdcpname = rec3rdcpname;
	}

	/**
	 * Get latest backup sdv created time
	 * @return latest backup sdv created time
	 */
	public Date getLatestSdvCreationTime() {
		return latestSdvCreationTime;
	}

	/**
	 * Set latest backup sdv created time
	 * @param latestSdvCreationTime : latest backup sdv created time
	 */
	public void setLatestSdvCreationTime(Date latestSdvCreationTime) {
		this.latestSdvCreationTime = latestSdvCreationTime;
	}
	
	/**
	 * Get isRecRunning.
	 * @return true:rec is running, false:else.
	 */
	public boolean getIsRecRunning() {
		return isRecRunning;
	}

	/**
	 * Set isRecRunning
	 * @param isRecRunning : true:rec is running, false:else.
	 */
	public void setIsRecRunning(boolean isRecRunning) {
		this.isRecRunning = isRecRunning;
	}

	// Lists every field in propOrder sequence, but the rec copy keys use the field spelling
	// (rec1stcpname). A new field needs an entry here, in propOrder, and a getter and setter pair.
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("name", name);
		sb.append("scheduleStartDate", scheduleStartDate);
		sb.append("status", status);
		sb.append("operatingChangedStatus", operatingChangedStatus);
		sb.append("nextExecutedTime", nextExecutedTime);
		sb.append("latestExecutedTime", latestExecutedTime);
		sb.append("latestExecutedEndTime", latestExecutedEndTime);
		sb.append("latestExecutedStatus", latestExecutedStatus);
		sb.append("cycleType", cycleType);
		sb.append("runTimeInterval", runTimeInterval);
		sb.append("hourlyInterval", hourlyInterval);
		sb.append("weekInterval", weekInterval);
		sb.append("monthlyInterval", monthlyInterval);
		sb.append("parentStorageSerial", parentStorageSerial);
		sb.append("parentVolNo", parentVolNo);
		sb.append("parentPoolName", parentPoolName);
		sb.append("maxGeneration", maxGeneration);
		sb.append("isTakenVmSnap", isTakenVmSnap);
		sb.append("isMemory", isMemory);
		sb.append("isQuiesce", isQuiesce);
		sb.append("isNasBackup", isNasBackup);
		sb.append("isRec", isRec);
		sb.append("copyGroupName", copyGroupName);
		sb.append("rec1stcpname", rec1stcpname);
		sb.append("rec2ndcpname", rec2ndcpname);
		sb.append("rec3rdcpname", rec3rdcpname);
		sb.append("serverIpAddr", serverIpAddr);
		sb.append("latestSdvCreationTime", latestSdvCreationTime);
		sb.append("isRecRunning", isRecRunning);
		sb.appendEnd();
		return sb.toString();
	}

}
