package com.belnonex.storagesystem.evcp.cli;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for one port group, with its host group, LU group and connection paths. Each path
 * carries a host number and an access flag, unlike the ports in HostAffinityModeOff.
 */
public class HostAffinityModeOn {

    /** アフィニティグループモード */
    private int _affinityMode;

    /** ポートグループ番号 */
    private int _portGrpNum;

    /** ポートグループ名称 */
    private String _portGrpName;

    /** ホストグループ番号 */
    private int _hostGrpNum;

    /** ホストグループ名称 */
    private String _hostGrpName;

    /** LUグループ番号 */
    private int _lunGrpNum;

    /** LUグループ名称 */
    private String _lunGrpName;

    /** 複数直結接続フラグ */
    private int _multiUsed;

    /** 接続パス情報リスト */
    private List<ConnectionPath> _connList = new ArrayList<ConnectionPath>();

	/**
	 * アフィニティグループモードを取得します。
	 *
     * @return int アフィニティグループモード
     */
    public int getAffinityMode() {
        return _affinityMode;
    }

	/**
	 * アフィニティグループモードを設定します。
	 *
     * @param affinityMode アフィニティグループモード
     */
    public void setAffinityMode(int affinityMode) {
        this._affinityMode = affinityMode;
    }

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
	 * ホストグループ番号を取得します。
	 *
     * @return int ホストグループ番号
     */
    public int getHostGroupNumber() {
        return _hostGrpNum;
    }

	/**
	 * ホストグループ番号を設定します。
	 *
     * @param hostGrpNum ホストグループ番号
     */
    public void setHostGroupNumber(int hostGrpNum) {
        this._hostGrpNum = hostGrpNum;
    }

	/**
	 * ホストグループ名称を取得します。
	 *
     * @return String ホストグループ名称
     */
    public String getHostGroupName() {
        return _hostGrpName;
    }

	/**
	 * ホストグループ名称を設定します。
	 *
     * @param hostGrpName ホストグループ名称
     */
    public void setHostGroupName(String hostGrpName) {
        this._hostGrpName = hostGrpName;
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
    public String getLunGrpName() {
        return _lunGrpName;
    }

	/**
	 * LUグループ名称を設定します。
	 *
     * @param lunGrpName LUグループ名称
     */
    public void setLunGrpName(String lunGrpName) {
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
     * 接続パス情報リストを取得します。
	 *
     * @return List<ConnectionPath> 接続パス情報リスト
	 */
    public List<ConnectionPath> getConnectionPathList() {
        // Returns the list this object holds, not a copy, so changes made by the caller show up
        // here.
        return _connList;
    }

	/**
     * 接続パス情報リストを設定します。
	 *
     * @param connList 接続パス情報リスト
	 */
    public void setConnectionPathList(List<ConnectionPath> connList) {
        // Stores the given list itself, without copying it. Passing null makes the getter return
        // null.
        this._connList = connList;
    }

}
