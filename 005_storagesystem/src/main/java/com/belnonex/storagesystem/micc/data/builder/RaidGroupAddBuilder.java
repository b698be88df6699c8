/*
 * Collects the fields of a RAID group to add, and converts the RAID level and assigned CM from
 * strings through StringEnumConverter as they are set. buildRaidGroup copies the number, name,
 * level, CM and stripe depth into a new RaidGroup. The disk numbers are not passed to it; callers
 * read them separately through getDiskNoList.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.util.UnduplicatedArrayList;

import java.util.List;

public class RaidGroupAddBuilder {

	private StringEnumConverter _converter = new StringEnumConverter();

	private PositiveInt _no;

	private String _name;

	private List<PositiveInt> _diskNoList = new UnduplicatedArrayList<PositiveInt>();

	private RaidLevel _level;

	private CM _assignedCM;

	private PositiveInt _stripeDepth;

	public void setNo(PositiveInt no) {
		_no = no;
	}

	public void setName(String name) {
		_name = name;
	}

	public void addDiskNo(PositiveInt diskNo) {
		_diskNoList.add(diskNo);
	}

	public void addAllDiskNo(List<PositiveInt> diskNos) {
		_diskNoList.addAll(diskNos);
	}

	public void setRaidLevel(String level) {
		_level = _converter.toRaidLevel(level);
	}

	public void setAssignedCM(String cm) {
		_assignedCM = _converter.toCM(cm);
	}

	public void setStripeDepth(PositiveInt stripeDepth) {
		_stripeDepth = stripeDepth;
	}

	public RaidGroup buildRaidGroup() {
		final RaidGroup raidGroup = new RaidGroup();
		raidGroup.setNo(_no);
		raidGroup.setName(_name);
		raidGroup.setRaidLevel(_level);
		raidGroup.setAssignedCM(_assignedCM);
		raidGroup.setStripeDepth(_stripeDepth);

		return raidGroup;
	}

	/**
	 * Returns the builder's own list rather than a copy. The caller sees every disk added so far,
	 * and any change it makes reaches this builder.
	 */
	public List<PositiveInt> getDiskNoList() {
		return _diskNoList;
	}
}
