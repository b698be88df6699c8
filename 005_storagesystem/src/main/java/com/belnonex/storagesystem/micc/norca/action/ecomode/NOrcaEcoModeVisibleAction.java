/*
 * Reads the storage system's eco-mode information over one SSH session. It gets the accessor from
 * the base class, queries it through RaidInfoAccessorImpl, and ends the session in finally so it
 * closes even when the query throws.
 */
package com.belnonex.storagesystem.micc.norca.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.ecomode.EcoModeVisibleAction;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessorImpl;

public class NOrcaEcoModeVisibleAction extends NOrcaBaseAction implements  EcoModeVisibleAction{

	@Override
	public EcoModeInfo get() throws ETLException {
		MiccSshAccessor accessor = getMiccSshAccessor();
		EcoModeInfo ecoModeInfo = new EcoModeInfo();
		try{
			accessor.start();
			
			RaidInfoAccessorImpl raidInfoAccessor  = new RaidInfoAccessorImpl(accessor);
			// Replaces the empty EcoModeInfo created above with the accessor's result.
			ecoModeInfo = raidInfoAccessor.getEcoMode();
		
		} finally {
			accessor.end();
		}
	

		return ecoModeInfo;
	}

}
