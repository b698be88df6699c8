package com.belnonex.storagesystem.evcp.cli;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for one port group, with its host response, LU group and connection ports.
 * HostAffinityModeOn holds host groups and connection paths instead.
 */
public class HostAffinityModeOff {

    /** ポートグループ番号 */
    private int _portGrpNum;

    /** ポートグループ名称 */
    private String _portGrpName;

    /** ホスト応答番号 */
    private int _hostRspNum;

    /** ホスト応答名称 */
    private String _hostRspName;

    /** LUグループ番号 */
    private int _lunGrpNum;

    /** LUグループ名称 */
    private String _lunGrpName;

    /** 接続ポートリスト */
    private List<ConnectionPort> _connList = new ArrayList<ConnectionPort>();


	/**
	 * ポートグループ番号を取得します。
	 *
     * @return int ポートグループ番号
     */
    public int getPortGroupNumber() {
        return _portGrpNum;
    }

	/**
	 * ポートグループ番号を設定します。
	 *
     * @param portGrpNum ポートグループ番号
     */
    public void setPortGroupNumber(int portGrpNum) {
        this._portGrpNum = portGrpNum;
    }

	/**
	 * ポートグループ名称を取得します。
	 *
     * @return String ポートグループ名称
	 */
    public String getPortGroupName() {
        return _portGrpName;
    }

	/**
	 * ポートグループ名称を設定します。
	 *
     * @param portGrpName ポートグループ名称
	 */
    public void setPortGroupName(String portGrpName) {
        this._portGrpName = portGrpName;
    }

	/**
	 * ホスト応答番号を取得します。
	 *
     * @return int ホスト応答番号
     */
    public int getHostResponseNumber() {
        return _hostRspNum;
    }

	/**
	 * ホスト応答番号を設定します。
	 *
     * @param hostRspNum ホスト応答番号
     */
    public void setHostResponseNumber(int hostRspNum) {
        this._hostRspNum = hostRspNum;
    }

	/**
	 * ホスト応答名称を取得します。
	 *
     * @return String ホスト応答名称
     */
    public String getHostResponseName() {
        return _hostRspName;
    }

	/**
	 * ホスト応答名称を設定します。
	 *
     * @param hostRspName ホスト応答名称
     */
    public void setHostResponseName(String hostRspName) {
        this._hostRspName = hostRspName;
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
     * 接続ポートリストを取得します。
	 *
     * @return List<ConnectionPort> 接続ポートリスト
	 */
    public List<ConnectionPort> getConnectionPortList() {
        // Returns the list this object holds, not a copy, so changes made by the caller show up
        // here.
        return _connList;
    }

	/**
     * 接続ポートリストを設定します。
	 *
     * @param connList 接続ポートリスト
	 */
    public void setConnectionPortList(List<ConnectionPort> connList) {
        // Stores the given list itself, without copying it. Passing null makes the getter return
        // null.
        this._connList = connList;
    }

}
