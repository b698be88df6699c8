/*
 * Serves one command request against the pooled SSH connection for an address and port, or handles
 * two reserved command strings without contacting any device. A null or alive command yields
 * "true", and the stop command exits every pooled connection. Any other command is run through the
 * pool entry, and its response lines are joined by newlines. If running it throws SshException,
 * retry() builds, connects and logs in a new session for the same entry. Authentication commands
 * are masked in the log message, and logged results are cut to eleven lines.
 */
package com.belnonex.storagesystem.ssh.server;

import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.SimpleCommandBuilder;
import com.belnonex.storagesystem.ssh.Ssh;
import com.belnonex.storagesystem.ssh.SshConfig;
import com.belnonex.storagesystem.ssh.SshException;
import com.belnonex.storagesystem.ssh.SshLogManager;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * コマンドを実行するタスクです。
 */
public class ExecuteCommandTask implements SshTask {

    /** 導通確認命令種別の文字列型です。 */
    private final static String COMMAND_TYPE_ALIVE = "stxcipservice_alive";
    /** SSH停止命令種別の文字列型です。 */
    private final static String COMMAND_TYPE_STOP = "stxcipservice_stop";

    /** 接続設定を保持します。 */
    private ConnectionConfig _connectionConfig;
    /** SSHパラメータを保持します。 */
    private SshParam _sshParam;
    /** 接続情報アクセスオブジェクトです。 */
    private ConnectionInfoAccesser _connectionInfoAccesser = null;
    /** ロガーインスタンスです。 */
    private Logger _logger;
    /** コマンドです。 */
    private String _command;

    /**
     * インスタンスを生成します。
     * @param connectionConfig 接続設定
     * @param sshParam SSHパラメータ
     * @param connectionInfoAccesser 接続情報アクセスオブジェクト
     * @param command コマンド
     */
    public ExecuteCommandTask(ConnectionConfig connectionConfig, SshParam sshParam,
            ConnectionInfoAccesser connectionInfoAccesser, String command) {
        _logger = SshLogManager.getInstance().getLogger();
        _connectionConfig = connectionConfig;
        _sshParam = sshParam;
        _connectionInfoAccesser = connectionInfoAccesser;
        _command = command;
    }

    @Override
    public String getLogMessage() {
        // Commands starting with "test authentication" are logged as fixed masked text instead of
        // their arguments.
        return String.format("Receive data: Process=proc IPddress=%s Port=%d Command=%s", //
                _sshParam.getAddress(), _sshParam.getPort(), changeAsterisk(_command));
    }

    @Override
    public String execute() throws IOException {
        String result;

        if (_command == null //
                || _command.equals(COMMAND_TYPE_ALIVE) //
                || _command.equals(COMMAND_TYPE_STOP)) {
            if (_command == null || _command.equals(COMMAND_TYPE_ALIVE)) {
                result = Boolean.TRUE.toString();
            } else {
                result = closeAllBySsh();
            }
        } else {
            // SSHコマンドを実行します。
            result = doCommand(_sshParam.getAddress(), _sshParam.getPort(), _command);
        }

        return result;
    }

    /**
     * SSHコマンドを実行します。
     * 実行エラーによりSSHを再接続する場合があります。
     * @param address IPアドレス
     * @param port ポート番号
     * @param command コマンド
     * @return 実行結果
     */
    private String doCommand(InetAddress address, int port, String command) {
        StringBuilder sb = null;
        // 接続情報を取得します。
        ConnectInfo connectInfo = _connectionInfoAccesser.get(address, port);
        if (connectInfo == null) {
            // Without a pool entry nothing is sent and no connection is attempted; OpenTask adds
            // entries only after a successful login.
            return ErrorStatus.NOT_LOGIN.toString();
        }

        // コマンドを実行します。
        SimpleCommandBuilder commandBuilder = 
            new SimpleCommandBuilder(command, isTestAuthentication(command));
        ResponseData responseData = null;
        try {
            // The command is not resent after an SshException: a successful retry leaves
            // responseData null, so null is returned.
            responseData = connectInfo.execute(commandBuilder);
        } catch (SshException e) {
            // 実行時にセッションエラーが発生した場合は再接続トライします。
            if (!retry(connectInfo)) {
                _logger.severe("Fail to reconnect.");
                return ErrorStatus.RETRY_OUT.toString();
            }
        }

        if (responseData == null) {
            return null;
        }

        List<String> returned = responseData.list();

        // A missing or empty line list also gives null, not an empty string.
        if (returned == null || returned.isEmpty()) {
            return null;
        }

        sb = new StringBuilder();
        String str = "";
        // The separator is empty on the first pass, so ["a", "b"] joins to "a\nb" with no trailing
        // newline.
        for (String result : returned) {
            sb.append(str);
            sb.append(result);
            str = "\n";
        }

        String rtn = sb.toString();
        _logger.info("result:" + substring(rtn));

        return rtn;
    }

    /**
     * 表示する件数を減らします。
     * @param str 文字列
     * @return 表示する件数を減らされた文字列
     */
    private String substring(String str) {
        // Cuts right after the eleventh newline: 15 lines shrink to the first 11, each ending in a
        // newline, while 11 or fewer lines come back unchanged.
        final int CONTENTS_COUNT = 10;

        String subStr = str;
        int subCnt = 0;
        int startPos = 0;
        while (true) {
            // 改行を検索します。
            int pos = subStr.indexOf("\n", startPos);
            if (pos == -1) {
                break;
            }
            startPos = pos + 1;
            subCnt++;

            if (subCnt > CONTENTS_COUNT) {
                subStr = subStr.substring(0, startPos);
                break;
            }
        }

        return subStr;
    }

    /**
     * SSHクローズ処理を実行します。
     * @return SSH実行結果
     */
    private String closeAllBySsh() throws IOException {
        // Entries are exited but stay in the accessor's list; the result is "true" even when the
        // list is empty.
        for (ConnectInfo inf : _connectionInfoAccesser.getList()) {
            inf.exit();
        }

        return Boolean.TRUE.toString();
    }

    /**
     * コマンド文字列をマスクします。
     * @param command コマンド文字列
     * @return マスク処理をした文字列
     */
    private String changeAsterisk(String command) {
        String ret;

        if (isTestAuthentication(command)) {
            ret = "test authentication -name ******** -password ********";
        } else {
            ret = command;
        }

        return ret;
    }

    /**
     * 認証コマンドチェック。
     * @param command コマンド
     * @return true : 認証コマンド
     */
    private boolean isTestAuthentication(String command) {
        if (command == null) {
            return false;
        }

        // Lower-casing makes the prefix check case-insensitive, but a leading space prevents a
        // match.
        if (command.toLowerCase().startsWith("test authentication")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 再接続を実行します。
     * @param connectInfo 接続情報(ConnectInfo)
     * @return true:接続成功, false:接続失敗
     */
    private boolean retry(ConnectInfo connectInfo) {
        Ssh ssh;

        // Uses the entry's stored port and scales the second-based timeouts to milliseconds, e.g.
        // 30 becomes 30000.
        SshConfig config = new SshConfig();
        config.setPort(connectInfo.getPort());
        config.setReceptionTimeout(_connectionConfig.getReadTimeout() * 1000);
        config.setTimeout(_connectionConfig.getWriteTimeout() * 1000L);

        ssh = new Ssh(config);
        // Each of getRetryCount() attempts first waits a fixed 30 seconds, so 3 attempts can sleep
        // 90 seconds; a count of 0 or less returns false at once.
        for (int retryCount = 0; retryCount < _connectionConfig.getRetryCount(); retryCount++) {
            _logger.info("re-try to connect");
            // リトライ実施前に待機します。
            try {
                Thread.sleep(30000L);
            } catch (InterruptedException e) {
                // An interrupt only shortens the wait; it is logged and the attempt still goes
                // ahead.
                _logger.log(Level.INFO, "A system error occurred: InterruptedException", e);
            }
            // 装置へ接続
            try {
                // A failed connect skips releaseConnection and reuses the same Ssh object for the
                // next attempt.
                ssh.connect(connectInfo.getIpaddress());
            } catch (SshException e) {
                /* connectが失敗しても無視 */
                continue;
            }
            // login
            try {
                if (ssh.login(connectInfo.getUserName(), connectInfo.getPassword())) {
                    // Only a successful login stamps the entry, hands it the new Ssh and ends the
                    // retries with true.
                    connectInfo.setAccessTime();
                    connectInfo.setSsh(ssh);
                    return true;
                }
            } catch (SshException e) { /* loginが失敗しても無視 */
            }
            // A refused or failed login closes this session and starts the next attempt with a
            // fresh Ssh.
            releaseConnection(ssh);
            ssh = new Ssh(config);
        }
        return false;
    }

    /**
     * 接続を開放します。
     * @param ssh Sshオブジェクト
     */
    private void releaseConnection(Ssh ssh) {
        ssh.exit();
    }

}
