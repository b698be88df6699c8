/*
 * Base checked exception for this package's SSH errors; the connection, timeout and command-length
 * exceptions extend it.
 */
package com.belnonex.storagesystem.ssh;

public class SshException extends Exception {

  private static final long serialVersionUID = -6099323263553111882L;

  public SshException() {
    super();
  }

  public SshException(String message) {
    super(message);
  }

  public SshException(Throwable cause) {
    super(cause);
  }

  public SshException(String message, Throwable cause) {
    super(message, cause);
  }
}
