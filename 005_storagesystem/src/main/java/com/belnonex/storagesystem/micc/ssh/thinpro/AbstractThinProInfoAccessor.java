/*
 * Supplies two of the interface's lookups in terms of others, leaving the device calls to
 * subclasses. The number list is drawn from the full pool listing, and a single-pool detail query
 * is sent as a one-element list.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetailInfo;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractThinProInfoAccessor implements ThinProInfoAccessor {

	@Override
	public List<PositiveInt> getThinProPoolNoList() throws ETLException {
		List<PositiveInt> list = new ArrayList<PositiveInt>();
		TThinProPoolInfo info = getThinProPool();
		for (TThinProPool pool : info.getThinProPoolList()) {
			PositiveInt num = pool.getThinProNo();
			list.add(num);
		}
		return list;
	}

	@Override
	public TThinProPoolDetailInfo getThinProPool(PositiveInt poolNo)
			throws ETLException {
		// Wraps the one number in a list so the list overload does the work.
		List<PositiveInt> list = new ArrayList<PositiveInt>();
		list.add(poolNo);
		return getThinProPool(list);
	}
}
