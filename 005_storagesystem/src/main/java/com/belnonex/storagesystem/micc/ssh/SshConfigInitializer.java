/*
 * Builds a new SshConfig from ETLProperty values on each call. The retry interval, reception
 * timeout and overall timeout are converted from seconds to milliseconds, while the connection,
 * key exchange and authentication timeouts pass through unchanged. The port is the DEBUG_SSH_PORT
 * system property when it holds an integer, and otherwise the connection SSH port property.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.ssh.SshConfig;

/**
 * SshConfigクラスを初期化するクラス。
 * SshConfigクラスのフィールドはプロパティファイル(ETLProperty)の値を使って設定する。
 *
 *
 */
public class SshConfigInitializer {

	private static final String DEBUG_SSH_PORT = "DEBUG_SSH_PORT";
	/**
	 * SshConfigクラスの初期化。
	 *
	 * @return 初期化されたSshConfigクラス
	 */
	public SshConfig initConfig() {
		SshConfig config = new SshConfig();
		ETLProperty prop = ETLProperty.getInstance();
		config.setRetryInterval(prop.getNimErrorRetryInterval() * 1000); //ミリ秒に変換
		config.setReceptionTimeout(prop.getNimPacketReceptionTimeout() * 1000); //ミリ秒に変換
		//SshConfigはミリ秒を取るからsecで設定されてるprop. * 1000
		config.setTimeout(prop.getChangeConfigurationProgressTimeout() * 1000l);
		config.setConnectionTimeout(prop.getSshConnectionTimeout());
		config.setKeyExchangeTimeoutSec(prop.getSshKeyExchangeTimeoutSec());
		config.setAuthenticationTimeoutSec(prop.getSshAuthenticationTimeoutSec());
		// DEBUG_SSH_PORT (MiccInitConfig.setSSHPort) overrides the Connection.ssh.port setting.
		config.setPort(Integer.getInteger(DEBUG_SSH_PORT, prop.getConnectionSshPort()));
		return config;
	}
}
