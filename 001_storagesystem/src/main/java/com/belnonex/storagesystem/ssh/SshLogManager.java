package com.belnonex.storagesystem.ssh;

import java.util.logging.Logger;

public class SshLogManager {

  private static SshLogManager _manager = new SshLogManager();
  private Logger _logger = Logger.getLogger("");

  public static SshLogManager getInstance() {
    return _manager;
  }

  public static void setDefaultLogger(Logger logger) {
    getInstance().setLogger(logger);
  }

  public void setLogger(Logger logger) {
    _logger = logger;
  }

  public Logger getLogger() {
    return _manager._logger;
  }
}
