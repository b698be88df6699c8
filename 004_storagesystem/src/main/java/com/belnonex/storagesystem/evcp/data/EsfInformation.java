package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 *   ESFの接続情報を保持する。
 *
 */
public class EsfInformation {
	/**
	 * Every field is stored exactly as passed, with no checks. port stays 0 and useRmi stays false
	 * until they are set.
	 */
	private String ipaddr = null;
	private String account = null;
	private String password = null;
	private String os = null;
	private String method = null;
	private String commandPath = null;
	private int port = 0;
	private boolean useRmi = false;
	private String connectStatus = null;
	private String protocol = null;
	private String recCommand = null;			// reconnect command
	private String interBoxBackupUsage = null;

    /**
     * ESFのIPアドレスを取得する。
	 *
	 * @return IPアドレス
     */
	public String getIpaddr() {
		return ipaddr;
	}

   /**
    * ESFのIPアドレスを設定する。
    *
    * @param ipaddr IPアドレス
	*/
	public void setIpaddr(String ipaddr) {
		this.ipaddr = ipaddr;
	}

	/**
     * ESFのパスワードを取得する。
     *
     * @return パスワード
     */
	public String getPassword() {
		return password;
	}

	/**
     * ESFのパスワードをセットする。
     *
     * @param password パスワード
     */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * ESFのアカウントを取得する。
	 *
	 * @return アカウント
	 */
	public String getAccount() {
		return account;
	}

	/**
	* ESFのアカウントを設定する。
	*
	* @param account 設定対象(アカウント)
	*/
	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * ESFのポートを取得する。
	 *
	 * @return ポート
	 */
	public int getPort() {
		return port;
	}

	/**
	* ESFのポートを設定する。
	*
	* @param port 設定対象(ポート)
	*/
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * OSを取得する。
	 *
	 * @return OS
	 */
	public String getOS() {
		// The accessor pair is getOS/setOS, so JavaBeans introspection names the property "OS"
		// rather than "os". This matters to anything that binds by property name.
		return os;
	}

	/**
	* OSを設定する。
	*
	* @param os 設定対象(ESFのOS)
	*/
	public void setOS(String os) {
		this.os = os;
	}

	/**
	 * methodを取得する。
	 *
	 * @return メソッド
	 */
	public String getMethod() {
		return method;
	}

	/**
	* methodを設定する。
	*
	* @param method
	*/
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * CommandPathを取得する。
	 *
	 * @return CommandPath
	 */
	public String getCommandPath() {
		return commandPath;
	}

	/**
	* CommandPathを設定する。
	*
	* @param commandPath
	*/
	public void setCommandPath(String commandPath) {
		this.commandPath = commandPath;
	}

	/**
	* RMI経由してコマンド実行するかしないか。
	*
	* @return boolean
	*/
	public boolean isUseRmi() {
		return useRmi;
	}

	/**
	 * RMI経由してコマンド実行するかしないかを設定する。
	 *
	 * @param useRmi
	 */
	public void setUseRmi(boolean useRmi) {
		this.useRmi = useRmi;
	}

	/**
	 * ESF接続状態情報を返す。
	 *
	 * @return 接続状態
	 */
	public String getConnectStatus() {
		return connectStatus;
	}

	/**
	* ESF接続状態情報を設定する。
	*
	* @param connectStatus 設定対象(ESF接続状態情報)
	*/
	public void setConnectStatus(String connectStatus) {
		this.connectStatus = connectStatus;
	}

	/**
	 * ESF接続プロトコルを返す。
	 *
	 * @return 接続プロトコル
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	* ESF接続プロトコルを設定する。
	*
	* @param protocol 設定対象(ESF接続プロトコル)
	*/
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * RECCommandを返す。
	 *
	 * @return RECCommand
	 */
	public String getRecCommand() {
		return recCommand;
	}

	/**
	* RECCommandを設定する。
	*
	* @param recCommand
	*/
	public void setRecCommand(String recCommand) {
		this.recCommand = recCommand;
	}



	/**
	 * ミラーボックス間差分（ストレージ間差分）サポート。
	 *
	 * @return サポート有無
	 */
	public String getInterBoxBackupUsage() {
		// Support is held as a String rather than a boolean, so readers compare its text.
		return interBoxBackupUsage;
	}

	/**
	* ミラーボックス間差分（ストレージ間差分）サポート
	*
	* @param interBoxBackupUsage サポート有無
	*/
	public void setInterBoxBackupUsage(String interBoxBackupUsage) {
		this.interBoxBackupUsage = interBoxBackupUsage;
	}

	/**
	 * デバッグ用toString
	 */
    @Override
    public String toString(){
    	// The password is not included in this string, which is used for debug output.
    	ToStringBuilder sb = new ToStringBuilder();
    	sb.appendStart(getClass().getSimpleName());
		sb.append("ipaddr", ipaddr);
		sb.append("account", account);
		sb.append("port", port);
		sb.append("os", os);
		sb.append("method", method);
		sb.append("commandPath", commandPath);
		sb.append("useRmi", useRmi);
		sb.append("connectStatus", connectStatus);
		sb.append("protocol", protocol);
		sb.append("recCommand", recCommand);
		sb.append("interBoxBackupUsage", interBoxBackupUsage);

    	sb.appendEnd();

    	return sb.toString();
	}

}
