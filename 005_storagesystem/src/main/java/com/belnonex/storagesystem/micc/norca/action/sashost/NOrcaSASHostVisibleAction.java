/*
 * Reads the SAS hosts registered on an NOrca1 device and returns them as SASHost objects with
 * their host response settings. getHostList opens an SSH session, reads the SAS addresses,
 * collects their distinct host response numbers with getHostRspNoList, and fetches the details for
 * all of them in one call. Each address is then matched to its detail by number through
 * getHostRspDetail. A HostResponseConverter built from the device info turns the detail's option
 * mode into a host specific mode. The session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.HostResponseConverter;
import com.belnonex.storagesystem.micc.action.HostResponseConverterFactory;
import com.belnonex.storagesystem.micc.action.sashost.ISASHostVisibleAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponse;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.TSASAddress;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

/**
 * SASホスト重複チェック:-<br>
 * トランザクション:-<br>
 */
public class NOrcaSASHostVisibleAction extends NOrcaBaseAction implements
		ISASHostVisibleAction {

	/**
	 * Shown as the name of host response number 0 when the device reports that response with an
	 * empty name.
	 */
	private static final String HOST_RSP_DEFAULT = "Default";
	private static final String HOST_RSP_EMPTY = "";

	public List<SASHost> getHostList() throws ETLException {
		DeviceInfo deviceInfo = getDeviceInfo();
		if(!deviceInfo.isNOrca1()){
			throw MsgCode2Exception.unsupportedDevice(deviceInfo.getAddress(),deviceInfo.getProductId());
		}

		MiccSshAccessor accessor = getMiccSshAccessor();
		List<SASHost> sasHostList = new ArrayList<SASHost>();

		try {
			accessor.start();
			HostInfoAccessorImpl hostAccessor = new HostInfoAccessorImpl(accessor);
			List<TSASAddress> TSasAddressList = hostAccessor
					.getHostSasAddresses();

			List<PositiveInt> hostRspNoList = getHostRspNoList(TSasAddressList);
			List<THostResponseDetail> hostRspDetailList = new ArrayList<THostResponseDetail>();

			// hostRspNoList is empty only when no SAS address was read, because the first
			// address's number is always added.
			if (hostRspNoList.isEmpty() == false) { // ホストレスポンスNoがなければアクセスしない
				AffinityInfoAccessorImpl afAccessor = new AffinityInfoAccessorImpl(
						accessor);
				hostRspDetailList = afAccessor.getHostResponse(hostRspNoList);
			}

			HostResponseConverter converter = getHostResponseConverter();

			for (TSASAddress TSasAddress : TSasAddressList) {
				SASHost sasHost = new SASHost();
				sasHost.setHostNo(TSasAddress.getHostNo());
				sasHost.setName(TSasAddress.getNickname());
				sasHost.setWwn(TSasAddress.getSasAddress());
				PositiveInt hostRspNo = TSasAddress.getHostRespNo();
				sasHost.setHostResponseNo(hostRspNo);

				THostResponseDetail hostRspDetail = getHostRspDetail(hostRspNo,
						hostRspDetailList);
				// A host whose response number matched no returned detail is flagged unusable and
				// given no response name or mode.
				if (hostRspDetail == null) {
					sasHost.setHostResponseUsable(false);
					sasHost.setHostResponseName(null);
					sasHost.setHostSpecificMode(null);
				} else {
					sasHost.setHostResponseUsable(true);

					THostResponse hostResponse = hostRspDetail.getHostResp();
					// Example: number 0 with name "" becomes Default, number 0 named X stays X,
					// and number 2 with name "" keeps the empty name.
					if (hostResponse.getNo().isZero()
							&& hostResponse.getName().equals(HOST_RSP_EMPTY)) {
						sasHost.setHostResponseName(HOST_RSP_DEFAULT);
					} else {
						sasHost.setHostResponseName(hostResponse.getName());
					}
					sasHost.setHostSpecificMode(converter
							.getHostSpecificMode(hostRspDetail
									.getOptionMode()));
				}
				// Set for every host, matched or not, because the value comes from the converter
				// rather than from the host.
				sasHost.setHostSpecificModeSupported(converter
						.isHostSpecificModeSupported());

				sasHostList.add(sasHost);
			}

		} finally {
			accessor.end();
		}

		return sasHostList;
	}

	private List<PositiveInt> getHostRspNoList(
			List<TSASAddress> tSasAddressList) {
		List<PositiveInt> hostRspNoList = new ArrayList<PositiveInt>();
		for (TSASAddress tSasAddress : tSasAddressList) {
			PositiveInt hostRspNo = tSasAddress.getHostRespNo();
			// contains compares with equals, so each number is kept once, in order of first
			// appearance; for example, numbers 1, 0, 1 give [1, 0].
			if (hostRspNoList.contains(hostRspNo)) {
				// 重複不可なので同じものは入れない
				continue;
			}
			hostRspNoList.add(hostRspNo);
		}
		return hostRspNoList;
	}

	private THostResponseDetail getHostRspDetail(PositiveInt hostRspNo,
			List<THostResponseDetail> THostRspDetailList) {
		THostResponseDetail hostRspDetail = null;
		// Linear search that returns the first detail whose host response number equals hostRspNo,
		// or null when none matches.
		for (THostResponseDetail tmpDetail : THostRspDetailList) {

			if (hostRspNo.equals(tmpDetail.getHostResp().getNo())) {
				hostRspDetail = tmpDetail;
				break;
			}
		}
		return hostRspDetail;
	}

	private HostResponseConverter getHostResponseConverter() {
		return new HostResponseConverterFactory(getDeviceInfo())
				.createInstance();
	}

}
