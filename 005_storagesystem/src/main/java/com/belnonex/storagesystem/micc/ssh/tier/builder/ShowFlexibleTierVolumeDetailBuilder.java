/*
 * Builds the show flexible-tier-volume-detail command with a -volume-number option for the volume
 * numbers given at construction, while getCommandName gives only the fixed command words. The text
 * is assembled in CLIStringBuilder from the command words followed by the number list.
 */
package com.belnonex.storagesystem.micc.ssh.tier.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * This class builds show flexible-tier-volume-detail command.
 */
public class ShowFlexibleTierVolumeDetailBuilder implements CommandBuilder
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////
    private List<PositiveInt> _volumeNoList;

    /**
     * Constructor
     */
    public ShowFlexibleTierVolumeDetailBuilder( List<PositiveInt> volumeNoList ) {
        // Stored by reference, so whatever the caller's list holds when buildCommand runs is what
        // gets written into the command.
        _volumeNoList = volumeNoList;
    }

    /**
     * get show flexible-tier-volume-detail command
     *
     * @return flexible-tier-volume-detail command
     */
    @Override
    public String buildCommand()
    {
        CLIStringBuilder cmd = new CLIStringBuilder();
        cmd.append( "show flexible-tier-volume-detail" );
        // The list goes to appendNumbersByRange as given; this method makes no null or empty check
        // before the call.
        cmd.appendNumbersByRange( "-volume-number", _volumeNoList );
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
     * @return show flexible-tier-volume-detail
     */
    @Override
    public String getCommandName()
    {
        return "show flexible-tier-volume-detail";
    }
}
