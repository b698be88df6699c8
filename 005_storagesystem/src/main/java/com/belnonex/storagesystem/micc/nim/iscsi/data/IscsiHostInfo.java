/*
 * Holds a host count and an ordered list of IscsiHost records. The read response sets the count
 * from the reply header and appends one record per entry; the write request encodes the list in
 * order.
 */
package com.belnonex.storagesystem.micc.nim.iscsi.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * iSCSIホスト情報クラスです。<br>
 * 
 * 
 */
public class IscsiHostInfo {

	/** ホストCount */
	private int _hostCount = 1024;
	/** iSCSIホストリスト */
	private List<IscsiHost> _list = new ArrayList<IscsiHost>();

	/**
	 * ホストCountを取得します。
	 * 
	 * @return ホストCount
	 */
	public int getHostCount() {
		return _hostCount;
	}

	/**
	 * ホストCountを設定します。
	 * 
	 * @param hostCount
	 *            ホストCount
	 */
	public void setHostCount(int hostCount) {
		_hostCount = hostCount;
	}

	/**
	 * iSCSIホストのリストを取得します。
	 * 
	 * @return iSCSIホストリスト
	 */
	public List<IscsiHost> getIscsiHostList() {
		// Returns the live list, so caller changes show up in what the write request sends; that
		// request counts this list rather than using getHostCount.
		return _list;
	}

	/**
	 * iSCSIホストを追加します。
	 * 
	 * @param iscsiHost
	 *            {@link IscsiHost}
	 */
	public void addIscsiHost(IscsiHost iscsiHost) {
		_list.add(iscsiHost);
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart("IscsiHostInfo");
		builder.append("HostCount", _hostCount);
		for (IscsiHost host : _list) {
			builder.append(host);
		}
		builder.appendEnd();
		return builder.toString();
	}

}
