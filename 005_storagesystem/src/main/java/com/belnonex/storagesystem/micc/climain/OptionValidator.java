/*
 * Checks the options that follow the function name, one at a time, and then checks how they
 * combine. Each call to validateOption picks a per-option check by name. That check rejects a
 * second occurrence, a missing or disallowed value, or extra tokens, and then sets a flag
 * recording that the option was seen. The four action options also add one to _operation. These
 * flags are instance state shared across calls, so one validator serves one command line: call
 * validateOption for every option first, then checkOverAll, which reads the flags to require
 * exactly one action and exactly one destination.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Validates option of command-line parameters.
 *
 */
public class OptionValidator {

    /**
     * Seen flags, one per option, each set only after that option passes its own checks; a second
     * option that maps to the same flag is rejected as a duplicate.
     */
    private boolean _address = false;
    private boolean _callingId = false;
    private boolean _securePort = false;
    private boolean _moduleId = false;
    private boolean _boxId = false;
    private boolean _output = false;
    private boolean _format = false;
    private boolean _add = false;
    private boolean _setting = false;
    private boolean _delete = false;
    private boolean _view = false;
    /**
     * Number of distinct action options seen among -a, -s, -d and -v; each adds one, and
     * checkOverAll needs the total to be exactly 1.
     */
    private int _operation = 0;
    private boolean _parameter = false;

    /**
     * Validates option of command-line parameters.<br>
     * @param option option of command-line parameters. You must not specify null.
     * @throws ETLException when the option is unknown, duplicated or has an invalid value
     */
    public void validateOption(Option option) throws ETLException {
        // Names are compared with equals, so matching is case sensitive: -a and -A lead to
        // different checks.
        String optionName = option.getOptionName();

        // -i and -A share the _address flag, so giving both is reported as a duplicate of
        // whichever comes second.
        if (optionName.equals("-i") || optionName.equals("-A")) {
            validateAddressOption(option);
        } else if (optionName.equals("-C")) {
            validateCallingIdOption(option);
        } else if (optionName.equals("-S")) {
            validateSecurePortOption(option);
        } else if (optionName.equals("-M")) {
            validateModuleIdOption(option);
        } else if (optionName.equals("-B")) {
            validateBoxIdOption(option);
        } else if (optionName.equals("-o")) {
            validateOutputOption(option);
        } else if (optionName.equals("-f")) {
            validateFormatOption(option);
        } else if (optionName.equals("-a")) {
            validateAddOption(option);
        } else if (optionName.equals("-s")) {
            validateSetOption(option);
        } else if (optionName.equals("-d")) {
            validateDeleteOption(option);
        } else if (optionName.equals("-v")) {
            validateViewOption(option);
        } else if (optionName.equals("-p")) {
            validateParameterOption(option);
        } else {
            // Any name not matched above is rejected, so a new option needs a branch here as well
            // as one in ParameterParser.setupOptions, which skips names it does not match.
            throw ParameterExceptionCreator.notExistsOption(optionName);
        }
    }

    private void validateAddressOption(Option option) throws ETLException {
        String optName = option.getOptionName();
        // Value-taking options are checked in this order: duplicate, then missing value, then
        // extra tokens; the first failure found is the one reported.
        if (this._address) {
            throw ParameterExceptionCreator.duplicateOptions(optName);
        } else {
            if (!option.hasOptionValue()) {
                throw ParameterExceptionCreator
                        .notSpecifiedOptionValue(optName);
            } else {
                if (option.hasUnwantedValue()) {
                    throw ParameterExceptionCreator.unnecessaryOption(option
                            .getUnwantedValue());
                } else {
                    this._address = true;
                }
            }
        }
    }

    /**
     * Same three checks as the address option, on the -C flag.
     */
    private void validateCallingIdOption(Option option) throws ETLException {
        String optName = option.getOptionName();
        if (this._callingId) {
            throw ParameterExceptionCreator.duplicateOptions(optName);
        } else {
            if (!option.hasOptionValue()) {
                throw ParameterExceptionCreator
                        .notSpecifiedOptionValue(optName);
            } else {
                if (option.hasUnwantedValue()) {
                    throw ParameterExceptionCreator.unnecessaryOption(option
                            .getUnwantedValue());
                } else {
                    this._callingId = true;
                }
            }
        }
    }

    private void validateSecurePortOption(Option option) throws ETLException {
        String optName = option.getOptionName();
        if (this._securePort) {
            throw ParameterExceptionCreator.duplicateOptions(optName);
        } else {
            // -S is a bare switch: any value after it is rejected with an invalid-name-or-value
            // error rather than an extra-token error.
            if (option.hasOptionValue()) {
                throw ParameterExceptionCreator
                        .invalidOptionNameOrValue(optName);
            } else {
                this._securePort = true;
            }
        }
    }

    /**
     * Same checks as the address option; the hexadecimal form and range of the value are checked
     * later, in ParameterParser.toModuleId.
     */
    private void validateModuleIdOption(Option option) throws ETLException {
        String optName = option.getOptionName();
        if (this._moduleId) {
            throw ParameterExceptionCreator.duplicateOptions(optName);
        } else {
            if (!option.hasOptionValue()) {
                throw ParameterExceptionCreator
                        .notSpecifiedOptionValue(optName);
            } else {
                if (option.hasUnwantedValue()) {
                    throw ParameterExceptionCreator.unnecessaryOption(option
                            .getUnwantedValue());
                } else {
                    this._moduleId = true;
                }
            }
        }
    }

    /**
     * Same checks as the address option; checkOverAll later rejects -B given together with -i or
     * -A.
     */
    private void validateBoxIdOption(Option option) throws ETLException {
        String optName = option.getOptionName();
        if (this._boxId) {
            throw ParameterExceptionCreator.duplicateOptions(optName);
        } else {
            if (!option.hasOptionValue()) {
                throw ParameterExceptionCreator
                        .notSpecifiedOptionValue(optName);
            } else {
                if (option.hasUnwantedValue()) {
                    throw ParameterExceptionCreator.unnecessaryOption(option
                            .getUnwantedValue());
                } else {
                    this._boxId = true;
                }
            }
        }
    }

    private void validateOutputOption(Option option) throws ETLException {
        String optName = option.getOptionName();
        if (this._output) {
            throw ParameterExceptionCreator.duplicateOptions(optName);
        } else {
            // -o takes an optional value: none at all is accepted, and if one is given it must be
            // exactly "result". For example "-o result" passes while "-o Result" fails.
            if (option.hasOptionValue()) {
                String optValue = option.getOptionValue();
                if (!optValue.equals("result")) {
                    throw ParameterExceptionCreator.illegalOptionValue(optName,
                            optValue);
                } else {
                    if (option.hasUnwantedValue()) {
                        throw ParameterExceptionCreator.unnecessaryOption(option
                                .getUnwantedValue());
                    }
                }
            }
        }
        // Reached only when none of the checks above threw, so the flag marks a valid -o with or
        // without a value.
        this._output = true;
    }

    private void validateFormatOption(Option option) throws ETLException {
        String optName = option.getOptionName();
        if (this._format) {
            throw ParameterExceptionCreator.duplicateOptions(optName);
        } else {
            if (!option.hasOptionValue()) {
                throw ParameterExceptionCreator
                        .notSpecifiedOptionValue(optName);
            } else {
                String optValue = option.getOptionValue();
                // Unlike -o, -f requires a value, and only the exact lowercase "csv" passes.
                if (!optValue.equals("csv")) {
                    throw ParameterExceptionCreator.illegalOptionValue(optName,
                            optValue);
                } else if (option.hasUnwantedValue()) {
                    throw ParameterExceptionCreator.unnecessaryOption(option
                            .getUnwantedValue());
                } else {
                    this._format = true;
                }
            }
        }
    }

    private void validateAddOption(Option option) throws ETLException {
        String optName = option.getOptionName();
        if (this._add) {
            throw ParameterExceptionCreator.duplicateOptions(optName);
        } else {

            // Action options check only for extra tokens, not whether a value is present, so both
            // "-a" and "-a obj" pass; a given value becomes the action object in
            // ParameterParser.setupOptions.
            if (option.hasUnwantedValue()) {
                throw ParameterExceptionCreator.unnecessaryOption(option
                        .getUnwantedValue());
            } else {
                this._add = true;
                // Counted here but judged only in checkOverAll, so "-a -d" passes each check and
                // fails there as multiple actions.
                this._operation++;
            }
        }
    }

    private void validateSetOption(Option option) throws ETLException {
        String optName = option.getOptionName();
        if (this._setting) {
            throw ParameterExceptionCreator.duplicateOptions(optName);
        } else {
            if (option.hasUnwantedValue()) {
                throw ParameterExceptionCreator.unnecessaryOption(option
                        .getUnwantedValue());
            } else {
                this._setting = true;
                // Same rule as -a: each distinct action adds one to the count.
                this._operation++;
            }
        }
    }

    private void validateDeleteOption(Option option) throws ETLException {
        String optName = option.getOptionName();
        if (this._delete) {
            throw ParameterExceptionCreator.duplicateOptions(optName);
        } else {
            if (option.hasUnwantedValue()) {
                throw ParameterExceptionCreator.unnecessaryOption(option
                        .getUnwantedValue());
            } else {
                this._delete = true;
                this._operation++;
            }
        }
    }

    private void validateViewOption(Option option) throws ETLException {
        String optName = option.getOptionName();
        if (this._view) {
            throw ParameterExceptionCreator.duplicateOptions(optName);
        } else {
            if (option.hasUnwantedValue()) {
                throw ParameterExceptionCreator.unnecessaryOption(option
                        .getUnwantedValue());
            } else {
                this._view = true;
                this._operation++;
            }
        }
    }

    private void validateParameterOption(Option option) throws ETLException {
        String optName = option.getOptionName();
        if (this._parameter) {
            throw ParameterExceptionCreator.duplicateOptions(optName);
        } else {
            if (!option.hasOptionValue()) {
                throw ParameterExceptionCreator
                        .notSpecifiedOptionValue(optName);
            } else {
                // The whole value must match: it starts with one or more word characters (letters,
                // digits or underscore) and may continue with anything. So "key=val" and "key"
                // pass, while "=val" fails. An "=" is not required here;
                // ParameterParser.setupOptions rejects values without one.
                Pattern pattern = Pattern.compile("(\\w{1,}).{0,}");
                List<String> values = option.getOptionValues();
                // Every value given after -p is checked; the first bad one is reported and the
                // flag stays unset.
                for (String value : values) {
                    Matcher matcher = pattern.matcher(value);
                    if (!matcher.matches())
                        throw ParameterExceptionCreator
                                .containsInvalidFormatKeyValue(optName, value);
                }
                this._parameter = true;
            }
        }
    }

    /**
     * Checks relation of all options.<br>
     *
     * @throws ETLException
     *             when no action or more than one action is specified, or
     *             when the destination is missing or specified by both
     *             address and Box ID
     */
    public void checkOverAll() throws ETLException {
        // The action count is checked before the destination, so a line with neither an action nor
        // a destination reports the missing action.
        if (this._operation == 0) {
            throw ParameterExceptionCreator.unspecifiedAction();
        }
        if (this._operation > 1) {
            throw ParameterExceptionCreator.multipleActionSpecified();
        }
        // The destination must be given one way only, address (-i or -A) or Box ID (-B), never
        // both and never neither.
        if (this._address && this._boxId) {
            throw ParameterExceptionCreator.multipleDestinationParams();
        }
        if (!this._address && !this._boxId) {
            throw ParameterExceptionCreator.destinationParameterNotSpecified();
        }
    }
}
