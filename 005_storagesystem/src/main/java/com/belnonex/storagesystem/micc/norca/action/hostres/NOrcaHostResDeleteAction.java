/*
 * Deletes host responses by number. checkParameters rejects a missing list, null elements and
 * duplicates before any connection is made. Then one SSH session is opened, the whole list is
 * passed to the affinity accessor in a single delete call, and the session is ended.
 */
package com.belnonex.storagesystem.micc.norca.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostres.HostResDeleteAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

public class NOrcaHostResDeleteAction extends NOrcaBaseAction implements HostResDeleteAction {
	
	/** The parameter name of hostrsp. */
	private static final String PARAM_HOSTRSP = "hostrsp";
	
	@Override
	public void delete(List<PositiveInt> hostResponseNoList) throws ETLException {
		// check required parameters
		checkParameters(hostResponseNoList);
		
		// Delete host response.
		MiccSshAccessor accessor = getMiccSshAccessor();
		// end() sits in finally, so the session is closed whether or not the delete throws.
		try {
			accessor.start();
			AffinityInfoAccessorImpl affinityInfoAccessor = new AffinityInfoAccessorImpl(accessor);
			affinityInfoAccessor.deleteHostResponse(hostResponseNoList);
		} finally {
			accessor.end();
		}
	}
	
	private void checkParameters(List<PositiveInt> hostResponseNoList) throws ETLException {
		ParameterUtilities util = ParameterUtilities.getInstance();
		// The checks run in this order, so a null list is reported as missing before the element
		// checks see it.
		util.checkRequiredParam(PARAM_HOSTRSP, hostResponseNoList);
		util.checkNoNullElements(PARAM_HOSTRSP, hostResponseNoList);
		util.checkDuplication(PARAM_HOSTRSP, hostResponseNoList);
	}
}
