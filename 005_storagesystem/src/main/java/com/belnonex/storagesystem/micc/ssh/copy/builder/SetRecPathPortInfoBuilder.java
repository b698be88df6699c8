/*
 * Builds the set rec-path-port-info CLI command for one port of one storage entry in a REC path.
 * The options that follow the storage number and port depend on whether the port's CA type is FC
 * or iSCSI. The confidential flag is tied to whether CHAP credentials are present.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECPortInfo;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetRecPathPortInfoBuilder implements CommandBuilder
{

    private SRECPortInfo _recPortInfo;

    public SetRecPathPortInfoBuilder(SRECPortInfo recPortInfo)
    {
        _recPortInfo = recPortInfo;
    }

    /**
     * set rec-path-port-info -storage-no n -port p0cn -ca-type 1 -wwn xxxx
     * -iscsi-name xxxx -ip 0.0.0.0 -user-name xxxx -password xxxx -alias-name
     * xxxx
     */
    @Override
    public String buildCommand()
    {
        CLIStringBuilder builder = new CLIStringBuilder();

        builder.append("set rec-path-port-info");
        builder.appendNumber("-storage-no", _recPortInfo.getStorageNo());
        // Storage number and port are written for both CA types, before the type-specific options.
        builder.appendPort("-port", _recPortInfo.getPortId());

        // FC ports are described by -ca-type 1 and a WWN. iSCSI ports are described by -ca-type 2,
        // an iSCSI name, an address, optional CHAP credentials and an alias. Any other CA type
        // throws AssertionError.
        switch (_recPortInfo.getCaType()) {
        case FC_RA:
            builder.append("-ca-type", "1");
            builder.appendString("-wwn", _recPortInfo.getWwn().getWwn());
            break;
        case ISCSI_RA:
            builder.append("-ca-type", "2");
            builder.appendName("-iscsi-name", _recPortInfo.getIscsiName());
            builder.append("-ip", _recPortInfo.getIscsiHostAddress());

            // The user name and password are written as a pair, and only when a CHAP user name
            // exists; the password itself is not checked for null here.
            if (_recPortInfo.getChapUsername() != null) {
                builder.appendName("-user-name", _recPortInfo.getChapUsername());
                builder.appendString("-password", _recPortInfo.getChapPassword());
            }

            String aliasName = _recPortInfo.getAliasName();
            // A missing alias becomes an empty name, so -alias-name is always present for iSCSI
            // ports.
            if (aliasName == null) {
                aliasName = "";
            }
            builder.appendName("-alias-name", aliasName);

            break;
        default:
            throw new AssertionError(_recPortInfo.getCaType());
        }

        return builder.toString();
    }

    @Override
    public boolean hasConfidential()
    {
        // Reports confidential whenever a CHAP user name is set. On the iSCSI path, that is the
        // same condition under which the password is added to the command.
        return _recPortInfo.getChapUsername() != null;
    }

    @Override
    public String getCommandName() {
        return "set rec-path-port-info";
    }
}
