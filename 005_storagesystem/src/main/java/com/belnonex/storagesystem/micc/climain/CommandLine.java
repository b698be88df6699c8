package com.belnonex.storagesystem.micc.climain;

import java.util.Map;

/**
 * A parsed command line: the options (Parameters) and the -p parameters converted for the
 * function's parameter definitions, by name.
 */
public class CommandLine {

    private final Parameters _parameters;

    private final Map<String, ParameterCom> _parameterMap;

    public CommandLine(Parameters parameters, Map<String, ParameterCom> parameterMap) {
        _parameters = parameters;
        _parameterMap = parameterMap;
    }

    public Parameters getParameters() {
        return _parameters;
    }

    public Map<String, ParameterCom> getParameterMap() {
        return _parameterMap;
    }

    /** @return the parameter of that name, or null when it was not given */
    public ParameterCom getParameter(String name) {
        return _parameterMap.get(name);
    }
}
