package com.belnonex.storagesystem.ssh.server;

import java.net.InetAddress;

/**
 * SSHパラメータを表します。
 */
public class SshParam {

    /** <ストレージIPアドレス>です。 */
    private InetAddress _address = null;
    /** <ストレージポート番号>です。 */
    private int _port = 22;
    /** <ストレージユーザ名>です。 */
    private String _username;
    /** <ストレージパスワード>です。 */
    private String _password = null;

    /**
     * ストレージIPアドレスを取得します。
     * @return ストレージIPアドレス
     */
    public InetAddress getAddress() {
        return _address;
    }

    /**
     * <ストレージIPアドレス>を設定します。
     * @param address ストレージIPアドレス
     */
    public void setAddress(InetAddress address) {
        // The address stays null until set; the port defaults to 22.
        _address = address;
    }

    /**
     * ストレージポート番号を取得します。
     * @return ストレージポート番号
     */
    public int getPort() {
        return _port;
    }

    /**
     * ストレージポート番号を設定します。
     * @param port ストレージポート番号
     */
    public void setPort(int port) {
        _port = port;
    }

    /**
     * ストレージユーザ名を取得します。
     * @return ストレージユーザ名
     */
    public String getUsername() {
        return _username;
    }

    /**
     * ストレージユーザ名を設定します。
     * @param username ストレージユーザ名
     */
    public void setUsername(String username) {
        _username = username;
    }

    /**
     * ストレージパスワードを取得します。
     * @return ストレージパスワード
     */
    public String getPassword() {
        return _password;
    }

    /**
     * ストレージパスワードを設定します。
     * @param password ストレージパスワード
     */
    public void setPassword(String password) {
        // The password stays null until set.
        _password = password;
    }

}
