/*
 * Exception carrying a command name; Ssh.execute throws it when the command text exceeds the
 * length limit.
 */
package com.belnonex.storagesystem.ssh;

public class SshCommandLengthException extends SshException {

  private static final long serialVersionUID = 8283673661650375275L;

  private String _commandName;

  public SshCommandLengthException(String commandName) {
    super();
    _commandName = commandName;
  }

  public SshCommandLengthException(String commandName, String message) {
    super(message);
    _commandName = commandName;
  }

  public String getCommandName() {
    return _commandName;
  }
}
