package com.belnonex.storagesystem.evcp.cli;

/**
 * One host entry for a port, kept in the list of HostAffinityPort. It holds the host, its LU
 * group, and the multiple-connection and access flags as ints.
 */
public class HostAffinityOfPort {

    /** ホスト番号 */
    private int _hostNum;

    /** ホスト情報名称 */
    private String _hostName;

    /** LUグループ番号 */
    private int _lunGrpNum;

    /** LUグループ名称 */
    private String _lunGrpName;

    /** 複数直結接続フラグ */
    private int _multiUsed;

    /** アクセス許可/禁止フラグ */
    private int _enableAccess;

	/**
     * ホスト番号を取得します。
	 *
     * @return int ホスト番号
	 */
    public int getHostNumber() {
        return _hostNum;
    }

	/**
     * ホスト番号を設定します。
     *
     * @param hostNum ホスト番号
	 */
    public void sethostNumber(int hostNum) {
        this._hostNum = hostNum;
    }

	/**
     * ホスト情報名称を取得します。
	 *
     * @return String ホスト情報名称
	 */
    public String getHostName() {
        return _hostName;
    }

	/**
     * ホスト情報名称を設定します。
	 *
     * @param hostName ホスト情報名称
	 */
    public void setHostName(String hostName) {
        this._hostName = hostName;
    }

	/**
	 * LUグループ番号を取得します。
	 *
     * @return int LUグループ番号
     */
    public int getLunGroupNumber() {
        return _lunGrpNum;
    }

	/**
	 * LUグループ番号を設定します。
	 *
     * @param lunGrpNum LUグループ番号
     */
    public void setLunGroupNumber(int lunGrpNum) {
        this._lunGrpNum = lunGrpNum;
    }

	/**
	 * LUグループ名称を取得します。
	 *
     * @return String LUグループ名称
     */
    public String getLunGroupName() {
        return _lunGrpName;
    }

	/**
	 * LUグループ名称を設定します。
	 *
     * @param lunGrpName LUグループ名称
     */
    public void setLunGroupName(String lunGrpName) {
        this._lunGrpName = lunGrpName;
    }

	/**
	 * 複数直結接続フラグを取得します。
	 *
     * @return int 複数直結接続フラグ
     */
    public int getMultiUsed() {
        return _multiUsed;
    }

	/**
	 * 複数直結接続フラグを設定します。
	 *
     * @param multiUsed 複数直結接続フラグ
     */
    public void setMultiUsed(int multiUsed) {
        this._multiUsed = multiUsed;
    }

	/**
     * アクセス許可/禁止を取得します。
	 *
     * @return int アクセス許可/禁止
	 */
    public int getEnableAccess() {
        return _enableAccess;
    }


    /**
     * アクセス許可/禁止を設定します。
     *
     * @param enableAccess アクセス許可/禁止
     */
    public void setEnableAccess(int enableAccess) {
        this._enableAccess = enableAccess;
    }

}
