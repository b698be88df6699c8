package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.action.NetworkPortInfoFactory;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * REMCS / USER の DSTIP を読み込むAction クラス 。
 * 
 */
public class NetworkPortVisibleDstAction extends BaseUpdateAction implements
		IUSERPortVisibleDstAction, IREMCSPortVisibleDstAction {
	/**
	 * コンストラクタ。
	 */
	public NetworkPortVisibleDstAction() {
	}

	//**************************************************************************
	// インターフェースの実装(IREMCSPortVisibleDstAction interface)
	//**************************************************************************
	/**
	 * REMCS ポートの DST 情報を取得する。
	 *
	 * @return REMCS ポートの DST 情報(List<DestinationIPAddress>)
	 * @throws ETLException REMCS ポートの DST 情報の取得に失敗した場合
	 */
	public List<DestinationIPAddress> getREMCSDstList() throws ETLException {
		return visible(PortType.REMCS);
	}

	/**
	 * USER ポートの DST 情報を取得する。
	 *
	 * @return USERポートの DST 情報(List<DestinationIPAddress>)
	 * @throws ETLException USER ポートの DST 情報の取得に失敗した場合
	 */
	public List<DestinationIPAddress> getUSERDstList() throws ETLException {
		return visible(PortType.USER);
	}

	/**
	 * 情報を取得する。
	 *
	 * @param portType Port Type(PortType)
	 * @return 情報を提供するリスト(List<DestinationIPAddress>)
	 * @throws ETLException 情報の取得に失敗した場合
	 */
	public List<DestinationIPAddress> visible(PortType portType) throws ETLException {
		// The list holds only non-empty destination entries. It may be empty and has at most
		// getDstAddressMaxCount elements.
		List<DestinationIPAddress> result = new ArrayList<DestinationIPAddress>();
		NetworkPortInfo networkPortInfo = NetworkPortInfoFactory.getInstance().createNetworkPortInfo(getDeviceInfo());
		UserPortInfo iodata = networkPortInfo.getPortInfo(getDeviceInfo(), portType.getPortType());
		// Entries are read by index from 0 to getDstAddressMaxCount minus 1. Empty ones are
		// skipped, not kept as gaps.
		for (int i = 0; i < networkPortInfo.getDstAddressMaxCount(); i++) {
			InetAddress ipAddress = iodata.getAcceptableIpAddress(i);
			if (! IPAddressUtil.getInstance().isEmpty(ipAddress)) {
				DestinationIPAddress dstAddress = new DestinationIPAddress();
				dstAddress.setIpAddress(ipAddress);
				dstAddress.setSubnetMask(iodata.getAcceptableSubnetMask(i));
				result.add(dstAddress);
			}
		}
		// The list is sorted by address and mask, so a list position does not tell which device
		// entry the address came from.
		Collections.sort(result, new DestinationIPAddressComparator());
		return result;
	}

	/**
	 * DestinationIPAddressクラス比較用クラス。
	 */
	private static class DestinationIPAddressComparator implements Comparator<DestinationIPAddress>, Serializable {
		/** serialVersionUID */
		private static final long serialVersionUID = 2900956189190972410L;

		/**
		 * 2つのオブジェクトの比較を行い 0、より小さい負のint、または、より大きい正のint を返す。
		 * @param o1 比較対象のオブジェクト
		 * @param o2 比較対象のオブジェクト
		 * @return 2つのオブジェクトが等しい場合は 0、o1が小さい場合は 負の数、o2が小さい場合は 正の数 
		 */
		public int compare(DestinationIPAddress o1, DestinationIPAddress o2) {
			// Orders entries by address and subnet mask together through IPAddressUtil. The
			// comparator keeps no state of its own.
			return IPAddressUtil.getInstance().compare(o1.getIpAddress(), o1.getSubnetMask(),
					o2.getIpAddress(), o2.getSubnetMask());
		}
	}
}
