/*
 * Connection failure that records the remote address given to any constructor. setAddress stores a
 * value only while none is held, so the first non-null address is kept and later calls leave it
 * unchanged.
 */
package com.belnonex.storagesystem.ssh;

import java.net.InetAddress;

public class SshConnectionException extends SshException {

  private static final long serialVersionUID = 2866954306549054866L;
  private InetAddress _address;

  public SshConnectionException(InetAddress address) {
    super();
    setAddress(address);
  }

  public SshConnectionException(InetAddress address, String message) {
    super(message);
    setAddress(address);
  }

  public SshConnectionException(InetAddress address, Throwable cause) {
    super(cause);
    setAddress(address);
  }

  public SshConnectionException(InetAddress address, String message, Throwable cause) {
    super(message, cause);
    setAddress(address);
  }

  public void setAddress(InetAddress address) {
    if (_address == null)
      _address = address;
  }

  public InetAddress getAddress() {
    return _address;
  }
}
