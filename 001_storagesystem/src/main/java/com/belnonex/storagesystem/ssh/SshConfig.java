package com.belnonex.storagesystem.ssh;

public class SshConfig {

  private int _port = 22;
  private int _receptionTimeout = 90 * 1000;
  private int _retryInterval = 5 * 1000;
  private long _timeout = 30 * 60 * 1000;
  private int _connectionTimeout = 10 * 1000;
  private int _keyExchangeTimeoutSec = 300;
  private int _authenticationTimeoutSec = 120;

  /**
   * Constructor.
   */
  public SshConfig() {
  }

  /**
   * Get the port number of the server.
   * 
   * @return port number
   */
  public int getPort() {
    return _port;
  }

  /**
   * Set the port number of the server. The default value is 22.
   * 
   * @param portNo
   *          port number
   */
  public void setPort(int portNo) {
    if (portNo <= 0xffff && portNo >= 0)
      _port = portNo;
  }

  /**
   * Get the reception timeout. The default value is 90 * 1000 (msec).
   * 
   * @return timeout(msec)
   */
  public int getReceptionTimeout() {
    return _receptionTimeout;
  }

  /**
   * Set the reception timeout(msec).
   * 
   * @param ms timeout(msec)
   */
  public void setReceptionTimeout(int ms) {
    if (ms < 0)
      return;
    _receptionTimeout = ms;
  }

  /**
   * Get the retry interval(msec).
   * 
   * @return retry interval(msec)
   */
  public int getRetryIntervel() {
    return _retryInterval;
  }

  /**
   * Set the retry interval(msec). The default value is 5000.
   * 
   * @param ms
   *          retry interval(msec)
   */
  public void setRetryInterval(int ms) {
    if (ms < 1 * 1000 || ms > (10 * 60 * 1000))
      return;
    _retryInterval = ms;
  }

  /**
   * Set the command response timeout(msec). The default value is 30 * 60 * 1000.
   * 
   * @param ms
   *          timeout(msec)
   */
  public void setTimeout(long ms) {
    if (ms < 0)
      return;
    _timeout = ms;
  }

  /**
   * Get command response timeout(msec).
   * 
   * @return timeout(msec)
   */
  public long getTimeout() {
    return _timeout;
  }

  /**
   * Get socket connection timeout(msec).
   * 
   * @return timeout(msec)
   */
  public int getConnectionTimeout() {
    return _connectionTimeout;
  }

  /**
   * Set socket connection timeout(msec). The default value is 10 * 1000.
   * 
   * @param ms
   *          timeout(msec)
   */
  public void setConnectionTimeout(int ms) {
    _connectionTimeout = ms;
  }

  /**
   * get key exchange timeout(second).
   * 
   * @return timeout(second)
   */
  public int getKeyExchangeTimeoutSec() {
    return _keyExchangeTimeoutSec;
  }

  /**
   * Set key exchange timeout(second). The default value is 300.
   * 
   * @param sec
   *          timeout(second)
   */
  public void setKeyExchangeTimeoutSec(int sec) {
    _keyExchangeTimeoutSec = sec;
  }
  
  /**
   * get authentication timeout(second).
   * 
   * @return timeout(second)
   */
  public int getAuthenticationTimeoutSec() {
    return _authenticationTimeoutSec;
  }

  /**
   * Set authentication timeout(second). The default value is 120.
   * 
   * @param sec
   *          timeout(second)
   */
  public void setAuthenticationTimeoutSec(int sec) {
    _authenticationTimeoutSec = sec;
  }          
}
