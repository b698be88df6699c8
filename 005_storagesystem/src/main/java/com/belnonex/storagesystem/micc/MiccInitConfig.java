package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.constants.ModuleId;

import java.net.InetAddress;

/**
 * 詳細な設定を示すクラス
 */
public class MiccInitConfig {

    /**
     * ストレージ装置のIPアドレス
     */
    private InetAddress _address;
    
    /**
     * SSHポート
     */
    private int _sshPort;
    /**
     * ログインユーザ名
     */
    private String _username = "";
    /**
     * ログインパスワード
     */
    private String _password = "";
    /**
     * callingID
     */
    private String _callingId;
    /**
     * モジュールID
     */
    private ModuleId _moduleId = ModuleId.ETL;
    /**
     * ＳＳＬ利用可否
     */
    private boolean _sslMode;
    /**
     * SSHをキープするフラグ
     */
    private boolean _sshConnection;
    /**
     * N-ORCAを導入している場合にtrueとする.
     * 構成情報が取得できない場合に、容量から推定してN-ORCA導入と判定する
     */
    private boolean _inferNOrca;
    /**
     * 
     * コンストラクタ
     */
    public MiccInitConfig() {}
    
    /**
     * ストレージ装置の IPアドレスを設定
     * @param addr ストレージ装置のIPアドレス
     */
    public void setAddress(InetAddress addr) {
        _address = addr;
    }
    
    /**
     * ストレージ装置のIPアドレスを取得
     * @return ストレージ装置のIPアドレス
     */
    public InetAddress getAddress() {
        return _address;
    }
    
    /**
     * SSHポートを設定
     * @param sshPort SSHポート
     */
    public void setSshPort(int sshPort) {
    	// Used for this device's connection; 0 leaves the port to DEBUG_SSH_PORT (setSSHPort) or
    	// the Connection.ssh.port setting.
    	_sshPort = sshPort;
    }
    
    /**
     * SSHポートを取得
     * @return SSHポート
     */
    public int getSshPort() {
    	return _sshPort;
    }

    /**
     * ログインユーザ名を設定
     * @param username ログインユーザ名
     */
    public void setUsername(String username) {
        // Null or "" is accepted here. Micc rejects either when it validates, unless a callingID
        // is set, in which case this value is ignored.
        _username = username;
    }
    
    /**
     * ログインユーザ名を取得
     * @return ログインユーザ名
     */
    public String getUsername() {
        return _username;
    }
    
    /**
     * パスワードを設定
     * @param password パスワード
     */
    public void setPassword(String password) {
        _password = password;
    }
    
    /**
     * パスワードを取得
     * @return パスワード
     */
    public String getPassword() {
        return _password;
    }

    /**
     * モジュールIDを設定
     * @param moduleID モジュールID
     */
    public void setModuleId(ModuleId moduleID) {
        // The default is ModuleId.ETL. Null is accepted here but rejected by Micc.
        _moduleId = moduleID;
    }
    
    /**
     * モジュールIDを取得
     * @return モジュールID
     */
    public ModuleId getModuleId() {
        return _moduleId;
    }

    /**
     * SSLを使用する
     */
    public void setUseSSL(){
        // Can only enable SSL. Use the boolean overload to turn it off again.
        _sslMode = true;
    }

    /**
     * SSLの使用を設定
     * @param isSSLMode SSLの使用フラグ
     */
    public void setUseSSL(boolean isSSLMode) {
        _sslMode = isSSLMode;
    }
    
    /**
     * SSLの使用を取得
     * @return SSLの使用フラグ
     */
    public boolean isUseSSL() {
        return _sslMode;
    }
    
    /**
     * SSH接続を維持する
     */
    public void setKeepSSHConnection() {
    	// There is no way to reset this flag on the same object.
    	_sshConnection = true;
    }
    
    /**
     * SSH接続フラグを取得する
     * @return SSH接続フラグ
     */
    public boolean isKeepSSHConnection() {
    	return _sshConnection;
    }
    
    /**
     * callingIDを設定
     * @param callingID callingID
     */
    public void setCallingID(String callingID) {
        // A non-null value makes Micc replace the username and password with placeholder
        // credentials.
        _callingId = callingID;
    }
    
    /**
     * callingIDを取得
     * @return callingID
     */
    public String getCallingID() {
        return _callingId;
    }
    
    /**
     * StxsProgramのパスを設定
     * @param stxsProgramPath StxsProgramのパス
     */
    public void setStxsProgramPath(String stxsProgramPath) {
        // Written immediately as a JVM-wide system property rather than kept in this config. It
        // therefore affects every Micc in the process, and System.setProperty throws
        // NullPointerException on a null path.
        System.setProperty("StxsProgram.path", stxsProgramPath);
    }
    
    /**
     * StxsSettingのパスを設定
     * @param stxsSettingPath StxsSettingのパス
     */
    public void setStxsSettingPath(String stxsSettingPath) {
        System.setProperty("StxsSetting.path", stxsSettingPath);
    }

    /**
     * StxsDataのパスを設定
     * @param stxsDataPath StxsDataのパス
     */
    public void setStxsDataPath(String stxsDataPath) {
        System.setProperty("StxsData.path", stxsDataPath);
    }
    
    /**
     * SSHのポートを設定
     * @param sshPort SSHのポート
     */
    public void setSSHPort(int sshPort) {
    	// JVM-wide: read by SshConfigInitializer for every connection whose own port is 0.
    	System.setProperty("DEBUG_SSH_PORT", String.valueOf(sshPort));
    }

    /**
     * N-ORCA導入フラグを設定する.
     * 構成情報が取得できない場合に、容量から推定してN-ORCA導入と判定する時に使用する
     * @param isNOrca N-ORCA導入時true
     */
    public void setNOrca(boolean isNOrca) {
        this._inferNOrca = isNOrca;
    }

    /**
     * N-ORCA導入フラグを取得する
     * @return N-ORCA導入時true
     */
    public boolean isNOrca() {
        return _inferNOrca;
    }
}
