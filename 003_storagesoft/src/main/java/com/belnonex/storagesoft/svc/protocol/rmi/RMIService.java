package com.belnonex.storagesoft.svc.protocol.rmi;

import com.belnonex.storagesoft.svc.ServiceException;
import com.belnonex.storagesoft.sys.MessageException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * <p>RMIプロトコルで使用される共通のリモートインターフェース。</p>
 */

public interface RMIService extends Remote {
	/**
	 * <p>リモートサービスに接続します。<br/>
	 * <code>curID</code>が<code>null</code>または空の場合は新しい接続となり、
	 * サーバのIDを返します。
	 * それ以外では再接続となり、<code>curID</code>をそのまま返します。</p>
	 *
	 * @param clientTime クライアントのタイムスタンプ
	 * @param oid クライアントのID
	 * @param curID	前回接続したときのサーバのID。
	 * 			無い場合は<code>null</code>。
	 * @return サーバのID
	 */
	String connect(long clientTime, String oid, String curID) throws ServiceException, RemoteException;

	/**
	 * <p>リモートメソッドを実行します。</p>
	 *
	 * @param container メソッド名と引数を格納したコンテナ
	 * @return 結果を格納したコンテナ
	 */
	RMIMessageContainer invokeMethod(RMIMessageContainer container) throws MessageException, RemoteException;
}
