/*
 * Forwards the address and demander to CMD_00F4 unchanged, so all behavior comes from that
 * superclass.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

public class OrcaCMD_00F4 extends CMD_00F4{

    public OrcaCMD_00F4(InetAddress ip, CMD_00F4Demander demander)
        throws ETLException
    {
        super(ip, demander);
    }
}
