/*
 * Builds the set advanced-copy-policy CLI command from an SAdvancedCopyPolicy value. The command
 * holds an optional list of SDP numbers, then a level and a threshold that are always written.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.constants.SDPPolicyLevel;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.data.SAdvancedCopyPolicy;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class SetAdvancedCopyPolicyBuilder implements CommandBuilder
{
    private SAdvancedCopyPolicy _policy;

    public SetAdvancedCopyPolicyBuilder(SAdvancedCopyPolicy policy)
    {
        _policy = policy;
    }

    /**
     * set advanced-copy-policy -sdp-number 0,1 -level warning -threshold 30
     */
    @Override
    public String buildCommand()
    {
        CLIStringBuilder builder = new CLIStringBuilder();

        builder.append("set advanced-copy-policy");

        // Read as a raw List and handed to appendNumbers, which writes them as a comma-separated
        // value like "0,1" in the example.
        List sdpNoList = _policy.getSdpNoList();
        // Both a null and an empty list drop -sdp-number completely, so the two cases build
        // identical commands.
        if (sdpNoList != null && !sdpNoList.isEmpty()) {
            builder.appendNumbers("-sdp-number", sdpNoList);
        }

        // Level is required: a null level makes the switch in toLevel throw NullPointerException.
        builder.append("-level", toLevel(_policy.getLevel()));
        // Threshold is always appended, with no null check here.
        builder.appendInteger("-threshold", _policy.getThreshold());

        return builder.toString();
    }

    /**
     * Maps each policy level to its lowercase CLI word; a constant not listed throws
     * AssertionError.
     */
    private String toLevel(SDPPolicyLevel level)
    {
        switch (level) {
        case INFORMATION:
            return "information";
        case WARNING:
            return "warning";
        case ERROR:
            return "error";
        default:
            throw new AssertionError(level);
        }
    }

    @Override
    public boolean hasConfidential()
    {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set advanced-copy-policy";
    }

}
