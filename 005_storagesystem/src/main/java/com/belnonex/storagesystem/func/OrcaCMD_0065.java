/*
 * Passes the address, demander and accepted-status list unchanged to CMD_0065 and adds no behavior
 * of its own.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

public class OrcaCMD_0065 extends CMD_0065 {

    public OrcaCMD_0065(InetAddress ip, CMD_0065Demander demander, int[] ok)
        throws ETLException
    {
        super(ip, demander, ok);
    }
}
