/*
 * Receives the SSH library's log output at five levels, each taking a message with or without a
 * throwable; trace, debug and info also have an enabled check, while warn and error have none.
 */
package com.belnonex.storagesystem.ssh;

/**
 * SSHライブラリのログ出力先
 *
 * SshLogManager.setDefaultLogger(SshLogger) で設定すると、ライブラリのログはこのインタフェースに渡る。
 */
public interface SshLogger {
  boolean isTraceEnabled();

  void trace(String message);

  void trace(String message, Throwable t);

  boolean isDebugEnabled();

  void debug(String message);

  void debug(String message, Throwable t);

  boolean isInfoEnabled();

  void info(String message);

  void info(String message, Throwable t);

  void warn(String message);

  void warn(String message, Throwable t);

  void error(String message);

  void error(String message, Throwable t);
}
