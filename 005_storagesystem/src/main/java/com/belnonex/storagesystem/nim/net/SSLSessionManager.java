package com.belnonex.storagesystem.nim.net;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * ホストごとの SSLContext を管理します。
 */
public class SSLSessionManager {
    
  /** The _instance. */
  private static SSLSessionManager _instance = new SSLSessionManager();
  
  /** The _map. */
  private Map<InetAddress, SSLContext> _map;
  
  /**
   * コンストラクタ.
   */
  public SSLSessionManager() {
    _map = new HashMap<InetAddress, SSLContext>();
  }

  /**
   * SSL コネクション マネージャのインスタンスを取得します。
   * 
   * @return コネクション マネージャ
   */
  public static SSLSessionManager getInstance() {
    return _instance;
  }

  /**
   * 指定されたホストに対するコンテキストを返却します。
   * 
   * @param host ホスト
   * @return コンテキスト
   */
  public SSLContext getContext(InetAddress host) {
    return _map.get(host);
  }

  /**
   * 指定されたホストに対するコンテキストを追加します。
   * 
   * @param host ホスト
   * @param context コンテキスト
   */
  public void addContext(InetAddress host, SSLContext context) {
    _map.put(host, context);
  }
}
