package com.belnonex.storagesystem.nim.net;

import com.belnonex.storagesystem.nim.NIMException;

/**
 * NIM用の状態遷移例外クラスです。
 */
public class StateTransferException extends NIMException {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 2757691373915165928L;
    
    /**
     * 特定のエラー原因を示すメッセージを持たない例外を構築します。
     */
    public StateTransferException() {
        super();
    }

    /**
     * 指定したエラーメッセージを持つ例外を構築します。
     * 
     * @param message エラーを表す文字列
     */
    public StateTransferException(String message) {
        super(message);
    }

    /**
     * 指定した例外を原因とする例外を構築します。
     * 
     * @param cause 原因を表す Throwable
     */
    public StateTransferException(Throwable cause) {
        super(cause);
    }

    /**
     * 指定したエラーメッセージと指定した例外を原因とする例外を構築します。
     * 
     * @param message エラーを表す文字列
     * @param cause 原因を表す Throwable
     */
    public StateTransferException(String message, Throwable cause) {
        super(message, cause);
    }
}
