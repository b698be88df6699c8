/*
 * Thin subclass of CMD_0060 whose constructor hands the address straight to it without adding
 * behavior.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

public class OrcaCMD_0060 extends CMD_0060 {

    public OrcaCMD_0060(InetAddress ip)
        throws ETLException
    {
        super(ip);
    }

}
