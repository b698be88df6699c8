/*
 * Installs an ETLSshLogger that wraps the application's network logger as the SshLogManager
 * default, so SSH library log output goes to that logger.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.util.ETLLogManager;
import com.belnonex.storagesystem.ssh.SshLogManager;

import java.util.logging.Logger;

public class SshInitilizer {
	public static void init() throws ETLException {
		Logger logger = ETLLogManager.getInstance().getNetworkLogger();
		SshLogManager.setDefaultLogger(new ETLSshLogger(logger));
	}
}
