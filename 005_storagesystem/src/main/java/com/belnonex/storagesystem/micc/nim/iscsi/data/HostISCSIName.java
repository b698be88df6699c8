/*
 * Carries both the query and the result of the host iSCSI name lookup. CaModuleId and PortNo are
 * what RetrieveHostiSCSINameRequest encodes; the count and the two parallel arrays are filled by
 * RetrieveHostiSCSINameResponse, where entry i of each array belongs to the same host. The setters
 * store the given array references as they are.
 */
package com.belnonex.storagesystem.micc.nim.iscsi.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * ホストのiSCSI名情報クラスです。<br>
 */
public class HostISCSIName {

	private int _caModuleId = 0;
	private int _portNo = 0;
	/**
	 * Set separately from the arrays; both arrays must hold at least this many entries, or
	 * toString throws.
	 */
	private int _iscsiNameCount = 0;
	private String[] _iscsiName;
	private String[] _aliasName;

	/**
	 * CAモジュールIDを取得します。
	 * 
	 * @return CAモジュールID
	 */
	public int getCaModuleId() {
		return _caModuleId;
	}

	/**
	 * CAモジュールIDを設定します。
	 * 
	 * @param caModuleId
	 *            CAモジュールID
	 */
	public void setCaModuleId(int caModuleId) {
		_caModuleId = caModuleId;
	}

	/**
	 * ポート番号を取得します。
	 * 
	 * @return ポート番号
	 */
	public int getPortNo() {
		return _portNo;
	}

	/**
	 * ポート番号を設定します。
	 * 
	 * @param portNo
	 *            ポート番号
	 */
	public void setPortNo(int portNo) {
		_portNo = portNo;
	}

	/**
	 * iSCSI名数を取得します。
	 * 
	 * @return iSCSI名数
	 */
	public int getIscsiNameCount() {
		return _iscsiNameCount;
	}

	/**
	 * iSCSI名数を設定します。
	 * 
	 * @param iscsiNameCount
	 *            iSCSI名数
	 */
	public void setIscsiNameCount(int iscsiNameCount) {
		_iscsiNameCount = iscsiNameCount;
	}

	/**
	 * iSCSI名を取得します。
	 * 
	 * @return iSCSI名
	 */
	public String[] getIscsiName() {
		return _iscsiName;
	}

	/**
	 * iSCSI名を設定します。
	 * 
	 * @param iscsiName
	 *            iSCSI名
	 */
	public void setIscsiName(String[] iscsiName) {
		_iscsiName = iscsiName;
	}

	/**
	 * iSCSIエイリアス名を取得します。
	 * 
	 * @return iSCSIエイリアス名
	 */
	public String[] getAliasName() {
		return _aliasName;
	}

	/**
	 * iSCSIエイリアス名を設定します。
	 * 
	 * @param aliasName
	 *            iSCSIエイリアス名
	 */
	public void setAliasName(String[] aliasName) {
		_aliasName = aliasName;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart("HostISCSIName");
		builder.append("CaModuleId", _caModuleId);
		builder.append("PortNo", _portNo);
		builder.append("IscsiNameCount", _iscsiNameCount);
		// Prints name and alias pairs by index, e.g. a count of 2 yields IscsiName[0],
		// AliasName[0], IscsiName[1], AliasName[1]; array entries past the count are not printed.
		for (int i = 0; i < _iscsiNameCount; i++) {
			builder.append("IscsiName[" + i + "]", _iscsiName[i]);
			builder.append("AliasName[" + i + "]", _aliasName[i]);
		}
		builder.appendEnd();
		return builder.toString();
	}

}
