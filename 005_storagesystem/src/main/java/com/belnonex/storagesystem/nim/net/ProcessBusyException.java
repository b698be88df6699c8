package com.belnonex.storagesystem.nim.net;

import com.belnonex.storagesystem.nim.NIMException;

/**
 * NIM用ビジー例外を表します。
 */
public class ProcessBusyException extends NIMException {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 5536373183504667435L;
    
    /**
     * メッセージを指定しない ProcessBusyException を構築します。
     */
    public ProcessBusyException() {
        super();
    }

    /**
     * 指定したメッセージを表す ProcessBusyException を構築します。
     * 
     * @param message エラーを表す文字列
     */
    public ProcessBusyException(String message) {
        super(message);
    }

    /**
     * 原因だけを指定しメッセージを指定しない ProcessBusyException を構築します。
     * 
     * @param cause 原因を表す Throwable
     */
    public ProcessBusyException(Throwable cause) {
        super(cause);
    }

    /**
     * 指定したメッセージかつ原因を指定する ProcessBusyException を構築します。
     * 
     * @param message エラーを表す文字列
     * @param cause 原因を表す Throwable
     */
    public ProcessBusyException(String message, Throwable cause) {
        super(message, cause);
    }
}
