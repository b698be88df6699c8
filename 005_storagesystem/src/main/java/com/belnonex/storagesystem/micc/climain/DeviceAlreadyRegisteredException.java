package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;

/**
 * デバイスが既に登録済みの例外です。
 *
 */
public class DeviceAlreadyRegisteredException extends ETLException {

    /**
     * シリアルバージョン<br>
     */
    private static final long serialVersionUID = 680322324281546234L;

    /**
     * コンストラクタです。
     *
     * @param msgParam メッセージパラメータ
     */
    public DeviceAlreadyRegisteredException(Object... msgParam) {
        // 2003 is the message code. setStatus(1) follows super in both constructors so both report
        // the same status.
        super(2003, msgParam);
        setStatus(1);
    }

    /**
     * コンストラクタです。
     *
     * @param th 元例外
     * @param msgParam メッセージパラメータ
     */
    public DeviceAlreadyRegisteredException(Throwable th, Object... msgParam) {
        super(th, 2003, msgParam);
        setStatus(1);
    }

    /**
     * メッセージ表から例外クラスを引いて生成する場合（コード 2003）のコンストラクタです。
     *
     * @param msgCode メッセージコード
     * @param msgParam メッセージパラメータ
     */
    public DeviceAlreadyRegisteredException(int msgCode, Object... msgParam) {
        super(msgCode, msgParam);
        setStatus(1);
    }

}
