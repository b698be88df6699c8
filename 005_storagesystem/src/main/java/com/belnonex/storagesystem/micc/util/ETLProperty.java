/*
 * Holds one shared set of settings for logging, network retries and timeouts, SSH and
 * compatibility, each starting at a built-in default. initProperty reads Stxs.properties from the
 * setting path and keeps the raw entries for the generic getters. It then converts the known keys
 * into typed fields, using the default for a missing or unparsable value and clamping numbers into
 * fixed ranges. A missing file leaves the defaults in place. Changes to the raw map afterwards do
 * not change the typed fields.
 */
package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.ETLPath;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

/**
 * このクラスが、構成情報プロパティ情報を保持するクラスです。
 */
public class ETLProperty {

    /**
     * This is ten seconds in milliseconds (10000), used for timeout-list entries that have no
     * usable value. It must be declared above prop, because static fields initialise in order and
     * the constructor run for prop already reads it through defaultTimeoutList.
     */
    private static final Integer DEFAULT_VALUE = ETLTimeUtil.secondToMillis(10);

    private static ETLProperty prop = new ETLProperty();

    /**
     * These are the raw key/value entries from the file. The generic getProperty, setProperty,
     * clear and remove methods work only on this map.
     */
    private Properties _properties;
    /**
     * This is set once loading finishes or no file exists, so later initProperty calls return at
     * once. It stays false after a failed read, so the next call reads the file again.
     */
    private boolean valid;

    private String Configuration_log_output;
    private int ConfigurationTrace_log_size;
    private int ConfigurationTrace_log_generation;
    private Level ConfigurationTrace_log_level;
    private int ConfigurationNIM_log_size;
    private int ConfigurationNIM_log_generation;
    private Level ConfigurationNIM_log_level;
    private int ConfigurationCommand_log_size;
    private int ConfigurationCommand_log_generation;
    private Level ConfigurationCommand_log_level;

    private int NIMError_retry_count;
    private int NIMError_retry_interval;
    /**
     * These are timeouts in milliseconds, one entry per NIM retry, and the list length is kept
     * equal to NIMError_retry_count by the constructor and by updateProperties.
     */
    private List<Integer> NIMConnection_timeout;
    private int NIMPacketReception_timeout;
    private int DiskControl_watch_interval;
    private int ChangeConfigurationProgress_timeout;
    private int ChangeConfigurationProgress_interval;
    private int AdvancedCopy_tablesize_retry_interval;
    private int AdvancedCopy_tablesize_retry_count;
    private int DateTime_retry_interval;
    private int DateTime_retry_count;
    /**
     * The version is packed as major*1000000 + minor*1000 + patch, and it is Integer.MAX_VALUE
     * when unset or unparsable.
     */
    private int compatibleVersion;
    private int Connection_ssh_port;
    private int ModuleID;
    private boolean Compatible_Undefined_Port_View;
    private String NIMConnection_secured;
    private boolean Exclude_ODX_Volume;
    private int _nimSendTimeoutSec;
    /**
     * This is stored in milliseconds, unlike the neighbouring Sec fields, which hold seconds, so
     * the default of 10 seconds is held as 10000.
     */
    private int _sshConnectionTimeout;
    private int _sshKeyExchangeTimeoutSec;
    private int _sshAuthenticationTimeoutSec;

    public static final String KEY_SETTING_PATH = "StxsSetting.path";

    /**
     * バージョン1.3.0の互換機能を意味する値です。
     */
    public static final int VALUE_COMPATIBLE_VERSION_INT_1_3_0 = 1003000;

    /**
     * すべての機能が有効の場合の設定値です。
     */
    public static final int VALUE_COMPATIBLE_VERSION_INT_DEFAULT = Integer.MAX_VALUE;

    /**
     * コンストラクタです。
     */
    private ETLProperty() {
        // The defaults set here are the same as the fallbacks that updateProperties uses for
        // missing keys.
        _properties = new Properties();
        valid = false;

        // 初期値の設定
        Configuration_log_output = "16";
        ConfigurationTrace_log_size = 1;
        // Sizes are in megabytes and generations are file counts, because ETLLogManager passes
        // them to FileHandler in those terms.
        ConfigurationTrace_log_generation = 3;
        ConfigurationTrace_log_level = Level.INFO;
        ConfigurationNIM_log_size = 1;
        ConfigurationNIM_log_generation = 3;
        ConfigurationNIM_log_level = Level.INFO;
        ConfigurationCommand_log_size = 1;
        ConfigurationCommand_log_generation = 3;
        ConfigurationCommand_log_level = Level.INFO;

        NIMError_retry_count = 5;
        NIMError_retry_interval = 5;
        // This gives five entries of 10000 ms, one for each default retry.
        NIMConnection_timeout = defaultTimeoutList(NIMError_retry_count);
        NIMPacketReception_timeout = 150;
        DiskControl_watch_interval = 10;
        ChangeConfigurationProgress_timeout = 1800;
        ChangeConfigurationProgress_interval = 5;
        AdvancedCopy_tablesize_retry_interval = 10;
        AdvancedCopy_tablesize_retry_count = 90;
        DateTime_retry_interval = 10;
        DateTime_retry_count = 180;
        compatibleVersion = VALUE_COMPATIBLE_VERSION_INT_DEFAULT;
        Connection_ssh_port = 22;
        // 0xf6 is 246, which lies inside the 0x01 to 0xfe range that updateProperties clamps to.
        ModuleID = 0xf6;
        Compatible_Undefined_Port_View = false;
        NIMConnection_secured = "";
        Exclude_ODX_Volume = false;

        _nimSendTimeoutSec = 15;
        _sshConnectionTimeout = ETLTimeUtil.secondToMillis(10);
        _sshKeyExchangeTimeoutSec = ETLTimeUtil.minuteToSecond(5);
        _sshAuthenticationTimeoutSec = ETLTimeUtil.minuteToSecond(2);
    }

    /**
     * クラスインスタンスを取得する静的メソッドです。
     * @return 設定ファイル関係クラスのインスタンス
     */
    public static ETLProperty getInstance() {
        return prop;
    }

    /**
     * 本クラスの初期化を行います。
     * 初期化に失敗した場合は例外を発行します。
     * @throws ETLException
     * ・プロパティファイルの読み込みに失敗した場合。
     */
    public void initProperty() throws ETLException {
        if (this.valid) {
            return;
        }
        final File file = this.getPropertyFile();
        // A missing file is not an error: the constructor defaults stay and the class counts as
        // loaded.
        if (!file.exists()) {
            valid = true;
            return;
        }
        final Properties tempProperties = loadProperties(file);
        // The raw map is replaced only after the file has loaded completely, so a read failure
        // leaves the previous entries in place.
        _properties = tempProperties;
        valid = updateProperties(tempProperties);
    }

    private File getPropertyFile() {
        final File settingPath = ETLPath.getInstance().getSettingPath();
        return new File(settingPath.getAbsolutePath(), "Stxs.properties");
    }

    private Properties loadProperties(File file) throws ETLException {
        InputStream in = null;
        try {
            in = new FileInputStream(file.getAbsolutePath());
            final Properties properties = new Properties();
            properties.load(in);
            return properties;
        } catch (final IOException e) {
            // The read error becomes a system error tagged with initProperty, the public method
            // that leads here.
            throw MsgCode2Exception.systemError(e, new MethodName(this.getClass(), "initProperty"));
        } finally {
            // This runs on success and on failure alike, and in is still null if the stream could
            // not be opened.
            closeInputStream(in);
        }
    }

    private void closeInputStream(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            // クローズ失敗は無視する
        }
    }

    private boolean updateProperties(Properties p) {
        // 未設定の場合はデフォルト値、範囲外の場合は範囲内に丸めた値になる
        Configuration_log_output = parseProperty(p, "Configuration.log.output", "16");
        ConfigurationCommand_log_size = parsePropertyInt(p, "ConfigurationCommand.log.size", 1, 1, 100);
        ConfigurationCommand_log_generation = parsePropertyInt(p, "ConfigurationCommand.log.generation", 3, 1, 100);
        ConfigurationCommand_log_level = parsePropertyLevel(p, "ConfigurationCommand.log.level", Level.INFO);
        ConfigurationNIM_log_size = parsePropertyInt(p, "ConfigurationNIM.log.size", 1, 1, 100);
        ConfigurationNIM_log_generation = parsePropertyInt(p, "ConfigurationNIM.log.generation", 3, 1, 100);
        ConfigurationNIM_log_level = parsePropertyLevel(p, "ConfigurationNIM.log.level", Level.INFO);
        ConfigurationTrace_log_size = parsePropertyInt(p, "ConfigurationTrace.log.size", 1, 1, 100);
        ConfigurationTrace_log_generation = parsePropertyInt(p, "ConfigurationTrace.log.generation", 3, 1, 100);
        ConfigurationTrace_log_level = parsePropertyLevel(p, "ConfigurationTrace.log.level", Level.INFO);

        // Zero retries is allowed and leads to an empty timeout list.
        NIMError_retry_count = parsePropertyInt(p, "NIMError.retry.count", 5, 0, 10);
        NIMError_retry_interval = parsePropertyInt(p, "NIMError.retry.interval", 5, 1, 600);
        // This must come after the NIMError_retry_count assignment above, because
        // parsePropertyIntList sizes the list from getNimErrorRetryCount. Placed earlier, it would
        // use the old count.
        NIMConnection_timeout = parsePropertyIntList(p, "NIMConnection.timeout", "10,10,10,10,10");
        NIMPacketReception_timeout = parsePropertyInt(p, "NIMPacketReception.timeout", 150, 0, 2147483);
        DiskControl_watch_interval = parsePropertyInt(p, "DiskControl.watch.interval", 10, 1, Integer.MAX_VALUE);
        // An absent key falls back to "", which toCompatibleVersionInt turns into
        // Integer.MAX_VALUE, the same as VALUE_COMPATIBLE_VERSION_INT_DEFAULT.
        compatibleVersion = toCompatibleVersionInt(parseProperty(p, "CompatibleVersion", ""));
        AdvancedCopy_tablesize_retry_interval = parsePropertyInt(p, "AdvancedCopy.tablesize.retry.interval", 10, 1, 600);
        AdvancedCopy_tablesize_retry_count = parsePropertyInt(p, "AdvancedCopy.tablesize.retry.count", 90, 1, 4800);
        // The range is 180 to 9600 seconds, so a file value of 60 is raised to 180.
        ChangeConfigurationProgress_timeout = parsePropertyInt(p, "ChangeConfigurationProgress.timeout", 1800, 180, 9600);
        ChangeConfigurationProgress_interval = parsePropertyInt(p, "ChangeConfigurationProgress.interval", 5, 0, 600);
        DateTime_retry_interval = parsePropertyInt(p, "DateTime.retry.interval", 10, 0, 2147483);
        DateTime_retry_count = parsePropertyInt(p, "DateTime.retry.count", 180, 0, Integer.MAX_VALUE);
        Connection_ssh_port = parsePropertyInt(p, "Connection.ssh.port", 22, 0, 65535);
        // The value is read in base 16 without a 0x prefix. For example, "FF" is 255 and is
        // clamped down to 0xfe (254), while "0xFF" fails to parse and gives the default 0xf6.
        ModuleID = parsePropertyHexInt(p, "ModuleID", 0xf6, 0x01, 0xfe);
        Compatible_Undefined_Port_View = parsePropertyBoolean(p, "Compatible.Undefined.Port.View", false);
        Exclude_ODX_Volume = parsePropertyBoolean(p, "Exclude.ODX.Volume", false);

        // The upper bound is 60 minutes, which is 3600 seconds.
        _nimSendTimeoutSec = parsePropertyInt(p, "NIMSend.timeout",
                15, 0, ETLTimeUtil.minuteToSecond(60));
        // The file holds seconds and the field holds milliseconds. The 2147483 cap keeps the
        // product within int, since 2147483 * 1000 = 2147483000.
        _sshConnectionTimeout = ETLTimeUtil.secondToMillis(parsePropertyInt(p,
                "Connection.ssh.timeout", 10, 0, 2147483));
        // The default of 5 minutes is 300 seconds, and a file value of 0 is raised to 1.
        _sshKeyExchangeTimeoutSec = parsePropertyInt(p, "Connection.ssh.keyexchange.timeout",
                ETLTimeUtil.minuteToSecond(5), 1, Integer.MAX_VALUE);
        _sshAuthenticationTimeoutSec = parsePropertyInt(p, "Connection.ssh.auth.timeout",
                ETLTimeUtil.minuteToSecond(2), 1, Integer.MAX_VALUE);
        NIMConnection_secured = parseProperty(p, "NIMConnection.secured", "");
        // This always returns true, because a bad value never fails the load and falls back or is
        // clamped instead.
        return true;
    }

    /**
     * A missing key returns the default without clamping. A present but unparsable value also
     * becomes the default and then passes through inRange. For the command log size (default 1,
     * range 1 to 100), "0" gives 1, "250" gives 100 and "abc" gives 1.
     */
    private int parsePropertyInt(final Properties p, final String key, final int defaultValue, final int min, final int max) {
        final String parsed = p.getProperty(key);
        if (parsed == null) {
            return defaultValue;
        }
        final int value = parseInt(parsed, defaultValue, 10);
        return inRange(value, min, max);
    }

    private int parsePropertyHexInt(Properties p, String key, int defaultValue, int min, int max) {
        final String parsed = p.getProperty(key);
        if (parsed == null) {
            return defaultValue;
        }
        final int value = parseInt(parsed, defaultValue, 16);
        return inRange(value, min, max);
    }

    /**
     * Integer.parseInt accepts a leading sign, so "-5" parses and the caller then clamps it.
     */
    private int parseInt(final String parsed, final int defaultValue, final int radix) {
        try {
            return Integer.parseInt(parsed, radix);
        } catch (final NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * This clamps rather than rejects, and it checks min first, so callers pass min <= max, as
     * every call here does.
     */
    private int inRange(final int value, final int min, final int max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }
        return value;
    }
    private boolean parsePropertyBoolean(final Properties p, final String key, final boolean defaultValue) {
        final String readValue = p.getProperty(key);
        if (readValue == null) {
            return defaultValue;
        }
        // Only "true" in any letter case gives true. Any other text, such as "yes" or "1", gives
        // false rather than the default.
        return Boolean.parseBoolean(readValue);
    }

    /**
     * The text is returned unchecked, so an empty value in the file stays empty and is not
     * replaced by the default.
     */
    private String parseProperty(Properties p, String key, String defaultValue) {
        String value = p.getProperty(key);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * This matches the nine standard level names in any letter case. Anything else, including
     * numeric level values, gives the default.
     */
    private Level parsePropertyLevel(final Properties p, final String key, final Level defaultLevel) {
        final String parsed = p.getProperty(key);
        if (parsed == null) {
            return defaultLevel;
        }

        if (parsed.equalsIgnoreCase("OFF")) {
            return Level.OFF;
        } else if (parsed.equalsIgnoreCase("SEVERE")) {
            return Level.SEVERE;
        } else if (parsed.equalsIgnoreCase("WARNING")) {
            return Level.WARNING;
        } else if (parsed.equalsIgnoreCase("INFO")) {
            return Level.INFO;
        } else if (parsed.equalsIgnoreCase("CONFIG")) {
            return Level.CONFIG;
        } else if (parsed.equalsIgnoreCase("FINE")) {
            return Level.FINE;
        } else if (parsed.equalsIgnoreCase("FINER")) {
            return Level.FINER;
        } else if (parsed.equalsIgnoreCase("FINEST")) {
            return Level.FINEST;
        } else if (parsed.equalsIgnoreCase("ALL")) {
            return Level.ALL;
        } else {
            return defaultLevel;
        }
    }

    /**
     * プロパティファイルから指定したキーの文字列を読み込み、返します。
     * キーが存在しない場合、nullを返します。
     * @param key 読み込むキー名
     * @return 読み込んだ文字列
     */
    public String getProperty(String key) {
        // This reads the raw entries, so keys that updateProperties does not know are still
        // reachable here. It returns null until initProperty has loaded a file holding the key.
        return _properties.getProperty(key);
    }

    /**
     * プロパティファイルから指定したキーの文字列を読み込み、返します。<br>
     * キーが存在しない場合、デフォルト値を返します。
     *
     * @param key 読み込むキー名
     * @param defaultString 読み込めなかった場合の初期値
     * @return 読み込んだ文字列
     */
    public String getProperty(String key, String defaultString) {
        String value = getProperty(key);
        if (value == null) {
            value = defaultString;
        }
        return value;
    }

    /**
     * プロパティファイルから指定したキーの文字列を読み込み、数値に変換して返します。<br>
     * 指定したキーが無い場合は、例外発行します。<br>
     * @param key 読み込むキー名
     * @return 読み込んだ文字列をint型に変換した数値
     */
    public int getPropertyInt(String key) {
        // A missing key passes null to Integer.parseInt, which throws NumberFormatException, and a
        // non-numeric value throws the same exception.
        return Integer.parseInt(getProperty(key));
    }

    /**
     * プロパティファイルから指定したキーの文字列を読み込み、数値に変換して返します。<br>
     * キーが存在しない場合、デフォルト値を返します。
     * @param key 読み込むキー名
     * @param defaultInt デフォルト値
     * @return 読み込んだ文字列をint型に変換した数値
     */
    public int getPropertyInt(String key, int defaultInt) {

        String localValue = getProperty(key);
        if (localValue == null) {
            return defaultInt;
        }
        // Only a missing key falls back to the default. A present non-numeric value throws
        // NumberFormatException, unlike the private parse helpers.
        return Integer.parseInt(localValue);
    }

    /**
     * 指定したキーが存在し、"enable"が設定されていれば、trueを返します。<br/>
     * それ以外ならばfalseを返します。
     * @param key 読み込むキー名
     * @return 指定キーが存在し、"enable"が設定されていればtrue、それ以外はfalse
     */
    public boolean isPropertyEnabled(String key) {
        String value = getProperty(key);
        if (value == null) {
            return false;
        }
        // The match ignores case, so "Enable" and "ENABLE" also count.
        return value.equalsIgnoreCase("enable");
    }

    /**
     * 指定したキーと値を登録します。
     * @param key キー名
     * @param value 値
     */
    public void setProperty(String key, String value) {
        // This changes only the raw map, and the typed fields parsed by updateProperties keep
        // their values.
        _properties.setProperty(key, value);
    }

    /**
     * プロパティ設定情報をクリアします。
     */
    public void clear() {
        // This empties the raw map only. valid stays set, so initProperty will not reload the
        // file.
        _properties.clear();
    }

    /**
     * 指定されたキーを削除します。
     * @param key 削除対象のキー
     */

    public void remove(String key) {
        _properties.remove(key);
    }

    /**
     * The list holds retryCount copies of DEFAULT_VALUE, and a count of zero gives an empty list.
     */
    private List<Integer> defaultTimeoutList(int retryCount) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < retryCount; i++) {
            list.add(DEFAULT_VALUE);
        }
        return list;
    }

    /**
     * This works on a copy, so the caller's list is left as it was, then pads it with the last
     * entry or cuts it to retryCount. For example, [10000, 20000] with 5 retries becomes [10000,
     * 20000, 20000, 20000, 20000], and with 1 retry it becomes [10000].
     */
    private List<Integer> expandTimeoutList(List<Integer> timeoutList, int retryCount) {
        List<Integer> list = new ArrayList<Integer>();
        list.addAll(timeoutList);

        if (retryCount == list.size()) {
            return list;
        }
        if (retryCount > list.size()) {
            // リトライ回数より小さい場合、最後の値で補完する
            Integer lastTimeout = getLastTimeout(list);
            for (int i = list.size(); i < retryCount; i++) {
                list.add(lastTimeout);
            }
        } else {
            // リトライ回数より大きい場合、リトライ回数までのリストを作成する
            list = list.subList(0, retryCount);
        }
        return list;
    }

    private List<Integer> parsePropertyIntList(Properties p, String key, String defaultValueStr) {
        // Unlike the other helpers, the default string itself goes through parsing. A missing key
        // and a file value are therefore both converted from seconds and resized to the retry
        // count.
        final String value = p.getProperty(key, defaultValueStr);

        List<Integer> timeoutList = parseTimeoutList(value);
        return expandTimeoutList(timeoutList, getNimErrorRetryCount());
    }

    /**
     * 指定したカンマ区切り文字列を整数のリストに変換します。
     * 要素が不正または0の場合はその前の要素と同じ値とし、前の要素が無い場合はデフォルト値(10秒)とします。
     * 負の値の要素は無視します。
     * @param valueStr カンマ区切りの文字列(秒)
     * @return タイムアウト値(ミリ秒)のList
     */
    private List<Integer> parseTimeoutList(String valueStr) {
        List<Integer> list = new ArrayList<Integer>();
        // A value made only of commas splits into no elements, which gives an empty list that
        // expandTimeoutList pads with DEFAULT_VALUE.
        String[] values = valueStr.trim().split(",");
        if (values.length == 0) {
            return list;
        }
        // This holds the last accepted timeout in milliseconds, and 0 means none has been accepted
        // yet.
        int previous = 0;
        for (int i = 0; i < values.length; i++) {
            int timeout = 0;
            try {
                timeout = Integer.parseInt(values[i].trim());
                if (timeout > 0) {
                    list.add(timeout * 1000);
                    previous = timeout * 1000;
                }
            } catch (NumberFormatException e) {
                // 不正な値は0として扱う
            }
            // For example, "10,0,abc,-3,20" gives 10000, then 10000 for 0 and 10000 for abc (its
            // parse failure leaves timeout at 0), nothing for -3, and finally 20000.
            if (timeout == 0) {
                if (previous != 0) {
                    list.add(previous);
                } else {
                    list.add(DEFAULT_VALUE);
                }
            }
        }
        return list;
    }

    /**
     * An empty list, such as one from a value made only of commas, is padded with DEFAULT_VALUE.
     */
    private Integer getLastTimeout(List<Integer> list) {
        if (list.isEmpty()) {
            return DEFAULT_VALUE;
        }
        return list.get(list.size() - 1);
    }

    /* getter */

    /**
     * パラメータファイルに設定された、ネットワークのタイムアウトのリストを返します。<br>
     * リストの要素数は、NIM通信リトライ回数と同じ数です。<br>
     * 単位はミリ秒です。<br>
     * 要素1つの初期値:10[秒]
     * @return ネットワークタイムアウトのリスト
     */
    public List<Integer> getNimConnectionTimeout() {
        return NIMConnection_timeout;
    }

    /**
     * 編集コマンドログとトレースログの出力先をパラメータファイルから取得して返します。
     * 初期値：16
     *
     * @return 編集コマンドログとトレースログの出力先
     */
    public String getConfigurationLogOutput() {
        return Configuration_log_output;
    }

    /**
     * 構成情報トレースログのファイルサイズをパラメータファイルから取得して返します。
     * 単位はMBytes
     * 初期値：1
     *
     * @return 構成情報トレースログのファイルサイズ
     */
    public int getConfigurationTraceLogSize() {
        return ConfigurationTrace_log_size;
    }

    /**
     * 構成情報トレースログのファイル世代数をパラメータファイルから取得して返します。
     * 初期値：3
     *
     * @return 構成情報トレースログのファイル世代数
     */
    public int getConfigurationTraceLogGeneration() {
        return ConfigurationTrace_log_generation;
    }

    /**
     * 構成情報トレースログの出力ログレベルをパラメータファイルから取得して返します。
     * 初期値：INFO
     *
     * @return 構成情報トレースログの出力ログレベル
     */
    public Level getConfigurationTraceLogLevel() {
        return ConfigurationTrace_log_level;
    }

    /**
     * 構成情報ネットワークログのファイルサイズをパラメータファイルから取得して返します。
     * 単位はMBytes
     * 初期値：1
     *
     * @return 構成情報ネットワークログのファイルサイズ
     */
    public int getConfigurationNetworkLogSize() {
        return ConfigurationNIM_log_size;
    }

    /**
     * 構成情報ネットワークログのファイル世代数をパラメータファイルから取得して返します。
     * 初期値：3
     *
     * @return 構成情報ネットワークログのファイル世代数
     */
    public int getConfigurationNetworkLogGeneration() {
        return ConfigurationNIM_log_generation;
    }

    /**
     * 構成情報ネットワークログの出力ログレベルをパラメータファイルから取得して返します。
     * 初期値：INFO
     *
     * @return 構成情報ネットワークログの出力ログレベル
     */
    public Level getConfigurationNetworkLogLevel() {
        return ConfigurationNIM_log_level;
    }

    /**
     * 編集コマンドログのファイルサイズをパラメータファイルから取得して返します。
     * 単位はMBytes
     * 初期値：1
     *
     * @return 編集コマンドログのファイルサイズ
     */
    public int getConfigurationCommandLogSize() {
        return ConfigurationCommand_log_size;
    }

    /**
     * 編集コマンドログのファイル世代数をパラメータファイルから取得して返します。
     * 初期値：3
     *
     * @return 編集コマンドログのファイル世代数
     */
    public int getConfigurationCommandLogGeneration() {
        return ConfigurationCommand_log_generation;
    }

    /**
     * 編集コマンドログの出力ログレベルをパラメータファイルから取得して返します。
     * 初期値：INFO
     *
     * @return 編集コマンドログの出力ログレベル
     */
    public Level getConfigurationCommandLogLevel() {
        return ConfigurationCommand_log_level;
    }

    /**
     * ＜ネットワーク通信処理＞<br>
     * NIMエラー時のリトライ回数をパラメータファイルから取得して返します。<br>
     * 初期値：5
     *
     * @return NIMエラーリトライ回数
     */
    public int getNimErrorRetryCount() {
        // updateProperties also reads this to size the timeout list, right after the count is
        // assigned.
        return NIMError_retry_count;
    }

    /**
     * ＜ネットワーク通信処理＞<br>
     * NIMエラー時の待ち時間をパラメータファイルから取得して返します。<br>
     * 単位　秒<br>
     * 初期値：5
     *
     * @return NIMエラーリトライ待ち時間
     */
    public int getNimErrorRetryInterval() {
        return NIMError_retry_interval;
    }

    /**
     * ＜ネットワーク通信処理＞<br>
     * パケット受信タイムアウト（NIM通信中の応答待ちタイムアウト）をパラメータファイルから取得して返します。<br>
     * 単位　秒<br>
     * 初期値：150
     *
     * @return パケット受信タイムアウト
     */
    public int getNimPacketReceptionTimeout() {
        return NIMPacketReception_timeout;
    }

    /**
     * 【構成情報変更】処理経過監視の監視周期をパラメータファイルから取得して返します。<br>
     * 単位　秒<br>
     * 初期値：10
     *
     * @return 処理経過監視のコマンド送信間隔
     */
    public int getDiskControlWatchInterval() {
        return DiskControl_watch_interval;
    }

    /**
     * 【構成情報変更】CompatibleVersionの互換モードのバージョン情報をパラメータファイルから取得して返します。<br>
     * 初期値：Integer.MAX_VALUE<br>
     *
     * @return CompatibleVersionの互換モードのフラグ
     */
    public int getCompatibleVersion() {
        return compatibleVersion;
    }

    private int toCompatibleVersionInt(final String value) {
        if ("".equals(value)) {
            return Integer.MAX_VALUE;
        }
        try {
            final String[] substring = value.split("\\.", 3); // 最大3要素に分割
            return Integer.parseInt(substring[0]) * 1000000 + Integer.parseInt(substring[1]) * 1000 + Integer.parseInt(substring[2]);
        } catch (final Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * ＜AdvancedCopy処理＞<br>
     * テーブルサイズ取得時のコマンド送信間隔　をパラメータファイルから取得して返します。<br>
     * 単位　秒<br>
     * 初期値：10
     *
     * @return テーブルサイズ取得のコマンド送信間隔
     */
    public int getAdvancedCopyTableSizeRetryInterval() {
        return AdvancedCopy_tablesize_retry_interval;
    }

    /**
     * ＜AdvancedCopy処理＞<br>
     * テーブルサイズ取得時のリトライ回数　をパラメータファイルから取得して返します。<br>
     * 初期値：90
     *
     * @return テーブルサイズ取得のリトライ回数
     */
    public int getAdvancedCopyTableSizeRetryCount() {
        return AdvancedCopy_tablesize_retry_count;
    }

    /**
     * 【監視処理】コンフィグレーション変更処理のコマンド送信期間をパラメータファイルから取得して返します。<br>
     * 単位　秒<br>
     * 初期値：5
     *
     * @return コンフィグレーション変更処理のコマンド送信期間
     */
    public int getChangeConfigurationProgressInterval() {
        return ChangeConfigurationProgress_interval;
    }

    /**
     * 【監視処理】コンフィグレーション変更処理のコマンド送信タイムアウト<br>
     * 単位　秒<br>
     * 初期値：1800
     * @return コンフィグレーション変更処理のコマンド送信タイムアウト
     */
    public int getChangeConfigurationProgressTimeout() {
        return ChangeConfigurationProgress_timeout;
    }

    /**
     * 【情報取得】date-timeタグ取得時の日付判別の際のリトライ回数<br>
     * 初期値：180
     * @return 日付判別の際のリトライ回数
     */
    public int getDateTimeRetryCount() {
        return DateTime_retry_count;
    }

    /**
     * 【情報取得】date-timeタグ取得時の日付判別のためのコマンド送信期間<br>
     * 単位　秒<br>
     * 初期値：10
     * @return 日付判別のためのコマンド送信期間
     */
    public int getDateTimeRetryInterval() {
        return DateTime_retry_interval;
    }

    /**
     * 【情報取得】 SSHのポート設定された場合、その値を取り出します。
     * 0 以上、65535 以下の値を返します。初期値は22です。
     *
     * @return SSHのポート設定値
     */
    public int getConnectionSshPort() {
        return Connection_ssh_port;
    }

    /**
     * ModuleIDの設定値を取り出します。<br/>
     * 16進数の1～254(01～FE)の値が入ります。
     * @return ModuleIDの設定値
     */
    public int getModuleId() {
        return ModuleID;
    }

    /**
     * 不明ポートへのアクセスを許可するかの設定値を取り出します。<br/>
     * 初期値はfalseです。
     * @return 不明ポートへのアクセスを許可するかの設定値
     */
    public boolean getCompatibleUndefinedPortView() {
        return Compatible_Undefined_Port_View;
    }

    /**
     * NIMConnection.secured設定値を取り出します。<br/>
     * @return NIMConnection.secured設定値
     */
    public String getNIMConnectionSecured() {
        return NIMConnection_secured;
    }

    /**
     * Exclude.ODX.Volumeの設定値を取り出します。<br/>
     * 初期値はfalseです。
     * @return Exclude.ODX.Volumeの設定値
     */
    public boolean getExcludeODXVolume() {
        return Exclude_ODX_Volume;
    }

    /**
     * NIM送信でTimeoutとする時間(秒)を返します。
     *
     * @return NIM送信でTimeoutとする時間
     */
    public int getNimSendTimeoutSec() {
        return _nimSendTimeoutSec;
    }

    /**
     * SSH接続時のタイムアウト(ミリ秒)を返します。
     * @return SSH接続時のタイムアウト
     */
    public int getSshConnectionTimeout() {
        // The value is in milliseconds, converted from the seconds read from
        // Connection.ssh.timeout.
        return _sshConnectionTimeout;
    }

    /**
     * Key Exchangeフェーズ中にSSHセッションがタイムアウトとなるまでの時間(秒)を返します。
     * @return Key Exchangeフェーズのタイムアウト時間(秒)
     */
    public int getSshKeyExchangeTimeoutSec() {
        return _sshKeyExchangeTimeoutSec;
    }

    /**
     * SSH認証フェーズ中にSSHセッションがタイムアウトとなるまでの時間(秒)を返します。
     * @return SSH認証フェーズのタイムアウト時間(秒)
     */
    public int getSshAuthenticationTimeoutSec() {
        return _sshAuthenticationTimeoutSec;
    }
}
