/*
 * Turns the raw argument array into a Parameters object in two stages. parse reads the fixed
 * leading positions, with the command name at index 0 and the function name at index 1, and
 * returns early with a usage or version flag when the line is that short. The remaining tokens are
 * cut into options wherever a token starts with "-". Every option is checked by an
 * OptionValidator, and only after all checks and checkOverAll pass does setupOptions copy values
 * into Parameters, resolving the host and converting the module ID.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parse command-line parameters and create parameter object.
 *
 */
public class ParameterParser {

    /**
     * Parse command-line parameters and create parameter object.<br>
     *
     * @param args command-line parameters. You must not specify null.
     * @throws ETLException when the function is not specified, an option is invalid
     * or the host name cannot be resolved
     * @return Parameter object.
     */
    public Parameters parse(String[] args) throws ETLException {
        Parameters parameters = new Parameters();

        if (args.length == 0) {
            throw ParameterExceptionCreator.notSpecifiedFunction();
        }

        // The command name is recorded before any early return, so usage and version results still
        // carry it.
        parameters.setCommandName(args[0]);

        if (args.length == 1) {
            parameters.setShowUsage(true);
            return parameters;
        }

        // -V is a version request only as the sole token after the command; with more tokens it
        // fails below as an option in the function position.
        if (args.length == 2 && args[1].equals("-V")) {
            parameters.setShowVersion(true);
            return parameters;
        }

        // For example, "cmd -i host" fails here because index 1 must hold a function name, not an
        // option.
        if (args[1].startsWith("-")) {
            throw ParameterExceptionCreator.notSpecifiedFunction();
        }

        parameters.setFunctionName(args[1]);

        if (args.length == 2) {
            parameters.setShowFunctionUsage(true);
            return parameters;
        }

        // The token after the function must start an option. Otherwise makeSeparatorIndex would
        // begin at the first "-" token and silently drop the leading tokens.
        if (!args[2].startsWith("-")) {
            throw ParameterExceptionCreator.unnecessaryOption(args[2]);
        }

        // Option tokens start at index 2, e.g. {"cmd","fn","-i","h","-a"} gives {"-i","h","-a"}.
        String[] functionArgs = new String[args.length - 2];
        System.arraycopy(args, 2, functionArgs, 0, functionArgs.length);

        return parseOption(parameters, functionArgs);
    }

    /**
     * Returns the index of each token starting with "-", followed by args.length as an end marker;
     * for {"-i","h","-a"} that is [0, 2, 3]. Any token starting with "-" opens a new option, so an
     * option value cannot begin with "-".
     */
    private List<Integer> makeSeparatorIndex(String[] args) {
        List<Integer> separators = new ArrayList<Integer>();

        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("-")) {
                separators.add(i);
            }
        }

        separators.add(args.length);
        return separators;
    }

    /**
     * Each pair of neighbouring indexes bounds one option: with [0, 2, 3] the slices are [0,2) =
     * {"-i","h"} and [2,3) = {"-a"}. The first index is 0 because parse checked that the first
     * token starts with "-", so no token is skipped, and the end marker keeps the list from being
     * empty before it.next().
     */
    private List<Option> separateOption(String[] args,
                                        List<Integer> separatorIndexs) {
        List<Option> optionList = new ArrayList<Option>();
        Iterator<Integer> it = separatorIndexs.iterator();
        int start = it.next();

        while (it.hasNext()) {
            int end = it.next();
            Option op = new Option();

            for (int i = start; i < end; i++) {
                op.add(args[i]);
            }
            start = end;

            optionList.add(op);
        }

        return optionList;
    }

    private Parameters parseOption(Parameters parameters, String[] args)
            throws ETLException {

        List<Integer> separatorIndexs = makeSeparatorIndex(args);
        List<Option> optionList = separateOption(args, separatorIndexs);

        // A fresh validator per parse, since its seen flags and action count must start at zero.
        OptionValidator validator = new OptionValidator();
        for (Option option : optionList) {
            validator.validateOption(option);
        }
        validator.checkOverAll();

        // Values are applied only after every option and their combination pass, so host lookup
        // runs only for a valid line.
        setupOptions(parameters, optionList);

        return parameters;
    }

    private void setupOptions(Parameters parameters, List<Option> optionList)
            throws ETLException {
        for (Option option : optionList) {
            String optionName = option.getOptionName();
            if (optionName.equals("-i") || optionName.equals("-A")) {
                // Host resolution can fail here even though validation passed; the failure is
                // reported as an invalid host name.
                String optionValue = option.getOptionValue();
                try {
                    parameters.setAddress(NetUtil.getAddress(optionValue));
                } catch (UnknownHostException e) {
                    throw ParameterExceptionCreator
                            .invalidHostName(optionValue);
                }
            } else if (optionName.equals("-C")) {
                parameters.setCallingId(option.getOptionValue());
            } else if (optionName.equals("-S")) {
                parameters.setSecurePort(true);
            } else if (optionName.equals("-M")) {
                parameters.setModuleId(toModuleId(option.getOptionValue()));
            } else if (optionName.equals("-B")) {
                parameters.setBoxId(option.getOptionValue());
            } else if (optionName.equals("-o")) {
                // "-o result" sets the result flag and a bare "-o" sets the output flag; the
                // validator allows only these two forms.
                if (option.hasOptionValue()) {
                    parameters.setResult(true);
                } else {
                    parameters.setOutput(true);
                }
            } else if (optionName.equals("-f")) {
                parameters.setCSVFormat(true);
            } else if (optionName.equals("-a") || optionName.equals("-s") ||
                       optionName.equals("-d") || optionName.equals("-v")) {
                // Stored with its hyphen, e.g. "-a"; getActionNameWithoutHyphen strips it. Without
                // a value, the action object stays an empty string.
                parameters.setActionName(optionName);

                if (option.hasOptionValue()) {
                    parameters.setActionObject(option.getOptionValue());
                }
            } else if (optionName.equals("-p")) {
                List<String> parameterStrings = option.getOptionValues();
                for (String parameterString : parameterStrings) {
                    if (parameterString.contains("=")) {
                        // Splits at the first "=" only: "a=b=c" gives key "a" and value "b=c", and
                        // "a=" gives an empty value that KeyValue turns into null.
                        Parameters.KeyValue keyValue = new Parameters.KeyValue(parameterString.split("=", 2));
                        parameters.addParameter(keyValue);
                    } else {
                        throw ParameterExceptionCreator.containsInvalidFormatKeyValue("-p", parameterString);
                    }
                }
            }
        }
    }

    private ModuleId toModuleId(String s) throws ETLException {
        int val = toIntValue(s);
        // Accepts 0x01 to 0xfe, that is 1 to 254, so "0" and "ff" are rejected.
        if (val < 0x01 || val > 0xfe) {
            throw ParameterExceptionCreator.illegalOptionValue(
                    "-M", s);
        }
        // An in-range ID with no known ModuleId constant still yields a ModuleId, created as
        // unknown.
        return ModuleId.exists(val)? ModuleId.valueOf(val) :
                ModuleId.createUnknown(val);
    }

    // Parses a hexadecimal value with an optional 0x/0X prefix.
    private int toIntValue(String s) throws ETLException {
        String hex = s;
        // "0x1A" and "1A" both yield 26.
        if(s.startsWith("0x") || s.startsWith("0X")) {
            hex = s.substring(2);
        }
        try {
            return Integer.parseInt(hex, 16);
        } catch(NumberFormatException ex) {
            throw ParameterExceptionCreator.illegalOptionValue(
                    "-M", s);
        }
    }
}
