/*
 * Raised when no data, or no awaited output, arrives within the allowed time.
 */
package com.belnonex.storagesystem.ssh;

public class SshTimeoutException extends SshException {

  private static final long serialVersionUID = 1988072322649468246L;

  public SshTimeoutException() {
    super();
  }

  public SshTimeoutException(String message) {
    super(message);
  }
}
