/*
 * Base for SNMP agent configuration commands: it holds a command name and requires subclasses to
 * produce the full command text. The name-matching methods here always return false unless a
 * subclass overrides them. Package helpers parse an address string and prefix a space when
 * building command text.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class SNMPCommand {
	//コマンド名文字列を定義します。
	private String _cmdName;

	/**
	 * コマンド名を設定します。
	 * @param aCommandName コマンド名文字列です。
	 */
	public void setCommandName( String aCommandName ) {
		_cmdName = aCommandName;
	}

	/**
	 * コマンド名を取得します。
	 * @return コマンド名文字列を返します。
	 */
	public String getCommandName() {
		return _cmdName;
	}


	/**
	 * SNMPコマンドを生成して返します。
	 * @return コマンドを返します。
	 */
	public abstract String getCommandString(); // コマンドを作成して返す

	/**
	 * 同一名称のコマンドか判定します。
	 * IP(inetAddr)アドレスは判定しません。
	 * @param name 名称
	 * @return 名称が一致する場合、trueを返します。
	 */
	public boolean isSameName( String name ) {
		return false;
	}

	public boolean isSameNameAndIPAddress( String name, String ipAddr ) {
		return false;
	}

	/**
	 * StringからInetAddressに変換します。
	 * @param ipAddress IPアドレス
	 * @return InetAddressのオブジェクトを返します。
	 * @throws ETLException
	 */
	InetAddress toInetAddress( String ipAddress ) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),"getInetAddress");

		InetAddress inetAddr = null;
		// Null or empty input gives null instead of an error. A string that is not an IP literal
		// is resolved as a host name by InetAddress.getByName.
		if ( ipAddress != null && ipAddress.length() != 0 ) {
			try {
				inetAddr = InetAddress.getByName(ipAddress);
			} catch (UnknownHostException e) {
				throw MsgCode2Exception.internalError("Invalid IP Address recieved. ipAddress[" + ipAddress + "]",  methodName.getMethodName());
			}
		}
		return inetAddr;
	}

	/**
	 * 文字列の先頭にスペースを追加します。
	 * @param str 追加対象の文字列
	 * @return 文字列
	 */
	String addSpaceToHead( String str ) {
		// For example, "public" becomes " public", while null or "" gives "", so optional parts
		// can be joined without stray separators.
		if ( str != null && str.length() != 0 ) {
			return " "+str;
		}
		return "";
	}
}
