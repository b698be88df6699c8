/*
 * Parses a command line into options (tokens starting with '-') and the value tokens that follow
 * them, then reads the values after -p, each written as name=value, as strings, string lists or
 * integer lists with range expansion. A caller builds the parser, which only notes -V, then calls
 * checkParam(InetAddress). That call validates the options, sets the address or box id, the
 * function, the -p parameter array and the output format. The name-based getters and the
 * checkParam/checkOption variants read the parameters array that call fills, so they come after
 * it. Output-format and verbose flags are static, so every instance shares them and they are read
 * through static accessors. Failures are raised as ETLException with a numeric code and message
 * arguments, and unexpected exceptions are wrapped with code 9002.
 */
package com.belnonex.storagesystem.io;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.InnerCodeDefines;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Each instance holds one argv array and the state checkParam derives from it, while the format
 * and verbose flags below live in static fields shared by all instances.
 */
public class ParameterParser implements InnerCodeDefines  {

    public static final String OPTION_ADDRESS           = "-A";
    public static final String OPTION_FUNCTION          = "-F";
    public static final String OPTION_PARAMETER         = "-p";
    public static final String OPTION_STDOUT            = "-o";
    public static final String OPTION_ADD               = "-a";
    public static final String OPTION_SET               = "-s";
    public static final String OPTION_DEL               = "-d";
    public static final String OPTION_VERB              = "-v";
    public static final String OPTION_FORMAT            = "-f";
    public static final String OPTION_VERSION           = "-V";
    /**
     * Option and value joined by a single space, the form checkOption(String[]) expects in its
     * allowed list to accept -o only when it is followed by the value result.
     */
    public static final String OPTION_STDOUT_RESULT     = OPTION_STDOUT + " result";
    public static final String OPTION_BOXID             = "-B";
    public static final String OPTION_VAL_F_CSV         = "csv";
    public static final String OPTION_VAL_O_RESULT      = "result";

    /**
     * Exact option tokens isCorrectOption accepts besides the -Dname=value form; any other token
     * found at an option position makes checkParam fail with code 1005.
     */
    public static final String[] OPTIONS =
        {OPTION_ADDRESS, OPTION_BOXID, OPTION_FUNCTION, OPTION_PARAMETER, OPTION_STDOUT, OPTION_ADD, OPTION_SET, OPTION_DEL, OPTION_VERB, OPTION_FORMAT, OPTION_VERSION};

    /**
     * Instance copy of the OPTIONS length, used to bound the loop in isCorrectOption.
     */
    private final int OPTIONS_COUNT = OPTIONS.length;
    /**
     * Any argument starting with this prefix counts as an option in isOption and ends the value
     * list of the option before it, so a value such as -5 cannot follow an option as its value.
     */
    private static final String OPTION_PREFIX               = "-";
    /**
     * Not-found sentinel returned by the index lookups and by getValue; it equals the -1 that
     * String.indexOf returns, which the checkParam variants rely on when looking for '='.
     */
    private static final int OUT_OF_BOUNDS                  = -1;
    /**
     * Parameter shape: a name of one or more word characters, '=', then any text including none;
     * box=1 and box= match, while =1 and a-b=1 do not, because '-' is not a word character.
     */
    private static final String REG_EXP_FORMAT              = "(\\w{1,})=.{0,}";
    /**
     * A run of hex digits, tested by getValues on a token after any 0x prefix is removed; a
     * decimal token like 1A also matches here and fails only when parsed in base 10.
     */
    private static final String REG_EXP_FORMAT_INT_SINGLE   = "(\\p{XDigit}{1,})";
    private static final String REG_EXP_FORMAT_INT_RANGE    = "(\\p{XDigit}{1,}):(\\p{XDigit}{1,})";
    private static final String REG_EXP_FORMAT_INT_RANGE_HEX = "0x(\\p{XDigit}{1,}):0x(\\p{XDigit}{1,})";
    private static final String REG_EXP_DEC                 = "(\\p{Digit}+)";
    private static final String REG_EXP_HEX                 = "(0x\\p{XDigit}+)";


    private static final String REG_EXP_FORMAT_INT_RANGE_S  = "((\\p{Digit}+)|(0x\\p{XDigit}+))\\{((\\p{Digit}+)|(0x\\p{XDigit}+))\\}";

    private static final String REG_EXP_FORMAT_STR          = "(\\w{1,})=.{0,}";
    private static final String REG_EXP_FORMAT_STR_SINGLE   = "(\\w{1,})=.{0,}";

    /**
     * Allowed value text: printable non-space characters or a plain space, excluding comma and
     * backslash, possibly empty; getStringValue and getStringValues reject a value or element
     * containing anything else, such as a tab.
     */
    public static final Pattern VALID_STR_PATTERN = Pattern.compile("[\\p{Graph} &&[^,\\\\]]*");

    private static final String PARTITION_EQUAL         = "=";
    private static final String PARTITION_LIST          = ",";
    private static final String PARTITION_RANGE         = ":";
    private static final String PRIFIX_HEXADECIMAL      = "0x";
    private static final String PATTERN_BRACKET         = "\\{|\\}";
    private static final String PARTITION_SPACE         = " ";
    /**
     * getStringValues rejects a list whose element count reaches this value, so at most 512
     * comma-separated elements are accepted.
     */
    private static final int MAX_RANGE1                 = 513;
    /**
     * getValues rejects a range whose end minus start reaches this value, so one range expands to
     * at most 2048 numbers: 0:2047 passes and 0:2048 fails.
     */
    private static final int MAX_RANGE2                 = 2048;

    /**
     * Set by checkOption when -v is present and cleared by the constructor; being static, it
     * reflects the most recently parsed command line in the process.
     */
    private static boolean optionVerbose = false;
    private static boolean outputExt     = false;
    private static boolean macroExecute  = false;
    private static boolean outputAll     = false;
    /**
     * Set when -o result is given; read through isOutputResult, and it also makes csv the default
     * format when -f is absent.
     */
    private static boolean outputResult  = false;

    /**
     * Format flags: formatT marks the default text output and formatC marks csv; after the
     * constructor clears all four, a successful checkParam sets exactly one of these two.
     */
    private static boolean formatT = false;
    private static boolean formatS = false;
    private static boolean formatM = false;
    private static boolean formatC = false;


    /**
     * Parameter names whose values are replaced with asterisks before argv or -p entries are
     * written to the trace log, so their values do not appear there.
     */
    private static final String USER_NAME                   = "user";
    private static final String USER_PASS                   = "pw";

    /**
     * Raw command-line tokens and their count; every option and value lookup scans this array from
     * the start.
     */
    private String[] argv;
    private int argc;

    private java.net.InetAddress address;

    private String function;

    /**
     * Tokens following -p, each expected as name=value; filled by checkParam(InetAddress) and read
     * by every name-based getter, so those getters need that call first.
     * getMultipleParameterValues overwrites entries temporarily and restores them.
     */
    private String[] parameters;

    /**
     * Holds the -f value after checkParam reads it; only csv is accepted.
     */
    private String format = null;   // csv
    private boolean version = false;
    /**
     * Set from -B only when -A is absent.
     */
    private String boxId = null;

    /**
     * Supplies the original spelling of parameter names for error messages through
     * getOriginalParameter; it must be set before any path that builds such a message.
     */
    private ETLParameter etlParam;

    /**
     * Appended to a name to build a placeholder such as named= that no longer starts with name=,
     * so indexOfParameter passes over an occurrence already read.
     */
    private static final String DUMMY_MARK                  = "d";

    /**
     * Constructor.
     * Keeps the arguments and checks the version option.
     * 
     * @param argv arguments passed by user
     */
    public ParameterParser(String[] argv) throws ETLException {
        String method = "ParameterParser";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { argv }, TraceTool.TRACE_LEVEL_COMMON);

        // Only the array reference is kept, so later changes to the caller's array are seen by
        // this parser.
        this.argv = argv;
        argc = argv.length;
        // These flags are static, so they are cleared here to keep a new parse from inheriting
        // results of an earlier instance.
        formatC = false;
        formatM = false;
        formatS = false;
        formatT = false;
        outputResult = false;
        optionVerbose = false;

        try {
            // Check Global Option
            if (existOption(OPTION_VERSION)) {
                // Only records that -V appeared; no other option is validated until checkParam
                // runs.
                this.version = true;
            }
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002,
                    new Object[] { e, "Constructor"});
        }
        TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * <pre>
     * Check the options.
     * 1. All mandatory options are inputted. (-A or -B, -F)
     * 2. Options are not duplicated.
     * 3. -a, -s, -d and -v are not combined.
     * </pre>
     * 
     * @param address host address of storage system
     */
    public void checkParam(InetAddress address) throws ETLException {
        String method = "checkParam";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { address }, TraceTool.TRACE_LEVEL_COMMON);

        // Walks argv by option positions: each token examined must be a known option or
        // -Dname=value (else code 1005) and must differ from every earlier token, and the
        // non-option tokens after it are skipped by advancing i. For -F list -p a=1 b=2 only -F
        // and -p are examined, while list, a=1 and b=2 are skipped.
        for (int i = 0; i < argc; i++) {
            // パスワード情報のログ出力対応
            String strParam = argv[i];
            try {
                // Masks user= and pw= values for the trace line only; the checks below still use
                // the unmasked token.
                if(strParam.startsWith(USER_NAME+"=")) {
                    strParam=USER_NAME+"=*****";
                } else if(strParam.startsWith(USER_PASS+"=")) {
                    strParam=USER_PASS+"=*****";
                }

                TraceTool.addTraceLog(this, method, "argv["+i+"]:["+strParam+"]", TraceTool.TRACE_LEVEL_FUNCTION_EX);

                if (!isCorrectOption(argv[i])) {
                    throw new ETLException(1005, new Object[] { argv[i] });
                }
                int j;
                // Compares with every earlier token, values included, so an option such as -p
                // given twice fails with code 1006.
                for (j = 0; j < i; j++) {
                    // If same options were inputted more than one time, error.
                    if (argv[i].equals(argv[j])) {
                        throw new ETLException(1006, new Object[] { argv[i] });
                    }
                }
                // Each following value token advances i, so the outer loop's own increment lands
                // on the next option.
                for (j = i + 1; j < argc; j++) {
                    // 次の文字がオプション文字列じゃないときはスペースでのパラメータ追加と判断
                    if (!isOption(argv[j])) {
                        i++;
                    } else {
                        break;
                    }
                }
            } catch (ETLException e) {
                throw e;
            } catch (Exception e) {
                throw new ETLException(9002, new  Object[] { e, method});
            }
        }

        try {
            // option mandatory check
            if (!existOption(OPTION_ADDRESS)) {
                if(!existOption(OPTION_BOXID)) {
                    // -B -Aが指定されなかった場合
                    throw new ETLException(1030, null);
                }else{
                    // getOptionValue returns an empty string when -B has no value, which fails
                    // with code 1018, and throws when -B has two values.
                    this.boxId = getOptionValue(OPTION_BOXID);
                    if( this.boxId == null || this.boxId.length()==0 ){
                        throw new ETLException(1018, new Object[] { OPTION_BOXID });
                    }
                }
            } else {
                // -A optionあり

                String addValue = getOptionValue(OPTION_ADDRESS);
                if (addValue == null || addValue.length()==0 ) {
                    throw new ETLException(1018, new Object[] { "-Aor-B" });
                }

                // If address is null, create InetAddress instance.
                if (address != null) {
                    this.address = address;
                } else {

                    try {
                        this.address = InetAddress.getByName(addValue);
                    } catch (Exception e) {
                        throw new ETLException(1009, new Object[] { addValue });
                    }
                }
            }

            // -F is mandatory and must carry a non-empty value; a missing option and an empty
            // value both give code 1036.
            if (!existOption(OPTION_FUNCTION)) {
                throw new ETLException(1036, null);
            }

            if(existOption(OPTION_FUNCTION)){
                this.function = getOptionValue(OPTION_FUNCTION);
            }
            if (function == null || function.length()==0) {
                throw new ETLException(1036, null);
            }

            // Without -p the parameter array is empty rather than null, so the name lookups find
            // nothing and return their not-found results.
            if (!existOption(OPTION_PARAMETER)) {
                parameters = new String[] {};
            } else {
                parameters = getOptionValues(OPTION_PARAMETER);
                for (int i = 0; i < parameters.length; i++) {

                    // Only the name=value shape is checked here; names are checked against allowed
                    // lists later by checkParam(String[]).
                    if (!isCorrectParameter(parameters[i])) {
                        throw new ETLException(
                                1032, new  Object[] { OPTION_PARAMETER, parameters[i]});
                    }
                }
            }

            // -o with no value is accepted and changes nothing; result is the only value accepted,
            // and any other fails with code 1008.
            if (existOption(OPTION_STDOUT)) {
                String value = getOptionValue(OPTION_STDOUT);
                if( value==null || value.length()==0 )
                    ;
                else if (value.compareTo(OPTION_VAL_O_RESULT) == 0) {
                    outputResult = true;
                } else {
                    throw new ETLException(1008, new Object[] { OPTION_STDOUT, value });
                }
            }

            // The format is settled here: -f csv gives csv, -o result without -f also gives csv,
            // and otherwise the text flag is set; an empty -f value gives code 1013 and any value
            // other than csv gives code 1008.
            if (existOption(OPTION_FORMAT)) {
                // -fの値のチェック
                format = getOptionValue(OPTION_FORMAT);
                if (format==null||format.length()<=0) {
                    throw new ETLException(1013, new Object[] { OPTION_FORMAT });
                }
                // csv以外の文字列が入力された場合もエラー
                if (format.compareTo(OPTION_VAL_F_CSV) == 0) {
                    formatC = true;
                } else {
                    throw new ETLException(1008, new Object[] { OPTION_FORMAT, format });
                }
            }else if(outputResult){
                // -o resultが指定され-fが指定されなければ,自動的にcsv指定とする。
                formatC = true;
            }else{
                formatT = true;
            }

            // Runs last, after every value above is read, to reject combinations of -a, -s, -d and
            // -v and to set the static verbose flag.
            checkOption();
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new  Object[] { e, method});
        }
        TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * <code>-A</code>で指定されたアドレスを返します。
     * 
     * @return  address
     */
    public InetAddress getAddress() {
        // Null when only -B was given or before checkParam has succeeded.
        return address;
    }

    /**
     * <code>-B</code>で指定されたboxIdを返します。
     * @return boxId
     */
    public String getBoxId(){
        // Null when -A was given, since -B is read only without -A.
        return this.boxId;
    }

    /**
     * <code>-F</code>で指定された文字列を返します。
     * 
     * @return  function
     */
    public String getFunction() {
        // Null until checkParam has read -F.
        return function;
    }

    /**
     * <code>name</code>で指定された名前のパラメータの設定値を文字列として返します。
     * 
     * @param name  parameter name
     * @return  value, null if not exists
     * @throws ETLException
     */
    public String getStringValue(String name) throws ETLException 
    {
        String method = "getStringValue";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { name }, TraceTool.TRACE_LEVEL_COMMON);

        String result;
        try {
            // パラメータ名からパラメータの設定値(文字列)を取り出す
            // 数値の場合16進表記であるかのチェックはしない

            int index = indexOfParameter(name);

            // 該当するパラメータ名が見つからない
            if (index == OUT_OF_BOUNDS) {
                TraceTool.addMethodExitLog(this, method, new Object[] { null }, TraceTool.TRACE_LEVEL_COMMON);
                return null;
            }

            // Rechecks the name=value shape; an entry that fails is reported with code 1011.
            if (!parameters[index].matches(REG_EXP_FORMAT)) {
                throw new ETLException(1011, new Object[]{getOriginalParameter(name), parameters[index]});

            }

            // Everything after the first '=' is the value, so a=b=c yields b=c.
            int equal = parameters[index].indexOf(PARTITION_EQUAL);
            result = parameters[index].substring(equal + 1);

            // The value must fit VALID_STR_PATTERN, so a comma makes this fail with code 1011;
            // lists are read through getStringValues instead.
            if (!VALID_STR_PATTERN.matcher(result).matches()) {
                throw new ETLException(1011, new Object[]{getOriginalParameter(name), result});
            }

            // An empty value returns an empty string, which callers can tell apart from the null
            // returned for a missing name.
            if (result.length() == 0) {
                TraceTool.addMethodExitLog(this, method, new Object[] { new String() }, TraceTool.TRACE_LEVEL_COMMON);
                return new String();
            }

        }catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new  Object[] { e, method});
        }

        TraceTool.addMethodExitLog(this, method, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * <code>name</code>で指定された名前のパラメータの設定値を","で区切られた文字列の配列として返します。<br>
     * 例) <code>getStringValues(BOX_NAME)</code><br>
     * 
     * @param name  parameter name
     * @return  array value, null if not exists
     * @throws ETLException
     */
    public String[] getStringValues(String name) throws ETLException
    {
        String method = "getStringValues";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { name }, TraceTool.TRACE_LEVEL_COMMON);

        List values = new ArrayList();
        String[] valueArray;
        String[] result;

        try {
            // パラメータ名からパラメータの設定値(文字列)を取り出す
            // 数値の場合16進表記であるかのチェックはしない

            int index = indexOfParameter(name);

            // 該当するパラメータ名が見つからない
            if (index == OUT_OF_BOUNDS) {
                TraceTool.addMethodExitLog(this, method, new Object[] { null }, TraceTool.TRACE_LEVEL_COMMON);
                return null;
            }

            if (!parameters[index].matches(REG_EXP_FORMAT_STR)) {
                throw new ETLException(1011, new Object[]{getOriginalParameter(name), parameters[index]});
            }

            // Limit 2 splits only at the first '=', keeping any later '=' inside the value.
            String[] split = parameters[index].split(PARTITION_EQUAL,2);
    
            // ","で分割
            String[] wk = split[1].split(PARTITION_LIST,-1);
    
            for(int i = 0; i < wk.length; i++) {
                // Each element is checked on its own, and the first bad element stops the scan
                // with code 1011.
                if (!VALID_STR_PATTERN.matcher(wk[i]).matches()) {
                    throw new ETLException(1011, new Object[]{getOriginalParameter(name), wk[i]});
                }
                values.add(wk[i]);
            }
            
            // 要素数が上限を超える場合はエラー
            if(wk.length >= MAX_RANGE1){
                throw new ETLException(1033, new Object[] { getOriginalParameter(name), split[1]});
            }

            // Copies the collected elements into the array returned; a missing name returns null
            // earlier instead.
            valueArray = new String[values.size()];
            result = new String[values.size()]; 

            
            for(int i=0; i < valueArray.length ; i++){
                valueArray[i] = (String)values.get(i);
            }
            
            TraceTool.addTraceLog(this, method, "end", TraceTool.TRACE_LEVEL_COMMON);

        } catch (ETLException e) {
            throw e;

        } catch (Exception e) {
            throw new ETLException(9002, new  Object[] { e, method});
        }
        try {
            for(int i=0; i < valueArray.length ; i++){
                result[i] = valueArray[i];
            }
        } catch (Exception e) {
            throw new ETLException(9002, new  Object[] { e, method});
        }
        TraceTool.addMethodExitLog(this, method, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
        return result;

    }

    /**
     * <code>name</code>で指定された名前のパラメータの設定値を数値として返します。<br>
     * 例) <code>getValue(BOX_ID)</code>
     * 
     * @param name  parameter name
     * @return  value
     * @throws ETLException
     */
    public int getValue(String name) throws ETLException {
        String method = "getValue";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { name }, TraceTool.TRACE_LEVEL_COMMON);

        int value;
        try {
            // Reads through getStringValue, so its shape and character checks apply; a missing
            // name returns OUT_OF_BOUNDS, the same result as an explicit value of -1.
            String valueStr = getStringValue(name);
            if (valueStr == null) {
                TraceTool.addMethodExitLog(this, method, new Object[] { new Integer(OUT_OF_BOUNDS) }, TraceTool.TRACE_LEVEL_COMMON);
                return OUT_OF_BOUNDS;
            } else if (valueStr.startsWith(PRIFIX_HEXADECIMAL)) {
                try {
                    value = Integer.parseInt(valueStr.substring(PRIFIX_HEXADECIMAL.length()), 16);
                } catch(Exception e) {
                    throw new ETLException(1027, new Object[]{getOriginalParameter(name), valueStr});
                }
            } else {
                // Anything else is parsed in base 10, so 1F fails with code 1027, while a sign
                // such as +7 or -7 is accepted by Integer.parseInt.
                try {
                	value = Integer.parseInt(valueStr, 10);
                } catch(NumberFormatException e) {
                    throw new ETLException(1027, new Object[]{getOriginalParameter(name), valueStr});
                }
            }
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new  Object[] { e, method});
        }
        TraceTool.addMethodExitLog(this, method, new Object[] {new Integer(value)}, TraceTool.TRACE_LEVEL_COMMON);
        return value;
    }

    /**
     * <code>name</code>で指定された名前のパラメータの設定値を数値として返します。<br>
     * 例) <code>getValues(DEALING_VOLUME)</code><br>
     * 
     *
     * @param name  parameter name
     * @return  array value
     * @throws ETLException
     */
    public int[] getValues(String name) throws ETLException {
        // Default form: duplicates among the expanded values are rejected.
        return getValues(name, true);
    }

    /**
     * <code>name</code>で指定された名前のパラメータの設定値を数値として返します。<br>
     * 例) <code>getValues(DEALING_VOLUME)</code><br>
     * 
     *
     * @param name  parameter name
     * @param check check flag
     * @return  array value
     * @throws ETLException
     */
    public int[] getValues(String name, boolean check) throws ETLException {
        String method = "getValues";
        TraceTool.addMethodEntranceLog(this, method, new Object[] {name, check}, TraceTool.TRACE_LEVEL_COMMON);

        List values = new ArrayList(0);

        int radix = 0;
        int rangeRadix = 0;
        String numStr;
        int defaultValue = OUT_OF_BOUNDS;
        int number = defaultValue;
        int number1 = defaultValue;
        int number2 = defaultValue;
        int swapper = defaultValue;
        String rangeStr = new String();
        String[] rArray;
        // 範囲指定(始点・終点とも10進または0x付き16進)
        String regExp = "(0x)?(\\p{XDigit}{1,}):(0x)?(\\p{XDigit}{1,})";
        int[] rangeArray = null;

        // Errors collected while scanning: tokens of neither form or failing a single parse,
        // ranges whose ends fail to parse, and ranges that are too long; every token is scanned
        // before any of these is thrown.
        List invalidArray = new ArrayList();
        List invalidArray1 = new ArrayList();
        List invalidArray2 = new ArrayList();

        try {
            // A missing name yields an empty array, unlike getValue, which returns OUT_OF_BOUNDS.
            String[] valueStr = getStringValues(name);
            if (valueStr == null) {
                int[] tmp = new int[0];
                TraceTool.addMethodExitLog(this, method, new Object[] { tmp }, TraceTool.TRACE_LEVEL_COMMON);
                return tmp;
            }
            for (int i = 0; i < valueStr.length; i++) {
            	radix = 0;
            	numStr = new String();
        
            	
                // The start radix comes from the token's own prefix, and numStr keeps the rest, so
                // for 0x10:0x12 numStr is 10:0x12.
                if (valueStr[i].startsWith(PRIFIX_HEXADECIMAL)) {
                    radix = 16;
                    numStr = valueStr[i].substring(PRIFIX_HEXADECIMAL.length());
                } else {
                    radix = 10;
                	numStr = valueStr[i];
                }
                
                // 先頭の0xを除いた文字列をradix指定で変換する
                
                if (numStr.matches(REG_EXP_FORMAT_INT_SINGLE)) {
                	number = OUT_OF_BOUNDS;
                	try{
                		number = Integer.parseInt(numStr, radix);
                	}catch(NumberFormatException e){
                		invalidArray.add(valueStr[i]);
                	}
                    values.add(new Integer(number));
                } else if (valueStr[i].matches(regExp)) {
                	number1 = OUT_OF_BOUNDS;
                	number2 = OUT_OF_BOUNDS;
                	swapper = OUT_OF_BOUNDS;
                	rangeStr = new String();
                	
                	// PARTITION_RANGE = ":"
                	rArray = numStr.split(PARTITION_RANGE);
                	
                	// 終点の基数は終点の表記で決める
                	if(rArray[1].startsWith(PRIFIX_HEXADECIMAL)){
                		rangeRadix =16;
                		rangeStr = rArray[1].substring(PRIFIX_HEXADECIMAL.length());
                	}else{
                		rangeRadix = 10;
                		rangeStr = rArray[1];
                	}

            		try{
            			number1 = Integer.parseInt(rArray[0], radix);
            			number2 = Integer.parseInt(rangeStr, rangeRadix);
                	}catch(NumberFormatException e){
                		invalidArray1.add(valueStr[i]);
                	}

                	// Reversed ranges are accepted by swapping, so 5:2 expands to 2, 3, 4 and 5.
                	if (number1 > number2) {
                        swapper = number1;
                        number1 = number2;
                        number2 = swapper;
                    }

                    // The limit applies to the difference, and the count added is the difference
                    // plus one, so 0:2047 adds 2048 values.
                    if ((number2 - number1) >= MAX_RANGE2) {
                    	invalidArray2.add(valueStr[i]);
                    } else {
                        for (int j = 0; j <= number2 - number1; j++) {
                        	values.add(new Integer(j + number1));
                        }
                    }

                } else {
                	invalidArray.add(valueStr[i]);
                }
            }
            // Errors are raised in a fixed order, code 1027, then 1015, then 1034, each naming
            // only the first token recorded in its list.
            if(invalidArray.size() >0){
            	throw new ETLException(1027,new Object[] {getOriginalParameter(name),(String)invalidArray.get(0)});
            }
            if(invalidArray1.size()>0){
            	throw new ETLException(1015,new Object[] {getOriginalParameter(name),(String)invalidArray1.get(0)});
            }
            if(invalidArray2.size()>0){
            	throw new ETLException(1034,new Object[] {getOriginalParameter(name),(String)invalidArray2.get(0)});
            }

            rangeArray = new int[values.size()];
            for(int i=0; i <rangeArray.length; i++){
                rangeArray[i] = ((Integer)values.get(i)).intValue();
            }
            
            // Duplicate check over the expanded values, comparing each with all earlier ones:
            // 1,1:3 expands to 1, 1, 2, 3 and fails on 1 with code 1025.
            if (check) {
                for (int i = 0; i < rangeArray.length; i++) {
                    for (int j = 0; j < i; j++) {
                        if (rangeArray[i] == rangeArray[j]) {
                        	throw new ETLException(1025, new Object[]{getOriginalParameter(name), Integer.toString(rangeArray[i])});
                        }
                    }
                }
            }

            

        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new  Object[] { e, method});
        }

        TraceTool.addMethodExitLog(this, method, new Object[] { rangeArray }, TraceTool.TRACE_LEVEL_COMMON);
        return rangeArray;
    }

    /**
     * @param name  parameter name which may be specified more than once
     * @param check check duplicated values over all occurrences
     * @return List of int[] for each occurrence
     * @throws ETLException
     */
    public List getMultipleParameterValues(String name, boolean check) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getMultipleParameterValues", new Object[] { name, check }, TraceTool.TRACE_LEVEL_COMMON);

        List<int[]> results = new ArrayList();
        
        // Shallow copy of the entries, put back after the loop because the loop overwrites each
        // entry it has read.
        String[] work = parameters.clone();

        // Bounded by the entry count, and ends early once no entry named name= remains.
        for (int i = 0; i < work.length; i++) {
            int index = indexOfParameter(name);

            // 該当するパラメータ名が見つからない
            if (index == OUT_OF_BOUNDS) {
                break;
            }

            // Each occurrence is read without its own duplicate check, since the set check below
            // covers all occurrences together.
            results.add(getValues(name, false));            // ここで一時的にチェックしない

            // Turns the entry just read into a placeholder such as vold=, so the next
            // indexOfParameter call finds the next occurrence. With vol=1:2, x=5, vol=3 the
            // results are [1,2] then [3].
            parameters[index] = name + DUMMY_MARK + PARTITION_EQUAL;   // 処理済みパラメータをダミー表記に
        }

        // 保存した一時パラメータ・テーブルに戻す
        parameters = work;

        // After the original entries are put back, one set spans all occurrences, so a value
        // repeated within or across occurrences, such as vol=1:2 with vol=2, fails with code 1025
        // on 2.
        Set buffer = new HashSet();

        if (check) {
            for (int i = 0; i < results.size(); i++) {
                int[] array = results.get(i);
                for (int j = 0; j < array.length; j++) {
                    Integer value = new Integer(array[j]);

                    if (buffer.contains(value)) {
                        throw new ETLException(1025, new  Object[] { getOriginalParameter(name), value});
                    }

                    buffer.add(value);
                }
            }
        }

        return results;
    }

    /**
     * @param name  parameter name
     * @return parameter values
     * @throws ETLException
     */
    public List getMultipleParameterValues(String name) throws ETLException {
        // Checks duplicates across all occurrences.
        return getMultipleParameterValues(name, true);
    }

    /**
     * <code>option</code>で指定されたオプションの設定値を返します。<br>
     * 値がない場合は空文字列を返します。
     * 
     * @param option    option string (E.g. '-A')
     * @return  value  option value
     * @throws ETLException
     */
    private String getOptionValue(String option) throws ETLException {
        String method = "getOptionValue";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { option }, TraceTool.TRACE_LEVEL_COMMON);

        int count = 0;

        try {
            // Only option strings may be looked up; anything else is reported as an internal error
            // with code 9032.
            if (!isOption(option)) {
                // internal error inform
                throw new ETLException(9032, new Object[]{"Invalid Option.(" + option + ")", method});
            }

            // The first occurrence is used; checkParam has already rejected repeated options.
            int i = indexOfOption(option);
            if (i == OUT_OF_BOUNDS) {
                // error inform
                throw new ETLException(1005, new Object[] { option });
            }

            // count the setting value of specified option
            for (int j = i + 1; j < argc; j++) {
                // Counts the non-option tokens right after the option, stopping at the next token
                // that starts with '-'.
                if (!isOption(argv[j])) {
                    count++;
                } else {
                    break;
                }
            }


            // No value gives an empty string, one value gives that token, and two or more give
            // code 1006, so -F a b fails.
            if (count == 0) {
                String blank = new String();
                // if there is no value, return blank string.
                TraceTool.addMethodExitLog(this, method, new Object[] {blank}, TraceTool.TRACE_LEVEL_COMMON);
                return blank;
            } else if (count >= 2) {
               throw new ETLException(1006, new  Object[] { option});
            }
            String value = argv[i+1]; 

            TraceTool.addMethodExitLog(this, method, new Object[]{value}, TraceTool.TRACE_LEVEL_COMMON);
            return value;
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new  Object[] { e, method});
        }
    }

    /**
     * <code>option</code>で指定されたオプションの設定値をArray形式で返します。<br>
     * 
     * @param option    option string (E.g. '-A')
     * @return  values  parameter values
     * @throws ETLException
     */
    private String[] getOptionValues(String option) throws ETLException {
        String method = "getOptionValues";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { option }, TraceTool.TRACE_LEVEL_COMMON);

        int count = 0;
        String[] values;

        try {
            int i = indexOfOption(option);
            if (i == OUT_OF_BOUNDS) {
                // error inform
                throw new ETLException(1005, new Object[] { option });
            }

            // count the setting value of specified option
            for (int j = i + 1; j < argc; j++) {
                if (!isOption(argv[j])) {
                    count++;
                } else {
                    break;
                }
            }

            // No values give an empty array; otherwise every consecutive non-option token is
            // returned, so -p a=1 b=2 -o gives a=1 and b=2.
            if (count == 0) {
                // if there is no value, return empty array.
                TraceTool.addTraceLog(this, method, "End return size 0 array", TraceTool.TRACE_LEVEL_COMMON);
                return new String[] {};
            }
            values = new String[count];

            // if there are some values
            for (int j = 0; j < count; j++) {
                values[j] = argv[i + 1 + j];
            }         
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[] { e, method});
        }
        TraceTool.addMethodExitLog(this, method, new Object[] {values}, TraceTool.TRACE_LEVEL_COMMON);
        return values;
    }

    /**
     * <code>option</code>で指定されたオプションがあるかどうかを検索します。<br>
     * あればtrue、なければfalseを返します。
     * 
     * @param option    option string (E.g. '-A')
     * @return  true if exists, false otherwise.
     */
    public boolean existOption(String option) throws ETLException {
        String method = "existOption";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { option }, TraceTool.TRACE_LEVEL_COMMON);
        // Exact token match over the whole argv, with no check that the match sits at an option
        // position.
        for (int i = 0; i < argc; i++) {
            if (option.equals(argv[i])) {
                TraceTool.addMethodExitLog(this, method, new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_COMMON);
                return true;
            }
        }
        TraceTool.addMethodExitLog(this, method, new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_COMMON);
        return false;
    }

    /**
     * <code>name</code>で指定された名前のパラメータがあるかどうかを検索します。<br>
     * あればtrue、なければfalseを返します。<br>
     * 例) <code>existName(BOX_ID)</code><br>
     * 
     * @param name  parameter name
     * @return  true if exists, false otherwise.
     */
    public boolean existName(String name) throws ETLException {
        String method = "existName";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { name }, TraceTool.TRACE_LEVEL_COMMON);

        int position = indexOfParameter(name);
        if (OUT_OF_BOUNDS != position) {
            TraceTool.addMethodExitLog(this, method, new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_COMMON);
            return true;
        } else {
            TraceTool.addMethodExitLog(this, method, new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_COMMON);
            return false;
        }
    }

    /**
     * <code>param</code>で指定された文字列(パラメータ)の正しさをチェックし、正しければtrueを返します。
     * 
     * @param param parameter string
     * @return  true if parameter is correspondent format, false otherwise.
     */
    private boolean isCorrectParameter(String param) throws ETLException {
        String method = "isCorrectParameter";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { param }, TraceTool.TRACE_LEVEL_COMMON);

        // Only the name=value shape is tested; the value's characters are checked later by the
        // getters.
        if (param.matches(REG_EXP_FORMAT)) {
            TraceTool.addMethodExitLog(this, method, new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_COMMON);
            return true;
        }
        TraceTool.addMethodExitLog(this, method, new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_COMMON);
        return false;
    }

    /**
     * <code>option</code>で指定された文字列が定義済みのオプション(OPTIONS)または
     * -Dname=value形式にマッチしていればtrue、していなければfalseを返します。
     * 
     * @param option    option string
     * @return  true if option matches options pattern, false otherwise.
     */
    private boolean isCorrectOption(String option) throws ETLException {
        String method = "isCorrectOption";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { option }, TraceTool.TRACE_LEVEL_COMMON);
        // Besides the fixed options, accepts -D followed by letters, digits or dots, '=', and more
        // letters, digits or dots, such as -Dkey.a=1.
        Pattern pDecimal = Pattern.compile("-D[a-zA-Z0-9\\.]*=[a-zA-Z0-9\\.]*");

        for (int j = 0; j < OPTIONS_COUNT; j++) {
            if (pDecimal.matcher(option).matches()) {
                TraceTool.addMethodExitLog(this, method, new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_COMMON);
                return true;
            }

            if (option.equals(OPTIONS[j])) {
                TraceTool.addMethodExitLog(this, method, new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_COMMON);
                return true;
            }
        }
        TraceTool.addMethodExitLog(this, method, new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_COMMON);
        return false;
    }

    /**
     * <code>s</code>で指定された文字列がオプションの接頭辞(OPTION_PREFIX)で
     * 始まっていればtrue、そうでなければfalseを返します。
     * 
     * @param s string
     * @return true if string matches option pattern, false otherwise.
     */
    private boolean isOption(String s) throws ETLException {
        String method = "isOption";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { s }, TraceTool.TRACE_LEVEL_COMMON);
        // Any leading '-' counts, so this separates options from values throughout the class.
        boolean isOption = s.startsWith(OPTION_PREFIX);
        TraceTool.addMethodExitLog(this, method, new Object[] { isOption }, TraceTool.TRACE_LEVEL_COMMON);
        return isOption;
    }

    /**
     * <code>option</code>で指定されたオプションのインデックス（<code>argv</code>上の位置）を検索します。<br>
     * 見つからない場合はOUT_OF_BOUNDSを返します。
     * 
     * @param option    option string (E.g. '-A')
     * @return  index of parameter, -1 if not exists.
     * @see #OUT_OF_BOUNDS
     */
    private int indexOfOption(String option) throws ETLException {
        String method = "indexOfOption";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { option }, TraceTool.TRACE_LEVEL_COMMON);

        for (int i = 0; i < argc; i++) {
            if (argv[i].equals(option)) {
                TraceTool.addMethodExitLog(this, method, new Object[] { new Integer(i) }, TraceTool.TRACE_LEVEL_COMMON);
                return i;
            }
        }
        TraceTool.addMethodExitLog(this, method, new Object[] {new Integer(OUT_OF_BOUNDS)}, TraceTool.TRACE_LEVEL_COMMON);
        return OUT_OF_BOUNDS;
    }

    /**
     * <code>name</code>で指定されたパラメータ名のインデックス（<code>parameters</code>上の位置）を検索します。<br>
     * 見つからない場合はOUT_OF_BOUNDSを返します。<br>
     * パラメータ名と'='の部分をチェックしているのに注意
     * 
     * @param name parameter name
     * @return  index of parameter, -1 if not exists.
     * @see #OUT_OF_BOUNDS
     */
    private int indexOfParameter(String name) throws ETLException {
        String method = "indexOfParameter";
        TraceTool.addMethodEntranceLog(this, method, new Object[] {name}, TraceTool.TRACE_LEVEL_COMMON);

        for (int i = 0; i < parameters.length; i++) {
            // Matching on name plus '=' keeps a name from matching a longer one: box finds box=1
            // but not boxid=1. The first match wins.
            if (parameters[i].startsWith(name + PARTITION_EQUAL)) {
                TraceTool.addMethodExitLog(this, method, new Object[] {new Integer(i)}, TraceTool.TRACE_LEVEL_COMMON);
                return i;
            }
        }
        TraceTool.addMethodExitLog(this, method, new Object[] {new Integer(OUT_OF_BOUNDS)}, TraceTool.TRACE_LEVEL_COMMON);
        return OUT_OF_BOUNDS;
    }

    /**
     * 入力されたオプションを全てチェックし、<code>option</code>で許可されていない
     * オプションがあればETLExceptionを発行します。
     * 
     * @param   option  array of checking option
     * @throws ETLException
     */
    public void checkOption(String[] option) throws ETLException {
    	// -Fオプションはチェックしない
        String method = "checkOption";
        TraceTool.addMethodEntranceLog(this, method, new Object[] {option}, TraceTool.TRACE_LEVEL_COMMON);
        
        // Null allows everything; an empty array rejects every option except -F.
        if(option != null) {
            for ( int i=0;i<argc;i++ ){
                String 	opt = argv[i];
                
                // Value tokens and -F are not checked against the allowed list.
                if(!isOption(opt)) continue;
                if(opt.equals(OPTION_FUNCTION)) continue;
                
                int j;
                for(j=0; j< option.length; j++){
        			String regExp = option[j];
        			// For -o followed by a value, the allowed entry must be written as option,
        			// space, value, as in OPTION_STDOUT_RESULT, and a bare -o entry then does not
        			// match; when -o has no value, only a bare -o entry matches.
        			if (opt.equals(OPTION_STDOUT)) {
    					if (argv.length > (i + 1)) {
    						if (!isOption(argv[i + 1])) {
    							// "-o result" のように値付きで許可されたオプションと比較
    							int se = regExp.indexOf(PARTITION_SPACE);
    							if (se != OUT_OF_BOUNDS) {
    								String param = regExp.substring(se + 1);
    								if (opt.equals(regExp.substring(0, se))
    										&& argv[i + 1].equals(param))
    									break;
    							}
    						} else {
    							if (opt.equals(regExp))
    								break;
    						}
    					} else {
    						if (opt.equals(regExp))
    							break;
    					}
    				} else {
    					if (opt.equals(regExp))
    						break;
    				}
                }
                // The inner loop ran out without a break, so no allowed entry matched and the
                // option is reported with code 1013.
                if(j >= option.length ){
                    throw new ETLException(1013, new Object[]{opt});
                }
            }
        }
        TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
        return;
    }

    /**
     * @param param allowed parameter names
     * @throws ETLException
     */
    public void checkParam(String[] param) throws ETLException{
        String method = "checkParam";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { param }, TraceTool.TRACE_LEVEL_COMMON);
        
        List notAllow = new ArrayList();
        List definedProhibited = new ArrayList();
        String parameter = new String();
        
        // First pass collects entries without '=' and names missing from the allowed list,
        // examining every entry before any error is thrown.
        for (int i = 0; i < parameters.length; i++) {
            String strParam = parameters[i];
            if(strParam.startsWith(USER_NAME+"=")) {
                strParam=USER_NAME+"=*****";
            } else if(strParam.startsWith(USER_PASS+"=")) {
                strParam=USER_PASS+"=*****";
            }
            
            TraceTool.addTraceLog(this, method, "param["+i+"]:["+strParam+"]", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            
            int equal;
            if ((equal = parameters[i].indexOf(PARTITION_EQUAL)) == OUT_OF_BOUNDS) {
                notAllow.add(parameters[i]);
            }

            if (equal != OUT_OF_BOUNDS) { 
                parameter = parameters[i].substring(0, equal);
            }

            // param の要素にあるか
            // 条件名の存在チェックのみ行う
            int j;
            for (j = 0; j < param.length; j++) {
                if (parameter.equals(param[j])) {
                    break;
                }
            }

            if (j >= param.length) {
                definedProhibited.add(parameter);
            }
        }

        // エラーチェック
        if (notAllow.size() > 0) {
            // A missing '=' is reported before an unknown name, each naming only its first
            // offender.
            throw new ETLException(1032, new Object[]{OPTION_PARAMETER, (String)notAllow.get(0)});
        }

        if (definedProhibited.size() > 0) { // 定義されていない禁止パラメータ
            throw new ETLException(1016, new Object[]{getOriginalParameter((String)definedProhibited.get(0))});
        }

        // 重複入力チェック
        // 同じパラメータ名が2度出てきた場合、エラー
        for (int i = 0; i < parameters.length; i++) {
            // Split at '=' puts the name in tmp[0]; an earlier index for that name means it
            // appeared before, so a=1, b=2, a=3 fails at the third entry with code 1012.
            String[] tmp = parameters[i].split(PARTITION_EQUAL);
            
            if (indexOfParameter(tmp[0])<i) {
                int equal = parameters[i].indexOf(PARTITION_EQUAL);
                String paramName = parameters[i].substring(0, equal);
                throw new ETLException(1012, new Object[]{getOriginalParameter(paramName)});
            }
        }
        
        TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
        return;
    }//end checkParam

    /**
     * @param param allowed parameter names
     * @param allowParam parameter names which may be specified more than once
     * @throws ETLException
     */
    public void checkParam(String[] param, String[] allowParam) throws ETLException{
        String method = "checkParam";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { param, allowParam}, TraceTool.TRACE_LEVEL_COMMON);
        
        List notAllow = new ArrayList();
        List definedProhibited = new ArrayList();
        String parameter = new String();
        
        for (int i = 0; i < parameters.length; i++) {
            String strParam = parameters[i];
            if(strParam.startsWith(USER_NAME+"=")) {
                strParam=USER_NAME+"=*****";
            } else if(strParam.startsWith(USER_PASS+"=")) {
                strParam=USER_PASS+"=*****";
            }
            
            TraceTool.addTraceLog(this, method, "param["+i+"]:["+strParam+"]", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            
            int equal;
            if ((equal = parameters[i].indexOf(PARTITION_EQUAL)) == OUT_OF_BOUNDS) {
                notAllow.add(parameters[i]);
            }

            if (equal != OUT_OF_BOUNDS) { 
                parameter = parameters[i].substring(0, equal);
            }

            // param の要素にあるか
            // 条件名の存在チェックのみ行う
            int j;
            for (j = 0; j < param.length; j++) {
                if (parameter.equals(param[j])) {
                    break;
                }
            }

            if (j >= param.length) {
                definedProhibited.add(parameter);
            }
        }

        // エラーチェック
        if (notAllow.size() > 0) {
            throw new ETLException(1032, new Object[]{OPTION_PARAMETER, (String)notAllow.get(0)});
        }

        if (definedProhibited.size() > 0) { // 定義されていない禁止パラメータ
            throw new ETLException(1016, new Object[]{getOriginalParameter((String)definedProhibited.get(0))});
        }

        // 重複入力チェック
        // allowParamに含まれないパラメータ名が2度出てきた場合、エラー
        
        // List形式にて
        List allowPlist = Arrays.asList(allowParam);
        
        // Names in allowParam skip the repeat check, so they may appear several times and be read
        // with getMultipleParameterValues; every other name must appear once.
        for (int i = 0; i < parameters.length; i++) {
        	String[] tmp = parameters[i].split(PARTITION_EQUAL);
        	if((allowPlist.contains(tmp[0]))){
        	}else{
	        	if ((indexOfParameter(tmp[0]))<i) {
	        		int equal = parameters[i].indexOf(PARTITION_EQUAL);
	        		String paramName = parameters[i].substring(0, equal);
	        		throw new ETLException(1012, new Object[]{getOriginalParameter(paramName)});
	        	}
        	}
        }
        
        TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
        return;
    }//end checkParam

    /**
     * <code>-s</code>オプションのオプション値を取得します。<br>
     * <b>Ex.</b> set info<br>
     * <code>-s</code>オプションが存在しない場合は<code>null</code>を返します。<br>
     * 
     * @return <code>-s</code>オプションの文字列
     */
    public String getSetObj() throws ETLException {
        String method = "getSetObj";
        TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
        String setObj = null;

        try{
            // An absent -s returns null, and -s without a value returns an empty string.
            if(!existOption(OPTION_SET)){
                TraceTool.addMethodExitLog(this, method, new Object[] { null }, TraceTool.TRACE_LEVEL_COMMON);
                return null;
            }
            setObj = getOptionValue(OPTION_SET);
        } catch (Exception e) {
            // Every exception, including an ETLException from getOptionValue such as two values
            // after -s, is rethrown with code 9002.
            throw new ETLException(9002, new  Object[] { e, method});
        }
        TraceTool.addMethodExitLog(this, method, new Object[] {setObj}, TraceTool.TRACE_LEVEL_COMMON);
        return setObj;
    }

    /**
     * <code>-v</code>オプションのオプション値を取得します。<br>
     * <b>Ex.</b> verb info<br>
     * <code>-v</code>オプションが存在しない場合は<code>null</code>を返します。<br>
     * 
     * @return <code>-v</code>オプションの文字列
     */
    public String getVerbObj() throws ETLException {
        String method = "getVerbObj";
        TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
        String verbObj = null;

        try{
            if(!existOption(OPTION_VERB)) {
                TraceTool.addMethodExitLog(this, method, new Object[] { null }, TraceTool.TRACE_LEVEL_COMMON);
                return null;
            }
            verbObj = getOptionValue(OPTION_VERB);
        } catch (Exception e) {
            // As in getSetObj, any failure, including two values after -v, is rethrown with code
            // 9002.
            throw new ETLException(9002, new  Object[] { e, method});
        }
        TraceTool.addMethodExitLog(this, method, new Object[] {verbObj}, TraceTool.TRACE_LEVEL_COMMON);
        return verbObj;
    }

    /**
     * <code>-d</code>オプションのオプション値を取得します。<br>
     * <b>Ex.</b> delete info<br>
     * <code>-d</code>オプションが存在しない場合は<code>null</code>を返します。<br>
     * 
     * @return <code>-d</code>オプションの文字列
     */
    public String getDelObj() throws ETLException {
        String method = "getDelObj";
        TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
        String delObj = null;

        try{
            if(!existOption(OPTION_DEL)){
                TraceTool.addMethodExitLog(this, method, new Object[] { null }, TraceTool.TRACE_LEVEL_COMMON);
                return null;
            }
            delObj = getOptionValue(OPTION_DEL);

        } catch (Exception e) {
            // As in getSetObj, any failure, including two values after -d, is rethrown with code
            // 9002.
            throw new ETLException(9002, new  Object[] { e, method});
        }
        TraceTool.addMethodExitLog(this, method, new Object[] {delObj}, TraceTool.TRACE_LEVEL_COMMON);
        return delObj;
    }

    /**
     * <code>-a</code>オプションのオプション値を取得します。<br>
     * <b>Ex.</b> add info<br>
     * <code>-a</code>オプションが存在しない場合は<code>null</code>を返します。<br>
     * 
     * @return <code>-a</code>オプションの文字列
     */
    public String getAddObj() throws ETLException {
        String method = "getAddObj";
        TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
        String addObj = null;

        try{
            if(!existOption(OPTION_ADD)){
                TraceTool.addMethodExitLog(this, method, new Object[] { null }, TraceTool.TRACE_LEVEL_COMMON);
                return null;
            }
            addObj = getOptionValue(OPTION_ADD);
        } catch (Exception e) {
            // As in getSetObj, any failure, including two values after -a, is rethrown with code
            // 9002.
            throw new ETLException(9002, new  Object[] { e, method});
        }
        TraceTool.addMethodExitLog(this, method, new Object[] {addObj}, TraceTool.TRACE_LEVEL_COMMON);
        return addObj;
    }

    /**
     * These presence checks scan argv directly, so they work before checkParam has run.
     */
    public boolean existOptionAdd() throws ETLException {
        return existOption(OPTION_ADD);
    }

    public boolean existOptionSet() throws ETLException {
        return existOption(OPTION_SET);
    }

    public boolean existOptionDelete() throws ETLException {
        return existOption(OPTION_DEL);
    }

    public boolean existOptionVerbose() throws ETLException {
        return existOption(OPTION_VERB);
    }

    /**
     * Unlike existOptionVerbose, which scans argv, this returns the static flag set by
     * checkOption, so it is false until checkParam has run on a command line containing -v.
     */
    public static boolean existOptionVerb() throws ETLException {
        return optionVerbose;
    }

    
    /**
     * <code>checkOption</code>メソッドは<code>-a</code>, <code>-s</code>, <code>-d</code>, <code>-v</code>
     * のうち2つ以上が同時に指定されていないかをチェックします。<br>
     * <code>-v</code>が指定されている場合はverboseフラグを立てます。<br>
     * 
     * @throws ETLException <code>-s</code> , <code>-a</code>, <code>-d</code>, <code>-v</code>のエラー
     */
    private void checkOption() throws ETLException{
        String method = "checkOption";
        TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);

        // flag counts how many of -a, -s, -d and -v appear, and opt keeps the last one found after
        // another; with -a x -d y, flag is 2 and -d is reported with code 1006.
        int flag = 0;
        String opt = "";

        try{
            if(existOption(OPTION_ADD)){
                flag++;
            }
            if(existOption(OPTION_SET)){
                if(flag>0){
                    opt = OPTION_SET;
                }
                flag++;
            }
            if(existOption(OPTION_DEL)){
                if(flag>0){
                    opt = OPTION_DEL;
                }
                flag++;
            }
            if(existOption(OPTION_VERB)){
                // The verbose flag is set before the count check, so it stays set even when the
                // combination is then rejected.
                optionVerbose = true;
                if(flag>0){
                    opt = OPTION_VERB;
                }
                flag++;
            }
            if(flag>1){
                throw new ETLException(1006, new Object[]{opt});
            }

        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new  Object[] { e, method});
        }

        TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
        return;
    }

    protected static boolean isMacroRunning() {

        return macroExecute;
    }

    /**
     * True when neither -f csv nor -o result chose csv.
     */
    protected static boolean isFormat(){
        return formatT;
    }

    public static boolean isFormatCSV(){
        return formatC;
    }

    
    public void setETLParameter(ETLParameter param) {
        this.etlParam = param;
    }
    public ETLParameter getETLParameter() {
        return this.etlParam;
    }


    /**
     * @param param parameter name
     * @return temp original parameter name
     * @throws ETLException
     */
    public String getOriginalParameter(String param) throws ETLException {
        String method = "getOriginalParameter";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { param }, TraceTool.TRACE_LEVEL_COMMON);
        
        // Requires setETLParameter to have been called first, since the stored ETLParameter is
        // dereferenced here.
        String temp = getETLParameter().getOriginalParameter(param);

        TraceTool.addMethodExitLog(this, method, new Object[] { temp }, TraceTool.TRACE_LEVEL_COMMON);
        return temp;
    }//getOriginalParameter


    /**
     * 出力フォーマット結果を出力させるかどうかを返す。
     * @return boolean
     */
    public static boolean isOutputResult(){
        return outputResult;
    }

    public static boolean isValidString(Pattern regExpMask,String str) throws ETLException
    {
    	String method = "isValidString";
        boolean result = false;
        // A null mask or string gives false rather than an exception; otherwise the whole string
        // must match.
        if (regExpMask == null || str == null) {
            return result;
        }

        if (regExpMask.matcher(str).matches()) {
            result = true;
        }
        return result;
    }
    
    /**
     * 必須パラメータのチェックを行う
     * 
     * @param required  parameter names
     * @throws ETLException
     */
    public void checkRequiredParam(String[] required) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "checkRequiredParam", new Object[]{required}, TraceTool.TRACE_LEVEL_COMMON);

        // Null means nothing is required; the first missing name fails with code 1026.
        if (required != null) {
            for (int i = 0; i < required.length; i++) {
                if (!existName(required[i])) {
                    throw new ETLException(1026, new  Object[] { getOriginalParameter(required[i])});
                }
            }
        }
        TraceTool.addMethodExitLog(this, "checkRequiredParam", null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * パラメータ name の値を、空白を含む文字列として取得し、各文字列が重複していないことをチェックして 戻す
     * 
     * @param name  parameter name
     * @return  array value
     * @throws ETLException
     */
    public String[] getNonDuplicateStringValues(String name) throws ETLException {
        String method = "getNonDuplicateStringValues";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { name}, TraceTool.TRACE_LEVEL_COMMON);

        String values[] = getStringValues(name);

        // Exact string comparison against every earlier element; a missing name returns null
        // without any check.
        for (int i = 0; values != null && i < values.length; i++) {
        		for (int j = 0; j < i; j++) {
        			if (values[i].equals(values[j])) {
        				throw new ETLException(1025, new  Object[] { getOriginalParameter(name), values[i]});
        			}
            	}
        }
        TraceTool.addMethodExitLog(this, method, new Object[] { values }, TraceTool.TRACE_LEVEL_COMMON);
        return values;
    }
   
    
    public String[] getNonDuplicateStringValuesWithoutBlank(String name) throws ETLException {
        String method = "getNonDuplicateStringValues";
        TraceTool.addMethodEntranceLog(this, method, new Object[] { name}, TraceTool.TRACE_LEVEL_COMMON);

        String values[] = getStringValues(name);

        // Empty elements may repeat, so a,,b, passes, while a,b,a fails on a with code 1025.
        for (int i = 0; values != null && i < values.length; i++) {
        		// 空文字列は重複チェックしない
        		if (values[i].length() == 0) continue;
        		for (int j = 0; j < i; j++) {
        			if (values[i].equals(values[j])) {
        				throw new ETLException(1025, new  Object[] { getOriginalParameter(name), values[i]});
        			}
            	}
        }
        TraceTool.addMethodExitLog(this, method, new Object[] { values }, TraceTool.TRACE_LEVEL_COMMON);
        return values;
    }
    
    /**
     * パラメータ総数チェックメソッド。
     * @param names  チェック対象のパラメータの種類となるパラメータ名一覧
     * @throws ETLException 
     */
    public void checkParameterNumbers(String[] names) throws ETLException {
 
 	   // Counts expanded values, so a range counts every number: A=1:3 gives 3 and B=5,6 gives 2,
 	   // which fails with code 1037. A missing name counts 0, and names needs at least one entry.
 	   int NumberOfPars = getValues(names[0], false).length;
 	   
    	for (int i=1; i<names.length; i++) {
    		
    		if (getValues(names[i], false).length != NumberOfPars) {
    			throw new ETLException(1037, new  Object[] { getOriginalParameter(names[0]), new Integer(NumberOfPars),
    					getOriginalParameter(names[i]), new Integer(getValues(names[i], false).length) }); 
    		}
    	}
 	   
	}

    	
    /**
     * パラメータ指定有無チェックメソッド。
     * @param names  チェック対象のパラメータのパラメータ名一覧
     * @throws ETLException 
     */
    public void checkEitherSpecified(String[] names) throws ETLException {
    	
      // Passes once any listed name is present; when none is, the message names the first two
      // entries, so names then needs two or more.
      boolean isSpecified = false;	
      
	   for (int i=0; i<names.length; i++) {
	
		   if (existName(names[i])) {
			   
			   isSpecified = true;
			   
			   break;
		   }
	   }
	   
	   if (!isSpecified) {		
		   
		   throw new ETLException(1038, new  Object[] { getOriginalParameter(names[0]), getOriginalParameter(names[1]) }); 
	   }
    }
    
    /**
     * 両方パラメータ指定有無チェックメソッド。
     * @param names  チェック対象のパラメータのパラメータ名
     * @throws ETLException 
     */
    public void checkNeitherSpecified(String[] names) throws ETLException {
     
	   // Remembers the first present name; a second present name fails with code 1039, so at most
	   // one of the names may be given.
	   String stringOfSpecifiedPAr = null;

	   for (int i=0; i<names.length; i++) {
		   
		   if (existName(names[i])) {
			   
			   if (stringOfSpecifiedPAr != null) {
				   
				   throw new ETLException(1039, new  Object[] { getOriginalParameter(stringOfSpecifiedPAr), names[i] }); 
			   }
			   
			   stringOfSpecifiedPAr = names[i];
		   }
	   }    	
    }

    public void checkUnspecifiableParam(String[] param) throws ETLException{
        // Any listed name that is present fails with code 4031, reporting the name as passed
        // rather than its original spelling.
        for (int i = 0; i < param.length; i++) {
            if (existName(param[i])) {
                throw new ETLException(4031, new Object[] { param[i] });
            }
        }
    }
}
