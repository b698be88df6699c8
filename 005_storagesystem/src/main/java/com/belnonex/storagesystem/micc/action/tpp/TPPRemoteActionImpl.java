/*
 * One class serves the factory's three Orca-family remote lookups: the pool list, a pool's raid
 * and a pool's volume. Each method ignores its arguments and throws the exception from
 * MsgCode2Exception.unsupportedType("Pool"), so none of them ever returns a value. Because the
 * factory creates this class for three interface types, a change to any method here affects every
 * remote action built for those models.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.data.TPPRaid;
import com.belnonex.storagesystem.micc.data.TPPVolume;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class TPPRemoteActionImpl extends BaseAction implements TPPRemoteVisibleAction, TPPRemoteVisibleRaidAction, TPPRemoteVisibleVolumeAction {

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.action.tpp.TPPRemoteVisibleAction#getList(java.lang.String)
	 */
	public List<TPP> getList(String device) throws ETLException {
		// The literal "Pool" is written inline in each method here, where the other Impl classes
		// use a FUNC_NAME constant.
		throw MsgCode2Exception.unsupportedType("Pool");
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.action.tpp.TPPRemoteVisibleRaidAction#getRaid(java.lang.String, com.belnonex.storagesystem.micc.data.PositiveInt)
	 */
	public TPPRaid getRaid(String device, PositiveInt tppNo) throws ETLException {
		throw MsgCode2Exception.unsupportedType("Pool");
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.action.tpp.TPPRemoteVisibleVolumeAction#getVolume(java.lang.String, com.belnonex.storagesystem.micc.data.PositiveInt)
	 */
	public TPPVolume getVolume(String device, PositiveInt volNo) throws ETLException {
		throw MsgCode2Exception.unsupportedType("Pool");
	}

}
