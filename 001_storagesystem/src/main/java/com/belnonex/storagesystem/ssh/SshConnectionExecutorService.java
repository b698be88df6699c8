/*
 * Runs the TCP connect and key exchange on a fresh single-thread executor. The whole attempt is
 * bounded by the key-exchange timeout in seconds, while the socket connect itself uses the
 * connection timeout in milliseconds. release must follow each execute to shut the executor down,
 * and stopAll passes to the same thread factory type the authentication service uses.
 */
package com.belnonex.storagesystem.ssh;

import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.ConnectionInfo;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SshConnectionExecutorService {

  private ExecutorService execService = null;
  private SshAuthenticationThreadFactory factory = new SshAuthenticationThreadFactory();

  public ConnectionInfo execute(Connection con, SshConfig config) throws InterruptedException,
      ExecutionException, TimeoutException {
    int connectTimeout = config.getConnectionTimeout();
    int keyExchangeTimeout = config.getKeyExchangeTimeoutSec();

    SshConnectionTask task = new SshConnectionTask(con, connectTimeout);
    execService = Executors.newSingleThreadExecutor(factory);

    return execService.invokeAny(task.list(), keyExchangeTimeout, TimeUnit.SECONDS);
  }

  public void stopAll() {
    factory.stopAll();
  }

  public void release() {
    if (execService != null)
      execService.shutdownNow();
  }
}
