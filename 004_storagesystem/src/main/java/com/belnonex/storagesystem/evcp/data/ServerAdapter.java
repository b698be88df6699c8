package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * ServerAdapterクラス.
 */
public class ServerAdapter {

	/** アダプタ名 */
	private String hbaName = null;
	/** HBAリスト */
	private List<HostBusAdapter> hbaList = new ArrayList<HostBusAdapter>();
	/** ホスト名 */
	private String hostName = "";

	/**
	 * HbaNameセットメソッド.
	 * @param hbaName セットするhbaName
	 */
	public void setHbaName(String hbaName) {
		this.hbaName = hbaName;
	}

	/**
	 * HBA名称取得メソッド.
	 * @return hbaName
	 */
	public String getHbaName() {
		return hbaName;
	}

	/**
	 * HbaListへの追加メソッド.
	 * @param hba 追加するhba
	 */
	public void addHbaList(HostBusAdapter hba) {
		// Appends to whatever list is held now. After setHbaList(null) this throws
		// NullPointerException.
		this.hbaList.add(hba);
	}

	/**
	 * HBAリストセットメソッド.
	 * @param hbaList セットするhbaList
	 */
	public void setHbaList(List<HostBusAdapter> hbaList) {
		// Replaces the list by reference, and entries added before are no longer reachable from
		// here.
		this.hbaList = hbaList;
	}

	/**
	 * HBAリスト取得メソッド.
	 * @return hbaList
	 */
	public List<HostBusAdapter> getHbaList() {
		return hbaList;
	}

	/**
	 * このクラスの全属性値をトレース用の文字列で返す.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("hbaName", hbaName);
		sb.append("hbaList", hbaList);
		sb.append("hostName", hostName);
		sb.appendEnd();
		return sb.toString();
	}

	/**
	 * ホスト名をセットする.
	 * @param hostName ホスト名
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	/**
	 * ホスト名を取得する.
	 * @return ホスト名
	 */
	public String getHostName() {
		// Starts as an empty string, not null, unlike hbaName.
		return hostName;
	}
}
