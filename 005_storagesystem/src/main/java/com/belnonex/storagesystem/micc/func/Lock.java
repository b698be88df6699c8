package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;

/**
 * ロック機能仕様のインターフェース
 * 
 *
 */
public interface Lock extends Function {
	
	/**
	 * ロックを行うメソッドです。
	 * 
	 * @return ロック時間(分)
	 * @exception ETLException
	 */
	int lock() throws ETLException;
	
	/**
	 * ロック解除を行うメソッドです。
	 * 
	 * @exception ETLException
	 */
	void unlock() throws ETLException;
	
	/**
	 * ロック状態取得を行うメソッドです。
	 * 
	 * @return ロック状態（[true]ロック中／[false]非ロック時）
	 * @exception ETLException
	 */
	boolean isLocked() throws ETLException;
	
	/**
	 * ロック状態残時間取得を行うメソッドです。
	 * 
	 * @return ロック状態残時間（分）
	 * @exception ETLException
	 */
	PositiveInt getLockCondition() throws ETLException;
	/**
	 * ロック強制解除を行うメソッドです。
	 * 
	 * @exception ETLException
	 */
	void unlockForcibly() throws ETLException;
	
	/**
	 * ロックIPアドレス取得を行うメソッドです。
	 * 
	 * @return ロックIPアドレス
	 * @exception ETLException
	 */
	InetAddress getLockIpAddress() throws ETLException;
	
	/**
	 * 非同期コマンド完了チェックを行うメソッドです。
	 * 
	 * @exception ETLException
	 */
	void checkProgressForUnlock() throws ETLException;

}
