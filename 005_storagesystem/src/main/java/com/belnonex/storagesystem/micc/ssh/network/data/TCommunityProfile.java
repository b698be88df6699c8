package com.belnonex.storagesystem.micc.ssh.network.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * 保守 WS 毎に設定可能な SNMP の情報クラス
 */
public class TCommunityProfile {
	/**
	 * Community 識別子
	 */
	private PositiveInt _communityNo;
	
	/**
	 * Community 名
	 */
	private String _communityName;
	
	/**
	 * Mib View 名
	 */
	private String _mibViewName;

	/**
	 * Community Profile 詳細
	 */
	private List<TCommunityProfileDetail> _list = new ArrayList<TCommunityProfileDetail>();

	// ========================================== Setter/Getter

	/**
	 * Community 識別子 <Br/>
	 * 設定する。
	 */
	public void setCommunityNo(int communityNo) {
		// Builds a new PositiveInt from the plain int on each call. getCommunityNo returns null
		// until this has run.
		this._communityNo = new PositiveInt(communityNo);
	}

	/**
	 * Community 識別子 <Br/>
	 * 取得する。
	 */
	public PositiveInt getCommunityNo() {
		return this._communityNo;
	}

	/**
	 * Community 名 <Br/>
	 * 設定する。
	 */
	public void setCommunityName(String communityName) {
		this._communityName = communityName;
	}
	
	/**
	 * Community 名 <Br/>
	 * 取得する。
	 */
	public String getCommunityName() {
		return this._communityName;
	}

	/**
	 * Mib View 名 <Br/>
	 * 設定する。
	 */
	public void setMIBViewName(String mibViewName) {
		this._mibViewName = mibViewName;
	}
	
	/**
	 * Mib View 名 <Br/>
	 * 取得する。
	 */
	public String getMIBViewName() {
		return this._mibViewName;
	}

	/**
	 * Community Profile 詳細 <Br/>
	 * 追加する。
	 */
	public void addCommunityProfileDetail(TCommunityProfileDetail detail) {
		this._list.add(detail);
	}
	
	/**
	 * Community Profile 詳細 <Br/>
	 * 取得する。
	 */
	public List<TCommunityProfileDetail> getCommunityProfileDetail() {
		// Returns the live list, which starts empty. addCommunityProfileDetail appends to it
		// without any duplicate check.
		return this._list;
	}
}
