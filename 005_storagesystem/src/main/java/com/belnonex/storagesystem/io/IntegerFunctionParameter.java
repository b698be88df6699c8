package com.belnonex.storagesystem.io;

import com.belnonex.storagesystem.common.ETLException;

import java.util.Arrays;

/**
 * 整数値型のリクエストパラメータを管理するクラスです。<br />
 */
public class IntegerFunctionParameter extends FunctionParameter {

    /**
     * リクエストパラメータの最小値です。<br />
     */
    private int min;

    /**
     * リクエストパラメータの最大値です。<br />
     */
    private int max;

    /**
     * リクエストパラメータの有効値です。<br />
     */
    private int[] valid;

    /**
     * リクエストパラメータにオプション値が重複する場合を示します。<br />
     */
    private boolean isValueDuplicatable = false;

    /**
     * コンストラクタです。<br />
     * @param parameterParser リクエストパラメータコレクションオブジェクト
     * @param name パラメータ名
     * @throws ETLException パラメータはコレクションの存在しない場合
     */
    public IntegerFunctionParameter(ParameterParser parameterParser, String name) throws ETLException {
        // Using the full int range as the default lets checkRange accept any parsed value.
        this(parameterParser, name, Integer.MIN_VALUE, Integer.MAX_VALUE, null);
    }

    /**
     * コンストラクタです。<br />
     * @param parameterParser リクエストパラメータコレクションオブジェクト
     * @param name パラメータ名
     * @param min 最小値
     * @param max 最大値
     * @throws ETLException パラメータはコレクションの存在しない場合
     */
    public IntegerFunctionParameter(ParameterParser parameterParser, String name, int min, int max)
                            throws ETLException {
        this(parameterParser, name, min, max, null);
    }

    /**
     * コンストラクタです。<br />
     * @param parameterParser リクエストパラメータコレクションオブジェクト
     * @param name パラメータ名
     * @param valid 有効値
     * @throws ETLException パラメータはコレクションの存在しない場合
     */
    public IntegerFunctionParameter(ParameterParser parameterParser, String name, int[] valid)
                            throws ETLException {
        this(parameterParser, name, Integer.MIN_VALUE, Integer.MAX_VALUE, valid);
    }

    /**
     * プライベートコンストラクタです。<br />
     * @param parameterParser リクエストパラメータコレクションオブジェクト
     * @param name パラメータ名
     * @param min 最小値
     * @param max 最大値
     * @param valid 有効値
     * @throws ETLException パラメータはコレクションの存在しない場合
     */
    private IntegerFunctionParameter(ParameterParser parameterParser, String name, int min, int max, int[] valid)
                            throws ETLException {
        super(parameterParser, name);

        // Range and valid list are set after the superclass constructor. A null valid list selects
        // range checking in getValue and getValueList.
        setRange(min, max);
        setValid(valid);
    }

    /**
     * リクエストパラメータに（最小・最大）値を設定します。<br />
     * @param min 最小値
     * @param max 最大値
     * @return 該当オブジェクト
     */
    public IntegerFunctionParameter setRange(int min, int max) {
        this.min = min;
        this.max = max;

        // Returning this lets the setters be chained.
        return (this);
    }

    /**
     * リクエストパラメータにオプション値が重複するかどうかを設定します。<br />
     * @param valueDuplicatable リクエストパラメータにオプション値が重複する場合はtrue
     * @return 該当オブジェクト
     */
    public IntegerFunctionParameter setValueDuplicatable(boolean valueDuplicatable) {
        // This flag is passed inverted to getValues when getValueList reads the values.
        this.isValueDuplicatable = valueDuplicatable;

        return (this);
    }

    /**
     * リクエストパラメータに有効値を設定します。<br />
     * @param valid 有効値
     * @return 該当オブジェクト
     */
    public IntegerFunctionParameter setValid(final int[] valid) {
        this.valid = valid;

        return (this);
    }

    /**
     * リクエストパラメータの値を取得します。<br />
     * @return リクエストパラメータの値。該当パラメータはリクエストされなかった場合はnull
     * @throws ETLException パラメータから値を取得失敗、またはバリデートエラーの場合
     */
    public Integer getValue() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getValue", null, TraceTool.TRACE_LEVEL_COMMON);

        // リクエストから該当パラメータのないの場合、戻り値nullを返す
        if (isDetected() == false) {
            TraceTool.addMethodExitLog(this, "getValue", null, TraceTool.TRACE_LEVEL_COMMON);

            // An absent parameter yields null rather than a default value, so callers must handle
            // null.
            return (null);
        }
        TraceTool.addTraceLog(this, "getValue", "Check: '" + getName() + "' parameter's validity.", TraceTool.TRACE_LEVEL_COMMON);

        // パラメータの値を取得する
        int value = cliParams.getValue(getName());

        // パラメータの値を検証する
        if (valid != null) {
            // A non-null valid list takes precedence, so min and max are ignored here even if
            // setRange was called.
            checkValid(getName(), value, valid);
        } else {
            checkRange(getName(), value, min, max);
        }

        Integer result = new Integer(value);

        TraceTool.addMethodExitLog(this, "getValue", new Object[] {result}, TraceTool.TRACE_LEVEL_COMMON);
        return (result);
    }

    /**
     * 整数リクエストパラメータの値リストを取得します。<br />
     * @return リクエストパラメータの値リスト
     * @throws ETLException パラメータから値を取得失敗、またはバリデートエラーの場合
     */
     public int[] getValueList() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getValueList", null, TraceTool.TRACE_LEVEL_COMMON);

        // リクエストから該当パラメータのないの場合、戻り値nullを返す
        if (isDetected() == false) {
            TraceTool.addMethodExitLog(this, "getValueList", null, TraceTool.TRACE_LEVEL_COMMON);
            return (null);
        }
        TraceTool.addTraceLog(this, "getValueList", "Check: '" + getName() + "' parameter's validity.", TraceTool.TRACE_LEVEL_COMMON);

        // パラメータの値を取得する
        int[] valueList = cliParams.getValues(getName(), !isValueDuplicatable);

        // パラメータの値を検証する
        for (int i = 0; i < valueList.length; i++) {
            // Values are checked one at a time, so the first failing value throws and no list is
            // returned. An empty list passes unchecked.
            int value = valueList[i];

            if (valid != null) {
                checkValid(getName(), value, valid);
            } else  {
                checkRange(getName(), value, min, max);
            }
        }

        TraceTool.addMethodExitLog(this, "getValueList", new Object[] {valueList}, TraceTool.TRACE_LEVEL_COMMON);
        return (valueList);
    }

    /**
     * 整数リクエストパラメータの値を有効値と比較します。<br />
     * @param name パラメータ名
     * @param value リクエストパラメータの値
     * @param valid 有効値
     * @throws ETLException パラメータの値は有効値ではない場合
     */
    private static final void checkValid(final String name, final int value, final int[] valid)
                        throws ETLException {
        // Arrays.binarySearch needs a sorted array, so the array given to setValid is sorted in
        // place here, and its owner sees the new order.
        Arrays.sort(valid);
        int idx = Arrays.binarySearch(valid, value);
        if (idx < 0 ) {
            throw new ETLException(1027,
                                   new Object[] {name, new Integer(value)} );
        }
    }

    /**
     * リクエストパラメータの値を検証します。<br />
     * @param name パラメータ名
     * @param value リクエストパラメータの値
     * @param min 最小値
     * @param max 最大値
     * @throws ETLException パラメータの値は許可範囲外の場合
     */
    private static final void checkRange(final String name, final int value, final int min, final int max)
                        throws ETLException {
        // Both bounds are inclusive: with min 1 and max 10, the values 1 and 10 pass, while 0 and
        // 11 throw 1027. If min exceeds max, every value is rejected.
        if ((value < min) || (max < value)){
            throw new ETLException(1027,
                                   new Object[] {name, new Integer(value)} );
        }
    }

}
