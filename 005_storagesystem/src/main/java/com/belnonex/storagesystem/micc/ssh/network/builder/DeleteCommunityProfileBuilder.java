/*
 * Builds the "delete community-profile" command from an SSNMPAgentEnvironment. It always names the
 * community and adds manager numbers only when the profile has some.
 */
package com.belnonex.storagesystem.micc.ssh.network.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.network.data.SSNMPAgentEnvironment;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class DeleteCommunityProfileBuilder implements CommandBuilder {

    private SSNMPAgentEnvironment _communityProfile;

    public DeleteCommunityProfileBuilder(SSNMPAgentEnvironment communityProfile) {
        _communityProfile = communityProfile;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder str = new CLIStringBuilder();
        str.append("delete community-profile");
        str.append("-community", _communityProfile.getName());
        List<PositiveInt> managerNoList = _communityProfile.getManagerNoList();
        // Unlike the create builder, which writes "none" for a missing list, this builder omits
        // -manager-number entirely for a null or empty list, so the command then carries only the
        // community name.
        if (managerNoList != null && !managerNoList.isEmpty()) {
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
        return "delete community-profile";
    }

}
