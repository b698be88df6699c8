package com.belnonex.storagesystem.micc.nim;

/**
 * 最大コマンドサイズを超えているときに投げられる例外
 */
public class OverMaxSizeException extends RuntimeException {

    /**
     * シリアルVerID
     */
    private static final long serialVersionUID = 6659687180474289960L;

    /**
     * コンストラクタ
     */
    public OverMaxSizeException() {
        // The exception is unchecked, so callers need not declare it. All four constructors only
        // pass their arguments to RuntimeException.
        super();
    }

    /**
     * コンストラクタ
     *
     * @param message エラーメッセージ
     */
    public OverMaxSizeException(String message) {
        super(message);
    }

    /**
     * コンストラクタ
     * 
     * @param cause 親例外
     */
    public OverMaxSizeException(Throwable cause) {
        super(cause);
    }

    /**
     * コンストラクタ
     * 
     * @param message エラーメッセージ
     * @param cause 親例外
     */
    public OverMaxSizeException(String message, Throwable cause) {
        super(message, cause);
    }

}
