package com.belnonex.storagesystem.ssh;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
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

  /**
   * The library logs through a java.util.logging Logger whose records go on to the given SshLogger:
   * FINER and below to trace, FINE to debug, CONFIG and INFO to info, WARNING to warn, SEVERE to error.
   */
  public static void setDefaultLogger(final SshLogger logger) {
    Logger bridge = Logger.getAnonymousLogger();
    bridge.setUseParentHandlers(false);
    bridge.setLevel(Level.ALL);
    bridge.addHandler(new Handler() {
      @Override
      public void publish(LogRecord record) {
        int level = record.getLevel().intValue();
        String message = record.getMessage();
        Throwable t = record.getThrown();
        if (level >= Level.SEVERE.intValue())
          logger.error(message, t);
        else if (level >= Level.WARNING.intValue())
          logger.warn(message, t);
        else if (level >= Level.CONFIG.intValue())
          logger.info(message, t);
        else if (level >= Level.FINE.intValue())
          logger.debug(message, t);
        else
          logger.trace(message, t);
      }

      @Override
      public void flush() {
      }

      @Override
      public void close() {
      }
    });
    setDefaultLogger(bridge);
  }

  public void setLogger(Logger logger) {
    _logger = logger;
  }

  public Logger getLogger() {
    return _manager._logger;
  }
}
