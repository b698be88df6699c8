package com.belnonex.storagesystem.io;

import com.belnonex.storagesystem.common.ETLException;

/**
 * 文字列型のリクエストパラメータを管理するクラスです。<br />
 */
public class StringFunctionParameter extends FunctionParameter {

    /**
     * リクエストパラメータの最小長さです。<br />
     */
    private int minLen;

    /**
     * リクエストパラメータの最大長さです。<br />
     */
    private int maxLen;

    /**
     * コンストラクタです。<br />
     * @param parameterParser リクエストパラメータコレクションオブジェクト
     * @param name パラメータ名
     * @throws ETLException パラメータはコレクションの存在しない場合
     */
    public StringFunctionParameter(ParameterParser parameterParser, String name) throws ETLException {
        // Defaults of 0 and Integer.MAX_VALUE accept a value of any length.
        this(parameterParser, name, 0, Integer.MAX_VALUE, null);
    }

    /**
     * コンストラクタです。<br />
     * @param parameterParser リクエストパラメータコレクションオブジェクト
     * @param name パラメータ名
     * @param minLen 最小長さ
     * @param maxLen 最大長さ
     * @throws ETLException パラメータはコレクションの存在しない場合
     */
    public StringFunctionParameter(ParameterParser parameterParser, String name, int minLen, int maxLen)
                        throws ETLException {
        this(parameterParser, name, minLen, maxLen, null);
    }

    /**
     * プライベートコンストラクタです。<br />
     * @param parameterParser リクエストパラメータコレクションオブジェクト
     * @param name パラメータ名
     * @param minLen 最小長さ
     * @param maxLen 最大長さ
     * @param valid 有効値
     * @throws ETLException パラメータはコレクションの存在しない場合
     */
    private StringFunctionParameter(ParameterParser parameterParser, String name, int minLen, int maxLen, String[] valid)
                            throws ETLException {
        super(parameterParser, name);

        // A later setLenRange call replaces these limits for subsequent getValue calls.
        setLenRange(minLen, maxLen);
    }

    /**
     * リクエストパラメータの値長さを設定します。<br />
     * @param minLen 最小長さ
     * @param maxLen 最大長さ
     * @return 該当オブジェクト
     */
    public StringFunctionParameter setLenRange(int minLen, int maxLen) {
        // The two limits are not checked against each other, so if minLen exceeds maxLen, every
        // value fails checkLenRange.
        this.minLen = minLen;
        this.maxLen = maxLen;
        return (this);
    }

    /**
     * リクエストパラメータの値を取得します。<br />
     * @return リクエストパラメータの値。該当パラメータはリクエストされなかった場合はnull
     * @throws ETLException パラメータから値を取得失敗、またはバリデートエラーの場合
     */
    public String getValue() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getValue", null, TraceTool.TRACE_LEVEL_COMMON);

        // リクエストから該当パラメータのないの場合、戻り値nullを返す
        if (isDetected() == false) {
            TraceTool.addMethodExitLog(this, "getValue", null, TraceTool.TRACE_LEVEL_COMMON);
            // An absent parameter yields null without any length check.
            return (null);
        }
        TraceTool.addTraceLog(this, "getValue", "Check: '" + getName() + "' parameter's validity.", TraceTool.TRACE_LEVEL_COMMON);

        // パラメータの値を取得する
        String value = cliParams.getStringValue(getName());

        // パラメータの値を検証する
        checkLenRange(getName(), value, minLen, maxLen);

        TraceTool.addMethodExitLog(this, "getValue", new Object[] {value}, TraceTool.TRACE_LEVEL_COMMON);
        return (value);
    }

    /**
     * リクエストパラメータの値を検証します。<br />
     * @param name パラメータ名
     * @param value リクエストパラメータの値
     * @param minLen 最小長さ
     * @param maxLen 最大長さ
     * @throws ETLException パラメータの値は長さの範囲外の場合
     */
    private static final void checkLenRange(final String name, final String value, final int minLen, final int maxLen)
                        throws ETLException {
        // Both bounds are inclusive and counted with String.length in UTF-16 chars: with minLen 1
        // and maxLen 8, an 8-character value passes, while a 0- or 9-character value throws 1011.
        if ((value.length() < minLen) || (maxLen < value.length())){
            throw new ETLException(1011, new Object[] {name, value});
        }
    }
}
