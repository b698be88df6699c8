/*
 * Runs forever in the background, waking every 25 seconds to close pooled connections that have
 * been idle longer than the session timeout. Each pass first scans the accessor's list, exiting
 * and collecting every expired entry. Only then are the collected entries removed, so the list is
 * not changed while it is being iterated.
 */
package com.belnonex.storagesystem.ssh.server;

import com.belnonex.storagesystem.ssh.SshLogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * セッション監視スレッドです。
 */
public class PatrolThread extends Thread {

    /** 接続情報アクセスオブジェクトです。 */
    private ConnectionInfoAccesser _connectionInfoAccesser = null;
    /** セッションタイムアウト値です。 */
    private long _sessionTimeout;
    /** ロガーインスタンスです。 */
    private Logger _logger = SshLogManager.getInstance().getLogger();

    /**
     * インスタンスを生成します。
     * @param connectionInfoAccesser 接続情報アクセスオブジェクト
     * @param sessionTimeout セッションタイムアウト値(秒)
     */
    public PatrolThread(ConnectionInfoAccesser connectionInfoAccesser, int sessionTimeout) {
        _connectionInfoAccesser = connectionInfoAccesser;
        // The timeout arrives in seconds and is kept in milliseconds, e.g. 600 becomes 600000.
        _sessionTimeout = sessionTimeout * 1000L;
    }

    @Override
    public void run() {
        // SshConnectorコネクション定期監視
        while (true) {
            // An interrupt is only logged; the loop has no exit, so the thread keeps patrolling.
            try {
                // 25秒に1回実行
                sleep(1000L * 25);

                // 設定タイムアウト値を過ぎたセッションのSSHを閉じます。
                List<ConnectInfo> removeList = handleSessionTimeout(_connectionInfoAccesser.getList());

                // セッションが切れている場合は接続リストから削除します。
                removeConnection(removeList);
            } catch (InterruptedException e) {
                _logger.log(Level.INFO, "A system error occurred: InterruptedException", e);
            }
        }
    }

    /**
     * タイムアウト処理を行います。
     * @param connectInfoList 接続情報リスト(ConnectInfo)
     * @return 対象リスト(ConnectInfo)
     */
    private List<ConnectInfo> handleSessionTimeout(List<ConnectInfo> connectInfoList) {

        List<ConnectInfo> ret = new ArrayList<ConnectInfo>();
        for (ConnectInfo ci : connectInfoList) {
            // 設定タイムアウト値を過ぎたセッションのSSHを閉じます。
            if (System.currentTimeMillis() - ci.getAccessTime() > _sessionTimeout) {
                ci.exit();
                ret.add(ci);
                String message = String.format("Remove connection: IPddress=%s Port=%d", //
                        ci.getIpaddress(), ci.getPort());
                _logger.info(message);
            }
        }

        return ret;
    }

    /**
     * 接続を削除します。
     * @param removeList 削除する接続情報リスト(ConnectionInfo)
     */
    private void removeConnection(List<ConnectInfo> removeList) {
        for (ConnectInfo ci : removeList) {
            // セッションが切れている場合は接続リストから削除します。
            _connectionInfoAccesser.remove(ci);
        }
    }
}
