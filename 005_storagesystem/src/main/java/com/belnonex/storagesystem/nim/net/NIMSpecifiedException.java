package com.belnonex.storagesystem.nim.net;

import com.belnonex.storagesystem.nim.NIMException;

/**
 * NIM用例外を表します。
 */
public class NIMSpecifiedException extends NIMException {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -1184541214698624549L;

    /**
     * メッセージを指定しない NIMSpecifiedException を構築します。
     */
    public NIMSpecifiedException() {
        super();
    }

    /**
     * 指定したメッセージを表す NIMSpecifiedException を構築します。
     * 
     * @param message エラーを表す文字列
     */
    public NIMSpecifiedException(String message) {
        super(message);
    }

    /**
     * 原因だけを指定しメッセージを指定しない NIMSpecifiedException を構築します。
     * 
     * @param cause 原因を表す Throwable
     */
    public NIMSpecifiedException(Throwable cause) {
        super(cause);
    }

    /**
     * 指定したメッセージかつ原因を指定する NIMSpecifiedException を構築します。
     * 
     * @param message エラーを表す文字列
     * @param cause 原因を表す Throwable
     */
    public NIMSpecifiedException(String message, Throwable cause) {
        super(message, cause);
    }

    
}
