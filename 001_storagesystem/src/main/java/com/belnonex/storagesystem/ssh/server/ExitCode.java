package com.belnonex.storagesystem.ssh.server;

/**
 * 終了コードを表す列挙型です。
 */
public enum ExitCode {

    /** 正常 */
    Nornal(0),
    /** パラメータエラー（パラメータ個数相違） */
    ParameterCountError(0x101),
    /** パラメータエラー（パラメータフォーマット誤り） */
    ParameterFormatError(0x102),
    /** 何かしらのエラー */
    RuntimeError(0x201);

    /** コードの値です。 */
    private int _code;

    /**
     * インスタンスを生成します。
     * @param code コード
     */
    private ExitCode(int code) {
        _code = code;
    }

    /**
     * コードの値を取得します。
     * @return コードの値
     */
    public int code() {
        // In decimal the codes are 0, 257 (0x101), 258 (0x102) and 513 (0x201).
        return _code;
    }
}
