/*
 * Carries one host affinity record: the mode and the port group, host group and LUN group it
 * joins, each as an id and a name, together with counts and access settings. It has no SDK
 * annotations, so it is not an inventory type itself, and every field is set and read through
 * plain accessors with no checks.
 */
package com.belnonex.storagesystem.evro.entity;

public class SingleHostAffinity {
	private String objectId;
	private String affinityMode;
	/**
	 * Ids are boxed Integers, so an unset id reads as null, not 0; code that unboxes them needs to
	 * test for null first.
	 */
	private Integer portGroupId;
	private String portGroupName;
	private Integer hostGroupId;
	private String hostGroupName;
	private Integer lunGroupId;
	private String lunGroupName;
	/**
	 * The LunGroup object and lunGroupId and lunGroupName are set separately; nothing keeps them
	 * in agreement, so code that changes one must update the others.
	 */
	private LunGroup lunGroup;
	private Integer affinityGroupCount;
	/**
	 * Unlike the group and host ids, portId is held as a String, not an Integer.
	 */
	private String portId;
	private Integer affinityCount;
	private Integer hostId;
	private String hostName;
	private String multiple;
	private String access;
	/**
	 * lunMaskGroupId is a separate id from lunGroupId and also stays null until its setter is
	 * called.
	 */
	private Integer lunMaskGroupId;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getAffinityMode() {
		return affinityMode;
	}

	public void setAffinityMode(String affinityMode) {
		this.affinityMode = affinityMode;
	}

	public Integer getPortGroupId() {
		return portGroupId;
	}

	public void setPortGroupId(Integer portGroupId) {
		this.portGroupId = portGroupId;
	}

	public String getPortGroupName() {
		return portGroupName;
	}

	public void setPortGroupName(String portGroupName) {
		this.portGroupName = portGroupName;
	}

	public Integer getHostGroupId() {
		return hostGroupId;
	}

	public void setHostGroupId(Integer hostGroupId) {
		this.hostGroupId = hostGroupId;
	}

	public String getHostGroupName() {
		return hostGroupName;
	}

	public void setHostGroupName(String hostGroupName) {
		this.hostGroupName = hostGroupName;
	}

	public Integer getLunGroupId() {
		return lunGroupId;
	}

	public void setLunGroupId(Integer lunGroupId) {
		this.lunGroupId = lunGroupId;
	}

	public String getLunGroupName() {
		return lunGroupName;
	}

	public void setLunGroupName(String lunGroupName) {
		this.lunGroupName = lunGroupName;
	}

	public LunGroup getLunGroup() {
		return lunGroup;
	}

	public void setLunGroup(LunGroup lunGroup) {
		this.lunGroup = lunGroup;
	}

	public Integer getAffinityGroupCount() {
		return affinityGroupCount;
	}

	public void setAffinityGroupCount(Integer affinityGroupCount) {
		this.affinityGroupCount = affinityGroupCount;
	}

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	public Integer getAffinityCount() {
		return affinityCount;
	}

	public void setAffinityCount(Integer affinityCount) {
		this.affinityCount = affinityCount;
	}

	public Integer getHostId() {
		return hostId;
	}

	public void setHostId(Integer hostId) {
		this.hostId = hostId;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getMultiple() {
		return multiple;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public String getAccess() {
		return access;
	}

	public void setAccess(String access) {
		this.access = access;
	}

	public Integer getLunMaskGroupId() {
		return lunMaskGroupId;
	}

	public void setLunMaskGroupId(Integer lunMaskGroupId) {
		this.lunMaskGroupId = lunMaskGroupId;
	}

}
