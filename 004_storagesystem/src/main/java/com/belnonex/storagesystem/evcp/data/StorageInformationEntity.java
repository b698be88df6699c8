/*
 * Extends the stored storage record with cluster, pairing and group data gathered later. The copy
 * constructor fills the base from an existing StorageInformation by copying eleven fields one by
 * one (account, box ID, checkbox, IP address, SSH port, unified flag, model name, name, password,
 * product ID, serial), so any other base field keeps its default; passing null throws
 * NullPointerException. The added fields start as "-", an empty pair list and two null group
 * lists, and the setters and the adder fill them.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.cli.ShowTfoGroupsData;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * ストレージ情報
 *
 */
public class StorageInformationEntity extends StorageInformation {
    //ストレージクラスター機能
    private String storageClusterEnable = "-";
    //ペア先BoxId
    private List<String> pairBoxIdList = new ArrayList<String>();
    //TFOグループ情報
    private List<ShowTfoGroupsData> tfoGroupsList = null;
    //TFOGroup表示用
    private List<TFOGroupsInfoForHomeView> tfoGroupsForViewList = null;

    /**
     * ストレージ情報を入る
     */
    public StorageInformationEntity() {
    	
    }
    
    /**
     * ストレージ情報を入る
     * 
     * @param storage
     */
    public StorageInformationEntity(StorageInformation storage) {
    	//アカウント
    	super.setAccount(storage.getAccount());
    	//筐体ID
    	super.setBoxId(storage.getBoxId());
    	//チェックボタン
    	super.setCheckbox(storage.isCheckbox());
    	//IPアドレス
    	super.setIpAddress(storage.getIpAddress());
    	//SSHポート番号
    	super.setSshPort(storage.getSshPort());
    	//統一ストレージ
    	super.setIsUnified(storage.getIsUnified());
    	//モデル名
    	super.setModelName(storage.getModelName());
    	//ストレージ名
    	super.setName(storage.getName());
    	//パスワード
    	super.setPassword(storage.getPassword());
    	//製品ID
    	super.setProductId(storage.getProductId());
    	//シリアル番号
    	super.setSerial(storage.getSerial());
    }
    
    /**
     * ストレージクラスター機能を取得する
     *
     * @return ストレージクラスター機能
     */
    public String getStorageClusterEnable() {
        // Returns "-" until a value is set.
        return storageClusterEnable;
    }

    /**
     * ストレージクラスター機能を設定する
     *
     * @param storageClusterEnable ストレージクラスター機能
     */
    public void setStorageClusterEnable(String storageClusterEnable) {
        this.storageClusterEnable = storageClusterEnable;
    }

    /**
     * ペア先BoxIdを取得する
     *
     * @return ペア先BoxId
     */
    public List<String> getPairBoxIdList() {
        // Returns the live list, so changes made through it are kept.
        return pairBoxIdList;
    }

    /**
     * ペア先BoxIdを追加する
     *
     * @param pairBoxId ペア先BoxId
     */
    public void addPairBoxIdList(String pairBoxId) {
        // Appends without checking, so the same box ID can appear twice; the list itself is never
        // replaced.
        this.pairBoxIdList.add(pairBoxId);
    }
    
    /**
     * TFOグループ情報を取得する
     *
     * @return TFOグループ情報
     */
    public List<ShowTfoGroupsData> getTFOGroupsList() {
        // Null until setTFOGroupsList is called, so callers must check before use.
        return tfoGroupsList;
    }

    /**
     * TFOグループ情報を設定する
     *
     * @param tfoGroupsList TFOグループ情報
     */
    public void setTFOGroupsList(List<ShowTfoGroupsData> tfoGroupsList) {
        this.tfoGroupsList = tfoGroupsList;
    }
    
    /**
     * ホーム画面TFOGroup表示用
     *
     * @return ホーム画面TFOGroup表示用
     */
    public List<TFOGroupsInfoForHomeView> getTFOGroupsForViewList() {
        // Kept separate from tfoGroupsList and also null until set; nothing here builds one from
        // the other.
        return tfoGroupsForViewList;
    }

    /**
     * ホーム画面TFOGroup表示用を設定する
     *
     * @param tfoGroupsForViewList ホーム画面TFOGroup表示用
     */
    public void setTFOGroupsForViewList(List<TFOGroupsInfoForHomeView> tfoGroupsForViewList) {
        this.tfoGroupsForViewList = tfoGroupsForViewList;
    }
}
