package com.belnonex.storagesystem.ssh.server;

/**
 * タスクの種類を列挙したものです。
 */
public enum TaskType {

    /** 接続要求(open)をあらわします。 */
    Open("open", true),
    /** コマンド実行要求(proc)をあらわします。 */
    Execute("proc", true),
    /** 接続終了要求(close)をあらわします。 */
    Close("close", true),
    /** 強制接続終了要求(force_close)をあらわします。 */
    ForceClose("force_close", true),
    /** 暗号化要求(encrypt)をあらわします。 */
    Encrypt("encrypt", false),
    /** 復号化要求(decrypt)をあらわします。 */
    Decrypt("decrypt", false);

    /** タスク要求の文字列です。 */
    private String _value;
    /** SshTaskとしてタスク実行するか否かを表します。 */
    private boolean _sshTask;

    /**
     * インスタンスを生成します。
     * @param value タスク要求文字列
     * @param sshTask SSHタスク
     */
    private TaskType(String value, boolean sshTask) {
        _value = value;
        _sshTask = sshTask;
    }

    /**
     * タスク要求文字列からタスク種別を取得します。
     * @param value タスク要求文字列
     * @return タスク種別
     */
    public static TaskType valueOfString(String value) {
        // Matching is exact and case-sensitive, e.g. "open" matches but "Open" does not.
        for (TaskType taskType : TaskType.values()) {
            if (taskType._value.equals(value)) {
                return taskType;
            }
        }
        // An unknown or null value gives null, so callers must check for it.
        return null;
    }

    /**
     * SSHタスクか否かを判定します。
     * @return 結果
     */
    public boolean isSshTask() {
        // Encrypt and Decrypt are the only types that are not SSH tasks.
        return _sshTask;
    }
}
