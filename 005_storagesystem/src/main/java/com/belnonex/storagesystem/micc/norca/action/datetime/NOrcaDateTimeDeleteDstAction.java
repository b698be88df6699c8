/*
 * Disables daylight saving time on the device. It opens an SSH session and sends a date-settings
 * record in which the only field this code sets is the DST flag, set to false. The session is
 * ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeDeleteDstAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.SDstDate;

/**
 * <p>
 * This class is an action to delete the DST (Daylight Saving Time).
 * </p>
 * 
 */
public class NOrcaDateTimeDeleteDstAction extends NOrcaBaseAction implements IDateTimeDeleteDstAction {

	@Override
	public void delete() throws ETLException {
		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			miccSshAccessor.start();
			NetworkInfoAccessor networkInfoAccessor = new NetworkInfoAccessorImpl(miccSshAccessor);
			SDstDate sDstDate = new SDstDate();
			// Only the enable flag is filled in here, so the record switches DST off without
			// supplying a start or end period.
			sDstDate.setDstEnable(Boolean.FALSE);
			networkInfoAccessor.setDateDate(sDstDate);
		} finally {
			miccSshAccessor.end();
		}
	}
}
