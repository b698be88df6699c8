/*
 * Builds the CLI text for creating a RAID group from an SRaidGroup plus a separate list of disk
 * numbers. buildCommand always writes the disks and the RAID level. It adds the name, assigned CM,
 * group number, stripe depth and the -fr-consist value only when each of them is non-null, in that
 * order after the subcommand.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.data.SRaidGroup;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class CreateRaidGroupBuilder implements CommandBuilder {

    private SRaidGroup _raidGroup;
    /**
     * Disk numbers come from this list, not from the raid group object, and are written by
     * appendDisks.
     */
    private List<PositiveInt> _disksList;
    
    public CreateRaidGroupBuilder(SRaidGroup raidGroup, List<PositiveInt> disksList) {
        _raidGroup = raidGroup;
        _disksList = disksList;
    }
    
    @Override
    public String buildCommand() {
        
        CLIStringBuilder cliStr = new CLIStringBuilder();
        
        cliStr.append("create raid-group");
        
        // 省略可
        String name = _raidGroup.getName();
        if (name != null) {
            cliStr.appendName("-name", name);
        }
        
        // 必須
        cliStr.appendDisks("-disks", _disksList);

        // 必須
        cliStr.appendRaidLevel("-level", _raidGroup.getRaidLevel());
        
        // 省略可
        CM assignedCM = _raidGroup.getAssignedCM();
        if (assignedCM != null) {
            cliStr.appendAssignedCM("-assigned-cm", assignedCM);
        }
        
        // 省略可
        PositiveInt no = _raidGroup.getNo();
        if (no != null) {
            cliStr.appendNumber("-rg-number", no);
        }
        
        // 省略可
        PositiveInt stripeDepth = _raidGroup.getStripeDepth();
        if (stripeDepth != null) {
            // Formats the depth as PositiveInt's string form plus the literal suffix kb. If that
            // form is 64, the option reads -stripe-depth 64kb.
            cliStr.append("-stripe-depth", String.valueOf(stripeDepth) + "kb");
        }
        
        // 省略可
        String consist = _raidGroup.getFastRebuildConsist();
        if (consist != null) {
            // Passed through as given; nothing here checks the value.
            cliStr.append("-fr-consist", consist);
        }
        
        return cliStr.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "create raid-group";
    }

}
