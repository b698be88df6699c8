/*
 * Turns a parsed TError into an ETLException, using the CLIStatus of the command that failed. Set
 * the address first, because the busy and session-full exceptions carry _address.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.NetworkExceptionCreator;

import java.net.InetAddress;

/**
 * SSHレスポンスのステータスをアプリケーションで処理可能な例外インスタンスに変換するクラス。
 *
 *
 */
public class StatusTranslater {
	private String _address;

	public void setAddress(String address) {
		_address = address;
	}

	public void setAddress(InetAddress address) {
		_address = address.getHostAddress();
	}

	/**
	 * ステータスコードからMessageCode2Exceptionクラスのメソッドを呼び出し、ステータスに対応した例外を返す。
	 *
	 * @param terror エラーメッセージ番号、オプションとパラメータを持ったTErrorクラス
	 * @return アプリケーションで処理可能な例外クラスのインスタンス
	 */
	public ETLException translateStatus(TError terror, CLIStatus clis) {
		MethodName method = new MethodName(getClass(), "translateStatus");
		ErrorMsgInfo errorMsgInfo = clis.translateStatus(terror);
		// A null result means the status has no mapping. A non-lock error then becomes a generic
		// exec failure naming its number in hex; for example, 0x5300 gives "5300".
		if (errorMsgInfo == null) {
			// 装置ロックのメッセージが返ってくる場合は自分以外の処理実行中とみなして
			// ビジーにする。
			if (terror.isDeviceLockError()) {
				return MsgCode2Exception.busyProcess(_address);
			}
			return NetworkExceptionCreator.failedInExec(String.format("%02X", terror.getErrorMessageNumber()));
		} else if (errorMsgInfo.getInnerCode() == 0x19403) {
			return NetworkExceptionCreator.sshSessionFull(_address);
		}
		return MsgCode2Exception.toException(method, errorMsgInfo.getInnerCode(), errorMsgInfo.getParams());
	}
}
