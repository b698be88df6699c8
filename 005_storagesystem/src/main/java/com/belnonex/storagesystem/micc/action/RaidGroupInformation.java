/*
 * Declares the operations for loading RAID group data and querying it. These include three init
 * steps, a list lookup, a find by PositiveInt, and conversions of RluInfo into RaidGroup and
 * RaidGroupDetail views.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.RaidGroupDetail;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;

import java.util.List;

public interface RaidGroupInformation {
	
	void initRluInfo() throws ETLException;
	void initTppInfo() throws ETLException;
	void initOluInfo() throws ETLException;

	List<RluInfo> getRluInfoList() throws ETLException;
	RluInfo findRaidGroup(PositiveInt pRg);
	
	/**
	 * Classification hooks on a single RluInfo, for deciding whether a group can be acted on and
	 * what kind it is.
	 */
	boolean isExecutableRaidGroup(RluInfo rluInfo);
	RaidGroup toRaidGroup(RluInfo rluInfo);
	RaidGroupDetail toRaidGroupDetail(RluInfo rluInfo);
	boolean isRDB(RluInfo rluInfo);
	boolean isTPP(RluInfo rluInfo);
}
