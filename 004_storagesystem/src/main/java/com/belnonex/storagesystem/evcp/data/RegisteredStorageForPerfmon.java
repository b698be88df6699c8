package com.belnonex.storagesystem.evcp.data;

import java.util.List;

/**
 * 登録済ストレージクラスです。
 *
 */
public class RegisteredStorageForPerfmon {
    
    /** ストレージ情報のリスト */
    private List<StorageInfoForPerfmon> storageList;
    /** メッセージ */
    private String message;
    
    /**
     * コンストラクタ
     * 
     * @param storageList ストレージ情報のリスト
     * @param message メッセージ
     */
    public RegisteredStorageForPerfmon(List<StorageInfoForPerfmon> storageList,
            String message) {
        // Stores the caller's list by reference, with no copy and no null check.
        this.storageList = storageList;
        this.message = message;
    }
    
    /**
     * ストレージ情報リストを格納する。
     * 
     * @param storageList ストレージ情報のリスト
     */
    public void setStorageList(List<StorageInfoForPerfmon> storageList) {
        this.storageList = storageList;
    }
    
    /**
     * 格納したストレージ情報リストを返します。
     * 
     * @return ストレージ情報のリスト
     */
    public List<StorageInfoForPerfmon> getStorageList() {
        return this.storageList;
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
        // Only a null message counts as normal; any non-null text, even empty, counts as a
        // failure.
        if (message == null) {
            return true;
        }
        return false;
    }

}
