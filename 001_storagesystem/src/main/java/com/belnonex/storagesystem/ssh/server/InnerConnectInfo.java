/*
 * Holds one pooled connection: the target address and port, the login credentials, the live Ssh
 * session, the last access time and an owner id. Every call to execute(), exit() or setSsh()
 * refreshes the access time. setSsh() and setOwnerID() work against each other. Installing a
 * session resets the owner to -1, while claiming an unowned entry clears the session to null.
 * Through these setters, an entry therefore holds either a session or an owner, never both.
 */
package com.belnonex.storagesystem.ssh.server;

import com.belnonex.storagesystem.ssh.CommandBuilder;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.Ssh;
import com.belnonex.storagesystem.ssh.SshException;

import java.net.InetAddress;

/**
 * 接続情報を表します。(接続プール用)
 */
class InnerConnectInfo {
    /** IPv4アドレスです。 */
    private InetAddress _ipaddress;
    /** ポート番号です。 */
    private int _port;
    /** ログインユーザ名です。 */
    private String _username;
    /** ログインパスワードです。 */
    private String _password;
    /** Sshオブジェクトです。 */
    private Ssh _ssh = null;
    /** アクセス時刻です。 */
    private long _accessTime;
    /** クライアントID */
    private long _ownerID = -1;

    /**
     * SSHオブジェクトを取得します。
     * @return SSHオブジェクト
     */
    public Ssh getSsh() {
        return _ssh;
    }

    /**
     * SSHオブジェクトを設定します。
     * @param ssh SSHオブジェクト
     */
    public void setSsh(Ssh ssh) {
        this._ssh = ssh;
        this._ownerID = -1;
        this._accessTime = System.currentTimeMillis();
    }

    /**
     * IPアドレスを取得します。
     * @return IPアドレス
     */
    public InetAddress getIpaddress() {
        return _ipaddress;
    }

    /**
     * IPアドレスを設定します。
     * @param ipaddress IPアドレス
     */
    public void setIpaddress(InetAddress ipaddress) {
        this._ipaddress = ipaddress;
    }

    /**
     * ポート番号を取得します。
     * @return ポート番号
     */
    public int getPort() {
        return _port;
    }

    /**
     * ポート番号を設定します。
     * @param port ポート番号
     */
    public void setPort(int port) {
        this._port = port;
    }

    /**
     * ログインユーザ名を取得します。
     * @return ログインユーザ名
     */
    public String getUserName() {
        return _username;
    }

    /**
     * ログインユーザ名を設定します。
     * @param username ログインユーザ名
     */
    public void setUserName(String username) {
        this._username = username;
    }

    /**
     * ログインパスワードを取得します。
     * @return ログインパスワード
     */
    public String getPassword() {
        return _password;
    }

    /**
     * ログインパスワードを設定します。
     * @param password ログインパスワード
     */
    public void setPassword(String password) {
        this._password = password;
    }

    /**
     * コマンドを実行します。
     * @param commandBuilder コマンドビルダークラス
     * @return ResponseData コマンド実行結果
     * @exception SshException
     */
    public ResponseData execute(CommandBuilder commandBuilder) throws SshException {
        // The access time is updated before the null check, so even a call that throws "conection
        // is null" counts as activity.
        _accessTime = System.currentTimeMillis();
        if (_ssh != null) {
            return _ssh.execute(commandBuilder);
        } else {
            throw new SshException("conection is null");
        }
    }

    /**
     * 接続を開放します。
     */
    public void exit() {
        // Exit also counts as an access; with no session it only updates the time.
        _accessTime = System.currentTimeMillis();
        if (_ssh != null) {
            _ssh.exit();
        }
    }

    /**
     * アクセス時刻を取得します。
     * @return アクセス時刻
     */
    public long getAccessTime() {
        return _accessTime;
    }

    /**
     * アクセス時刻を現在時刻に設定します。
     */
    public void setAccessTime() {
        this._accessTime = System.currentTimeMillis();
    }

    /**
     * 所有者のID
     */
    public long getOwnerID() {
        return _ownerID;
    }

    /*
     * 所有者のIDを設定する
     * すでに設定済みの場合もidをsetせず返却
     */
    public long setOwnerID(long id) {
        // Only an unowned entry (-1) can be claimed, and claiming drops the session. The return
        // value is the owner after the call, so a caller compares it with its own id. For example,
        // setOwnerID(5) on an unowned entry returns 5, and a later setOwnerID(7) still returns 5.
        if (this._ownerID == -1) {
            this._ownerID = id;
            this._ssh = null;
        }
        return this._ownerID;
    }
    
    /**
     * 同じコネクションか判断する
     * 
     * @return IPアドレスとポート番号が一致してればtrue
     */
    public boolean equalsAddressAndPort(InetAddress address, int port) {
        // An entry without an address never matches; otherwise both InetAddress.equals and an
        // exact port match are required.
        if (this._ipaddress == null) {
            return false;
        } else {
            if (this._ipaddress.equals(address) && this._port == port) {
                return true;
            } else {
                return false;
            }
        }
    }
}
