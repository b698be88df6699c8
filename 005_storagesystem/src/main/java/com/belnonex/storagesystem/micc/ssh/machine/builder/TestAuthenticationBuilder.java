/*
 * Builds the test authentication command from a user's name and password. It is the only builder
 * here that reports confidential content, because the built text contains the password.
 */
package com.belnonex.storagesystem.micc.ssh.machine.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.data.SUser;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class TestAuthenticationBuilder implements CommandBuilder {
    
    private SUser _user;
    
    public TestAuthenticationBuilder(SUser user) {
        _user = user;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder s = new CLIStringBuilder();
        s.append("test authentication");
        // Both values go through appendString rather than the plain append used for keyword
        // options.
        s.appendString("-name", _user.getUsername());
        s.appendString("-password", _user.getPassword());
        return s.toString();
    }

    @Override
    public boolean hasConfidential() {
        // True because buildCommand puts the password into the command text.
        return true;
    }

    @Override
    public String getCommandName() {
        return "test authentication";
    }
}
