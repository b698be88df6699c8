package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

/**
 * マウントResultクラス(実行完了時返却情報で使用).
 */
public class MountResult {

    /** 0：成功　1：失敗 */
    private int resultMount = -1;

    /** エラーコード */
    private String errorCode = "-";

    /** エラーメッセージ */
    private String message = null;

    /**
     * resultMountを返す.
     * @return resultMount
     */
    public int getResultMount() {
        // Starts at -1, outside the documented 0 for success and 1 for failure, so an unset result
        // can be told apart.
        return resultMount;
    }

    /**
     * resultMountを設定する.
     * @param resultMount 設定する resultMount
     */
    public void setResultMount(int resultMount) {
        this.resultMount = resultMount;
    }

    /**
     * エラーコードを返す.
     * @return errorCode
     */
    public String getErrorCode() {
        // "-" is the default code and has no message attached to it.
        return errorCode;
    }

    /**
     * エラーコードを設定する.
     * @param errorCode 設定する errorCode
     */
    public void setErrorCode(String errorCode) {
        // The looked-up text replaces message every time, so a message set before this call is
        // lost.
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

        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("resultMount", resultMount);
        sb.append("errorCode", errorCode);
        sb.append("message", message);
        sb.appendEnd();

        return sb.toString();
    }

}
