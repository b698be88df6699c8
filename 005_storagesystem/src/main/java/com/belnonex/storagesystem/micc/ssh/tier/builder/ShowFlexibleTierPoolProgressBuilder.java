/*
 * Produces the CLI text of the show flexible-tier-pool-progress command, optionally narrowed to a
 * set of pool numbers. The numbers come in through the constructor and are read only when
 * buildCommand runs. buildCommand starts from the fixed command words and adds the -ftrp-number
 * option through CLIStringBuilder.
 */
package com.belnonex.storagesystem.micc.ssh.tier.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * This class builds show flexible-tier-pool-progress command.
 */
public class ShowFlexibleTierPoolProgressBuilder implements CommandBuilder
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////
    private List<PositiveInt> _ftrpNoList;

    /**
     * Constructor
     */
    public ShowFlexibleTierPoolProgressBuilder() {
    }

    /**
     * Constructor
     */
    public ShowFlexibleTierPoolProgressBuilder( List<PositiveInt> ftrpNoList ) {
        // The caller's list is kept by reference, not copied, so changes made to it before
        // buildCommand runs are reflected in the command.
        _ftrpNoList = ftrpNoList;
    }

    /**
     * get show flexible-tier-pool-progress command
     *
     * @return show flexible-tier-pool-progress command
     */
    @Override
    public String buildCommand()
    {
        CLIStringBuilder cmd = new CLIStringBuilder();
        cmd.append( "show flexible-tier-pool-progress" );
        // A null list (no-argument constructor) or an empty one leaves the option out, giving the
        // bare command "show flexible-tier-pool-progress".
        if ( _ftrpNoList != null && _ftrpNoList.size() > 0 ) {
            cmd.appendNumbersByRange( "-ftrp-number", _ftrpNoList );
        }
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
     * @return show flexible-tier-pool-progress
     */
    @Override
    public String getCommandName()
    {
        return "show flexible-tier-pool-progress";
    }
}
