/*
 * Closes and forgets the pooled SSH connection for one address and port. execute() looks up the
 * entry, exits it, removes it from the accessor and returns "true". getLogMessage() describes the
 * request without any credentials.
 */
package com.belnonex.storagesystem.ssh.server;

import com.belnonex.storagesystem.ssh.SshLogManager;

import java.util.logging.Logger;

/**
 * 強制SSHクローズタスク(force_close)です。
 */
public class ForceCloseTask implements SshTask {
    /** SSHパラメータを保持します。 */
    private SshParam _sshParam;
    /** 接続情報アクセスオブジェクトです。 */
    private ConnectionInfoAccesser _connectionInfoAccesser = null;
    /** ロガーインスタンスです。 */
    private Logger _logger = SshLogManager.getInstance().getLogger();

    /**
     * インスタンスを生成します。
     * @param sshParam SSHパラメータ
     * @param connectionInfoAccesser 接続情報アクセスオブジェクト
     */
    public ForceCloseTask(SshParam sshParam, ConnectionInfoAccesser connectionInfoAccesser) {
        _sshParam = sshParam;
        _connectionInfoAccesser = connectionInfoAccesser;
    }

    @Override
    public String getLogMessage() {
        return String.format("Receive data: Process=force_close IPddress=%s Port=%d", //
                _sshParam.getAddress(), _sshParam.getPort());
    }

    @Override
    public String execute() {
        ConnectInfo ci = _connectionInfoAccesser.get(_sshParam.getAddress(), _sshParam.getPort());
        // With no entry for this address and port, nothing is closed and NOT_LOGIN is returned.
        if (ci == null) {
            return ErrorStatus.NOT_LOGIN.toString();
        }
        // The session is exited before the entry is removed, so it is closed even though the entry
        // is dropped right after.
        ci.exit();
        _connectionInfoAccesser.remove(ci);
        _logger.info("remove connect info. address=" + _sshParam.getAddress());
        return Boolean.TRUE.toString();
    }

}
