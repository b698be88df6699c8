/*
 * Builds a test iscsi-ping command from one SPing: command name, port, target address, then a send
 * count only when one is set.
 */
package com.belnonex.storagesystem.micc.ssh.port.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.port.data.SPing;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * Description: [test iscsi-ping] command builder
 * 
 * 
 */
public class TestPingBuilder implements CommandBuilder {

    private SPing _ping;

    public TestPingBuilder(SPing ping) {

        _ping = ping;

    }

    @Override
    public String buildCommand() {

        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("test iscsi-ping");
        builder.appendPort("-port", _ping.getPortID());
        // The address is appended without a null check, unlike the optional count below.
        builder.append("-ip", _ping.getHostAddress());
        PositiveInt sendCnt = _ping.getSendCnt();
        // With no send count the -count option is left out.
        if(sendCnt != null) {
            builder.appendInteger("-count", sendCnt);
        }
        return builder.toString();
    }

    @Override
    public boolean hasConfidential() {

        // No option of the ping command is a password, so it is never flagged confidential.
        return false;
    }

    @Override
    public String getCommandName() {

        return "test iscsi-ping";
    }

}
