/*
 * Groups a host affinity port ID, its affinity group mode and the per-host affinity entries for
 * that port. The port ID is given either as a CMxCAyPortz label built on demand or through
 * PortID's toString. Entries are collected either by replacing the whole list or by appending
 * through addHostAffinity.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.constants.PortID;

import java.util.ArrayList;
import java.util.List;

public class HostAffinityPort {

    /** ホストアフィニティグループのポートID */
    private PortID _hostAffinityGrpPortId;
    
    /** アフィニティグループモード */
    private int _affinityMode;
    
    /** ホストアフィニティ直結情報リスト */
    private List<HostAffinityOfPort> _hostAffinityList = new ArrayList<HostAffinityOfPort>();
    
    /** ポートIDの成分 */
    private static final String CM = "CM";
    private static final String CA = "CA";
    private static final String PORT = "Port";

    /**
     * ホストアフィニティポート名称を取得します。
     * 
     * @return String ポート名称
     */
    public String getHostAffinityGrpPortName() {
        // With no port ID set, the label is null rather than a partial string.
        if (_hostAffinityGrpPortId == null) {
            return null;
        }
        // CMxCAyPortz
        StringBuilder sb = new StringBuilder();
        sb.append(CM);
        sb.append(_hostAffinityGrpPortId.getCmNo());
        // A CA number of -1 marks an ID with no CA: CM 0, CA -1, port 3 yields CM0Port3.
        if (_hostAffinityGrpPortId.getCaNo() != -1) {
            sb.append(CA);
            sb.append(_hostAffinityGrpPortId.getCaNo());
        }
        sb.append(PORT);
        sb.append(_hostAffinityGrpPortId.getPortNo());
        return sb.toString();
    }
    
    /**
     * A port ID must be set before this call, since toString is called on it directly.
     */
    public String getHostAffinityGrpPortNo() {
        return _hostAffinityGrpPortId.toString();
    }

    /**
     * ホストアフィニティポート IDを取得します。
     * 
     * @return ポートID
     */
    public PortID getHostAffinityGrpPortId() {
        return _hostAffinityGrpPortId;
    }

    /**
     * ホストアフィニティポート IDを設定します。
     * 
     * @param hostAffinityGrpPortId ホストアフィニティポートID
     */
    public void setHostAffinityGrpPortId(PortID hostAffinityGrpPortId) {
        this._hostAffinityGrpPortId = hostAffinityGrpPortId;
    }
	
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
	 * ホストアフィニティ直結情報リストを取得します。
	 * 
     * @return List<HostAffinityOfPort> ホストアフィニティ直結情報リスト
	 */
    public List<HostAffinityOfPort> getHostAffinityList() {
        // Returns the held list itself, so changes a caller makes to it are seen by this object.
        return _hostAffinityList;
    }

	/**
	 * ホストアフィニティ直結情報リストを設定します。
	 * 
     * @param hostAffinityList ホストアフィニティ直結情報リスト
	 */
    public void setHostAffinityList(List<HostAffinityOfPort> hostAffinityList) {
        // After this call, addHostAffinity appends to the list passed here and not to the initial
        // empty list.
        this._hostAffinityList = hostAffinityList;
    }

	/**
	 * ホストアフィニティ直結情報リストにホストアフィニティ直結情報を追加します。
	 *
	 * @param hostAffinity ホストアフィニティ直結情報
	 */
    public void addHostAffinity(HostAffinityOfPort hostAffinity) {
        _hostAffinityList.add(hostAffinity);
    }

}
