package com.belnonex.storagesystem.micc.ssh.tier.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * This class builds show flexible-tier-pools command.
 */
public class ShowFlexibleTierPoolsBuilder implements CommandBuilder
{
    /**
     * Constructor
     */
    public ShowFlexibleTierPoolsBuilder() {
    }

    /**
     * get show flexible-tier-pools command
     *
     * @return show flexible-tier-pools command
     */
    @Override
    public String buildCommand()
    {
        // This command takes no options. buildCommand and getCommandName return the same fixed
        // string, so change both together.
        return "show flexible-tier-pools";
    }

    /**
     * The command is fixed text only, so nothing is confidential.
     */
    @Override
    public boolean hasConfidential()
    {
        return false;
    }

    /**
     * get command name
     *
     * @return show flexible-tier-pools
     */
    @Override
    public String getCommandName()
    {
        return "show flexible-tier-pools";
    }
}
