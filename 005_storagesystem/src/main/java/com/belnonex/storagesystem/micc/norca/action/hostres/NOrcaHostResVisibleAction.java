/*
 * Lists every host response with its number, name and host-specific mode. Within one SSH session
 * it reads the defined numbers, fetches their details in one batch call, and converts each with a
 * device-specific HostResponseConverter. After the session is ended, the list is sorted by number.
 * A device with no host responses yields an empty list without the batch call.
 */
package com.belnonex.storagesystem.micc.norca.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.HostResponseConverter;
import com.belnonex.storagesystem.micc.action.HostResponseConverterFactory;
import com.belnonex.storagesystem.micc.action.hostres.HostResVisibleAction;
import com.belnonex.storagesystem.micc.data.HostResponse;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponse;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The action to get information about the host response list.
 */
public class NOrcaHostResVisibleAction extends NOrcaBaseAction implements HostResVisibleAction {
	@Override
	public List<HostResponse> visible() throws ETLException {
		// get access object
		MiccSshAccessor accessor = getMiccSshAccessor();
		// The converter is created before the session starts because it depends only on the device
		// info.
		HostResponseConverter converter = getHostResponseConverter();
		ArrayList<HostResponse> hostResponseList = new ArrayList<HostResponse>();
		try {
			accessor.start();
			NOrcaSshAccessor ssh = NOrcaSshAccessorImpl.newInstance(accessor);
			AffinityInfoAccessor affinity = ssh.getAffinityInfoAccessor();
			// get
			List<THostResponse> hostResponseNumberList = affinity.getHostResponse();
			List<PositiveInt> hostResponseNoList = new ArrayList<PositiveInt>();
			for (THostResponse host : hostResponseNumberList) {
				hostResponseNoList.add(host.getNo());
			}
			List<THostResponseDetail> hostResponseDetails = new ArrayList<THostResponseDetail>();
			// The detail call is skipped for an empty number list, which leaves
			// hostResponseDetails empty so the loop adds nothing.
			if (!hostResponseNoList.isEmpty()) {
				hostResponseDetails = affinity.getHostResponse(hostResponseNoList);
			}
			for (THostResponseDetail hostResponseDetail : hostResponseDetails) {
				HostResponse hostResponse = new HostResponse();
				hostResponse.setHostResponseNo(hostResponseDetail.getHostRespNo());
				hostResponse.setHostResponseName(hostResponseDetail.getHostRespName());
				// Host-specific mode is decoded from the option mode field, while whether it is
				// supported comes from the converter, not from the device reply.
				hostResponse.setHostSpecificMode(converter.getHostSpecificMode(hostResponseDetail.getOptionMode()));
				hostResponse.setHostSpecificModeSupported(converter.isHostSpecificModeSupported());
				hostResponseList.add(hostResponse);
			}
		} finally {
			accessor.end();
		}
		
		// Sorting happens outside the session. Collections.sort is stable, so entries the
		// comparator ties keep their fetched order; for example, numbers 3, 1, 2 become 1, 2, 3.
		Collections.sort(hostResponseList, new HostResponseComparator());
		return hostResponseList;
	}
	
	private HostResponseConverter getHostResponseConverter() {
		return new HostResponseConverterFactory(getDeviceInfo()).createInstance();
	}
	
	private static class HostResponseComparator implements Comparator<HostResponse> {
		
		public HostResponseComparator() {
		}
		
		/**
		 * {@inheritDoc}
		 * 
		 * @return 
		 * <ul>
		 * <li> If either number is null or both are equal, return 0</li>
		 * <li> If o1 > o2, return Positive Value</li>
		 * <li> If o1 < o2, return Negative Value</li>
		 * </ul>
		 */
		@Override
		public int compare(HostResponse o1, HostResponse o2) {
			return compare(o1.getHostResponseNoPI(), o2.getHostResponseNoPI());
		}
		
		/**
		 * A null number on either side compares as equal (0); otherwise PositiveInt.compareTo
		 * decides the order.
		 */
		private int compare(PositiveInt obj1, PositiveInt obj2) {
			int ret = 0;
			if (obj1 == null || obj2 == null) {
				return ret;
			}
			ret = obj1.compareTo(obj2);
			return ret;
		}
	}
}
