/*
 * Thin subclass of CMD_0062 whose constructor hands the address straight to it without adding
 * behavior.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

public class OrcaCMD_0062 extends CMD_0062 {

    public OrcaCMD_0062(InetAddress ip)
        throws ETLException
    {
        super(ip);
    }
}
