package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

public class OrcaCMD_8048 extends CMD_8048 {

    /***********************************************************************
     * Constructor
     ***********************************************************************/

    /**
     * Constructor
     * 
     * @param address
     *            CE IPv4 address
     * @param demander
     *            instance of CMD_8048Demander
     * @throws ETLException
     */
    public OrcaCMD_8048(InetAddress address, CMD_8048Demander demander)
            throws ETLException {
        // Unlike OrcaCMD_8041, this accepts any CMD_8048Demander, since OrcaCMD_8048Demander
        // changes none of its definitions.
        super(address, demander);
    }

}
