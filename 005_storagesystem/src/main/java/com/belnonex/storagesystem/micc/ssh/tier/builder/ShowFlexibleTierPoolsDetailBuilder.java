/*
 * Builds the show flexible-tier-pools command with a -ftrp-number option for the pool numbers
 * given at construction, while getCommandName gives only the fixed command words. The text is
 * assembled in CLIStringBuilder from the command words followed by the number list.
 */
package com.belnonex.storagesystem.micc.ssh.tier.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * This class builds show flexible-tier-pools command.
 */
public class ShowFlexibleTierPoolsDetailBuilder implements CommandBuilder
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////
    private List<PositiveInt> _ftrpNoList;

    /**
     * Constructor
     */
    public ShowFlexibleTierPoolsDetailBuilder( List<PositiveInt> ftrpNoList ) {
        // Stored by reference, so whatever the caller's list holds when buildCommand runs is what
        // gets written into the command.
        _ftrpNoList = ftrpNoList;
    }

    /**
     * get show flexible-tier-pools command
     *
     * @return show flexible-tier-pools command
     */
    @Override
    public String buildCommand()
    {
        CLIStringBuilder cmd = new CLIStringBuilder();
        cmd.append( "show flexible-tier-pools" );
        // The list goes to appendNumbersByRange as given; this method makes no null or empty check
        // before the call.
        cmd.appendNumbersByRange( "-ftrp-number", _ftrpNoList );
        return cmd.toString();
    }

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
