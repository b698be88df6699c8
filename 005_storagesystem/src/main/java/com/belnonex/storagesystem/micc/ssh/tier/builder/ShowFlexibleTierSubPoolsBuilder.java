package com.belnonex.storagesystem.micc.ssh.tier.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * This class builds show flexible-tier-sub-pools command.
 */
public class ShowFlexibleTierSubPoolsBuilder implements CommandBuilder
{
    /**
     * Constructor
     */
    public ShowFlexibleTierSubPoolsBuilder() {
    }

    /**
     * get show flexible-tier-sub-pools command
     *
     * @return show flexible-tier-sub-pools command
     */
    @Override
    public String buildCommand()
    {
        // This command takes no options. buildCommand and getCommandName return the same text, so
        // edit both together.
        return "show flexible-tier-sub-pools";
    }

    /**
     * The command is fixed text only, so nothing is marked confidential.
     */
    @Override
    public boolean hasConfidential()
    {
        return false;
    }

    /**
     * get command name
     *
     * @return show flexible-tier-sub-pools
     */
    @Override
    public String getCommandName()
    {
        return "show flexible-tier-sub-pools";
    }
}
