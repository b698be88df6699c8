/*
 * Opens a plain TCP connection to the configured host and port. The connection timeout bounds
 * connect, and the reception timeout becomes the socket read timeout. On a connect timeout or I/O
 * failure, it logs the host string, closes the socket and rethrows as NIMConnectionException
 * carrying the address.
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
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * NIMBridgeを利用してソケットアクセスを行うクラスです。
 */
public final class NIMSocketAccess extends NIMBaseSocketAccess {

  /** The _logger. */
  private Logger _logger = NIMLogManager.getInstance().getLogger();

  /**
   * コンストラクタ.
   * 
   * @param host 接続先ホスト名
   * @param config SMメインコントロールに設定する情報
   * @param flag 停止フラグを保持するオブジェクト
   */
  public NIMSocketAccess(InetAddress host, NIMConfig config, WaitStopFlag flag) {
    super(host, config, flag);
  }


  /**
   * NIMBridgeソケットアクセスをして接続します。
   * 
   * @param config SMメインコントロールに設定する情報
   * @param timeout ソケット通信タイムアウト値
   * @return socket ソケット通信クラス
   * @throws NIMException Exception 発生時
   */
  @Override
  public Socket open(NIMConfig config, ConnTimeout timeout) throws NIMException {
    String addressString = getAddressString();
    // Created unconnected so that connect can be bounded by the timeout below.
    Socket socket = new Socket();
    try {
      int soTimeout = timeout.getTimeout(); // ConnectationTimeoutをセット
      _logger.log(Level.INFO, "connecting to " + addressString + " by Socket");
      socket.connect(getSocketAddress(config), soTimeout);
      _logger.log(Level.INFO, "connect to " + addressString + " by Socket");
      // With this set, a blocked read ends with SocketTimeoutException, which NIMReader turns into
      // NIMConnectionException.
      socket.setSoTimeout(config.getReceptionTimeout()); // ReceptionTimeoutをセット
      return socket;
    } catch (SocketTimeoutException e) {
      // SocketTimeoutException is caught before IOException because it is a subclass of it. Both
      // paths close the socket before rethrowing.
      _logger.log(Level.SEVERE, "Socket timeout. host=" + addressString + ", message=" + e.getMessage());
      close(socket);
      throw new NIMConnectionException(address(), e);
    } catch (IOException e) {
      _logger.log(Level.SEVERE, "I/O error. host=" + addressString + ", message=" + e.getMessage());
      close(socket);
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
    // Uses the plain port, not the SSL port that NIMSSLSocketAccess reads.
    int port = config.getPort();
    return new InetSocketAddress(address(), port);
  }

  /**
   * ログ出力用に、InetAddress から取得したアドレス文字列・ポートの文字列を返します。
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
    // The port is appended only when a config is present, and an IPv6 address is bracketed first,
    // giving "[address]:port".
    if (getConfig() != null) {
      if (address() instanceof Inet6Address) {
        sb.insert(0, "[");
        sb.append("]");
      }
      sb.append(":");
      sb.append(getConfig().getPort());
    }
    return sb.toString();
  }
  
}
