/*
 * Adds nothing to Task; OpenTask, ExecuteCommandTask and ForceCloseTask implement it.
 */
package com.belnonex.storagesystem.ssh.server;

public interface SshTask extends Task {

}
