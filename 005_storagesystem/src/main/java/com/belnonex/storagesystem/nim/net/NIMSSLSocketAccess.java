/*
 * Opens a TLS connection to the configured host and SSL port. It takes a per-host SSLContext from
 * the shared SSLSessionManager, creating and registering one on first use, and connects within the
 * connection timeout. It then sets the reception timeout as the socket read timeout and completes
 * the handshake before returning the socket. Failures are logged and rethrown as
 * NIMConnectionException, and a socket that does not reach the end of open is closed.
 */
package com.belnonex.storagesystem.nim.net;

import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.NIMLogManager;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * NIMBridgeを利用してSSLソケットアクセスを行うクラスです。
 */
public final class NIMSSLSocketAccess extends NIMBaseSocketAccess {

  /** The _logger. */
  private Logger _logger = NIMLogManager.getInstance().getLogger();
  
  /**
   * コンストラクタ.
   * 
   * @param host 接続先ホスト名
   * @param config SMメインコントロールに設定する情報
   * @param flag NIMBridge Stop FlagのON/OFF確認
   */
  public NIMSSLSocketAccess(InetAddress host, NIMConfig config, WaitStopFlag flag) {
    super(host, config, flag);
  }

  /**
   * NIMBridgeソケットアクセスをして接続します。
   * 
   * @param config SMメインコントロールに設定する情報
   * @param timeout ソケット通信タイムアウト値
   * @return socket ソケット通信クラス
   * @throws NIMException NIMBridge通信時に例外が発生した場合
   */
  @Override
  public Socket open(NIMConfig config, ConnTimeout timeout) throws NIMException {
    String addressString = getAddressString();
    SSLSocket socket = null;
    boolean success = false;
    try {
      // Each host address gets one context, which later connections to the same address reuse.
      SSLContext ctx = getSSLContext(address());
      SSLSocketFactory sf = ctx.getSocketFactory();
      socket = (SSLSocket) sf.createSocket(); // SSLソケットを生成
      // The socket is created unconnected so that connect can take this timeout, which the socket
      // API reads as milliseconds.
      int soTimeout = timeout.getTimeout(); // ConnectationTimeoutをセット
      _logger.log(Level.INFO, "connecting to " + addressString + " by SSLSocket");
      socket.connect(getSocketAddress(config), soTimeout);
      _logger.log(Level.INFO, "connect to " + addressString + " by SSLSocket");
      // The read timeout also applies to the handshake below, not only to later reads through
      // NIMReader.
      socket.setSoTimeout(config.getReceptionTimeout()); // ReceptionTimeoutをセット
      // Handshaking here makes TLS failures surface from open as IOException, rather than on the
      // first write or read.
      socket.startHandshake(); // ハンドシェイク
      _logger.log(Level.INFO, "handshake with " + addressString);
      success = true;
      return socket;
    } catch (SocketTimeoutException e) {
      _logger.log(Level.SEVERE, "Socket timeout. host=" + addressString + ", message=" + e.getMessage());
      throw new NIMConnectionException(address(), e);
    } catch (IOException e) {
      _logger.log(Level.SEVERE, "I/O error. host=" + addressString + ", message=" + e.getMessage());
      throw new NIMConnectionException(address(), e);
    } finally {
      // success becomes true only after the handshake, so any exception, unchecked ones included,
      // closes the socket. socket is still null if the context could not be obtained.
      if (!success)
        close(socket);
    }
  }

  /**
   * リモートサーバーのコンテキストを返却する<br>
   * コンテキストが存在しない場合は生成する。
   * 
   * @param host リモートサーバー
   * @return コンテキスト
   */
  private SSLContext getSSLContext(InetAddress host) throws NIMConnectionException {
    try {
      SSLSessionManager manager = SSLSessionManager.getInstance();
      SSLContext ctx = manager.getContext(host);
      
      // A null result means no context has been stored for this host yet.
      if (ctx != null) {
        return ctx;
      } else {
        ctx = SSLContext.getInstance("TLS");
        TrustManager tm[] = { new ClientTrustManager() };
        // Null key managers and a null random source leave those to the platform defaults; only
        // the trust manager is set explicitly.
        ctx.init(null, tm, null);
        // The new context is stored so later opens to the same host take the branch above.
        manager.addContext(host, ctx);
        return ctx;
      }
    } catch (NoSuchAlgorithmException e) {
      _logger.log(Level.SEVERE, "Unsupported Protocol. host=" + host.getHostAddress(),e);
      throw new NIMConnectionException(address(), e);
    } catch (KeyManagementException e) {
      _logger.log(Level.SEVERE, "Failed to initialize SSLContext. host=" + host.getHostAddress(),e);
      throw new NIMConnectionException(address(), e);
    }
  }
  
  /**
   * 設定値よりソケットポートを取得します。
   * 
   * @param config SMメインコントロールに設定する情報
   * @return ソケットアドレス
   */
  private InetSocketAddress getSocketAddress(NIMConfig config) {
    // Uses the SSL port, not the plain port that NIMSocketAccess reads.
    int port = config.getSSLPort();
    return new InetSocketAddress(address(), port);
  }
  
  /**
   * ログ出力用のアドレス・ポートの文字列を返します。
   * 
   * @return string を返します
   */
  private String getAddressString() {
    StringBuilder sb = new StringBuilder();
    if (address() != null) {
      sb.append(address().getHostAddress());
    } else {
      sb.append("Unknown");
    }
    // Without a config, only the address is shown. With one, an IPv6 address is bracketed before
    // the SSL port is appended, giving "[address]:port".
    if (getConfig() != null) {
      if (address() instanceof Inet6Address) {
        sb.insert(0, "[");
        sb.append("]");
      }
      sb.append(":");
      sb.append(getConfig().getSSLPort());
    }
    return sb.toString();
  }
  
}
