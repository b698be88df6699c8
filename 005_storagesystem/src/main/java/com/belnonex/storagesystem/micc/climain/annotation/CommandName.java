/*
 * Lists the CLI command modes, each paired with its command name. valueOfName looks up a mode by
 * that name.
 */
package com.belnonex.storagesystem.micc.climain.annotation;

/**
 * CommandName for CLI command mode.
 *
 */
public enum CommandName {
    Control( "stxscontrol" ), Configuration( "stxsconfiguration" );
    private String _commandName;

    CommandName( String commandName ) {
        _commandName = commandName;
    }

    public static CommandName valueOfName(String aName) {
        CommandName[] cs = CommandName.values();
        for (CommandName c : cs) {
            // Matching uses toString, which returns the command name rather than the constant
            // name. So "STXSCONTROL" returns Control, while "Control" throws. A null name never
            // matches and throws.
            if (c.toString().equalsIgnoreCase(aName)) {
                return c;
            }
        }
        throw new IllegalArgumentException(aName);
    }

    @Override
    public String toString() {
        return _commandName;
    }
}
