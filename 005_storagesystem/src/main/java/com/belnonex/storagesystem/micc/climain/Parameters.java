package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.constants.ModuleId;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * User-specified command-line parameters.
 *
 */
public class Parameters {

    /**
     * The name fields default to "" rather than null. By contrast, _moduleId, _address, _callingId
     * and _boxId stay null when their option is absent.
     */
    private String _commandName = "";

    private String _functionName = "";

    private String _actionName = "";

    private String _actionObject = "";

    private boolean _showUsage; // <command> only

    private boolean _showFunctionUsage;
    private boolean _showVersion;
    /**
     * -o and -o result set separate flags, and the parser sets only one of them per command line.
     */
    private boolean _output; // -o
    private boolean _result; // -o result
    private boolean _securePort; // -S
    private boolean _csvFormat; // -f
    private ModuleId _moduleId; // -M
    private InetAddress _address; // -i or -A
    private String _callingId; // -C
    private String _boxId; // -B

    /**
     * Keeps the -p pairs in command-line order. Repeated keys are all kept.
     */
    private List<KeyValue> _parameter = new ArrayList<KeyValue>();

    void setCommandName(String commandName) {
        this._commandName = commandName;
    }

    /**
     * Gets command name.
     *
     * @return command name
     */
    public String getCommandName() {
        return this._commandName;
    }

    void setFunctionName(String functionName) {
        this._functionName = functionName;
    }

    /**
     * Gets function name.
     *
     * @return function name
     */
    public String getFunctionName() {
        return this._functionName;
    }

    void setActionName(String actionName) {
        this._actionName = actionName;
    }

    /**
     * Gets action name.
     *
     * @return action name without hyphen.
     */
    public String getActionNameWithoutHyphen() {
        // Strips the leading hyphen, so "-a" becomes "a". This requires an action to be set: on
        // the "" default, substring(1) throws StringIndexOutOfBoundsException. That is the case
        // after the usage and version returns of the parser.
        return this._actionName.substring(1);
    }

    /**
     * Gets action name.
     *
     * @return action name.
     */
    public String getActionName() {
        return this._actionName;
    }

    void setActionObject(String actionObject) {
        this._actionObject = actionObject;
    }

    /**
     * Gets action object. When action object is not specified, an empty
     * string is returned.
     *
     * @return action object
     */
    public String getActionObject() {
        return this._actionObject;
    }

    /**
     * The package-private setters are filled by ParameterParser in this package. Callers outside
     * the package only read the values.
     */
    void setShowUsage(boolean showUsage) {
        this._showUsage = showUsage;
    }

    /**
     * Returns usage flag. If set true, this part must be shown usage line.
     *
     * @return usage flag
     */
    public boolean isShowUsage() {
        return this._showUsage;
    }

    void setShowFunctionUsage(boolean showFunctionUsage) {
        this._showFunctionUsage = showFunctionUsage;
    }

    /**
     * Returns function usage flag. If set true, this part must be shown
     * function usage line.
     *
     * @return function usage flag
     */
    public boolean isShowFunctionUsage() {
        return this._showFunctionUsage;
    }

    void setShowVersion(boolean showVersion) {
        this._showVersion = showVersion;
    }

    /**
     * Returns version flag. If set true, this part must be shown version
     * information.
     *
     * @return version flag
     */
    public boolean isShowVersion() {
        return this._showVersion;
    }

    void setResult(boolean result) {
        this._result = result;
    }

    /**
     *
     * @return result output flag
     */
    public boolean isResult() {
        return this._result;
    }

    void setOutput(boolean output) {
        this._output = output;
    }

    /**
     *
     * @return output flag
     */
    public boolean isOutput() {
        return this._output;
    }

    void setSecurePort(boolean secure) {
        this._securePort = secure;
    }

    /**
     * Gets secure port flag.
     *
     * @return secure port flag
     */
    public boolean isSecurePort() {
        return this._securePort;
    }

    void setCSVFormat(boolean csvFormat) {
        this._csvFormat = csvFormat;
    }

    /**
     * Gets CSV format flag.
     *
     * @return CSV format flag
     */
    public boolean isCSVFormat() {
        return this._csvFormat;
    }

    void setModuleId(ModuleId moduleId) {
        this._moduleId = moduleId;
    }

    /**
     * Gets the Module ID.
     *
     * @return the Module ID object, or null if the -M option is not specified in
     * the command line.
     */
    public ModuleId getModuleId() {
        return this._moduleId;
    }

    void setAddress(InetAddress address) {
        this._address = address;
    }

    /**
     * Gets address.
     *
     * @return address
     */
    public InetAddress getAddress() {
        return this._address;
    }

    void setCallingId(String callingId) {
        this._callingId = callingId;
    }

    /**
     * Gets the Calling ID
     *
     * @return the Calling ID string, or null if not specified
     */
    public String getCallingId() {
        return this._callingId;
    }

    void setBoxId(String boxId) {
        this._boxId = boxId;
    }

    /**
     * Gets Box ID.
     *
     * @return Box ID, or null if not specified
     */
    public String getBoxId() {
        return this._boxId;
    }

    void addParameter(KeyValue keyValue) {
        this._parameter.add(keyValue);
    }

    void addAllParameter(List<KeyValue> keyValueList) {
        this._parameter.addAll(keyValueList);
    }

    /**
     * Gets parameters.
     *
     * @return parameters
     */
    public List<KeyValue> getParameter() {
        // Returns the internal list itself, not a copy.
        return this._parameter;
    }

    /**
     * Key and value pair contained by parameters.
     *
     */
    public static class KeyValue {
        private String _key;
        private String _value;

        /**
         * @param keyValue key at index 0 and value at index 1
         */
        public KeyValue(String... keyValue) {
            // At least two elements are required, or an ArrayIndexOutOfBoundsException is thrown.
            // ParameterParser always passes a two-element split result. Elements past index 1 are
            // ignored.
            this._key = keyValue[0];
            this._value = emptyToNull(keyValue[1]);
        }

        private String emptyToNull(String value) {
            // An empty value such as in "key=" is stored as null, which getValue reports as not
            // specified.
            return value.equals("")? null : value;
        }

        /**
         * Gets key.
         *
         * @return key
         */
        public String getKey() {
            return this._key;
        }

        /**
         * Gets value. When value is not specified, a null is returned.
         *
         * @return value
         */
        public String getValue() {
            return this._value;
        }
    }
}
