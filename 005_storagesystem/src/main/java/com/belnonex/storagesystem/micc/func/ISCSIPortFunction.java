package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.data.Ping;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIPortLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIPortMode1Legacy;
import com.belnonex.storagesystem.micc.data.legacy.PingLegacy;

import java.util.List;

/**
 * iSCSIポート機能仕様のインターフェース
 * 
 *
 */
public interface ISCSIPortFunction extends Function {
	
	/**
	 * iSCSIポートの設定を行うメソッドです。
	 * 
	 * @param iscsiPort iSCSIポート設定情報
	 * @exception ETLException
	 *  
	 * @deprecated {@link ISCSIPortFunction#set(ISCSIPortMode1)} を使用してください。
	 */
	@Deprecated
	void set(ISCSIPort iscsiPort) throws ETLException;

	/**
	 * iSCSIポートの設定を行うメソッドです。
	 * 
	 * @param iscsiPort iSCSIポート設定情報
	 * @exception ETLException
	 */
	void set(ISCSIPortMode1 iscsiPort) throws ETLException;
	
	/**
	 * iSCSIポートの設定変更を行うメソッドです。
	 * <p>RA（Remote Adapter）ポート向け</p>
	 * 
	 * @param iscsiPort iSCSIポート設定情報
	 * @exception ETLException
	 * @deprecated {@link ISCSIPortFunction#setRa(ISCSIPortMode1)} を使用してください。
	 */
	@Deprecated
	void setRa(ISCSIPort iscsiPort) throws ETLException;
	
	/**
	 * iSCSIポートの設定変更を行うメソッドです。
	 * <p>RA（Remote Adapter）ポート向け</p>
	 * 
	 * @param iscsiPort iSCSIポート設定情報
	 * @exception ETLException
	 */
	void setRa(ISCSIPortMode1 iscsiPort) throws ETLException;
	
	/**
	 * iSCSIポートの情報参照を行うメソッドです。
	 * 
	 * @return iSCSIポート情報
	 * @exception ETLException
	 */
	List<ISCSIPort> visible() throws ETLException;
	
	/**
	 * iSCSIポートの情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return iSCSIポート情報
	 * @exception ETLException
	 */
	List<ISCSIPortLegacy> visibleLegacy() throws ETLException;

	/**
	 * iSCSIポートの詳細情報参照を行うメソッドです。
	 * 
	 * @param portName iSCSIポート名
	 * @return iSCSIポート詳細情報
	 * @exception ETLException
	 */
	ISCSIPort visibleDetail(PortID portName) throws ETLException;
	
	/**
	 * iSCSIポートの詳細情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param portName iSCSIポート名
	 * @return iSCSIポート詳細情報
	 * @exception ETLException
	 */
	ISCSIPortLegacy visibleDetailLegacy(PortID portName) throws ETLException;
	
	/**
	 * iSCSIポートの詳細情報参照を行うメソッドです。
	 * 
	 * @param portName iSCSIポート名
	 * @return iSCSIポート詳細情報
	 * @exception ETLException
	 */
	ISCSIPortMode1 visibleDetailMode1(PortID portName) throws ETLException;
	
	/**
	 * iSCSIポートの詳細情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param portName iSCSIポート名
	 * @return iSCSIポート詳細情報
	 * @exception ETLException
	 */
	ISCSIPortMode1Legacy visibleDetailMode1Legacy(PortID portName) throws ETLException;
	
	/**
	 * iSCSIポート疎通確認機能のReplyを取得するメソッドです。
	 * 
	 * @param iscsiPort ping情報
	 * @return 疎通確認結果
	 * @exception ETLException
	 */
	Ping visiblePing(Ping iscsiPort) throws ETLException;
	
	/**
	 * iSCSIポート疎通確認機能のReplyを取得するメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param iscsiPort ping情報
	 * @return 疎通確認結果
	 * @exception ETLException
	 */
	PingLegacy visiblePingLegacy(Ping iscsiPort) throws ETLException;

	/**
	 * iSCSIポートモードの設定変更を行うメソッドです。
	 * <p>RA（Remote Adapter）ポート向け</p>
	 * 
	 * @param portName iSCSIポート名
	 * @param portMode RAモード
	 * @exception ETLException
	 */
	void setPortMode(PortID portName, PortRAMode portMode) throws ETLException;

	
}
