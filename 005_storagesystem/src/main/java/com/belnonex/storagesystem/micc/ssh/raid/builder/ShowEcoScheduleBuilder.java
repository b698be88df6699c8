/*
 * Returns the fixed "show eco-schedule" text with no arguments, and the same text as its command
 * name.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * <p/>
 * "show eco-schedule”コマンド(番号指定無し)を発行するためのビルダ。<br>
 */
public class ShowEcoScheduleBuilder implements CommandBuilder {

    @Override
    public String buildCommand() {
        // There are no options, so no CLIStringBuilder is used.
        return "show eco-schedule";
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show eco-schedule";
    }

}
