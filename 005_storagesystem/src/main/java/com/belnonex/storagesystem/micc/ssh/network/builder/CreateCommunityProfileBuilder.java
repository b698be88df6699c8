/*
 * Builds the CLI text for creating a community profile from an SSNMPAgentEnvironment. buildCommand
 * always emits the community name, a view option and a manager-number option, and fills in a
 * fallback when the view or the manager list is missing.
 */
package com.belnonex.storagesystem.micc.ssh.network.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.network.data.SSNMPAgentEnvironment;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class CreateCommunityProfileBuilder implements CommandBuilder {

    private SSNMPAgentEnvironment _communityProfile;

    public CreateCommunityProfileBuilder(SSNMPAgentEnvironment communityProfile) {
        _communityProfile = communityProfile;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder str = new CLIStringBuilder();
        str.append("create community-profile");
        str.append("-community", _communityProfile.getName());
        String viewName = _communityProfile.getViewName();
        // A null view name becomes an empty string, so the -view option is always present; it is
        // written with appendString rather than append.
        if (viewName == null) {
            viewName = "";
        }
        str.appendString("-view", viewName);
        List<PositiveInt> managerNoList = _communityProfile.getManagerNoList();
        // Null and empty lists are treated alike: both produce the literal "none" instead of a
        // number list, so a profile with no managers still sets the option.
        if (managerNoList == null || managerNoList.isEmpty()) {
            str.append("-manager-number", "none");
        } else {
            str.appendNumbers("-manager-number", managerNoList);
        }
        return str.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "create community-profile";
    }

}
