package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;
import com.vmware.vim25.ManagedObjectReference;

import java.util.List;

/**
 * NasVol Resultクラス(実行完了時返却情報で使用).
 */
public class NasVolResult {

    /* NASボリューム番号 */
    private int volNo = -1;

    /* NASボリューム名 */
    private String volName = null;

    /* ストレージシステム */
    private String storageSystem = null;

    /* ホスト名 */
    private String hostname = null;

    /* ホストシステムリスト */
    private List<ManagedObjectReference> hostSysList = null;

    /** 0：成功　1：失敗 */
    private int resultNasVol = -1;

    /** エラーコード */
    private String errorCode = "-";

    /** エラーメッセージ */
    private String message = null;

    /**
     * NASボリューム番号を返す.
     * @return volNo
     */
    public int getVolNo() {
        // volNo and resultNasVol both start at -1, so a result that was never filled in shows
        // neither a volume nor success.
        return volNo;
    }

    /**
     * NASボリューム番号を設定する.
     * @param volNo 設定する volNo
     */
    public void setVolNo(int volNo) {
        this.volNo = volNo;
    }

    /**
     * NASボリューム名を返す.
     * @return volName
     */
    public String getVolName() {
        return volName;
    }

    /**
     * NASボリューム名を設定する.
     * @param volName 設定する volName
     */
    public void setVolName(String volName) {
        this.volName = volName;
    }

    /**
     * ストレージシステムを返す.
     * @return storageSystem
     */
    public String getStorageSystem() {
        return storageSystem;
    }

    /**
     * ストレージシステムを設定する.
     * @param storageSystem 設定する storageSystem
     */
    public void setStorageSystem(String storageSystem) {
        this.storageSystem = storageSystem;
    }

    /**
     * ホスト名を返す.
     * @return hostname
     */
    public String getHostname() {
        return hostname;
    }

    /**
     * ホスト名を設定する.
     * @param hostname 設定する hostname
     */
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * ホストシステムリストを返す.
     * @return hostSysList
     */
    public List<ManagedObjectReference> getHostSysList() {
        // Stores the caller's list itself, so later changes to that list show here; it is null
        // until set.
        return hostSysList;
    }

    /**
     * ホストシステムリストを設定する.
     * @param hostSysList 設定する hostSysList
     */
    public void setHostSysList(List<ManagedObjectReference> hostSysList) {
        this.hostSysList = hostSysList;
    }

    /**
     * resultNasVolを返す.
     * @return resultNasVol
     */
    public int getResultNasVol() {
        return resultNasVol;
    }

    /**
     * resultNasVolを設定する.
     * @param resultNasVol 設定する resultNasVol
     */
    public void setResultNasVol(int resultNasVol) {
        this.resultNasVol = resultNasVol;
    }

    /**
     * エラーコードを返す.
     * @return errorCode
     */
    public String getErrorCode() {
        // "-" is the default code and carries no message until setErrorCode runs.
        return errorCode;
    }

    /**
     * エラーコードを設定する.
     * @param errorCode 設定する errorCode
     */
    public void setErrorCode(String errorCode) {
        // The looked-up text replaces message every time, so call setMessage afterwards if a
        // custom message must win.
        this.errorCode = errorCode;
        // Messageからエラーメッセージを取得する
        message = Message.getMessageText(errorCode);
    }

    /**
     * エラーメッセージを返す.
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * エラーメッセージを設定する.
     * @param message 設定する message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    /**
     * @return String
     */
    public String toString() {

        // hostSysList is not included here; the other seven fields are written in declaration
        // order.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("volNo", volNo);
        sb.append("volName", volName);
        sb.append("storageSystem", storageSystem);
        sb.append("hostname", hostname);
        sb.append("resultNasVol", resultNasVol);
        sb.append("errorCode", errorCode);
        sb.append("message", message);
        sb.appendEnd();

        return sb.toString();
    }

}
