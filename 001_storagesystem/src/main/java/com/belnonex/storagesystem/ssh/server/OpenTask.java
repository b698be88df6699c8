/*
 * Establishes and pools an SSH session for an address and port, unless the pool already has one.
 * execute() checks the accessor first. Only when no entry exists does it connect and log in with
 * the request's credentials. On success it stores the session in a new ConnectInfo added to the
 * accessor. A refused login returns "false", and an existing or newly added entry returns "true".
 * Connect or login failures propagate as SshException.
 */
package com.belnonex.storagesystem.ssh.server;

import com.belnonex.storagesystem.ssh.Ssh;
import com.belnonex.storagesystem.ssh.SshConfig;
import com.belnonex.storagesystem.ssh.SshException;
import com.belnonex.storagesystem.ssh.SshLogManager;

import java.util.logging.Logger;

/**
 * 接続要求タスク(open)です。
 */
public class OpenTask implements SshTask {

    /** 接続設定を保持します。 */
    private ConnectionConfig _connectionConfig;
    /** SSHパラメータを保持します。 */
    private SshParam _sshParam;
    /** 接続情報アクセスオブジェクトです。 */
    private ConnectionInfoAccesser _connectionInfoAccesser = null;
    /** ロガーインスタンスです。 */
    private Logger _logger = SshLogManager.getInstance().getLogger();

    /**
     * インスタンスを生成します。
     * @param connectionConfig 接続設定
     * @param sshParam SSHパラメータ
     * @param connectionInfoAccesser 接続情報アクセスオブジェクト
     */
    public OpenTask(ConnectionConfig connectionConfig, SshParam sshParam,
            ConnectionInfoAccesser connectionInfoAccesser) {
        _connectionConfig = connectionConfig;
        _sshParam = sshParam;
        _connectionInfoAccesser = connectionInfoAccesser;
    }

    @Override
    public String getLogMessage() {
        return String.format("Receive data: Process=open IPddress=%s Port=%d", //
                _sshParam.getAddress(), _sshParam.getPort());
    }

    @Override
    public String execute() throws SshException {
        // 接続情報取得
        ConnectInfo connectInfo = _connectionInfoAccesser.get(_sshParam.getAddress(), _sshParam.getPort());
        // An existing entry is reported as "true" without checking that its session still works or
        // that the credentials match.
        if (connectInfo == null) {
            // 接続してなければSSH接続要求
            // 新規接続情報を設定
            connectInfo = new ConnectInfo();
            connectInfo.setIpaddress(_sshParam.getAddress());
            connectInfo.setPort(_sshParam.getPort());
            connectInfo.setUserName(_sshParam.getUsername());
            connectInfo.setPassword(_sshParam.getPassword());

            // SSH設定
            SshConfig sshConfig = new SshConfig();
            sshConfig.setPort(_sshParam.getPort());
            // The launch timeouts are in seconds and are scaled to milliseconds, e.g. a write
            // timeout of 10 becomes 10000.
            sshConfig.setReceptionTimeout(_connectionConfig.getReadTimeout() * 1000);
            sshConfig.setTimeout(_connectionConfig.getWriteTimeout() * 1000L);

            // 接続
            Ssh ssh = new Ssh(sshConfig);
            ssh.connect(_sshParam.getAddress());
            // ログイン
            boolean loggedIn = false;
            // loggedIn stays false if login() throws, so the finally block closes the connection
            // before the exception leaves execute().
            try {
                loggedIn = ssh.login(_sshParam.getUsername(), _sshParam.getPassword());
            } finally {
                // A refused or failed login closes the connection, which is not pooled.
                if (!loggedIn) {
                    ssh.close();
                }
            }
            if (loggedIn) {
                // ログインに成功したら接続情報をsetして、接続先リストに追加
                connectInfo.setSsh(ssh);
                // This task adds an entry only after a successful login, so it never pools a
                // connection that failed to authenticate.
                _connectionInfoAccesser.add(connectInfo);
                _logger.info("add connect info. address=" + _sshParam.getAddress());
            } else {
                return Boolean.FALSE.toString();
            }
        }
        // else - 接続済なので何もしない
        return Boolean.TRUE.toString();
    }
}
