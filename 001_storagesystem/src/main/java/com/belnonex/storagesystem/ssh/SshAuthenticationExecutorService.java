/*
 * Runs one password authentication on a fresh single-thread executor and waits at most the
 * configured number of seconds. invokeAny returns the task's Boolean, throws TimeoutException when
 * time runs out and wraps a task failure in ExecutionException. release must follow each execute
 * to shut the executor down, and stopAll passes to the thread factory.
 */
package com.belnonex.storagesystem.ssh;

import ch.ethz.ssh2.Connection;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SshAuthenticationExecutorService {

  private ExecutorService execService = null;
  private SshAuthenticationThreadFactory factory = new SshAuthenticationThreadFactory();

  public Boolean execute(Connection con, String user, String password, SshConfig config)
      throws InterruptedException, ExecutionException, TimeoutException {
    int timeout = config.getAuthenticationTimeoutSec();

    SshAuthenticationTask task = new SshAuthenticationTask(con, user, password);
    execService = Executors.newSingleThreadExecutor(factory);

    return execService.invokeAny(task.list(), timeout, TimeUnit.SECONDS);
  }

  public void stopAll() {
    factory.stopAll();
  }

  public void release() {
    if (execService != null)
      execService.shutdownNow();
  }
}
