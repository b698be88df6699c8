/*
 * Forwards the address and demander to CMD_009C unchanged, so all behavior comes from that
 * superclass.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

public class OrcaCMD_009C extends CMD_009C
{
    public OrcaCMD_009C(InetAddress ip, CMD_009CDemander demander)
        throws ETLException
    {
        super(ip, demander);
    }
}
