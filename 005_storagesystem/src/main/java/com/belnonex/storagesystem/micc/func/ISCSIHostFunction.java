package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.RetrieveiSCSI;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIHostLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveiSCSILegacy;

import java.util.List;

/**
 * iSCSI接続ホスト機能仕様のインターフェース
 * 
 *
 */
public interface ISCSIHostFunction extends Function {
	
	/**
	 * iSCSI接続ホストの追加を行うメソッドです。
	 * 
	 * @param iscsiHostList iSCSI接続ホスト追加情報
	 * @return レスポンスデータ
	 * @exception ETLException
	 */
	int[] add(List<ISCSIHost> iscsiHostList) throws ETLException;

	/**
	 * iSCSI接続ホストの設定を行うメソッドです。
	 * 
	 * @param iscsiHostList iSCSI接続ホスト変更情報
	 * @exception ETLException
	 */
	void set(List<ISCSIHost> iscsiHostList) throws ETLException;
	
	/**
	 * iSCSI接続ホストの削除を行うメソッドです。
	 * 
	 * @param hostNumberList iSCSI接続ホスト番号
	 * @exception ETLException
	 */
	void delete(int[] hostNumberList) throws ETLException;
	
	/**
	 * iSCSI接続ホストの情報参照を行うメソッドです。
	 * 
	 * @return iSCSI接続ホスト情報
	 * @exception ETLException
	 */
	List<ISCSIHost> visible() throws ETLException;
	
	/**
	 * iSCSI接続ホストの情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return iSCSI接続ホスト情報
	 * @exception ETLException
	 */
	List<ISCSIHostLegacy> visibleLegacy() throws ETLException;
	
	/**
	 * iSCSI接続ホストの取得情報の参照を行うメソッドです。
	 * 
	 * @param iscsiPort iSCSIポート番号
	 * @return iSCSI接続ホスト情報
	 * @exception ETLException
	 */
	List<ISCSIHost> visibleRetrieve(PortID iscsiPort) throws ETLException;

	/**
	 * iSCSI接続ホストの取得情報の参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param iscsiPort iSCSIポート番号
	 * @return iSCSI接続ホスト情報
	 * @exception ETLException
	 */
	List<ISCSIHostLegacy> visibleRetrieveLegacy(PortID iscsiPort) throws ETLException;
	
	/**
	 * iSCSI接続ホストの全ての取得情報を参照するメソッドです。
	 * 
	 * @return iSCSI接続ホストの取得情報
	 * @exception ETLException
	 */
	List<RetrieveiSCSI> visibleRetrieveAll() throws ETLException;
	
	/**
	 * iSCSI接続ホストの全ての取得情報を参照するメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return iSCSI接続ホストの取得情報
	 * @exception ETLException
	 */
	List<RetrieveiSCSILegacy> visibleRetrieveAllLegacy() throws ETLException;


	
}
