/*
 * Builds the CLI text for expanding an existing RAID group. The group number and disk list are
 * always written. A new RAID level and a name are added only when non-null, in that order.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.data.SExpandRaidGroup;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ExpandRaidGroupBuilder implements CommandBuilder {

    private SExpandRaidGroup _raidGroup;
    
    public ExpandRaidGroupBuilder(SExpandRaidGroup raidGroup) {
        _raidGroup = raidGroup;
    }
    
    @Override
    public String buildCommand() {
        
        CLIStringBuilder cliStr = new CLIStringBuilder();
        
        cliStr.append("expand raid-group");
        
        // 必須
        cliStr.appendNumber("-rg-number", _raidGroup.getRaidGroupNo());
        
        // 必須
        cliStr.appendDisks("-disks", _raidGroup.getDisks());
        
        // 省略可
        RaidLevel level = _raidGroup.getLevel();
        // Without a level, the -level option is left out of the command.
        if (level != null) {
            cliStr.appendRaidLevel("-level", level);
        }
        
        // 省略可
        String rgName = _raidGroup.getRaidGroupName();
        if (rgName != null) {
            // The name goes through appendName, the same call the other builders use for -name.
            cliStr.appendName("-name", rgName);
        }
        
        return cliStr.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "expand raid-group";
    }

}
