/*
 * Builds the exceptions that command-line parameter checks report. Each one carries a fixed
 * numeric message code and, for most, an argument array naming the offending parameter or value.
 * Each public factory, directly or through containsInvalidFormatKeyValue, follows the same three
 * steps: construct the exception, pass it with the code to logErrorMessage, then return it without
 * throwing, so the caller must throw the result. logErrorMessage reads the new exception's stack
 * trace to find the first frame outside this class. It then writes two SEVERE lines through the
 * shared StxsLogManager instance. The class has no fields, so calls share no state here.
 */
package com.belnonex.storagesystem.micc.util;

import java.util.Arrays;

import com.belnonex.storagesystem.IllegalAccessException;
import com.belnonex.storagesystem.IllegalParameterException;
import com.belnonex.storagesystem.IllegalParameterValueException;
import com.belnonex.storagesystem.UnspecifiedParameterException;

/**
 * CLIパラメータ不正時の例外生成クラス。
 */
public class ParameterExceptionCreator {

    /**
     * CLIパラメータ不正時のエラーログ出力メソッド。 本クラスで呼び出せる例外の共通処理部分。
     */
    private static void logErrorMessage(Throwable throwable, int messageCode,
            String message, Object... args) {

        // メッセージ出力に必要となる情報を取り出す。
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // The trace starts where ex was created. In the usual JVM behaviour that is the factory
        // method itself. Frames of this class, including a delegating factory, are skipped, so
        // the caller of the public factory is logged. An empty trace makes this line throw
        // ArrayIndexOutOfBoundsException.
        int index = 0;
        // equals compares full binary class names, so only frames of this exact class are skipped;
        // a frame from any other class, nested classes of this one included, stops the loop.
        while (index < stackTrace.length - 1
                && stackTrace[index].getClassName().equals(ParameterExceptionCreator.class.getName())) {
            index++;
        }
        // Stopping at length - 1 keeps index in range even if every frame belonged to this class;
        // the last frame would then be used. For a trace whose first frame is notExistsOption and
        // whose second is its caller, index ends at 1 and the caller's class and method are read.
        String className = stackTrace[index].getClassName();
        String methodName = stackTrace[index].getMethodName();
        // The chosen frame's class and method are paired once and passed to both log calls below,
        // so the two lines report the same location.
        MethodName methodNamePoint = new MethodName(className, methodName);
        // args is null only when a caller passes a null array explicitly. With no varargs, as in
        // multipleActionSpecified, it is an empty array and the log shows params=[]. A single null
        // String argument arrives as a one-element array and is logged as params=[null].
        String argsString = "";
        if (args != null) {
            // Arrays.toString applies String.valueOf to each element, so boxed ints print as
            // digits and a nested array prints as its type and hash, not its contents.
            argsString = Arrays.toString(args);
        }
        // The logger is fetched on every call; the class keeps no field for it.
        StxsLogManager logManager = StxsLogManager.getInstance();
        // The code and parameters go on the first SEVERE line and the fixed message on the second,
        // e.g. messageCode=1005 then params=[--opt] for an unknown option named --opt.
        logManager.severe(methodNamePoint, "messageCode=" + messageCode, "params=" + argsString);
        logManager.severe(methodNamePoint, message);
    }

    /**
     * 存在しないFunctionが指定された場合に送出する例外。
     * 
     * @param function
     *            存在しないFunction名
     * @return 例外オブジェクト
     */
    public static IllegalParameterException notExistsFunction(String function) {

        // The exception is created before logging because logErrorMessage reads the caller's frame
        // from this object's stack trace, whose first frame is this method.
        IllegalParameterException ex = new IllegalParameterException(1000,
                new Object[] { function });

        // The code and the argument are passed again because logErrorMessage takes them as
        // parameters and does not read them from ex; keep both in step with the constructor when
        // changing a code.
        logErrorMessage(ex, 1000,
                "Catch an IllegalParameterException.", function);

        // Returned, not thrown: a caller writes throw
        // ParameterExceptionCreator.notExistsFunction(name). If logErrorMessage throws first, that
        // error replaces this return.
        return ex;
    }

    /**
     * 存在しないオプションが指定された場合に送出する例外。
     * 
     * @param optionName
     *            存在しないオプション名
     * @return 例外オブジェクト
     */
    public static IllegalParameterException notExistsOption(String optionName) {

        // Code 1005 with the single unknown option name as the only message argument.
        IllegalParameterException ex = new IllegalParameterException(1005,
                new Object[] { optionName });

        logErrorMessage(ex, 1005,
                "Catch an IllegalParameterException.", optionName);

        return ex;
    }

    /**
     * オプションが重複した場合に送出する例外。
     * 
     * @param optionName
     *            重複したオプション名
     * @return 例外オブジェクト
     */
    public static IllegalParameterException duplicateOptions(String optionName) {

        // Code 1006; the repeated option name is the only argument, so the log shows which option,
        // not how many times it appeared.
        IllegalParameterException ex = new IllegalParameterException(1006,
                new Object[] { optionName });

        logErrorMessage(ex, 1006,
                "Catch an IllegalParameterException.", optionName);

        return ex;
    }

    /**
     * オプション値が異なる場合に送出する例外。
     * 
     * @param optionName
     *            オプション名
     * @param optionValue
     *            オプション名に続くべき文字列
     * @return 例外オブジェクト
     */
    public static IllegalParameterException illegalOptionValue(String optionName, String optionValue) {

        IllegalParameterException ex = new IllegalParameterException(1008,
                new Object[] { optionName });

        logErrorMessage(ex, 1008,
                "Catch an IllegalParameterException.", optionName);

        return ex;
    }

    /**
     * ホスト名が不正な場合に送出する例外。
     * 
     * @param hostName
     *            不正なホスト名
     * @return 例外オブジェクト
     */
    public static IllegalParameterException invalidHostName(String hostName) {

        // Code 1009 with the rejected host name, logged as, e.g., params=[bad_host] for the name
        // bad_host.
        IllegalParameterException ex = new IllegalParameterException(1009,
                new Object[] { hostName });

        logErrorMessage(ex, 1009,
                "Catch an IllegalParameterException.", hostName);

        return ex;
    }

    /**
     * CLIパラメータのフォーマットが不正な場合に送出する例外。
     * 
     * @param parameterName
     *            パラメータ名
     * @param parameterValue
     *            パラメータ値
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException invalidFormat(String parameterName, Object parameterValue) {

        // The value parameter is typed Object, so any type can be passed; it is logged through
        // String.valueOf, e.g. params=[size, abc].
        IllegalParameterValueException ex = new IllegalParameterValueException(
                1011, new Object[] { parameterName,
                        parameterValue });

        logErrorMessage(ex, 1011,
                "Catch an IllegalParameterValueException.", parameterName, parameterValue);

        return ex;
    }

    /**
     * 一度指定したパラメータが再度指定された場合に送出する例外。
     * 
     * @param parameterName
     *            重複したパラメータ名
     * @return 例外オブジェクト
     */
    public static IllegalParameterException duplicatedParameterName(String parameterName) {

        // Code 1012 carries only the name; parameterDuplicated reports a repeated parameter under
        // 1025 with its value as well.
        IllegalParameterException ex = new IllegalParameterException(
                1012, new Object[] { parameterName });

        logErrorMessage(ex, 1012,
                "Catch an IllegalParameterException.", parameterName);

        return ex;
    }

    /**
     * 不正なオプション指定が行われた場合に送出する例外。
     * 
     * @param option
     *            不正なオプション
     * @return 例外オブジェクト
     */
    public static IllegalParameterException invalidOptionNameOrValue(String option) {

        // Code 1013 takes the whole option as given, as one string, rather than a separate name
        // and value.
        IllegalParameterException ex = new IllegalParameterException(
                1013, new Object[] { option });

        logErrorMessage(ex, 1013,
                "Catch an IllegalParameterException.", option);

        return ex;
    }

    /**
     * 範囲外のパラメータが指定された場合に送出する例外。
     * 
     * @param parameterName
     *            パラメータ名
     * @param parameterValue
     *            パラメータ値
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException invalidRangedParameterValue(String parameterName, Object parameterValue) {

        // Code 1015 for an out-of-range value; a boxed number such as 70000 is logged as
        // params=[port, 70000] when the name is port.
        IllegalParameterValueException ex = new IllegalParameterValueException(
                1015,
                new Object[] { parameterName,
                        parameterValue });

        logErrorMessage(ex, 1015,
                "Catch an IllegalParameterValueException.", parameterName, parameterValue);

        return ex;
    }

    /**
     * 実行する機能に対して指定すべきでないパラメータ名が指定された場合に送出する例外。
     * 
     * @param parameterName
     *            パラメータ名
     * @return 例外オブジェクト
     */
    public static IllegalParameterException illegalParameterName(String parameterName) {

        // Code 1016 for a parameter name that is not accepted for the function being run; only the
        // name is recorded.
        IllegalParameterException ex = new IllegalParameterException(
                1016, new Object[] { parameterName });

        logErrorMessage(ex, 1016,
                "Catch an IllegalParameterException.", parameterName);

        return ex;
    }

    /**
     * オプションに対する値が指定されていない場合に送出する例外。
     * 
     * @param cliOptionName
     *            CLIオプション名
     * @return 例外オブジェクト
     */
    public static IllegalParameterException notSpecifiedOptionValue(String cliOptionName) {

        // Code 1018 when an option is given without its value; the option name is the only
        // argument.
        IllegalParameterException ex = new IllegalParameterException(
                1018, new Object[] { cliOptionName });

        logErrorMessage(ex, 1018,
                "Catch an IllegalParameterException.", cliOptionName);

        return ex;
    }

    /**
     * コマンドラインパラメータに複数のアクションオプションが指定された場合に送出する例外
     * 
     * @return 例外オブジェクト
     */
    public static IllegalParameterException multipleActionSpecified() {

        // Only the code is passed here; this constructor receives no argument array.
        IllegalParameterException ex = new IllegalParameterException(
                1020);

        // No varargs follow the message, so args is an empty array and the first log line reads
        // params=[].
        logErrorMessage(ex, 1020,
                "Catch an IllegalParameterException.");

        return ex;
    }

    /**
     * コマンドラインパラメータにアクションオプションが指定されていない場合に送出する例外。
     * 
     * @return 例外オブジェクト
     */
    public static UnspecifiedParameterException unspecifiedAction() {

        // Returns UnspecifiedParameterException rather than IllegalParameterException, so callers
        // catching only the latter type will not catch this one.
        UnspecifiedParameterException ex = new UnspecifiedParameterException(
                1021);

        logErrorMessage(ex, 1021,
                "Catch an UnspecifiedParameterException.");

        return ex;
    }

    /**
     * 不明な機能を指定した場合に送出する例外。
     * 
     * @return 例外オブジェクト
     */
    public static IllegalParameterException notIdentifiedFunction() {

        // Code 1022 with no arguments, so neither the exception nor the log names the function.
        IllegalParameterException ex = new IllegalParameterException(
                1022);

        logErrorMessage(ex, 1022,
                "Catch an IllegalParameterException.");

        return ex;
    }

    /**
     * 転送先パラメータが複数指定された場合に送出する例外。
     * 
     * @return 例外オブジェクト
     */
    public static IllegalParameterException multipleDestinationParams() {

        // Code 1023 with no arguments; the log reads messageCode=1023 and params=[].
        IllegalParameterException ex = new IllegalParameterException(
                1023);

        logErrorMessage(ex, 1023,
                "Catch an IllegalParameterException.");

        return ex;
    }

    /**
     * 一度指定したパラメータが再度指定された場合に送出する例外。
     * 
     * @param parameterName
     *            パラメータ名
     * @param parameterValue
     *            パラメータ値
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException parameterDuplicated(String parameterName, Object parameterValue) {

        // Code 1025 records both the repeated name and its value, e.g. params=[target, vol1] for
        // target given as vol1.
        IllegalParameterValueException ex = new IllegalParameterValueException(
                1025,
                new Object[] { parameterName,
                        parameterValue });

        logErrorMessage(ex, 1025,
                "Catch an IllegalParameterValueException.", parameterName, parameterValue);

        return ex;
    }

    /**
     * 必須パラメータが未指定の場合に送出する例外。
     * 
     * @param parameterName
     *            パラメータ名
     * @return 例外オブジェクト
     */
    public static UnspecifiedParameterException requiredParameterOmitted(String parameterName) {

        // Code 1026 names the one missing required parameter; the exception type is
        // UnspecifiedParameterException.
        UnspecifiedParameterException ex = new UnspecifiedParameterException(
                1026, new Object[] { parameterName });

        logErrorMessage(ex, 1026,
                "Catch a UnspecifiedParameterException.", parameterName);

        return ex;
    }

    /**
     * 不正なパラメータ値が指定された場合に送出する例外。
     * 
     * @param parameterName
     *            パラメータ名
     * @param parameterValue
     *            パラメータ値
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException invalidParameterValue(String parameterName, Object parameterValue) {

        IllegalParameterValueException ex = new IllegalParameterValueException(
                1027,
                new Object[] { parameterName,
                        parameterValue });

        logErrorMessage(ex, 1027,
                "Catch an IllegalParameterValueException.", parameterName, parameterValue);

        return ex;
    }

    /**
     * 呼び出し元IDが不正な場合に送出する例外。
     * 
     * @return 例外オブジェクト
     */
    public static IllegalAccessException invalidCallingID() {

        // This is com.belnonex.storagesystem.IllegalAccessException from the import. In this file
        // it shadows java.lang.IllegalAccessException.
        IllegalAccessException ex = new IllegalAccessException(1028);

        // The logged message text names IllegalAccessException without a package; it is the
        // project exception from the import that is created and returned.
        logErrorMessage(ex, 1028,
                "Catch an IllegalAccessException.");

        return ex;
    }

    /**
     * 転送先パラメータが未指定の場合に送出する例外。
     * 
     * @return 例外オブジェクト
     */
    public static UnspecifiedParameterException destinationParameterNotSpecified() {

        // Code 1030 with no arguments; the log first line is messageCode=1030 and params=[].
        UnspecifiedParameterException ex = new UnspecifiedParameterException(
                1030);

        logErrorMessage(ex, 1030,
                "Catch an UnspecifiedParameterException.");

        return ex;
    }

    /**
     * 不必要なオプションが指定された場合に送出する例外。
     * 
     * @param optionName
     *            オプション名
     * @return 例外オブジェクト
     */
    public static IllegalParameterException unnecessaryOption(String optionName) {

        // Code 1031 names the option that was given but is not needed.
        IllegalParameterException ex = new IllegalParameterException(
                1031,
                new Object[] { optionName });

        logErrorMessage(ex, 1031,
                "Catch an IllegalParameterException.", optionName);

        return ex;
    }

    /**
     * 指定された値がNULLだった場合に送出する例外。
     * 
     * @param parameterName
     *            対象のパラメータ名
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException containsNullValue(String parameterName) {
        // Reuses code 1032 with the literal text "null" as the value, so the message and log show
        // the word null, not a null reference. Creation happens one call deeper here; that frame
        // is skipped in logErrorMessage too, so the method that called containsNullValue is
        // logged, as with the direct factories.
        return ParameterExceptionCreator.containsInvalidFormatKeyValue(parameterName, "null");
    }

    /**
     * パラメータ名がKey-Value形式にも関わらず、形式に問題がある場合に送出する例外。
     * 
     * @param parameterName
     *            Key-Value形式のパラメータ名
     * @param value
     *            Key-Value形式のValue
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException containsInvalidFormatKeyValue(String parameterName, String value) {

        // Code 1032 is shared with containsNullValue, which passes the literal "null" as value; a
        // direct call logs the actual value, e.g. params=[name, value].
        IllegalParameterValueException ex = new IllegalParameterValueException(
                1032,
                new Object[] { parameterName,
                        value });

        logErrorMessage(ex, 1032,
                "Catch an IllegalParameterValueException.", parameterName, value);

        return ex;
    }

    /**
     * カンマ区切りの値が最大値を超えている場合に送出する例外。
     * 
     * @param parameterName
     *            対象のパラメータ名
     * @param value
     *            カンマ区切りの値
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException commaDelimitedValueOverMaximum(String parameterName, String value) {

        // Code 1033 for a comma-delimited value over its maximum; the whole delimited string is
        // recorded as it was given, not split.
        IllegalParameterValueException ex = new IllegalParameterValueException(
                1033,
                new Object[] { parameterName,
                        value });

        logErrorMessage(ex, 1033,
                "Catch an IllegalParameterValueException.", parameterName, value);

        return ex;
    }

    /**
     * 指定された範囲が大きすぎる場合に送出する例外。
     * 
     * @param parameterName
     *            範囲のパラメータ名
     * @param value
     *            範囲の値
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException tooLargeRange(String parameterName, Object value) {

        // Code 1034; value is typed Object, so a range given as a String or a number is accepted
        // and logged via String.valueOf.
        IllegalParameterValueException ex = new IllegalParameterValueException(
                1034,
                new Object[] { parameterName, value });

        logErrorMessage(ex, 1034,
                "Catch an IllegalParameterValueException.", parameterName, value);

        return ex;
    }

    /**
     * 機能名が指定されていない場合に送出する例外。
     * 
     * @return 例外オブジェクト
     */
    public static UnspecifiedParameterException notSpecifiedFunction() {

        // Code 1036 with no arguments, as an UnspecifiedParameterException.
        UnspecifiedParameterException ex = new UnspecifiedParameterException(
                1036);

        logErrorMessage(ex, 1036,
                "Catch an UnspecifiedParameterException.");

        return ex;
    }

    /**
     * 2つの1対1のパラメータの数が異なる場合に送出する例外。
     * 
     * @param upperParameterName
     *            上位のパラメータ名
     * @param upperParameterSize
     *            上位のパラメータの指定数
     * @param lowerParameterName
     *            下位のパラメータ名
     * @param lowerParameterSize
     *            下位のパラメータの指定数
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException differentParameterSize(String upperParameterName,
            int upperParameterSize, String lowerParameterName, int lowerParameterSize) {

        // The two sizes are autoboxed into the array in name, size, name, size order; sizes 3 and
        // 2 give params=[upperName, 3, lowerName, 2] with the real names in place.
        IllegalParameterValueException ex = new IllegalParameterValueException(
                1037,
                new Object[] { upperParameterName,
                        upperParameterSize, lowerParameterName, lowerParameterSize });

        logErrorMessage(ex, 1037,
                "Catch an IllegalParameterValueException.", upperParameterName,
                upperParameterSize, lowerParameterName, lowerParameterSize);

        return ex;
    }

    /**
     * 必須パラメータのいずれの指定がない場合に送出する例外。
     * 
     * @param parameterNameA
     *            パラメータ名A
     * @param parameterNameB
     *            パラメータ名B
     * @return 例外オブジェクト
     */
    public static UnspecifiedParameterException notSpecifiedEitherOneOfParameters(
            String parameterNameA,
            String parameterNameB) {

        // Both names go into the exception in the order given, A before B.
        UnspecifiedParameterException ex = new UnspecifiedParameterException(
                1038,
                new Object[] { parameterNameA,
                        parameterNameB });

        logErrorMessage(ex, 1038,
                "Catch an UnspecifiedParameterException.");

        return ex;
    }

    /**
     * 複数パラメータの同時指定時に不備があった場合に送出する例外。
     * 
     * @param parameterA
     *            パラメータAの名前
     * @param parameterB
     *            パラメータBの名前
     * @return 例外オブジェクト
     */
    public static IllegalParameterException simultaneousSpecifiedParams(String parameterA, String parameterB) {

        IllegalParameterException ex = new IllegalParameterException(
                1039,
                new Object[] { parameterA, parameterB });

        logErrorMessage(ex, 1039,
                "Catch an IllegalParameterException.");

        return ex;
    }

    /**
     * サポートしていないパラメータ名が指定された場合に送出する例外。
     * 
     * @param parameterName
     *            指定されたパラメータ名。
     * @param parameterValue
     *            指定されたパラメータ値。
     * @return 例外オブジェクト。
     */
    public static IllegalParameterValueException unsupportedParameterName(String parameterName, String parameterValue) {

        IllegalParameterValueException ex = new IllegalParameterValueException(
                1040,
                new Object[] { parameterName,
                        parameterValue });

        logErrorMessage(ex, 1040,
                "Catch an IllegalParameterValueException.", parameterName, parameterValue);

        return ex;
    }

    /**
     * パラメータの指定数が誤っている場合に送出する例外。
     * 
     * @param parameterName
     *            対象のパラメータ名
     * @param parameterCount
     *            対象のパラメータの個数
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException differentNumberOfParameters(String parameterName, int parameterCount) {

        // parameterCount is autoboxed; a count of 0 is logged as params=[name, 0].
        IllegalParameterValueException ex = new IllegalParameterValueException(
                1041,
                new Object[] { parameterName, parameterCount });

        logErrorMessage(ex, 1041,
                "Catch an IllegalParameterValueException.", parameterName, parameterCount);

        return ex;
    }

    /**
     * パラメータ名のペアが重複した場合に送出する例外。
     * 
     * @param parameterNameLeft
     *            パラメータ名(左)
     * @param parameterValueLeft
     *            パラメータ値(左)
     * @param parameterNameRight
     *            パラメータ名(右)
     * @param parameterValueRight
     *            パラメータ値(右)
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException duplicatedParameterValuePair(
            String parameterNameLeft,
            String parameterValueLeft, String parameterNameRight, String parameterValueRight) {

        // The four values are kept in left name, left value, right name, right value order in both
        // the array and the log.
        IllegalParameterValueException ex = new IllegalParameterValueException(
                1042,
                new Object[] { parameterNameLeft,
                        parameterValueLeft,
                        parameterNameRight,
                        parameterValueRight });

        logErrorMessage(ex, 1042,
                "Catch an IllegalParameterValueException.", parameterNameLeft,
                parameterValueLeft, parameterNameRight, parameterValueRight);

        return ex;
    }

    /**
     * パラメータ値の組み合わせが不正の場合に送出する例外。
     * 
     * @param parameterNameA
     *            パラメータ名A
     * @param parameterValueA
     *            パラメータ値A
     * @param parameterNameB
     *            パラメータ名B
     * @param parameterValueB
     *            パラメータ値B
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException invalidCombinationOfParameterValues(
            String parameterNameA,
            String parameterValueA, String parameterNameB, String parameterValueB) {

        // Code 1043 records both names and values in A, then B order; the logged message text
        // differs only in its article from the other value factories.
        IllegalParameterValueException ex = new IllegalParameterValueException(
                1043,
                new Object[] { parameterNameA,
                        parameterValueA,
                        parameterNameB,
                        parameterValueB });

        logErrorMessage(ex, 1043,
                "Catch a IllegalParameterValueException.", parameterNameA,
                parameterValueA, parameterNameB, parameterValueB);

        return ex;
    }

    /**
     * 不正なCLIパラメータが指定された場合に送出する例外。
     * 
     * @param parameter
     *            不正なCLIパラメータ
     * @return 例外オブジェクト
     */
    public static IllegalParameterValueException invalidCliParameter(Object parameter) {

        // parameter is typed Object, so even an array argument is wrapped as a single element and
        // logged by its type and hash, not its contents.
        IllegalParameterValueException ex = new IllegalParameterValueException(
                1050,
                new Object[] { parameter });

        logErrorMessage(ex, 1050,
                "Catch an IllegalParameterValueException.", parameter);

        return ex;
    }

}
