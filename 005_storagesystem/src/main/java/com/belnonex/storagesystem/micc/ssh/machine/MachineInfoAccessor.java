package com.belnonex.storagesystem.micc.ssh.machine;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.machine.data.SEncryption;
import com.belnonex.storagesystem.micc.ssh.machine.data.SSDPEventInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.SUser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskDetailInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEnclosureDetail;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEnclosureStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEncryption;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFruCe;
import com.belnonex.storagesystem.micc.ssh.machine.data.TInitialSetupInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TNotificationInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TSensorInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TShowLock;
import com.belnonex.storagesystem.micc.ssh.machine.data.TShowSubsystemParameters;
import com.belnonex.storagesystem.micc.ssh.machine.data.TUser;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;

/**
 * 装置情報関連の操作インターフェース
 */
public interface MachineInfoAccessor
{
	/**
	 * ボックス ID 取得
	 * @return ボックス ID
	 * @throws ETLException
	 */
	String getBoxId() throws ETLException;

	/**
     * CE フレーム情報取得
     * @return CE フレーム情報
     * @throws ETLException
     */
    TFruCe getFruCe() throws ETLException;

	/**
     * 全項目 CE フレーム情報取得
     * @return CE フレーム情報
     * @throws ETLException
     */
	public TFruCe getFruCeAllData() throws ETLException;

	/**
	 * 指定したポートの情報取得
	 * @param portID ポートID
	 * @return ポート情報
	 * @throws ETLException
	 */
	TCAPortInfo getFruCe(PortID portID) throws ETLException;

	/**
	 * 初期設定情報取得
	 * @return 初期設定情報
	 * @throws ETLException
	 */
	TInitialSetupInfo getInitialSetupInfo() throws ETLException;

	/**
	 * ユーザー情報の取得
	 * @return ユーザー情報リスト
	 * @throws ETLException
	 */
	List<TUser> getUsers() throws ETLException;

	/**
	 * 指定のユーザーを検索
	 * @return ユーザー情報
	 */
	TUser findUser(String username) throws ETLException;

	/**
	 * ディスク設定情報取得
	 * @return ディスク設定情報リスト
	 * @throws ETLException
	 */
	List<TDiskInfo> getDisks() throws ETLException;

	/**
	 * ディスク詳細情報取得
	 * @return ディスク詳細情報リスト
	 * @throws ETLException
	 */
	List<TDiskDetailInfo> getAllDisksDetail() throws ETLException;

	/**
	 * ディスクMAP取得
	 * @param diskNoList ディスクNoリスト
	 * @return ディスクMAP
	 * @throws ETLException
	 */
	public Map<PositiveInt, TDiskInfo> getDisksMap(List<PositiveInt> diskNoList) throws ETLException;

	/**
	 * ストレージシステム名を変更する
	 * @param systemName ストレージシステム名
	 * @throws ETLException
	 */
	public void setStorageSystemName(String systemName)  throws ETLException;

	/**
	 * 暗号化設定
	 * @param sEncryption
	 * @throws ETLException
	 */
	public void setEncryption(SEncryption sEncryption) throws ETLException ;

	/**
	 * 暗号化情報取得
	 * @return TEncryption
	 * @throws ETLException
	 */
	public TEncryption getEncryption() throws ETLException ;


	/**
	 * BoxSensor情報を取得
	 * @return BoxSensor情報
	 * @throws ETLException
	 */
	public TSensorInfo getSensorInfo() throws ETLException;

	/**
	 * モデル補足情報を取得
	 * @return モデル補足情報
	 * @throws ETLException
	 */
	public TModelSupplementInfo getModelSupplementInfo() throws ETLException;

	/**
	 * モデル情報を取得
	 * @return モデル情報
	 * @throws ETLException
	 */
	public TModelInfo getModelInfo() throws ETLException;

	/**
	 * Clientロックをかける
	 * @throws ETLException
	 */
	public void setClientLock() throws ETLException;

	/**
	 * Clientロックを解除
	 * @throws ETLException
	 */
	public void setClientUnLock() throws ETLException;

	/**
	 * Clientロックを強制解除
	 * @throws ETLException
	 */
	public void setClientForcedUnLock() throws ETLException;

	/**
	 * Clientロック状態の取得
	 * @throws ETLException
	 */
	public TShowLock getClientLock() throws ETLException;

	/**
	 * subsystemパラメータの取得
	 * @throws ETLException
	 */
	public TShowSubsystemParameters getSubsystemParameters() throws ETLException;

	/**
	 * Returns a boxed Boolean, so unboxing a null result into a boolean throws
	 * NullPointerException.
	 */
	public Boolean testAuthentication(SUser sUser) throws ETLException;

	/**
	 * イベント通知の設定
	 * @param eventInfo
	 * @throws ETLException
	 */
	public void setSDPEventNotification(SSDPEventInfo eventInfo) throws ETLException;

	/**
	 * イベント通知設定の取得
	 * @throws ETLException
	 */
	public TNotificationInfo getEventNotification() throws ETLException;

	/**
	 * IPアドレスの取得
	 * @return IPアドレス
	 */
	public InetAddress getAddress();

	/**
	 * 筐体状態取得
	 * @return 筐体状態
	 * @throws ETLException
	 */
	public TEnclosureStatus getEnclosureStatus() throws ETLException;

	public List<TEnclosureDetail> getEnclosureStatusAll() throws ETLException;
}
