/*
 * Callable that connects the library connection with no host key verifier, the given socket
 * connect timeout and a key exchange timeout of 0, which the library takes as no limit. list wraps
 * the task in a one-element list for invokeAny.
 */
package com.belnonex.storagesystem.ssh;

import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.ConnectionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SshConnectionTask implements Callable<ConnectionInfo> {

  private Connection _con;
  private int _connectTimeout;

  public SshConnectionTask(Connection con, int connectTimeout) {
    _con = con;
    _connectTimeout = connectTimeout;
  }

  @Override
  public ConnectionInfo call() throws IOException {
    return _con.connect(null, _connectTimeout, 0);
  }

  public List<Callable<ConnectionInfo>> list() {
    List<Callable<ConnectionInfo>> list = new ArrayList<Callable<ConnectionInfo>>();
    list.add(this);
    return list;
  }
}
