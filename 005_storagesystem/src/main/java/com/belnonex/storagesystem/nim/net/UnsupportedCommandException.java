package com.belnonex.storagesystem.nim.net;

/**
 * 未サポート例外を表します。
 */
public class UnsupportedCommandException extends NIMSpecifiedException {
    
    private static final long serialVersionUID = -7409965440732166490L;

    /**
     * メッセージを指定しない UnsupportedCommandException を構築します。
     */
    public UnsupportedCommandException() {
        super();
    }

    /**
     * 指定したメッセージを表す UnsupportedCommandException を構築します。
     * 
     * @param message エラーを表す文字列
     */
    public UnsupportedCommandException(String message) {
        super(message);
    }

    /**
     * 原因だけを指定しメッセージを指定しない UnsupportedCommandException を構築します。
     * 
     * @param cause 原因を表す Throwable
     */
    public UnsupportedCommandException(Throwable cause) {
        super(cause);
    }

    /**
     * 指定したメッセージかつ原因を指定する UnsupportedCommandException を構築します。
     * 
     * @param message エラーを表す文字列
     * @param cause 原因を表す Throwable
     */
    public UnsupportedCommandException(String message, Throwable cause) {
        super(message, cause);
    }
}
