package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.MiccUser;
import com.belnonex.storagesystem.ssh.CommandBuilder;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.SshConfig;

import java.net.InetAddress;

/**
 * 1つのSSH通信のための機能を持つクラス。
 *
 *
 */
public interface MiccSshAccessor {
	/**
	 * SSH通信開始のためのメソッド。
	 *
	 * @throws ETLException ETLException SSHの接続・認証時の例外を捕捉し、ETLExceptionに変換
	 */
	void start() throws ETLException;

	/**
	 * SSH通信終了のためのメソッド。
	 *
	 */
	void end();

	/**
	 * SSH通信開始済みかどうかを確認するメソッド。
	 *
	 * @return SSH通信開始済みの場合true、未開始の場合false
	 */
	boolean isStarted();

	/**
	 * 接続先装置に対しコマンド発行するためのメソッド。
	 *
	 * @param cmd 実行するコマンドの情報を持つオブジェクト
	 * @return SSHレスポンスのデータ
	 * @throws ETLException
	 */
	ResponseData execute(CommandBuilder cmd) throws ETLException;

	/**
	 * 接続先装置に対しタイムアウト値付きでコマンド発行するためのメソッド。
	 *
	 * @param cmd 実行するコマンドの情報を持つオブジェクト
	 * @return SSHレスポンスのデータ
	 * @throws ETLException
	 */
	ResponseData execute(CommandBuilder cmd, long timeout) throws ETLException;

	/**
	 * IPアドレスを返すメソッド。
	 *
	 * @return INetAddressのIPアドレス
	 */
	InetAddress address();

	/**
	 * SSHポートの番号を返すメソッド。
	 *
	 * @return SSHポートの番号
	 */
	int getSshPort();

	/**
	 * This is the text form of address(). It is used as the address in the connection and status
	 * exceptions.
	 */
	String getHostAddress();

	/**
	 * ユーザー名とパスワードの情報を持つクラスを返すメソッド。
	 *
	 * @return MiccUserクラス。この中に実際に使用するユーザー名がある。
	 */
	MiccUser getUser();

	/**
	 * This is null until the implementation's setDeviceInfo is called.
	 */
	DeviceInfo getDeviceInfo();

	/**
	 * Builds the exception for an error response but does not throw it; the caller decides whether
	 * to throw.
	 */
	ETLException translateToETLException(ResponseData res, CLIStatus clis);

	/**
	 * Takes effect only if set before start(). If it is unset, start() builds a config from
	 * properties.
	 */
	void setSshConfig(SshConfig sshConfig);
}
