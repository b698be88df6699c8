package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;

/**
 * 既にLunMappingされているVolumeを操作しようとして失敗したときの例外です。
 */
public class LunMappedVolumeException  extends ETLException {
    private static final long serialVersionUID = 8768987089295575221L;

    /**
     * コンストラクタです。<br>
     * 戻り値が2（MAJOR）となる例外クラスです。
     *
     * @param code メッセージコード
     * @param args フォーマット引数
     */
    public LunMappedVolumeException(int code, Object... args) {
        super(code, args);
        // The status is set after the super call, so it overrides any status the base constructor
        // assigns. Both constructors end with status 2.
        setStatus(2);
    }

    /**
     * コンストラクタです。<br>
     * 戻り値が2（MAJOR）となる例外クラスです。
     * @param cause 起因するThrowable
     * @param code メッセージコード
     * @param args フォーマット引数
     */
    public LunMappedVolumeException(Throwable cause, int code, Object... args) {
        super(cause, code, args);
        setStatus(2);
    }

}
