/*
 * Passes the address and record size unchanged to CMD_0138 and adds no behavior of its own.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

public class OrcaCMD_0138 extends CMD_0138 {

    public OrcaCMD_0138(InetAddress ip, int recordSize)
        throws ETLException
    {
        super(ip, recordSize);
    }
}
