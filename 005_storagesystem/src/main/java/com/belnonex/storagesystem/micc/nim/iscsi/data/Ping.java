package com.belnonex.storagesystem.micc.nim.iscsi.data;

import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

/**
 * Ping情報クラスです。<br>
 * 
 * 
 */
public class Ping {

	/** CA module ID */
	private int _caModuleID = 0;
	/** ポート番号 */
	private int _portNo = 0;
	/** リクエスト数 */
	private int _requestCnt = 0;
	/** ターゲットIPアドレス */
	private InetAddress _targetIPAddress = NetUtil.ZERO_ADDRESS;

	/**
	 * CA module IDを取得します。
	 * 
	 * @return CA module ID
	 */
	public int getCaModuleID() {
		return _caModuleID;
	}

	/**
	 * CA module IDを設定します。
	 * 
	 * @param caModuleID
	 *            CA module ID
	 */
	public void setCaModuleID(int caModuleID) {
		_caModuleID = caModuleID;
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
		// The CA module ID, port and request count are each sent as a single byte.
		_portNo = portNo;
	}

	/**
	 * リクエスト数を取得します。
	 * 
	 * @return リクエスト数
	 */
	public int getRequestCnt() {
		return _requestCnt;
	}

	/**
	 * リクエスト数を設定します。
	 * 
	 * @param requestCnt
	 *            リクエスト数
	 */
	public void setRequestCnt(int requestCnt) {
		_requestCnt = requestCnt;
	}

	/**
	 * ターゲットIPアドレスを取得します。
	 * 
	 * @return ターゲットIPアドレス
	 */
	public InetAddress getTargetIPAddress() {
		return _targetIPAddress;
	}

	/**
	 * ターゲットIPアドレスを設定します。
	 * 
	 * @param targetIPAddress
	 *            ターゲットIPアドレス
	 */
	public void setTargetIPAddress(InetAddress targetIPAddress) {
		// The address is sent as raw bytes zero-padded to 16. A null address would also fail in
		// toString.
		_targetIPAddress = targetIPAddress;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart("Ping");
		builder.append("CaModuleID", _caModuleID);
		builder.append("PortNo", _portNo);
		builder.append("RequestCnt", _requestCnt);
		builder.append("TargetIPAddress", _targetIPAddress.getHostAddress());
		builder.appendEnd();
		return builder.toString();
	}

}
