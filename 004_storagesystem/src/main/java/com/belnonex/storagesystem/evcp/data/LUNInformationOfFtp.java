package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool record with string capacities and status fields. It also carries sub-pool, volume and RAID
 * group lists, all starting empty rather than null.
 */
public class LUNInformationOfFtp {

	private String no;

	private String name;

	private String status;

	private String usedStatus;

	private String encryption;

	private String warning;

	private String attention;

	private String free;

	private String used;

	private String total;
	
	private List<FlexibleTierSubPool> ftspList;

	private int usedFtpRatio;

	// Volume List
	private List<LUNInformation> volumeList = new ArrayList<LUNInformation>();


	// Volume List
	public List<LUNInformation> getVolumeList() {
		return volumeList;
	}

	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public void setVolumeList(List<LUNInformation> volumeList) {
		this.volumeList = volumeList;
	}
	
	// RAID Group List 
	private List<LUNInformationOfRaidGroup> raidGroups = new ArrayList<LUNInformationOfRaidGroup>();

	/**
	 * Returns the live list, so callers can add to it directly.
	 */
	public List<LUNInformationOfRaidGroup> getRaidGroups() {
		return raidGroups;
	}


	/**
	 * Keeps the caller's list itself. Null is stored as given.
	 */
	public void setRaidGroups(List<LUNInformationOfRaidGroup> raidGroups) {
		this.raidGroups = raidGroups;
	}
	
	public LUNInformationOfFtp() {
		
		// Ftp
		this.no = null;
		
		this.name = null;
		
		this.status = null;
		
		this.usedStatus = null;
		
		this.encryption = null;
		
		this.warning = null;
		
		this.attention = null;
		
		this.free = null;
		
		this.used = null;
		
		this.total = null;
		
		this.ftspList = new ArrayList<FlexibleTierSubPool>();
		
		// Stays 0 until setUsedFtpRatio is called.
		this.usedFtpRatio=0;
	}

	/**
	 * @return the no
	 */
	public String getNo() {
		return this.no;
	}

	/**
	 * @param no
	 *            the no to set
	 */
	public void setNo(String no) {
		this.no = no;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return this.status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the usedStatus
	 */
	public String getUsedStatus() {
		return this.usedStatus;
	}

	/**
	 * @param usedStatus
	 *            the usedStatus to set
	 */
	public void setUsedStatus(String usedStatus) {
		this.usedStatus = usedStatus;
	}

	/**
	 * @return the encryption
	 */
	public String getEncryption() {
		return encryption;
	}

	/**
	 * @param encryption
	 *            the encryption to set
	 */
	public void setEncryption(String encryption) {
		this.encryption = encryption;
	}

	/**
	 * @return the warning
	 */
	public String getWarning() {
		return warning;
	}

	/**
	 * @param warning
	 *            the warning to set
	 */
	public void setWarning(String warning) {
		this.warning = warning;
	}

	/**
	 * @return the attention
	 */
	public String getAttention() {
		return attention;
	}

	/**
	 * @param attention
	 *            the attention to set
	 */
	public void setAttention(String attention) {
		this.attention = attention;
	}

	/**
	 * @return the free
	 */
	public String getFree() {
		return free;
	}

	/**
	 * @param free
	 *            the free to set
	 */
	public void setFree(String free) {
		this.free = free;
	}

	/**
	 * @return the used
	 */
	public String getUsed() {
		return this.used;
	}

	/**
	 * @param used
	 *            the used to set
	 */
	public void setUsed(String used) {
		this.used = used;
	}

	/**
	 * @return the total
	 */
	public String getTotal() {
		return this.total;
	}

	/**
	 * @param total
	 *            the total to set
	 */
	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * @return the ftspList
	 */
	public List<FlexibleTierSubPool> getFtspList() {
		return this.ftspList;
	}

	/**
	 * @param ftspList
	 *            the ftspList to set
	 */
	public void setFtspList(List<FlexibleTierSubPool> ftspList) {
		// Replaces the sub-pool list outright. Passing null makes addFtspList throw
		// NullPointerException.
		this.ftspList = ftspList;
	}

	public void addFtspList(FlexibleTierSubPool ftsp) {
		// Appends to the current list, whichever list setFtspList last stored.
		this.ftspList.add(ftsp);
	}
	
	/**
	 * @return the usedFtpRatio
	 */
	public int getUsedFtpRatio() {
		return this.usedFtpRatio;
	}

	/**
	 * @param usedFtpRatio
	 *            the usedFtpRatio to set
	 */
	public void setUsedFtpRatio(int usedFtpRatio) {
		this.usedFtpRatio = usedFtpRatio;
	}

	
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		
		sb.append("no",  no);
		sb.append("name",  name);
		sb.append("status",  status);
		sb.append("usedStatus", usedStatus);
		sb.append("encryption",  encryption);
		sb.append("warning",  warning);
		sb.append("attention", attention);
		sb.append("free",  free);
		sb.append("total", total);
		sb.append("used", used);
		// volumeList and raidGroups are not printed. volumeList holds LUNInformation entries whose
		// own toString includes their ftp.
		sb.append("ftspList", ftspList);
		sb.append("usedFtpRatio", usedFtpRatio);
		sb.appendEnd();
		return sb.toString();
	}

}
