package com.belnonex.storagesystem.micc.nim.iscsi.data;

import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

/**
 * iSCSIホスト情報クラスです。<br>
 * 
 * 
 */
public class IscsiHost {

	/** 書き込み */
	public static final int FLAG_WRITE = 128;
	/** 削除 */
	public static final int FLAG_DELETE = 8;

	/** ホスト番号 */
	private int _hostNo = 0;
	/** フラグ */
	private int _flag = 0;
	/** iSCSI名 */
	private String _iscsiName = "";
	/** CHAPユーザ名 */
	private String _chapUser = "";
	/** CHAP password */
	private String _chapPwd = "";
	/** アライアス名 */
	private String _aliasName = "";
	/** IPアドレス */
	private InetAddress _iscsiIpAddress = NetUtil.ZERO_ADDRESS;
	/** TCPポート番号 */
	private int _tcpPortNo = 0;
	/** パーティション番号 */
	private int _partitionNo = 0;
	/** 応答番号 */
	private int _iscsiHostResponseNo = 0;

	/**
	 * ホスト番号を取得します。
	 * 
	 * @return ホスト番号
	 */
	public int getHostNo() {
		return _hostNo;
	}

	/**
	 * ホスト番号を設定します。
	 * 
	 * @param hostNo
	 *            ホスト番号
	 */
	public void setHostNo(int hostNo) {
		_hostNo = hostNo;
	}

	/**
	 * フラグを取得します。
	 * 
	 * @return フラグ
	 */
	public int getFlag() {
		return _flag;
	}

	/**
	 * フラグを設定します。
	 * 
	 * @param flag
	 *            フラグ
	 */
	public void setFlag(int flag) {
		// FLAG_WRITE (128) and FLAG_DELETE (8) are single bits. The flag travels as one byte in
		// both the read and write layouts.
		_flag = flag;
	}

	/**
	 * iSCSI名を取得します。
	 * 
	 * @return iSCSI名
	 */
	public String getIscsiName() {
		return _iscsiName;
	}

	/**
	 * iSCSI名を設定します。
	 * 
	 * @param iscsiName
	 *            iSCSI名
	 */
	public void setIscsiName(String iscsiName) {
		// The name travels in a 224-byte field in both the read and write layouts.
		_iscsiName = iscsiName;
	}

	/**
	 * CHAPユーザ名を取得します。
	 * 
	 * @return CHAPユーザ名
	 */
	public String getChapUser() {
		return _chapUser;
	}

	/**
	 * CHAPユーザ名を設定します。
	 * 
	 * @param chapUser
	 *            CHAPユーザ名
	 */
	public void setChapUser(String chapUser) {
		_chapUser = chapUser;
	}

	/**
	 * CHAP passwordを取得します。
	 * 
	 * @return CHAP password
	 */
	public String getChapPwd() {
		return _chapPwd;
	}

	/**
	 * CHAP passwordを設定します。
	 * 
	 * @param chapPwd
	 *            CHAP password
	 */
	public void setChapPwd(String chapPwd) {
		// The password travels in a 100-byte field. toString omits it, and the requests that carry
		// it report hasConfidential() as true.
		_chapPwd = chapPwd;
	}

	/**
	 * アライアス名を取得します。
	 * 
	 * @return アライアス名
	 */
	public String getAliasName() {
		return _aliasName;
	}

	/**
	 * アライアス名を設定します。
	 * 
	 * @param aliasName
	 *            アライアス名
	 */
	public void setAliasName(String aliasName) {
		// The alias has a 31-byte field here, followed by one reserved byte.
		_aliasName = aliasName;
	}

	/**
	 * IPアドレスを取得します。
	 * 
	 * @return IPアドレス
	 */
	public InetAddress getIscsiIpAddress() {
		return _iscsiIpAddress;
	}

	/**
	 * IPアドレスを設定します。
	 * 
	 * @param iscsiIpAddress
	 *            IPアドレス
	 */
	public void setIscsiIpAddress(InetAddress iscsiIpAddress) {
		// On write, the raw address bytes are zero-padded to 16. On read, only the first 4 bytes
		// are kept, as an IPv4 address. Because toString calls getHostAddress on this field, it
		// must not be null.
		_iscsiIpAddress = iscsiIpAddress;
	}

	/**
	 * TCPポート番号を取得します。
	 * 
	 * @return TCPポート番号
	 */
	public int getTcpPortNo() {
		return _tcpPortNo;
	}

	/**
	 * TCPポート番号を設定します。
	 * 
	 * @param tcpPortNo
	 *            TCPポート番号
	 */
	public void setTcpPortNo(int tcpPortNo) {
		_tcpPortNo = tcpPortNo;
	}

	/**
	 * パーティション番号を取得します。
	 * 
	 * @return パーティション番号
	 */
	public int getPartitionNo() {
		return _partitionNo;
	}

	/**
	 * パーティション番号を設定します。
	 * 
	 * @param partitionNo
	 *            パーティション番号
	 */
	public void setPartitionNo(int partitionNo) {
		_partitionNo = partitionNo;
	}

	/**
	 * 応答番号を取得します。
	 * 
	 * @return 応答番号
	 */
	public int getIscsiHostResponseNo() {
		return _iscsiHostResponseNo;
	}

	/**
	 * 応答番号を設定します。
	 * 
	 * @param iscsiHostResponseNo
	 *            応答番号
	 */
	public void setIscsiHostResponseNo(int iscsiHostResponseNo) {
		_iscsiHostResponseNo = iscsiHostResponseNo;
	}

	/**
	 * The CHAP password is left out of the output on purpose.
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart("IscsiHost");
		builder.append("HostNo", _hostNo);
		builder.append("Flag", _flag);
		builder.append("IscsiName", _iscsiName);
		builder.append("ChapUser", _chapUser);
		builder.append("AliasName", _aliasName);
		builder.append("IscsiIpAddress", _iscsiIpAddress.getHostAddress());
		builder.append("TcpPortNo", _tcpPortNo);
		builder.append("PartitionNo", _partitionNo);
		builder.append("IscsiHostResponseNo", _iscsiHostResponseNo);
		builder.appendEnd();
		return builder.toString();
	}

}
