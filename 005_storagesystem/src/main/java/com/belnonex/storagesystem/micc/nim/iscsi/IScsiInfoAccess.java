package com.belnonex.storagesystem.micc.nim.iscsi;

import com.belnonex.storagesystem.micc.nim.NIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.iscsi.data.HostISCSIName;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHostInfo;
import com.belnonex.storagesystem.micc.nim.iscsi.data.Ping;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * iSCSI情報アクセスインタフェースです。
 * 
 * 
 */
public interface IScsiInfoAccess
		extends NIMInfoAccess {

	/**
	 * ホスト情報を取得します。<br>
	 * 
	 * @return {@link IscsiHostInfo}情報
	 * @throws NIMException 取得出来ない場合
	 */
	public IscsiHostInfo readIScsiHostInfo() throws NIMException;

	/**
	 * ホスト情報を設定します。<br>
	 * 
	 * @param iscsiHostInfo ホスト情報
	 * @throws NIMException 設定失敗の場合
	 */
	public void writeIScsiHostInfo(IscsiHostInfo iscsiHostInfo) throws NIMException;

	/**
	 * Pingを送信します。<br>
	 * 
	 * @param ping Ping情報
	 * @throws NIMException 送信失敗の場合
	 */
	public void sendPing(Ping ping) throws NIMException;

	/**
	 * ホストのiSCSI名を取得します。<br>
	 * 
	 * @param hostISCSIName {@link HostISCSIName}
	 * @return {@link HostISCSIName}
	 * @throws NIMException 取得失敗の場合
	 */
	public HostISCSIName retrieveHostIScsiName(HostISCSIName hostISCSIName)
			throws NIMException;
}
