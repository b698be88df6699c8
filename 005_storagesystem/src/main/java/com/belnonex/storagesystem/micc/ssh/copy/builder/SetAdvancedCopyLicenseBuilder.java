/*
 * Builds the CLI command that sets the advanced copy license from a key string given at
 * construction.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetAdvancedCopyLicenseBuilder implements CommandBuilder
{
    /**
     * License key held for the lifetime of the builder and written as the -key value.
     */
    private String _licenseKey;

    public SetAdvancedCopyLicenseBuilder(String licenseKey)
    {
        _licenseKey = licenseKey;
    }

    /**
     * set advanced-copy-license -key licenseKey
     */
    @Override
    public String buildCommand()
    {
        CLIStringBuilder builder = new CLIStringBuilder();

        builder.append("set advanced-copy-license");

        // The key goes through appendString, the same method other builders here use for
        // identifiers such as box IDs. The command always carries exactly this one option.
        builder.appendString("-key", _licenseKey);

        return builder.toString();
    }

    @Override
    public boolean hasConfidential()
    {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set advanced-copy-license";
    }

}
