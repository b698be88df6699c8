package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

public class OrcaCMD_8041 extends CMD_8041 {

    /***********************************************************************
     * Constructor
     ***********************************************************************/
    /**
     * Constructor
     * 
     * @param address
     *          CE IPv4 address
     * @param demander
     *          instance of OrcaCMD_8041Demander
     * @throws ETLException
     */
    public OrcaCMD_8041(InetAddress address, OrcaCMD_8041Demander demander)
        throws ETLException {
        // This adds nothing to CMD_8041 except requiring an OrcaCMD_8041Demander, whose port count
        // is fixed at 128.
        super(address, demander);
    }

}
