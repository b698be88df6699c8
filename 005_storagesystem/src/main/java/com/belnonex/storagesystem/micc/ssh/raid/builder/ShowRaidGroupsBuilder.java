/*
 * Returns the fixed "show raid-groups" text with no arguments; its command name is that same text,
 * shared with the detail variant.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * <p/>
 * "show raid-groups”コマンド（番号指定無し）を発行するためのビルダ。<br>
 */
public class ShowRaidGroupsBuilder implements CommandBuilder {

    @Override
    public String buildCommand() {
        return "show raid-groups";
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show raid-groups";
    }

}
