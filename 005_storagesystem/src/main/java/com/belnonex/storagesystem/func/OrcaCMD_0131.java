/*
 * Thin subclass of CMD_0131 whose constructor hands the address straight to it without adding
 * behavior.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

public class OrcaCMD_0131 extends CMD_0131 {

    public OrcaCMD_0131(InetAddress ip)
        throws ETLException
    {
        super(ip);
    }
}
