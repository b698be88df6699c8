package com.belnonex.storagesystem.evcp.data;

import java.util.List;

/**
 * 登録済ストレージクラスです。
 *
 */
public class RegisteredStorage {

    /** ストレージ情報のリスト */
    private List<StorageInformationEntity> storageList;
    /** ストレージクラスタリングの無効状態 */
    private boolean isStorageClusterDisable = true;
    /** メッセージ */
    private String message;

    /**
     * コンストラクタ
     * 
     * @param storageList ストレージ情報のリスト
     * @param message メッセージ
     */
    public RegisteredStorage(List<StorageInformationEntity> storageList, String message) {
        // Stores the list by reference. The cluster flag keeps its default of true, since the
        // constructor does not touch it.
        this.storageList = storageList;
        this.message = message;
    }

    /**
     * ストレージ情報リストを格納する。
     * 
     * @param storageList ストレージ情報のリスト
     */
    public void setStorageList(List<StorageInformationEntity> storageList) {
        this.storageList = storageList;
    }

    /**
     * 格納したストレージ情報リストを返します。
     * 
     * @return ストレージ情報のリスト
     */
    public List<StorageInformationEntity> getStorageList() {
        return this.storageList;
    }

    /** @return isStorageClusterDisable */
    public boolean isStorageClusterDisable() {
        // Is true unless setStorageClusterDisable(false) was called.
        return isStorageClusterDisable;
    }
    /** @param isStorageClusterDisable 設定する isStorageClusterDisable */
    public void setStorageClusterDisable(boolean isStorageClusterDisable) {
        this.isStorageClusterDisable = isStorageClusterDisable;
    }
    /**
     * メッセージをセットします。(異常時のみ)<br>
     * 正常時はnullとなります。
     * 
     * @param message メッセージ
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * メッセージを返します。(異常時のみ)<br>
     * 正常時はnullとなります。
     * 
     * @return メッセージ
     */
    public String getMessage() {
        return message;
    }

    /**
     * 正常に作成したかを返します。
     * 
     * @return 正常の場合はtrue,異常の場合はfalse
     */
    public boolean isNormal() {
        // Only a null message counts as normal. An empty string still counts as a failure.
        if (message == null) {
            return true;
        }
        return false;
    }

}
