package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

/**
 * ModifySchedule Resultクラス(実行完了時返却情報で使用).
 */
public class ModifyScheduleResult {

    /** 0：成功　1：失敗 */
    private int resultUpdate = -1;

    /** エラーコード */
    private String errorCode = "-";

    /** エラーメッセージ */
    private String message = null;

    /**
     * resultUpdateを返す.
     * @return resultUpdate
     */
    public int getResultUpdate() {
        // -1 is the initial value, apart from 0 for success and 1 for failure, so an untouched
        // result reads as neither.
        return resultUpdate;
    }

    /**
     * resultUpdateを設定する.
     * @param resultUpdate 設定する resultUpdate
     */
    public void setResultUpdate(int resultUpdate) {
        this.resultUpdate = resultUpdate;
    }

    /**
     * エラーコードを返す.
     * @return errorCode
     */
    public String getErrorCode() {
        // Defaults to "-", which is returned as is until a code is set.
        return errorCode;
    }

    /**
     * エラーコードを設定する.
     * @param errorCode 設定する errorCode
     */
    public void setErrorCode(String errorCode) {
        // Setting a code always overwrites message with its looked-up text and discards an earlier
        // setMessage value.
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
        sb.append("resultUpdate", resultUpdate);
        sb.append("errorCode", errorCode);
        sb.append("message", message);
        sb.appendEnd();

        return sb.toString();
    }

}
