package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

/**
 * ModifyExports Resultクラス(実行完了時返却情報で使用).
 */
public class ModifyExportsResult {

    /** 0：成功　1：失敗 */
    private int resultModify = -1;

    /** エラーコード */
    private String errorCode = "-";

    /** NFS公開許可状態 */
    private String nfsAllowed;

    /** エラーメッセージ */
    private String message = null;

    /**
     * resultModifyを返す.
     * @return resultModify
     */
    public int getResultModify() {
        // Stays -1 until a caller sets it, so -1 means the result was never filled in, not success
        // or failure.
        return resultModify;
    }

    /**
     * resultModifyを設定する.
     * @param resultModify 設定する resultModify
     */
    public void setResultModify(int resultModify) {
        this.resultModify = resultModify;
    }

    /**
     * エラーコードを返す.
     * @return errorCode
     */
    public String getErrorCode() {
        // The default "-" never goes through the message lookup, so message stays null until an
        // error code is set.
        return errorCode;
    }

    /**
     * エラーコードを設定する.
     * @param errorCode 設定する errorCode
     */
    public void setErrorCode(String errorCode) {
        // The lookup below replaces any message set earlier, so call setMessage afterwards when a
        // custom text must survive.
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

    /**
     * NFS公開許可状態を取得.
     * @return String NFS公開許可状態
     */
    public String getNfsAllowed() {
        return nfsAllowed;
    }

    /**
     * NFS公開許可状態を設定.
     * @param nfsAllowed NFS公開許可状態
     */
    public void setNfsAllowed(String nfsAllowed) {
        this.nfsAllowed = nfsAllowed;
    }

    @Override
    /**
     * @return String
     */
    public String toString() {

        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("resultModify", resultModify);
        sb.append("errorCode", errorCode);
        sb.append("nfsAllowed", nfsAllowed);
        sb.append("message", message);
        sb.appendEnd();

        return sb.toString();
    }

}
